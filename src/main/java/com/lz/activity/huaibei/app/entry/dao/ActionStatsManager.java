/*
 * Records user-action statistics in the SQLite action table and exports them as XML. recordAction
 * merges repeat events for certain action ids into one row per key by incrementing operationTimes,
 * and inserts a new row for every other id. loadActions reads every row back as AccessRecord
 * objects, exportActionsToXml writes such a list to statistics.xml under AppPaths.dataDir, and
 * clearActions deletes all rows. The DatabaseAccess comes from ServiceLocator and is looked up
 * again in recordAction and loadActions if it is null there. saveSendTime stores the current
 * date-time in shared preferences, apart from the table.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.util.Xml;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.DeviceIdProvider;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 操作统计数据访问
 */
public class ActionStatsManager {

	/**
	 * Created when the class loads, so the constructor's ServiceLocator lookup runs at that
	 * moment.
	 */
	private static ActionStatsManager instance = new ActionStatsManager();

	/**
	 * Read from the ditch string resource on each export and written as the ditch element.
	 */
	private static String channelName = null;
	/**
	 * Written unchanged as the equipment element of every export.
	 */
	private static String equipmentType = "4";//设备类型
	
	/**
	 * File name inside AppPaths.dataDir; it is public and not final, so a change applies to the
	 * next export.
	 */
	public static String fileName = "statistics.xml";

	private DatabaseAccess database;

	private ActionStatsManager(){
		// If this lookup yields null, recordAction and loadActions repeat it before use.
		database = (DatabaseAccess) ServiceLocator.getInstance().getService(
				DatabaseHelper.class);
	}

