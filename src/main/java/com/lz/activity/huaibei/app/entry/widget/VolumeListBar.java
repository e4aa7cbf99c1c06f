package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.core.db.bean.Volume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The issues of one paper in the add-download panel. Tapping an issue selects it or clears it; the
 * selection (shared by all papers) is what the download button queues.
 */
public class VolumeListBar extends LinearLayout {

	/** Chosen issues, each a Map of "paperId", "volumelId" and "volumelName". */
	public static List selectedItems = new ArrayList();
	/** The TextViews of the chosen issues. */
	public static List selectedViews = new ArrayList();

	/**
	 * tag is the paper id. Each row's view tag is tag_volumeId, and tag is the paperId of every
	 * selection map.
	 */
	@SuppressWarnings("unchecked")
	public VolumeListBar(Context context, final String tag, List volumes) {
		super(context);
		setOrientation(VERTICAL);
		// A null list leaves an empty bar.
		if (volumes == null) {
			return;
		}
		for (int i = 0; i < volumes.size(); i++) {
			final Volume volume = (Volume) volumes.get(i);
			final TextView item = new TextView(context);
			item.setText(volume.getName());
			item.setTextSize(18F);
			item.setPadding(50, 15, 20, 15);
			item.setTextColor(Color.BLACK);
			// VolumeMenuListener finds a row to remove by this paperId_volumeId tag.
			item.setTag(tag + "_" + volume.getId());
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The two static lists stay parallel, with the same index holding a view and
					// its map, so both are removed at one index. They outlive this bar, so
					// selections persist until cleared.
					if (selectedViews.contains(item)) {
						int index = selectedViews.indexOf(item);
						selectedViews.remove(index);
						selectedItems.remove(index);
						item.setBackgroundColor(Color.TRANSPARENT);
					} else {
						Map map = new HashMap<String, String>();
						map.put("paperId", tag);
						map.put("volumelId", "" + volume.getId());
						map.put("volumelName", volume.getName());
						selectedItems.add(map);
						selectedViews.add(item);
						item.setBackgroundColor(Color.LTGRAY);
					}
				}
			});
			addView(item, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}
}
