/*
 * Shows the cached user's message reminders as a paged list. `initViewInfo` always requests page 1
 * with a page size of 10. Each reply is appended to the adapter's backing list, followed by a
 * placeholder entry when more pages remain. Scrolling to the bottom while that placeholder is
 * present triggers the next page. Pull-to-refresh clears the list and starts again from page 1.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dralaro.adapters.MsgRemindAdapter;
import com.dralaro.apis.MessageRemindingAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MsgReindBean;
import com.dralaro.values.UserInfo;
import com.dralaro.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒
 * Lists message reminders for the cached user, loading 10 per page while scrolling.
 */
public class Ma_MsgRemindingActivity extends StyleAnimActivity implements
		MessageRemindingAPI.MsgRemindingIF {

	private MsgRemindAdapter msgRemindAdapter;
	private XListView lv_msgRemind;
	private TextView tv_title;
	private List<MsgReindBean> msgReindBeanList;
	private UserInfo userInfo;
	/**
	 * `isAll` marks that the server reported no further pages. `fAdd` allows one next-page request
	 * and is set false when that request fires, so repeated scroll events cannot send it again
	 * before the reply arrives.
	 */
	private boolean isAll, fAdd;
	/**
	 * `page` is the next page to request; `count` is the page size, sent as a string.
	 */
	private int page = 1, count = 10;

	@Override
	public int layoutResID() {
		return R.layout.activity_msgreminding;
	}

	@Override
	public void findView() {
		lv_msgRemind = (XListView) findViewById(R.id.lv_magRemind);
		tv_title = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
	}

	@Override
	public void init() {
		String title = getIntent().getStringExtra("title");
		ACache aCache = ACache.get(this.getApplicationContext(), "user");
		userInfo = (UserInfo) aCache.getAsObject("userInfo");
		tv_title.setText(title);
		msgReindBeanList = new ArrayList<MsgReindBean>();
		// Footer loading is disabled; more pages come only from the scroll listener.
		lv_msgRemind.setPullLoadEnable(false);
		lv_msgRemind.setXListViewListener(new XListView.IXListViewListener() {

			// Clearing first means `getMsgResult` has no placeholder to remove when page 1 comes
			// back.
			@Override
			public void onRefresh() {
				msgReindBeanList.clear();
				initViewInfo();
			}

			@Override
			public void onLoadMore() {

			}
		});
		lv_msgRemind.setOnScrollListener(new XListView.OnXScrollListener() {

			@Override
			public void onXScrolling(View view) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Loads the next page only when paging is armed, at least one full page is present,
			// and the last row is visible.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (fAdd) {
					if (msgReindBeanList.size() >= count) {
						if (firstVisibleItem >= totalItemCount - visibleItemCount) {
							// 可以添加下一页
							fAdd = false;
							nextPage();

						}
					}
				}

			}
		});

		msgRemindAdapter = new MsgRemindAdapter(mContext, true,
				msgReindBeanList, getLayoutInflater());
		lv_msgRemind.setAdapter(msgRemindAdapter);

		initViewInfo();

	}

	/**
	 * Resets `page` and `isAll` so paging starts over.
	 */
	private void initViewInfo() {

		page = 1;
		isAll = false;
		new MessageRemindingAPI(page + "", count + "", userInfo, this)
				.request();

	}

	/**
	 * Uses the `page` value already advanced by `getMsgResult`.
	 */
	private void nextPage() {
		new MessageRemindingAPI(page + "", count + "", userInfo, this)
				.request();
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
	 * When the list is non-empty it drops the last entry, which is the placeholder added by the
	 * previous reply, and then appends the new items. For example, 10 items with `hasNext` true
	 * give 10 plus a placeholder and `page` 2; the next 10 give 20 plus a placeholder and `page`
	 * 3. A null list changes nothing.
	 */
	@Override
	public void getMsgResult(boolean flag, List<MsgReindBean> mList,
			boolean hasNext) {
		if (mList != null) {
			if (msgReindBeanList.size() != 0) {
				// 移除最后一条
				msgReindBeanList.remove(msgReindBeanList.size() - 1);
			}
			msgReindBeanList.addAll(mList);
			if (!hasNext) {
				isAll = true;
			}
			if (!isAll) {
				fAdd = true;
				MsgReindBean msgReindBean = new MsgReindBean();
				msgReindBean.setAll(false);
				msgReindBean.setAdd(true);
				msgReindBeanList.add(msgReindBean);
				page++;
			}
			msgRemindAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Reads the cached user only while `userInfo` is null; after that it returns true without
	 * checking the cache again.
	 */
	public boolean isLogin() {
		if (userInfo == null) {
			ACache aCache = ACache.get(getApplicationContext(), "user");
			UserInfo ui = (UserInfo) aCache.getAsObject("userInfo");
			if (ui != null) {
				userInfo = ui;
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

}
