/*
 * One dictionary option that is Serializable and can be selected locally.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 字典项，来自 api/dict/getDict 的 data。otherFlag 为 true 的一项要求另填内容；check 只在界面上用。
 */
public class ZiDianBean implements Serializable {

	private String codeName;
	private String codeValue;
	/**
	 * otherFlag has no setter, so it only comes from the loaded data.
	 */
	private boolean otherFlag;
	/**
	 * check is not transient, so an item saved through serialization comes back with its selection
	 * intact.
	 */
	private boolean check;

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public boolean isOtherFlag() {
		return otherFlag;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
