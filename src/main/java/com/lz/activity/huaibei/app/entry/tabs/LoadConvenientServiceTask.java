/*
 * Loads the service classifications for ZixunFragment off the main thread. onPreExecute shows the
 * loading indicator, and doInBackground fetches the map through ClassificationService and caches
 * it. onPostExecute then either reports an error or fills the fragment's grid and sets its click
 * handling.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.ClassificationAdapter;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.core.data.service.ClassificationService;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

class LoadConvenientServiceTask extends AsyncTask
{
	final ZixunFragment fragment;

	LoadConvenientServiceTask(ZixunFragment view)
	{
		super();
		fragment = view;
	}

	protected Map loadInBackground(Void params[])
	{
		Logger.debug((new StringBuilder("LoadConvenientServiceDatasTask-doInBackground()"))
                .toString());
		// The ClassificationService is reached through the AccountService's service registry
		// rather than directly from the ServiceLocator.
		ClassificationService service = (ClassificationService)((AccountService)ServiceLocator.getInstance().get(AccountService.class)).getServiceRegistry().getService(ClassificationService.class);
		Map map = service.loadClassifications(fragment.context, (String) null);
		// The map is put under "classifications" in the fragment's adService cache before any null
		// check, so a null result is passed to the cache too.
		fragment.adService.getCache().put("classifications", map);
		return map;
	}

	protected void showResult(Map map)
	{
        Logger.debug((new StringBuilder("LoadConvenientServiceDatasTask-onPostExecute()"))
                .toString());
		// notifyError is called on every branch and on cancellation, so it runs once however the
		// load ends; for a null map, network availability decides which message is shown.
		if(map == null)
		{
			NetworkUtils.notifyError();
			if(NetworkUtils.isNetworkAvailable(fragment.context))
			{
				ToastUtils.show(fragment.context, R.string.noDatasError);
			} else
			{
				ToastUtils.show(fragment.context, R.string.loadNoInternet);
			}
		} else
		if(map.size() == 0)
		{
			NetworkUtils.notifyError();
			Toast.makeText(fragment.context, fragment.context.getString(R.string.noDatasError), Toast.LENGTH_SHORT).show();
		} else
		{
			NetworkUtils.notifyError();
			fragment.classifications = (ArrayList)map.get("classifications");
			if(fragment.classifications == null || fragment.classifications.size() == 0)
			{
				return;
			}
			// The adapter is set only when the grid has none, so a later run keeps the first
			// adapter and its list, while the click listener is replaced each time.
			if(fragment.fenleiGrid.getAdapter() == null)
			{
				ClassificationAdapter adapter = new ClassificationAdapter(fragment.classifications, fragment.context);
				fragment.fenleiGrid.setAdapter(adapter);
			}
			fragment.fenleiGrid.setOnItemClickListener(new ClassificationItemClickListener(this));
		}
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		// execute() passes an Object[], which cannot be cast to Void[]; the parameters are unused.
		return loadInBackground(null);
	}

	@Override
	protected void onCancelled()
	{
		NetworkUtils.notifyError();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showResult((Map)result);
	}

	@Override
	protected void onPreExecute()
	{
        Logger.debug((new StringBuilder("LoadConvenientServiceDatasTask-onPreExecute()"))
                .toString());
        NetworkUtils.showLoading();
	}
}
