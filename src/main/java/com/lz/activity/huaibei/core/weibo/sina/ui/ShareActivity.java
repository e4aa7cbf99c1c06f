/*
 * Share page: shows editable text from the intent, can attach a picture prepared by
 * ShareImageTask, and on send posts a text or picture status through StatusApi. Results return as
 * messages to handler: 10 carries the saved picture path, 18 means sent, 19 means failed. When no
 * valid token is stored, send starts authorization instead, and ShareAuthListener calls send again
 * once a token is saved.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ShareImageTask;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.request.StatusApi;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.sdk.WeiboClient;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;

/**
 * 分享到新浪微博: 文字(extra "com.weibo.android.content")可编辑, 有版面/图片(extra "plateid")时附上图片.
 * 腾讯微博的分享页(WeiBoActivity)沿用此页, 只换标题、文字来源与发表.
 */
public class ShareActivity extends Activity implements HandlerProvider {
	protected EditText contentEdit;
	protected String picturePath;
	private View imageLayout;

	protected final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This case both records the path and shows the picture row, and the row's close
			// button undoes both, so the row and picturePath change together.
			case 10: // ShareImageTask: 图片已保存
				picturePath = (String) msg.obj;
				imageLayout.setVisibility(View.VISIBLE);
				break;
			case 18:
				ToastUtils.show(ShareActivity.this, "分享成功");
				finish();
				break;
			case 19:
				ToastUtils.show(ShareActivity.this, R.string.loadServiceDatasError);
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
		((TextView) findViewById(R.id.serviceName)).setText("分享到新浪微博");
		findViewById(R.id.checkbox).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		contentEdit = (EditText) findViewById(R.id.share_contentEt);
		contentEdit.setText(getIntent().getStringExtra("com.weibo.android.content"));
		imageLayout = findViewById(R.id.imagelayout);
		imageLayout.setVisibility(View.GONE);
		((ImageView) findViewById(R.id.share_picture_control)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				picturePath = null;
				imageLayout.setVisibility(View.GONE);
			}
		});
		((Button) findViewById(R.id.sendweibo)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
		String plateId = getIntent().getStringExtra("plateid");
		if (plateId != null && plateId.length() > 0) {
			// Only a non-empty plateid starts the picture task; without one, the share is text
			// only.
			new ShareImageTask().execute(this, plateId);
		}
	}

	protected void send() {
		// The token is read again from TokenStore on every send and written to the shared
		// WeiboBrowseActivity.accessToken, which the other Weibo tasks also read.
		WeiboBrowseActivity.accessToken = TokenStore.read(this);
		if (!WeiboBrowseActivity.accessToken.isValid()) {
			// Nothing is sent on this path; ShareAuthListener saves the new token and then calls
			// send again.
			WeiboClient.getInstance("YOUR_APP_KEY", "http://www.app.example").authorize(this, new ShareAuthListener(this));
			return;
		}
		String text = contentEdit.getText().toString().trim();
		// The text is trimmed first, so input made only of whitespace counts as empty and only
		// sets a hint.
		if (text.length() == 0) {
			contentEdit.setHint("分享内容不为空！");
			return;
		}
		// The callbacks only send messages and leave the toast and finish to the handler's thread.
		RequestListener listener = new RequestListener() {
			public void onComplete(String response) {
				handler.sendEmptyMessage(18);
			}

			public void onError(RequestException e) {
				handler.sendEmptyMessage(19);
			}
		};
		StatusApi api = new StatusApi(WeiboBrowseActivity.accessToken);
		// A picture path selects uploadStatus with that file; otherwise updateStatus posts the
		// text alone.
		if (picturePath != null) {
			api.uploadStatus(text, picturePath, null, null, listener);
		} else {
			api.updateStatus(text, null, null, listener);
		}
	}
}
