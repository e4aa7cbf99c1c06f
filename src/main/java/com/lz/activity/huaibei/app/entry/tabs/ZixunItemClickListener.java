/*
 * Opens a tapped service shortcut by sending an ACTION_VIEW intent with a custom data URI,
 * carrying the item's url as "uid" and its title as "name". Whichever activity declares a filter
 * for that URI receives it.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.core.db.bean.ServiceItem;

class ZixunItemClickListener implements AdapterView.OnItemClickListener {

	final ZixunFragment owner;

	ZixunItemClickListener(ZixunFragment zixunFragment) {
		owner = zixunFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// The item is read from the parent's own adapter, so the listener works with any adapter
		// whose items are ServiceItem objects.
		ServiceItem bm = (ServiceItem)(parent.getAdapter().getItem(position));
		Intent newIntent = new Intent();    
		newIntent.setAction(Intent.ACTION_VIEW);
		newIntent.addCategory(Intent.CATEGORY_DEFAULT);    
		newIntent.setData(Uri.parse("devdiv://sina_profileurlhuaibeiphone"));
		Bundle bundle  =  new  Bundle(); 
		bundle.putString("uid",bm.url);
		bundle.putString("name",bm.title );
		newIntent.putExtras(bundle);  
		owner.context.startActivity(newIntent);
	}
}
