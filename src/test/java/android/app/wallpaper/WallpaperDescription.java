package android.app.wallpaper;

/**
 * Test shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
 * SDK 35 jar lacks, so WallpaperManager fails to load without it. Nothing calls it on SDK 35.
 */
public final class WallpaperDescription {
}
