/*
 * Tests ShareActivity, which reads the static NeonEditor._url when it is created. Before each test
 * a green PNG is inserted into the media store and _url is pointed at its content Uri; savedFile
 * gives the file path used in the other save form. The tests cover the preview dialog, shares
 * pinned to a package or sent through a chooser, deleting in both forms, the back button and the
 * ad loads.
 */
package com.dalroto.neon.photoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dalroto.neon.photoeditor.R;
import com.dalroto.neon.photoeditor.Utils.AdsManagerClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    Uri saved;

    /** A PNG in the media store, where the editor saves on Android 10 and later. */
    @Before
    public void saveAnImage() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // insert returns the new row's content Uri, which the PNG is then written through.
        saved = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        try (OutputStream out = resolver.openOutputStream(saved)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before any screen opens, because ShareActivity reads _url when it is created.
        NeonEditor._url = saved.toString();
    }

    /**
     * Where the editor saves before Android 10: DCIM under external storage, which stays in one
     * place as on a device (FileProvider keeps the first root that it reads).
     */
    static File savedFile() {
        // An absolute, fixed directory under target, so every call gives the same root.
        File storage = new File("target/external-storage").getAbsoluteFile();
        // Set again on every call, so the environment always points at that one root.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        File dir = new File(storage, Environment.DIRECTORY_DCIM + "/Neon Editor");
        // mkdirs returns false when the folder already exists; the result is ignored.
        dir.mkdirs();
        return new File(dir, "saved.png");
    }

    static ShareActivity open() {
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    static void click(ShareActivity share, int id) {
        share.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewZoomsAndATapShowsTheImageFullScreen() {
        ShareActivity share = open();
        assertNotNull(((ImageView) share.findViewById(R.id.ivFinalImage)).getDrawable());
        // The container must have an animation attached as soon as the screen opens.
        assertNotNull(share.findViewById(R.id.llForMyCreation).getAnimation());

        // Tapping the preview opens a dialog whose iv_image shows the picture.
        click(share, R.id.ivFinalImage);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void sharesArePinnedToTheirAppAndAMissingAppIsToldOf() {
        ShareActivity share = open();
        // The share intent is ACTION_SEND with its package fixed and EXTRA_STREAM set to the saved
        // Uri.
        click(share, R.id.whatsApp);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Email goes through a chooser; the wrapped intent has no package, so any mail app can
        // take it.
        click(share, R.id.email);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(email.getPackage());
        assertEquals(saved, email.getParcelableExtra(Intent.EXTRA_STREAM));

        // Before Android 10 _url holds a path, which the receiving app gets as a readable content Uri
        NeonEditor._url = savedFile().getPath();
        click(share, R.id.facebook);
        sent = shadowOf(share).getNextStartedActivity();
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The read grant flag lets the receiving app open the content Uri.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With checkActivities on, Robolectric makes starting an intent that no installed activity
        // handles throw, so the test expects a toast and no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(share, R.id.instagram);
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheSavedImageWhicheverFormTheUrlHolds() throws IOException {
        ShareActivity share = open();
        // Both screens are opened on the same Uri before either deletes, so the second tries to
        // delete a row that is already gone.
        ShareActivity again = open();
        click(share, R.id.delete);
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        try (Cursor rows = share.getContentResolver().query(saved, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }

        click(again, R.id.delete);
        // A failed delete shows this toast and leaves the screen open.
        assertEquals("Sorry,Image not Exist", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        // Before Android 10 the editor saves a file and _url holds its path
        File file = savedFile();
        // createNewFile returns true only if the file did not exist, and the delete below removes
        // it, so the next run starts clean.
        assertTrue(file.createNewFile());
        NeonEditor._url = file.getPath();
        ShareActivity old = open();
        click(old, R.id.delete);
        assertFalse(file.exists());
        assertTrue(old.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        ShareActivity share = open();
        click(share, R.id.back);
        assertTrue(share.isFinishing());
    }

    @Test
    public void adsReachTheStandInWhichNeverFills() {
        ShareActivity share = open();
        ((AdsManagerClass) share.getApplication()).ShowInterstitial(share);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = ShadowLog.getLogsForTag(AdsManagerClass.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // Under Robolectric both ad requests fail with the message "No fill.", and both failures
        // reach the log under TAG.
        assertTrue(logs.contains("Banner failed to load: No fill."));
        assertTrue(logs.contains("Interstitial failed to load: No fill."));
    }
}
