/*
 * Local pair of an int id and a display name for one entry in the region picker.
 */
package com.dralaro.values;

/**
 * 地区弹窗（PopupDiWei）里的一项，本地构建。
 */
public class MapBean {

	private int id;
	private String name;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
