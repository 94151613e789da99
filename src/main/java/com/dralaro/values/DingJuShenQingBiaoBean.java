/*
 * Holds one settlement application's answers as mutable, serializable state: two lists of
 * QinShuInfoBean plus many plain string fields, each reached only through its own getter and
 * setter. No setter validates, trims, converts or copies its argument, so any value, including
 * null or an empty string, is stored exactly as passed and read back unchanged. Dates, phone
 * numbers and coded choices are all kept as text, so format and range checks are left to the code
 * that fills or reads the bean. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and adding or removing a field makes earlier serialized forms unreadable.
 */
package com.dralaro.values;

import java.io.Serializable;
import java.util.List;

/**
 * 定居申请表
 *
 */
public class DingJuShenQingBiaoBean implements Serializable {
	/**
	 * Stored by reference: setGuoNei keeps the caller's list, and getGuoNei hands back that same
	 * list, so adding or removing entries through either side changes what this bean holds. Java
	 * serialization of the bean succeeds only when the list instance and each QinShuInfoBean in it
	 * are serializable.
	 */
	private List<QinShuInfoBean> guoNei; // 亲属情况
	/**
	 * Second list of the same element type, held and shared by reference in the same way as
	 * guoNei; the two lists are independent, and nothing stops one QinShuInfoBean from appearing
	 * in both.
	 */
	private List<QinShuInfoBean> guoWai;

	private String name; // 姓名
	private String oldName; // 曾用名
	private String eName; // 英文名
	private String gender; // 性别
	private String minZu; // 民族
	/**
	 * Kept as free text; no date type or pattern is applied, so comparisons or age calculations
	 * need parsing by the caller.
	 */
	private String birthday; // 出生年月日
	private String chuShenAddr; // 出生地
	private String jiGuan; // 籍贯
	private String wenHua; // 文化程度
	private String zhiYe; // 职业/职务
	private String hunYin; // 婚姻状况
	private String phone1; // 手机
	private String phone2; // 座机
	private String email; // 电子邮箱

	private String chuRuJing; // 出/入境情况
	private String qiTaGuJi; // 其他国籍情况
	private String xingShiAnJian; // 刑事案件情况
	/**
	 * Like the other date fields here (juLIuZhengDate, yuanHuJiZhuXiaoDate), this is an unparsed
	 * string that may be null or empty.
	 */
	private String ruJingDate; // 入境日期
	private String ruJingKouAn; // 入境口岸
	private String guoWaiJuZhuTime; // 在外国居住时间
	private String juZhuGuoJuLiuQuan; // 居住国居留权情况
	private String juZhuGuo; // 居住国
	private String juLiuZhengName; // 居留证名称
	private String juLiuZhengCode; // 居留证号
	private String juLIuZhengDate; // 居留证有效期
	private String yuanHuJiZhuXiaoDate; // 原户籍注销时间
	private String chuGuoQIHuJiAddr; // 出国前户籍地
	private String niDingJuAddr; // 拟定居住址
	private String huiGouDingJuLiYou; // 回国定居理由
	private String shengHuoBaoZhang; // 生活保障情况
	private String dingJuZhuSuo; // 定居住所
	private String juZhuAddr; // 居住地址
	private String guoWaiJianLi; // 国外简历
	private String beiZhu; // 备注

	/**
	 * The listed codes are held as strings, so a check must compare with "1", not the int 1; the
	 * setter accepts any other string too, including null.
	 */
	private String qb_returning4_ext; // 1,是 2,否'',    //   您为什么回国(来华)定居？
	/**
	 * Same convention: the codes "1" to "3" are text, and nothing rejects an out-of-range value
	 * such as "4".
	 */
	private String qb_Life_support_ext; // 1、国家保障 2、居住地保障 3、自己保障.   //生活保障
	private String qb_The_status_ext; // 1、本人 2、直系亲属 3、其他
	public String getQb_returning4_ext() {
		return qb_returning4_ext;
	}

	public void setQb_returning4_ext(String qb_returning4_ext) {
		this.qb_returning4_ext = qb_returning4_ext;
	}

	public String getQb_Life_support_ext() {
		return qb_Life_support_ext;
	}

	public void setQb_Life_support_ext(String qb_Life_support_ext) {
		this.qb_Life_support_ext = qb_Life_support_ext;
	}

	public String getQb_The_status_ext() {
		return qb_The_status_ext;
	}

	public void setQb_The_status_ext(String qb_The_status_ext) {
		this.qb_The_status_ext = qb_The_status_ext;
	}

	/**
	 * Returns the live list, not a copy; it is null until setGuoNei is called.
	 */
	public List<QinShuInfoBean> getGuoNei() {
		return guoNei;
	}

	public void setGuoNei(List<QinShuInfoBean> guoNei) {
		this.guoNei = guoNei;
	}

	public List<QinShuInfoBean> getGuoWai() {
		return guoWai;
	}

