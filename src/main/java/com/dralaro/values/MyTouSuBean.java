/*
 * One complaint row: date, text, state and reply, plus local flags used for paging.
 */
package com.dralaro.values;

/**
 * 我的投诉，来自 api/complaint/getList 的 data.result。
 */
public class MyTouSuBean {

	private String date;
	private String content;
	private String state;
	private String replyContent;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * A row with add set is the loading placeholder, so its server fields are null.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public String getState() {
		return state;
	}

	public String getReplyContent() {
		return replyContent;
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
