/*
 * Carries one material item's record fields, a URL, a fill description and its content, a local
 * picture path and an int state. PicYasuo reads picPath, replaces it with the path of the shrunk
 * copy and passes this same bean to its callback, so after that step picPath names the compressed
 * file rather than the source.
 */
package com.dralaro.values;

import java.io.Serializable;

public class CaiLiaofileBean implements Serializable {
    /**
     * Kept separately from cl_id; both are plain strings with no link enforced here.
     */
    private String id;

    private String cl_id;

    private String cl_sxjbxx_id;

    private String cl_cllx;

    private String cl_clmc;

    /**
     * A boxed Integer that is null until set, so unboxing it into an int before setCl_clxz runs
     * throws NullPointerException.
     */
    private Integer cl_clxz;

    private String cl_clsm;

    private String cl_eform_code;

    private String cl_eform_name;

    private String cl_fjgs;

    private String cl_ctime;

    private String cl_utime;

    /**
     * Starts at 1 instead of null, so a bean built without data still reports 1; setting null is
     * still allowed.
     */
    private Integer cl_type = 1;

    /**
     * Null until set; sorting by it must handle missing values.
     */
    private Integer order_num;

    private String url;

    private String fillDescr;
    //表格填写说明
    private String fillDescrContent;

    /**
     * Also defaults to 1 rather than null.
     */
    private Integer is_show = 1;

    /**
     * Set by PicYasuo to the compressed file's path; its last slash-separated part is reused as
     * that file's name.
     */
    private String picPath;
    //下载状态，0：未下载；1：已下载；2：下载失败  -1：未填写；1：已填写
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCl_id() {
        return cl_id;
    }

    public void setCl_id(String cl_id) {
        this.cl_id = cl_id;
    }

    public String getCl_sxjbxx_id() {
        return cl_sxjbxx_id;
    }

    public void setCl_sxjbxx_id(String cl_sxjbxx_id) {
        this.cl_sxjbxx_id = cl_sxjbxx_id;
    }

    public String getCl_cllx() {
        return cl_cllx;
    }

    public void setCl_cllx(String cl_cllx) {
        this.cl_cllx = cl_cllx;
    }

    public String getCl_clmc() {
        return cl_clmc;
    }

    public void setCl_clmc(String cl_clmc) {
        this.cl_clmc = cl_clmc;
    }

    public Integer getCl_clxz() {
        return cl_clxz;
    }

    public void setCl_clxz(Integer cl_clxz) {
        this.cl_clxz = cl_clxz;
    }

    public String getCl_clsm() {
        return cl_clsm;
    }

    public void setCl_clsm(String cl_clsm) {
        this.cl_clsm = cl_clsm;
    }

    public String getCl_eform_code() {
        return cl_eform_code;
    }

    public void setCl_eform_code(String cl_eform_code) {
        this.cl_eform_code = cl_eform_code;
    }

    public String getCl_eform_name() {
        return cl_eform_name;
    }

    public void setCl_eform_name(String cl_eform_name) {
        this.cl_eform_name = cl_eform_name;
    }

    public String getCl_fjgs() {
        return cl_fjgs;
    }

    public void setCl_fjgs(String cl_fjgs) {
        this.cl_fjgs = cl_fjgs;
    }

    public String getCl_ctime() {
        return cl_ctime;
    }

    public void setCl_ctime(String cl_ctime) {
        this.cl_ctime = cl_ctime;
    }

    public String getCl_utime() {
        return cl_utime;
    }

    public void setCl_utime(String cl_utime) {
        this.cl_utime = cl_utime;
    }

    public Integer getCl_type() {
        return cl_type;
    }

    public void setCl_type(Integer cl_type) {
        this.cl_type = cl_type;
    }

    public Integer getOrder_num() {
        return order_num;
    }

    public void setOrder_num(Integer order_num) {
        this.order_num = order_num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFillDescr() {
        return fillDescr;
    }

    public void setFillDescr(String fillDescr) {
        this.fillDescr = fillDescr;
    }

    public String getFillDescrContent() {
        return fillDescrContent;
    }

    public void setFillDescrContent(String fillDescrContent) {
        this.fillDescrContent = fillDescrContent;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * Any string is accepted; PicYasuo later splits it on / to get the file name.
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * A primitive int, so it reads 0, the not-downloaded code, until setState runs, and is never
     * null.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
