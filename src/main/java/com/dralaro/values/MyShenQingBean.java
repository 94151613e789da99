/*
 * One application row with read-only server fields and local paging flags; status and state are
 * separate fields.
 */
package com.dralaro.values;

/**
 * 我的申请，来自 api/business/getList 的 data.result。status 为 "0" 是草稿。
 */
public class MyShenQingBean {

	private String title;
	private String date;
	private String state;		// 状态文字
	private String number;		// 办件编号
	/**
	 * Branch on status, not on state: state is only the text shown to the user.
	 */
	private String status;
	/**
	 * affairId and businessId are kept as strings exactly as received.
	 */
	private String affairId;
	private String businessId;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * A row with add set is the loading placeholder and has no server fields.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getState() {
		return state;
	}

	public String getNumber() {
		return number;
	}

	public String getStatus() {
		return status;
	}

	public String getAffairId() {
		return affairId;
	}

	public String getBusinessId() {
		return businessId;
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
