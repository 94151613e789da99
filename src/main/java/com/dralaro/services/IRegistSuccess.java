package com.dralaro.services;

/**
 * Implemented by screens that re-read login state when user info changes.
 */
public interface IRegistSuccess {
	public void userInfoChange();
}
