/*
 * One reminder row, either a message or an appointment, with read-only server fields and two local
 * flags that drive paging in the list.
 */
package com.dralaro.values;

/**
 * 消息提醒，来自 api/user/getMessage 的 data.result。type 为 "1" 是消息，其余按预约显示。
 */
public class MsgReindBean {

	private String type;
	private String time;
	private String content;
	private String title;
	private String date;
	private String addrress;		// 地址（键名如此）
	private String state;
	private boolean all;		// 本地：是否已全部加载
	/**
	 * A row with add set carries no server data and only stands for the loading row, so check
	 * isAdd before reading its other fields.
	 */
	private boolean add;		// 本地：列表末尾的加载中占位行

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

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
