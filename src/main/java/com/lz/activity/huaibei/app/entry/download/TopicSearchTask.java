/*
 * Runs a topic search in the background and shows the hits as a list. execute takes the keyword,
 * context, scroll view and title view in that order. The background step stores these in fields
 * and asks the server for the first 20 hits. The post step turns the result into a
 * SearchResultView and adds it to the scroll view. search maps each raw result into a NewsItem,
 * keeping only the fields that its type uses.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.TopicItemsActivity;
import com.lz.activity.huaibei.app.entry.widget.SearchResultView;
import com.lz.activity.huaibei.app.service.query.ServiceQueryAlpha;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicSearchTask extends AsyncTask implements SearchSource {

    protected com.lz.activity.huaibei.core.service.AdService adService;
    private ScrollView scrollView;
    private TextView titleView;
    Context context;
    String keyword;

    public TopicSearchTask() {
        adService = (com.lz.activity.huaibei.core.service.AdService) com.lz.activity.huaibei.core.image.ServiceLocator
                .getInstance().get(
                        com.lz.activity.huaibei.core.service.ChannelServiceKey.class);
    }

    @Override
    public List search(String type, String begin, String count) {
        List params = new ArrayList();
        params.add(type);
        params.add(URLEncoder.encode(keyword));
        params.add(begin);
        params.add(count);
        // The four values fill the group, key, start and length placeholders in that order, for
        // example group 5, the encoded keyword, 0 and 20 when called from loadTopics.
        String url = com.lz.activity.huaibei.core.image.NetworkUtils.fillPlaceholdersList(
                com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl()+"/wendao/nav/toSearch.action?"
                        + "group=" + "#&key=#&start=#&length=#", params);
        params = new ArrayList();
        params.add(url);
        Map data = (Map) ServiceQueryAlpha.getInstance()
                .fetch(context, params);

        // The result stays null when the response or its result list is missing, and showResult
        // treats that the same as no hits.
        List list = null;
        if (data != null && data.get("result") != null) {
            List<Map> items = (List) data.get("result");
            list = new ArrayList();
            for (Map item : items) {
                com.lz.activity.huaibei.core.db.bean.NewsItem result = new com.lz.activity.huaibei.core.db.bean.NewsItem();

                // Each entry needs a non-null type, and the three known types need a Title,
                // because both are dereferenced; entries of any other type are skipped.
                if (((String) item.get("type")).equals("0")) {
                    // Type 0 keeps the abstract, ids, topic and url, with line breaks stripped
                    // from the abstract and the title.
                    result.setAbstract(((String) item.get("Abstract"))
                            .replace("\n", ""));
                    result.setArticleId((String) item.get("ArticleId"));
                    result.setDate((String) (item.get("Date")));
                    result.setPlateId((String) item.get("PlateId"));
                    result.setProductId((String) item.get("ProductId"));
                    result.setProductName((String) item.get("ProductName"));
                    result.setTitle(((String) item.get("Title")).replace("\n",
                            ""));
                    result.setTopic((String) item.get("Topic"));
                    result.setVolumeId((String) item.get("VolumeId"));
                    result.setUrl((String) item.get("url"));
                    result.setType("0");
                    list.add(result);
                } else if (((String) item.get("type")).equals("1")) {
                    // Type 1 keeps the NewsFlashId, content and image that the click path uses to
                    // fetch and show the item.
                    result.setTitle(((String) item.get("Title")).replace("\n",
                            ""));
                    result.setDate((String) (item.get("Date")));
                    result.setType("1");

                    result.setProductId((String) item.get("ProductId"));
                    result.setProductName((String) item.get("ProductName"));
                    result.setNewsFlashId((String) item.get("NewsFlashId"));
                    result.setContent((String) item.get("Content"));
                    result.setImage((String) item.get("Image"));

                    list.add(result);
                } else if (((String) item.get("type")).equals("2")) {
                    // Type 2 keeps only the title, the date, its Abstract stored as content, and
                    // the url that a click opens externally.
                    result.setTitle(((String) item.get("Title")).replace("\n",
                            ""));
                    result.setDate((String) (item.get("Date")));
                    result.setType("2");
                    result.setContent((String) item.get("Abstract"));
                    result.setUrl((String) (item.get("url")));
                    list.add(result);
                }
            }
        }
        return list;
    }

    protected void showResult(List result) {
        super.onPostExecute(result);
        ((TopicItemsActivity)context).sendDoneMessage();
        // sendDoneMessage has already run just above, so the activity gets its done signal whether
        // or not any hits are found.
        if (result == null || result.size() == 0) {
            com.lz.activity.huaibei.core.image.ToastUtils.show(context, "未找到相关专题内容");
        } else {
            SearchResultView searchResultView = new SearchResultView(context,
                    null, result);
            searchResultView.setTask(this);
            // Display mode 2 is the only mode TopicSearchCallback acts on.
            searchResultView.displayMode = 2;
            searchResultView.setSearchListener(new TopicSearchCallback(this,
                    searchResultView));
            titleView.setText(keyword);
            scrollView.addView(searchResultView);
        }
    }

    protected List loadTopics(Object... params) {
        keyword = (String) params[0];
        context = (Context) params[1];
        scrollView = (ScrollView) params[2];
        titleView = (TextView) params[3];
        // The one fixed keyword compared here selects group 4; any other keyword, null included,
        // selects group 5.
        String type = (keyword != null && keyword.equals("新华网")) ? "4" : "5";
        List result = search(type, "0", String.valueOf(20));
        return result;
    }

    protected Object doInBackground(Object[] params) {
        return loadTopics(params);
    }

    protected void onPostExecute(Object result) {
        showResult((List) result);
    }

}
