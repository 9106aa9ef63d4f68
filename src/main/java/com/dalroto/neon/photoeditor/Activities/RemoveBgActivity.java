/*
 * onCreate reads the photo from StickersModel, computes the result once and shows it; done writes
 * that same object back and then starts a fresh NeonEditor, which reads StickersModel when it is
 * created, so the store has to be updated before the start. removeBackground is static and needs
 * no activity, so it can be called on any bitmap.
 */
package com.dalroto.neon.photoeditor.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroto.neon.photoeditor.Models.StickersModel;
import com.dalroto.neon.photoeditor.R;

/**
 * Removes the background of the photo that NeonEditor stored in StickersModel. The pixels joined
 * to the picture's edges whose colour is near the colour of the top left corner become
 * transparent; the rest stays. Done stores the result and opens the editor again.
 */
public class RemoveBgActivity extends AppCompatActivity {

    /** Largest difference in any of red, green and blue that still counts as background. */
    static final int TOLERANCE = 40;

    /**
     * Set in onCreate and read by done, so done always hands on the very bitmap that is shown.
     */
    Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_bg);

        // A null bitmap in StickersModel makes source.copy throw a NullPointerException, so the
        // editor must store one before starting this screen.
        result = removeBackground(StickersModel.getBitmap());
        ImageView removedbg = findViewById(R.id.removedbg);
        removedbg.setImageBitmap(result);
    }

    public void done(View view) {
        StickersModel.setBitmap(result);
        startActivity(new Intent(RemoveBgActivity.this, NeonEditor.class));
        finish();
    }

    /** A flood fill from every edge pixel through the pixels near the corner's colour. */
    static Bitmap removeBackground(Bitmap source) {
        // The mutable ARGB_8888 copy leaves the caller's bitmap untouched, allows setPixels, and
        // has an alpha channel to hold the transparent pixels.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Sampled before any pixel changes, so every comparison uses the original corner colour.
        int background = pixels[0];

        // One slot per pixel is enough, because seen lets each index onto the stack at most once.
        int[] stack = new int[width * height];
        int size = 0;
        boolean[] seen = new boolean[width * height];
        // Seeds the top and bottom rows and then the left and right columns; corners are offered
        // twice and a one-row picture offers its row twice, but push drops every repeat.
        for (int x = 0; x < width; x++) {
            size = push(stack, size, seen, x);
            size = push(stack, size, seen, (height - 1) * width + x);
        }
        for (int y = 0; y < height; y++) {
            size = push(stack, size, seen, y * width);
            size = push(stack, size, seen, y * width + width - 1);
        }
        while (size > 0) {
            int i = stack[--size];
            // A far pixel is popped and dropped without pushing its neighbours, so the fill stops
            // at the subject's outline; seen was set on push, so it is never tried again.
            if (!near(pixels[i], background)) {
                continue;
            }
            pixels[i] = Color.TRANSPARENT;
            // The column check stops i - 1 at x = 0 from wrapping to the previous row's last
            // pixel, and i + 1 at the last column from wrapping to the next row.
            int x = i % width;
            if (x > 0) size = push(stack, size, seen, i - 1);
            if (x < width - 1) size = push(stack, size, seen, i + 1);
            // Index bounds stand in for row checks: i >= width means a row above exists, and i +
            // width < length means a row below exists.
            if (i >= width) size = push(stack, size, seen, i - width);
            if (i + width < pixels.length) size = push(stack, size, seen, i + width);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Marks the index when it is pushed rather than when it is popped, which keeps each index to
     * one push and the stack within its size.
     */
    private static int push(int[] stack, int size, boolean[] seen, int i) {
        if (seen[i]) {
            return size;
        }
        seen[i] = true;
        stack[size] = i;
        return size + 1;
    }

    /**
     * Alpha is ignored, and every channel must pass; for example, white against 0xFFE0E0E0 differs
     * by 31 in each channel and is near, while 0xFFC0C0C0 differs by 63 and is not.
     */
    private static boolean near(int color, int background) {
        return Math.abs(Color.red(color) - Color.red(background)) <= TOLERANCE
                && Math.abs(Color.green(color) - Color.green(background)) <= TOLERANCE
                && Math.abs(Color.blue(color) - Color.blue(background)) <= TOLERANCE;
    }
}
