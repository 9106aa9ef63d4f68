/*
 * Covers the app's first screens: the launcher splash, which animates and then opens MainActivity,
 * what happens when the splash is left early, and the home button. The Choreographer is paused so
 * that frames advance only with the looper clock. interstitialsAsked counts ad requests from the
 * log and is shared with NeonEditorTest.
 */
package com.dalroto.neon.photoeditor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalroto.neon.photoeditor.R;
import com.dalroto.neon.photoeditor.Utils.AdsManagerClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Every interstitial load fails under Robolectric and logs one "Interstitial failed to load"
     * line, so each request adds exactly one to this count.
     */
    static long interstitialsAsked() {
        return ShadowLog.getLogsForTag(AdsManagerClass.TAG).stream()
                .filter(log -> log.msg.startsWith("Interstitial")).count();
    }

    @Test
    public void splashAnimatesThenOpensHomeAndAsksForAnInterstitial() {
        // Frames come only as the clock is advanced, so the animations can be seen midway
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry has to resolve to Splesh.
        assertEquals(Splesh.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        Splesh splesh = Robolectric.buildActivity(Splesh.class, launcher).setup().get();
        View logo = splesh.findViewById(R.id.logo);
        View logotext = splesh.findViewById(R.id.logotext);

        // 125 frames of 16 ms is 2000 ms, midway through the animations: the logo is still offset,
        // the text is not fully opaque, and nothing has been started yet.
        for (int frame = 0; frame < 125; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertNotEquals(0f, logo.getTranslationY(), 0f);
        assertTrue(logotext.getAlpha() < 1f);
        assertNull(shadowOf(splesh).peekNextStartedActivity());
        long asked = interstitialsAsked();

        // Another 3000 ms brings the total to 5000 ms, by which time the splash has started
        // MainActivity, finished itself and asked for one interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splesh).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splesh.isFinishing());
        assertEquals(asked + 1, interstitialsAsked());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ShadowChoreographer.setPaused(true);
        // Pressing back and then destroying the splash must cancel its pending start, so 6 seconds
        // later nothing has opened and no interstitial has been requested.
        ActivityController<Splesh> splash = Robolectric.buildActivity(Splesh.class).setup();
        long asked = interstitialsAsked();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        assertEquals(asked, interstitialsAsked());
    }

    @Test
    public void homeButtonOpensTheEditor() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start button's click reaches MainActivity.openEditor.
        home.findViewById(R.id.start).performClick();
        assertEquals(NeonEditor.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
