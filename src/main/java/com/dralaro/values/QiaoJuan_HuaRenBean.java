/*
 * Has the same six string fields and accessors as QiaoJuan_HuaQiaoBean and is held in
 * QiaoJuanShenFenBiaoBean's huaRen field; a change to one of these two classes does not carry over
 * to the other, so shared mapping code must be updated for both.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 华人信息
 *
 */
public class QiaoJuan_HuaRenBean implements Serializable {
	
	private String name;

	private String gender;

	private String guanXi;

	private String dingJuGuo;

	private String zhiYe;

	private String phone;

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

	public String getGuanXi() {
		return guanXi;
	}

	public void setGuanXi(String guanXi) {
		this.guanXi = guanXi;
	}

	public String getZhiYe() {
		return zhiYe;
	}

	public void setZhiYe(String zhiYe) {
		this.zhiYe = zhiYe;
	}

	public String getDingJuGuo() {
		return dingJuGuo;
	}

	public void setDingJuGuo(String dingJuGuo) {
		this.dingJuGuo = dingJuGuo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	

}
