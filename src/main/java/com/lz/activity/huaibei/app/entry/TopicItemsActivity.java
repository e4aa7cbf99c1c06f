/*
 * Topic browsing screen. onCreate reads the topicClass extra and, if the network check passes,
 * posts a start message to its TopicItemsHandler and runs a TopicSearchTask. That task gets the
 * topic class, this activity, the scroll view and the title view. sendDoneMessage is public so
 * code outside the activity can post the matching done message, and the handler tells the two
 * messages apart by their what value.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.TopicSearchTask;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * @function 专题浏览界面
 */
public class TopicItemsActivity extends Activity {

	private Handler handler = new TopicItemsHandler(this);
	ProgressDialog progressDialog;
	private ScrollView scrollView;
	private TextView titleView;
	Context context;

	/**
	 * Posts what=1 as the start signal; sendDoneMessage below posts what=0.
	 */
	private void sendStartMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = 1;
		this.handler.sendMessage(msg);
	}

	public void sendDoneMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = 0;
		this.handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.xiangyang_topicmain);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_toolbar);
		// The top bar height is 9.3% of the screen height, truncated to int.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		Button backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener( new TopicItemsCloseListener(this) );

		// 保存标题
		titleView = (TextView) topLayout.findViewById(R.id.serviceName);

		Intent intent = getIntent();
		String topicClass = intent.getStringExtra("topicClass");
		
		// The task reads its inputs by position: index 0 is the topic class, 1 the activity, 2 the
		// scroll view and 3 the title view. Reordering this array changes what the task receives.
		Object[] params = new Object[] { topicClass, this, scrollView,
				titleView };
		// If the check fails, neither the start message nor the search runs, and the screen keeps
		// only its layout content.
		if (NetworkUtils.checkNetworkWithDialog(this)) {
			sendStartMessage();
			new TopicSearchTask().execute(params);
		}

	}

}
