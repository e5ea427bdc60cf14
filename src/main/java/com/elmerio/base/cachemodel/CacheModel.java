/*
 * Serializable model that saves itself to, and reads itself from, a file named after its class.
 * The name can be scoped to the stored user id and an extra key. All reads and writes go through
 * ModelFileStore. A model read back from a file has isCache set to true.
 */
package com.elmerio.base.cachemodel;

import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.utils.DisplayUtils;

import java.io.Serializable;

public class CacheModel extends BNBaseModel implements Serializable {
	public long cacheTimeStamp;
	public boolean isCache;
	
	/**
	 * The name is the DisplayUtils.md5 of the class name, plus "_" and the user id when scoping is
	 * asked for and the id is above 0. For example, user 42 with key "a" gives md5(name) +
	 * "_42_a". With no stored user, the scoped and unscoped names are the same.
	 */
	protected static <T extends CacheModel> String fileNameForModel(final Class<T> clazz, final boolean contactUserID) {
		if (clazz == null) {
			return null;
		}
		final String className = clazz.getName();
		if (className == null) {
			return null;
		}
		if (contactUserID) {
			final int userId = AppPrefs.getInstance().getInt("user_id", 0);
			if (userId > 0) {
				return DisplayUtils.md5(className) + "_" + userId;
			}
		}
		return DisplayUtils.md5(className);
	}
	
	public static <T extends CacheModel> T readModel(final Class<T> clazz) {
		if (clazz == null) {
			return null;
		}
		return readModel(fileNameForModel(clazz, true));
	}
	
	public static <T extends CacheModel> T readModel(final String filePath) {
		// The unchecked cast means a type mismatch surfaces only where the caller assigns the
		// result.
		final CacheModel cache = (CacheModel) ModelFileStore.readFromFile(filePath);
		if (cache != null) {
			cache.isCache = true;
		}
		return (T) cache;
	}
	
	public static <T extends CacheModel> T readModelWithFileKey(final String key, final Class<T> clazz) {
		if (key == null) {
			return null;
		}
		if (clazz == null) {
			return null;
		}
		// The key comes after the user suffix, so the same key gives a different file for each
		// user.
		final String fileName = fileNameForModel(clazz, true) + "_" + key;
		return readModel(fileName);
	}
	
	public static <T extends CacheModel> T readModelWithNoUserId(final Class<T> clazz) {
		return readModel(fileNameForModel(clazz, false));
	}
	
	public boolean saveModel() {
		// The runtime class decides the name, so reads must pass that same concrete class to find
		// the file.
		return this.saveModel(fileNameForModel(this.getClass(), true));
	}
	
	public boolean saveModel(final String file) {
		return ModelFileStore.writeToFile(this, file);
	}
	
	public boolean saveModelWithFileKey(final String key) {
		if (key == null) {
			return false;
		}
		final String fileName = fileNameForModel(this.getClass(), true) + "_" + key;
		return this.saveModel(fileName);
	}
	
	public boolean saveModelWithNoUserId() {
		return this.saveModel(fileNameForModel(this.getClass(), false));
	}
}
