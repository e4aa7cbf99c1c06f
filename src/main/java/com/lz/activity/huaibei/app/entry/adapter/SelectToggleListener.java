/*
 * Toggles one favourite's selection on click. It flips holder.checked, sets the check box to
 * match, and adds or removes the item's id in FavouritesAdapter.selectedIds. The current state is
 * read from holder.checked, not from the check box, so the two must stay in step.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.view.View;

import com.lz.activity.huaibei.core.db.bean.FavouriteBean;

class SelectToggleListener implements View.OnClickListener{
	
	final FavouritesAdapter adapter;
	final SelectableItemHolder holder;
	final FavouriteBean item;
	
	SelectToggleListener(FavouritesAdapter selectablelistadapter, SelectableItemHolder selectableitemholder, FavouriteBean favouritebean)
    {
		adapter = selectablelistadapter;
		holder = selectableitemholder;
		item = favouritebean;
    }
	
	@Override
	public void onClick(View view)
    {
        // Each click flips the state, so two clicks leave the id's membership as it was.
        if(holder.checked)
        {
            // selectedIds is static, so selections are shared by every FavouritesAdapter
            // instance.
            FavouritesAdapter.selectedIds.remove(item.getId());
            holder.checkBox.setChecked(false);
            holder.checked = false;
        } else
        {
            FavouritesAdapter.selectedIds.add(item.getId());
            holder.checkBox.setChecked(true);
            holder.checked = true;
        }
    }
	
}
