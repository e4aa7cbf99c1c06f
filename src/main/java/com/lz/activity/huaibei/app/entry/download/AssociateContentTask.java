/*
 * Resolves a list of associated content items to local files and then opens them. doInBackground
 * reads the items from the passed map, downloads each missing file when online or points at the
 * offline directory otherwise, and collects a name and a local path per item into the items field.
 * onPostExecute acts on the count. One item is logged and opened by a ContentOpenThread, which
 * reads this task's items, context, paperName and url. Several items open AllHotRegionListActivity
 * with parallel name and path arrays, and none opens nothing.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lz.activity.huaibei.app.entry.AllHotRegionListActivity;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.AssociateContent;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联内容异步加载
 */
public class AssociateContentTask extends AsyncTask {
    /**
     * Each entry is a map with "name", the display name, and "url", which holds the local file
     * path rather than the remote address; ContentOpenThread reads the first entry.
     */
    List items;
    Context context;
    String url, paperName;
    private String channelName;
    private Map data;

    @Override
    protected Object doInBackground(Object... args) {
        // Args layout: [0] context, [1] map holding "listAssociateContent", [2] url, [3] paper
        // name, [4] channel name. The last three go through toString, so none of them may be null.
        context = (Context) args[0];
        data = (Map) args[1];
        url = args[2].toString();
        paperName = (String) args[3].toString();
        channelName = (String) args[4].toString();
        items = new ArrayList<Map<String, Object>>();
        ResourceReader reader = null;
        String existPath = null;
        // Reuses the ResourceClient registered with the ServiceLocator, creating and registering
        // one only when none is found.
        ResourceClient client = (ResourceClient) ServiceLocator
                .getInstance().getService(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        reader = client.getReader();
        List<AssociateContent> associateContentSet = (List) data
                .get("listAssociateContent");
        for (AssociateContent associateContent : associateContentSet) {
            try {
                // The local file name is the text after the last slash, e.g. "a/b/page.html" gives
                // "page.html"; with no slash, lastIndexOf gives -1, so the whole string is kept.
                String filename = associateContent.getUrl().substring(
                        associateContent.getUrl().lastIndexOf("/") + 1);
                File file = null;
                // Online, a missing file is downloaded into the associate directory. Offline, the
                // path under the offline directory is used as is, with no check that the file
                // exists; ContentOpenThread checks it before reading.
                if (NetworkProvider.getInstance().getMode() == NetworkMode.online) {
                    file = new File(AppPaths.associateDir, filename);
                    // A file already on disk is reused without a download. The second exists
                    // check, after the stream opens, leaves a file written in the meantime
                    // untouched.
                    if (!file.exists()) {
                        InputStream imgStream = reader
                                .openStream(associateContent.getUrl());
                        if (!file.exists()) {
                            NetworkUtils.saveStream(imgStream,
                                    file.getPath());
                        }
                        if (imgStream != null) {
                            imgStream.close();
                        }
                    }
                } else {
                    // 离线
                    file = new File(AppPaths.offlineAssociateDir, filename);
                }
                existPath = file.getPath();

                Map<String, String> item = new HashMap<String, String>();
                // The display name is cut at the first dot, so "intro.v2.html" gives "intro"; a
                // name without a dot is kept whole.
                int dotIndex = associateContent.getName().indexOf(".");
                item.put(
                        "name",
                        dotIndex < 0 ? associateContent.getName() : associateContent.getName().substring(0,
                                dotIndex));
                item.put("url", existPath);
                items.add(item);
            } catch (FileNotFoundException e1) {
                // Any failure stops the loop, but the items already collected are still used in
                // onPostExecute.
                e1.printStackTrace();
                break;
            } catch (NetworkException e) {
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        NetworkUtils.notifyError();
        int itemLength = items.size();
        String[] index = new String[itemLength];
        String[] index2 = new String[itemLength];

        if (itemLength > 0) {
            for (int i = 0; i < itemLength; i++) {
                Map<String, Object> item = (Map<String, Object>) items.get(i);
                index[i] = item.get("name").toString();
                index2[i] = item.get("url").toString();
            }

            // Exactly one item is opened directly and more than one goes to the list screen; with
            // zero items the outer check already skipped both branches.
            if (itemLength == 1) {

                NetworkUtils.showLoading();
                // 记录访问详情
                AccessRecord r = new AccessRecord();
                r.setActionId("1005");
                r.setUserId(AppConfig.userId + "");
                r.setUserName(AppConfig.userName);
                r.setChannelName(channelName); // 频道名称
                r.setTouchpointName(index[0]);// 触点名称
                r.setProduct(AppConfig.paperName);
                r.setProductId(AppConfig.paperId + "");
                r.setVolumeId(AppConfig.issueId + "");
                r.setVolume(AppConfig.issueName);
                ActionStatsManager.getInstance().recordAction(r);

                // 跳转到ContentActivity
                ContentOpenThread contentOpenThread = new ContentOpenThread(this);
                contentOpenThread.start();
            } else if (itemLength > 1) { // 跳转到AllHotRegionListActivity
                // The list screen gets the channel name, the paper name and the passed url in that
                // order, plus index and index2, whose positions match item by item.
                String[] other = new String[]{channelName, paperName, url};

                Intent intent = new Intent();
                intent.setClass(context, AllHotRegionListActivity.class);
                intent.putExtra("hotstyle", "text");
                intent.putExtra("other", other);
                intent.putExtra("listname", index);
                intent.putExtra("listnameUrl", index2);
                context.startActivity(intent);
            }
        }
    }
}
