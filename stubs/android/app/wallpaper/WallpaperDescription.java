// Stand-in for the host, not part of the app: Robolectric 4.18.1's wallpaper shadow names this
// class, which Android SDK 35 lacks. It is only on the test class path, so the shadow can load.
package android.app.wallpaper;

/**
 * No members here, unlike the platform class, which has fields and methods.
 */
public class WallpaperDescription {
}
