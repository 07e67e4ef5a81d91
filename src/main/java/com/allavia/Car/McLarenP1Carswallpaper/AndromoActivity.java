package com.allavia.Car.McLarenP1Carswallpaper;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the app's screens. Each screen names its layout, title and preference requirement
 * through the hooks below, and calls setupActivity() from onCreate.
 */
public abstract class AndromoActivity extends Activity {

    public abstract String[] getActivityClasses();

    protected abstract String getSectionName();

    protected abstract String getActivityTitle();

    protected abstract boolean checkPrefs();

    protected abstract void setLayout();

    protected abstract boolean isAdEnabled();

    /**
     * The screen is shown only when its preference requirement is met.
     */
    protected void setupActivity() {
        if (checkPrefs()) {
            setLayout();
            setTitle(getActivityTitle());
            if (isAdEnabled())
                loadAds();
        }
    }

    public void loadAds()
    {
    }

    public static class ActivityHelper {
        /**
         * The requirement "none" asks for nothing.
         */
        public boolean check(Context context, String requirement) {
            return "none".equals(requirement);
        }
    }
}
