package com.zalveria.vegitoblue.wallpaper;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GalleryIds
{
	private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

	/**
	 * The number that ends the activity's class name, 146662 for Gallery146662, or -1 when the
	 * name ends otherwise.
	 */
	public static int getGalleryId(Activity activity)
	{
		Matcher matcher = TRAILING_NUMBER.matcher(activity.getClass().getSimpleName());
		return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
	}
}
