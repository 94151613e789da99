/*
 * Holds one related person's details as eight mutable strings with plain accessors, nested inside
 * QiaoJuanShenFenBiaoBean through its guiQiao field. Compared with the two sibling beans it adds
 * guiGuoDate, guiQiaoZhengHao and sheHuiZhiWu and has no zhiYe.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 归侨身份信息
 * 
 */
public class QiaoJuan_GuiQiaoBean implements Serializable {

	private String name;

	private String gender;

	private String guanXi;

	private String dingJuGuo;

	/**
	 * Free text, not a date type; null until set.
	 */
	private String guiGuoDate;

	/**
	 * Stored as given; no format or uniqueness check is made.
	 */
	private String guiQiaoZhengHao;

	private String phone;

	private String sheHuiZhiWu;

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

	public String getDingJuGuo() {
		return dingJuGuo;
	}

	public void setDingJuGuo(String dingJuGuo) {
		this.dingJuGuo = dingJuGuo;
	}

	public String getGuiGuoDate() {
		return guiGuoDate;
	}

	public void setGuiGuoDate(String guiGuoDate) {
		this.guiGuoDate = guiGuoDate;
	}

	public String getGuiQiaoZhengHao() {
		return guiQiaoZhengHao;
	}

	public void setGuiQiaoZhengHao(String guiQiaoZhengHao) {
		this.guiQiaoZhengHao = guiQiaoZhengHao;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSheHuiZhiWu() {
		return sheHuiZhiWu;
	}

	public void setSheHuiZhiWu(String sheHuiZhiWu) {
		this.sheHuiZhiWu = sheHuiZhiWu;
	}

}
