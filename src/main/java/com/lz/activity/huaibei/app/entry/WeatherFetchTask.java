/*
 * Supplies the weather screen with forecasts. In the background it reuses a weather object cached
 * under "weatherInfor" in the channel cache service. When none is there, it requests forecast JSON
 * over HTTP, builds a YahooWeather with one Forcast per forecast entry, downloads any icon not yet
 * in the icon cache directory and stores the result on the application. onPostExecute shows the
 * weather only when at least one forecast exists.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.UrlConstants;

import android.os.AsyncTask;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Forcast;
import com.lz.activity.huaibei.core.db.bean.YahooWeather;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.http.HttpClientFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @fileName : WeatherFetchTask.java
 * @description : 天气系统获取到 显示到界面的天气数据对象 (- ̀wˊ - )
 */

public class WeatherFetchTask extends AsyncTask {
    /** 天气界面 */
    final XiangyangTianqi tianqi;
    /** 缓存服务 */
    private AdService cache = (AdService) ServiceLocator.getInstance()
            .getService(ChannelServiceKey.class);
    /** 全局变量中 保存的 天气对象 */
    private YahooWeather weather = null;

    /**
     * 天气系统获取到 显示到界面的天气数据对象 (- ̀wˊ - )
     *
     * @param tianqi 天气界面
     */
    public WeatherFetchTask(XiangyangTianqi tianqi) {
        this.tianqi = tianqi;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HttpClient httpClient = HttpClientFactory.getHttpClient();
        // The cache is checked first, so no request is made when a weather object is already
        // stored; a cached object is shown as it is.
        weather = (YahooWeather) cache.getCache().get("weatherInfor");
        if (weather == null) {
            StringBuilder stringBuilder = new StringBuilder();
            HttpGet httpGet = new HttpGet(
                    UrlConstants.weatherUrl + "/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%3D2127871&format=json&diagnostics=true&callback=");
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity()
                                .getContent()));

                // The body is read line by line and joined without separators, which JSON parsing
                // does not need.
                String result = bufferedReader.readLine();
                while (result != null) {
                    stringBuilder.append(result);
                    result = bufferedReader.readLine();
                }

                // 解析天气数据，并把结果保存到全局对象中
                try {

                    // The object is created before parsing, so a JSONException part way through
                    // leaves a partly filled weather object, and that object is still passed to
                    // setWeather below.
                    weather = new YahooWeather();

                    JSONObject jsonObject = new JSONObject(stringBuilder
                            .toString().trim()).getJSONObject("query");
                    weather.setTitle(jsonObject.getString("created"));
                    JSONObject result_json = jsonObject.getJSONObject("results");
                    JSONArray forecast = result_json.getJSONObject("channel")
                            .getJSONObject("item").getJSONArray("forecast"); // 得到预测信息
                    int len = forecast.length();
                    List forecasts = new ArrayList();
                    for (int i = 0; i < len; i++) {
                        // 图标 url ： http://l.yimg.com/a/i/us/nws/weather/gr/33d.png
                        Forcast forcast_item = new Forcast();
                        JSONObject forcast_single = forecast.getJSONObject(i);
                        // Each value is copied from the JSON key named in its getString call; a
                        // missing key throws JSONException and ends the loop.
                        forcast_item.setCode(forcast_single.getString("code"));
                        forcast_item.setDate(forcast_single.getString("day"));
                        forcast_item.setLowTemp(forcast_single.getString("high"));
                        forcast_item.setHighTemp(forcast_single.getString("low"));
                        forcast_item.setDay(forcast_single.getString("text"));
                        forcast_item.setText(forcast_single.getString("date"));

                        // 该 天气图片存取路径，下载下来的图片 就放到 这个路径下
                        String icon_file_path = AppPaths.iconCacheDir
                                + "/" + forcast_item.getCode() + "d.png";

                        forecasts.add(forcast_item);
                        // An icon that is already in the cache directory is not downloaded again.
                        if (!new File(icon_file_path).exists()) {
                            // 下载天气图标
                            URL image_url = new URL(
                                    UrlConstants.weatherIconUrl + "/a/i/us/nws/weather/gr/"
                                            + forcast_item.getCode() + "d.png");

                            // A download failure here escapes the inner catch, which takes only
                            // JSONException, and reaches the outer catch, so the remaining days
                            // are skipped and setWeather is not called.
                            NetworkUtils.saveImageStream(image_url.openStream(), icon_file_path);

                        }

                    }
                    weather.setForecasts(forecasts);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // Reached after a JSON error as well, but not after a network or IO error, which
                // the outer catch takes.
                LauncherApplication.instance.setWeather(weather);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
// doInBackground returns nothing; the result reaches onPostExecute through the weather field
// instead.
return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The screen changes only when at least one forecast is present, so a failed fetch leaves
        // it as it was.
        if (weather != null && weather.getForecasts() != null && weather.getForecasts().size() > 0)
        {
            tianqi.showWeather(weather);
        }
    }
}
