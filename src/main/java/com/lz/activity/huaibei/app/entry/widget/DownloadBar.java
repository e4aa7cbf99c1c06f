package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Paper;

import java.util.List;

/**
 * The papers of the add-download panel, one row each. Tapping a paper tells the delegate with the
 * paper id as tag, its latest issue id and the row, under which the issues are shown.
 */
public class DownloadBar extends LinearLayout {

	private DownloadBarDelegate delegate;

	public DownloadBar(Context context, List papers) {
		super(context);
		setOrientation(VERTICAL);
		// A null list gives an empty bar.
		if (papers == null) {
			return;
		}
		for (int i = 0; i < papers.size(); i++) {
			// Every element must be a Paper; any other type fails the cast.
			final Paper paper = (Paper) papers.get(i);
			final LinearLayout row = new LinearLayout(context);
			row.setOrientation(VERTICAL);
			TextView name = new TextView(context);
			name.setText(paper.getName());
			name.setTextSize(22F);
			name.setTextColor(Color.BLACK);
			// Padding is in raw pixels, not dp, while the text size 22 is in sp.
			name.setPadding(20, 20, 20, 20);
			name.setBackgroundResource(R.drawable.et_indeicator);
			name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// delegate is read at click time, so setDelegate may come after construction;
					// taps before that are ignored.
					if (delegate != null) {
						// Concatenation turns the id into its text form whatever its type.
						delegate.onItemClick("" + paper.getId(), paper.getVersionId(), row);
					}
				}
			});
			row.addView(name, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			addView(row, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	public void setDelegate(DownloadBarDelegate delegate) {
		this.delegate = delegate;
	}
}
