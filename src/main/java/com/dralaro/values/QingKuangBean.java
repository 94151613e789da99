package com.dralaro.values;

/**
 * 申办时选择的情况，来自 api/business/startExecute 的 data.tagList。check 只在界面上用。
 */
public class QingKuangBean {

	private String tagCode;		// 作为 tag 提交
	private String tagName;
	private boolean check;

	public String getTagCode() {
		return tagCode;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
