package android.app.wallpaper;

/**
 * Test-only stand-in for an Android 16 (SDK 36) class. Robolectric 4.18.1's ShadowWallpaperManager
 * names it in field and method signatures; the tests run on SDK 35, whose android-all lacks it, so
 * without this empty class the shadow cannot load and any use of WallpaperManager throws
 * NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
