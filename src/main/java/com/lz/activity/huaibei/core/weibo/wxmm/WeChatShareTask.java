/*
 * Background task that sends a text message to WeChat, to the timeline or to a chat, through the
 * given IWXAPI. doInBackground reads its positional parameters, attaches a 150 by 150 JPEG
 * thumbnail when the inherited downloadImage yields an existing file, and returns whether sendReq
 * accepted the request. onPostExecute does nothing with that result.
 */
package com.lz.activity.huaibei.core.weibo.wxmm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lz.activity.huaibei.app.entry.download.ShareImageTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 分享到微信.
 * 参数依次为: context, 版面ID或图片地址, 分享文字(标题+链接), IWXAPI, 是否分享到朋友圈(否则发给好友), 摘要.
 * 有图片时取其缩略图一同发送.
 */
public class WeChatShareTask extends ShareImageTask {
	private static final int THUMB_SIZE = 150;

	@Override
	protected Object doInBackground(Object... params) {
		Context context = (Context) params[0];
		String text = (String) params[2];
		IWXAPI api = (IWXAPI) params[3];
		// params[4] must be a non-null Boolean; null would fail when unboxed.
		boolean timeline = ((Boolean) params[4]).booleanValue();
		String description = (String) params[5];

		WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
		// Title and body carry the same text.
		msg.title = text;
		msg.description = description;
		File image = downloadImage(context, params[1]);
		if (image != null && image.exists()) {
			msg.thumbData = thumbnail(image);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time makes the transaction id differ from one send to the next.
		req.transaction = "text" + System.currentTimeMillis();
		req.message = msg;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		return Boolean.valueOf(api.sendReq(req));
	}

	@Override
	protected void onPostExecute(Object result) {
	}

	private static byte[] thumbnail(File image) {
		Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
		// An undecodable file gives no thumbnail, and the message is still sent.
		if (bitmap == null) {
			return null;
		}
		// Scaled to exactly 150 by 150 whatever the aspect ratio, so a 300 by 150 image is
		// squeezed horizontally.
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}
}