	public static ActionStatsManager getInstance(){
		if (instance == null) {
			instance = new ActionStatsManager();
		}
		return instance;
	}
	/**
	 * 将统计数据转换为xml格式，写在文件中
	 */
	public static File exportActionsToXml(List list,String deviceId,String version,String area,Context context) throws IOException{
		File file = null;
		// Returns null without touching the disk when the list is null or empty.
		if(list==null||list.size()==0){
			return file;
		}
		if(deviceId==null){
			// A null device id is replaced by DeviceIdProvider's value.
			deviceId = DeviceIdProvider.getInstance().getDeviceId(null,context);
		}
		Log.i("info", "size: "+list.size());
		File filePath = new File(AppPaths.dataDir + "/");
		// Creates the data directory and any missing parents before the file is opened.
		if (!filePath.exists() && !filePath.isDirectory()) {
			filePath.mkdirs();
		}
		channelName = context.getResources().getString(R.string.ditch);
		file = new File(AppPaths.dataDir + "/"+fileName);
		// createNewFile returns false for an existing file; the FileOutputStream below then
		// truncates it, so each export replaces the previous file.
		file.createNewFile();
		
		// 第一步：创建一个OutputStream对象 
		OutputStream outputStream = new FileOutputStream(file); 
		
	 // 第二步：创建一个XmlSerializer对象 
		XmlSerializer serializer = Xml.newSerializer(); 
	 
	 // 第三步：设置输出方式和编码 
		serializer.setOutput(outputStream, "utf-8"); 
	 
		// Passing true as the standalone flag writes standalone="yes" in the XML declaration.
		serializer.startDocument("utf-8", true);
		// Layout: root holds deviceid, version, an optional area, ditch and equipment, then an
		// actions element with one action per record in list order.
		serializer.startTag(null, "root");
		serializer.startTag(null, "deviceid");
		serializer.text(deviceId);
		serializer.endTag(null, "deviceid");
		serializer.startTag(null, "version");
		serializer.text(version);
		serializer.endTag(null, "version");
		// The area element is left out entirely when area is null.
		if(area!=null){
			serializer.startTag(null, "area");
			serializer.text(area);
			serializer.endTag(null, "area");
		}
		serializer.startTag(null, "ditch");
		serializer.text(channelName);
		serializer.endTag(null, "ditch");
		serializer.startTag(null, "equipment");
		serializer.text(equipmentType);
		serializer.endTag(null, "equipment");
		serializer.startTag(null, "actions");
		Iterator it = list.iterator();
		while(it.hasNext()){
			AccessRecord record = (AccessRecord)it.next();
			// Each field below is written only when it is non-null and not blank after trimming,
			// so a record with only actionid and time set yields just id and date elements.
			serializer.startTag(null, "action");
				//统计id
				if(record.getActionId()!=null&&(!record.getActionId().trim().equals(""))){
					serializer.startTag(null, "id");
					serializer.text(record.getActionId());
					serializer.endTag(null, "id");
				}
				//报纸id
				if(record.getProductId()!=null&&(!record.getProductId().trim().equals(""))){
					serializer.startTag(null, "productid");
					serializer.text(record.getProductId());
					serializer.endTag(null, "productid");
				}
				//报纸名称
				if(record.getProduct()!=null&&(!record.getProduct().trim().equals(""))){
					serializer.startTag(null, "product");
					serializer.text(record.getProduct());
					serializer.endTag(null, "product");
				}
				//日期
				if(record.getTime()!=null&&(!record.getTime().trim().equals(""))){
					serializer.startTag(null, "date");
					serializer.text(record.getTime());
					serializer.endTag(null, "date");
				}
				//版面id
				if(record.getPlateId()!=null&&(!record.getPlateId().trim().equals(""))){
					serializer.startTag(null, "plateid");
					serializer.text(record.getPlateId());
					serializer.endTag(null, "plateid");
				}
				//版面名称
				if(record.getPlate()!=null&&(!record.getPlate().trim().equals(""))){
					serializer.startTag(null, "plate");
					serializer.text(record.getPlate());
					serializer.endTag(null, "plate");
				}
				//期id
				if(record.getVolumeId()!=null&&(!record.getVolumeId().trim().equals(""))){
					serializer.startTag(null, "volumeid");
					serializer.text(record.getVolumeId());
					serializer.endTag(null, "volumeid");
				}
				//期名称
				if(record.getVolume()!=null&&(!record.getVolume().trim().equals(""))){
					serializer.startTag(null, "volume");
					serializer.text(record.getVolume());
					serializer.endTag(null, "volume");
				}
				//推送id
				if(record.getPushId()!=null&&(!record.getPushId().trim().equals(""))){
					serializer.startTag(null, "pushid");
					serializer.text(record.getPushId());
					serializer.endTag(null, "pushid");
				}
				//推送名称
				if(record.getPush()!=null&&(!record.getPush().trim().equals(""))){
					serializer.startTag(null, "push");
					serializer.text(record.getPush());
					serializer.endTag(null, "push");
				}
				//正文id
				if(record.getArticleId()!=null&&(!record.getArticleId().trim().equals(""))){
					serializer.startTag(null, "articleid");
					serializer.text(record.getArticleId());
					serializer.endTag(null, "articleid");
				}
				//正文标题
				if(record.getArticle()!=null&&(!record.getArticle().trim().equals(""))){
					serializer.startTag(null, "article");
					serializer.text(record.getArticle());
					serializer.endTag(null, "article");
				}
				//区域id
				if(record.getRegionId()!=null&&(!record.getRegionId().trim().equals(""))){
					serializer.startTag(null, "regionid");
					serializer.text(record.getRegionId());
					serializer.endTag(null, "regionid");
				}
				//区域
				if(record.getRegion()!=null&&(!record.getRegion().trim().equals(""))){
					serializer.startTag(null, "region");
					serializer.text(record.getRegion());
					serializer.endTag(null, "region");
				}
				//分享id
				if(record.getShareId()!=null&&(!record.getShareId().trim().equals(""))){
					serializer.startTag(null, "shareid");
					serializer.text(record.getShareId());
					serializer.endTag(null, "shareid");
				}
				//位置索引
				if(record.getRmIndex()!=null&&(!record.getRmIndex().trim().equals(""))){
					// rmIndex is written under the element name position, the same name the
					// position field uses further down, so an action that has both carries two
					// position elements.
					serializer.startTag(null, "position");
					serializer.text(record.getRmIndex());
					serializer.endTag(null, "position");
				}
				//在前台停留时间
				if(record.getRetentionTime()!=null&&(!record.getRetentionTime().trim().equals(""))){
					serializer.startTag(null, "retentionTime");
					serializer.text(record.getRetentionTime());
					serializer.endTag(null, "retentionTime");
				}
				//操作次数
				if(record.getOperationTimes()!=null&&(!record.getOperationTimes().trim().equals(""))){
					serializer.startTag(null, "operationTimes");
					serializer.text(record.getOperationTimes());
					serializer.endTag(null, "operationTimes");
				}
				//专题名称
				if(record.getSpecialTopicName()!=null&&(!record.getSpecialTopicName().trim().equals(""))){
					serializer.startTag(null, "specialTopicName");
					serializer.text(record.getSpecialTopicName());
					serializer.endTag(null, "specialTopicName");
				}
				//快闪id
				if(record.getNewsFlashId()!=null&&(!record.getNewsFlashId().trim().equals(""))){
					serializer.startTag(null, "newsFlashId");
					serializer.text(record.getNewsFlashId());
					serializer.endTag(null, "newsFlashId");
				}
				//当前通知的打开状态
				if(record.getNotificationState()!=null&&(!record.getNotificationState().trim().equals(""))){
					serializer.startTag(null, "notificationState");
					serializer.text(record.getNotificationState());
					serializer.endTag(null, "notificationState");
				}
				//广告id
				if(record.getAdvertisementId()!=null&&(!record.getAdvertisementId().trim().equals(""))){
					serializer.startTag(null, "advertisementId");
					serializer.text(record.getAdvertisementId());
					serializer.endTag(null, "advertisementId");
				}
				//快闪标题
				if(record.getNewsFlash()!=null&&(!record.getNewsFlash().trim().equals(""))){
					serializer.startTag(null, "newsFlash");
					serializer.text(record.getNewsFlash());
					serializer.endTag(null, "newsFlash");
				}
				//位置
				if(record.getPosition()!=null&&(!record.getPosition().trim().equals(""))){
					serializer.startTag(null, "position");
					serializer.text(record.getPosition());
					serializer.endTag(null, "position");
				}
			serializer.endTag(null, "action");
		}
		serializer.endTag(null, "actions");
		serializer.endTag(null, "root");
		serializer.endDocument();
		// Flushing the serializer pushes its buffered output into the stream before the stream
		// itself is flushed and closed.
		serializer.flush();
		outputStream.flush();
		outputStream.close();
		return file;
	}
	
