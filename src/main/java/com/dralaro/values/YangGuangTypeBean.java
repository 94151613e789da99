/*
 * Read-only id, name and icon for one category or department; the id stays a string even when it
 * looks numeric.
 */
package com.dralaro.values;

/**
 * 阳光政务分类或部门，来自 api/sunshine/getTypeList 的 data。
 */
public class YangGuangTypeBean {

	private String id;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
