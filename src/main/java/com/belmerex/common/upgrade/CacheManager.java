/*
 * Measures and clears the app's cache and external cache directories. Both operations walk the
 * trees recursively and treat a null directory, such as an absent external cache, as empty.
 * Clearing also empties the shared ImageLoader's memory and disk caches.
 */
package com.belmerex.common.upgrade;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 应用缓存：缓存目录、外部缓存目录和图片加载器的缓存
 */
public class CacheManager {

	private final Context context;

	public CacheManager(Context context) {
		this.context = context;
	}

	/**
	 * 缓存大小，整数加单位，如 "30KB"、"75MB"；调用处都传 false，flag 不起作用
	 */
	public String getCacheSize(boolean flag) {
		// Integer division truncates: 1536 bytes gives "1KB", and 1.9 GB gives "1GB".
		long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return size / 1024 + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return size / 1024 / 1024 + "MB";
		}
		return size / 1024 / 1024 / 1024 + "GB";
	}

	/**
	 * 清空缓存；图片加载器的磁盘缓存最后清，以便它重建自己的目录
	 */
	public void clearCache() {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	private static long sizeOf(File file) {
		if (file == null) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			// listFiles returns null for a plain file, so that file's length becomes its size. A
			// directory that cannot be listed also lands here.
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	private static void deleteContents(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteContents(child);
				// Children are emptied first because File.delete removes a directory only when it
				// is empty. The two root directories themselves are kept.
				child.delete();
			}
		}
	}
}
