// Stand-in for the ad service, which is not rebuilt here: it loads and shows no ad, and hides the
// empty ad area.
package com.zalveria.vegitoblue.wallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdLoader
{
	public static void loadAds(Activity activity, LinearLayout adLayout)
	{
		if (adLayout != null)
		{
			adLayout.setVisibility(View.GONE);
		}
	}
}
