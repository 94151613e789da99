/*
 * Profile and token of the signed-in user, with a setter for every field, and Serializable so that
 * ACache.put(String, Serializable) can store it and getAsObject can return it.
 */
package com.dralaro.values;

import java.io.Serializable;

/**
 * 登录用户，缓存在 ACache "user" 的 "userInfo"。access_token 存的是 "token_type access_token"。
 */
public class UserInfo implements Serializable {

	/**
	 * The stored value already starts with the token type and a space, so send it exactly as
	 * stored; adding the type again would repeat it.
	 */
	private String access_token;
	private String username;
	private String name;		// 实名
	/**
	 * idCard and phone are plain strings; Utils.checkIDCard and Utils.checkMobilePhone can check
	 * them.
	 */
	private String idCard;
	private String phone;
	private String email;
	private String photo;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
