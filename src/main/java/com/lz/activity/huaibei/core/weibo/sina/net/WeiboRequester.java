/*
 * Sends Weibo HTTP requests. request runs openUrl on a new thread for each call and passes the
 * body to onComplete, or the RequestException to onError, both on that thread. openUrl chooses the
 * wire format from the method and the parameters, turns any non-200 status or I/O failure into a
 * RequestException, and always disconnects.
 */
package com.lz.activity.huaibei.core.weibo.sina.net;

import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程中发送微博请求, 结果交给RequestListener.
 */
public class WeiboRequester {
	/**
	 * Multipart separator; the same value goes into the Content-Type header and between the parts,
	 * so both uses change together.
	 */
	private static final String BOUNDARY = "7cd4a6d158c";

	public static void request(final String url, final RequestParams params, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					String response = openUrl(url, params, httpMethod);
					if (listener != null) {
						listener.onComplete(response);
					}
				} catch (RequestException e) {
					if (listener != null) {
						listener.onError(e);
					}
				}
			}
		}.start();
	}

	/**
	 * 同步发送请求. GET参数写在地址中; POST参数写在请求体中, 带图片("pic"为文件路径)时用multipart.
	 */
	public static String openUrl(String url, RequestParams params, String httpMethod) throws RequestException {
		HttpURLConnection conn = null;
		try {
			// Only the exact string "GET" is sent as GET; any other method value, null included,
			// takes the POST branch.
			if ("GET".equals(httpMethod)) {
				String query = params.encode();
				// The '?' is added only for a non-empty query, so a call whose parameters are all
				// null requests the bare URL.
				conn = (HttpURLConnection) new URL(query.length() > 0 ? url + "?" + query : url).openConnection();
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				String pic = params.getValue("pic");
				// Multipart is used only when the pic value names an existing file; otherwise pic,
				// if present, is sent as an ordinary form field.
				if (pic != null && new File(pic).exists()) {
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					OutputStream out = conn.getOutputStream();
					writeMultipart(out, params, pic);
					out.close();
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(params.encode().getBytes("UTF-8"));
					out.close();
				}
			}
			int code = conn.getResponseCode();
			// Error bodies come from getErrorStream, which may be null, and the body is then
			// empty.
			InputStream in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
			String body = in == null ? "" : read(in);
			if (code != 200) {
				// The server's error body becomes the exception message, and the HTTP status is
				// kept as its status code.
				throw new RequestException(body, code);
			}
			return body;
		} catch (IOException e) {
			// I/O failures have no status, so the code stays -1; String.valueOf turns a null
			// message into the text "null".
			throw new RequestException(String.valueOf(e.getMessage()));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writeMultipart(OutputStream out, RequestParams params, String pic) throws IOException {
		for (int i = 0; i < params.size(); i++) {
			// The pic entry is written last as a file part, and null values are skipped just as in
			// encode.
			if (params.getKey(i).equals("pic") || params.getValue(i) == null) {
				continue;
			}
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + params.getKey(i)
					+ "\"\r\n\r\n" + params.getValue(i) + "\r\n").getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\""
				+ new File(pic).getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(pic);
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The leading CRLF ends the file data, and the boundary with trailing dashes ends the
		// body.
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads to the end of the stream and decodes all the bytes as UTF-8 at once, so a
		// multi-byte character split across two buffers still decodes correctly.
		while ((n = in.read(buffer)) > 0) {
			bos.write(buffer, 0, n);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
