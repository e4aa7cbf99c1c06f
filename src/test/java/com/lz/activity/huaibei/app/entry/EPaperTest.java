package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.ProductListItem;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.support.AppDriver;
import com.lz.activity.huaibei.support.PaperData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/** E-paper tab: the paper list from the server (kept in the DB), opening a paper, the paid-page refusal. */
@RunWith(RobolectricTestRunner.class)
public class EPaperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	PaperData data;

	@After
	public void tearDown() throws Exception {
		AppDriver.settle();
		data.server.stop();
	}

	@Test
	public void listsPapersFromTheServerAndKeepsThem() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		LinearLayout list = PaperData.paperTab(AppDriver.toHome());
		ProductListItem item = (ProductListItem) list.getChildAt(0);
		assertEquals("淮北日报", ((TextView) item.findViewById(R.id.newspaper_title)).getText().toString());
		assertEquals("更新至:2026-12-01", ((TextView) item.findViewById(R.id.newspaper_date)).getText().toString());
		Paper p = new Paper();
		p.setId(1);
		assertEquals("淮北日报", PaperDao.getInstance().findPaper(p).getName());
	}

	@Test
	public void opensTheLatestIssueAndRefusesAPaidPageWithoutLogin() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 1);
		Activity home = AppDriver.toHome();
		PaperData.paperTab(home).getChildAt(0).performClick();
		final View root = home.getWindow().getDecorView();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
				String url = d == null ? null : shadowOf(d.getWebView()).getLastLoadedUrl();
				return url != null && url.endsWith("01.htm");
			}
		});
		ContentDisplyer d = PaperData.find(root, ContentDisplyer.class);
		assertEquals("01 要闻", d.getName().getText().toString());
		assertEquals("第3期", d.getVersion().getText().toString());
		assertEquals("2", d.getTotalPage().getText().toString());

		d.nextPage();
		assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, d.getSeekBar().getProgress());
		assertTrue(shadowOf(d.getWebView()).getLastLoadedUrl().endsWith("01.htm"));
	}

	@Test
	public void aRegionTapOpensItsArticleInPages() throws Exception {
		data = new PaperData(tmp.newFolder("data"), 0);
		String text = "";
		for (int i = 0; i < 60; i++) {
			text += "<p>淮北市今日召开会议，部署今冬明春的各项工作，第" + i + "段。</p>";
		}
		data.write("files/assoc/a7.txt", text);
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
				return d != null && d.getUrl() != null;
			}
		});
		// the page's script calls the app's "demo" interface with the tapped region's id
		Object demo = shadowOf(PaperData.find(root, ContentDisplyer.class).getWebView()).getJavascriptInterface("demo");
		Method tap = demo.getClass().getMethod("clickGetHotId", String.class);
		tap.setAccessible(true);
		tap.invoke(demo, "7");
		final Intent[] next = new Intent[1];
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(home).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals("会议", next[0].getStringExtra("title"));
		final ContentActivity article = Robolectric.buildActivity(ContentActivity.class, next[0]).setup().get();
		PaperData.until(new Callable<Boolean>() {
			public Boolean call() {
				return article.scrollView.getChildCount() > 1;
			}
		});
		assertEquals("会议", article.titleView.getText().toString());
		assertTrue(((TextView) article.scrollView.getChildAt(1)).getText().toString().contains("淮北市今日召开会议"));
	}
}
