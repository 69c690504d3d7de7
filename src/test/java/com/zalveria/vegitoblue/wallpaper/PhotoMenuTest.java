/*
 * Robolectric tests of the long-press menu on the gallery grid: its two items, sharing a photo
 * through the asset provider, the storage permission flow before a photo is exported as a
 * wallpaper, and the direct set used when no app takes the photo. The tests drive the activity
 * through its public callbacks and broadcasts and read the results back from Robolectric shadows
 * of the activity, package manager, application, wallpaper manager and toasts.
 */
package com.zalveria.vegitoblue.wallpaper;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoMenuTest
{
	/**
	 * Read from the source tree, relative to the working directory, so that shared or exported
	 * bytes can be compared with the bundled asset itself.
	 */
	static final String PHOTOS = "src/main/assets/Gallery146662/gallery_785435_715633_146662/";
	static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	// Long-presses the cell and gives back the context menu that the window shows
	static MenuBuilder longPress(Gallery146662 gallery, int position)
	{
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		recycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
		// performLongClick does not hand back the menu; Robolectric's window keeps it in the
		// private field mContextMenu, read by reflection, so this helper depends on that field
		// name.
		return ReflectionHelpers.getField(gallery.getWindow(), "mContextMenu");
	}

	@Test
	public void longPressOffersWallpaperAndShareAndShareServesTheFullPhoto() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		MenuBuilder menu = longPress(gallery, 1);
		assertEquals("Photo", menu.getHeaderTitle().toString());
		assertEquals(2, menu.size());
		assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
		// Both items carry item id 1 and differ only by group, 1 for wallpaper and 3 for share, so
		// a handler must tell them apart by group id.
		assertEquals(1, menu.getItem(0).getGroupId());
		assertEquals(1, menu.getItem(0).getItemId());
		assertEquals("Share", menu.getItem(1).getTitle().toString());
		assertEquals(3, menu.getItem(1).getGroupId());
		assertEquals(1, menu.getItem(1).getItemId());

		menu.performItemAction(menu.getItem(1), 0);

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());

		// Opening the stream through the content resolver must yield exactly the bytes of
		// photo_2.jpg, the file behind position 1.
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = gallery.getContentResolver().openInputStream(stream))
		{
			assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS + "photo_2.jpg")), in.readAllBytes());
		}
	}

	@Test
	public void wallpaperAsksForStorageThenExportsThePhotoAndOffersIt() throws Exception
	{
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		MenuBuilder menu = longPress(gallery, 2);
		menu.performItemAction(menu.getItem(0), 0);
		// Without the storage permission the wallpaper item asks for it with request code 2
		// instead of exporting.
		ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
		assertEquals(2, asked.requestCode);
		assertArrayEquals(STORAGE, asked.requestedPermissions);

		// Where the rationale should be shown, the dialog's OK asks again
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
		// With the rationale flag set, the same tap shows the explanation dialog rather than
		// requesting straight away.
		menu.performItemAction(menu.getItem(0), 0);
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request), ((TextView)dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's click only queues its work, so the main looper must run before a new
		// request can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		// A different request object proves the OK button asked again, still with code 2.
		assertNotSame(asked, shadowOf(gallery).getLastRequestedPermission());
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

		// Cleared so that the denial below can be shown to start nothing at all.
		shadowOf(gallery).clearNextStartedActivities();
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(gallery).getNextStartedActivity());

		// The result callback alone is not enough: the export is expected to pass runtime
		// permission checks, so the shadow application must really hold the permission.
		shadowOf((Application)RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });
		// The export lands in the public Pictures folder, in a subfolder named like the app's
		// title; position 2 is photo_3.jpg.
		File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Vegito Blue Wallpaper/wallpaper.jpg");
		assertArrayEquals(Files.readAllBytes(Paths.get(PHOTOS + "photo_3.jpg")), Files.readAllBytes(exported.toPath()));

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals("image/*", setAs.getType());
		assertEquals("content", setAs.getData().getScheme());
		// The flags must be exactly read and write URI grants, so that the app receiving the data
		// can open the content URI.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, setAs.getFlags());

		// The next export does not overwrite the first
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });
		// A second export with the same name already taken gets a numeric suffix, wallpaper1.jpg.
		assertTrue(new File(exported.getParentFile(), "wallpaper1.jpg").exists());
	}

	@Test
	public void withoutAnAppToTakeThePhotoItIsSetDirectlyAndToastedOnce() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(STORAGE);
		// With activity checking on, starting an intent that no activity resolves fails, which is
		// the case that makes the app set the wallpaper itself.
		shadowOf(app).checkActivities(true);
		Gallery146662 gallery = Robolectric.buildActivity(Gallery146662.class).setup().get();
		MenuBuilder menu = longPress(gallery, 3);
		menu.performItemAction(menu.getItem(0), 0);
		// The system wallpaper slot holding a bitmap shows the photo was written directly through
		// WallpaperManager.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The success toast comes only once the wallpaper-changed broadcast arrives and the looper
		// runs its receiver.
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		// A change that the app did not start shows none
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