	public void setGuoWai(List<QinShuInfoBean> guoWai) {
		this.guoWai = guoWai;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * Renaming geteName/seteName changes the property name that reflection-based tools derive from
	 * them, and so the key under which eName is read or written.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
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

	public String getChuShenAddr() {
		return chuShenAddr;
	}

	public void setChuShenAddr(String chuShenAddr) {
		this.chuShenAddr = chuShenAddr;
	}

	public String getJiGuan() {
		return jiGuan;
	}

	public void setJiGuan(String jiGuan) {
		this.jiGuan = jiGuan;
	}

	public String getWenHua() {
		return wenHua;
	}

	public void setWenHua(String wenHua) {
		this.wenHua = wenHua;
	}

	public String getZhiYe() {
		return zhiYe;
	}

	public void setZhiYe(String zhiYe) {
		this.zhiYe = zhiYe;
	}

	public String getHunYin() {
		return hunYin;
	}

	public void setHunYin(String hunYin) {
		this.hunYin = hunYin;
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

	public String getChuRuJing() {
		return chuRuJing;
	}

	public void setChuRuJing(String chuRuJing) {
		this.chuRuJing = chuRuJing;
	}

	public String getQiTaGuJi() {
		return qiTaGuJi;
	}

	public void setQiTaGuJi(String qiTaGuJi) {
		this.qiTaGuJi = qiTaGuJi;
	}

	public String getXingShiAnJian() {
		return xingShiAnJian;
	}

	public void setXingShiAnJian(String xingShiAnJian) {
		this.xingShiAnJian = xingShiAnJian;
	}

	public String getRuJingDate() {
		return ruJingDate;
	}

	public void setRuJingDate(String ruJingDate) {
		this.ruJingDate = ruJingDate;
	}

	public String getRuJingKouAn() {
		return ruJingKouAn;
	}

	public void setRuJingKouAn(String ruJingKouAn) {
		this.ruJingKouAn = ruJingKouAn;
	}

	public String getGuoWaiJuZhuTime() {
		return guoWaiJuZhuTime;
	}

	public void setGuoWaiJuZhuTime(String guoWaiJuZhuTime) {
		this.guoWaiJuZhuTime = guoWaiJuZhuTime;
	}

	public String getJuZhuGuoJuLiuQuan() {
		return juZhuGuoJuLiuQuan;
	}

	public void setJuZhuGuoJuLiuQuan(String juZhuGuoJuLiuQuan) {
		this.juZhuGuoJuLiuQuan = juZhuGuoJuLiuQuan;
	}

	public String getJuZhuGuo() {
		return juZhuGuo;
	}

	public void setJuZhuGuo(String juZhuGuo) {
		this.juZhuGuo = juZhuGuo;
	}

	public String getJuLiuZhengName() {
		return juLiuZhengName;
	}

	public void setJuLiuZhengName(String juLiuZhengName) {
		this.juLiuZhengName = juLiuZhengName;
	}

	public String getJuLiuZhengCode() {
		return juLiuZhengCode;
	}

	public void setJuLiuZhengCode(String juLiuZhengCode) {
		this.juLiuZhengCode = juLiuZhengCode;
	}

	/**
	 * The mixed-case name juLIuZhengDate is used consistently by the field, the getter and the
	 * setter; keep all three in step if any is renamed, because property-based mapping pairs them
	 * by name.
	 */
	public String getJuLIuZhengDate() {
		return juLIuZhengDate;
	}

	public void setJuLIuZhengDate(String juLIuZhengDate) {
		this.juLIuZhengDate = juLIuZhengDate;
	}

	public String getYuanHuJiZhuXiaoDate() {
		return yuanHuJiZhuXiaoDate;
	}

	public void setYuanHuJiZhuXiaoDate(String yuanHuJiZhuXiaoDate) {
		this.yuanHuJiZhuXiaoDate = yuanHuJiZhuXiaoDate;
	}

	public String getChuGuoQIHuJiAddr() {
		return chuGuoQIHuJiAddr;
	}

	public void setChuGuoQIHuJiAddr(String chuGuoQIHuJiAddr) {
		this.chuGuoQIHuJiAddr = chuGuoQIHuJiAddr;
	}

	public String getNiDingJuAddr() {
		return niDingJuAddr;
	}

	public void setNiDingJuAddr(String niDingJuAddr) {
		this.niDingJuAddr = niDingJuAddr;
	}

	public String getHuiGouDingJuLiYou() {
		return huiGouDingJuLiYou;
	}

	public void setHuiGouDingJuLiYou(String huiGouDingJuLiYou) {
		this.huiGouDingJuLiYou = huiGouDingJuLiYou;
	}

	public String getShengHuoBaoZhang() {
		return shengHuoBaoZhang;
	}

	public void setShengHuoBaoZhang(String shengHuoBaoZhang) {
		this.shengHuoBaoZhang = shengHuoBaoZhang;
	}

	public String getDingJuZhuSuo() {
		return dingJuZhuSuo;
	}

	public void setDingJuZhuSuo(String dingJuZhuSuo) {
		this.dingJuZhuSuo = dingJuZhuSuo;
	}

	public String getJuZhuAddr() {
		return juZhuAddr;
	}

	public void setJuZhuAddr(String juZhuAddr) {
		this.juZhuAddr = juZhuAddr;
	}

	public String getGuoWaiJianLi() {
		return guoWaiJianLi;
	}

	public void setGuoWaiJianLi(String guoWaiJianLi) {
		this.guoWaiJianLi = guoWaiJianLi;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	/**
	 * Last of the plain string setters; like every setter in this class it overwrites the previous
	 * value without merging or checking it.
	 */
	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

}
