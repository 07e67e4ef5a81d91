package com.allavia.Car.McLarenP1Carswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: runs the launcher screen that the manifest declares in its host, Robolectric,
 * and prints its title and the photo that each grid cell shows. Run with mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        Gallery182979Test.finishLoads();

        System.out.println("Screen: " + screen.getTitle());
        String[] thumbnails = app.getResources().getStringArray(R.array.Gallery182979_photo_index_files);
        RecyclerView grid = screen.findViewById(R.id.recycler);
        for (int cell = 0; cell < grid.getChildCount(); cell++) {
            ImageView thumbnail = grid.getChildAt(cell).findViewById(R.id.thumbnail);
            String shown = "nothing";
            for (String file : thumbnails) {
                if (Gallery182979Test.shows(thumbnail, "Gallery182979/gallery_0/" + file))
                    shown = file;
            }
            System.out.println("Cell " + cell + ": " + shown);
        }
    }
}
