/*
 * Holds one form's metadata: ids, name, code, order, content, its fields both as a delimited
 * string and as a parsed list, the raw JSON received, print settings, an upload flag and two int
 * statuses. There is only storage here; nothing keeps propertys and propertyArr in step, so code
 * that changes one has to update the other too.
 */
package com.dralaro.values;

import java.io.Serializable;
import java.util.List;

public class CaiLiaoFormsBean implements Serializable {

    private String id;                    //标签 id
    private String affairId;            //事项编码
    private String projectId;            //申办编码
    private String formName;            //表单名字
    private String formCode;            //表单编号
    /**
     * A String, so sorting by it compares text: "10" comes before "9" unless it is parsed to a
     * number first.
     */
    private String formOrder;           //表单排序
    private String pageContent;         //表单内容
    /**
     * When splitting with String.split, escape the bars as \\|\\| because | is a regex
     * metacharacter; "a||b" then yields a and b in order.
     */
    private String propertys;            //字段集合，由分隔符”||“分割，表示按照顺序排序的字段
    /**
     * Holds the same fields as objects; the getter returns this list itself, not a copy.
     */
    private List<BiaoGeBean> propertyArr;        //字段集合，JSON数组
    /**
     * Kept as the raw string; nothing in this class parses it.
     */
    private String receiveJSON;            //从服务器接收的数据
    private String manual;
    private String url;

    private String fillDescr;        //填写说明
    private String printTemplate;    //打印模板
    private String printTemplateContent;    //打印模板内容
    /**
     * Stored as text, so test it with "1".equals(...) rather than a numeric comparison.
     */
    private String isRequired;        //是否必须上传：1必须上传，2不是必须
    /**
     * Also a String, so these type codes are compared as text.
     */
    private String formType;        // 1表示使用和内容一样的模板；2表示通用的打印模板;3表示多模板，需调打印机接口

    /**
     * A primitive int that reads 0 until setState runs.
     */
    private int state;
    /**
     * Reads 0, the unfilled code, until setFormStatus runs.
     */
    private int formStatus;        //表单做的状态：0未填写；1已填写；2已经存储

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAffairId() {
        return affairId;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormCode() {
        return formCode;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public String getFormOrder() {
        return formOrder;
    }

    public void setFormOrder(String formOrder) {
        this.formOrder = formOrder;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getPropertys() {
        return propertys;
    }

    public void setPropertys(String propertys) {
        this.propertys = propertys;
    }

    public List<BiaoGeBean> getPropertyArr() {
        return propertyArr;
    }

    /**
     * Stores the caller's list reference; nothing updates propertys to match.
     */
    public void setPropertyArr(List<BiaoGeBean> propertyArr) {
        this.propertyArr = propertyArr;
    }

    public String getReceiveJSON() {
        return receiveJSON;
    }

    public void setReceiveJSON(String receiveJSON) {
        this.receiveJSON = receiveJSON;
    }


    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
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

    public String getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(String printTemplate) {
        this.printTemplate = printTemplate;
    }

    public String getPrintTemplateContent() {
        return printTemplateContent;
    }

    public void setPrintTemplateContent(String printTemplateContent) {
        this.printTemplateContent = printTemplateContent;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }


    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(int formStatus) {
        this.formStatus = formStatus;
    }
}
