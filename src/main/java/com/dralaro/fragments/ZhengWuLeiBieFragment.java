/*
 * Lists type entries fetched once from the fl_url of the cached area info with the type argument
 * "1". Each row shows a name and, when one is present, an icon loaded with Glide.
 * yangGuangTypeListResult appends the fetched entries to the list ZhengWuAdapter reads. A tap
 * opens Ma_YGZWItemDetailsActivity with the row's id under typeId and its name as title. The
 * fragment layout is the one ZhengWuBuMenFragment uses; the two differ in the type argument, the
 * row layout, the icon and the extra key.
 */
package com.dralaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralaro.apis.YangGuangTypeListAPI;
import com.dralaro.smart_zhengwu.Ma_YGZWItemDetailsActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;
import com.dralaro.values.YangGuangTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ZhengWuLeiBieFragment extends Fragment implements View.OnClickListener, YangGuangTypeListAPI.YangGuangTypeListIF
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

		// Without a cached area, typeListUrl keeps its initial value and is still sent with the
		// request.
		Object object = ACache.get(getActivity().getApplicationContext(), "area").getAsObject("areaInfo");
		if (object != null)
		{
			AreaBean areaInfo = (AreaBean) object;
			typeListUrl = areaInfo.getFl_url();
		}

		new YangGuangTypeListAPI("1", typeListUrl, this).request();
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
		// Entries are added to the list created in initData, which runs once per view creation, so
		// a new view starts empty.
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
			// Views lacking a holder tag are inflated afresh; reused views keep their icon and
			// text views in the holder.
			if (view == null || view.getTag() == null)
			{
				view = layoutInflater.inflate(R.layout.item_zhengwu_leibie, null);
				viewHodler = new ViewHodler();

				viewHodler.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				viewHodler.tv_type = (TextView) view.findViewById(R.id.tv_type);

				view.setTag(viewHodler);
			}
			else
			{
				viewHodler = (ViewHodler) view.getTag();
			}

			final YangGuangTypeBean bean = yangGuangTypeBeanList.get(i);
			viewHodler.tv_type.setText(bean.getName());
			// Glide.with bound to this fragment ties the image request to the fragment's
			// lifecycle.
			if (!Utils.isEmpty(bean.getIcon()))
				Glide.with(ZhengWuLeiBieFragment.this).load(bean.getIcon()).into(viewHodler.iv_icon);

			// Rebound on each getView so a reused row opens the entry at its current position.
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(getContext(), Ma_YGZWItemDetailsActivity.class);
					intent.putExtra("typeId", bean.getId());
					intent.putExtra("title", bean.getName());
					startActivity(intent);
				}
			});

			return view;
		}

		private class ViewHodler
		{
			private ImageView iv_icon;
			private TextView tv_type;
		}
	}
}
