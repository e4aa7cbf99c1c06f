/*
 * Lists the region names passed in the "listname" extra under a "请选择" title, with a back button;
 * HotRegionItemClickListener handles row clicks. downloadFile shows the loading indicator and
 * starts a FileContentOpenThread for a row. openFile opens the file at a row in another app:
 * online it uses the remote path, otherwise the same file name in AppPaths.downloadDir, with a
 * MIME type built from fileTypes[1]. fileTypes and filePaths start as null and must be filled
 * before openFile is called.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;

/**
 * 广告服务中的“全部热点”的地区分类列表Activity
 * 
 */
public class AllHotRegionListActivity extends Activity {
	Context context;
	private TextView titleView = null;
	private Button backButton;
	private ImageButton rightButton;
	private ListView listView;
	ProgressDialog progressDialog;
	private Handler handler = new ProgressDialogHandler(this);
	Intent intent = null;
	/**
	 * openFile reads only index 1 of this array, as the MIME major type, so it must hold at least
	 * two entries.
	 */
	String[] fileTypes = null;
	String[] listNames = null;
	String[] filePaths = null;
	String hotStyle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_center);

		context = this;
		intent = getIntent();
		hotStyle = intent.getStringExtra("hotstyle");
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.dcTopLayout);
		// Requires the "listname" extra. ArrayAdapter turns the array into a list, so a null array
		// throws when the adapter is built.
		listNames = intent.getStringArrayExtra("listname");
		titleView = (TextView) topLayout.findViewById(R.id.serviceName);
		titleView.setText("请选择");
		backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new HotRegionFinishListener(this));
		rightButton = (ImageButton) topLayout.findViewById(R.id.right);
		rightButton.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.dcPaperList);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_list_item_1,
				listNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HotRegionItemClickListener(this));
	}

	/**
	 * 下载文件到本地
	 * 
	 * @param position
	 */
	void downloadFile(int position) {
		NetworkUtils.showLoading();
		new FileContentOpenThread(this, position).start();
	}

	/**
	 * 打开文件
	 * 
	 * @param position
	 */
	void openFile(int position) {
		// If the path has no '/', lastIndexOf returns -1 and the whole string becomes the file
		// name. For example, "a/b/c.pdf" gives "c.pdf".
		int index = filePaths[position].toString().lastIndexOf("/");
		String fileName = filePaths[position].toString().substring(index + 1);
		String filePath = "";
		// Online mode opens the remote path directly. Otherwise the local copy in downloadDir
		// with the same file name is used.
		if (NetworkProvider.getInstance().getMode() == NetworkMode.online) {
			filePath = filePaths[position].toString();
		} else {
			File file = new File(AppPaths.downloadDir, fileName);
			filePath = Uri.fromFile(file).toString();
		}
		Intent intent = new Intent("android.intent.action.VIEW");
		Uri data = Uri.parse(filePath);
		// "movies" is rewritten to "video" inside the array itself, so the change stays for later
		// calls.
		if (fileTypes[1].equals("movies")) {
			fileTypes[1] = "video";
		}
		intent.setDataAndType(data, fileTypes[1] + "/*");
		// If no installed app handles the VIEW intent for this type, startActivity throws an
		// ActivityNotFoundException.
		context.startActivity(intent);
	}
}