	/**
	 * Builds 24 values in the same order as the insert's column list, one for each '#' marker, so
	 * adding, removing or moving a value needs the same change to the column list. time is always
	 * taken from currentTime rather than from the record, and operationTimes always starts at "1".
	 */
	private void insertAction(AccessRecord record,DatabaseAccess database){
		List bindValues = new ArrayList();
		bindValues.add(record.getActionId());
		bindValues.add(record.getProductId());
		bindValues.add(record.getProduct());
		bindValues.add(record.getPlateId());
		bindValues.add(record.getPlate());
		bindValues.add(record.getArticleId());
		bindValues.add(record.getArticle());
		bindValues.add(record.getRegionId());
		bindValues.add(record.getRegion());
		bindValues.add(record.getShareId());
		bindValues.add(currentTime());
		bindValues.add(record.getVolumeId());
		bindValues.add(record.getVolume());
		bindValues.add(record.getRmIndex());
		bindValues.add(record.getPushId());
		bindValues.add(record.getPush());
		bindValues.add(record.getRetentionTime());
		bindValues.add("1");
		bindValues.add(record.getSpecialTopicName());
		bindValues.add(record.getNewsFlashId());
		bindValues.add(record.getNotificationState());
		bindValues.add(record.getAdvertisementId());
		bindValues.add(record.getNewsFlash());
		bindValues.add(record.getPosition());
		database.execSql("insert into action(actionid,productid,product,plateid,plate,articleid,article,regionid,region,shareid,time,volumeid,volume,rmindex,pushid,push,retentiontime,operationTimes,specialtopicname,newsflashid,notificationstate,advertisementid,newsflash,position) values('#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#','#')",bindValues);	
	}

