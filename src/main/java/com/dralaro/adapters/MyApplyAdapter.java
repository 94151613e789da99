/*
 * Renders rows of item_my_apply, reusing a tagged convertView and its ViewHodler or inflating and
 * tagging a new row. The adapter holds banShiBeanList but writes none of its data into the rows.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.BanShiBean;

import java.util.List;

public class MyApplyAdapter extends BaseAdapter {

	private Context mContext;
	private List<BanShiBean> banShiBeanList;
	private LayoutInflater layoutInflater;

	public MyApplyAdapter(Context mContext, List<BanShiBean> banShiBeanList,
			LayoutInflater layoutInflater) {
		super();
		this.mContext = mContext;
		this.banShiBeanList = banShiBeanList;
		this.layoutInflater = layoutInflater;

	}

	@Override
	public int getCount() {
		// Always six rows, whatever the size of banShiBeanList; neither this nor getView reads the
		// list.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHodler holder;
		if (null != convertView && null != convertView.getTag()) {
			view = convertView;
			holder = (ViewHodler) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.item_my_apply, null);
			holder = new ViewHodler();

			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_bianHao = (TextView) view.findViewById(R.id.tv_bianHao);
			holder.tv_zhuangTai = (TextView) view.findViewById(R.id.tv_zhuangTai);

			view.setTag(holder);
		}

		// The title, number and status views keep whatever text the layout defines, because
		// nothing is set on them here.
		return view;
	}

	private class ViewHodler {

		private TextView tv_title;
		private TextView tv_bianHao;
		private TextView tv_zhuangTai;
	}
}
