// Stand-in for an Android SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
// its methods: without it the SDK 35 WallpaperManager can't load under the host. Never used.
package android.app.wallpaper;

public final class WallpaperDescription {
}
