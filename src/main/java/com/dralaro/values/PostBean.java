/*
 * One notice row with a title and the address to open, plus local paging flags.
 */
package com.dralaro.values;

/**
 * 通知公告，来自 api/affair/getNoticeList 的 data.result。
 */
public class PostBean {

	private String title;
	private String url;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * When add is set the row is only the loading placeholder.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAll(boolean all) {
		this.all = all;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}
}
