/*
 * Contract for supplying a paper's plate list, given a paper id, volume id and cp_volId.
 */
package com.lz.activity.huaibei.app.entry.download;

import java.util.List;

public interface PlateSource {
	List fetchPlates(String paperId, String volumeId, String cp_volId);
}
