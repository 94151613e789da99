/*
 * Hosts two pages in a ViewPager backed by the child fragment manager, with GeRenBanShiFragment at
 * position 0 and FaRenBanShiFragment at position 1. Tapping a tab title moves the pager. Every
 * page change, whether from a tap or a swipe, reaches viewPagerTitle through onPageSelected, which
 * restyles the two title views and records the selection in nowItem. The PagerAdapter constructor
 * creates both page fragments and stores them in this fragment's fields, and areaUpdate later uses
 * those fields to forward area changes.
 */
package com.dralaro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.R;

/**
 * Title: BanShiFragment
 * <p/>
 * Description:办事Fragment
 */
public class BanShiFragment extends Fragment implements View.OnClickListener {
    private TextView tv_geRenBanShi;
    private TextView tv_faRenBanShi;
    private ViewPager vp_banShi;
    private GeRenBanShiFragment geRenBanShiFragment;
    private FaRenBanShiFragment faRenBanShiFragment;
    /**
     * Index of the tab currently styled as selected; viewPagerTitle reads it to reset the old tab,
     * then overwrites it.
     */
    private int nowItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banshi, container, false);
        findView(view, inflater);
        init(inflater);
        return view;
    }

    private void findView(View view, LayoutInflater inflater) {
        tv_geRenBanShi = (TextView) view.findViewById(R.id.tv_geRenBanShi);
        tv_faRenBanShi = (TextView) view.findViewById(R.id.tv_faRenBanShi);
        vp_banShi = (ViewPager) view.findViewById(R.id.vp_banShi);
        tv_geRenBanShi.setOnClickListener(this);
        tv_faRenBanShi.setOnClickListener(this);
    }

    private void init(LayoutInflater inflater) {
        // Creating the adapter here is what fills geRenBanShiFragment and faRenBanShiFragment, so
        // they stay null until the view has been created.
        vp_banShi.setAdapter(new PagerAdapter(getChildFragmentManager()));
        vp_banShi.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_geRenBanShi:
                // setCurrentItem leads to onPageSelected, so the tab restyling happens in the page
                // listener and not here.
                vp_banShi.setCurrentItem(0);
                break;
            case R.id.tv_faRenBanShi:
                vp_banShi.setCurrentItem(1);
                break;
        }
    }

    /***** viewPager适配器 *****/
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
            geRenBanShiFragment = new GeRenBanShiFragment();
            faRenBanShiFragment = new FaRenBanShiFragment();

            // One Bundle object becomes the arguments of both pages, so both read dataScope "0".
            Bundle bundle = new Bundle();
            bundle.putString("dataScope", "0");
            geRenBanShiFragment.setArguments(bundle);
            faRenBanShiFragment.setArguments(bundle);


        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // 个人办事
                    fragment = geRenBanShiFragment;
                    break;
                case 1:
                    // 法人办事
                    fragment = faRenBanShiFragment;
                    break;
            }
            // Null for any position other than 0 or 1; getCount returning 2 keeps the pager to
            // those two positions.
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Forwards an area change to both pages; the null checks cover calls made before the adapter
     * has created them.
     */
    public void areaUpdate(){
        if(geRenBanShiFragment!=null){
            geRenBanShiFragment.areaUpdate();
        }
        if(faRenBanShiFragment!=null){
            faRenBanShiFragment.areaUpdate();
        }

    }

    /***** viewpager的滑动监听 *****/
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewPagerTitle(position, nowItem);
        }

    }

    /**
     * First returns the previously selected tab to the plain style, then gives the new one the
     * selected style. For example, swiping from page 0 to 1 calls viewPagerTitle(1, 0):
     * tv_geRenBanShi gets text_lan on touming, tv_faRenBanShi gets baise on the xuanzhong image,
     * and nowItem becomes 1.
     */
    private void viewPagerTitle(int item, int num) {
        switch (num) {
            case 0:
                tv_geRenBanShi.setTextColor(getResources().getColor(R.color.text_lan));
                tv_geRenBanShi.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                tv_faRenBanShi.setTextColor(getResources().getColor(R.color.text_lan));
                tv_faRenBanShi.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
        }
        switch (item) {
            case 0:
                tv_geRenBanShi.setTextColor(getResources().getColor(R.color.baise));
                tv_geRenBanShi.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case 1:
                tv_faRenBanShi.setTextColor(getResources().getColor(R.color.baise));
                tv_faRenBanShi.setBackgroundResource(R.mipmap.xuanzhong);
                break;
        }
        nowItem = item;
    }
}
