/*
 * Empty interface that gives implementing classes a type and nothing else.
 */
package com.lz.activity.huaibei.app.entry.widget;

public interface ClassificationStoreListViewDelegate {
}
