/*
 * Tests fillPlaceholdersList, which replaces each '#' in a path template with the next list value
 * in order.
 */
package com.lz.activity.huaibei.core.image;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	@Test
	public void fillsEachPlaceholderInOrderFromTheList() {
		assertEquals("/app/queryAds.do?channelId=12&size=5",
				NetworkUtils.fillPlaceholdersList("/app/queryAds.do?channelId=#&size=#", Arrays.asList("12", "5")));
	}

	@Test
	public void leavesMissingValuesEmptyAndDropsExtraOnes() {
		// One value for two '#' leaves the second empty. With ["1","2"] for "?id=#", the extra "2"
		// is dropped, giving "?id=1".
		assertEquals("/down.action?ditch=a&filename=",
				NetworkUtils.fillPlaceholdersList("/down.action?ditch=#&filename=#", Arrays.asList("a")));
		assertEquals("?id=1", NetworkUtils.fillPlaceholdersList("?id=#", Arrays.asList("1", "2")));
	}
}
