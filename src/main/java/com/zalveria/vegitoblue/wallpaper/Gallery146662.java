/*
 * Shows the photos bundled as app assets in a RecyclerView grid, opens a detail activity when a
 * photo is tapped, and offers wallpaper and share actions from a long-press context menu. onCreate
 * sizes square columns from the display and builds a PhotoAdapter, whose holders load thumbnails
 * through ImageCache and send taps to onPhotoClick. Each context menu item carries the action in
 * its group id and the adapter position in its item id, and onContextItemSelected decodes both.
 * The wallpaper action first checks storage permission and keeps the position in pendingPosition
 * until onRequestPermissionsResult can call applyWallpaper. applyWallpaper then either streams the
 * asset straight to WallpaperManager or exports a copy, registers it with MediaStore and offers a
 * "set as" chooser. wallpaperPending is shared with a receiver that is registered in onCreate and
 * unregistered in onDestroy, so a success toast appears only for changes this activity started.
 */
package com.zalveria.vegitoblue.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery146662 extends AndromoActivity implements PhotoClickListener
{
	/**
	 * Created in onCreate, and only when the layout contains the recycler view.
	 */
	PhotoAdapter photoAdapter;
	/**
	 * Static helper shared by every instance of this activity; isOptionNone reads it.
	 */
	private static AndromoActivity.OptionHelper sharedHelper = new AndromoActivity.OptionHelper();
	private int lastSelectedIndex = -1;
	/**
	 * Computed once when the class loads. It is static because the static nested view holder reads
	 * it to decide which context menu items to add.
	 */
	private static boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	int galleryId = -1;
	/**
	 * Set to true just before a direct setStream call and cleared by the receiver or by a failed
	 * load. The flag keeps wallpaper changes made elsewhere from showing this toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	protected RecyclerView recyclerView;
	private int columnWidth = 0;
	private int columnCount = 0;
	protected RecyclerView.LayoutManager layoutManager;
	private int layoutType = 1;
	/**
	 * Request code passed to requestPermissions from the rationale dialog. Its value 2 matches the
	 * case handled in onRequestPermissionsResult.
	 */
	int pendingPermissionRequest;
	/**
	 * Adapter position of the photo waiting for the storage permission result.
	 */
	private int pendingPosition;

	private final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(final Context context, final Intent intent)
		{
			// Only a change started here through setStream raises the toast, and the flag is reset
			// so that later broadcasts stay silent.
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Binds one square thumbnail per entry of the index file array. The adapter position doubles
	 * as the index into the full-size file array that photoPath reads.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		private PhotoClickListener clickListener;
		private int itemWidth;
		Resources resources;
		String photoFiles[];
		/**
		 * Thumbnail file names. They are joined to the same asset folder prefix that photoPath
		 * uses for the full-size files.
		 */
		int photoArrayRes = R.array.Gallery146662_photo_index_files;

		public PhotoAdapter(final Context context, int itemWidth, PhotoClickListener clickListener)
		{
			super();

			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoArrayRes);
			this.itemWidth = itemWidth;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount()
		{
			// The item count is the length of the thumbnail array, so an empty array shows an
			// empty grid.
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
		{
			PhotoViewHolder photoHolder = (PhotoViewHolder)holder;

			if (photoHolder != null && photoHolder.thumbnail != null)
			{
				String thumbnailPath = "Gallery146662/gallery_785435_715633_146662/"+photoFiles[position];
				ImageLoadRequest imageToLoad = new ImageLoadRequest(photoHolder.thumbnail, thumbnailPath);
				// The view's tag holds the path while the image may still be loading. It is
				// cleared once the cache returns a drawable at once and the drawable is set
				// directly.
				photoHolder.thumbnail.setTag(thumbnailPath);
				BitmapDrawable thumbDrawable = imageCache.loadDrawable(thumbnailPath, imageToLoad);

				// A null result means the cache had no ready drawable, and the view is left to the
				// request object built above.
				if (thumbDrawable != null)
				{
					photoHolder.thumbnail.setImageDrawable(thumbDrawable);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
		{
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, itemWidth, clickListener);
		}

		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			private PhotoClickListener clickListener;

			public PhotoViewHolder(final View itemView, int itemWidth, PhotoClickListener clickListener)
			{
				super(itemView);
				this.clickListener = clickListener;

				itemView.setOnClickListener(this);
				// The context menu listener is registered only when at least one action is
				// enabled, so a long press with both actions off shows no menu.
				if (wallpaperEnabled || shareEnabled)
				{
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);

				if (thumbnail != null)
				{
					// Width and height are both itemWidth, which gives square cells that match the
					// column width computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
				}
			}

			@Override
			public final void onClick(final View v)
			{
				if (clickListener != null)
				{
					// getAdapterPosition can return NO_POSITION for a holder that is not bound,
					// and that value reaches the listener unchecked.
					clickListener.onPhotoClick(getAdapterPosition());
				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
			{
				// The position becomes the item id and the group id names the action (1 for
				// wallpaper, 3 for share); onContextItemSelected splits them again.
				int adapterPos = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled)
				{
					menu.add(1, adapterPos, 0, R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled)
				{
					menu.add(3, adapterPos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean toReturn = true;
		int groupId = item.getGroupId();
		int photo = item.getItemId();

		// getAdapterPosition gives NO_POSITION when the holder is not bound to a position, so such
		// items go to the superclass instead.
		if (photo != RecyclerView.NO_POSITION)
		{
			// Group 2 has no action here and is consumed by returning true. Unknown groups fall to
			// the superclass.
			switch(groupId)
			{
				case 1:		// Wallpaper
					if (wallpaperEnabled)
					{
						// Both values are stored before any prompt, because the permission result
						// arrives later in onRequestPermissionsResult.
						pendingPermissionRequest = 2;
						pendingPosition = photo;

						// The permission is needed because the newer wallpaper path writes a copy
						// of the photo into the public Pictures directory.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						{
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								String rationale = getString(R.string.file_save_permission_request);

								DialogInterface.OnClickListener permissionReqListener = new DialogInterface.OnClickListener()
								{
									@Override
									public final void onClick(DialogInterface dialog, int whichButton)
									{
										switch (whichButton)
										{
											case DialogInterface.BUTTON_POSITIVE:		// Positive button (confirm)
												// The request code comes from the field (2), so the
												// result lands in the matching case of
												// onRequestPermissionsResult.
												ActivityCompat.requestPermissions(Gallery146662.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingPermissionRequest);
												break;

											case DialogInterface.BUTTON_NEGATIVE:		// Negative button (cancel)
											default:
												break;
										}
									}
								};

								AlertDialog.Builder permissionDialogBuilder = new AlertDialog.Builder(this);
								permissionDialogBuilder.setMessage(rationale).setPositiveButton(android.R.string.ok, permissionReqListener).setNegativeButton(android.R.string.cancel, permissionReqListener).create().show();
							}
							else
							{
								// No explanation needed, we can request the permission.
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
							}
						}
						else
						{
							// The permission is already held, so the wallpaper is applied at once.
							applyWallpaper(pendingPosition);
						}
					}
					break;
				case 2:
					break;
				case 3:		// Share
				{
					if (shareEnabled)
					{
						Intent chooser = null;
						if (shareEnabled)
						{
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							// Sharing uses the full-size file rather than the thumbnail. An empty
							// path means no chooser, and then nothing is started.
							String photoFile = photoPath(photo);

							if (photoFile != "")
							{
								// The asset path is appended to the app's file asset provider
								// authority, so the receiving app reads the photo through that
								// content URI.
								shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.zalveria.vegitoblue.wallpaper.provider.FileAssetProvider/"+photoFile));
								chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
							}
						}

						if (chooser != null)
						{
							startActivity(chooser);
						}
					}
				}
				break;
				default:
					toReturn = super.onContextItemSelected(item);
					break;
			}
		}
		else
		{
			toReturn = super.onContextItemSelected(item);
		}

		return toReturn;
	}

	/**
	 * Maps an adapter position to the asset path of its full-size photo, or to "" when the array
	 * entry is empty. For example, an entry "sea.jpg" becomes the gallery folder prefix followed
	 * by "sea.jpg". A position past the end of the array throws ArrayIndexOutOfBoundsException.
	 */
	private String photoPath(int photo)
	{
		String path = "";
		Resources res = getResources();
		String photoFiles[] = res.getStringArray(R.array.Gallery146662_photo_files);

		if (!"".equals(photoFiles[photo]))
		{
			path = "Gallery146662/gallery_785435_715633_146662/" + photoFiles[photo];
		}

		return path;
	}

	private void applyWallpaper(int photo)
	{
		if (wallpaperEnabled)
		{
			// Before Gingerbread, unless WallpaperHelper asks for a chooser, the asset is streamed
			// straight to WallpaperManager with no file export.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser())
			{
				String photoFile = photoPath(photo);

				if (photoFile != "")
				{
					try
					{
						// The flag is raised before setStream, so it is already true when the
						// change broadcast reaches the receiver.
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(photoFile);
						WallpaperManager.getInstance(this).setStream(is);
						is.close();
					}
					catch (IOException e)
					{
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			else if (wallpaperEnabled)
			{
				// In newer versions, use exportPhoto() so a URI can be passed to the Intent
				String photoFile = photoPath(photo);

				if (photoFile != "")
				{
					// forWallpaper is true here, so the copy is saved under the base name
					// "wallpaper".
					Uri photoUri = exportPhoto(photo, wallpaperEnabled);

					// exportPhoto gives null when the photo could not be copied.
					if (photoUri == null)
					{
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}

					File photoSaved = new File(photoUri.getPath());
					String photoSavedPath = photoSaved.getAbsolutePath();
					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { photoSavedPath }, null);
					Uri contentUri = null;

					if (cursor != null && cursor.moveToFirst())
					{
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
					}
					else if (photoSaved.exists())
					{
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, photoSavedPath);
						contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}

					if (cursor != null)
					{
						cursor.close();
					}

					if (contentUri != null)
					{
						// ACTION_ATTACH_DATA shows the apps that can use the image, such as a
						// wallpaper picker. The read and write grant flags let that app open the
						// content URI.
						Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
						setAs.setDataAndType(contentUri, "image/*");
						setAs.putExtra("mimeType", "image/*");
						setAs.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						Intent chooser = Intent.createChooser(setAs, getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try
						{
							startActivity(chooser);
						}
						catch(ActivityNotFoundException e)
						{
							// If no app handles the chooser, WallpaperHelper's fallback is tried
							// first, and the asset is set directly only when no fallback exists.
							if (WallpaperHelper.hasFallback())
							{
								WallpaperHelper.openFallback(this);
							}
							else	// Set the wallpaper directly instead
							{
								try
								{
									if (photoFile != "")
									{
										try
										{
											// Same direct path as the pre-Gingerbread branch: the
											// flag is raised first so the receiver can confirm
											// success.
											wallpaperPending = true;
											InputStream is = getResources().getAssets().open(photoFile);
											WallpaperManager.getInstance(this).setStream(is);
											is.close();
										}
										catch (IOException e2)
										{
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								}
								catch(NullPointerException f)
								{
								}
							}
						}
					}
				}
			}
		}
	}

	private Uri exportPhoto(int photo, boolean forWallpaper)
	{
		Uri finalPhotoUri = null;
		String photoName = "";
		String finalExtension = "";
		String photoFile = photoPath(photo);

		if (photoFile != "")
		{
			Uri assetUri = Uri.parse(photoFile);

			if (assetUri != null)
			{
				String nameAndExtension = assetUri.getLastPathSegment();
				// The extension keeps its dot, so "sea.jpg" gives ".jpg". The last segment is
				// expected to contain a dot.
				String extension = nameAndExtension.substring(nameAndExtension.lastIndexOf("."));

				if (forWallpaper)
				{
					if (nameAndExtension == null || "".equals(nameAndExtension))
					{
						photoName = "wallpaper";
						finalExtension = ".jpg";
					}
					else
					{
						// Wallpaper exports always use the base name "wallpaper", so repeated
						// exports become wallpaper.jpg, wallpaper1.jpg, and so on, through
						// uniqueFileUri.
						photoName = "wallpaper";
						finalExtension = nameAndExtension.substring(nameAndExtension.lastIndexOf("."));
					}
				}
				else
				{
					if (nameAndExtension == null || "".equals(nameAndExtension))
					{
						photoName = "image";
						finalExtension = ".jpg";
					}
					else
					{
						photoName = nameAndExtension;
						finalExtension = extension;
					}
				}

				// Save the file to the Pictures directory
				File dir;

				// From Froyo on, the platform's public Pictures directory is used; older versions
				// build the same path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator+"Vegito Blue Wallpaper");
				}
				else
				{
					dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator+"Vegito Blue Wallpaper");
				}

				// Create the directory if it doesn't exist
				if (!dir.exists())
				{
					dir.mkdirs();
				}

				String outputPath = dir.getAbsolutePath();
				String generatedPath = uniqueFileUri(outputPath, photoName, finalExtension);
				Uri photoUri = (generatedPath != null) ? Uri.parse(generatedPath) : null;
				File exportFile = null;

				if (photoUri != null)
				{
					exportFile = new File(photoUri.getPath());
				}

				if (exportFile != null)
				{
					try
					{
						// AssetManager.openFd only works for assets stored uncompressed in the
						// APK; otherwise it throws, and the exception is caught below, where the
						// partial file is removed and no URI is returned.
						copyAssetToFile(getResources().getAssets().openFd(photoFile), exportFile);
						// Make android scan the new file, so it will be recognized when looking for Wallpapers
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
						// The URI is returned only after the copy and the scan request succeed.
						finalPhotoUri = photoUri;
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// On failure the partly written file is deleted, and the method returns
						// null.
						exportFile.delete();
					}
				}
			}
		}

		return finalPhotoUri;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the detail activity for the tapped position, passing it as "index_position". The class
	 * is looked up by name, so if it is absent the tap does nothing.
	 */
	@Override
	public final void onPhotoClick(int index)
	{
		try
		{
			Class<?> cls = Class.forName("com.zalveria.vegitoblue.wallpaper.Gallery146662_Content");
			Intent myIntent = new Intent(this, cls);
			// CLEAR_TOP reuses an existing detail activity in the task instead of stacking a new
			// one.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.putExtra("index_position", index);
			Navigator.open(this, myIntent);
		}
		catch (ClassNotFoundException e)
		{
			// Do nothing
		}
	}

	private static String uniqueFileUri(String path, String baseName, String extension)
	{
		String uniquePath = path + File.separator + baseName + extension;
		int i = 0;
		File uniqueFile = new File(path, baseName + extension);

		while(uniqueFile.exists())
		{
			i++;
			uniquePath = path + File.separator + baseName +String.valueOf(i)+ extension;
			uniqueFile = new File(path, baseName +String.valueOf(i)+ extension);
		}

		return "file://"+uniquePath;
	}

	/**
	 * Copies the whole asset into outFile through an 8 KB buffer. Both streams are closed in
	 * finally, and any IOException is printed and rethrown so that exportPhoto can clean up.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File outFile) throws IOException
	{
		InputStream in = null;
		BufferedOutputStream out = null;

		try
		{
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outFile));
			int len;

			while ((len = in.read(buf)) != -1)
			{
				out.write(buf, 0, len);
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperAction = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before any wallpaper action can run; onDestroy undoes it.
		registerReceiver(wallpaperReceiver, wallpaperAction);

		// Find the ID
		if (galleryId == -1)
		{
			galleryId = GalleryIds.getGalleryId(this);
		}

		initLayout();

		recyclerView = findViewById(R.id.recycler);

		if(recyclerView != null)
		{
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The cell is a third of the shorter side, and the column count is rounded up and the
			// width divided evenly. For example, 1000x1800: min(333, 600) = 333; 1000/333 = 3, and
			// since 3 < 3.003 the count becomes 4; the width is 1000/4 = 250.
			columnWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
			columnCount = display.getWidth()/columnWidth;

			if (columnCount < ((double)display.getWidth()/columnWidth))
			{
				columnCount = columnCount + 1;
			}

			// Splits the full display width across the final column count, so the columns fill the
			// row.
			columnWidth = display.getWidth()/columnCount;

			recyclerView.setHasFixedSize(true);

			switch(layoutType)
			{
				case 0:     // Linear
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:     // Grid
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// The adapter gets the column width for its square thumbnails and this activity as its
			// click listener.
			photoAdapter = new PhotoAdapter(this, columnWidth, this);

			if (layoutType == 1)
			{
				// Spacing is added only in grid mode.
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
			}

			recyclerView.setAdapter(photoAdapter);
		}
		AdLoader.loadAds(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_index_main);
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
		return "Photo Index";
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; skipping it would leak the receiver.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// If request is cancelled, the result arrays are empty
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// If the permission is denied, nothing happens and pendingPosition keeps the
					// last requested photo.
					applyWallpaper(pendingPosition);
				}

				return;
			}
			default:
			{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	// Do when activity starts
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected final boolean isOptionNone()
	{
		// Asks the shared helper whether the "none" option applies to this activity.
		return sharedHelper.isOption(this, "none");
	}
}
