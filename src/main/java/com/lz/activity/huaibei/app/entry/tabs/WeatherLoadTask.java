/*
 * Gets a multi-day forecast for the WeatherFragment and shows the first day on its weather button.
 * doInBackground first checks weatherStore's cache under "weatherInfor". Only on a miss does it
 * fetch a JSON forecast and build the forecast list. It also downloads any missing icons into
 * AppPaths.iconCacheDir and stores the result in the cache and in LauncherApplication. Both steps
 * share owner.weather: the background step writes it and onPostExecute reads it.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import com.lz.activity.huaibei.core.UrlConstants;

import android.os.AsyncTask;
import android.view.View;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Forcast;
import com.lz.activity.huaibei.core.db.bean.YahooWeather;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.http.HttpClientFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气服务加载类
 */
public class WeatherLoadTask extends AsyncTask {
	final WeatherFragment owner;

	public WeatherLoadTask(WeatherFragment weatherFragment) {
		owner = weatherFragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// A cache hit skips the network entirely and onPostExecute shows the cached forecast.
		owner.weather = (YahooWeather) owner.weatherStore.getCache().get("weatherInfor");
		if (owner.weather == null) {
			StringBuilder builder = new StringBuilder();
			// The request string is fixed; nothing in it comes from user input or settings.
			String url =UrlConstants.weatherUrl + "/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%3D2127871&format=json&diagnostics=true&callback=";
			HttpGet httpGet = new HttpGet(url);

			try {
				HttpResponse response = HttpClientFactory.getHttpClient().execute(httpGet);

				// The whole body is read line by line and joined without line breaks before JSON
				// parsing.
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
					
				try {
					// The object is created before parsing, so if parsing throws, a partly filled
					// object with no forecasts is still cached and published below.
					owner.weather = new YahooWeather();

					JSONObject rootObject = new JSONObject(builder.toString().trim());
					Logger.info("天气："+rootObject.toString());
					 
					JSONObject queryObject = rootObject.getJSONObject("query");
					owner.weather.setTitle(queryObject.getString("created"));
					 
					JSONObject channelObject = queryObject.getJSONObject("results").getJSONObject("channel");
					 
				        JSONObject itemObject = channelObject.getJSONObject("item");
				        JSONArray forecastArray = itemObject.getJSONArray("forecast");
				        int length = forecastArray.length();
				        List<Forcast> forcasts = new ArrayList<Forcast>();
 
				        // Each entry becomes a Forcast; its icon file is named by its code plus
				        // "d.png" and is downloaded only if not already cached.
				        for (int i = 0; i < length; i++) {
				        	Forcast forcast = new Forcast();
				            JSONObject object = forecastArray.getJSONObject(i);
				            forcast.setCode(object.getString("code"));
				            forcast.setDate(object.getString("day"));
				            forcast.setLowTemp(object.getString("high"));
				            forcast.setHighTemp(object.getString("low"));
				            forcast.setDay(object.getString("text"));	
				            forcast.setText(object.getString("date"));
				            
				            String iconLocalPath = AppPaths.iconCacheDir + "/" + forcast.getCode() + "d.png";
				            forcasts.add(forcast);
				            // A failed icon download throws to the outer catch, which skips the
				            // remaining entries, setForecasts and both caching steps.
				            if(!new File(iconLocalPath).exists()){
				            	NetworkUtils.saveImageStream(new URL(UrlConstants.weatherIconUrl + "/a/i/us/nws/weather/gr/" + forcast.getCode() + "d.png").openStream(),
										iconLocalPath);
				            }
				        }
					owner.weather.setForecasts(forcasts);
				}catch (JSONException e) {
					e.printStackTrace();
				}
				owner.weatherStore.getCache().put("weatherInfor", owner.weather);
				LauncherApplication.instance.setWeather(owner.weather);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The button is shown only when at least one forecast exists, and only the first entry is
		// displayed.
		if (owner.weather != null && owner.weather.getForecasts() != null && owner.weather.getForecasts().size() > 0) {
			Forcast forecast = (Forcast) owner.weather.getForecasts().get(0);
				owner.weatherButton.setVisibility(View.VISIBLE);
				// Label format: description, a newline, then getHighTemp()~getLowTemp().
				owner.weatherButton.setText(forecast.getWeatherDescription() + "\n"+forecast.getHighTemp()+"~"+forecast.getLowTemp());
				int lbwidth = (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093);
				int width = (int) (lbwidth * 0.8);
		} else {
			owner.weatherButton.setVisibility(View.GONE);
		}
		owner.weatherButton.invalidate();
	}

}
