/*
 * Hosts two fragment pages in a ViewPager and keeps a pair of indicator views in step with the
 * selected page. findView binds the views and click listeners that init then uses to install the
 * adapter and page listener, so findView has to run first. Tapping rl_temporary or rl_already
 * moves the pager, onPageSelected then calls viewPagerTitle, and that method swaps indicator
 * visibility and records the new page in nowItem. Both fragments share one Bundle that sets
 * dataScope to "0".
 */
package com.dralaro.smart_zhengwu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralaro.fragments.ApplyAlreadyFragment;
import com.dralaro.fragments.ApplyTemporaryFragment;
import com.dralaro.style.StyleAnimActivity;

public class Ma_MyApplyActivity extends StyleAnimActivity {
    private RelativeLayout rl_temporary, rl_already;
    private TextView tv_title;
    private View view_shiXiang, view_ziXun;
    private ViewPager vp_myApplys;
    /**
     * Index of the page whose indicator is currently shown; it starts at 0 to match the pager's
     * first page, and viewPagerTitle reads it as the page to clear before overwriting it.
     */
    private int nowItem = 0;
    private ApplyAlreadyFragment applyAlreadyFragment;
    private ApplyTemporaryFragment applyTemporaryFragment;

    @Override
    public int layoutResID() {
        return R.layout.activity_ma_my_apply;
    }

    @Override
    public void findView() {
        vp_myApplys = (ViewPager) findViewById(R.id.vp_myApplys);
        rl_temporary = (RelativeLayout) findViewById(R.id.rl_temporary);
        rl_already = (RelativeLayout) findViewById(R.id.rl_already);
        view_shiXiang = findViewById(R.id.view_shiXiang);
        view_ziXun = findViewById(R.id.view_ziXun);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The activity itself is the click listener for the back icon and both tabs, and onClick
        // dispatches on the view id.
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        rl_already.setOnClickListener(this);
        rl_temporary.setOnClickListener(this);
    }

    @Override
    public void init() {
        tv_title.setText("我的申请");
        // Creating the adapter also creates both fragments and assigns the applyAlreadyFragment
        // and applyTemporaryFragment fields.
        vp_myApplys.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        vp_myApplys.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // nowItem is passed as the old page. For example, moving from page 0 to page 1 hides
            // view_shiXiang, shows view_ziXun, and sets nowItem to 1.
            viewPagerTitle(position, nowItem);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Clears the indicator of oldItem, then sets both indicators for currentItem, so for pages 0
     * and 1 exactly one indicator ends up visible. Any other index falls to default and changes
     * only nowItem.
     */
    private void viewPagerTitle(int currentItem, int oldItem) {
        switch (oldItem) {
            case 0:
                view_shiXiang.setVisibility(View.INVISIBLE);
                break;
            case 1:
                view_ziXun.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        switch (currentItem) {
            case 0:
                view_ziXun.setVisibility(View.INVISIBLE);
                view_shiXiang.setVisibility(View.VISIBLE);
                break;
            case 1:
                view_ziXun.setVisibility(View.VISIBLE);
                view_shiXiang.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        nowItem = currentItem;
    }


    /**
     * Serves two fixed fragment instances built once in the constructor, not new ones on each
     * getItem call.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
            applyAlreadyFragment = new ApplyAlreadyFragment();
            applyTemporaryFragment = new ApplyTemporaryFragment();
            // A single Bundle is set as the arguments of both fragments, so both receive dataScope
            // "0".
            Bundle bundle = new Bundle();
            bundle.putString("dataScope", "0");
            applyAlreadyFragment.setArguments(bundle);
            applyTemporaryFragment.setArguments(bundle);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the temporary fragment and page 1 is the already fragment, matching the
            // tab order in onClick. Positions outside 0..1 return null, and getCount keeps the
            // pager within 0 and 1.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = applyTemporaryFragment;
                    break;

                case 1:
                    fragment = applyAlreadyFragment;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;

            case R.id.rl_temporary:
                // The indicators are updated through onPageSelected, not here.
                vp_myApplys.setCurrentItem(0);
                break;

            case R.id.rl_already:
                vp_myApplys.setCurrentItem(1);
                break;

            default:
                break;
        }
    }
}
