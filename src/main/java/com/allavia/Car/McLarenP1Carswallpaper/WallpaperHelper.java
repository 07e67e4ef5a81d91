package com.allavia.Car.McLarenP1Carswallpaper;

import android.content.Context;
import android.content.Intent;

public final class WallpaperHelper {
    /**
     * The "set as" chooser is the app's way on every release.
     */
    public static boolean useChooser() {
        return true;
    }

    /**
     * No fallback, so when no app takes ATTACH_DATA the asset is set directly.
     */
    public static boolean isFallbackAvailable() {
        return false;
    }

    public static void openFallback(Context context) {
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
