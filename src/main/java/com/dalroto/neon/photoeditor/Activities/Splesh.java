/*
 * Splash screen that animates the logo and its text, then, after a five-second CountDownTimer,
 * opens MainActivity and asks the application's ad manager to show an interstitial. onDestroy
 * cancels the timer so that leaving early opens nothing.
 */
package com.dalroto.neon.photoeditor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroto.neon.photoeditor.R;
import com.dalroto.neon.photoeditor.Utils.AdsManagerClass;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class Splesh extends AppCompatActivity {

    TextView textlogo;
    ImageView logo;
    AdsManagerClass app;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        app=(AdsManagerClass) getApplication();

        textlogo=findViewById(R.id.logotext);
        logo=findViewById(R.id.logo);

        // Each animation runs for 5000 ms, the same length as the timer below.
        YoYo.with(Techniques.Bounce).duration(5000).repeat(5).playOn(findViewById(R.id.logo));
        YoYo.with(Techniques.FadeIn).duration(5000).repeat(1).playOn(findViewById(R.id.logotext));

       // 5000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
       timer = new CountDownTimer(5000,1000){

           @Override
           public void onTick(long millisUntilFinished) {

           }

           @Override
           public void onFinish() {
               startActivity(new Intent(Splesh.this,MainActivity.class));
               // The interstitial is requested after MainActivity is started and before the splash
               // finishes, with the splash as its context.
               app.ShowInterstitial(Splesh.this);
               finish();
           }
       }.start();
    }

    /** Leaving the splash early cancels the timer, so nothing opens afterwards. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
