/*
 * Gathers telephony identifiers, the app's version name and platform build properties into public
 * static fields, and turns the device's last known network location into a city name.
 * collectDeviceInfo fills the fields in one pass and must run before any of them are read; until
 * then they hold their defaults, null or 0 for sdkInt and buildTime. Each call overwrites the
 * fields, except in two cases that leave earlier values: a cell location of an unmatched type, and
 * a failed version lookup. getLocationInfo does not touch the fields and works through the private
 * reverseGeocode helper.
 */
package com.lz.activity.huaibei.core.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Bootstrap {
    
    public static String codename;
    public static String incremental;
    public static String release;
    public static String sdk;
    public static int sdkInt;
    public static String board;
    public static String brand;
    public static String cpuAbi;
    public static String device;
    public static String display;
    public static String fingerprint;
    public static String host;
    public static String buildId;
    public static String manufacturer;
    public static String model;
    public static String product;
    /**
     * 描述标记
     */
    public static String tags;
    public static long buildTime;
    public static String buildType;
    public static String buildUser;
    
    /**
     * 设备的唯一标识
     */
    public static String deviceId;
    /**
     * 设备的软件版本号
     */
    public static String softwareVersion;
    /**
     * 手机号码，有的可得，有的不可得
     */
    public static String phoneNumber;
    /**
     * 当前使用的网络所注册网络运营商的国家代码
     */
    public static String networkCountry;
    /**
     * 当前使用的网络所注册网络运营商的代号
     */
    public static String networkOperator;
    /**
     * 当前使用的网络所注册网络运营商ISPN名称
     */
    public static String networkOperatorName;
    /**
     * SIM卡的国家代码
     */
    public static String simCountry;
    /**
     * SIM卡的代号
     */
    public static String simOperator;
    /**
     * SIM卡的供应商服务名称
     */
    public static String simOperatorName;
    /**
     * SIM卡的序列号
     */
    public static String simSerial;
    
    /**
     * 唯一的用户ID
     */
    public static String subscriberId;
    /**
     * 电信信息
     */
    public static CdmaCellLocation cdmaLocation;
    /**
     * 电信信息
     */
    public static GsmCellLocation gsmLocation;
    
    /**
     * 安装包版本名
     */
    public static String versionName;    

    /**
     * Receives the result of SignReporter.report; none is set unless a caller assigns one.
     */
    public static Handler handler;
 
    /**
     * Returns the locality of the first geocoder match. It returns null when the lookup throws or
     * finds no address or locality, and a fixed message string when location is null.
     * getFromLocation is a synchronous lookup, so the calling thread waits for it.
     */
    private static String reverseGeocode(Location location,Context context) {
    	List<Address> addList = null;
    	String city = null;
    	if(location != null){
    		Geocoder gc = new Geocoder(context,Locale.getDefault());
    		try {
    			// Truncates toward zero at six decimals: 33.9561237 becomes 33956123.7, the int
    			// cast cuts it to 33956123, and dividing gives back 33.956123; 180 degrees times
    			// 1e6 still fits in an int.
    			double lat = ((int)(location.getLatitude()*1e6))/1e6;
    			double lng = ((int)(location.getLongitude()*1e6))/1e6;
    			addList = gc.getFromLocation(lat, lng, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
    		Log.e("os", "addList: " + addList);
    		// An IOException above leaves addList null, which this check turns into a null city
    		// instead of a NullPointerException.
    		city = addList != null && addList.size() > 0 ? addList.get(0).getLocality() : null;
    		Log.e("os","您当前的位置是: " + city);
    	}else {
    		city = "无法获取地理信息";
    	}
    	return city;
	}
  
	public static void collectDeviceInfo(Context ctx) {

        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // These getters can return null when a value is unavailable, for example with no SIM
        // present, and the field then holds null.
        deviceId = tm.getDeviceId();
        softwareVersion = tm.getDeviceSoftwareVersion();
        phoneNumber = tm.getLine1Number();
        networkCountry = tm.getNetworkCountryIso();
        networkOperator = tm.getNetworkOperator();
        networkOperatorName = tm.getNetworkOperatorName();
        simCountry = tm.getSimCountryIso();
        simOperator = tm.getSimOperator();
        simOperatorName = tm.getSimOperatorName();
        simSerial = tm.getSimSerialNumber();
        subscriberId = tm.getSubscriberId();
        
        // Only the field matching the cell type is written; for a null location or any other type,
        // cdmaLocation and gsmLocation keep what an earlier call stored.
        CellLocation loc = tm.getCellLocation();
        if (loc instanceof CdmaCellLocation) {
            cdmaLocation = (CdmaCellLocation) loc;
        } else if (loc instanceof GsmCellLocation) {
            gsmLocation = (GsmCellLocation) loc;
        }
        
        PackageInfo pi;
        // Flag 0 asks for no extra package details; on failure versionName keeps its previous
        // value.
        try {
            pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } 

        codename = Build.VERSION.CODENAME;
        incremental = Build.VERSION.INCREMENTAL;
        release = Build.VERSION.RELEASE;
        sdk = Build.VERSION.SDK;
        sdkInt = Build.VERSION.SDK_INT;
        
        board = Build.BOARD;
        brand = Build.BRAND;
        cpuAbi = Build.CPU_ABI;
        device = Build.DEVICE;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        host = Build.HOST;
        buildId = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        product = Build.PRODUCT;
        tags = Build.TAGS;
        buildTime = Build.TIME;
        buildType = Build.TYPE;
        buildUser = Build.USER;
	}
	 
	public static String getLocationInfo(Context context){
		String locationInfo = null;
		try {
			// Any exception here is swallowed and the method returns null, such as the
			// SecurityException getLastKnownLocation throws without location permission.
			LocationManager locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置为最大精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);//设置为低耗电模式
			// Reads only the cached fix of the "network" provider and requests no new one, so the
			// location can be null, which reverseGeocode turns into its fixed message.
			locationInfo = reverseGeocode(locMan.getLastKnownLocation("network"),context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locationInfo;
	}
}
