/*
 * Dialog that lists volume names so the user can choose one. VersionClickListener creates it with
 * state from a ContentDisplyer. The VolumeItemClickListener attached in onCreate writes the choice
 * back to the version view, seek bar, delegate and displayer. It is built the same way as
 * PlateSelectDialog and uses the same adapter type.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.adapter.PlateNameAdapter;

import java.util.List;

class VolumeSelectDialog extends Dialog {

    List volumeNames;
    private List versions;
    TextView versionView;
    ContentDelegate contentDelegate;
    SeekBar seekBar;
    final ContentDisplyer displayer;

    public VolumeSelectDialog(ContentDisplyer contentDisplyer,Context context, List volumeNames,
            List versions, TextView versionView, ContentDelegate contentDelegate, SeekBar seekBar) {
        super(context);
        this.displayer = contentDisplyer;
        this.volumeNames = volumeNames;
        // VersionClickListener passes null here, so the adapter receives a null second list.
        this.versions = versions;
        this.versionView = versionView;
        this.contentDelegate = contentDelegate;
        this.seekBar = seekBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout dialogLayout = new LinearLayout(getContext());
        setContentView(dialogLayout);

        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.BLACK));
        listView.setDividerHeight(1);
        dialogLayout.addView(listView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        // The version view's tag holds the selected volume index that VolumeItemClickListener
        // stores there, so the adapter is given the current choice.
        listView.setAdapter(new PlateNameAdapter(getContext(), volumeNames,
                versions, versionView.getTag()));
        listView.setOnItemClickListener(new VolumeItemClickListener(VolumeSelectDialog.this));
        // Tapping outside the list closes the dialog and leaves every shared view unchanged.
        setCanceledOnTouchOutside(true);
        setTitle("请选择期刊");
    }
}
