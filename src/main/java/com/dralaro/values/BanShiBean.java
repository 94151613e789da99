/*
 * Holds one service entry for display: an id and title, several type codes, four link strings, a
 * short title and icon, and a list of child entries of the same class, so entries form a tree.
 * Five boolean flags carry view state such as expansion and selection. The class adds no logic;
 * each setter stores the given reference as is, and each getter returns it.
 */
package com.dralaro.values;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it, making older serialized copies unreadable.
 */
public class BanShiBean implements Serializable {

	private String id;						//id
	private String server_object;			// 服务对象id
	private String title;					// 标题
	private String appointment;				// 服务对象title
	
	private String zt_type;					// 主体类型
	private String zq_type;					// 征期类型
	private String bm_type;					// 部门类型
	private String xz_type;					// 行政类型
	private String dx_type;
	private String sb_type;
	private String zn_url;					// 指南链接
	private String sb_url;					// 申办链接
	private String yu_url;					// 预约链接
	private String ygzw_url;				// 阳光政务链接
	
	/**
	 * A primitive boolean, so it reads false until set; its getter is named getExternalLink, not
	 * isExternalLink.
	 */
	private boolean externalLink;			//事项是否点击跳网页详情
	private String shortTitle;				// 标题简短的别名
	private String icon;					// 图标

	/**
	 * Null until setSon runs, so code walking the tree must check for null as well as for an empty
	 * list.
	 */
	private List<BanShiBean> son;			// 子节点
	private boolean zhankai;				//是否展开子节点
	
	/**
	 * Like the other flags here, starts false and is serialized with the bean, so its state
	 * travels when the object is passed along.
	 */
	private boolean select;					//是否被选中

	private boolean all;
	
	private boolean add;					//为了跳转返回界面

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZn_url() {
        return zn_url;
    }

    public void setZn_url(String zn_url) {
        this.zn_url = zn_url;
    }

    public String getSb_url() {
        return sb_url;
    }

    public void setSb_url(String sb_url) {
        this.sb_url = sb_url;
    }

    public String getYu_url() {
        return yu_url;
    }

    public void setYu_url(String yu_url) {
        this.yu_url = yu_url;
    }

    public String getServer_object() {
        return server_object;
    }

    public void setServer_object(String server_object) {
        this.server_object = server_object;
    }

    public String getZt_type() {
        return zt_type;
    }

    public void setZt_type(String zt_type) {
        this.zt_type = zt_type;
    }

    public String getZq_type() {
        return zq_type;
    }

    public void setZq_type(String zq_type) {
        this.zq_type = zq_type;
    }

    public String getBm_type() {
        return bm_type;
    }

    public void setBm_type(String bm_type) {
        this.bm_type = bm_type;
    }

    public String getXz_type() {
        return xz_type;
    }

    public void setXz_type(String xz_type) {
        this.xz_type = xz_type;
    }

    public String getDx_type() {
        return dx_type;
    }

    public void setDx_type(String dx_type) {
        this.dx_type = dx_type;
    }

    public String getYgzw_url() {
        return ygzw_url;
    }

    public void setYgzw_url(String ygzw_url) {
        this.ygzw_url = ygzw_url;
    }

    public String getSb_type() {
        return sb_type;
    }

    public void setSb_type(String sb_type) {
        this.sb_type = sb_type;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public boolean getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(boolean externalLink) {
        this.externalLink = externalLink;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list itself, so adding or removing children through it changes this bean.
     */
    public List<BanShiBean> getSon() {
        return son;
    }

    /**
     * Keeps the caller's list, not a copy; later edits to that list show up here.
     */
    public void setSon(List<BanShiBean> son) {
        this.son = son;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isZhankai() {
        return zhankai;
    }

    public void setZhankai(boolean zhankai) {
        this.zhankai = zhankai;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
