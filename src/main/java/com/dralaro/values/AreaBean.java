/*
 * Read-only holder for one area entry; it has getters only, and it is Serializable so that lists
 * of areas can be stored through ACache.put(String, Serializable).
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 区域（区/街道/社区），来自 api/district/getList；缓存在 ACache "area"。
 */
public class AreaBean implements Serializable {

	private String id;
	private String name;
	private String sort;		// 排序，数字字符串
	private String fl_url;		// 办事列表地址
	private String lb_url;		// 办事/阳光政务列表地址

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * sort holds a number as a string, so compare it as a number: as text, "10" sorts before "9".
	 */
	public String getSort() {
		return sort;
	}

	public String getFl_url() {
		return fl_url;
	}

	public String getLb_url() {
		return lb_url;
	}
}
