package com.zalveria.vegitoblue.wallpaper;

import android.app.Activity;
import android.content.Intent;

public class Navigator
{
	// Opens another screen from this one
	public static void open(Activity activity, Intent intent)
	{
		activity.startActivity(intent);
	}
}
