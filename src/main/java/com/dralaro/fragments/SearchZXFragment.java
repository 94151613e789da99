/*
 * Runs the same paged keyword search as SearchSXFragment, but over a flat list of posts from
 * PostListAPI with no stored URL. postListResult appends each page in place of the trailing
 * placeholder row and adds a new placeholder while more pages exist. The scroll listener loads the
 * next page when that row comes into view, and fAdd keeps to one pending request. MyAdapter
 * renders the placeholder as a progress row and every other entry as a clickable title that opens
 * the post's URL in a web detail screen.
 */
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
import com.dralaro.interfaces.MyInterface;
import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.PostBean;

import java.util.ArrayList;
import java.util.List;

public class SearchZXFragment extends Fragment implements PostListAPI.PostListIF
{
	private int pageNum = 1;
	private int pageSize = 20;

	private String keyword = "";
	private ListView lv_listView;
	private MyAdapter myAdapter;
	private List<PostBean> postBeanList;
	private MyInterface.SearchTotalIF searchTotalIF;
	private boolean isAll;
	private boolean fAdd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sou_suo_zi_xun, container, false);
		findView(view);
		initData(inflater);

		return view;
	}

	private void findView(View view)
	{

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
				// fAdd is true only while a placeholder row is shown and no next-page request is
				// outstanding; clearing it first stops repeated onScroll calls from requesting the
				// same page.
				if (fAdd)
				{
					if (firstVisibleItem >= totalItemCount - visibleItemCount)
					{
						fAdd = false;
						nextPage();
					}
				}
			}
		});
	}

	private void initData(LayoutInflater inflater)
	{
		postBeanList = new ArrayList<>();
		myAdapter = new MyAdapter(inflater);
		lv_listView.setAdapter(myAdapter);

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
		postBeanList.clear();
		new PostListAPI(pageNum, pageSize, keyword, this).request();
	}

	private void nextPage()
	{
		new PostListAPI(pageNum, pageSize, keyword, this).request();
	}

	@Override
	public void postListResult(boolean isOK, List<PostBean> list, boolean isNext, int totalPage)
	{
		if (!isOK) return;
		if (list == null) return;

		if (searchTotalIF != null)
		{
			// Reported once per SouSuo call: the callback is dropped after the first successful
			// page, so later pages do not report totals again.
			searchTotalIF.zixun(totalPage);
			searchTotalIF = null;
		}

		// The last entry is the placeholder from the previous page, since nextPage runs only while
		// one is present and initViewInfo empties the list first.
		if (postBeanList.size() != 0)
			postBeanList.remove(postBeanList.size() - 1);
		postBeanList.addAll(list);
		if (!isNext) isAll = true;

		if (!isAll)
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
			// Rows are read by position straight from postBeanList, so no item object or stable id
			// is offered.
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


			final PostBean bean = postBeanList.get(i);

			// Placeholder rows return a freshly inflated progress view without a tag. When such a
			// view is recycled, the getTag check above fails and a post row is inflated again.
			if (bean.isAdd())
			{
				view = layoutInflater.inflate(R.layout.item_progress, null);
			}
			else
			{
				viewHodler.tv_item.setText(bean.getTitle());

				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						Intent intent;
						intent = new Intent(getContext(), Cai_WebDetailActivity.class);
						intent.putExtra("title", "资讯");
						intent.putExtra("url", bean.getUrl());
						getActivity().startActivity(intent);
					}
				});
			}

			return view;
		}
	}
}
