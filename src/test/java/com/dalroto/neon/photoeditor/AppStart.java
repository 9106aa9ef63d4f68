/*
 * Resolves the launcher activity from the manifest and builds it by class name, lets its animation
 * run for about a second, captures it, then advances past the splash delay, builds whatever
 * activity the splash started from that intent, and captures that too. screenshot measures and
 * lays out the window's decor view at the display size before drawing it into a bitmap, because a
 * view draws nothing until it has a size.
 */
package com.dalroto.neon.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as a user does: the launcher activity that the
 * manifest declares, its splash run out, then the next screen. Writes a PNG of each screen under
 * target/screens and prints the activity and the file. The README's start command runs it; the
 * test command does not, as its name is not a test's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames come only as the looper clock is advanced, so the first capture is taken at a
        // known point in the animation.
        ShadowChoreographer.setPaused(true);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        String splash = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = launch(splash, launcher);
        // 60 frames of 16 ms is 960 ms into the splash.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        screenshot(1, activity);

        // Five more seconds passes the splash's delay, which StartTest shows has elapsed by 5000
        // ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next screen is built from the splash's own intent, so its extras reach it as on a
        // device.
        screenshot(2, launch(next.getComponent().getClassName(), next));
    }

    static Activity launch(String name, Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    static void screenshot(int number, Activity activity) throws IOException {
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        // EXACTLY makes the root take the full display size whatever its layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // For example, target/screens/1-Splesh.png for the first capture.
        File file = new File("target/screens/" + number + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run; later runs overwrite files with the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getName() + " -> " + file.getPath());
    }
}
