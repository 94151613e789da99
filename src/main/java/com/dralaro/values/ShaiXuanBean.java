/*
 * Filter option whose value and name are fixed when it is built; only the selected flag can change
 * afterwards.
 */
package com.dralaro.values;

/**
 * 本地筛选项：value 是提交的值，name 是显示的文字，tag 表示已选中。
 */
public class ShaiXuanBean {

	private String value;
	private String name;
	private boolean tag;

	public ShaiXuanBean(String value, String name, boolean tag) {
		this.value = value;
		this.name = name;
		this.tag = tag;
	}

	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public boolean isTag() {
		return tag;
	}

	/**
	 * Selection is stored per item; for single choice, the caller must clear the flag on the other
	 * items.
	 */
	public void setTag(boolean tag) {
		this.tag = tag;
	}
}
