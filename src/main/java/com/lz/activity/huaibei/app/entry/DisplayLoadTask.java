package com.lz.activity.huaibei.app.entry;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.download.PlateLoadTask;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;

import java.util.List;
import java.util.Map;

/**
 * Loads a paper's plates into the DisplayActivity's displayer and opens the plate named by
 * plateId (the first plate when no plate has that id).
 */
class DisplayLoadTask extends PlateLoadTask {

	final DisplayActivity activity;

	/**
	 * Index of the plate to open on the first selection; -1 once it has been opened.
	 */
	private int startIndex = -1;

	private String plateId;

	DisplayLoadTask(DisplayActivity activity) {
		this.activity = activity;
	}

	/**
	 * params: context, paper id, volume id, plate id[, unused].
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// The id is compared as text. A null id becomes "null", matches no plate, and leaves
		// startIndex at -1.
		plateId = String.valueOf(params[3]);
		Map map = loadPlateData(params[0], params[1], activity.contentDisplayer, params[2]);
		// loadPlateData gives the latest issue's plates; the asked issue's are loaded as the issue list loads them
		Volume volume = new Volume();
		volume.setId(AppConfig.volumeId);
		Map own = NewsDataManager.getInstance().queryWithBean((Context) params[0], String.valueOf(params[1]), volume);
		// The list is replaced only when both maps and the issue's list exist; otherwise the
		// latest issue's plates stay.
		if (map != null && own != null && own.get("listPlates") != null) {
			map.put("listPlates", own.get("listPlates"));
		}
		return map;
	}

	@Override
	protected void onPostExecute(Object result) {
		Map map = (Map) result;
		List list = map == null ? null : (List) map.get("listPlates");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// A plate with int id 12 matches the text "12".
				if (String.valueOf(((Plate) list.get(i)).getId()).equals(plateId)) {
					startIndex = i;
					break;
				}
			}
		}
		// startIndex is set before this call, so a selection made while loading finishes already
		// opens the wanted plate.
		onLoadFinished(map);
		List volumes = map == null ? null : (List) map.get("listVolumel");
		// Every matching volume is selected in turn, so the last match wins.
		for (int i = 0; volumes != null && i < volumes.size(); i++) {
			if (((Volume) volumes.get(i)).getId() == AppConfig.volumeId) {
				activity.contentDisplayer.setVolumeSelection(i);
			}
		}
	}

	@Override
	public void selectPlate(int version) {
		// Only the first selection after a load is redirected. Later calls use the version passed
		// in.
		if (startIndex >= 0) {
			version = startIndex;
			startIndex = -1;
			activity.contentDisplayer.getSeekBar().setProgress(version);
			activity.contentDisplayer.setNameSelection(version);
			activity.paperIndex = version;
		}
		super.selectPlate(version);
	}
}
