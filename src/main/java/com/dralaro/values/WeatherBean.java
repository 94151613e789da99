/*
 * Read-only weather reading with an icon, a description and three temperatures.
 */
package com.dralaro.values;

/**
 * 天气，来自 api/weather/getData 的 data。
 */
public class WeatherBean {

	private String icon;		// 图标地址
	private String description;
	/**
	 * The temperatures are strings, so parse them before comparing them or doing arithmetic.
	 */
	private String temp;
	private String temp_min;
	private String temp_max;

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getTemp() {
		return temp;
	}

	public String getTemp_min() {
		return temp_min;
	}

	public String getTemp_max() {
		return temp_max;
	}
}
