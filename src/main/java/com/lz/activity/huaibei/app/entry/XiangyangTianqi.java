/*
 * Weather screen with a three-day forecast. onCreate looks up the views and either shows a
 * YahooWeather passed in the extras or, when only an isValues key is present, starts
 * WeatherFetchTask with this activity. showWeather stores the first three forecasts in today,
 * tomorrow and dayAfter, posts one icon loader per day image, and fills the date, description and
 * temperature texts.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Forcast;
import com.lz.activity.huaibei.core.db.bean.YahooWeather;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XiangyangTianqi extends Activity {

	private Button backButton;
	ImageView todayImage;
	ImageView tomorrowImage;
	ImageView dayAfterImage;
	private TextView cityNameView, dateWeekView, weatherView1, weatherView2,
			weatherView3, tempView1, tempView2, tempView3, windView1;
	Forcast today = null, tomorrow = null, dayAfter = null;

	// 将英文日期转换为中文日期和星期
	public String formatDate(String input) {
		String output = null;
		// Parsing uses English month abbreviations with the pattern d MMM yyyy, while the output
		// names the weekday in the device's default locale. Input that does not match returns
		// null.
		SimpleDateFormat inputFormat = new SimpleDateFormat("d MMM yyyy",
				Locale.ENGLISH);
		try {
			Date input_date = inputFormat.parse(input);

			SimpleDateFormat outputFormat = new SimpleDateFormat(
					"yyyy年MM月dd日 EEEE");
			output = outputFormat.format(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return output;
	}

	void showWeather(YahooWeather weather) {
		List<Forcast> list = weather.getForecasts();
		// Forecasts are shown only when the list holds more than three entries. With three or
		// fewer, nothing on screen changes.
		if (weather != null && list.size() > 3) {
			today = list.get(0);
			tomorrow = list.get(1);
			dayAfter = list.get(2);
			// Each loader is queued on its image view's UI thread, so it runs after today,
			// tomorrow and dayAfter have been assigned.
			todayImage.post(new WeatherIconLoader(this));
			tomorrowImage.post(new SecondWeatherIconLoader(this));
			dayAfterImage.post(new ThirdWeatherIconLoader(this));
			dateWeekView.setText(formatDate(today.getText()));
			weatherView1.setText(today.getWeatherDescription());
			weatherView2.setText(tomorrow.getWeatherDescription());
			weatherView3.setText(dayAfter.getWeatherDescription());
			tempView1.setText(today.getTempRange());
			tempView2.setText(tomorrow.getTempRange());
			tempView3.setText(dayAfter.getTempRange());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.city_tianqi_detail);
		super.onCreate(savedInstanceState);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.flashTopLayout);
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new XiangyangTianqiCloseListener(this));
		todayImage = (ImageView) findViewById(R.id.tianqi_jintian_img);
		tomorrowImage = (ImageView) findViewById(R.id.tianqi_mingtian_img);
		dayAfterImage = (ImageView) findViewById(R.id.tianqi_houtian_img);
		cityNameView = (TextView) findViewById(R.id.tianqi_cityname);
		dateWeekView = (TextView) findViewById(R.id.tianqi_dateandweek);
		weatherView1 = (TextView) findViewById(R.id.tianqi_weather1);
		weatherView2 = (TextView) findViewById(R.id.tianqi_weather2);
		weatherView3 = (TextView) findViewById(R.id.tianqi_weather3);
		tempView1 = (TextView) findViewById(R.id.tianqi_temp1);
		tempView2 = (TextView) findViewById(R.id.tianqi_temp2);
		tempView3 = (TextView) findViewById(R.id.tianqi_temp3);
		windView1 = (TextView) findViewById(R.id.tianqi_wind1);
		// getExtras() has no null check, so the screen must be launched with extras. If neither
		// key is present, only the empty layout shows.
		Bundle bundle = getIntent().getExtras();
		
		if (bundle.containsKey("yahooweather")) {
			YahooWeather dayWea = bundle.getParcelable("yahooweather");
			if (dayWea != null){
				showWeather(dayWea);
			}
		}else if(bundle.containsKey("isValues")){
			new WeatherFetchTask(this).execute();
		}

	}

}
