/*
 * Lists saved favourites, each row with a title and a checkbox, and deletes the checked ones.
 * Checked ids live in the static selectedIds. Each checkbox gets a SelectToggleListener built from
 * the adapter, the row holder and the bean, and getView rebuilds every checkbox from selectedIds,
 * so recycled rows show the right state. deleteSelected removes each checked id from FavouriteDao
 * and from disk, drops the matching bean from items, then refreshes the list and empties the
 * selection.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavouritesAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private FavouriteDao store;
	private ListView listView;
	/**
	 * Static, so every adapter instance shares it. Each new adapter replaces it with an empty
	 * list, which discards earlier selections.
	 */
	public static List selectedIds;
	public static List cachedItems = new ArrayList();

	public FavouritesAdapter(Context context, List favourite, ListView listView) {
		store = FavouriteDao.getInstance();
		items = favourite;
		this.context = context;
		this.listView = listView;
		selectedIds = new ArrayList();
	}

	/**
	 * Returns 0 when nothing is selected and 1 otherwise, even if an id matched no bean. Ids are
	 * compared as strings against FavouriteBean.getId().
	 */
	public int deleteSelected() {
		if (selectedIds == null || selectedIds.size() == 0)
			return 0;
		for (int i = 0; i < selectedIds.size(); i++) {
			store.deleteFavourite((String) selectedIds.get(i));
			// A favourite's files sit in a directory named after its id under
			// AppPaths.favouritesDir.
			String ids = AppPaths.favouritesDir + "/" + (String) selectedIds.get(i);
			File file = new File(ids);
			NetworkUtils.deleteFilesOnly(file);

			// Only the first bean with that id is removed. The break also keeps the index loop
			// from skipping the element that shifts into slot j.
			for (int j = 0; j < items.size(); j++) {
				if (((FavouriteBean) items.get(j)).getId().equals(
						selectedIds.get(i))) {
					items.remove(j);
					break;
				}
			}
		}
		notifyDataSetChanged();
		selectedIds.clear();
		return 1;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		if (items == null)
			return 0;
		int size = items.size();
		return size <= 0 ? 0 : size;
	}

	public Object getItem(int i) {
		if (items == null)
			return null;
		int size = items.size();
		// Positions at or past the end return null instead of throwing, and getView then leaves
		// that row's views as they were.
		return size > i ? items.get(i) : null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup parent) {
		SelectableItemHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.favourites_listview_item, null);
			holder = new SelectableItemHolder();
			holder.label = (TextView) view
					.findViewById(R.id.favourites_item_paper_summary);
			holder.checkBox = (CheckBox) view.findViewById(R.id.delimg);
			view.setTag(holder);
		} else {
			holder = (SelectableItemHolder) view.getTag();
		}
		FavouriteBean bean = (FavouriteBean) getItem(i);
		if (bean != null) {
			Logger.d("favourite id :" + bean.getId());
			// 设置文字标题
			holder.label.setText(bean.getTitle());
			// 设置checkBox状态
			holder.checked = false;
			// Resetting to unchecked first matters because a recycled row may still carry the
			// previous bean's state. The scan below checks the box only if this bean's id is in
			// selectedIds.
			holder.checkBox.setChecked(false);
			for (int m = 0; m < selectedIds.size(); m++) {
				if (bean.getId().equals(selectedIds.get(m))) {
					holder.checked = true;
					holder.checkBox.setChecked(true);
					break;
				}
			}
			// A new listener on every bind ties the checkbox to the current bean, replacing the
			// one left from the row's previous item.
			holder.checkBox.setOnClickListener(new SelectToggleListener(this,
					holder, bean));
		}
		return view;
	}
}
