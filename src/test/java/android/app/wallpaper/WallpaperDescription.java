// Stand-in for the host: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the
// SDK 35 android-all lacks, so WallpaperManager could not load under Robolectric without it. Nothing
// calls it on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription
{
}
