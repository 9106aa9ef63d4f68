/*
 * Drives NeonEditor under Robolectric with native graphics, so pixels can be read back. Before
 * each test, StickersModel gets a 40x40 photo whose left half is transparent, and only then is the
 * activity built. The click and tap helpers idle the main looper so posted work finishes before
 * the asserts. The tests read the editor's fields and the saved PNG, and they count interstitial
 * requests through StartTest.
 */
package com.dalroto.neon.photoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.neon.photoeditor.Models.StickersModel;
import com.dalroto.neon.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonEditorTest {

    /**
     * The pixel colours that the tests expect from the first drawable of the natural and beauty
     * background categories and of the spiral sticker category.
     */
    static final int NATURAL = 0xFF2E7D32;
    static final int BEAUTY = 0xFFF06292;
    static final int SPIRAL = 0xFF8E24AA;

    ActivityController<NeonEditor> controller;
    NeonEditor editor;

    /** A red photo whose left half is transparent, as background removal leaves it. */
    static Bitmap photo() {
        // Columns 0 to 19 become transparent and columns 20 to 39 stay red.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                photo.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        return photo;
    }

    @Before
    public void openEditor() {
        // Stored before the build, because the editor reads the photo while it is being created.
        StickersModel.setBitmap(photo());
        controller = Robolectric.buildActivity(NeonEditor.class).setup();
        editor = controller.get();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a grid to an item and taps it, as a user picks it. */
    void tap(int grid, int position) {
        RecyclerView recyclerView = editor.findViewById(grid);
        // Scrolling first makes the holder exist; findViewHolderForAdapterPosition returns null
        // for an item that is not laid out, and item 36 of a three-column grid is below the first
        // screen.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importOpensTheCroppingPickerAndHandsThePickToBackgroundRemoval() throws IOException {
        click(R.id.importimg);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The crop extra is a String "true", not a boolean.
        assertEquals("true", pick.intent.getStringExtra("crop"));
        // The picker covers the editor, which must still be there when the pick comes back
        controller.pause().stop();
        assertFalse(editor.isFinishing());

        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(file);
        // Cleared, so the assertion below can only pass if handling the result stores a new
        // bitmap.
        StickersModel.setBitmap(null);
        // Passing the started intent back lets Robolectric deliver the result under the request
        // code the editor used.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(picked, StickersModel.getUri());
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank stand-in bitmap
        assertNotNull(StickersModel.getBitmap());
        assertEquals(RemoveBgActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickerCategoryFillsTheGridAndATapAddsItOntoThePhoto() {
        click(R.id.NeonSticker);
        click(R.id.emoji);
        assertEquals(View.VISIBLE, editor.stickersbar.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomstickers.getVisibility());
        RecyclerView grid = editor.findViewById(R.id.stickersRecyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The emoji category has 37 stickers, so the last one is at position 36.
        assertEquals(37, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.p1, editor.myListData[0].getImage());

        // Adding a sticker adds one child view to the PhotoEditorView, so the count goes up by
        // exactly one.
        int children = editor.photoEditorView.getChildCount();
        tap(R.id.stickersRecyclerview, 36);
        assertEquals(children + 1, editor.photoEditorView.getChildCount());
        assertEquals(View.GONE, editor.bottomstickers.getVisibility());
    }

    @Test
    public void backgroundCategoryFillsTheGridAndATapPutsItBehindThePhoto() {
        click(R.id.NeonBackgrounds);
        click(R.id.beauty);
        assertEquals(View.VISIBLE, editor.backgroundbar.getVisibility());
        assertEquals(View.VISIBLE, editor.bottombackgrounds.getVisibility());
        RecyclerView grid = editor.findViewById(R.id.backgroundsRecyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The beauty category has 17 backgrounds.
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.ff1, editor.myListData1[0].getImage1());

        tap(R.id.backgroundsRecyclerview, 0);
        // The background the adapter set is read back as a bitmap drawable, and its corner pixel
        // has to be the picked drawable's colour.
        Bitmap background = ((BitmapDrawable) editor.photoEditorView.getBackground()).getBitmap();
        assertEquals(BEAUTY, background.getPixel(0, 0));
        assertEquals(View.GONE, editor.bottombackgrounds.getVisibility());
    }

    @Test
    public void doneHidesBothPanels() {
        click(R.id.NeonSticker);
        // The background panel is shown by hand, so done is seen to hide both panels even though
        // only the sticker panel was opened.
        editor.bottombackgrounds.setVisibility(View.VISIBLE);
        click(R.id.done);
        assertEquals(View.GONE, editor.bottomstickers.getVisibility());
        assertEquals(View.GONE, editor.bottombackgrounds.getVisibility());
    }

    @Test
    public void saveWritesTheEditedPictureToDcimAndOpensTheShareScreen() throws IOException {
        click(R.id.NeonBackgrounds);
        click(R.id.natural);
        tap(R.id.backgroundsRecyclerview, 0);
        click(R.id.NeonSticker);
        click(R.id.spiral);
        tap(R.id.stickersRecyclerview, 0);
        // Counted before saving; the save must add exactly one interstitial request.
        long asked = StartTest.interstitialsAsked();

        click(R.id.save);
        // The static _url holds where the save went; a content scheme means it went through the
        // media store.
        Uri saved = Uri.parse(NeonEditor._url);
        assertEquals("content", saved.getScheme());
        Bitmap png;
        try (InputStream in = editor.getContentResolver().openInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        // The background at the corner, the sticker in the middle, the photo's red half to its right
        int x = png.getWidth() / 2;
        int y = png.getHeight() / 2;
        assertEquals(NATURAL, png.getPixel(0, 0));
        assertEquals(SPIRAL, png.getPixel(x, y));
        assertEquals(Color.RED, png.getPixel(x + 60, y));
        try (Cursor row = editor.getContentResolver().query(saved,
                new String[] {MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            row.moveToFirst();
            // startsWith allows for a trailing separator after the folder name.
            assertTrue(row.getString(0).startsWith("DCIM/Neon Editor"));
        }
        assertEquals(ShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(asked + 1, StartTest.interstitialsAsked());
    }

    @Test
    public void backAsksBeforeLeavingAndOnlyExitEnds() {
        // The first back press only opens the dialog; the negative button closes it and the editor
        // stays open.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure Want To Exit?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // A second dialog is opened, and only its positive button finishes the editor.
        editor.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
