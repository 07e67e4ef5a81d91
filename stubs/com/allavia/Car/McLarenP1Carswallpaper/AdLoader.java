package com.allavia.Car.McLarenP1Carswallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's loader. There are no ads here, so the ad slot stays empty.
 */
public final class AdLoader {
    public static void loadAd(Activity activity, LinearLayout layout) {
    }
}
