/*
 * Holds one drawable resource id per background, plus a category name that all instances share
 * through a static field starting as "gradients".
 */
package com.dalroto.neon.photoeditor.Models;

public class BackgroundsModel {
    static String cat1="gradients";


    public BackgroundsModel(int image1) {
        this.image1 = image1;
    }


    public int getImage1() {
        return image1;
    }

    public void setImage1(int image1) {
        this.image1 = image1;
    }

    int image1;

    public static String getCat1() {
        return cat1;
    }

    public static void setCat1(String cat1) {
        BackgroundsModel.cat1 = cat1;
    }
}
