/*
 * DisplayImage shows a fixed placeholder at once and starts one AsyncTask per call on the shared
 * thread pool. It touches the view directly, so it belongs on the UI thread. Online keys are
 * downloaded and subsampled toward requiredSize. Offline keys must parse as numeric media store
 * ids. imageViews records the latest key asked of each view, so a recycled row ignores late
 * results for its earlier key.
 */
package org.seldevel.lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import org.seldevel.videoplayer.R;

/**
 * Shows images in list rows, loaded off the UI thread: from image URLs when online, else the media
 * store's thumbnails of video ids.
 */
public class ImageLoader {
	Context context;
	int requiredSize;
	boolean online;
	/**
	 * Weak keys let views that are gone drop out; each value is the last key that view was given.
	 */
	private Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();

	public ImageLoader(Context context, int requiredSize, boolean online) {
		this.context = context;
		this.requiredSize = requiredSize;
		this.online = online;
	}

	public void DisplayImage(final String key, final ImageView imageView) {
		imageViews.put(imageView, key);
		imageView.setImageResource(R.drawable.adele);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					if (online) {
						return decodeUrl(key);
					}
					// A non-numeric key throws in Long.parseLong, and the catch turns that into
					// null, so the placeholder stays.
					return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
							Long.parseLong(key), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A view bound to another key meanwhile keeps what it shows.
				if (bitmap != null && key.equals(imageViews.get(imageView))) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Decodes the image at url, halving its size while both sides stay at least requiredSize. */
	private Bitmap decodeUrl(String url) throws IOException {
		// The whole body is buffered because the bytes are decoded twice, once for the bounds and
		// once for the pixels.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = new URL(url).openStream();
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] data = out.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int scale = 1;
		// For 1000x600 and requiredSize 120: 500x300 and 250x150 pass, but 125x75 fails. So scale
		// ends at 4 and the image decodes at about 250x150.
		while (options.outWidth / (scale * 2) >= requiredSize && options.outHeight / (scale * 2) >= requiredSize) {
			scale *= 2;
		}
		// A fresh Options turns inJustDecodeBounds off, so this pass returns pixels.
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
