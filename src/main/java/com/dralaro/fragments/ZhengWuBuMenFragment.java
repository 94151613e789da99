/*
 * Lists type entries fetched once from the fl_url of the cached area info, requested with the type
 * argument "2". yangGuangTypeListResult appends the fetched entries to the list that
 * ZhengWuAdapter reads. Tapping a row opens Ma_YGZWItemDetailsActivity with the row's id as
 * organizationId and its name as title. It shares its fragment layout with ZhengWuLeiBieFragment;
 * the two differ in the type argument, the row layout and the extra key.
 */
package com.dralaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.YangGuangTypeListAPI;
import com.dralaro.smart_zhengwu.Ma_YGZWItemDetailsActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.values.AreaBean;
import com.dralaro.values.YangGuangTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ZhengWuBuMenFragment extends Fragment implements View.OnClickListener, YangGuangTypeListAPI.YangGuangTypeListIF
{
	private ListView lv_type;
	private ZhengWuAdapter mAdapter;
	private List<YangGuangTypeBean> yangGuangTypeBeanList;
	private String typeListUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_zheng_wu_lei_bie, container, false);
		findView(view);
		initData(inflater);

		return view;
	}

	private void findView(View view)
	{
		lv_type = (ListView) view.findViewById(R.id.lv_type);
	}

	private void initData(LayoutInflater inflater)
	{
		yangGuangTypeBeanList = new ArrayList<>();
		mAdapter = new ZhengWuAdapter(inflater);
		lv_type.setAdapter(mAdapter);

		// Without a cached area, typeListUrl keeps its initial value and is passed to the request
		// as is.
		Object object = ACache.get(getActivity().getApplicationContext(), "area").getAsObject("areaInfo");
		if (object != null)
		{
			AreaBean areaInfo = (AreaBean) object;
			typeListUrl = areaInfo.getFl_url();
		}

		new YangGuangTypeListAPI("2", typeListUrl, this).request();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{

		}
	}

	@Override
	public void yangGuangTypeListResult(boolean isOK, List<YangGuangTypeBean> yangGuangTypeBeanList)
	{
		if (!isOK) return;
		// Appends rather than replaces; initData runs once per view creation and makes a new list,
		// so each view shows one fetch.
		this.yangGuangTypeBeanList.addAll(yangGuangTypeBeanList);
		mAdapter.notifyDataSetChanged();
	}

	private class ZhengWuAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;

		public ZhengWuAdapter(LayoutInflater layoutInflater)
		{
			this.layoutInflater = layoutInflater;
		}

		@Override
		public int getCount()
		{
			return yangGuangTypeBeanList.size();
		}

		@Override
		public Object getItem(int i)
		{
			return null;
		}

		@Override
		public long getItemId(int i)
		{
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup)
		{
			ViewHodler viewHodler;
			// A view without a holder tag is inflated anew; otherwise the holder saves the
			// findViewById lookup.
			if (view == null || view.getTag() == null)
			{
				view = layoutInflater.inflate(R.layout.item_zhengwu_bumen, null);
				viewHodler = new ViewHodler();

				viewHodler.tv_type = (TextView) view.findViewById(R.id.tv_type);

				view.setTag(viewHodler);
			}
			else
			{
				viewHodler = (ViewHodler) view.getTag();
			}

			final YangGuangTypeBean bean = yangGuangTypeBeanList.get(i);
			viewHodler.tv_type.setText(bean.getName());

			// A new listener is set on each bind, so a recycled row opens the entry now at its
			// position, not the one it showed before.
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(getContext(), Ma_YGZWItemDetailsActivity.class);
					intent.putExtra("organizationId", bean.getId());
					intent.putExtra("title", bean.getName());
					startActivity(intent);
				}
			});

			return view;
		}

		private class ViewHodler
		{
			private TextView tv_type;
		}
	}
}
