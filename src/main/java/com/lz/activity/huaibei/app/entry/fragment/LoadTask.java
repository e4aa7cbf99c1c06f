/*
 * Loads the life-channel titles for LifesMainFragment and lays them out in its ViewPager as pages
 * of four. loadOnline queries NewsDataManager with the site id and channel key, refreshes the
 * local title cache from a non-empty answer, and otherwise reads that cache. onOnlineLoaded then
 * hides the progress layout and either warns about a missing network or splits the list into
 * groups for ChannelPagerAdapter. loadLocal only records the context and returns null, and
 * onLocalLoaded is empty. Both load methods expect a Context as params[0].
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.download.task.BaseLoadTask;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoadTask extends BaseLoadTask {
    /**
     * The channel key is both sent in the query and used as the parent id of the cached titles.
     */
    String channelKey = "APP_LIFE_CHANNEL";
    /**
     * Set from params[0] by loadLocal or loadOnline. onOnlineLoaded uses it for the network check
     * and the toast, so it must be set before that callback.
     */
    private Context context2;
    final LifesMainFragment mainFragment;

    protected LoadTask(LifesMainFragment mainFragment, Context context) {
        super(context);
        this.mainFragment = mainFragment;
    }

    @Override
    public void onLocalLoaded(Object paramResult, Object[] paramVarArgs) {

    }

    @Override
    public Object loadLocal(Object[] params) {
        context2 = (Context) params[0];
        return null;
    }

    @Override
    public Object loadOnline(Object[] params) {
        Object result = null;
        context2 = (Context) params[0];
        // The query list holds the site id followed by the channel key, in that order.
        List urls = new ArrayList<String>();
        urls.add(AppConfig.SITE_ID);
        urls.add(channelKey);
        Map results = null;
        try {
            results = NewsDataManager.getInstance().queryWithList(context2, urls);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failed or null query, or one without a title list (the server was not reached),
        // falls back to the titles cached under channelKey.
        if (results != null && results.get("newChanneltitles") != null) {
            ArrayList<NewsChannelTitle> parentTitles = (ArrayList<NewsChannelTitle>) results
                    .get("newChanneltitles");
            // The cache is replaced only by a non-empty list. An empty list keeps the old rows
            // but is still returned.
            if (parentTitles != null && parentTitles.size() > 0) {
                Logger.info("LifeChannel:size" + parentTitles.size());
                NewsChannelTitleDao.getInstance().deleteByParentId(channelKey);
                for (NewsChannelTitle title : parentTitles) {
                    Logger.info("LifeChannel:" + title.name);
                    NewsChannelTitleDao.getInstance().insert2(title);
                }
            }
            result = parentTitles;
        } else {
            result = NewsChannelTitleDao.getInstance().queryByParentId(channelKey);
        }

        return result;
    }

    @Override
    public void onOnlineLoaded(Object paramResult, Object[] paramVarArgs) {
        mainFragment.progressLayout.setVisibility(View.GONE);
        ArrayList<NewsChannelTitle> list = (ArrayList) paramResult;

        //判断list是否是空
        boolean isNull = (list == null || list.size() == 0);
        // With no titles the pager is left unchanged. The toast appears only when the network is
        // down, so with a network but no data nothing is shown.
        if (isNull) {
            if (!NetworkUtils.isNetworkAvailable(context2)) {
                ToastUtils.show(context2, R.string.loadNoInternet);
            }
        } else {
            mainFragment.pageContainer.setVisibility(View.VISIBLE);
            int totalSize = list.size();
            int pageSize = 4;
            // This count adds one page beyond exact division. For example, 8 titles give 3 pages
            // and 9 titles also give 3.
            int totalPage = (totalSize / pageSize) + 1;
            List<List<NewsChannelTitle>> subList = new ArrayList<List<NewsChannelTitle>>();
            for (int i = 1; i <= totalPage; i++) {
                int toIndex = pageSize * i;
                // Clamping keeps the last slice inside the list. For example, 9 titles give a last
                // slice from 8 to 9, and 8 titles give an empty slice from 8 to 8.
                if (toIndex >= totalSize) {
                    toIndex = totalSize;
                }
                List<NewsChannelTitle> subSubList = list.subList(pageSize * (i - 1), toIndex);
                // Empty slices are dropped, so 8 titles yield 2 groups, not 3.
                if (subSubList.size() > 0) {
                    subList.add(subSubList);
                }
            }
            // The first result creates the adapter. Later results replace its groups in place
            // without setting a new adapter.
            ChannelPagerAdapter adapter = (ChannelPagerAdapter) mainFragment.viewPager.getAdapter();
            if (adapter == null) {
                mainFragment.viewPager.setAdapter(new ChannelPagerAdapter(mainFragment, subList));
            } else {
                adapter.updateGroups(subList);
            }
        }
    }
}