	// 转义SQL字符串中的单引号
	private static String escapeQuotes(String value){
		// Doubles each single quote so a value fits inside a '...' SQL literal; for example a'b
		// becomes a''b. Null stays null, and the callers' string concatenation then turns it into
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 保存发送统计数据的时间
	 * @param context
	 */
	public void saveSendTime(Context context){
		// Stored as action_send_time in the private app_preference file; commit writes
		// synchronously and returns whether it succeeded.
		SharedPreferences app_preferences = context.getSharedPreferences(
				"app_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putString("action_send_time", NetworkUtils.getCurrentDateTime());
		editor.commit();
	}

	public void recordAction(AccessRecord record){
		// Merging keys by action id: 1002 and 1014 keep one row per productid; 1003 per productid,
		// volumeid and plateid; 1004 adds articleid to those; 1005 adds regionid instead; 1011 per
		// specialtopicname; 20002 and 20003 per advertisementId; 1013 and 20001 keep a single row
		// each. Example: the first 1002 event for product p inserts a row with operationTimes 1,
		// and the next one reads 1 and writes 2.
		if (database == null) {
			database = (DatabaseAccess) ServiceLocator
					.getInstance().getService(DatabaseHelper.class);
		}
		Cursor cursor;
		// Each merging branch selects the row for its key, inserts when the cursor has no rows,
		// and otherwise writes the stored count plus one; a null cursor drops the event.
		if ("1002".equals(record.getActionId())) {
			String sql_action_totalTimes = "select * from action where actionid = 1002 and productid = '"
					+ escapeQuotes(record.getProductId()) + "'";
			cursor = database.querySql(sql_action_totalTimes);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					insertAction(record,database);
				} else {
					// parseInt throws NumberFormatException when the stored operationTimes is null
					// or not an integer; only the first matching row's count is read, but the
					// update rewrites every matching row.
					int count = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					String totalTimes = "update action set operationTimes = "
							+ sqlc
							+ " where actionid = 1002 and productid = '"
							+ escapeQuotes(record.getProductId()) + "'";
					database.execSql(totalTimes);
				}
				cursor.close();
			}
		} else if ("1003".equals(record.getActionId())) {
			String sql_action_editionTimes = "select * from action where actionid = 1003 and productid = '"
					+ escapeQuotes(record.getProductId())
					+ "' and volumeid = '"
					+ escapeQuotes(record.getVolumeId())
					+ "' and plateid = '"
					+ escapeQuotes(record.getPlateId()) + "'";
			cursor = database.querySql(sql_action_editionTimes);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					insertAction(record,database);
				} else {
					int count = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					String editionTimes = "update action set operationTimes = "
							+ sqlc
							+ " where actionid = 1003 and productid = '"
							+ escapeQuotes(record.getProductId())
							+ "' and volumeid = '"
							+ escapeQuotes(record.getVolumeId())
							+ "' and plateid = '"
							+ escapeQuotes(record.getPlateId()) + "'";
					database.execSql(editionTimes);
				}
				cursor.close();
			}
		} else if ("1004".equals(record.getActionId())) {
			String sql_action_articleTimes = "select * from action where actionid=1004 and productid='"
					+ escapeQuotes(record.getProductId())
					+ "' and volumeid='"
					+ escapeQuotes(record.getVolumeId())
					+ "' and plateid='"
					+ escapeQuotes(record.getPlateId())
					+ "' and articleid='"
					+ escapeQuotes(record.getArticleId())
					+ "'";
			cursor = database.querySql(sql_action_articleTimes);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					insertAction(record,database);
				} else {
					int count = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					// This branch and 1005 write the new count as a quoted string literal, while
					// the other branches write it unquoted.
					String articleTimes = "update action set operationTimes = '"
							+ sqlc
							+ "' where actionid='1004' and productid='"
							+ escapeQuotes(record.getProductId())
							+ "' and volumeid='"
							+ escapeQuotes(record.getVolumeId())
							+ "' and plateid='"
							+ escapeQuotes(record.getPlateId())
							+ "' and articleid='"
							+ escapeQuotes(record.getArticleId())
							+ "'";
					database.execSql(articleTimes);
				}
				cursor.close();
			}
		} else if ("1005".equals(record.getActionId())) {
			String sql_action_regionTimes = "select * from action where actionid='1005' and productid='"
					+ escapeQuotes(record.getProductId())
					+ "' and volumeid='"
					+ escapeQuotes(record.getVolumeId())
					+ "' and plateid='"
					+ escapeQuotes(record.getPlateId())
					+ "' and regionid='"
					+ escapeQuotes(record.getRegionId())
					+ "'";
			cursor = database.querySql(sql_action_regionTimes);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					insertAction(record,database);
				} else {
					int count = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					String regionTimes = "update action set operationTimes='"
							+ sqlc
							+ "' where actionid='1005' and productid='"
							+ escapeQuotes(record.getProductId())
							+ "' and volumeid='"
							+ escapeQuotes(record.getVolumeId())
							+ "' and plateid='"
							+ escapeQuotes(record.getPlateId())
							+ "' and regionid='" + escapeQuotes(record.getRegionId()) + "'";
					database.execSql(regionTimes);
				}
				cursor.close();
			}
		} else if("1011".equals(record.getActionId())){
			String sql_specialTopicName = "select * from action where actionid = 1011 and specialtopicname = '"+escapeQuotes(record.getSpecialTopicName())+"'";
			cursor = database.querySql(sql_specialTopicName);
			if(cursor != null){
				if(!cursor.moveToFirst()){
					insertAction(record,database);
				}else{
					int count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					String specialName = "update action set operationTimes = "+sqlc+" where actionid = 1011 and specialtopicname = '" + escapeQuotes(record.getSpecialTopicName()) +"'";
					database.execSql(specialName);
				}
				cursor.close();
			}
		} else if("1013".equals(record.getActionId())){
			
			// 1013 ignores every other field, so all its events share one row whatever their
			// product.
			String sql = "select * from action where actionid = 1013";
			cursor = database.querySql(sql);
			if(cursor != null){
				if(!cursor.moveToFirst()){
					insertAction(record,database);
				}else{
					int num = Integer.parseInt(cursor.getString(cursor.getColumnIndex("operationTimes"))) + 1;
					String nu = num + "";
					String one = "update action set operationTimes = " + nu + " where actionid = 1013";
					database.execSql(one);
				}
				cursor.close();
			}
		}else if("1014".equals(record.getActionId())){
			String sql_action_totalTimes = "select * from action where actionid = 1014 and productid = '"
				+ escapeQuotes(record.getProductId()) + "'";
			cursor = database.querySql(sql_action_totalTimes);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					insertAction(record,database);
				} else {
					int count = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("operationTimes"))) + 1;
					String sqlc = count+"";
					String totalTimes = "update action set operationTimes = "
							+ sqlc
							+ " where actionid = 1014 and productid = '"
							+ escapeQuotes(record.getProductId()) + "'";
					database.execSql(totalTimes);
				}
				cursor.close();
			}
		}else if("20001".equals(record.getActionId())){
			
			String sql = "select * from action where actionid = 20001";
			cursor = database.querySql(sql);
			if(cursor != null){
				if(!cursor.moveToFirst()){
					insertAction(record,database);
				}else{
					int num = Integer.parseInt(cursor.getString(cursor.getColumnIndex("operationTimes"))) + 1;
					String nu = num + "";
					// The update stores new Date().toString() in time, a different text form from
					// the yyyy-MM-dd kk:mm text that insertAction writes.
					String one = "update action set operationTimes = " + nu + ", time='"+new Date()+"' where actionid = 20001";
					database.execSql(one);
				}
				cursor.close();
			}
		}else if("20002".equals(record.getActionId())){
			
			// Matched on advertisementId alone, so events for one advertisement share a row
			// whatever their other fields.
			String sql = "select * from action where actionid = 20002 and advertisementId='"+escapeQuotes(record.getAdvertisementId())+"'";
			cursor = database.querySql(sql);
			if(cursor != null){
				if(!cursor.moveToFirst()){
					insertAction(record,database);
				}else{
					int num = Integer.parseInt(cursor.getString(cursor.getColumnIndex("operationTimes"))) + 1;
					String nu = num + "";
					String one = "update action set operationTimes = " + nu + ", time='"+new Date()+"' where actionid = 20002 and advertisementId='"+escapeQuotes(record.getAdvertisementId())+"'";
					database.execSql(one);
				}
				cursor.close();
			}
		}else if("20003".equals(record.getActionId())){
			
			String sql = "select * from action where actionid = 20003 and advertisementId='"+escapeQuotes(record.getAdvertisementId())+"'";
			cursor = database.querySql(sql);
			if(cursor != null){
				if(!cursor.moveToFirst()){
					insertAction(record,database);
				}else{
					int num = Integer.parseInt(cursor.getString(cursor.getColumnIndex("operationTimes"))) + 1;
					String nu = num + "";
					String one = "update action set operationTimes = " + nu + ", time='"+new Date()+"' where actionid = 20003 and advertisementId='"+escapeQuotes(record.getAdvertisementId())+"'";
					database.execSql(one);
				}
				cursor.close();
			}
		}else {
			// Ids without a merging branch, null included, insert one row per call.
			insertAction(record,database);
		}
	}
	/**
	 *得到系统当前时间
	 */
	public String currentTime(){
		// Uses the default time zone and minute precision, so two events in the same minute get
		// the same text; kk is the 1 to 24 hour field, so an hour just after midnight prints as
		// 24, not 00.
		String str = "";   
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");    
	    Date curDate = new Date(System.currentTimeMillis());
	    str = formatter.format(curDate);    
	    return str;
	}
	/**
	 * 读取统计数据
	 * @return
	 */
	public List loadActions(){
		// Returns a new list that is empty when the cursor is null or the table has no rows.
		List list = new ArrayList();		
		if (database == null) {
			database = (DatabaseAccess) ServiceLocator
					.getInstance().getService(DatabaseHelper.class);
		}
		String sql = "select * from action";
		Cursor cursor = database.querySql(sql);
		if (cursor != null) {
			// The cursor starts before the first row, so moveToNext visits each row once.
			while (cursor.moveToNext()) {
				AccessRecord accessRecond = new AccessRecord();
				accessRecond.setActionId(cursor.getString(cursor.getColumnIndex("actionid")));
				accessRecond.setArticleId(cursor.getString(cursor.getColumnIndex("articleid")));
				accessRecond.setArticle(cursor.getString(cursor.getColumnIndex("article")));
				accessRecond.setPlateId(cursor.getString(cursor.getColumnIndex("plateid")));
				accessRecond.setPlate(cursor.getString(cursor.getColumnIndex("plate")));
				accessRecond.setProductId(cursor.getString(cursor.getColumnIndex("productid")));
				accessRecond.setProduct(cursor.getString(cursor.getColumnIndex("product")));
				accessRecond.setRegionId(cursor.getString(cursor.getColumnIndex("regionid")));
				accessRecond.setRegion(cursor.getString(cursor.getColumnIndex("region")));
				accessRecond.setShareId(cursor.getString(cursor.getColumnIndex("shareid")));
				accessRecond.setTime(cursor.getString(cursor.getColumnIndex("time")));
				accessRecond.setVolumeId(cursor.getString(cursor.getColumnIndex("volumeid")));
				accessRecond.setVolume(cursor.getString(cursor.getColumnIndex("volume")));
				accessRecond.setRmIndex(cursor.getString(cursor.getColumnIndex("rmindex")));
				accessRecond.setPushId(cursor.getString(cursor.getColumnIndex("pushid")));
				accessRecond.setPush(cursor.getString(cursor.getColumnIndex("push")));
				accessRecond.setRetentionTime(cursor.getString(cursor.getColumnIndex("retentiontime")));
				// Copied as stored, so merged rows carry their accumulated count into the
				// operationTimes element of the export.
				accessRecond.setOperationTimes(cursor.getString(cursor.getColumnIndex("operationTimes")));
				accessRecond.setSpecialTopicName(cursor.getString(cursor.getColumnIndex("specialtopicname")));
				accessRecond.setNewsFlashId(cursor.getString(cursor.getColumnIndex("newsflashid")));
				accessRecond.setNotificationState(cursor.getString(cursor.getColumnIndex("notificationstate")));
				accessRecond.setAdvertisementId(cursor.getString(cursor.getColumnIndex("advertisementid")));
				accessRecond.setNewsFlash(cursor.getString(cursor.getColumnIndex("newsflash")));
				accessRecond.setPosition(cursor.getString(cursor.getColumnIndex("position")));
				list.add(accessRecond);
			}
			cursor.close();
		}
		return list;
	}
	/**
	 * 清除统计数据
	 */
	public void clearActions(){
		// Deletes every row, merged counters included, so the next event for a merged id starts
		// again at 1.
		database.execSql("delete from action");
	}
}
