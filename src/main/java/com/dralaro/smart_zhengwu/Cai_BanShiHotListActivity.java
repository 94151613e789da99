/*
 * Shows a one-shot list of popular service items and keeps each row's login-dependent display
 * current. init registers for the login-success broadcast, builds the adapter over an empty list
 * it shares with that adapter, and sends a single request whose callback appends rows in place.
 * When the receiver reports a user-info change, the login state is passed to the adapter again.
 * The receiver is unregistered in onDestroy.
 */
package com.dralaro.smart_zhengwu;

import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.adapters.HotBanshiAdapter;
import com.dralaro.apis.BanShiHotListAPI;
import com.dralaro.services.IRegistSuccess;
import com.dralaro.services.RegistSuccessReceiver;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_BanShiHotListActivity extends StyleAnimActivity implements
		BanShiHotListAPI.BanShiHotListIF, IRegistSuccess {

	private ListView listView;
	private HotBanshiAdapter banShiAdapter;
	private RegistSuccessReceiver successReceiver;
	private UserInfo userInfo;

	@Override
	public int layoutResID() {
		return R.layout.activity_banshi_list;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("办事列表");
		listView = (ListView) findViewById(R.id.lv_unit);
	}

	@Override
	public void init() {
		register();

		banShiBeanList = new ArrayList<BanShiBean>();

		banShiAdapter = new HotBanshiAdapter(mContext, isLogin(), banShiBeanList,
				getLayoutInflater());

		listView.setAdapter(banShiAdapter);

		// The adapter must already be attached here, because the result callback only appends to
		// the shared list and notifies it.
		new BanShiHotListAPI(this).request();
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

	/**
	 * Shared by reference with the adapter, so it is changed in place and never reassigned.
	 */
	private List<BanShiBean> banShiBeanList;

	@Override
	public void banShiHotListResult(boolean isOK, List<BanShiBean> data) {
		if (isOK && data != null) {
			banShiBeanList.addAll(data);
			banShiAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Logged in means a UserInfo object is cached under user/userInfo; once found it is kept in
	 * the field, so later calls return true without reading the cache again.
	 */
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
}
