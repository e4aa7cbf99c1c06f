package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.app.entry.download.PlateLoadTask;
import com.lz.activity.huaibei.core.db.bean.Plate;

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
		plateId = String.valueOf(params[3]);
		return loadPlateData(params[0], params[1], activity.contentDisplayer, params[2]);
	}

	@Override
	protected void onPostExecute(Object result) {
		Map map = (Map) result;
		List list = map == null ? null : (List) map.get("listPlates");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (String.valueOf(((Plate) list.get(i)).getId()).equals(plateId)) {
					startIndex = i;
					break;
				}
			}
		}
		onLoadFinished(map);
	}

	@Override
	public void selectPlate(int version) {
		if (startIndex >= 0) {
			version = startIndex;
			startIndex = -1;
			activity.contentDisplayer.getSeekBar().setProgress(version);
			activity.paperIndex = version;
		}
		super.selectPlate(version);
	}
}
