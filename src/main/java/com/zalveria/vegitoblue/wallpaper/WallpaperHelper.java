package com.zalveria.vegitoblue.wallpaper;

import android.app.Activity;
import android.content.Intent;

public class WallpaperHelper
{
	// This app writes the stream directly below API 9 instead of offering a chooser
	public static boolean prefersChooser()
	{
		return false;
	}

	// This app sets the wallpaper itself when no app takes the photo
	public static boolean hasFallback()
	{
		return false;
	}

	// Opens the system's wallpaper picker
	public static void openFallback(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
