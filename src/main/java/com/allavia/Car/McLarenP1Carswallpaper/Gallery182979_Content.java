/*
 * Shows one full-size photo. onCreate runs the base setup, which sets the photo layout and the
 * title because the "none" requirement always passes. It then reads the index_position extra,
 * using 0 when the extra is absent, and picks that entry from the photo file array. The resulting
 * asset path is looked up in the shared ImageCache. A cached drawable is set at once; otherwise
 * the cache starts an ImageLoadTask, which sets the drawable later only if the view still carries
 * the path tag.
 */
package com.allavia.Car.McLarenP1Carswallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Full photo screen. Shows the full-size file of the position passed as index_position.
 */
public class Gallery182979_Content  extends AndromoActivity {

    private static AndromoActivity.ActivityHelper prefsHelper = new AndromoActivity.ActivityHelper();

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getSectionName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery182979_activity_title);
    }

    @Override
    protected final boolean checkPrefs() {
        return prefsHelper.check(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // setupActivity must run before findViewById, because it is what sets the content view;
        // without the layout the photo lookup returns null and nothing is shown.
        setupActivity();

        ImageView photo = findViewById(R.id.photo);
        if (photo != null) {
            int position = getIntent().getIntExtra("index_position", 0);
            String[] files = getResources().getStringArray(R.array.Gallery182979_photo_files);
            // Tagged as the grid cells are, so the load task sets the photo on this view.
            String path = "Gallery182979/gallery_0/" + files[position];
            photo.setTag(path);
            BitmapDrawable drawable = ImageCache.getInstance(this).getDrawable(path, new ImageLoadTask(photo, path));
            if (drawable != null) {
                photo.setImageDrawable(drawable);
                photo.setTag(null);
            }
        }
    }
}
