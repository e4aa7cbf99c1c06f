/*
 * Drives the app's first start through AppDriver and checks what the agreement dialog and the
 * shortcut prompt leave behind: the stored "accept" value, the launcher broadcast and the home
 * screen. The accepting test relaunches to show that a second start opens no new dialog. The
 * refusing test checks the exit status and that nothing was stored.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lz.activity.huaibei.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** Start: agreement, shortcut prompt, start checks, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Reads the agreement flag from the private "system" preferences; null means the agreement was
	 * never accepted.
	 */
	private String accepted() {
		return AppDriver.app().getSharedPreferences("system", Context.MODE_PRIVATE).getString("accept", null);
	}

	@After
	public void settle() throws Exception {
		AppDriver.settle();
	}

	@Test
	public void acceptingGoesHomeAndLaterStartsSkipTheAgreement() throws Exception {
		AppDriver.networkUp();
		// The dialog showing after launch must be the agreement, judged by its title, before the
		// positive tap accepts it.
		Activity boot = AppDriver.launch();
		assertEquals(AppDriver.app().getString(com.lz.activity.huaibei.R.string.protocol_title),
				shadowOf(AppDriver.dialog()).getTitle().toString());
		AppDriver.tap(DialogInterface.BUTTON_POSITIVE);
		assertEquals("yes", accepted());
		// the shortcut prompt follows; "yes" asks the launcher for a desktop shortcut
		AppDriver.tap(DialogInterface.BUTTON_POSITIVE);
		List<Intent> sent = shadowOf(AppDriver.app()).getBroadcastIntents();
		boolean shortcut = false;
		for (Intent i : sent) {
			shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction());
		}
		assertTrue(shortcut);
		// follow waits up to 30000 ms for the boot activity to lead on to the home screen.
		assertTrue(AppDriver.follow(boot, 30000) instanceof WelcomeActivity);

		android.app.AlertDialog agreement = AppDriver.dialog();
		Activity again = AppDriver.launch();
		// Identity check: the dialog seen after the relaunch is still the one from the first
		// start, so no agreement was shown again.
		assertTrue(AppDriver.dialog() == agreement); // no new dialog
		assertTrue(AppDriver.follow(again, 30000) instanceof WelcomeActivity);
	}

	@Test
	public void refusingExits() throws Exception {
		AppDriver.launch();
		// The negative tap runs inside exitStatusOf so the exit status it leads to can be checked;
		// 0 is expected.
		assertEquals(0, AppDriver.exitStatusOf(new Callable<Object>() {
			public Object call() {
				AppDriver.tap(DialogInterface.BUTTON_NEGATIVE);
				return null;
			}
		}));
		assertNull(accepted());
	}
}
