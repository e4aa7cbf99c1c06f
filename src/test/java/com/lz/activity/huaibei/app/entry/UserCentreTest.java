/*
 * Exercises the user centre against a local content server whose XML files live in a temporary
 * folder. Each test starts the server, points AppConfig at it, seeds a member where needed, drives
 * the screens by clicks, and reads the server's files back to check what was stored. Login results
 * are handed back to the centre by hand, and waits poll for toasts or screen state for up to 20
 * seconds.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import server.ContentServer;

/** The user centre from the home screen's button: log in, register, bind, log out, check in, member info, favourites. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A new server is started for every test in start and stopped in stop.
	 */
	ContentServer server;
	/**
	 * This is the server's data folder; the tests both seed its XML files and read them back.
	 */
	File data;

	@Before
	public void start() throws Exception {
		data = tmp.newFolder("data");
		server = ContentServer.start(data);
		// Must be set before any screen goes to the network, which is why it runs in the @Before
		// step.
		AppConfig.setBaseUrl(server.getBaseUrl());
	}

	@After
	public void stop() throws Exception {
		// Settling before the server stops lets pending requests finish against it.
		AppDriver.settle();
		server.stop();
	}

	String read(String name) throws Exception {
		File f = new File(data, name + ".xml");
		// A missing file reads as the empty string, which the register test uses to show that no
		// SMS was sent.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** A member the server knows (password kept as the server keeps it). */
	void member(String id, String name, String phone, String password) throws Exception {
		// The password is written as lower-case SHA-256 hex.
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		StringBuilder hex = new StringBuilder();
		for (byte b : md.digest(password.getBytes("UTF-8"))) {
			// Masking with 0xff stops a negative byte from sign-extending, so byte -1 prints as
			// "ff" and not as a longer value.
			hex.append(String.format("%02x", b & 0xff));
		}
		// Rewrites members.xml with this one member, replacing any earlier one. ArrivedDays starts
		// at 0, so a first check-in shows one day.
		Files.write(new File(data, "members.xml").toPath(), ("<members><Member><id>" + id + "</id><memName>" + name
				+ "</memName><realName>张三</realName><telPhone>" + phone + "</telPhone><email>a@b.cn</email><address></address>"
				+ "<ArrivedDays>0</ArrivedDays><password>" + hex + "</password></Member></members>").getBytes(StandardCharsets.UTF_8));
	}

	/** The last SMS code the server sent to that phone. */
	String smsCode(String phone) throws Exception {
		String sms = read("sms");
		// The last entry for the phone is used, so a resent code is read instead of the first one.
		int at = sms.lastIndexOf("<mobile>" + phone + "</mobile>");
		// 6 is the length of "<code>", so c points at the code's first character.
		int c = sms.indexOf("<code>", at) + 6;
		return sms.substring(c, sms.indexOf("</code>", c));
	}

	static void until(Callable<Boolean> c) throws Exception {
		AppDriver.until(c, 20000);
	}

	/**
	 * Matches any toast shown so far with that text, not only the latest one.
	 */
	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		};
	}

	SettingCenterActivity centre() throws Exception {
		Activity home = AppDriver.toHome();
		home.findViewById(R.id.setting).performClick();
		return (SettingCenterActivity) AppDriver.follow(home, 10000);
	}

	/** Logs in through the avatar and the login form, and hands the result back to the centre. */
	SettingCenterActivity loggedIn(String name, String password) throws Exception {
		SettingCenterActivity centre = centre();
		// The avatar opens the login screen for a user who is logged out.
		centre.findViewById(R.id.avatar).performClick();
		login(centre, (RegisterActivity) AppDriver.follow(centre, 10000), name, password);
		return centre;
	}

	void login(SettingCenterActivity centre, final RegisterActivity login, String name, String password) throws Exception {
		login.usernameField.setText(name);
		login.passwordField.setText(password);
		login.findViewById(R.id.login_bt).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The login screen finishing is the sign that the server has answered and the
				// result is set.
				return login.isFinishing();
			}
		});
		// Passes the login screen's result intent to the centre by hand, as if it were returning
		// from a RegisterActivity request; onResume then makes the centre redraw the member.
		shadowOf(centre).receiveResult(new Intent(centre, RegisterActivity.class), Activity.RESULT_OK, shadowOf(login).getResultIntent());
		centre.onResume();
	}

	@Test
	public void loginShowsTheMemberAndWrongPasswordIsRefused() throws Exception {
		member("7", "zhang", "13900000001", "secret1");
		SettingCenterActivity centre = centre();
		// Before any login, the centre shows its log-in prompt in place of a name.
		assertEquals("点击头像登录", ((TextView) centre.findViewById(R.id.member_name)).getText().toString());
		centre.findViewById(R.id.avatar).performClick();
		final RegisterActivity login = (RegisterActivity) AppDriver.follow(centre, 10000);
		login.usernameField.setText("zhang");
		login.passwordField.setText("wrong!!");
		login.findViewById(R.id.login_bt).performClick();
		until(toast("用户名或密码错误"));
		// A refused login keeps the screen open and stores no login flag.
		assertFalse(login.isFinishing());
		assertFalse(PrefUtil.getBoolean(login, "isUserLogin", false));

		login(centre, login, "zhang", "secret1");
		// The centre shows the member's real name, not the login name.
		assertEquals("张三", ((TextView) centre.findViewById(R.id.member_name)).getText().toString());
		assertEquals("7", PrefUtil.getString(centre, "PersonCenter_Member_Id"));
		assertEquals("13900000001", PersonCenterMemberDao.getInstance().findById("7").telPhone);
	}

	@Test
	public void aLoginTheServerCannotAnswerClosesTheDialogAndSaysSo() throws Exception {
		SettingCenterActivity centre = centre();
		centre.findViewById(R.id.avatar).performClick();
		final RegisterActivity login = (RegisterActivity) AppDriver.follow(centre, 10000);
		// The server is stopped only after the login screen is open, so the failure comes from the
		// login request itself.
		server.stop();
		login.usernameField.setText("zhang");
		login.passwordField.setText("secret1");
		login.findViewById(R.id.login_bt).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// On failure the screen finishes, hides its progress dialog and shows the no-data message.
		assertFalse(login.progressDialog.isShowing());
		assertEquals(login.getString(R.string.noDatasError), ShadowToast.getTextOfLatestToast());
		assertFalse(PrefUtil.getBoolean(login, "isUserLogin", false));
	}

	@Test
	public void memberWithoutPhoneBindsOneBySmsCode() throws Exception {
		// An empty phone makes the login raise the binding dialog instead of finishing.
		member("8", "li", "", "secret2");
		SettingCenterActivity centre = centre();
		centre.findViewById(R.id.avatar).performClick();
		final RegisterActivity login = (RegisterActivity) AppDriver.follow(centre, 10000);
		login.usernameField.setText("li");
		login.passwordField.setText("secret2");
		login.findViewById(R.id.login_bt).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return login.dialog != null && login.dialog.isShowing();
			}
		});
		// The dialog's tip names the user being bound.
		assertTrue(((TextView) login.bindView.findViewById(R.id.tvTip)).getText().toString().contains("li"));
		((EditText) login.bindView.findViewById(R.id.phone_et)).setText("13900000002");
		// The code entered next is taken from the server's sms file, which is written when this
		// button is pressed.
		login.bindView.findViewById(R.id.number_btn).performClick();
		until(toast("验证码已发送"));
		((EditText) login.bindView.findViewById(R.id.number_et)).setText(smsCode("13900000002"));
		login.bindView.findViewById(R.id.bind_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return !login.dialog.isShowing();
			}
		});
		// The bind is checked in the server's own member file.
		assertTrue(read("members").contains("<telPhone>13900000002</telPhone>"));
	}

	@Test
	public void registerWithSmsCodeAndRefusals() throws Exception {
		final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A three-digit phone is refused on the device: the toast appears at once and the sms file
		// stays absent.
		reg.phoneEdit.setText("123");
		reg.findViewById(R.id.reg_code_btn).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("", read("sms"));

		reg.phoneEdit.setText("13900000003");
		reg.findViewById(R.id.reg_code_btn).performClick();
		until(toast("验证码已发送"));
		reg.codeEdit.setText(smsCode("13900000003"));
		reg.realNameEdit.setText("周敏");
		reg.userNameEdit.setText("wangwu");
		reg.emailEdit.setText("w@x.cn");
		reg.passwordEdit.setText("pass123");
		reg.findViewById(R.id.reg_submit).performClick();
		// With the protocol box unchecked, the form is refused before the email is checked.
		assertEquals("请遵守服务协议", ShadowToast.getTextOfLatestToast());
		reg.emailEdit.setText("not-an-email");
		((CheckBox) reg.findViewById(R.id.reg_protocol_cb)).setChecked(true);
		reg.findViewById(R.id.reg_submit).performClick();
		// With the box checked, a malformed email is refused next.
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());

		reg.emailEdit.setText("w@x.cn");
		reg.findViewById(R.id.reg_submit).performClick();
		until(toast("注册成功"));
		assertTrue(read("members").contains("<telPhone>13900000003</telPhone>"));
		assertTrue(read("members").contains("<realName>周敏</realName>"));
		// The user name is stored as the member's nickName.
		assertTrue(read("members").contains("<nickName>wangwu</nickName>"));
	}

	@Test
	public void logoutAfterConfirmation() throws Exception {
		member("9", "zhao", "13900000004", "secret4");
		SettingCenterActivity centre = loggedIn("zhao", "secret4");
		centre.findViewById(R.id.logout_bt).performClick();
		// Confirms the logout dialog.
		AppDriver.tap(AlertDialog.BUTTON_POSITIVE);
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(PrefUtil.getBoolean(centre, "isUserLogin", false));
		// The centre goes back to its log-in prompt.
		assertEquals("点击头像登录", ((TextView) centre.findViewById(R.id.member_name)).getText().toString());
	}

	@Test
	public void checkInShowsDaysAndSecondTimeSaysSo() throws Exception {
		member("10", "qian", "13900000005", "secret5");
		final SettingCenterActivity centre = loggedIn("qian", "secret5");
		centre.findViewById(R.id.sign_in).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The server's ArrivedDays of 0 becomes one day after the first check-in.
				return "已连续签到:1天".equals(((TextView) centre.findViewById(R.id.situation)).getText().toString());
			}
		});
		assertEquals("已签到", ((TextView) centre.findViewById(R.id.sign_in)).getText().toString());
		centre.findViewById(R.id.sign_in).performClick();
		// The second tap is answered on the device: its toast is there straight after the click,
		// and after settling the longer message never shows.
		assertTrue(ShadowToast.showedToast("今天已经签到"));
		AppDriver.settle();
		assertFalse(ShadowToast.showedToast("今天已经签到过了"));
	}

	@Test
	public void memberInfoEditsAddressAndPasswordChecksTheOldOne() throws Exception {
		member("11", "sun", "13900000006", "secret6");
		SettingCenterActivity centre = loggedIn("sun", "secret6");
		centre.findViewById(R.id.member_info).performClick();
		final PersonCenter_AdminManagerActivity info = (PersonCenter_AdminManagerActivity) AppDriver.follow(centre, 10000);
		// Idling lets the info screen load before its phone field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("13900000006", info.phoneView.getText().toString());

		info.addressRow.performClick();
		// Opens the address editor.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) info.findViewById(R.id.edit_text)).setText("淮北路1号");
		info.rightButton.performClick();
		until(toast("修改成功"));
		assertEquals("淮北路1号", PersonCenterMemberDao.getInstance().findById("11").address);
		// The new address is stored both in the local member record and on the server.
		assertTrue(read("members").contains("淮北路1号"));

		info.passwordRow.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) info.findViewById(R.id.edit_text)).setText("badold1");
		((EditText) info.findViewById(R.id.et_newPwd)).setText("newpass1");
		((EditText) info.findViewById(R.id.et_confirmPwd)).setText("newpass1");
		info.rightButton.performClick();
		// A wrong old password is refused and the screen stays open.
		until(toast("原密码错误"));
		assertFalse(info.isFinishing());
		((EditText) info.findViewById(R.id.edit_text)).setText("secret6");
		info.rightButton.performClick();
		until(toast("密码修改成功"));
		assertTrue(info.isFinishing());
		// Because the default is true, this passes only if the flag was written as false; the user
		// must then log in again.
		assertFalse(PrefUtil.getBoolean(info, "isUserLogin", true));
		assertEquals(RegisterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberInfoSurvivesRecreationWithAnEditorOpen() throws Exception {
		member("12", "zhou", "13900000007", "secret7");
		SettingCenterActivity centre = loggedIn("zhou", "secret7");
		centre.findViewById(R.id.member_info).performClick();
		// Building the screen through a controller from the started intent is what makes recreate
		// possible below.
		ActivityController<PersonCenter_AdminManagerActivity> screen = Robolectric
				.buildActivity(PersonCenter_AdminManagerActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
		screen.get().addressRow.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// rotation: the system rebuilds the screen with the editor attached
		PersonCenter_AdminManagerActivity info = screen.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) info.findViewById(R.id.edit_text)).setText("相山路2号");
		info.rightButton.performClick();
		until(toast("修改成功"));
		assertEquals("相山路2号", PersonCenterMemberDao.getInstance().findById("12").address);
	}

	@Test
	public void favouritesListOpenAndDelete() throws Exception {
		// The favourite is stored before the centre opens, so the list shows it.
		FavouriteDao.getInstance().saveFavourite(new FavouriteBean(0, "art1", "收藏的文章", "", "摘要", "内容", "2024-01-01", "/a/1.html"));
		SettingCenterActivity centre = centre();
		centre.findViewById(R.id.my_favourite).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) centre.findViewById(R.id.favourite_lv);
		// Measuring and laying out give the list real child views to click.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("收藏的文章", ((FavouriteBean) list.getAdapter().getItem(0)).getTitle());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(centre).getNextStartedActivity();
		// The opened screen is told that it came from the favourites list.
		assertEquals("favourite", open.getStringExtra("wherece"));

		// The row's delete icon marks it; the right button then asks to delete, and confirming
		// removes it.
		list.getChildAt(0).findViewById(R.id.delimg).performClick();
		centre.findViewById(R.id.right).performClick();
		AppDriver.tap(AlertDialog.BUTTON_POSITIVE);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, FavouriteDao.getInstance().getAllFavourites().size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void favouritesPanelHidesTheCentre() throws Exception {
		SettingCenterActivity centre = centre();
		// The favourite is saved after the centre is open; only the drawing is checked here.
		FavouriteDao.getInstance().saveFavourite(new FavouriteBean(0, "art1", "收藏的文章", "", "摘要", "内容", "2024-01-01", "/a/1.html"));
		View more = centre.findViewById(R.id.more_entry);
		centre.findViewById(R.id.my_favourite).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		File png = tmp.newFile("favourites.png");
		// NATIVE graphics mode makes the screenshot hold real pixels.
		AppDriver.screenshot(centre, png);
		// the centre's "更多" row lies under the list's empty part: none of it shows through
		Bitmap shown = BitmapFactory.decodeFile(png.getPath());
		int[] at = new int[2];
		more.getLocationInWindow(at);
		for (int y = at[1]; y < at[1] + more.getHeight(); y++) {
			for (int x = at[0]; x < at[0] + more.getWidth(); x++) {
				// Every pixel of the more row's area must equal its top-left pixel, one flat
				// colour, so no part of the row shows through.
				assertEquals(shown.getPixel(at[0], at[1]), shown.getPixel(x, y));
			}
		}
	}
}
