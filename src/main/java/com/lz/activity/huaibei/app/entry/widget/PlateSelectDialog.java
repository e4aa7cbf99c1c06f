/*
 * Dialog that lists plate names so the user can pick one. NameClickListener creates it with state
 * borrowed from a ContentDisplyer. The PlateItemClickListener attached in onCreate writes the
 * choice back to that shared name view, seek bar and delegate. The package-private fields and the
 * displayer reference exist so that listener can reach them.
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

class PlateSelectDialog extends Dialog {
    List plateNames;
    private List magics;
    TextView nameView;
    ContentDelegate contentDelegate;
    SeekBar seekBar;
    final ContentDisplyer displayer;

    public PlateSelectDialog(ContentDisplyer contentDisplyer,Context context,
            List plateNames, List magics, TextView nameView, ContentDelegate contentDelegate, SeekBar seekBar) {
        super(context);
        this.displayer = contentDisplyer;
        this.plateNames = plateNames;
        this.magics = magics;
        this.nameView = nameView;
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

        // The name view's tag holds the current plate index, which PlateItemClickListener and
        // SeekBarChangeListener store there. The adapter receives it together with the names and
        // magics.
        listView.setAdapter(new PlateNameAdapter(getContext(), plateNames,
                magics, nameView.getTag()));
        listView.setOnItemClickListener(new PlateItemClickListener(PlateSelectDialog.this));
        setTitle("请选择版面");
        // Tapping outside the list closes the dialog without changing any shared state.
        setCanceledOnTouchOutside(true);
    }
}
