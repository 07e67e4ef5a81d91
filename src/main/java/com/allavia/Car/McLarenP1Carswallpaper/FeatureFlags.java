/*
 * Holds one flag check, isWallpaperDisabled, which always returns false.
 */
package com.allavia.Car.McLarenP1Carswallpaper;

public final class FeatureFlags {
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
