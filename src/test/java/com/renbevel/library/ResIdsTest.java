/*
 * Checks that the library's resource-holder classes carry the same int values as the app's
 * generated R classes, field by field, and that a few library string ids resolve to the expected
 * texts.
 */
package com.renbevel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The *Res holders carry the app's resource ids as numbers; the build must give R the same ones. */
@RunWith(RobolectricTestRunner.class)
public class ResIdsTest {

	@Test
	public void everyShippedHolderNameHasTheHolderNumber() throws Exception {
		Class<?>[] holders = { ColorRes.class, DimenRes.class, DrawableRes.class, IdRes.class, LayoutRes.class, StringRes.class };
		String[] types = { "color", "dimen", "drawable", "id", "layout", "string" };
		int shipped = 0;
		for (int i = 0; i < holders.length; i++) {
			// holders[i] and types[i] pair up by index, so ColorRes is compared with R$color and
			// so on; a holder field with no R field of that name is skipped.
			Class<?> r = Class.forName("com.lz.activity.huaibei.R$" + types[i]);
			for (Field f : holders[i].getFields()) {
				Field rf;
				try {
					rf = r.getField(f.getName());
				} catch (NoSuchFieldException notShipped) {
					continue;
				}
				shipped++;
				assertEquals(types[i] + "/" + f.getName(), f.getInt(null), rf.getInt(null));
			}
		}
		// Because unmatched fields are skipped, this floor of 91 matches keeps the test from
		// passing when almost nothing was compared.
		assertTrue(shipped > 90);
	}

	@Test
	public void libraryUpdateDialogTextsResolve() {
		assertEquals("版本更新", RuntimeEnvironment.getApplication().getString(StringRes.updateTip));
		assertEquals("立即更新", RuntimeEnvironment.getApplication().getString(StringRes.updateNow));
		assertEquals("Pull to refresh…", RuntimeEnvironment.getApplication().getString(StringRes.pull_to_refresh_pull_label));
	}
}
