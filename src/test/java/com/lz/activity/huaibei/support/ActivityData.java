package com.lz.activity.huaibei.support;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.tabs.AbstractEntryView;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.service.AdService;

import java.lang.reflect.Field;

/** Activities for the content server replacement, a logged-in member, and fresh tab views. */
public final class ActivityData {
	private ActivityData() {
	}

	public static String activity(String id, String name, String type, String time) {
		// Only id, name, type and update time vary. The group, description pattern, begin and end
		// times, and the page path /activity/<id>.html stay fixed.
		return "<activities><id>" + id + "</id><name>" + name + "</name><type>" + type + "</type><groupId>HB_ACTIVITY_GROUP"
				+ "</groupId><activityimg></activityimg><activitydesc>介绍" + id + "</activitydesc><activitybegin>"
				+ "2026-12-20 09:00</activitybegin><activityend>2026-12-21 18:00</activityend><styleUrlFile/>"
				+ "<appUrlFile>/activity/" + id + ".html</appUrlFile><updatetime>" + time + "</updatetime><isTop>0</isTop>"
				+ "</activities>";
	}

	/** Stores the member and the login flags as the login screen does. */
	public static void logIn(Context context, String id, String phone) {
		PersonCenter_Member m = new PersonCenter_Member();
		m.id = id;
		m.memName = phone;
		m.realName = "张三";
		m.telPhone = phone;
		// The member record goes to the DAO, and the prefs then hold its id and the logged-in
		// flag.
		PersonCenterMemberDao.getInstance().save(m);
		PrefUtil.putString(context, "PersonCenter_Member_Id", id);
		PrefUtil.putBoolean(context, "isUserLogin", true);
	}

	/** Drops the tab views a tab singleton cached in an earlier test (they belong to its old screen). */
	public static void forgetViews(AbstractEntryView tab) throws Exception {
		// viewManager is private, so it is read by reflection. Its AdService cache holds the
		// views, and clearing it makes the next screen build new ones.
		Field f = AbstractEntryView.class.getDeclaredField("viewManager");
		f.setAccessible(true);
		((AdService) f.get(tab)).getCache().clear();
	}
}
