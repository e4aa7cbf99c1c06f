/*
 * Schedules six daily wake-up alarms that broadcast back to this receiver, and on each broadcast
 * hands work to SystemPushIntentService. scheduleAlarms builds six PendingIntents from one intent,
 * picks a single random minute, and sets one repeating alarm each at 8, 10, 12, 14, 16 and 18
 * o'clock on that minute. It then enables the receiver component. onReceive does not use any state
 * from scheduleAlarms.
 */
package com.lz.activity.huaibei.app.bc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.Random;

import com.lz.activity.huaibei.app.service.SystemPushIntentService;

/**
 * Schedules daily wake-ups. On each one it starts SystemPushIntentService while holding a wake lock.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver{
	
	/**
	 * Set by scheduleAlarms and not read anywhere else in this class.
	 */
	private AlarmManager alarmManager;
	
	public void scheduleAlarms(Context context){
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent receiverIntent = new Intent(context, AlarmReceiver.class);
		// Distinct request codes 0–5 keep these PendingIntents apart. The same intent with the
		// same code would yield the same PendingIntent.
		PendingIntent receiverPendingIntent_1 = PendingIntent.getBroadcast(context, 0,
				receiverIntent, 0);
		PendingIntent receiverPendingIntent_2 = PendingIntent.getBroadcast(context, 1,
				receiverIntent, 0);
		PendingIntent receiverPendingIntent_3 = PendingIntent.getBroadcast(context, 2,
				receiverIntent, 0);
		PendingIntent receiverPendingIntent_4 = PendingIntent.getBroadcast(context, 3,
				receiverIntent, 0);
		PendingIntent receiverPendingIntent_5 = PendingIntent.getBroadcast(context, 4,
				receiverIntent, 0);
		PendingIntent receiverPendingIntent_6 = PendingIntent.getBroadcast(context, 5,
				receiverIntent, 0);

		// One minute from 0 to 59 is shared by all six hours, so a draw of 37 gives 8:37, 10:37
		// and so on up to 18:37.
		int minute = new Random().nextInt(60);
		Logger.d("minute : " + minute);
		int hourOfDay = 8,hourOfDay1 = 10,hourOfDay2 = 12,hourOfDay3 = 14;
		int hourOfDay4 = 16,hourOfDay5 = 18;
		
		// Request codes are not paired with hours in order: code 4 gets 8 o'clock, 0 gets 10, 2
		// gets 12, 5 gets 14, 1 gets 16 and 3 gets 18. Setting an alarm with an equal
		// PendingIntent replaces the earlier one, so calling this again moves the six alarms
		// instead of adding more. Inexact repeating alarms may be shifted by the system.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_5);
		
		
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay1,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_1);

		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay2,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_3);

		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay3,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_6);

		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay4,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_2);
		
		
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				NetworkUtils.toMillis(hourOfDay5,minute),
				AlarmManager.INTERVAL_DAY, receiverPendingIntent_4);

		ComponentName receiver = new ComponentName(context,
				AlarmReceiver.class);
		PackageManager pm = context.getPackageManager();
		// DONT_KILL_APP stops the enable from killing the running app.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d("receive alarm receiver.");
		Intent service = new Intent(context, SystemPushIntentService.class);
		// The wake lock taken here is released only when completeWakefulIntent is called with this
		// intent.
		startWakefulService(context, service);
		Logger.info("message:淮北预报：消息淮北预报：消息淮北预报：消息");
	}


}
