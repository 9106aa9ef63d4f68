/*
 * Runs RemoveBgActivity on a white photo with a blue square. One test goes through the screen and
 * its done button into a new editor; the other calls removeBackground directly with edge cases
 * painted onto the photo. Native graphics mode lets the exact pixels be read back.
 */
package com.dalroto.neon.photoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalroto.neon.photoeditor.Models.StickersModel;
import com.dalroto.neon.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBgActivityTest {

    /** A white 30x30 photo with a blue square from 10 to 19. */
    static Bitmap blueOnWhite() {
        // drawRect excludes its right and bottom edges, so the blue covers pixels 10 to 19 on both
        // axes.
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(10, 10, 20, 20, blue);
        return photo;
    }

    static Bitmap shown(ImageView view) {
        // The shown picture is taken back out of the ImageView's drawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void removesTheBackgroundAndDoneShowsTheResultInTheEditor() {
        StickersModel.setBitmap(blueOnWhite());
        // setup runs onCreate, which does the removal before anything is shown.
        RemoveBgActivity remove = Robolectric.buildActivity(RemoveBgActivity.class).setup().get();
        Bitmap result = shown(remove.findViewById(R.id.removedbg));
        // The white corner is joined to the edge and near the sampled colour, so it becomes
        // transparent, while the blue centre is kept.
        assertEquals(Color.TRANSPARENT, result.getPixel(0, 0));
        assertEquals(Color.BLUE, result.getPixel(15, 15));

        remove.findViewById(R.id.done).performClick();
        // assertSame proves done stores the shown object itself and not a copy.
        assertSame(result, StickersModel.getBitmap());
        Intent next = shadowOf(remove).getNextStartedActivity();
        assertEquals(NeonEditor.class.getName(), next.getComponent().getClassName());
        // The editor is built from the very intent done started, as the system would build it.
        NeonEditor editor = Robolectric.buildActivity(NeonEditor.class, next).setup().get();
        assertSame(result, shown(editor.photoEditorView.getSource()));
    }

    @Test
    public void keepsWhatIsNotJoinedToTheEdgesOrIsBeyondTheTolerance() {
        Bitmap photo = blueOnWhite();
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        // The white hole covers 13 to 16 inside the blue square, so no path of near pixels joins
        // it to an edge.
        new Canvas(photo).drawRect(13, 13, 17, 17, white);  // a hole inside the blue square
        // 0xE0 differs from white by 31, within 40, and this pixel sits on the left edge, so it is
        // removed.
        photo.setPixel(0, 15, 0xFFE0E0E0);   // near white: background
        // 0xC0 differs from white by 63, beyond 40, so it stays even though it is on the edge.
        photo.setPixel(29, 15, 0xFFC0C0C0);  // too far from white: kept

        Bitmap result = RemoveBgActivity.removeBackground(photo);
        assertEquals(Color.TRANSPARENT, result.getPixel(0, 15));
        // Pixel (5,5) is white outside the square, reached from the edges.
        assertEquals(Color.TRANSPARENT, result.getPixel(5, 5));
        assertEquals(0xFFC0C0C0, result.getPixel(29, 15));
        // The enclosed hole stays white.
        assertEquals(Color.WHITE, result.getPixel(15, 15));
        // Pixel (11,11) is in the blue ring between the hole and the outside.
        assertEquals(Color.BLUE, result.getPixel(11, 11));
    }
}
