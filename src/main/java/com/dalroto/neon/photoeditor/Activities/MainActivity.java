/*
 * Inflates the home layout and starts NeonEditor when its button is tapped; no listener is set in
 * code, so the layout itself routes the button's click to openEditor.
 */
package com.dalroto.neon.photoeditor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroto.neon.photoeditor.R;

/**
 * Home screen that the splash opens. Its one button opens the editor.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Public and taking the clicked View, the shape a layout's onClick attribute needs; a new
     * NeonEditor is started on each tap and this screen stays on the back stack.
     */
    public void openEditor(View view) {
        startActivity(new Intent(MainActivity.this, NeonEditor.class));
    }
}
