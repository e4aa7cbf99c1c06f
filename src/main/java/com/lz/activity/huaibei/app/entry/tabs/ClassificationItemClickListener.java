package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.Ads_ServiceListItemActivity;
import com.lz.activity.huaibei.core.db.bean.Classification;

/**
 * Opens Ads_ServiceListItemActivity for the tapped grid item. It passes the Classification at the
 * clicked position as the "classification" extra and starts the activity from the context of the
 * fragment held by the task that installed this listener.
 */
class ClassificationItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final LoadConvenientServiceTask task;

	ClassificationItemClickListener(LoadConvenientServiceTask loadconvenientservicetask)
	{
		super();
		task = loadconvenientservicetask;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		Classification classification = (Classification)adapterview.getAdapter().getItem(i);
		Intent intent = new Intent(task.fragment.context, Ads_ServiceListItemActivity.class);
		intent.putExtra("classification", classification);
		task.fragment.context.startActivity(intent);
	}
}
