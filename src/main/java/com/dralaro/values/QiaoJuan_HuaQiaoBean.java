/*
 * Holds one related person's details as six mutable strings with plain getters and setters, nested
 * in QiaoJuanShenFenBiaoBean through its huaQiao field and serialized along with it. Its fields
 * match QiaoJuan_HuaRenBean one for one, but the two types are not interchangeable in that parent.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 华侨信息
 *
 */
public class QiaoJuan_HuaQiaoBean implements Serializable {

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
