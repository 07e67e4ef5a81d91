/*
 * Robolectric tests of the photo gallery screen: they launch Gallery182979, drive its grid by
 * clicks and long-presses, and check the thumbnails, the full-photo screen, the set-as-wallpaper
 * flow with its storage permission request, and sharing through FileAssetProvider. The static
 * helpers finishLoads, asset and shows are also used by StartApp. Loads must be finished before
 * any bitmap comparison, because ImageLoadTask decodes on AsyncTask's serial executor and delivers
 * its result through the main looper.
 */
package com.allavia.Car.McLarenP1Carswallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Gallery182979Test {
    /**
     * Asset folder of the gallery; every thumbnail and full photo path below is this folder plus a
     * file name.
     */
    private static final String DIR = "Gallery182979/gallery_0/";
    /**
     * The one permission the wallpaper save asks for, compared as an array against the recorded
     * request.
     */
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Positions of the entries in the long-press menu list, checked in longPressShowsTheMenu.
     */
    private static final int WALLPAPER = 0;
    private static final int SHARE = 1;

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity, already
     * taken through create, start and resume.
     */
    private final Gallery182979 activity = Robolectric.setupActivity(Gallery182979.class);

    /** Waits for the queued image loads, then delivers their results on the main thread. */
    static void finishLoads() throws InterruptedException {
        // A marker task queued on the serial executor runs only after every task queued before it,
        // so its countdown means every pending decode has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The ten-second limit makes a stuck load fail the test rather than hang it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // onPostExecute is posted to the main looper, which Robolectric runs only when idled;
        // until then no view has its drawable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] asset(String path) throws Exception {
        // Raw bytes of an asset, used both for exact file comparisons and for decoding the
        // expected bitmap.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    static boolean shows(ImageView view, String path) throws Exception {
        // Compares decoded pixels with sameAs, so the drawable only needs to hold the same image,
        // not be the same object.
        Bitmap expected = BitmapFactory.decodeStream(new ByteArrayInputStream(asset(path)));
        return ((BitmapDrawable)view.getDrawable()).getBitmap().sameAs(expected);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recycler);
    }

    private AlertDialog longPress(int cell) {
        // The long click opens the menu dialog, and ShadowAlertDialog returns the dialog shown
        // most recently.
        grid().getChildAt(cell).performLongClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void choose(int cell, int entry) {
        shadowOf(longPress(cell)).clickOnItem(entry);
        // Idling the main looper runs the work posted by the menu choice before the test checks
        // its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File savedPhoto(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Expected save location: a folder named after the app inside the public Pictures
        // directory.
        return new File(new File(pictures, "Cars Wallpaper For McLaren P1"), name);
    }

    private void grantStorage() {
        // With the permission granted at app level, the activity's check passes; without it, the
        // flow requests the permission instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    }

    // The photo index.

    @Test
    public void indexShowsTitleAndOneLoadedThumbnailPerCell() throws Exception {
        // Thumbnails decode in the background, so the loads are finished before any cell is
        // checked.
        finishLoads();
        String[] thumbnails = activity.getResources().getStringArray(R.array.Gallery182979_photo_index_files);
        assertEquals("Cars Wallpaper For McLaren P1", activity.getTitle().toString());
        // The child count equals the thumbnail count only when every cell is laid out at once.
        assertEquals(thumbnails.length, grid().getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = grid().getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue("cell " + i, shows(thumbnail, DIR + thumbnails[i]));
        }
    }

    @Test
    @Config(qualifiers = "w1000dp-h1800dp-mdpi")
    public void columnsCoverTheWidthOfA1000x1800Screen() {
        // At mdpi one dp is one pixel, so 1000 dp of width over 4 columns gives 250-pixel cells.
        assertEquals(4, ((GridLayoutManager)grid().getLayoutManager()).getSpanCount());
        assertEquals(250, grid().getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void loadTaskLeavesAViewReboundToAnotherPhoto() throws Exception {
        // The view is tagged with car_02 while the task loads car_01, as a rebound cell would be;
        // the task must leave both the drawable and the tag unchanged.
        ImageView view = new ImageView(activity);
        view.setTag(DIR + "car_02_thumb.jpg");
        new ImageLoadTask(view, DIR + "car_01_thumb.jpg").execute();
        finishLoads();
        assertNull(view.getDrawable());
        assertEquals(DIR + "car_02_thumb.jpg", view.getTag());
    }

    // A tap opens the full photo.

    @Test
    public void tapOpensTheFullPhotoOfThatCell() throws Exception {
        // Tapping cell 1 must start the content screen with index_position 1; the default of -1
        // shows when the extra is missing.
        grid().getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery182979_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        // The started intent itself is fed to the content screen, so the extra arrives as it would
        // in the app; position 1 maps to car_02.jpg.
        Gallery182979_Content content = Robolectric.buildActivity(Gallery182979_Content.class, started).setup().get();
        finishLoads();
        assertTrue(shows(content.findViewById(R.id.photo), DIR + "car_02.jpg"));
    }

    // The long-press menu, set as wallpaper and its confirmation.

    @Test
    public void longPressShowsTheMenu() {
        AlertDialog menu = longPress(0);
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(WALLPAPER).toString());
        assertEquals("Share", menu.getListView().getAdapter().getItem(SHARE).toString());
    }

    @Test
    public void setAsWallpaperAsksForStorageThenSavesAndOpensTheChooser() throws Exception {
        choose(1, WALLPAPER);
        // Request code 2 identifies the storage request, and the test passes the same code to
        // onRequestPermissionsResult below.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Robolectric shows no permission dialog, so the test both grants the permission and calls
        // the result callback itself.
        grantStorage();
        activity.onRequestPermissionsResult(2, WRITE, new int[] {PackageManager.PERMISSION_GRANTED});
        // The saved file must be a byte-for-byte copy of the asset, not a re-encoded bitmap.
        try (InputStream saved = new FileInputStream(savedPhoto("wallpaper.jpg"))) {
            assertArrayEquals(asset(DIR + "car_02.jpg"), saved.readAllBytes());
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent must point at a row under MediaStore's external images URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void withoutAChooserAppTheAssetIsSetAndTheToastShowsOnce() throws Exception {
        grantStorage();
        // With activity checking on, the chooser intent resolves to no app, which sends the flow
        // to setting the asset directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(0, WALLPAPER);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The system wallpaper must be the cell 0 asset's bitmap, expected to be 480 pixels wide.
        assertEquals(480, wallpaper.getWidth());

        // Two change broadcasts arrive, yet exactly one toast must show, answering only the change
        // this activity caused.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondSaveTakesTheNextName() {
        grantStorage();
        // The first save takes wallpaper.jpg; the second finds that name taken and gets the suffix
        // 1, giving wallpaper1.jpg.
        choose(0, WALLPAPER);
        choose(0, WALLPAPER);
        assertTrue(savedPhoto("wallpaper.jpg").exists());
        assertTrue(savedPhoto("wallpaper1.jpg").exists());
    }

    @Test
    public void rationaleDialogRequestsThePermission() {
        // When a rationale is due, the explanation dialog shows first, and no request is made
        // until its positive button is pressed.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
        choose(0, WALLPAPER);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedPermissionSavesAndStartsNothing() {
        choose(0, WALLPAPER);
        // Activities started so far are cleared, so the check below sees only what the denial
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, WRITE, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(savedPhoto("wallpaper.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wallpaperChangedByAnotherAppShowsNoToast() {
        // No save or wallpaper choice came from this activity, so this broadcast must not produce
        // a toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // Share through FileAssetProvider.

    @Test
    public void shareSendsAStreamThatReadsAsThePhoto() throws Exception {
        choose(1, SHARE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream URI is read back through the content resolver, which reaches
        // FileAssetProvider, and must yield the asset's exact bytes.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(DIR + "car_02.jpg"), in.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void providerRefusesAnAssetTheAppDoesNotHold() throws Exception {
        // missing.jpg is not among the assets, so openFd fails and the provider reports
        // FileNotFoundException.
        activity.getContentResolver().openInputStream(Uri.parse(
                "content://com.allavia.Car.McLarenP1Carswallpaper.provider.FileAssetProvider/" + DIR + "missing.jpg"));
    }
}
