/*
 * A plain holder with no behaviour; grade and points are kept as strings.
 */
package com.lz.activity.huaibei.app.service;

/**
 * 问道用户：等级、积分与广告图
 */
public class WendaoUser {

	public int id;
	public String grade;
	public String points;
	public String adsPic;
}
