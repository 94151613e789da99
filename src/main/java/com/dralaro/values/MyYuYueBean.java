/*
 * One booking row with title, date, address and state, plus local flags used for paging.
 */
package com.dralaro.values;

/**
 * 我的预约，来自 api/appointment/getList 的 data.result。
 */
public class MyYuYueBean {

	private String title;
	private String date;
	private String addrress;		// 地址（键名如此）
	private String state;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * A row with add set is the loading placeholder, so its server fields are null.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getAddrress() {
		return addrress;
	}

	public String getState() {
		return state;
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
