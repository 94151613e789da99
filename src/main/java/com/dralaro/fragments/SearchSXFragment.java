/*
 * Shows a keyword search over a paged, expandable list whose source URL comes from the cached area
 * info. initViewInfo restarts at page one with a cleared list. banShiListResult appends each page,
 * swapping the trailing placeholder row for the new items and adding a fresh placeholder while the
 * server reports more pages. The scroll listener requests the next page once that placeholder
 * scrolls into view, and fAdd lets only one request be pending. A broadcast receiver registered at
 * view creation pushes login changes into the adapter through userInfoChange.
 */
package com.dralaro.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.dralaro.adapters.BanShiTreeAdapter;
import com.dralaro.apis.BanShiListAPI;
import com.dralaro.interfaces.MyInterface;
import com.dralaro.services.IRegistSuccess;
import com.dralaro.services.RegistSuccessReceiver;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.UMengShareUtil;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchSXFragment extends Fragment implements BanShiListAPI.BanShiListIF, IRegistSuccess
{
	/**
	 * Page to request next: reset to 1 by initViewInfo and advanced only when a result reports
	 * another page.
	 */
	private int pageNum = 1;
	private int pageSize = 20;

	private String affairListUrl = "";
	private String keyword = "";

	private UserInfo userInfo;
	private MyInterface.SearchTotalIF searchTotalIF;
	private UMengShareUtil uMengShareUtil;

	private ExpandableListView lv_listView;
	private BanShiTreeAdapter banShiAdapter;
	private List<BanShiBean> banShiBeanList;
	private RegistSuccessReceiver successReceiver;

	private boolean isAll;
	/**
	 * True only between a result that added a placeholder row and the next-page request that row
	 * allows.
	 */
	private boolean fAdd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sou_suo_shi_xiang, container, false);
		findView(view);
		initData(inflater);

		return view;
	}

	private void findView(View view)
	{
		lv_listView = (ExpandableListView) view.findViewById(R.id.lv_listView);
		lv_listView.setGroupIndicator(null);
		lv_listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				if (fAdd)
				{
					if (firstVisibleItem >= totalItemCount - visibleItemCount)
					{
						// Cleared before nextPage because onScroll fires repeatedly. With 20 rows
						// plus the placeholder and 8 visible, every callback with firstVisibleItem
						// of 13 or more would otherwise send another request for the same page.
						fAdd = false;
						nextPage();
					}
				}
			}
		});

		lv_listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l)
			{
				BanShiBean banShiBean = banShiBeanList.get(i);

				if (banShiBean.getSon() == null || banShiBean.getSon().isEmpty())
				{
					banShiBean.setSelect(!banShiBean.isSelect());
					banShiAdapter.notifyDataSetChanged();
				}

				// Returning false leaves expand and collapse to the ExpandableListView for every
				// group; childless groups also flip their selection.
				return false;
			}
		});
	}

	private void initData(LayoutInflater inflater)
	{
		register();

		banShiBeanList = new ArrayList<>();
		uMengShareUtil = new UMengShareUtil(getActivity());
		// The adapter receives the login state once here; later changes reach it only through
		// userInfoChange.
		banShiAdapter = new BanShiTreeAdapter(getContext(), isLogin(), banShiBeanList, inflater, uMengShareUtil);
		lv_listView.setAdapter(banShiAdapter);

		Object object = ACache.get(getActivity().getApplicationContext(), "area").getAsObject("areaInfo");
		if (object != null)
		{
			AreaBean areaInfo = (AreaBean) object;
			affairListUrl = areaInfo.getLb_url();
		}

		initViewInfo();
	}

	public void SouSuo(String keyword, MyInterface.SearchTotalIF searchTotalIF)
	{
		this.searchTotalIF = searchTotalIF;
		this.keyword = keyword;
		this.initViewInfo();
	}

	private void initViewInfo()
	{
		pageNum = 1;
		isAll = false;
		banShiBeanList.clear();
		new BanShiListAPI(pageNum, pageSize, "0", affairListUrl, keyword, this).request();
	}

	private void nextPage()
	{
		new BanShiListAPI(pageNum, pageSize, "0", affairListUrl, keyword, this).request();
	}

	@Override
	public void banShiListResult(boolean isOK, List<BanShiBean> list, boolean isNext, int totalPage)
	{
		if (!isOK) return;
		if (list == null) return;

		if(searchTotalIF != null)
		{
			searchTotalIF.shixiang(totalPage);
			searchTotalIF = null;
		}

		// Drops the placeholder added by the previous page; after initViewInfo the list is empty
		// and nothing is removed. Example: 20 items plus the placeholder make 21 rows. A second
		// full page with more to come gives 20, then 40, then 41 rows, and pageNum becomes 3.
		if (banShiBeanList.size() != 0)
			banShiBeanList.remove(banShiBeanList.size() - 1);
		banShiBeanList.addAll(list);
		if (!isNext) isAll = true;

		if (!isAll)
		{
			fAdd = true;
			BanShiBean banShiBean = new BanShiBean();
			banShiBean.setAll(false);
			banShiBean.setAdd(true);
			banShiBeanList.add(banShiBean);
			pageNum++;
		}

		banShiAdapter.notifyDataSetChanged();
	}

	public boolean isLogin()
	{
		// After one successful cache read, userInfo is kept and true is returned without reading
		// the cache again.
		if (userInfo == null)
		{
			Object object = ACache.get(getActivity().getApplicationContext(), "user").getAsObject("userInfo");
			if (object != null)
			{
				userInfo = (UserInfo) object;
				return true;
			}

			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public void userInfoChange()
	{
		banShiAdapter.setLogin(isLogin());
	}

	private void register()
	{
		// A recreated view registers again; the earlier receiver goes first.
		unRegister();
		successReceiver = new RegistSuccessReceiver(this);
		getActivity().registerReceiver(successReceiver, new IntentFilter("com.dralaro.success.zhengwu"));
	}

	private void unRegister()
	{
		if (successReceiver != null)
		{
			getActivity().unregisterReceiver(successReceiver);
			successReceiver = null;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unRegister();
	}
}
