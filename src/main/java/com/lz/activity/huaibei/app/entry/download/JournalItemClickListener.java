/*
 * Opens the item screen for one journal grid entry, passing the entry's id and a type of 2 in the
 * intent.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.XiangyangMakingItemActivity;

class JournalItemClickListener implements View.OnClickListener {

    final JournalGridAdapter adapter;
    /**
     * The position is fixed when the listener is built, so it indexes the adapter's list as that
     * list stands at click time.
     */
    final int position;

    JournalItemClickListener(JournalGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.host.context,
                XiangyangMakingItemActivity.class);
        // The item is cast to JournalListItem, so the adapter's list must hold only JournalListItem objects.
        intent.putExtra(
                "id",
                ((com.lz.activity.huaibei.core.db.bean.JournalListItem) adapter.items
                        .get(position)).getId());
        intent.putExtra("type", 2);
        adapter.host.context.startActivity(intent);
    }
}
