/*
 * Holds one drawable resource id per sticker. The category name, Uri and Bitmap are static, so all
 * instances share one value of each, and any setter changes it for every caller.
 */
package com.dalroto.neon.photoeditor.Models;

import android.graphics.Bitmap;
import android.net.Uri;

public class StickersModel {
    int image;
    static String cat="spiral";
    /**
     * Null until setUri is called; bitmap below likewise stays null until setBitmap.
     */
    static Uri uri;
    static Bitmap bitmap;

    public static Uri getUri() {
        return uri;
    }

    public static void setUri(Uri uri) {
        StickersModel.uri = uri;
    }

    public static String getCat() {
        return cat;
    }

    public static void setCat(String cat) {
        StickersModel.cat = cat;
    }

    public StickersModel(int image) {
        this.image = image;
    }




    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        StickersModel.bitmap = bitmap;
    }

}
