/*
 * Runs the welcome screen's UI work on the main thread, keyed by message.what. It shows or hides
 * the loading and auth dialogs, toggles a popup, swaps the main view with a cover view, and
 * handles a payment result string. Cases 7 and 9 break out of the switch, so they make the main
 * view visible and the cover invisible; every other case returns first. Any Exception or Error is
 * printed and swallowed so the handler keeps running.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.net.pull.PullWorker;
import com.lz.activity.huaibei.core.net.refresh.RefreshWorker;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.pay.alipay.AlertHelper;
import com.lz.activity.huaibei.core.pay.alipay.ResultChecker;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity welcomeactivity) {
		this.activity = welcomeactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			switch (message.what) {

			case 1:
				// Creates the loading dialog on first use, shows it again if it exists but is
				// hidden, and leaves a showing one alone.
				if (activity.loadingDialog == null || activity.loadingDialog.isShowing() == true) {
					if (activity.loadingDialog == null) {
						activity.loadingDialog = NetworkUtils
								.showProgressDialogRes(activity.context, R.string.tip,
										R.string.loading);
					}
				} else {
					activity.loadingDialog.show();
				}
				return;
			case 3:
				NetworkUtils.dismissDialog(
						activity.authDialog,
						activity.context);
				return;

			case 2:
				// Same create-or-reshow rule for the non-cancelable auth dialog.
				if (activity.authDialog == null || activity.authDialog.isShowing() == true) {
					if (activity.authDialog == null) {
						activity.authDialog = NetworkUtils
								.showProgressDialogText(activity.context, "提示",
										"阅读权限认证中...", false, false);
					}
				} else {
					activity.authDialog.show();
				}
				return;
			case 6: {
				
				RefreshWorker.stopAll();// 停控件刷新线程
				PullWorker.stopAll(); // 停控件拉取线程

				String strRet = (String) message.obj;
				Logger.d("strRet : " + strRet);

				// Cuts the memo out from between the two markers; for example,
				// "status={x};memo={ok};result={y}" gives "ok". A string missing either marker
				// makes substring throw, and the outer catch logs it. The memo is the fallback
				// alert text if the checks below throw.
				int m = strRet.indexOf("memo={");
				int n = strRet.indexOf("};result=");
				String memo = strRet.substring(m + "memo={".length(), n);
				try {

					ResultChecker ret = new ResultChecker(
							strRet);

					// A checkSign result of 1 shows the sign-failure alert and stops before any
					// permission is granted.
					if (ret.checkSign() == 1) {
						AlertHelper.showAlert((Activity) activity.context, "提示",
								activity.getResources().getString(
										R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
						return;
					}
					if (ret.isPayOk()) {
						memo = "付款成功！";
						AlertHelper.showAlert(
								(Activity) activity.context, "提示",
								memo, R.drawable.infoicon);

						// 添加阅读权限
						System.setProperty(
								"dzzqRead",
								PermissionState
										.encode(PermissionState.loginHasPermission));

						String source = System.getProperty("AlipaySign");
						if (source != null && source.equals("dzzqb")) {
							new SignReportThread(this).start();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertHelper
							.showAlert((Activity) activity.context, "提示", memo,
									R.drawable.infoicon);
				}

			}

				return;


			case 8: {
				if ((activity.popupWindow != null)
						&& (activity.popupWindow.isShowing())) {
					activity.popupWindow.dismiss();
				}
				return;
			}

			case 7: {
				if ((activity.popupWindow != null)
						&& (!activity.popupWindow.isShowing())) {
					// Gravity 80 is bottom. The popup sits above the bottom edge by 12% of screen
					// height, for example 230 px on a 1920 px screen.
					activity.popupWindow.showAtLocation(
							activity.rootView, 80,
							0,
							(int) (0.12 * ScreenMetrics.getInstance().getScreenHeight()));
				} else if ((activity.popupWindow != null)
						&& (activity.popupWindow.isShowing())) {
					activity.popupWindow.dismiss();
				}
				break;
			}

			case 9:
				break;

			default:
				return;

			case -1:
				NetworkUtils.dismissDialog(
						activity.loadingDialog,
						activity.context);
				return;

			case 10: {
				activity.mainView.setVisibility(View.INVISIBLE);
				activity.coverView.setVisibility(View.VISIBLE);
				return;
			}

			}

			activity.mainView.setVisibility(View.VISIBLE);
			activity.coverView.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

}
