/*
 * One consultation row with the department, title, text, date and reply, plus local paging flags.
 */
package com.dralaro.values;

/**
 * 我的咨询，来自 api/consultation/getList 的 data.result。
 */
public class MyZiXunBean {

	private String organizationName;
	private String title;
	private String content;
	private String date;
	private String replyContent;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * A row with add set is the loading placeholder, so its server fields are null; check isAdd
	 * first.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getOrganizationName() {
		return organizationName;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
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
