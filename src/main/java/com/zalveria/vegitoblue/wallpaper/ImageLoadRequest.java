package com.zalveria.vegitoblue.wallpaper;

import android.widget.ImageView;

/**
 * The view that a loaded image goes to, and the path that the view must still be waiting for.
 */
public class ImageLoadRequest
{
	final ImageView view;
	final String path;

	public ImageLoadRequest(ImageView view, String path)
	{
		this.view = view;
		this.path = path;
	}
}
