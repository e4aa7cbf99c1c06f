package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.SettingCenterActivity;
import com.lz.activity.huaibei.app.entry.tabs.MoreFragment;
import com.lz.activity.huaibei.core.image.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Background check for application updates. Each branch prepares a Looper and then enters
 * Looper.loop(), which blocks this thread until its looper is quit: at once when the result has
 * gone to the activity's handler, or after the no-update toast.
 */
class UpdateCheckThread extends Thread {
    final MenuController owner;
    final Context context;

    UpdateCheckThread(MenuController owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        List papers = PaperFacade.getInstance().getPaperList(context);
        if (papers == null || papers.size() == 0) {
            // Toast needs a Looper on the calling thread, so prepare() must run before makeText.
            Looper.prepare();
            if (MoreFragment.selectedAction == 1) {
                Toast.makeText(context, R.string.noAppUpdate, 500).show();
            }
            Logger.d("应用程序无更新！");
            // The toast is shown and hidden through this looper, so it quits once the toast is gone.
            new Handler().postDelayed(new LooperQuitRunnable(), 4000);
            Looper.loop();
        } else {
            StringBuffer updateMessage = new StringBuffer();
            int newCheck = 0;
            for (int i = 0; i < papers.size(); i++) {
                Map paper = (Map) papers.get(i);
                List desc = (List) paper.get("messages");
                List list = desc;
                if (list != null) {
                    for (Iterator j = list.iterator(); j.hasNext(); ) {
                        updateMessage.append((String) j.next() + "\n");
                    }
                }
                // Only the last paper's "newVersion" survives the loop. A missing value gives 0,
                // and a non-numeric one throws NumberFormatException.
                newCheck = paper.get("newVersion") != null ? Integer.parseInt(
                        paper.get("newVersion").toString()) : 0;
            }
            Looper.prepare();
            // Precondition: the context must be a SettingCenterActivity, or this cast throws
            // ClassCastException.
            Message message = ((SettingCenterActivity) context).handler.obtainMessage();
            // Payload: index 0 holds every paper's messages, one per line; index 1 holds the
            // version number as text.
            message.obj = new String[]{updateMessage.toString(),
                    String.valueOf(newCheck)};
            ((SettingCenterActivity) context).handler.sendMessage(message);
            Logger.d("有新版本待更新！");
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

}
