/*
 * Serializes objects to files in the CacheModel folder under the app cache directory, and reads
 * them back. Every read and write asserts that it runs on the main thread. That folder path is
 * created once and kept in a static field. Both methods swallow errors: reads return null and
 * writes return false.
 */
package com.elmerio.base.cachemodel;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.MMApplication;
import com.elmerio.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ModelFileStore {
	private static String cacheRoot;
	private static String cacheName;
	private static String cacheTag;

	public static <T> T readFromFile(final String fileName) {
		// The main-thread assertion also keeps the lazy, unsynchronized directory setup on one
		// thread.
		ThreadUtils.assertCondition(ThreadUtils.isMainThread(),
				"You MUST call readModel methods in main thread!");
		if (fileName == null) {
			return null;
		}
		// The directory path ends with "/", so plain concatenation forms the file path.
		final File targetFile = new File(getCacheDir() + fileName);
		if (!targetFile.exists()) {
			return null;
		}
		FileInputStream fileInputStream = null;
		ObjectInputStream objectInputStream = null;
		try {
			fileInputStream = new FileInputStream(targetFile);
			objectInputStream = new ObjectInputStream(fileInputStream);
			final T obj = ThreadUtils.cast(objectInputStream.readObject());
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}

	private static String getCacheDir() {
		// The first call creates the directory; later calls reuse the saved path.
		if (cacheRoot == null) {
			cacheRoot = makeCacheDir("CacheModel");
		}
		return cacheRoot;
	}

	public static <T> boolean writeToFile(final T model, final String file) {
		ThreadUtils.assertCondition(ThreadUtils.isMainThread(),
				"You MUST call saveModel methods in main thread!");
		if (model == null) {
			return false;
		}
		if (file == null) {
			return false;
		}
		boolean success = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// false means an existing file is overwritten, not appended to.
			fos = new FileOutputStream(new File(getCacheDir() + file), false);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(model);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		return success;
	}

	private static String makeCacheDir(final String subPath) {
		final String APP_CACHE_DIR = MMApplication.getInstance()
				.getCacheDir().getAbsolutePath();
		final String fileDir = APP_CACHE_DIR + "/" + subPath + "/";
		final File fileDirFile = new File(fileDir);
		if (!fileDirFile.exists()) {
			final boolean succ = fileDirFile.mkdirs();
			// If creation fails, only a toast is shown and the path is still returned. Later
			// writes then fail and return false, and reads find no file.
			if (!succ) {
				ToastUtil.show("makeFileDir failed");
			}
		}
		return fileDir;
	}
}
