/*
 * Describes one form field: its name and code, a value, a numeric type, a length limit, format and
 * validation strings, required and upload codes, child fields with their entered rows, dropdown
 * options, and display flags. Getters and setters only store and return values, so the numeric
 * codes listed beside each field are conventions that callers must respect themselves.
 */
package com.dralaro.values;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class BiaoGeBean implements Serializable {

	/**
	 * A primitive int, so it reads 0 until setId runs.
	 */
	private int id;                        	//标签 id
	private String propertyName;            //字段名
	private String propertyCode;            //字段名
	private String parentName;				//父字段字段名
	/**
	 * Typed as Object, so readers must cast to whatever type the writer stored; null until set.
	 */
	private Object propertyValue;            //值
	private int max;                        //文本最长长度
	/**
	 * Reads 0 until set, which matches none of the listed codes 1 to 14.
	 */
	private int propertyType;                //字段类型，其中：1表示文本、2表示数字、3表示日期、4时期，5表示币种格式，6自动编号，7短文本（可做签名）8长文本，9视频，10下拉框，11单选框，12复选框，13文件，14图片
	private String manual;                    //"字段类型后面加“;”，属性之间加“,”，字段名进行表单类型判断，示例如下：下拉框：type=xiala;上限=下限，分隔符为-,月份(数字)格式：type=tujing;yue=yue,上限|下限，分隔符为|
	private String expression;                //需要用正则验证的表达式
	/**
	 * Starts at 0, neither of the two listed codes, until setRequired runs.
	 */
	private int required;                    //1:不可以为空  2：可以为空
	/**
	 * Also 0 until set, outside the listed codes 1 and 2.
	 */
	private int syncType;                    //数据是否需要上送，1：表示上送，2：不需要上送

	private String paramter;

	//是否有子表单
	private List<BiaoGeBean> childList;
	//用来存储子表单填写的内容
	private List<HashMap<String, String>> childListData;

	//是否显示提示内容
	private boolean tishiFlag;
	//提示的内容
	private String tiShiNeiRong;

	//是否是父字段，如果是，则不可修改
	private boolean parentFlag;
	//编码显示类型，0(默认)代表显示编码，1代表显示值；2，表示取值范围是短码的值；3，表示取值范围是短码的值，避免重复刷新等操作；4，自动完成
    private String codeShowType;

	//存储下拉框数据
	private List<ZiDianBean> ziDianBeanList;
	//用来表示是否在数组中添加一个和该标格式相同的字段
	private boolean isAdd;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

    /**
     * Kept as a String, so compare against text such as "1", not the number 1.
     */
    public String getCodeShowType() {
        return codeShowType;
    }

    public void setCodeShowType(String codeShowType) {
        this.codeShowType = codeShowType;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPropertyCode() {
		return propertyCode;
	}

	public void setPropertyCode(String propertyCode) {
		this.propertyCode = propertyCode;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Object getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(Object propertyValue) {
		this.propertyValue = propertyValue;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(int propertyType) {
		this.propertyType = propertyType;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public int getRequired() {
		return required;
	}

	public void setRequired(int required) {
		this.required = required;
	}

	public int getSyncType() {
		return syncType;
	}

	public void setSyncType(int syncType) {
		this.syncType = syncType;
	}

	public String getParamter() {
		return paramter;
	}

	public void setParamter(String paramter) {
		this.paramter = paramter;
	}

	public List<BiaoGeBean> getChildList() {
		return childList;
	}

	public void setChildList(List<BiaoGeBean> childList) {
		this.childList = childList;
	}

	/**
	 * Each map is one entered child row keyed by string; the list returned is the stored one, so
	 * edits through it change this bean.
	 */
	public List<HashMap<String, String>> getChildListData() {
		return childListData;
	}

	public void setChildListData(List<HashMap<String, String>> childListData) {
		this.childListData = childListData;
	}

	public boolean isTishiFlag() {
		return tishiFlag;
	}

	public void setTishiFlag(boolean tishiFlag) {
		this.tishiFlag = tishiFlag;
	}

	public boolean isParentFlag() {
		return parentFlag;
	}

	public void setParentFlag(boolean parentFlag) {
		this.parentFlag = parentFlag;
	}

	/**
	 * Returns the stored option list directly; null until setZiDianBeanList runs.
	 */
	public List<ZiDianBean> getZiDianBeanList() {
		return ziDianBeanList;
	}

	public void setZiDianBeanList(List<ZiDianBean> ziDianBeanList) {
		this.ziDianBeanList = ziDianBeanList;
	}

	public String getTiShiNeiRong() {
		return tiShiNeiRong;
	}

	public void setTiShiNeiRong(String tiShiNeiRong) {
		this.tiShiNeiRong = tiShiNeiRong;
	}

	/**
	 * Reads the isAdd field, which starts false; the setter takes a parameter named add and writes
	 * that same field.
	 */
	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean add) {
		isAdd = add;
	}
}
