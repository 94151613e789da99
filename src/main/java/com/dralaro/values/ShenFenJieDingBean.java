/*
 * Holds one identity form as sixteen independent mutable strings with plain getters and setters
 * that store and return values unchanged, so null and empty strings are kept as given. It is
 * serializable with a JVM-derived version id and has no nested beans or lists, so copying or
 * serializing it involves only strings.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 归侨归侨子女身份界定表
 *
 */
public class ShenFenJieDingBean implements Serializable {
	private String eName; // 英文名
	private String name;// 中文姓名
	/**
	 * Kept as text, so leading zeros and letters survive; nothing checks its length or format.
	 */
	private String huZhaoCode;
	private String guoJi; // 国籍

	private String birthday;// 出生年月日
	private String chuShenAddr;// 出生地
	private String yuanXiao;// 源校
	private String xueWei; // 学位
	private String ruJiShiJian; // 入籍时间
	private String zuJiAddr; // 祖籍地址

	/**
	 * zhiYe and zhiWu are separate fields, so code filling this bean from a form with a single job
	 * field must decide which one to set.
	 */
	private String zhiYe;// 职业/职务
	private String zhiWu; //职位
	private String email;// 电子邮箱
	private String phone; // 手机
	private String jiNengMiaoSu;// 技能描述
	private String beiZhu; // 备注

	/**
	 * As in DingJuShenQingBiaoBean, the accessors are named geteName/seteName; reflection-based
	 * tools derive the property name from them, so keep both classes consistent if renaming.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHuZhaoCode() {
		return huZhaoCode;
	}

	public void setHuZhaoCode(String huZhaoCode) {
		this.huZhaoCode = huZhaoCode;
	}

	public String getGuoJi() {
		return guoJi;
	}

	public void setGuoJi(String guoJi) {
		this.guoJi = guoJi;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getChuShenAddr() {
		return chuShenAddr;
	}

	public void setChuShenAddr(String chuShenAddr) {
		this.chuShenAddr = chuShenAddr;
	}

	public String getYuanXiao() {
		return yuanXiao;
	}

	public void setYuanXiao(String yuanXiao) {
		this.yuanXiao = yuanXiao;
	}

	public String getXueWei() {
		return xueWei;
	}

	public void setXueWei(String xueWei) {
		this.xueWei = xueWei;
	}

	public String getRuJiShiJian() {
		return ruJiShiJian;
	}

	public void setRuJiShiJian(String ruJiShiJian) {
		this.ruJiShiJian = ruJiShiJian;
	}

	public String getZuJiAddr() {
		return zuJiAddr;
	}

	public void setZuJiAddr(String zuJiAddr) {
		this.zuJiAddr = zuJiAddr;
	}

	public String getZhiYe() {
		return zhiYe;
	}

	public void setZhiYe(String zhiYe) {
		this.zhiYe = zhiYe;
	}

	public String getZhiWu() {
		return zhiWu;
	}

	public void setZhiWu(String zhiWu) {
		this.zhiWu = zhiWu;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getJiNengMiaoSu() {
		return jiNengMiaoSu;
	}

	public void setJiNengMiaoSu(String jiNengMiaoSu) {
		this.jiNengMiaoSu = jiNengMiaoSu;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

}
