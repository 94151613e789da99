/*
 * One column of the booking grid: date parts and morning and afternoon cell texts from the server,
 * plus local flags that mark the header column and the chosen half-days.
 */
package com.dralaro.values;

/**
 * 预约日期一列，来自 api/appointment/getAppointmentTime 的 data.times。
 * first、selectAm、selectPm 只在界面上用。
 */
public class DateBean {

	private String year;		// yyyy
	private String month;		// MM-dd
	private String week;
	private String am;		// 上午格的文字
	private String pm;		// 下午格的文字
	private boolean first;		// 本地：表头列
	/**
	 * selectAm and selectPm are independent, so both halves of one day can be selected at the same
	 * time unless the caller clears the other.
	 */
	private boolean selectAm;
	private boolean selectPm;

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getWeek() {
		return week;
	}

	public String getAm() {
		return am;
	}

	/**
	 * am and pm have setters, so the text of a cell can be replaced locally after loading.
	 */
	public void setAm(String am) {
		this.am = am;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public boolean isSelectAm() {
		return selectAm;
	}

	public void setSelectAm(boolean selectAm) {
		this.selectAm = selectAm;
	}

	public boolean isSelectPm() {
		return selectPm;
	}

	public void setSelectPm(boolean selectPm) {
		this.selectPm = selectPm;
	}
}
