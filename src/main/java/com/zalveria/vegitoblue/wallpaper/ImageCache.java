package com.zalveria.vegitoblue.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes asset images off the main thread and keeps them for the whole process.
 */
public class ImageCache
{
	private static ImageCache instance = null;
	private final Context context;
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(32);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageCache(Context context)
	{
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ImageCache(context.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Returns the cached drawable at once. Otherwise returns null and, once decoded, sets the
	 * drawable on the request's view if the view's tag still names this path.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadRequest request)
	{
		BitmapDrawable cached = cache.get(assetPath);

		if (cached != null)
		{
			return cached;
		}

		// The cell's width, or the screen's for a view that fills its parent
		ViewGroup.LayoutParams params = request.view.getLayoutParams();
		final int size = (params != null && params.width > 0) ? params.width : context.getResources().getDisplayMetrics().widthPixels;

		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = decode(assetPath, size);

				if (bitmap == null)
				{
					return;
				}

				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
						cache.put(assetPath, drawable);

						// A recycled view has moved on to another path
						if (request.path.equals(request.view.getTag()))
						{
							request.view.setImageDrawable(drawable);
							request.view.setTag(null);
						}
					}
				});
			}
		});

		return null;
	}

	// Halves the image while it stays at least as wide as size
	private Bitmap decode(String assetPath, int size)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			options.inSampleSize = 1;

			while (options.outWidth / (options.inSampleSize * 2) >= size)
			{
				options.inSampleSize *= 2;
			}

			options.inJustDecodeBounds = false;
			in = context.getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
