/*
 * Turns text into square QR bitmaps of one fixed pixel size and hands them to callbacks on the
 * main thread. load first checks a cache keyed by text. On a miss it encodes on a new thread, then
 * posts the result back through a main-looper Handler, where the bitmap is cached and the callback
 * runs. The cache lookup happens on the caller's thread, so load must be called on the main
 * thread.
 */
package com.belmerex.common.upgrade;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片加载：在后台线程把文字编码成 size×size 的二维码，按文字缓存，在主线程回调
 */
public class QrCodeLoader {

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);
	}

	private final int size;

	/** 只在主线程读写 */
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public QrCodeLoader(int size) {
		this.size = size;
	}

	public void load(final String key, final ImageCallback callback) {
		// A cache hit calls back synchronously, before load returns; a miss calls back later.
		Bitmap cached = cache.get(key);
		if (cached != null) {
			callback.imageLoaded(cached);
			return;
		}
		// Every miss starts its own thread. Two loads of the same key made before the first
		// finishes therefore both encode, and the later put replaces the earlier bitmap.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					bitmap = encode(key);
				} catch (WriterException e) {
					e.printStackTrace();
					// On an encoding error the callback is never called, so the view keeps
					// whatever it showed before.
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						cache.put(key, bitmap);
						callback.imageLoaded(bitmap);
					}
				});
			}
		}.start();
	}

	private Bitmap encode(String text) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Fills pixels in row-major order: pixel (x, y) sits at y*size+x, dark modules are
				// opaque black and the rest opaque white.
				pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}
}
