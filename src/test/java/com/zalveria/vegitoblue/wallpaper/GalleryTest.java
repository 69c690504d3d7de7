/*
 * Robolectric tests of the gallery index and content screens. They build activities on emulated
 * screens, wait on the main looper for images that ImageCache decodes on a background pool, and
 * check titles, column counts, reuse of cached drawables, the intent a tap sends, and the id and
 * device helpers.
 */
package com.zalveria.vegitoblue.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest
{
	// Lets the main thread run until the image has arrived in the view, ten seconds at most
	static void waitForImage(ImageView view) throws InterruptedException
	{
		// A decoded bitmap reaches the view only through a post to the main looper, so the loop
		// must idle that looper itself; it gives up silently after 200 rounds of 50 ms, leaving
		// failure to the caller's assertions.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	@Config(qualifiers = "w960dp-h540dp-xhdpi")
	public void indexOpensWithTitleAndOneCellPerPhotoInSixColumnsOnFullHd()
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);

		assertEquals("Vegito Blue Wallpaper", gallery.getTitle().toString());
		assertEquals(4, recycler.getChildCount());
		// 1920x1080: a third of 1080 is 360, 1920/360 = 5.33, rounded up to 6
		assertEquals(6, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
		// The id is the trailing digits of the class name, as GalleryIds reads them.
		assertEquals(146662, gallery.galleryId);
	}

	@Test
	public void thumbnailsArriveAndRebindIsServedFromCache() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(1);
		ImageView thumbnail = ((Gallery146662.PhotoAdapter.PhotoViewHolder)holder).thumbnail;
		// The loaded image proves the tag still named this cell's path when the decode finished,
		// and a null tag shows the view no longer waits.
		waitForImage(thumbnail);
		Object loaded = thumbnail.getDrawable();
		assertNotNull(loaded);
		assertNull(thumbnail.getTag());

		// Rebinding after clearing must be answered synchronously from the LruCache: assertSame
		// proves the same drawable, with no second decode.
		thumbnail.setImageDrawable(null);
		gallery.photoAdapter.onBindViewHolder(holder, 1);
		assertSame(loaded, thumbnail.getDrawable());
		assertNull(thumbnail.getTag());
	}

	@Test
	public void tapOpensTheContentScreenOnThatPhoto() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		recycler.findViewHolderForAdapterPosition(2).itemView.performClick();

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery146662_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Feeding the started intent to a fresh content activity makes it show index 2, which is
		// photo_3.jpg in the gallery's file list.
		Gallery146662_Content content = Robolectric.buildActivity(Gallery146662_Content.class, started).setup().get();
		ImageView photo = content.findViewById(R.id.photo);
		waitForImage(photo);
		// ImageCache halves only while the result stays at least as wide as its target; a 480-wide
		// photo against any target above 240 px keeps inSampleSize at 1.
		Bitmap shown = ((BitmapDrawable)photo.getDrawable()).getBitmap();
		// The full photo, not its 240x240 thumbnail
		assertEquals(480, shown.getWidth());
		assertEquals(800, shown.getHeight());
		// The photo is already cached, so loadDrawable returns it at once and the empty path in
		// the request is never compared.
		assertSame(photo.getDrawable(), ImageCache.getInstance(content).loadDrawable("Gallery146662/gallery_785435_715633_146662/photo_3.jpg", new ImageLoadRequest(photo, "")));
		assertEquals("Vegito Blue Wallpaper", content.getTitle().toString());
	}

	@Test
	public void galleryIdAndWallpaperDeviceRules()
	{
		// The simple name "Activity" ends in no digit, so the pattern finds nothing and -1 comes
		// back.
		assertEquals(-1, GalleryIds.getGalleryId(new Activity()));

		// ShadowBuild sets Build.MANUFACTURER; the comparison is exact, so only "Amazon" disables
		// wallpapers.
		ShadowBuild.setManufacturer("Amazon");
		assertTrue(DeviceCheck.isWallpaperDisabled());
		ShadowBuild.setManufacturer("Google");
		assertFalse(DeviceCheck.isWallpaperDisabled());
	}
}
