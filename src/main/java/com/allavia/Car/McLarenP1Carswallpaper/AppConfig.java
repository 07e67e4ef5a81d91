package com.allavia.Car.McLarenP1Carswallpaper;

import android.content.Context;

import java.util.Arrays;

public final class AppConfig {
    /**
     * Position of the calling screen's class in its activity class list, or -1 when it is absent.
     */
    public static int getIndex(Context context) {
        String[] classes = ((AndromoActivity)context).getActivityClasses();
        return Arrays.asList(classes).indexOf(context.getClass().getName());
    }
}
