/*
 * Exercises the e-paper tab through PaperData, which creates a data folder served by a local
 * server. Tests that expect the paid-page refusal build it with 1, and the others with 0. Tests
 * reach home with AppDriver, open the tab's first paper, and use PaperData.until to poll for
 * asynchronous results: web view URLs, dialogs, started activities and toasts. Page regions and
 * article taps are simulated by calling the web view's "demo" JavaScript interface through
 * reflection. The static helpers chain together: open waits for page 01, tap returns whichever new
 * dialog or activity intent appears, viewOriginal goes from an article to its original page, and
 * login with readerLogin goes through the user centre.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.ProductListItem;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.fragment.NewsTabPagesTest;
import com.lz.activity.huaibei.app.entry.view.ContentScrollViewGroup;
import com.lz.activity.huaibei.app.entry.view.MyWebView;
import com.lz.activity.huaibei.app.entry.widget.SearchResultView;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.PaperData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** E-paper tab: the paper list from the server (kept in the DB), opening a paper, the paid-page refusal, pickers, the original page. */
@RunWith(RobolectricTestRunner.class)
public class EPaperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Every test must assign this first, because tearDown stops data.server.
	 */
	PaperData data;

	@After
	public void tearDown() throws Exception {
		// settle runs while the server is still up; only after it does the server stop.
		AppDriver.settle();
		data.server.stop();
		// a login lasts for the process
		System.clearProperty("wendaoUsername");
	}

	@Test
	public void listsPapersFromTheServerAndKeepsThem() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		// The paper tab is a LinearLayout whose children are ProductListItem rows, one per paper.
		LinearLayout list = PaperData.paperTab(AppDriver.toHome());
		ProductListItem item = (ProductListItem) list.getChildAt(0);
		assertEquals("淮北日报", ((TextView) item.findViewById(R.id.newspaper_title)).getText().toString());
		assertEquals("更新至:2026-12-01", ((TextView) item.findViewById(R.id.newspaper_date)).getText().toString());
		Paper p = new Paper();
		p.setId(1);
		// A Paper carrying only id 1 is used as the lookup key; finding the name in the DAO shows
		// the list was stored and not just shown.
		assertEquals("淮北日报", PaperDao.getInstance().findPaper(p).getName());
	}

	@Test
	public void aNewUserOpensAPapersFirstPage() throws Exception {
		// a device the app never ran on: no settings until the user accepts the agreement
		data = new PaperData(tmp.newFolder("data"), 0);
		AppDriver.networkUp();
		Activity boot = AppDriver.launch();
		AppDriver.tap(DialogInterface.BUTTON_POSITIVE);
		AppDriver.tap(DialogInterface.BUTTON_NEGATIVE);
		// open is called on the activity that follow reached from boot, so the paper tab has to
		// work right after first-run setup.
		ContentDisplyer d = open(AppDriver.follow(boot, 60000));
		assertEquals("01 要闻", d.getName().getText().toString());
	}

	@Test
	public void opensTheLatestIssueAndRefusesAPaidPageWithoutLogin() throws Exception {
		// The 1 flag gives the paid paper, whose second page needs a login.
		data = new PaperData(tmp.newFolder("data"), 1);
		Activity home = AppDriver.toHome();
		PaperData.paperTab(home).getChildAt(0).performClick();
		final View root = home.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
				// Before the first load there is no displayer or no URL, so the condition stays
				// false instead of throwing.
				String url = d == null ? null : shadowOf(d.getWebView()).getLastLoadedUrl();
				return url != null && url.endsWith("01.htm");
			}
		});
		ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
		assertEquals("01 要闻", d.getName().getText().toString());
		assertEquals("第3期", d.getVersion().getText().toString());
		assertEquals("2", d.getTotalPage().getText().toString());

		// The refusal leaves everything as it was: the toast appears, the seek bar stays at 0 and
		// the web view is still on 01.htm.
		d.nextPage();
		assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, d.getSeekBar().getProgress());
		assertTrue(shadowOf(d.getWebView()).getLastLoadedUrl().endsWith("01.htm"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aRegionTapOpensItsArticleInPages() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String text = "";
		// 60 paragraphs make the article long enough for more than one page; the wait below
		// expects more than one child in the scroll view.
		for (int i = 0; i < 60; i++) {
			text += "<p>淮北市今日召开会议，部署今冬明春的各项工作，第" + i + "段。</p>";
		}
		data.write("files/assoc/a7.txt", text);
		// Region 7 is of type text and has one content, "会议.txt", at an absolute URL on the test
		// server. The title asserted later is this name without ".txt".
		data.write("regions.xml", "<x><region><region_id>7</region_id><associateType>text</associateType><associateContents>"
				+ "<associateContent><associateContent_id>1</associateContent_id><associateContent_name>会议.txt</associateContent_name>"
				+ "<associateContent_path>" + data.server.getBaseUrl() + "/assoc/a7.txt</associateContent_path></associateContent>"
				+ "</associateContents></region></x>");
		final Activity home = AppDriver.toHome();
		PaperData.paperTab(home).getChildAt(0).performClick();
		final View root = home.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
				// A non-null URL means the displayer has a page loaded, so its JavaScript
				// interface is in place.
				return d != null && d.getUrl() != null;
			}
		});
		// the page's script calls the app's "demo" interface with the tapped region's id
		Object demo = shadowOf(PaperData.find(root, ContentDisplyer.class).getWebView()).getJavascriptInterface("demo");
		Method tap = demo.getClass().getMethod("clickGetHotId", String.class);
		// getMethod finds only public methods; setAccessible also lets the call through when the
		// interface's class itself is not public.
		tap.setAccessible(true);
		tap.invoke(demo, "7");
		// A one-element array lets the anonymous Callable hand the intent back to the test.
		final Intent[] next = new Intent[1];
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(home).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals("会议", next[0].getStringExtra("title"));
		// Robolectric only records started activities, so the article screen is built by hand from
		// the recorded intent.
		final ContentActivity article = Robolectric.buildActivity(ContentActivity.class, next[0]).setup().get();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return article.scrollView.getChildCount() > 1;
			}
		});
		assertEquals("会议", article.titleView.getText().toString());
		assertTrue(((TextView) article.scrollView.getChildAt(1)).getText().toString().contains("淮北市今日召开会议"));
	}

	/**
	 * files holds name and path pairs, so i steps by 2 and an odd count would fail at files[i+1].
	 * The content ids become 0, 2 and so on, and every region gets the same title.
	 */
	static String region(int id, String type, String... files) {
		String s = "<region><region_id>" + id + "</region_id><region_title>图集</region_title><associateType>" + type
				+ "</associateType><associateContents>";
		for (int i = 0; i < files.length; i += 2) {
			s += "<associateContent><associateContent_id>" + i + "</associateContent_id><associateContent_name>" + files[i]
					+ "</associateContent_name><associateContent_path>" + files[i + 1] + "</associateContent_path></associateContent>";
		}
		return s + "</associateContents></region>";
	}

	static Object tap(Activity home, Object demo, String id) throws Exception {
		// The dialog shown before the tap is captured so that only a different, newly showing
		// dialog counts as the result.
		final Dialog before = ShadowDialog.getLatestDialog();
		final Activity a = home;
		final Object[] seen = new Object[1];
		Method m = demo.getClass().getMethod("clickGetHotId", String.class);
		m.setAccessible(true);
		m.invoke(demo, id);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// A new showing dialog takes precedence; otherwise the next started intent is
				// used. The caller casts the result to Dialog or Intent according to the region
				// type it expects.
				seen[0] = d != before && d != null && d.isShowing() ? d : shadowOf(a).getNextStartedActivity();
				return seen[0] != null;
			}
		});
		return seen[0];
	}

	@Test
	public void regionTapsOpenAListImagesMediaAndLinks() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String b = data.server.getBaseUrl();
		data.write("files/assoc/a8.txt", "<p>甲</p>");
		data.write("files/assoc/b8.txt", "<p>乙</p>");
		// Region 8 is a corpus of two texts, 9 an image, 10 a movie, and 11 a shade link whose
		// content holds two addresses separated by ";".
		data.write("regions.xml", "<x>" + region(8, "corpus", "甲.txt", b + "/assoc/a8.txt", "乙.txt", b + "/assoc/b8.txt")
				+ region(9, "image", "图.png", b + "/img/7.png") + region(10, "movies", "片.mp4", b + "/media/v.mp4")
				+ "<region><region_id>11</region_id><shadeContent><shadeContent_type>link</shadeContent_type>"
				+ "<shadeContent_content>a.cn;http://b.cn</shadeContent_content></shadeContent></region></x>");
		Activity home = AppDriver.toHome();
		Object demo = shadowOf(open(home).getWebView()).getJavascriptInterface("demo");
		Intent list = (Intent) tap(home, demo, "8");
		assertEquals(AllHotRegionListActivity.class.getName(), list.getComponent().getClassName());
		// The list names are the content names without their ".txt" suffix.
		assertArrayEquals(new String[] { "甲", "乙" }, list.getStringArrayExtra("listname"));
		Dialog images = (Dialog) tap(home, demo, "9");
		assertEquals(1, PaperData.find(images.getWindow().getDecorView(), ContentScrollViewGroup.class).getChildCount());
		// Dismissing the dialog keeps it from counting as showing during the next tap.
		images.dismiss();
		Intent media = (Intent) tap(home, demo, "10");
		assertEquals(Intent.ACTION_VIEW, media.getAction());
		assertEquals("video/*", media.getType());
		assertEquals(b + "/media/v.mp4", media.getDataString());
		AlertDialog links = (AlertDialog) tap(home, demo, "11");
		assertArrayEquals(new CharSequence[] { "http://a.cn", "http://b.cn" }, shadowOf(links).getItems());
		shadowOf(links).clickOnItem(1);
		assertEquals("http://b.cn", shadowOf(home).getNextStartedActivity().getDataString());
		links = (AlertDialog) tap(home, demo, "www.c.cn");
		assertArrayEquals(new CharSequence[] { "http://www.c.cn" }, shadowOf(links).getItems());
	}

	/** Opens the paper from the tab; returns its page view once its first page is loaded. */
	static ContentDisplyer open(Activity home) throws Exception {
		// There are two waits: first for the ContentDisplyer to appear in the decor view, then for
		// its web view to load page 01.
		PaperData.paperTab(home).getChildAt(0).performClick();
		final View root = home.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return PaperData.find(root, ContentDisplyer.class) != null;
			}
		});
		ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
		waitFor(d, "01.htm");
		return d;
	}

	static void waitFor(final ContentDisplyer d, final String page) throws Exception {
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(d.getWebView()).getLastLoadedUrl();
				// The match is on the URL suffix, so callers pass "4/01.htm" or "2/01.htm" to tell
				// an issue's page from issue 3's page at the same position.
				return url != null && url.endsWith(page);
			}
		});
	}

	@Test
	public void thePageListOpensTheChosenPage() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		ContentDisplyer d = open(AppDriver.toHome());
		d.getName().performClick();
		// Tapping the page name opens a dialog listing the two pages; position 1 is the second
		// page.
		ListView pages = PaperData.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(2, pages.getAdapter().getCount());
		shadowOf(pages).performItemClick(1);
		waitFor(d, "02.htm");
		assertEquals("02 要闻", d.getName().getText().toString());
	}

	@Test
	public void theIssueListOpensAnotherIssuesPages() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String home = new String(Files.readAllBytes(new File(data.dir, "secondhome.xml").toPath()), "UTF-8");
		// Adds issue 4 to the issue list in secondhome.xml.
		data.write("secondhome.xml", home.replace("</volumels>",
				"<volumel><id>4</id><name>第4期</name><publishDate>2026-12-02</publishDate></volumel></volumels>"));
		// Issue 4's plates are a copy of the original home with the volume id and "/3/" path
		// switched to 4 and the opening <x> removed. Replacing the closing </x> with this copy
		// gives one <x> that holds both issues.
		String four = home.replace("volumelId=\"3\"", "volumelId=\"4\"").replace("/3/", "/4/").replace("<x>", "");
		data.write("plates.xml", home.replace("</x>", four));
		// Only issue 4's first page is zipped, together with an empty region list; that is the
		// only page this test loads.
		data.zip("files/pages/1/4/01.htm.zip", "01.htm", "<html><body>issue four</body></html>", "01.xml", "<regions/>");
		ContentDisplyer d = open(AppDriver.toHome());
		d.getVersion().performClick();
		ListView issues = PaperData.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(2, issues.getAdapter().getCount());
		shadowOf(issues).performItemClick(1);
		waitFor(d, "4/01.htm");
		assertEquals("第4期", d.getVersion().getText().toString());
	}

	@Test
	public void anArticleShowsItsOriginalPage() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		Activity home = AppDriver.toHome();
		ContentDisplyer d = open(home);
		// The reader moves to page 02 first, so the original page must open at 02, which is seek
		// bar progress 1.
		d.nextPage();
		waitFor(d, "02.htm");
		DisplayActivity original = viewOriginal(home, d);
		waitFor(original.contentDisplayer, "02.htm");
		assertEquals(1, original.contentDisplayer.getSeekBar().getProgress());
	}

	@Test
	public void aPushedPaperNoticeOpensThePaperBehindItsRightsGate() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 1);
		// the notice's tap in a process where the start never ran (no module registered, the e-paper tab
		// never opened): page 02 of the paid paper
		Object started = ServiceLocator.getInstance().get(AccountService.class);
		if (started != null) {
			ServiceLocator.getInstance().unregister(started);
		}
		// Stores the agreement as already accepted in the "system" preferences, as this test taps
		// no dialog.
		AppDriver.app().getSharedPreferences("system", 0).edit().putString("accept", "yes").commit();
		AppDriver.networkUp();
		AppDriver.storageUp();
		Intent tap = new Intent(AppDriver.app(), DisplayActivity.class).putExtra("paperId", "2")
				.putExtra("volumelId", "3").putExtra("plateId", "12");
		// DisplayActivity passes control to the boot screen first; the second follow waits for
		// boot to hand back a DisplayActivity for the same page.
		Activity boot = AppDriver.follow(Robolectric.buildActivity(DisplayActivity.class, tap).setup().get(), 10000);
		final DisplayActivity original = (DisplayActivity) AppDriver.follow(boot, 60000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return "请在登录后阅读!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(0, original.contentDisplayer.getSeekBar().getProgress());
		// Getting the paid paper's name into AppConfig shows the paper was resolved from the
		// intent's paperId.
		assertEquals("淮北日报", AppConfig.paperName);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCorpusArticleOpensFromItsList() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String b = data.server.getBaseUrl();
		data.write("files/assoc/a8.txt", "<p>甲文</p>");
		data.write("files/assoc/b8.txt", "<p>乙文</p>");
		data.write("regions.xml", "<x>" + region(8, "corpus", "甲.txt", b + "/assoc/a8.txt", "乙.txt", b + "/assoc/b8.txt") + "</x>");
		Activity home = AppDriver.toHome();
		Object demo = shadowOf(open(home).getWebView()).getJavascriptInterface("demo");
		// The list screen is built from the intent that the corpus tap recorded; item 1 is "乙".
		Activity list = Robolectric.buildActivity(AllHotRegionListActivity.class, (Intent) tap(home, demo, "8")).setup().get();
		shadowOf((ListView) list.findViewById(R.id.dcPaperList)).performItemClick(1);
		ContentActivity article = (ContentActivity) AppDriver.follow(list, 10000);
		assertEquals("乙", article.titleView.getText().toString());
		// The content extra carries the body of the second file, which shows the list opened the
		// chosen entry.
		assertTrue(article.getIntent().getStringExtra("content").contains("乙文"));
	}

	@Test
	public void anOlderIssuesArticleShowsItsOwnOriginalPage() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		data.olderIssue();
		Activity start = AppDriver.toHome();
		ContentDisplyer d = open(start);
		DisplayActivity original = originalOfIssue2(start, d, true);
		// The original page must stay in issue 2; a match on "02.htm" alone would also accept
		// issue 3's page.
		waitFor(original.contentDisplayer, "2/02.htm");
		assertEquals("第2期", original.contentDisplayer.getVersion().getText().toString());
		assertEquals("02 要闻", original.contentDisplayer.getName().getText().toString());
	}

	/** Issue 2 chosen in the reader (its page 02 too, or not), an article tapped there, its original page. */
	static DisplayActivity originalOfIssue2(Activity home, ContentDisplyer d, boolean page2) throws Exception {
		d.getVersion().performClick();
		// Position 1 in the issue dialog is taken as issue 2; the tests that use this helper call
		// olderIssue first.
		shadowOf(PaperData.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
		waitFor(d, "2/01.htm");
		if (page2) {
			d.nextPage();
			waitFor(d, "2/02.htm");
		}
		return viewOriginal(home, d);
	}

	/** An article tapped on the page shown, then its "查看原版": the original page's screen (the article closes). */
	static DisplayActivity viewOriginal(Activity home, ContentDisplyer d) throws Exception {
		Object demo = shadowOf(d.getWebView()).getJavascriptInterface("demo");
		// clickOnAndroid takes four strings; the test passes body HTML, "9", the paper name and a
		// title.
		Method tap = demo.getClass().getMethod("clickOnAndroid", String.class, String.class, String.class, String.class);
		tap.setAccessible(true);
		tap.invoke(demo, "<p>正文</p>", "9", "淮北日报", "会议");
		Activity article = AppDriver.follow(home, 10000);
		article.findViewById(R.id.seeplateBtn).performClick();
		DisplayActivity original = (DisplayActivity) AppDriver.follow(article, 10000);
		// Opening the original page must close the article screen.
		assertTrue(article.isFinishing());
		return original;
	}

	@Test
	public void anOlderIssuesOriginalPagesNeedThatIssuesRights() throws Exception {
		// The paid paper and the reader account are set up before olderIssue adds the earlier
		// issue.
		paidPaperAndReader();
		data.olderIssue();
		Activity home = AppDriver.toHome();
		readerLogin(home);
		DisplayActivity original = originalOfIssue2(home, open(home), false);
		waitFor(original.contentDisplayer, "2/01.htm");
		original.contentDisplayer.nextPage();
		// The reader's rights cover issue 3 only, so the paid second page of issue 2 asks for
		// payment and the page does not move.
		assertEquals("您需要在付费后阅读！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, original.contentDisplayer.getSeekBar().getProgress());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anArticlesFirstPageShowsAllItsLines() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String text = "";
		for (int i = 1; i <= 40; i++) {
			text += "<p>淮北市今日召开会议，部署今冬明春的各项工作，第" + i + "段。</p>";
		}
		Activity home = AppDriver.toHome();
		Object demo = shadowOf(open(home).getWebView()).getJavascriptInterface("demo");
		Method tap = demo.getClass().getMethod("clickOnAndroid", String.class, String.class, String.class, String.class);
		tap.setAccessible(true);
		tap.invoke(demo, text, "9", "淮北日报", "淮北市召开今冬明春工作会议");
		final ContentActivity article = (ContentActivity) AppDriver.follow(home, 10000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return article.scrollView.getChildCount() > 1;
			}
		});
		// the last line of the first page ends above the page dots
		TextView lines = (TextView) ((LinearLayout) article.scrollView.getChildAt(0)).getChildAt(1);
		int[] at = new int[2], dots = new int[2];
		lines.getLocationInWindow(at);
		article.pageControl.getLocationInWindow(dots);
		// The text's top in the window plus its top padding plus the last line's bottom gives the
		// last line's bottom in window coordinates. For example, a top of 200, padding of 10 and
		// line bottom of 400 give 610, which must not pass the dots' top.
		int bottom = at[1] + lines.getTotalPaddingTop() + lines.getLayout().getLineBottom(lines.getLineCount() - 1);
		assertTrue(bottom + " > " + dots[1], bottom <= dots[1]);
	}

	/** Logs in from the user centre's login page; returns the centre. */
	static Activity login(Activity home, String user, String password) throws Exception {
		home.findViewById(R.id.setting).performClick();
		Activity centre = AppDriver.follow(home, 10000);
		centre.findViewById(R.id.more_entry).performClick();
		// Idling the main looper runs the work that the click posted, so the list exists before it
		// is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) centre.findViewById(R.id.more_lv)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) centre.findViewById(R.id.loginUser_et)).setText(user);
		((EditText) centre.findViewById(R.id.loginpassword_et)).setText(password);
		centre.findViewById(R.id.login_bt).performClick();
		return centre;
	}

	/** The paid paper and its account "reader" (password "pw") with reading rights for issue 3. */
	void paidPaperAndReader() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 1);
		// The server's users.xml stores the MD5 hex of the password, not the plain text.
		String pw = NetworkUtils.md5Hex("pw");
		data.write("users.xml", "<x><user><userName>reader</userName><password>" + pw + "</password><result>1</result></user></x>");
		// The rights answer has result 0 and lists product 2 with volume 3, the paid paper's issue
		// shown by default.
		data.write("readingrights.xml", "<x><rights><userName>reader</userName><password>" + pw + "</password><result>0</result>"
				+ "<productId id=\"2\"><volumeId>3</volumeId></productId></rights></x>");
	}

	/** Logs in as "reader" and waits for the login; returns the centre. */
	static Activity readerLogin(Activity home) throws Exception {
		final Activity centre = login(home, "reader", "pw");
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				// The login button reading "注销" is the sign that the login has finished.
				return "注销".equals(((TextView) centre.findViewById(R.id.login_bt)).getText().toString());
			}
		});
		return centre;
	}

	@Test
	public void aWrongPasswordDoesNotLogIn() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 1);
		data.write("users.xml", "<x><user><userName>reader</userName><password>" + NetworkUtils.md5Hex("pw")
				+ "</password><result>1</result></user></x>");
		Activity centre = login(AppDriver.toHome(), "reader", "wrong");
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return "登录失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(System.getProperty("wendaoUsername"));
		// After a failed login the user name property stays unset and the preview entry stays
		// invisible.
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.login_PreView).getVisibility());
	}

	@Test
	public void afterLogoutAPaidPageAsksForALoginAgain() throws Exception {
		paidPaperAndReader();
		Activity home = AppDriver.toHome();
		// A second click on the same button logs out, which the toast confirms.
		readerLogin(home).findViewById(R.id.login_bt).performClick();
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		ContentDisplyer d = open(home);
		d.nextPage();
		assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, d.getSeekBar().getProgress());
	}

	@Test
	public void aMemberReadsThePaidPagesHisRightsCoverAndIsToldToPayForOthers() throws Exception {
		paidPaperAndReader();
		Activity home = AppDriver.toHome();
		readerLogin(home);
		String pw = NetworkUtils.md5Hex("pw");
		ContentDisplyer d = open(home);
		d.nextPage();
		waitFor(d, "02.htm");
		// rights for another issue only: the paid page is refused
		data.write("readingrights.xml", "<x><rights><userName>reader</userName><password>" + pw + "</password><result>0</result>"
				+ "<productId id=\"2\"><volumeId>4</volumeId></productId></rights></x>");
		// Going back to 01 first makes the following nextPage the step that is checked against the
		// rewritten rights.
		d.prePage();
		waitFor(d, "01.htm");
		d.nextPage();
		assertEquals("您需要在付费后阅读！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, d.getSeekBar().getProgress());
	}

	@Test
	public void aPreviewAccountOpensThePreviewIssue() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		data.write("users.xml", "<x><user><userName>editor</userName><password>" + NetworkUtils.md5Hex("pw")
				+ "</password><result>1</result></user></x>");
		// The preview issue reuses the plates of the current issue, so it has the same two pages.
		data.write("files/wendao/preview/preview.xml", new String(Files.readAllBytes(new File(data.dir, "plates.xml").toPath()), "UTF-8"));
		Activity centre = login(AppDriver.toHome(), "editor", "pw");
		final View preview = centre.findViewById(R.id.login_PreView);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return preview.getVisibility() == View.VISIBLE;
			}
		});
		preview.performClick();
		PreviewActivity issue = (PreviewActivity) AppDriver.follow(centre, 10000);
		waitFor(issue.paperView, "01.htm");
		assertEquals("2", issue.paperView.getTotalPage().getText().toString());
	}

	static void touch(View v, int action, float x, float y, long downTime, long time) {
		// Builds a single-pointer event with meta state 0; it is recycled after dispatch because
		// obtain takes it from a shared pool.
		MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void theSeekBarAndAFlingTurnPages() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		ContentDisplyer d = open(AppDriver.toHome());
		// a drag to the seek bar's end opens the last page
		SeekBar bar = d.getSeekBar();
		long t = SystemClock.uptimeMillis();
		// The touch point is the seek bar's right end inside its padding, at half its height, so
		// the drag sets the maximum progress.
		float x = bar.getWidth() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, x, y, t, t);
		touch(bar, MotionEvent.ACTION_UP, x, y, t, t + 50);
		waitFor(d, "02.htm");
		assertEquals("02 要闻", d.getName().getText().toString());
		// the page view keeps the scale it loaded at; a left-to-right fling goes back a page
		MyWebView page = d.getWebView();
		shadowOf(page).getWebViewClient().onScaleChanged(page, 0, page.getScale());
		t = SystemClock.uptimeMillis();
		// Five moves 50 px apart take the pointer from x 10 to 260 in 60 ms, a 250 px
		// left-to-right fling.
		touch(page, MotionEvent.ACTION_DOWN, 10, 100, t, t);
		for (int i = 1; i <= 5; i++) {
			touch(page, MotionEvent.ACTION_MOVE, 10 + 50 * i, 100, t, t + 10 * i);
		}
		touch(page, MotionEvent.ACTION_UP, 260, 100, t, t + 60);
		waitFor(d, "01.htm");
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void searchResultsOpenAPaperArticleAndANewsFlashWhosePictureZooms() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String picture = data.server.getBaseUrl() + "/img/7.png";
		// There are two results: a type 1 news flash with a picture and a type 0 paper article
		// with its URL. The first SearchResultView's children follow this order.
		data.write("search.xml", "<x><item><group>5</group><type>1</type><Title>淮北快讯</Title><Date>2026-12-01</Date>"
				+ "<NewsFlashId>5</NewsFlashId><ProductName>淮北日报</ProductName><Image>" + picture + "</Image></item>"
				+ "<item><group>5</group><type>0</type><Title>淮北报道</Title><Date>2026-11-30</Date><Abstract>摘要</Abstract>"
				+ "<ProductId>1</ProductId><VolumeId>3</VolumeId><PlateId>11</PlateId><ProductName>淮北日报</ProductName>"
				+ "<url>" + data.server.getBaseUrl() + "/article/9.xml</url></item></x>");
		// The content is escaped HTML inside the XML, which the article screen receives as
		// "<p>报纸正文</p>".
		data.write("files/article/9.xml", "<article><title>淮北报道</title><content>&lt;p&gt;报纸正文&lt;/p&gt;</content></article>");
		data.write("newsflash.xml", "<x><newsFlash><id>5</id><title>淮北快讯</title><content>快讯正文</content></newsFlash></x>");
		AppDriver.toHome();
		TopicItemsActivity search = NewsTabPagesTest.search("淮北");
		ScrollView results = (ScrollView) search.findViewById(R.id.scroll_view);
		((SearchResultView) results.getChildAt(0)).getChildAt(0).performClick();
		final ContentActivity article = (ContentActivity) AppDriver.follow(search, 20000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return article.pictureDrawable != null;
			}
		});
		ImageView image = PaperData.find(article.scrollView, ImageView.class);
		// The picture view must show the very drawable the article loaded; clicking it must open
		// the zoom screen with the same URL.
		assertEquals(article.pictureDrawable, image.getDrawable());
		image.performClick();
		Intent zoom = shadowOf(article).getNextStartedActivity();
		assertEquals(PictureZoomViewActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals(picture, zoom.getStringExtra("url"));

		// a paper article found by the search opens with its text from the article's address
		((SearchResultView) results.getChildAt(0)).getChildAt(1).performClick();
		final ContentActivity paper = (ContentActivity) AppDriver.follow(search, 20000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return paper.scrollView.getChildCount() > 0;
			}
		});
		assertEquals("淮北报道", paper.titleView.getText().toString());
		assertTrue(paper.getIntent().getStringExtra("content").contains("报纸正文"));
	}

	@Test
	public void aFoundPaperArticleWithoutTextShowsItsTitle() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		data.write("search.xml", "<x><item><group>5</group><type>0</type><Title>淮北图片</Title><Date>2026-11-30</Date>"
				+ "<Abstract>图片新闻</Abstract><ProductId>1</ProductId><VolumeId>3</VolumeId><PlateId>11</PlateId><ProductName>淮北日报</ProductName>"
				+ "<url>" + data.server.getBaseUrl() + "/article/9.xml</url></item></x>");
		data.write("files/article/9.xml", "<article><title>淮北图片</title></article>");
		AppDriver.toHome();
		TopicItemsActivity search = NewsTabPagesTest.search("淮北");
		((SearchResultView) ((ScrollView) search.findViewById(R.id.scroll_view)).getChildAt(0)).getChildAt(0).performClick();
		final ContentActivity article = (ContentActivity) AppDriver.follow(search, 20000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return article.scrollView.getChildCount() > 0;
			}
		});
		assertEquals("淮北图片", article.titleView.getText().toString());
		// With no content element in 9.xml, the first page's first child is the title layout.
		assertEquals(article.titleLayout, ((LinearLayout) article.scrollView.getChildAt(0)).getChildAt(0));
	}
}
