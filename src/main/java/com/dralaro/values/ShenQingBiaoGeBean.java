/*
 * Applicant form with one string per field, and a setter for each field except formId, so the
 * loaded form can be edited in place and sent back as one object. Because the fields go out as
 * parameters of the same names, renaming a field changes what the server receives. Nothing here
 * checks the values; the Utils methods noted on the fields can check them before sending.
 */
package com.dralaro.values;

/**
 * 申请人信息表，来自 api/business/beforeExecute 的 data.form，按同名参数提交。
 */
public class ShenQingBiaoGeBean {

	/**
	 * formId has a getter only, so it keeps the value the loaded form carried.
	 */
	private String formId;
	private String name;
	/**
	 * Compare type as the string "1"; null and every other value count as the second case.
	 */
	private String type;		// "1" 本人，其余为代办
	private String cardTypeName;		// 证件类型的 id
	/**
	 * When the card type is an ID card, cardNum can be checked with Utils.checkIDCard, which
	 * accepts 15 digits, or 17 digits followed by a matching check character.
	 */
	private String cardNum;
	private String gender;
	/**
	 * birthday is a plain string, and no format is enforced here.
	 */
	private String birthday;
	private String wenHua;
	private String guoJi;
	private String jiGuan;
	private String danWei;
	private String danWeiAddr;
	/**
	 * postcode can be checked with Utils.isPostCode, which requires exactly 6 digits.
	 */
	private String postcode;
	private String lianXiRen;
	/**
	 * phone1 fits Utils.isFixedPhone, for example "010-12345678"; phone2 fits
	 * Utils.checkMobilePhone, which requires 11 digits starting with 1.
	 */
	private String phone1;		// 固定电话
	private String phone2;		// 手机
	/**
	 * email can be checked with Utils.isEmail.
	 */
	private String email;
	/**
	 * weiTuoRenPhone1, weiTuoRenPhone2 and weiTuoRenEmail follow the same pattern as phone1,
	 * phone2 and email, so the same checks apply to them.
	 */
	private String weiTuoRen;
	private String weiTuoRenPhone1;
	private String weiTuoRenPhone2;
	private String weiTuoRenEmail;

	public String getFormId() {
		return formId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getWenHua() {
		return wenHua;
	}

	public void setWenHua(String wenHua) {
		this.wenHua = wenHua;
	}

	public String getGuoJi() {
		return guoJi;
	}

	public void setGuoJi(String guoJi) {
		this.guoJi = guoJi;
	}

	public String getJiGuan() {
		return jiGuan;
	}

	public void setJiGuan(String jiGuan) {
		this.jiGuan = jiGuan;
	}

	public String getDanWei() {
		return danWei;
	}

	public void setDanWei(String danWei) {
		this.danWei = danWei;
	}

	public String getDanWeiAddr() {
		return danWeiAddr;
	}

	public void setDanWeiAddr(String danWeiAddr) {
		this.danWeiAddr = danWeiAddr;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getLianXiRen() {
		return lianXiRen;
	}

	public void setLianXiRen(String lianXiRen) {
		this.lianXiRen = lianXiRen;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeiTuoRen() {
		return weiTuoRen;
	}

	public void setWeiTuoRen(String weiTuoRen) {
		this.weiTuoRen = weiTuoRen;
	}

	public String getWeiTuoRenPhone1() {
		return weiTuoRenPhone1;
	}

	public void setWeiTuoRenPhone1(String weiTuoRenPhone1) {
		this.weiTuoRenPhone1 = weiTuoRenPhone1;
	}

	public String getWeiTuoRenPhone2() {
		return weiTuoRenPhone2;
	}

	public void setWeiTuoRenPhone2(String weiTuoRenPhone2) {
		this.weiTuoRenPhone2 = weiTuoRenPhone2;
	}

	public String getWeiTuoRenEmail() {
		return weiTuoRenEmail;
	}

	public void setWeiTuoRenEmail(String weiTuoRenEmail) {
		this.weiTuoRenEmail = weiTuoRenEmail;
	}
}
