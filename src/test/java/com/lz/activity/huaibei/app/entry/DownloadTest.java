/*
 * Drives the download centre end to end through real screens under Robolectric. Each test builds
 * server-side paper data in a temporary folder, walks from the home screen through the user centre
 * to the centre, and waits with PaperData.until for background work before it checks the
 * DownloadDao record, the files under AppPaths.downloadDir and the offline reader. The static
 * helpers chain in a fixed order: centre opens the screen, addIssue queues issue 3 from the add
 * panel, issueRow goes back to the list and finds that issue's row, and untilStatus watches the
 * row's status text. Records and pages outlive a test, so tearDown clears the stored papers after
 * it stops the server.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.widget.DownloadBar;
import com.lz.activity.huaibei.app.entry.widget.MenusBottom;
import com.lz.activity.huaibei.app.entry.widget.VolumeListBar;
import com.lz.activity.huaibei.app.entry.widget.VolumeListView;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.PaperData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Download centre: add an issue from the server, read it offline with the server stopped; failure, pause; delete a paper. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * Each test gets a fresh folder for the server's data, so no test sees another's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Each test sets this before doing anything else, because tearDown stops its server.
	 */
	PaperData data;

	@After
	public void tearDown() throws Exception {
		// Lets pending work finish before the server it may still be calling is stopped.
		AppDriver.settle();
		data.server.stop();
		// the database outlives the test: the centre lists every paper stored
		PaperDao.getInstance().clearPapers();
	}

	/** Home, the user centre, its download entry. */
	static DownloadCenterActivity centre(Activity home) throws Exception {
		home.findViewById(R.id.setting).performClick();
		Activity user = AppDriver.follow(home, 10000);
		user.findViewById(R.id.download_center).performClick();
		return (DownloadCenterActivity) AppDriver.follow(user, 10000);
	}

	/**
	 * Looks a download up by paper and issue id alone; the probe bean leaves the other fields null
	 * or zero. A null result means the centre has no record yet, which is why the waits check for
	 * null before they read the status.
	 */
	static DownloadBean record(int paperId, int volumeId) {
		return DownloadDao.getInstance().findDownload(new DownloadBean(paperId, volumeId, null, 0, 0, null));
	}

	@Test
	public void downloadsAChosenIssueAndReadsItOffline() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		data.zip("files/pages/1/3/01.htm.zip", "01.htm", "<html><body>page one</body></html>", "01.xml", "<x><region><region_id>11</region_id>"
				+ "<shadeContent><shadeContent_type>link</shadeContent_type><shadeContent_content>a.cn</shadeContent_content></shadeContent></region></x>");
		String plates = new String(Files.readAllBytes(new File(data.dir, "plates.xml").toPath()), "UTF-8");
		// Adds issue 4 to the plate list but never downloads it, so the reader's issue picker
		// offers it as its second entry.
		data.write("plates.xml", plates.replace("</volumels>", "<volumel><id>4</id><name>第4期</name><publishDate>2026-12-02</publishDate></volumel></volumels>"));
		final DownloadCenterActivity dc = addIssue(centre(AppDriver.toHome()));
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				DownloadBean b = record(1, 3);
				// Status 2 alone is not enough here: the wait also needs the second page on disk,
				// in its own folder 12 beside the first page's folder 11.
				return b != null && b.getStatus() == 2 && new File(AppPaths.downloadDir + "/1/3/12/02.htm").exists();
			}
		});

		// back to the centre: the paper, then its issue, done (black)
		View row = issueRow(dc);
		TextView title = (TextView) ((LinearLayout) row).getChildAt(0);
		assertEquals(Color.BLACK, title.getCurrentTextColor());

		// Stopping the server before the tap proves that everything after it comes from local
		// files.
		data.server.stop();
		row.performClick();
		// The reader is built through a controller from the intent the centre started, so the test
		// can take it through pause, stop and destroy at the end.
		ActivityController<OfflineDisplayActivity> screen = Robolectric.buildActivity(OfflineDisplayActivity.class,
				shadowOf(dc).getNextStartedActivity()).setup();
		final OfflineDisplayActivity offline = screen.get();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl();
				return url != null && url.startsWith("file://") && url.endsWith("01.htm");
			}
		});
		// The page count comes from the downloaded issue: two pages.
		assertEquals("2", offline.contentDisplayer.getTotalPage().getText().toString());
		// a region of the page read offline: its links from the page's own region file
		Object demo = shadowOf(offline.contentDisplayer.getWebView()).getJavascriptInterface("demo");
		// Tapping region 11 through the page's JavaScript interface opens a dialog that lists the
		// region's links.
		AlertDialog links = (AlertDialog) EPaperTest.tap(offline, demo, "11");
		assertArrayEquals(new CharSequence[] { "http://a.cn" }, shadowOf(links).getItems());
		links.dismiss();
		offline.contentDisplayer.nextPage();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl().endsWith("02.htm");
			}
		});
		// an issue that was not downloaded cannot be read offline, and the issue shown stays readable
		offline.contentDisplayer.getVersion().performClick();
		// Picks the second entry in the picker, issue 4, which has no download.
		shadowOf(PaperData.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("没有下载该期刊");
			}
		});
		offline.contentDisplayer.getName().performClick();
		// Picks the first paper in the name list, which should reload the issue already shown.
		shadowOf(PaperData.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(0);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl();
				// The wait also stops on the error page, so a wrong load fails the assertion below
				// instead of timing out.
				return url.endsWith("01.htm") || url.endsWith("error.html");
			}
		});
		// The page shown must be the first page of paper 1, issue 3, read from its folder 11 on
		// disk.
		assertTrue(shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl().endsWith("/1/3/11/01.htm"));
		screen.pause().stop().destroy();
	}

	@Test
	public void anIssueWhosePageZipHasFolderEntriesDownloadsAndReads() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		// as zip tools pack a page with its pictures: the folder's own entry before its files
		data.zip("files/pages/1/3/01.htm.zip", "img/", "", "img/a.png", "png", "01.htm", "<html><body>page one</body></html>",
				"01.xml", "<regions/>");
		final DownloadCenterActivity dc = addIssue(centre(AppDriver.toHome()));
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				DownloadBean b = record(1, 3);
				// Waiting for a status of 2 or more also ends the wait on a failure (status 3 in
				// the failure test), and the exact assertion below then reports it.
				return b != null && b.getStatus() >= 2;
			}
		});
		assertEquals(2, record(1, 3).getStatus());
		issueRow(dc).performClick();
		// Here the reader is simply followed from the centre and is not destroyed.
		final OfflineDisplayActivity offline = (OfflineDisplayActivity) AppDriver.follow(dc, 10000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl();
				return url != null && url.startsWith("file://") && url.endsWith("01.htm");
			}
		});
		// The picture from the zip's img folder is unpacked beside the page, so the folder entry
		// listed before it did not stop the unpacking.
		assertTrue(new File(AppPaths.downloadDir + "/1/3/11/img/a.png").exists());
	}

	@Test
	public void aDownloadedIssueOpensAfterTheCacheIsCleared() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		Activity home = AppDriver.toHome();
		addIssue(centre(home));
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				DownloadBean b = record(1, 3);
				return b != null && b.getStatus() == 2;
			}
		});
		// the user centre's "more" list: clear the cache (the issue's plate list kept there goes too)
		home.findViewById(R.id.setting).performClick();
		Activity user = AppDriver.follow(home, 10000);
		user.findViewById(R.id.more_entry).performClick();
		// Idling lets the "more" list fill before its item at position 3 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) user.findViewById(R.id.more_lv)).performItemClick(null, 3, 3);
		// The toast is the only sign that clearing has finished, so it is awaited with a longer
		// limit.
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("清除完毕");
			}
		}, 10000);
		user.findViewById(R.id.download_center).performClick();
		DownloadCenterActivity dc = (DownloadCenterActivity) AppDriver.follow(user, 10000);
		// No add panel was opened on this visit, so the two-argument issueRow is used and no back
		// tap is made.
		issueRow(dc, 1).performClick();
		final OfflineDisplayActivity offline = (OfflineDisplayActivity) AppDriver.follow(dc, 10000);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl() != null;
			}
		});
		String url = shadowOf(offline.contentDisplayer.getWebView()).getLastLoadedUrl();
		// With the cache gone, the reader still finds the first page and both pages, which means
		// it reads them from the download.
		assertTrue(url, url.startsWith("file://") && url.endsWith("01.htm"));
		assertEquals("2", offline.contentDisplayer.getTotalPage().getText().toString());
	}

	/** The centre's add panel: the server's paper, its issue 3 chosen and its download confirmed. */
	static DownloadCenterActivity addIssue(DownloadCenterActivity dc) throws Exception {
		// The right button opens the add panel.
		dc.findViewById(R.id.right).performClick();
		final View root = dc.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				DownloadBar bar = PaperData.find(root, DownloadBar.class);
				// Exactly one child stands for the one paper the server offers; the first child of
				// its first row is tapped next.
				return bar != null && bar.getChildCount() == 1;
			}
		});
		((LinearLayout) PaperData.find(root, DownloadBar.class).getChildAt(0)).getChildAt(0).performClick();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				VolumeListBar bar = PaperData.find(root, VolumeListBar.class);
				return bar != null && bar.getChildCount() > 0;
			}
		});
		TextView issue = (TextView) PaperData.find(root, VolumeListBar.class).getChildAt(0);
		// The panel must list issue 3 first; this check keeps the tap below from choosing a
		// different issue.
		assertEquals("第3期", issue.getText().toString());
		issue.performClick();
		// The panel's own right button, not the activity's, confirms the chosen issue, and the
		// positive button of the dialog it raises starts the download.
		dc.view.findViewById(R.id.right).performClick();
		AppDriver.tap(AlertDialog.BUTTON_POSITIVE);
		return dc;
	}

	/** Back from the add panel to the centre's list: its paper's issue 3 row. */
	static View issueRow(DownloadCenterActivity dc) throws Exception {
		// Leaves the add panel for the paper list.
		dc.view.findViewById(R.id.back).performClick();
		return issueRow(dc, 1);
	}

	/** The centre's one paper opened: the row of its issue 3. */
	static View issueRow(final DownloadCenterActivity dc, int paperId) throws Exception {
		final View root = dc.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				// The list must hold exactly one paper before its first row is opened.
				return dc.paperList.getAdapter() != null && dc.paperList.getAdapter().getCount() == 1;
			}
		});
		shadowOf(dc.paperList).performItemClick(0);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return PaperData.find(root, VolumeListView.class) != null;
			}
		});
		// Rows are tagged with the paper id, an underscore and the issue id, so for paper 1 the
		// tag is "1_3". findViewWithTag returns null when no row carries that tag.
		return PaperData.find(root, VolumeListView.class).findViewWithTag(paperId + "_3");
	}

	@Test
	public void deletesAPaperAfterConfirmation() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		Activity home = AppDriver.toHome();
		// Does the same as waitingRow: the paper tab and the first entry of its bottom menu are
		// used before the record is saved.
		PaperData.paperTab(home);
		PaperData.find(home.getWindow().getDecorView(), MenusBottom.class).getChildAt(0).performClick();
		// A finished record (status 2) and an empty page folder are put in place directly, with no
		// download.
		DownloadDao.getInstance().saveDownload(new DownloadBean(1, 3, "第3期", 2, 1, new Date()));
		File files = new File(AppPaths.downloadDir + "/1/3/11");
		files.mkdirs();
		final DownloadCenterActivity dc = centre(home);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return dc.paperList.getAdapter() != null && dc.paperList.getAdapter().getCount() == 1;
			}
		});
		View item = dc.paperList.getAdapter().getView(0, null, dc.paperList);
		// The long-click listener is called directly with a row built by the adapter, since the
		// list has not been laid out.
		dc.paperList.getOnItemLongClickListener().onItemLongClick(dc.paperList, item, 0, 0);
		// The first item of the dialog raised by the long click deletes the paper.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return dc.paperList.getAdapter().getCount() == 0;
			}
		});
		assertNull(record(1, 3));
		// The whole paper folder is removed, not just the issue's page folder.
		assertFalse(new File(AppPaths.downloadDir + "/1").exists());
	}

	/** A waiting issue 3 of the paper in the centre; returns its row in the issue list. */
	static View waitingRow(Activity home, int paperId) throws Exception {
		PaperData.paperTab(home);
		PaperData.find(home.getWindow().getDecorView(), MenusBottom.class).getChildAt(0).performClick();
		// Saves a record with status 0 directly; the row then waits for a tap before it starts.
		DownloadDao.getInstance().saveDownload(new DownloadBean(paperId, 3, "第3期", 0, 1, new Date()));
		return issueRow(centre(home), paperId);
	}

	static TextView untilStatus(View row, final String text) throws Exception {
		// The status text is the second child of the row's second child, so the cast chain fails
		// if the row layout changes.
		final TextView status = (TextView) ((LinearLayout) ((LinearLayout) row).getChildAt(1)).getChildAt(1);
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				// Uses a prefix match because the paused text carries more after its trailing
				// space.
				return status.getText().toString().startsWith(text);
			}
		});
		return status;
	}

	@Test
	public void aFailedDownloadShowsAsFailed() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		// Removing the second page's zip makes the download fail partway through.
		new File(data.dir, "files/pages/1/3/02.htm.zip").delete();
		View row = waitingRow(AppDriver.toHome(), 1);
		row.performClick();
		untilStatus(row, "下载失败，点击重试。");
		// Status 3 marks the failure, and no folder is left behind for the missing page.
		assertEquals(3, record(1, 3).getStatus());
		assertFalse(new File(AppPaths.downloadDir + "/1/3/12").exists());
	}

	@Test
	public void aPaidIssueIsNotFetchedWithoutReadingRights() throws Exception {
		// This data set is built with 1 as its second argument, and paper 2 is expected to need a
		// login.
		data = new PaperData(tmp.newFolder("data"), 1);
		View row = waitingRow(AppDriver.toHome(), 2);
		row.performClick();
		untilStatus(row, "下载失败，点击重试。");
		// The refusal shows as a toast asking the user to log in, and nothing of paper 2 is
		// written.
		assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(AppPaths.downloadDir + "/2").exists());
	}

	@Test
	public void aDownloadPausesAndResumes() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		// the first page comes from a server that answers only when the test lets it
		final ServerSocket held = new ServerSocket(0);
		// The thread answers only after countDown, so the first page stays in flight until the
		// test has paused the download.
		final CountDownLatch go = new CountDownLatch(1);
		final byte[] zip = Files.readAllBytes(new File(data.dir, "files/pages/1/3/01.htm.zip").toPath());
		new Thread() {
			public void run() {
				try (Socket s = held.accept()) {
					go.await();
					OutputStream out = s.getOutputStream();
					// Sends a minimal HTTP/1.0 reply whose Content-Length matches the zip, then
					// the zip itself.
					out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + zip.length + "\r\n\r\n").getBytes());
					out.write(zip);
				} catch (Exception e) {
				}
			}
		}.start();
		String plates = new String(Files.readAllBytes(new File(data.dir, "plates.xml").toPath()), "UTF-8");
		// Only the first page's URL in the plate list moves to the held server; the other pages
		// still come from the data server.
		data.write("plates.xml", plates.replace(data.server.getBaseUrl() + "/pages/1/3/01", "http://127.0.0.1:" + held.getLocalPort() + "/01"));
		// a new download: the centre lists it while it runs
		View row = issueRow(addIssue(centre(AppDriver.toHome())));
		untilStatus(row, "等待下载");
		// The new download is listed as waiting, with status 1, while its first page is held.
		assertEquals(1, record(1, 3).getStatus());
		// the row is on screen: its grey title drawn (the tap reads the painted colour)
		((LinearLayout) row).getChildAt(0).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		row.performClick();
		// Releases the first page after the pause tap, so the download runs into the pause.
		go.countDown();
		untilStatus(row, "暂停中 ");
		// Gives any in-flight work time to continue; the status must still be 1 and the second
		// page must still be missing.
		Thread.sleep(500);
		assertEquals(1, record(1, 3).getStatus());
		assertFalse(new File(AppPaths.downloadDir + "/1/3/12/02.htm").exists());
		// A second tap resumes the download, which then completes with status 2.
		row.performClick();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return record(1, 3).getStatus() == 2;
			}
		});
		assertTrue(new File(AppPaths.downloadDir + "/1/3/12/02.htm").exists());
		// Closes the held server's listening socket.
		held.close();
	}
}
