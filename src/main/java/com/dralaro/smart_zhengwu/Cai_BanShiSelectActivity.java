/*
 * Hosts two fixed pages, reached by tapping a tab text view or by swiping, each showing a fragment
 * that receives the dataScope from the launching intent. init must read dataScope before creating
 * the adapter, because the adapter's constructor builds both fragments and puts dataScope into
 * their arguments. Page changes restyle the tabs through viewPagerTitle, which records the
 * selected index in nowItem.
 */
package com.dralaro.smart_zhengwu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dralaro.fragments.FaRenBanShiFragment;
import com.dralaro.fragments.GeRenBanShiFragment;
import com.dralaro.style.StyleAnimActivity;

public class Cai_BanShiSelectActivity extends StyleAnimActivity {
	private TextView tv_geRenBanShi;
	private TextView tv_faRenBanShi;

	private ViewPager vp_banShi;

	private GeRenBanShiFragment geRenBanShiFragment;
	private FaRenBanShiFragment faRenBanShiFragment;

	/**
	 * Index last passed to viewPagerTitle as current, used to restyle the previous tab; starts at
	 * 0, the pager's first page.
	 */
	private int nowItem = 0;

	private String dataScope;

	@Override
	public int layoutResID() {
		return R.layout.activity_banshi_select;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("办事");

		tv_geRenBanShi = (TextView) findViewById(R.id.tv_geRenBanShi);
		tv_faRenBanShi = (TextView) findViewById(R.id.tv_faRenBanShi);

		vp_banShi = (ViewPager) findViewById(R.id.vp_banShi);

		tv_geRenBanShi.setOnClickListener(this);
		tv_faRenBanShi.setOnClickListener(this);
	}

	@Override
	public void init() {
		dataScope = getIntent().getStringExtra("dataScope");
		vp_banShi.setAdapter(new PagerAdapter(getSupportFragmentManager()));
		vp_banShi.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_geRenBanShi:
			// Tapping a tab only moves the pager; the styling comes from the page-change callback,
			// so taps and swipes follow the same path.
			vp_banShi.setCurrentItem(0);
			break;
		case R.id.tv_faRenBanShi:
			vp_banShi.setCurrentItem(1);
			break;
		case R.id.iv_fanhui:
			finish();
			break;
		default:
			break;
		}
	}

	public class PagerAdapter extends FragmentPagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);

			geRenBanShiFragment = new GeRenBanShiFragment();
			faRenBanShiFragment = new FaRenBanShiFragment();
			
			// Both fragments get the same Bundle instance, so they read the same dataScope value.
			Bundle bundle = new Bundle();
			bundle.putString("dataScope", dataScope);
			
			geRenBanShiFragment.setArguments(bundle);
			faRenBanShiFragment.setArguments(bundle);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions other than 0 and 1 yield null, and a count of 2 keeps the pager from
			// asking for them.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = geRenBanShiFragment;
				break;
			case 1:
				fragment = faRenBanShiFragment;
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

	private void viewPagerTitle(int currentItem, int oldItem) {
		// Resets the previously selected tab to its unselected colours before highlighting the new
		// one; swiping from 0 to 1 unstyles the first tab and highlights the second.
		switch (oldItem) {
		case 0:
			tv_geRenBanShi.setTextColor(getResources().getColor(
					R.color.text_lan));
			tv_geRenBanShi.setBackgroundColor(getResources().getColor(
					R.color.touming));
			break;
		case 1:
			tv_faRenBanShi
					.setTextColor(getResources().getColor(R.color.text_lan));
			tv_faRenBanShi.setBackgroundColor(getResources().getColor(
					R.color.touming));
			break;
		default:
			break;
		}

		switch (currentItem) {
		case 0:
			tv_geRenBanShi.setTextColor(getResources().getColor(R.color.baise));
			tv_geRenBanShi.setBackgroundResource(R.mipmap.xuanzhong);
			break;
		case 1:
			tv_faRenBanShi.setTextColor(getResources().getColor(R.color.baise));
			tv_faRenBanShi.setBackgroundResource(R.mipmap.xuanzhong);
			break;
		default:
			break;
		}
		// Recorded last so the next call knows which tab to reset.
		nowItem = currentItem;
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			viewPagerTitle(position, nowItem);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
