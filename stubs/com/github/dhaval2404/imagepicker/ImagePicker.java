// Stand-in for com.github.dhaval2404:imagepicker (not served): hands on to the system's picker.
// start() asks for an image with ACTION_GET_CONTENT; crop() asks that picker to crop. The picked
// image's Uri comes back to the activity's onActivityResult as the result's data.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean crop;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        /**
         * Unlike the library, which opens its own picker and crop screens, this sends
         * ACTION_GET_CONTENT straight to the system.
         */
        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (crop) {
                intent.putExtra("crop", "true");
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
