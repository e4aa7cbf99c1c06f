/*
 * Callback for the activity registration request. When a result map arrives, it shows the map's
 * resDesc text in a dialog titled "提示" with a single sure button wired to DialogDismissListener.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.DialogInterface;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ParseResultCallback;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.Map;

class RegisterResultListener implements ParseResultCallback {
    final SubmitClickListener outer;

    RegisterResultListener(SubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResultReceived(Map result) {
        String str = "提示";
        // A null result shows no dialog at all.
        if (result != null) {
            // String.valueOf turns a missing resDesc into the text "null".
            String ret = String.valueOf(result.get("resDesc"));
            NetworkUtils.showTextDialog(outer.fragment.context, str, ret, new int[]{R.string.sure},
                    new DialogInterface.OnClickListener[]{new DialogDismissListener(this)});
        }
    }
}
