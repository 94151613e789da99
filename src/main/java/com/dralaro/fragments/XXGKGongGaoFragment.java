package com.dralaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.PostListAPI;
import com.dralaro.smart_zhengwu.Ma_TongZhiGongGaoDetailsActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.PostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息公开 → 公告: the notice list of api/affair/getNoticeList, a page at a time (a trailing
 * PostBean with setAdd(true) is the loading row, as in SearchZXFragment). A tap opens the notice
 * screen Ma_TongZhiGongGaoDetailsActivity.
 */
public class XXGKGongGaoFragment extends Fragment implements PostListAPI.PostListIF
{
	private int pageNum = 1;
	private int pageSize = 20;

	private ListView lv_listView;
	private MyAdapter myAdapter;
	private List<PostBean> postBeanList;
	private boolean fAdd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sou_suo_zi_xun, container, false);
		lv_listView = (ListView) view.findViewById(R.id.lv_listView);
		lv_listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Near the end of the list the next page is asked for, once per page.
				if (fAdd && firstVisibleItem >= totalItemCount - visibleItemCount)
				{
					fAdd = false;
					new PostListAPI(pageNum, pageSize, keyword(), XXGKGongGaoFragment.this).request();
				}
			}
		});

		pageNum = 1;
		fAdd = false;
		postBeanList = new ArrayList<>();
		myAdapter = new MyAdapter(inflater);
		lv_listView.setAdapter(myAdapter);
		new PostListAPI(pageNum, pageSize, keyword(), this).request();

		return view;
	}

	/** The keyword the list is asked for with; "" gives every notice. */
	protected String keyword()
	{
		return "";
	}

	/** Opens a tapped notice. */
	protected void open(PostBean bean)
	{
		Intent intent = new Intent(getActivity(), Ma_TongZhiGongGaoDetailsActivity.class);
		startActivity(intent);
	}

	@Override
	public void postListResult(boolean isOK, List<PostBean> list, boolean isNext, int totalPage)
	{
		if (!isOK || list == null) return;

		// Removes the loading row of the previous page, if there is one.
		if (postBeanList.size() != 0 && postBeanList.get(postBeanList.size() - 1).isAdd())
			postBeanList.remove(postBeanList.size() - 1);
		postBeanList.addAll(list);

		if (isNext)
		{
			fAdd = true;
			PostBean postBean = new PostBean();
			postBean.setAll(false);
			postBean.setAdd(true);
			postBeanList.add(postBean);
			pageNum++;
		}

		myAdapter.notifyDataSetChanged();
	}

	private class ViewHodler
	{
		private TextView tv_item;
	}

	public class MyAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;

		public MyAdapter(LayoutInflater layoutInflater)
		{
			this.layoutInflater = layoutInflater;
		}

		@Override
		public int getCount()
		{
			return postBeanList.size();
		}

		@Override
		public Object getItem(int i)
		{
			return postBeanList.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup)
		{
			final PostBean bean = postBeanList.get(i);
			if (bean.isAdd())
			{
				return layoutInflater.inflate(R.layout.item_progress, null);
			}

			ViewHodler viewHodler;
			// The loading row has no tag, so it is never reused for a notice.
			if (view == null || view.getTag() == null)
			{
				view = layoutInflater.inflate(R.layout.item_post, null);
				viewHodler = new ViewHodler();
				viewHodler.tv_item = (TextView) view.findViewById(R.id.tv_item);
				view.setTag(viewHodler);
			}
			else
			{
				viewHodler = (ViewHodler) view.getTag();
			}

			viewHodler.tv_item.setText(bean.getTitle());
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					open(bean);
				}
			});

			return view;
		}
	}
}
