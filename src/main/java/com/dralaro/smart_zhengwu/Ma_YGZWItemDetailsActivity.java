/*
 * Lists items for one organization and type, which arrive as intent extras together with the
 * title. init reads the list URL from the cached area info, sends one YangGuangListAPI request and
 * registers this activity as the callback. yangGuangListResult appends the results and refreshes
 * MyAdapter. Tapping a row opens Cai_WebDetailActivity with a URL chosen from that row's bean.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.YangGuangListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;
import com.dralaro.values.YangGuangBean;

import java.util.ArrayList;
import java.util.List;

public class Ma_YGZWItemDetailsActivity extends StyleAnimActivity implements YangGuangListAPI.YangGuangListIF{
	private TextView tv_title;
	private ListView lv_details;
	private String typeId;
	private String organizationId;
	private List<YangGuangBean> yangGuangBeenList;
	private MyAdapter myAdapter;
	/**
	 * Takes the lb_url of the cached "areaInfo" entry. With no such entry it stays empty and the
	 * request goes out with an empty URL.
	 */
	private String affairListUrl = "";

	@Override
	public int layoutResID() {
		return R.layout.activity_ygzwitem_details;
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_details = (ListView) findViewById(R.id.lv_details);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText(getIntent().getStringExtra("title"));
		organizationId = getIntent().getStringExtra("organizationId");
		typeId = getIntent().getStringExtra("typeId");
		yangGuangBeenList = new ArrayList<>();
		myAdapter = new MyAdapter();
		lv_details.setAdapter(myAdapter);
		// The cast assumes that anything stored under "areaInfo" in the "area" cache is an
		// AreaBean.
		Object object = ACache.get(getApplicationContext(), "area").getAsObject("areaInfo");
		if (object != null) {
			AreaBean areaBean = (AreaBean) object;
			affairListUrl = areaBean.getLb_url();
		}
		// The request is made only once, and the hasNext flag in the callback is ignored, so only
		// the first result batch is shown.
		new YangGuangListAPI(affairListUrl , organizationId ,typeId , this).request();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_fanhui : finish(); break;
		}
	}

	@Override
	public void yangGuangListResult(boolean isOK, List<YangGuangBean> data, boolean hasNext) {
		// A failed request or null data leaves the list and display unchanged. Success appends
		// rather than replaces, so a repeated callback would add duplicate rows.
		if (isOK && data!=null){
			yangGuangBeenList.addAll(data);
			myAdapter.notifyDataSetChanged();
		}
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return yangGuangBeenList.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			viewHolder holder;
			// A recycled view without a tag was not built by this adapter, so it is inflated
			// afresh instead of cast.
			if (view == null || view.getTag()==null){
				view = getLayoutInflater().inflate(R.layout.item_xingzhengxuke , null);
				holder = new viewHolder();
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.tv_details = (TextView) view.findViewById(R.id.tv_details);
				// The details line is hidden on every row, so each row shows only the title.
				holder.tv_details.setVisibility(View.GONE);
				holder.iv_More = (ImageView) view.findViewById(R.id.iv_More);
				view.setTag(holder);
			}else{
				holder = (viewHolder) view.getTag();
			}
			final YangGuangBean yangGuangBean = yangGuangBeenList.get(i);
			holder.tv_name.setText(yangGuangBean.getTitle());
			// The listener is reset on every bind so that a recycled row opens its current bean,
			// not the one it showed before.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext , Cai_WebDetailActivity.class);
					intent.putExtra("title" , "阳光政务");
					// When ygzw_url is empty, zn_url is used with every "_app" replaced. For
					// example, "a_app/b_app.html" becomes "a_ap/b_ap.html".
					if (Utils.isEmpty(yangGuangBean.getYgzw_url())){
						intent.putExtra("url" , yangGuangBean.getZn_url().replace("_app" , "_ap"));
					}else {
						intent.putExtra("url" , yangGuangBean.getYgzw_url());
					}
					startActivity(intent);
				}
			});

			return view;
		}
	}

	private class viewHolder{
		private TextView tv_name;
		private TextView tv_details;
		private ImageView iv_More;
	}
}
