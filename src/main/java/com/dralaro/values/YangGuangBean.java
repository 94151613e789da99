/*
 * Read-only entry with a title and two page addresses; it has getters only.
 */
package com.dralaro.values;

/**
 * 阳光政务条目，来自 api/sunshine/getDetailList 的 data。
 */
public class YangGuangBean {

	private String title;
	private String ygzw_url;		// 详情地址
	private String zn_url;		// 指南地址

	public String getTitle() {
		return title;
	}

	public String getYgzw_url() {
		return ygzw_url;
	}

	public String getZn_url() {
		return zn_url;
	}
}
