/*
 * Holds one form's personal, contact and settlement data as independent mutable strings, each with
 * a plain getter and setter and no validation, so null, empty or malformed values pass straight
 * through. Dates such as birthday, guiGuoDate and createDate are text, not a date type, so any
 * parsing or ordering is left to callers. The class is serializable with a JVM-derived version id,
 * so changing its set of fields changes that id and breaks reading of earlier serialized forms.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 归侨身份认定表
 * 
 */
public class GuiQiaoShenFenRenDingBean implements Serializable {
	private String name; // 中文姓名
	private String gender; // 性别
	private String minZu; // 民族
	private String birthday; // 出生年月日
	private String huKou; // 户口
	private String dingJuGuo; // 定居国
	private String guiGuoDate; // 归国日期
	private String danWei; // 所在单位
	private String zhiWu; // 职务
	/**
	 * The two phone fields are kept apart; QiaoJuanShenFenBiaoBean has a single phone field
	 * instead, so code shared between the forms must map them explicitly.
	 */
	private String phone1; // 手机
	private String phone2; // 座机
	private String addr; // 定居国的联系地址
	private String sheHuiZhiWu; // 参加社会团体及担任的社会职务
	private String quZheng; // 拟去的归侨学生培训点或经济劳务实体
	private String beiZhu; // 备注
	/**
	 * Set only by whoever calls setCreateDate; nothing in the class stamps it with the current
	 * time, so it stays null until assigned.
	 */
	private String createDate;
	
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

	public String getDanWei() {
		return danWei;
	}

	public void setDanWei(String danWei) {
		this.danWei = danWei;
	}

	public String getZhiWu() {
		return zhiWu;
	}

	public void setZhiWu(String zhiWu) {
		this.zhiWu = zhiWu;
	}


	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getSheHuiZhiWu() {
		return sheHuiZhiWu;
	}

	public void setSheHuiZhiWu(String sheHuiZhiWu) {
		this.sheHuiZhiWu = sheHuiZhiWu;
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
}
