/*
 * Declares three queries a list source answers: two counts and a name by index.
 */
package com.lz.activity.huaibei.app.entry.adapter;

public interface ListSource {
	int total();
	int count();
	String nameAt(int i);

}
