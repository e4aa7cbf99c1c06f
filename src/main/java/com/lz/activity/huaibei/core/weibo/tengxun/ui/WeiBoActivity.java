package com.lz.activity.huaibei.core.weibo.tengxun.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ShareImageTask;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;
import com.lz.activity.huaibei.core.weibo.sina.net.WeiboRequester;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.SdkConfig;
import com.lz.activity.huaibei.core.weibo.tengxun.util.TextUtil;

/**
 * 分享到腾讯微博: 文字(extra "content")可编辑, 有版面/图片(extra "plateid")时附上图片.
 * 用SdkConfig中保存的ACCESS_TOKEN、OPEN_ID发表.
 */
public class WeiBoActivity extends Activity implements HandlerProvider {
	EditText contentEdit;
	String picturePath;
	private View imageLayout;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10: // ShareImageTask: 图片已保存
				picturePath = (String) msg.obj;
				imageLayout.setVisibility(View.VISIBLE);
				break;
			case 18:
				ToastUtils.show(WeiBoActivity.this, "分享成功");
				finish();
				break;
			case 19:
				ToastUtils.show(WeiBoActivity.this, R.string.loadServiceDatasError);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_weibo_write);
		((TextView) findViewById(R.id.serviceName)).setText("分享到腾讯微博");
		findViewById(R.id.checkbox).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		contentEdit = (EditText) findViewById(R.id.share_contentEt);
		contentEdit.setText(getIntent().getStringExtra("content"));
		imageLayout = findViewById(R.id.imagelayout);
		imageLayout.setVisibility(View.GONE);
		findViewById(R.id.share_picture_control).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				picturePath = null;
				imageLayout.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.sendweibo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
		String plateId = getIntent().getStringExtra("plateid");
		if (plateId != null && plateId.length() > 0) {
			new ShareImageTask().execute(this, plateId);
		}
	}

	final void send() {
		String token = SdkConfig.getValue(this, "ACCESS_TOKEN");
		if (TextUtil.isEmpty(token)) {
			ToastUtils.show(this, "腾讯账户不存在");
			return;
		}
		String text = contentEdit.getText().toString().trim();
		if (text.length() == 0) {
			contentEdit.setHint("分享内容不为空！");
			return;
		}
		final RequestParams params = new RequestParams();
		params.add("format", "json");
		params.add("content", text);
		params.add("access_token", token);
		params.add("openid", SdkConfig.getValue(this, "OPEN_ID"));
		params.add("oauth_version", "2.a");
		params.add("scope", "all");
		final String url;
		if (picturePath != null) {
			params.add("pic", picturePath);
			url = UrlConstants.tencentWeiboUrl + "/api/t/add_pic";
		} else {
			url = UrlConstants.tencentWeiboUrl + "/api/t/add";
		}
		new Thread() {
			@Override
			public void run() {
				try {
					WeiboRequester.openUrl(url, params, "POST");
					handler.sendEmptyMessage(18);
				} catch (RequestException e) {
					handler.sendEmptyMessage(19);
				}
			}
		}.start();
	}
}
