/*
 * One filter option; the full constructor sets all six fields at once, while only id and name can
 * be read back here.
 */
package com.dralaro.values;

/**
 * 办事筛选项（部门、事项类型、主题、对象、生命周期），来自 api/affair/getTypeList。
 */
public class BsSelectBean {

	private String id;
	private String name;
	private String parentId;
	private String type;
	private String sort;
	private String icon;

	public BsSelectBean() {
	}

	/**
	 * Arguments are taken in field order, and all of them are strings, so the compiler will not
	 * catch two arguments given in the wrong order.
	 */
	public BsSelectBean(String id, String name, String parentId, String type, String sort, String icon) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.type = type;
		this.sort = sort;
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
