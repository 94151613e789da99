/*
 * Holds one identity form as serializable mutable state: thirteen applicant strings plus three
 * nested beans, of types QiaoJuan_GuiQiaoBean, QiaoJuan_HuaQiaoBean and QiaoJuan_HuaRenBean, that
 * carry details of related people. Setters assign without checks or copies, so an object passed in
 * stays shared with the caller. Nothing requires any of the three nested beans to be set; each
 * stays null until assigned, so readers must check before dereferencing.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 侨眷身份认定表
 *
 */
public class QiaoJuanShenFenBiaoBean implements Serializable {
	private String name;// 中文姓名
	private String gender;// 性别
	private String minZu;// 民族
	private String birthday;// 出生年月日
	private String huKou;// 籍贯
	private String phone;// 手机
	/**
	 * Spelled danwei here, with getDanwei/setDanwei, while GuiQiaoShenFenRenDingBean uses danWei;
	 * property-based mapping treats these as different keys.
	 */
	private String danwei;// 所在单位
	private String zhiWu;// 职务
	private String sheHuiZhiWu;// 参加社会团体及担任的社会职务
	private String addr;// 居住地联系地址
	private String quZheng;// 拟去的侨眷学生培训点或经济劳务实体
	private String beiZhu;// 备注
	private String createDate;
	
	/**
	 * Nested beans are stored by reference: changing the object returned by getGuiQiao changes
	 * this form's data. Serialization needs each non-null nested bean to be serializable, which
	 * all three types are.
	 */
	private QiaoJuan_GuiQiaoBean guiQiao;//归侨的信息
	private QiaoJuan_HuaQiaoBean huaQiao;//华侨的信息
	private QiaoJuan_HuaRenBean huaRen;//华人的信息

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

	public String getMinZu() {
		return minZu;
	}

	public void setMinZu(String minZu) {
		this.minZu = minZu;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHuKou() {
		return huKou;
	}

	public void setHuKou(String huKou) {
		this.huKou = huKou;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getZhiWu() {
		return zhiWu;
	}

	public void setZhiWu(String zhiWu) {
		this.zhiWu = zhiWu;
	}

	public String getSheHuiZhiWu() {
		return sheHuiZhiWu;
	}

	public void setSheHuiZhiWu(String sheHuiZhiWu) {
		this.sheHuiZhiWu = sheHuiZhiWu;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getQuZheng() {
		return quZheng;
	}

	public void setQuZheng(String quZheng) {
		this.quZheng = quZheng;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public QiaoJuan_GuiQiaoBean getGuiQiao() {
		return guiQiao;
	}

	public void setGuiQiao(QiaoJuan_GuiQiaoBean guiQiao) {
		this.guiQiao = guiQiao;
	}

	public QiaoJuan_HuaQiaoBean getHuaQiao() {
		return huaQiao;
	}

	public void setHuaQiao(QiaoJuan_HuaQiaoBean huaQiao) {
		this.huaQiao = huaQiao;
	}

	public QiaoJuan_HuaRenBean getHuaRen() {
		return huaRen;
	}

	public void setHuaRen(QiaoJuan_HuaRenBean huaRen) {
		this.huaRen = huaRen;
	}

}
