/*
 * Drives the home screen under Robolectric and checks it through the activity's public fields: tab
 * switching through the bottom bar, the content frame, and how the Back key behaves. Each test
 * reaches home through AppDriver, taps or sends a key, idles the main looper so posted work runs,
 * then asserts. The teardown settles AppDriver after every test. The download test writes to the
 * static DownloadRegistry map, so it must empty that map again.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.DownloadRegistry;
import com.lz.activity.huaibei.app.entry.widget.MenusBottom;
import com.lz.activity.huaibei.app.entry.widget.TabView;
import com.lz.activity.huaibei.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Home: five tabs switch the content and their on/off images; Back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Whether the tab shows that drawable (resources share one constant state per drawable). */
	private static boolean shows(TabView tab, int res) {
		// Each getDrawable call returns a new Drawable object, but drawables loaded from one
		// resource share a single ConstantState, so comparing those states tells whether the tab
		// shows that resource's image.
		return tab.getDrawable().getConstantState() == tab.getResources().getDrawable(res).getConstantState();
	}

	@After
	public void tearDown() throws Exception {
		// Runs after every test, so work left over from one test is settled before the next test
		// builds its activity.
		AppDriver.settle();
	}

	@Test
	public void tappingATabSwitchesContentAndImages() throws Exception {
		WelcomeActivity home = (WelcomeActivity) AppDriver.toHome();
		// The bar is the first child of tabContainer's first child; the last assertion reads the
		// same path again to prove the tab switch did not rebuild the bar.
		MenusBottom bar = (MenusBottom) ((android.view.ViewGroup) home.tabContainer.getChildAt(0)).getChildAt(0);
		assertEquals(5, bar.getChildCount());
		TabView news = (TabView) bar.getChildAt(0);
		TabView life = (TabView) bar.getChildAt(1);
		assertTrue(shows(news, R.drawable.hb_bottom_news_on));
		assertTrue(shows(life, R.drawable.hb_bottom_shenghuo_off));
		// Null when the frame is empty, so assertNotSame below also passes when the click fills an
		// empty frame.
		Object before = home.paperFrame.getChildCount() > 0 ? home.paperFrame.getChildAt(0) : null;

		life.performClick();
		// The click's effects may be posted to the main looper; idling runs them before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();

		// Tabs count from 0 left to right, so 1 is the tab just tapped.
		assertEquals(1, home.selectedTab);
		assertTrue(shows(news, R.drawable.hb_bottom_news_off));
		assertTrue(shows(life, R.drawable.hb_bottom_shenghuo_on));
		assertTrue(home.paperFrame.getChildCount() > 0);
		assertNotSame(before, home.paperFrame.getChildAt(0));
		// the bottom bar stays where it was
		assertEquals(bar, ((android.view.ViewGroup) home.tabContainer.getChildAt(0)).getChildAt(0));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		final WelcomeActivity home = (WelcomeActivity) AppDriver.toHome();
		// A first Back press only shows the toast and must leave the activity running.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次返回键退出应用程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// The second press runs inside exitStatusOf, and the block waits, with 10000 passed as the
		// limit, until the activity is finishing; the test expects 0 as the status.
		int status = AppDriver.exitStatusOf(new Callable<Object>() {
			public Object call() throws Exception {
				home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				AppDriver.until(new Callable<Boolean>() {
					public Boolean call() {
						return home.isFinishing();
					}
				}, 10000);
				return null;
			}
		});
		assertEquals(0, status);
		assertTrue(home.isFinishing());
	}

	@Test
	public void backWithDownloadsRunningAsksFirst() throws Exception {
		WelcomeActivity home = (WelcomeActivity) AppDriver.toHome();
		// A single entry in the shared static map is enough for Back to show the downloading
		// dialog instead of the exit toast.
		DownloadRegistry.downloadingTasks.put("1_1", new Object());
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(home.getString(R.string.downloading), shadowOf(AppDriver.dialog()).getMessage().toString());
			assertFalse(home.isFinishing());
		} finally {
			// Clearing in finally keeps the static map empty for later tests, even when an
			// assertion above fails.
			DownloadRegistry.downloadingTasks.clear();
		}
	}
}
