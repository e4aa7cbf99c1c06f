/*
 * Click handler that switches from the content screen to DisplayActivity, using three ids from the
 * ContentActivity's parsed intent, and then closes the content screen.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

class DisplayClickListener implements View.OnClickListener {
	final ContentActivity activity;

	DisplayClickListener(ContentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		String[] infos=activity.parseIntent(activity.getIntent());
		// Indices 6, 7 and 8 of the parsed array carry the paper, volume and plate ids. If any of
		// them is null, the click does nothing.
		if(infos[6]!=null&&infos[7]!=null&&infos[8]!=null){
			Intent intent = new Intent(activity.context,
					DisplayActivity.class);
			intent.putExtra("paperId", infos[6]);
			intent.putExtra("volumelId", infos[7]);
			intent.putExtra("plateId", infos[8]);
			activity.context.startActivity(intent);
			activity.finish();
		}
	}
}
