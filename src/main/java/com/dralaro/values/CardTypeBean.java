/*
 * Mutable id and name pair for one picker option.
 */
package com.dralaro.values;

/**
 * 证件类型、性别、文化程度、国籍等选项。JSON 的键是 "Id"（大写 I）和 "name"。
 */
public class CardTypeBean {

	/**
	 * Renaming this field to id would stop it from matching the key.
	 */
	private String Id;
	private String name;

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
