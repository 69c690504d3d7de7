/*
 * Launches the index as the launcher would on a 360x640 dp xhdpi screen, waits for each laid-out
 * thumbnail and counts those that received an image. It then draws the whole window with native
 * graphics into a bitmap, saves it as a PNG and prints the title and count, asserting nothing.
 */
package com.zalveria.vegitoblue.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, on a phone screen, and writes a picture of it to
 * target/gallery.png. Run with: mvn test -Dtest=StartGallery
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGallery
{
	@Test
	public void start() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		int shown = 0;

		for (int child = 0; child < recycler.getChildCount(); child++)
		{
			ImageView thumbnail = recycler.getChildAt(child).findViewById(R.id.thumbnail);
			GalleryTest.waitForImage(thumbnail);
			// waitForImage returns quietly when time runs out, so a thumbnail that never arrives
			// only lowers this count.
			shown += thumbnail.getDrawable() != null ? 1 : 0;
		}

		View window = gallery.getWindow().getDecorView();
		// Sized from the decor view after setup has laid it out, so the picture covers the full
		// window.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));

		// The path is relative to the working directory, and opening it fails if no target folder
		// exists there.
		try (FileOutputStream out = new FileOutputStream("target/gallery.png"))
		{
			// PNG is lossless, so the quality argument of 100 has no effect on the pixels written.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("Title: " + gallery.getTitle());
		System.out.println("Thumbnails shown: " + shown);
	}
}
