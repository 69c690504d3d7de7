package com.zalveria.vegitoblue.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery, the one at the index_position extra.
 */
public class Gallery146662_Content extends AndromoActivity
{
	private static AndromoActivity.OptionHelper sharedHelper = new AndromoActivity.OptionHelper();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initLayout();

		ImageView photo = findViewById(R.id.photo);
		String photoFiles[] = getResources().getStringArray(R.array.Gallery146662_photo_files);
		String photoPath = "Gallery146662/gallery_785435_715633_146662/" + photoFiles[getIntent().getIntExtra("index_position", 0)];

		// As on the index, the tag records the path that the view is waiting for
		photo.setTag(photoPath);
		BitmapDrawable photoDrawable = ImageCache.getInstance(this).loadDrawable(photoPath, new ImageLoadRequest(photo, photoPath));

		if (photoDrawable != null)
		{
			photo.setImageDrawable(photoDrawable);
			photo.setTag(null);
		}
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_content_main);
	}

	// Gets the activity title
	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery146662_activity_title);
	}

	// Get array string
	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean usesPreviewMode()
	{
		return false;
	}

	@Override
	protected final String getActivityTypeName()
	{
		return "Photo Content";
	}

	@Override
	protected final boolean isOptionNone()
	{
		return sharedHelper.isOption(this, "none");
	}
}
