/*
 * One relative's details, with a setter for every field, and Serializable so that it can be stored
 * with ACache or put into an Intent extra.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 亲属信息（定居申请表的 guoNei/guoWai）。
 */
public class QinShuInfoBean implements Serializable {

	/**
	 * Every field is a plain string, and gender and phone are not checked here;
	 * Utils.checkMobilePhone can check phone before sending.
	 */
	private String guanXi;		// 关系
	private String name;
	private String gender;
	private String addr;
	private String phone;

	public String getGuanXi() {
		return guanXi;
	}

	public void setGuanXi(String guanXi) {
		this.guanXi = guanXi;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
