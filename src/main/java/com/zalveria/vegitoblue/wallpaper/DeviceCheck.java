package com.zalveria.vegitoblue.wallpaper;

import android.os.Build;

public class DeviceCheck
{
	// Amazon's Fire devices offer no way to set a wallpaper
	public static boolean isWallpaperDisabled()
	{
		return "Amazon".equals(Build.MANUFACTURER);
	}
}
