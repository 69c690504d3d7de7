package com.zalveria.vegitoblue.wallpaper;

/**
 * Told which photo of an index was tapped.
 */
public interface PhotoClickListener
{
	void onPhotoClick(int index);
}
