/*
 * Builds the download-center screen by inflating its layout into the shared welcome frame and
 * sizing the header bar from the recorded screen height. It wires a back button and an add button,
 * then hands the context, handler, list and frame to a DownloadTask that fills the list in the
 * background. showLoading and hideLoading post codes 1 and -1 to the handler instead of touching
 * the dialog, and the task is given that same handler.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.DownloadTask;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class DownloadCenterActivity extends Activity {

    Context context;
    private Button backButton;
    private ImageButton addButton;
    ListView paperList;
    ProgressDialog progressDialog;
    FrameLayout container;
    View view;

    // 设置一个Handler
    public Handler handler = new DownloadCenterHandler(this);

    /**
     * Exposes the same handler the task receives, for helper classes built with this activity.
     */
    public Handler getHandler() {
	return handler;
    }

    // 显示加载进度条
    public void showLoading() {
	Message message = handler.obtainMessage();
	message.what = 1;
	this.handler.sendMessage(message);
    }

    // 隐藏加载进度条
    public void hideLoading() {
	Message message = handler.obtainMessage();
	message.what = -1;
	this.handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.welcome_container);
	this.context = this;

	container = (FrameLayout) findViewById(R.id.welcomeFrame);

	// 该类Activity start时调用
	View view = View.inflate(context, R.layout.download_center, null);
	container.addView(view);

	// Header height example: on a 1280-pixel-high screen, 1280 × 0.093 = 119.04, which the int
	// cast truncates to 119 pixels.
	RelativeLayout r = (RelativeLayout) view
		.findViewById(R.id.dcTopLayout);
	r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));

	// 初始化头部
	this.backButton = (Button) r.findViewById(R.id.back);
	this.backButton.setVisibility(View.VISIBLE);
	this.backButton.setOnClickListener(new DownloadCenterCloseListener(this));
	((TextView) r.findViewById(R.id.serviceName)).setText(R.string.downloadCenter);

	this.addButton = (ImageButton) r.findViewById(R.id.right);
	this.addButton.setBackgroundResource(R.drawable.down_add_btn);
	this.addButton.setVisibility(View.VISIBLE);
	this.addButton.setOnClickListener(new DownloadPanelOpenListener(this));

	// 下载中心主体部位显示
	this.paperList = (ListView) view.findViewById(R.id.dcPaperList);

	// 开启一条线程进行异步请求
	new DownloadTask().execute(new Object[] { this.context, handler,
		this.paperList, container });
    }
}
