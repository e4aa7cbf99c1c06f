package com.lz.activity.huaibei.app.entry.update;

import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.data.setting.InitTask;
import com.lz.activity.huaibei.core.config.keys.SettingKey;
import com.lz.activity.huaibei.core.image.ServiceLocator;

/**
 * Singleton to retrieve caching configuration values using AccountService
 * 
 */
public class CacheSettings {

	/** The only instance of this class */
	private static CacheSettings instance = new CacheSettings();
	/** The account service handler */
	private AccountService service = (AccountService) ServiceLocator
			.getInstance().getService(AccountService.class);

	/**
	 * To avoid a new instance to be created outside by constructor
	 */
	private CacheSettings() {
	}

	/**
	 * Return the unique instance of this class
	 * 
	 * @return CacheSettings The unique instance of it
	 */
	public static CacheSettings getInstance() {
		// The instance is created eagerly, so the AccountService lookup runs once when the class
		// is loaded and is never repeated.
		return instance;
	}

	/**
	 * Read the cache version from application
	 * 
	 * @return The setting value
	 */
	public int readCachedVersion() {
		// The cache setting is stored as text and read through the InitTask service.
		String value = ((InitTask) this.service
				.getComponent(InitTask.class))
				.getSetting(SettingKey.keyOf(SettingKey.cache));
		// Throws NumberFormatException when the stored setting is null or not a decimal integer.
		int ver = Integer.parseInt(value);
		return ver;
	}
}
