/*
 * Switches between two information fragments in a ViewPager, with two text tabs that serve as both
 * buttons and selection indicators. Tapping a tab moves the pager, and onPageSelected then calls
 * viewPagerTitle, which restyles the old tab as unselected, styles the new tab as selected, and
 * stores the new index in nowItem. findView binds the views that init then uses to install the
 * adapter and listener, so findView has to run first.
 */
package com.dralaro.smart_zhengwu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dralaro.fragments.XXGKGongGaoFragment;
import com.dralaro.fragments.XXGKJieDuFragment;
import com.dralaro.style.StyleAnimActivity;

public class Ma_XinXiGongKaiActivity extends StyleAnimActivity {

    private TextView tv_title, tv_gongGao, tv_jieDu;
    private ViewPager vp_xinXiGongKai;
    /**
     * Index of the tab drawn as selected; viewPagerTitle resets this tab before styling the new
     * one.
     */
    private int nowItem = 0;

    private XXGKGongGaoFragment xxgkGongGaoFragment;
    private XXGKJieDuFragment xxgkJieDuFragment;

    @Override
    public int layoutResID() {
        return R.layout.activity_xin_xi_gong_kai;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_gongGao = (TextView) findViewById(R.id.tv_gongGao);
        tv_jieDu = (TextView) findViewById(R.id.tv_jieDu);
        vp_xinXiGongKai = (ViewPager) findViewById(R.id.vp_xinXiGongKai);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        tv_gongGao.setOnClickListener(this);
        tv_jieDu.setOnClickListener(this);
    }

    @Override
    public void init() {
        tv_title.setText("信息公开");
        // The adapter constructor creates both fragments and stores them in the activity fields.
        vp_xinXiGongKai.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        vp_xinXiGongKai.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;

            case R.id.tv_gongGao:
                // Tab styling changes through onPageSelected, not here.
                vp_xinXiGongKai.setCurrentItem(0);
                break;

            case R.id.tv_jieDu:
                vp_xinXiGongKai.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For example, moving from page 0 to page 1 gives tv_gongGao the text_lan color on the
            // touming background, and gives tv_jieDu the baise_ban color over the xuanzhong image.
            viewPagerTitle(position, nowItem);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Each index maps to one tab. Indices other than 0 and 1 change no styling but still update
     * nowItem.
     */
    private void viewPagerTitle(int currentItem, int oldItem) {
        switch (oldItem) {
            case 0:
                tv_gongGao.setTextColor(getResources().getColor(R.color.text_lan));
                tv_gongGao.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                tv_jieDu.setTextColor(getResources().getColor(R.color.text_lan));
                tv_jieDu.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            default:
                break;
        }
        switch (currentItem) {
            case 0:
                tv_gongGao.setTextColor(getResources().getColor(R.color.baise_ban));
                tv_gongGao.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case 1:
                tv_jieDu.setTextColor(getResources().getColor(R.color.baise_ban));
                tv_jieDu.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            default:
                break;
        }
        nowItem = currentItem;
    }

    /**
     * Holds the two fragments created once in the constructor. Page 0 is the gongGao fragment and
     * page 1 is the jieDu fragment, the same order as the tab clicks.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            xxgkGongGaoFragment = new XXGKGongGaoFragment();
            xxgkJieDuFragment = new XXGKJieDuFragment();
        }

        @Override
        public Fragment getItem(int position) {
            // Any position beyond getCount's two pages yields null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = xxgkGongGaoFragment;
                    break;

                case 1:
                    fragment = xxgkJieDuFragment;
                    break;

                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
