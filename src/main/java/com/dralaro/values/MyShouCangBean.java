/*
 * One saved-item row: a name, the time it was saved and an address, plus local paging flags.
 */
package com.dralaro.values;

/**
 * 我的收藏，来自 api/enshrine/getList 的 data.result。
 */
public class MyShouCangBean {

	private String name;
	private String enTime;		// 收藏时间
	private String url;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * When add is set the row is only the loading placeholder.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getName() {
		return name;
	}

	public String getEnTime() {
		return enTime;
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
