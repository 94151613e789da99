/*
 * Mutable result of a progress query, filled field by field through setters; content is write-only
 * here, while title, date and state can also be read.
 */
package com.dralaro.values;

/**
 * 进度查询结果，由 ProgressQueryAPI 逐项设置。
 */
public class ProgressQueryInfo {

	private String title;
	private String content;
	private String date;
	private String state;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
