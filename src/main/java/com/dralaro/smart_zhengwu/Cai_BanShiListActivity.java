/*
 * Shows a paged, expandable list of service items, filtered by criteria from the launching intent,
 * with single selection of leaf rows and endless scrolling. init reads the filters and the list
 * URL cached under area/areaInfo, then requests page 1. Each successful result appends rows and,
 * while more pages remain, a trailing placeholder row that the next result removes. Scrolling to
 * that placeholder while fAdd is set requests the next page. Login changes go to the adapter, and
 * activity results go to the share helper.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dralaro.adapters.BanShiTreeAdapter;
import com.dralaro.apis.BanShiListAPI;
import com.dralaro.services.IRegistSuccess;
import com.dralaro.services.RegistSuccessReceiver;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.UMengShareUtil;
import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_BanShiListActivity extends StyleAnimActivity implements
		BanShiListAPI.BanShiListIF, IRegistSuccess {

	private ExpandableListView listView;
	private BanShiTreeAdapter banShiAdapter;

	/**
	 * Set only after a page arrives with more pages behind it; cleared before nextPage so repeated
	 * scroll callbacks cannot send duplicate requests.
	 */
	private boolean fAdd;

	/**
	 * pageNum is the page the next request asks for; it is incremented only when a page arrives
	 * with more to follow.
	 */
	private int pageNum = 1, pageSize = 20;

	/**
	 * Set once the server reports no further page; from then on no placeholder is added and paging
	 * stops.
	 */
	private boolean isAll;
	private String affairListUrl = "";
	private String dataScope = "0";

	private String serviceId, keyword, lifeCycleId, objectId, subjectId,
			affairTypeId, organizationId;

	private RegistSuccessReceiver successReceiver;
	private UserInfo userInfo;

	private UMengShareUtil uMengShareUtil;

	private String title;
	private TextView tv_title;

	@Override
	public int layoutResID() {
		return R.layout.activity_list_duoji;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("办事");
		listView = (ExpandableListView) findViewById(R.id.lv_list);

		listView.setGroupIndicator(null);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True once the last visible row reaches the end: with 41 rows and 10 visible, it
				// fires when the first visible index is 31 or more.
				if (fAdd && firstVisibleItem >= totalItemCount - visibleItemCount) {
					fAdd = false;
					nextPage();
				}
			}
		});

		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				BanShiBean bean = banShiBeanList.get(groupPosition);

				// Only childless groups toggle selection; groups with children skip this and
				// return false, so the list's default expand and collapse handles them.
				if (bean.getSon() == null || bean.getSon().isEmpty()) {

					// Before selecting a row, every selected leaf, top-level or child, is cleared
					// so the new selection replaces any earlier one; deselecting skips this.
					if (!bean.isSelect()) {
						for (BanShiBean b : banShiBeanList) {
							if (b.getSon() != null && !b.getSon().isEmpty()) {
								for (BanShiBean sonB : b.getSon()) {
									if (sonB.isSelect()) {
										sonB.setSelect(false);
									}
								}
							} else {
								if (b.isSelect()) {
									b.setSelect(false);
								}
							}
						}
					}

					bean.setSelect(!bean.isSelect());
					banShiAdapter.notifyDataSetChanged();
					return false;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public void init() {
		register();

		uMengShareUtil = new UMengShareUtil(this);

		banShiBeanList = new ArrayList<BanShiBean>();

		banShiAdapter = new BanShiTreeAdapter(mContext, isLogin(),
				banShiBeanList, getLayoutInflater(), uMengShareUtil);

		listView.setAdapter(banShiAdapter);

		serviceId = getIntent().getStringExtra("serviceId");
		keyword = getIntent().getStringExtra("keyword");
		lifeCycleId = getIntent().getStringExtra("lifeCycleId");
		objectId = getIntent().getStringExtra("objectId");
		subjectId = getIntent().getStringExtra("subjectId");
		affairTypeId = getIntent().getStringExtra("affairTypeId");
		organizationId = getIntent().getStringExtra("organizationId");
		// Replaces the field default of "0" with the intent's value, which is null when the extra
		// is absent.
		dataScope = getIntent().getStringExtra("dataScope");
		title = getIntent().getStringExtra("title");

		if (!Utils.isEmpty(title)) {
			tv_title.setText(title);
		}

		// 获取区域信息
		Object object = ACache.get(getApplicationContext(), "area").getAsObject(
				"areaInfo");
		if (object != null) {
			AreaBean bean = (AreaBean) object;
			affairListUrl = bean.getLb_url();
		}

		initViewInfo();
	}

	private void initViewInfo() {
		// Resetting to page 1 and clearing isAll restarts paging from scratch.
		pageNum = 1;
		isAll = false;
		new BanShiListAPI(pageNum, pageSize, serviceId, affairListUrl, keyword,
				lifeCycleId, objectId, subjectId, affairTypeId,
				organizationId, dataScope, this).request();
	}

	private void nextPage() {
		new BanShiListAPI(pageNum, pageSize, serviceId, affairListUrl, keyword,
				lifeCycleId, objectId, subjectId, affairTypeId,
				organizationId, dataScope, this).request();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		default:
			break;
		}
	}

	private List<BanShiBean> banShiBeanList;

	@Override
	public void banShiListResult(boolean isOK, List<BanShiBean> data,
			boolean hasNext, int total) {
		if (isOK && data != null) {
			// The last row is the placeholder added after the previous page, so it is dropped
			// before new rows are appended; on the first page the list is still empty.
			if (banShiBeanList.size() != 0) {
				banShiBeanList.remove(banShiBeanList.size() - 1);
			}

			banShiBeanList.addAll(data);

			if (!hasNext) {
				isAll = true;
			}

			// Example: a first page of 20 rows with hasNext true leaves 21 rows including the
			// placeholder, sets pageNum to 2 and arms fAdd.
			if (!isAll) {
				fAdd = true;
				BanShiBean bean = new BanShiBean();
				bean.setAll(false);
				bean.setAdd(true);

				banShiBeanList.add(bean);

				pageNum++;
			}

			banShiAdapter.notifyDataSetChanged();
		}
	}

	public boolean isLogin() {
		if (userInfo == null) {
			Object obj = ACache.get(getApplicationContext(), "user")
					.getAsObject("userInfo");
			if (obj != null) {
				userInfo = (UserInfo) obj;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void userInfoChange() {
		banShiAdapter.setLogin(isLogin());
	}

	private void register() {
		successReceiver = new RegistSuccessReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.dralaro.success.zhengwu");
		registerReceiver(successReceiver, filter);
	}

	private void unRegister() {
		if (successReceiver != null) {
			unregisterReceiver(successReceiver);
			successReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegister();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uMengShareUtil.onActivityResult(requestCode, resultCode, data);
	}

}
