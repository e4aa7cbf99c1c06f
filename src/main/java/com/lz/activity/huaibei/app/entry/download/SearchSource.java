/*
 * Contract for the backend a SearchResultView keeps as its task; group, start and count all travel
 * as strings.
 */
package com.lz.activity.huaibei.app.entry.download;

import java.util.List;

/**
 * 检索数据源: 按分组、起始位置和条数返回结果列表.
 */
public interface SearchSource {

	List search(String type, String begin, String count);
}
