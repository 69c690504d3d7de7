package com.zalveria.vegitoblue.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoMenuTest
{
	static final String PHOTOS = "src/main/assets/Gallery146662/gallery_785435_715633_146662/";

	// Long-presses the cell and gives back the context menu that the window shows
	static MenuBuilder longPress(Gallery146662 gallery, int position)
	{
		RecyclerView recycler = (RecyclerView)gallery.findViewById(R.id.recycler);
		recycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
		return ReflectionHelpers.getField(gallery.getWindow(), "mContextMenu");
	}

	@Test
	public void shareServesTheFullPhotoThroughTheAppsProvider() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		MenuBuilder menu = longPress(gallery, 1);
		menu.performItemAction(menu.getItem(1), 0);

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());

		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = gallery.getContentResolver().openInputStream(stream))
		{
			assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS + "photo_2.jpg")), in.readAllBytes());
		}
	}
}
