/*
 * Plain holder for a login user: name, password and an int status, set either by the
 * three-argument constructor or through the setters.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 登录用户，对应表 wendaoUser 的一行
 */
public class User {

	private String userName;
	private String password;
	private int status;

	public User() {
	}

	public User(String userName, String password, int status) {
		this.userName = userName;
		this.password = password;
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
