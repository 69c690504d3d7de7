package com.zalveria.vegitoblue.wallpaper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen names its layout and title through the hooks below.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
	public static class OptionHelper
	{
		// True when the app's navigation option is the one asked about
		public boolean isOption(Context context, String option)
		{
			return context.getString(R.string.navigation_option).equals(option);
		}
	}

	protected void initLayout()
	{
		setContentLayout();
		setTitle(getActivityTitle());
	}

	protected abstract void setContentLayout();

	protected abstract String getActivityTitle();

	public abstract String[] getActivityClasses();

	protected abstract boolean usesPreviewMode();

	protected abstract String getActivityTypeName();

	protected abstract boolean isOptionNone();
}
