/*
 * Shows the app's bundled photos as a grid of thumbnails, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes
 * square thumbnails from the display and hands them to PhotoAdapter, which reads file names from a
 * string array resource and loads drawables through ImageCache. Each view holder forwards taps to
 * openPhoto and builds the context menu, whose group id selects the action and whose item id
 * carries the adapter position. Setting a wallpaper may first need the storage write permission,
 * so the position is parked in pendingPosition until onRequestPermissionsResult resumes the work.
 * wallpaperPending is shared with the broadcast receiver that onCreate registers and onDestroy
 * unregisters, so a success toast appears only after a wallpaper change this activity started
 * directly.
 */
package com.allavia.Car.McLarenP1Carswallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery182979  extends AndromoActivity implements PhotoClickListener {

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;


    /**
     * Computed once when the class loads. It is static so the static nested view holder can read
     * it, and it gates the wallpaper menu entry, setAsWallpaper and setWallpaperWithChooser.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Always true here, so the share entry is added and the context menu listener is registered
     * even when wallpapers are disabled.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance. checkPrefs uses it with the key "none".
     */
    private static AndromoActivity.ActivityHelper prefsHelper = new AndromoActivity.ActivityHelper();

    /**
     * -1 means not loaded yet. onCreate fills it from AppConfig only while it is still -1.
     */
    int photoIndex = -1;
    private int selectedIndex = -1;
    /**
     * Set just before a direct WallpaperManager call and cleared on IOException or by the receiver
     * after it shows the toast. The chooser path never sets it, so no toast follows a wallpaper
     * set through another app.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Holds the tapped position while the permission dialog is open, because
     * onRequestPermissionsResult receives no position of its own.
     */
    private int pendingPosition;
    /**
     * Set to 2 before each request, matching the only case that onRequestPermissionsResult
     * handles.
     */
    int permissionRequestCode;
    private int itemSize = 0;
    private int spanCount = 0;

    /**
     * Fixed at grid. The list branch in onCreate applies only if this value changes, and the
     * spacing decoration is added for grid mode only.
     */
    private int layoutMode = MODE_GRID;

    private static final int MODE_LIST = 0;
    private static final int MODE_GRID = 1;

    /**
     * Runs for every wallpaper-changed broadcast while registered, but only reports success when
     * this activity flagged a pending direct set. It resets the flag so later changes stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Static so it keeps no hidden reference to the activity; taps reach the activity only through
     * the listener passed in.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private int itemWidth;
        private final LayoutInflater inflater;
        private PhotoClickListener listener;
        private ImageCache imageLoader = null;
        /**
         * Thumbnails come from this array, while getPhotoPath reads a different array, so both
         * arrays must list the photos in the same order for one position to refer to the same
         * photo.
         */
        int fileListResId = R.array.Gallery182979_photo_index_files;
        Resources resources;
        String[] photoFiles;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            private PhotoClickListener listener;

            /**
             * Forces the thumbnail to a square of itemWidth on both sides, so the grid cells match
             * the size computed in onCreate.
             */
            public PhotoViewHolder(View itemView, int itemWidth, PhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // Without either flag no listener is set, so a long press shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
            }

            @Override
            public void onClick(View view)
            {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
                // detached or awaiting layout, and that value is passed on unchanged.
                if (listener != null) {
                    int position = getAdapterPosition();
                    listener.openPhoto(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
            {
                // The item id carries the position and the group id names the action (1 wallpaper,
                // 3 share); onContextItemSelected decodes both, and it rejects a position of -1.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

        /**
         * File names are read once here, so getItemCount reflects the resource array as it was
         * when the adapter was built.
         */
        public PhotoAdapter(Context context, int itemWidth, PhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);

            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(fileListResId);
            this.itemWidth = itemWidth;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, itemWidth, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // Same asset prefix as getPhotoPath, so thumbnails and full images are read from
                // the same asset folder.
                String path = "Gallery182979/gallery_0/" + photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(photoHolder.thumbnail, path);
                // The tag records which path the view is waiting for. If the cache returns a
                // drawable at once, nothing is pending, so the tag is cleared right after the
                // image is set.
                photoHolder.thumbnail.setTag(path);
                BitmapDrawable drawable = imageLoader.getDrawable(path, task);
                if (drawable != null) {
                    photoHolder.thumbnail.setImageDrawable(drawable);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

    }

    private Uri saveImage(int position, boolean useWallpaperName) {
        String photoPath = getPhotoPath(position);

        if (photoPath != "") {
            File outputFile = null;
            Uri imageUri = Uri.parse(photoPath);
            Uri mediaUri = null;

            if (imageUri != null) {
                String fileName = imageUri.getLastPathSegment();
                // The extension keeps its dot (".jpg") and is taken from the last dot, so asset
                // names are expected to contain one.
                String ext = fileName.substring(fileName.lastIndexOf("."));

                // In wallpaper mode only the base name is replaced; the asset's own extension is
                // kept unless the name is empty.
                if (useWallpaperName) {
                    if (fileName != null && !"".equals(fileName)) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                }
                else {
                    // default name
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        ext = ".jpg";
                    }
                }

                File baseDir;
                // FROYO and later use the platform's public Pictures folder; older versions build
                // the same folder path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Cars Wallpaper For McLaren P1");
                } else {
                    baseDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cars Wallpaper For McLaren P1");
                }
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                }

                String path = baseDir.getAbsolutePath();
                if (path != null) {
                    path = uniqueFileName(path, fileName, ext);
                }

                if (path != null) {
                    mediaUri = Uri.parse(path);
                    if (mediaUri != null) {
                        outputFile = new File(mediaUri.getPath());
                    }
                }

                if (outputFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK. An
                        // IOException here is logged, and null is returned.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
                        copyAsset(afd, outputFile);

                        // The scan broadcast lets gallery apps index the new file. It is sent only
                        // after the copy succeeds.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A null result tells both callers the save failed, so
                        // setWallpaperWithChooser shows its failure toast.
                        mediaUri = null;
                    }
                }
            }

            return mediaUri;
        }
        return null;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content Uri from its _ID. Because the scan requested by saveImage runs asynchronously, the
     * row may not exist yet; in that case a row holding only the path is inserted for an existing
     * file. It returns null if the file is missing.
     */
    private static Uri findMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);
        Uri mediaUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null)
            cursor.close();
        return mediaUri;
    }

    private static String uniqueFileName(String path, String fileName, String extension) {
        String newName = fileName + extension;
        File file = new File(path, newName);
        int num = 0;
        while (file.exists()) {
            ++num;
            newName = fileName + num + extension;
            file = new File(path, newName);
        }
        return "file://" + path + File.separator + newName;
    }

    /**
     * Copies through an 8 KB buffer. The streams are closed in the try and again in finally;
     * closing an already closed stream has no effect. Any IOException is printed and rethrown so
     * saveImage's catch turns it into a null Uri.
     */
    private static void copyAsset(AssetFileDescriptor afd, File file) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] buff = new byte[8192];
            input = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));
            for (int len = input.read(buff); len != -1; len = input.read(buff)) {
                output.write(buff, 0, len);
            }
            input.close();
            output.close();
        } catch(IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Reads the full-size photo list by position and returns the asset path, or "" for an empty
     * entry. A position outside the array, such as -1, throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int position) {
        String[] files = getResources().getStringArray(R.array.Gallery182979_photo_files);
        String photoPath;
        if (files[position] != "")
            photoPath = "Gallery182979/gallery_0/" + files[position];
        else
            photoPath = "";
        return photoPath;
    }

    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // On GINGERBREAD and later the chooser path is always taken; the direct stream below
            // runs only on older versions when WallpaperHelper does not ask for the chooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
                setWallpaperWithChooser(position);
            } else {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        // Flagged before setStream so the wallpaper-changed broadcast that follows
                        // is recognised as this activity's change.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(this).setStream(in);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void setWallpaperWithChooser(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);

            if (photoPath != "") {
                // Inside this branch wallpaperEnabled is true, so the saved copy is always named
                // wallpaper, wallpaper1 and so on.
                Uri savedUri = saveImage(position, wallpaperEnabled);
                if (savedUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File imageFile = new File(savedUri.getPath());
                Uri mediaUri = findMediaUri(this, imageFile);

                if (mediaUri != null) {
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(mediaUri, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooser);
                        return;
                    } catch (android.content.ActivityNotFoundException e) {
                        if (WallpaperHelper.isFallbackAvailable())
                            WallpaperHelper.openFallback(this);
                        else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream in = getResources().getAssets().open(photoPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(in);
                                        } finally {
                                            in.close();
                                        }
                                        return;
                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) { }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail screen by class name and passes the tapped position as "index_position".
     * CLEAR_TOP reuses an existing instance already on the back stack. If the class cannot be
     * found, the tap does nothing.
     */
    @Override
    public void openPhoto(int position)
    {
        try {
            Class contentClass = Class.forName("com.allavia.Car.McLarenP1Carswallpaper.Gallery182979_Content");
            Intent intent = new Intent(this, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getSectionName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery182979_activity_title);
    }

    /**
     * Delegates to the shared helper with the key "none".
     */
    @Override
    protected final boolean checkPrefs() {
        return prefsHelper.check(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_index_main);
    }


    @Override
    protected final boolean isAdEnabled() {
        return false;
    }


    @Override
    public void loadAds()
    {
        // Runs the base ad setup and then loads into the same contentAdLayout container that
        // onCreate fills.
        super.loadAds();
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, layout);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }

    /**
     * Decodes the menu entries built by the view holder: the item id is the adapter position and
     * the group id selects the action. A -1 position, or an unknown group, falls through to the
     * base class. A handled group returns true even when its feature flag is off.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1 :
                    if (wallpaperEnabled) {
                        // set as wallpaper
                        permissionRequestCode = 2;
                        pendingPosition = position;
                        // Without WRITE_EXTERNAL_STORAGE the saved copy cannot be written, so the
                        // wallpaper is set only once the permission is held. Otherwise the flow
                        // waits for onRequestPermissionsResult, which uses pendingPosition.
                        int permissionCheck = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String prompt = getString(R.string.file_save_permission_request);
                                // Both dialog buttons share this listener, but only the positive
                                // button sends the permission request; cancelling leaves the
                                // wallpaper unset.
                                DialogInterface.OnClickListener doPermissionRequest = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery182979.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(prompt).setPositiveButton(android.R.string.ok, doPermissionRequest).setNegativeButton(android.R.string.cancel, doPermissionRequest).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                return true;
                            }
                        } else
                            setAsWallpaper(position);
                    }
                    break;
                // No menu entry uses group 2, so this case only consumes the event.
                case 2 :
                    break;
                case 3 :
                    if (shareEnabled) {
                        // share image
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");

                            String sharePath = getPhotoPath(position);
                            if (sharePath != "") {
                                // Shares through the app's asset provider by appending the asset
                                // path to its authority Uri, so no copy on external storage is
                                // needed. The MIME type is fixed to image/jpeg whatever the file's
                                // extension.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.allavia.Car.McLarenP1Carswallpaper.provider.FileAssetProvider/" + sharePath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }
                    break;
                default :
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before setupActivity so the receiver exists for the activity's whole life;
        // onDestroy removes it.
        registerReceiver(wallpaperReceiver, filter);


        if (photoIndex == -1)
            photoIndex = AppConfig.getIndex(this);

        setupActivity();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();

            // thumbnails of about a third of the smaller screen side, stretched to fill the width
            itemSize = Math.min(disp.getWidth() / 3, disp.getHeight() / 3);
            // The span count is rounded up and the size recomputed to fill the width exactly. For
            // a 1000×1600 display: min(333, 533) = 333, 1000/333 = 3, 3 < 3.003 so spanCount
            // becomes 4, and itemSize = 1000/4 = 250.
            spanCount = disp.getWidth() / itemSize;
            if (spanCount < (double) disp.getWidth() / itemSize)
                spanCount++;
            itemSize = disp.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case MODE_LIST :
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case MODE_GRID :
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default :
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // The adapter receives the rounded itemSize, so each holder's square thumbnail matches
            // one grid column.
            adapter = new PhotoAdapter(this, itemSize, this);
            if (layoutMode == MODE_GRID)
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4f));
            recyclerView.setAdapter(adapter);

        }

        LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, layout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 2 resumes the wallpaper set for pendingPosition only when the permission
        // was granted. A denial, or an empty result array from a cancelled request, ends quietly
        // without calling the base class. Other codes go to the base class.
        switch (requestCode) {
            case (2) :
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    setAsWallpaper(pendingPosition);
                return;
            default :
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
