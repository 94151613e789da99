/*
 * Two-tab screen paging between a category fragment and a department fragment. Tapping a tab
 * header highlights it and moves the ViewPager. Any page change, by tap or swipe, reaches
 * onPageSelected, which calls viewPagerTitle to reset the old tab and highlight the new one.
 * nowItem is the shared state that records which tab is currently highlighted.
 */
package com.dralaro.smart_zhengwu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.fragments.ZhengWuBuMenFragment;
import com.dralaro.fragments.ZhengWuLeiBieFragment;
import com.dralaro.style.StyleAnimActivity;

/****
 * Ma_YangGuangZhengWuActivity
 * 功能名称:阳光政务
 */
public class Ma_YangGuangZhengWuActivity extends StyleAnimActivity {
    private ZhengWuLeiBieFragment zhengWuLeiBieFragment;//分类
    private ZhengWuBuMenFragment zhengWuBuMenFragment;//部门
    private TextView tv_title;//标题
    private TextView tv_leiBie;//分类文本
    private ImageView iv_leiBie;//分类下划线
    private TextView tv_buMen;//部门文本
    private ImageView iv_buMen;//部门下划线

	/**
	 * Index of the highlighted tab. It starts at 0 to match the pager's first page, and
	 * viewPagerTitle reads it as the tab to reset.
	 */
	private int nowItem = 0;

    private ViewPager vp_YGZW;

    @Override
    public int layoutResID() {
        return R.layout.activity_yang_guang_zheng_wu;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        iv_leiBie = (ImageView) findViewById(R.id.iv_leiBie);
        iv_buMen = (ImageView) findViewById(R.id.iv_buMen);
        tv_leiBie = (TextView) findViewById(R.id.tv_leiBie);
        tv_buMen = (TextView) findViewById(R.id.tv_buMen);
        tv_title = (TextView) findViewById(R.id.tv_title);
        vp_YGZW = (ViewPager) findViewById(R.id.vp_yangGuangZhengWu);
        findViewById(R.id.rl_buMen).setOnClickListener(this);
        findViewById(R.id.rl_leiBie).setOnClickListener(this);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
    }

    @Override
    public void init() {

        tv_title.setText("阳光政务");
        // The adapter's constructor creates both fragments and stores them in the activity's
        // fields.
        vp_YGZW.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        vp_YGZW.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_leiBie:
                setView(tv_leiBie, iv_leiBie);
                // setCurrentItem fires onPageSelected only if the page actually changes, and that
                // call un-highlights the other tab. setView on its own only turns the clicked tab
                // on.
                vp_YGZW.setCurrentItem(0);
                break;
            case R.id.rl_buMen:
                setView(tv_buMen, iv_buMen);
                vp_YGZW.setCurrentItem(1);
                break;
            case R.id.iv_fanhui:
                finish();
                break;

        }
    }

    /**
     * 显示选中标签的下划线和文字颜色
     */
    private void setView(TextView tv, ImageView iv) {
        // isShown is also false while an ancestor is hidden. In that case the underline is set
        // visible again, which has no visible effect until the ancestor is shown.
        if (!iv.isShown()) {
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(getResources().getColor(R.color.baise_ban));
        }
    }

    /**
     * ViewPager Fragment切换
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            zhengWuLeiBieFragment = new ZhengWuLeiBieFragment();
            zhengWuBuMenFragment = new ZhengWuBuMenFragment();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 would return null, but getCount limits the pager to those
            // two.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = zhengWuLeiBieFragment;
                    break;
                case 1:
                    fragment = zhengWuBuMenFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * 根据ViewPager滑动改变文字颜色
     */
    private void viewPagerTitle(int current , int old) {
        //旧选项改变UI
        switch (old) {
            // Example: a swipe from category to department calls this with current 1 and old 0.
            // Category gets text_lan and loses its underline, department gets baise_ban and its
            // underline, and nowItem becomes 1.
            case 0:
                tv_leiBie.setTextColor(getResources().getColor(R.color.text_lan));
                iv_leiBie.setVisibility(View.GONE);
                break;
            case 1:
                tv_buMen.setTextColor(getResources().getColor(R.color.text_lan));
                iv_buMen.setVisibility(View.GONE);
                break;
        }

        //新选项改变UI
        switch (current) {
            case 0:
                tv_leiBie.setTextColor(getResources().getColor(R.color.baise_ban));
                iv_leiBie.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_buMen.setTextColor(getResources().getColor(R.color.baise_ban));
                iv_buMen.setVisibility(View.VISIBLE);
                break;
        }
		// Recording the new index lets the next page change know which tab to reset.
		nowItem = current;
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // This is the only place nowItem changes, so taps and swipes both keep it in step with
            // the visible page.
            viewPagerTitle(i, nowItem);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
