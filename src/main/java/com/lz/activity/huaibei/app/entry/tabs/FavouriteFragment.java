/*
 * Shows the stored favourites as a list under a toolbar with back and delete buttons. One eagerly
 * created instance is shared through attachCachedView. loadView inflates the layout, builds the
 * FavouritesAdapter and wires the listeners, which reach back into this object's package-private
 * fields. onViewAttached then reloads the favourites from FavouriteDao into that adapter, so the
 * list fills only when loadView has already run.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.FavouritesAdapter;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.List;

public class FavouriteFragment extends AbstractEntryView {

	private static FavouriteFragment instance = new FavouriteFragment();
	View view;
	Button backButton;
	ImageButton deleteButton;
	ListView favouriteList;
	FavouritesAdapter favouriteAdapter;
	private List favourites;
	private FavouriteDao favouriteStore = FavouriteDao
			.getInstance();

	private FavouriteFragment() {
	}

	/**
	 * instance is created when the class loads, so the first branch returns it.
	 */
	public static FavouriteFragment attachCachedView() {
		if (instance != null) {
			return instance;
		}
		instance = new FavouriteFragment();
		return instance;
	}

	@Override
	protected void onViewAttached() {
		// The list is reloaded on each attach. A null or empty result, or an adapter not yet
		// built, falls through to the toast.
		favourites = this.favouriteStore.getAllFavourites();
		if ((favourites != null) && (favourites.size() > 0)
				&& (this.favouriteAdapter != null)) {
			this.favouriteAdapter.setItems(favourites);
			this.favouriteAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(context, "您目前还没有收藏任何文章", 200).show();
		}
	}

	public void loadView(String viewId) {
		view = View.inflate(context, R.layout.favourite, null);
		favouriteList = (ListView) view.findViewById(R.id.favourite_lv);
		if (viewManager != null) {
			(this.viewManager.getCache()).put(viewId, view);
		}
		RelativeLayout favouriteLayout = (RelativeLayout) view
				.findViewById(R.id.topic_toolbar);
		// -1 is MATCH_PARENT. The height is 9.3% of the screen, truncated: 1920 px gives 178.
		favouriteLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		// favourites may still be null here if onViewAttached has not run yet.
		this.favouriteAdapter = new FavouritesAdapter(context, favourites, favouriteList);
		this.favouriteList.setAdapter(this.favouriteAdapter);
		viewManager.getCache().put("favAdapter", this.favouriteAdapter);
		this.favouriteList.setOnItemClickListener(new FavouriteItemClickListener(this));

		this.deleteButton = ((ImageButton) favouriteLayout
				.findViewById(R.id.right));
		this.deleteButton.setVisibility(View.VISIBLE);
		this.deleteButton.setBackgroundResource(R.drawable.delete_btn);
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));

		this.backButton = ((Button) favouriteLayout.findViewById(R.id.back));
		this.backButton.setVisibility(View.VISIBLE);

		((TextView) favouriteLayout.findViewById(R.id.serviceName))
				.setText(R.string.favourite);

		this.backButton.setOnClickListener(new BackClickListener(this));
		this.container.addView(view, -1, -1);
	}
}
