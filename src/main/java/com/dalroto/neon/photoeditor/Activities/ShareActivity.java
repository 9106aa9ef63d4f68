/*
 * Shows the image the editor last saved, loads a banner ad, and sends clicks from several views to
 * social(), which shares, emails, deletes or previews that image. The image location comes from
 * the static NeonEditor._url, which may be a content URI or a bare file path. onCreate copies it
 * once for the preview, while social() and openimagedialog() read _url again on every call.
 * Sharing turns a bare path into a FileProvider Uri, and deleting picks MediaStore or File
 * deletion from the URI scheme.
 */
package com.dalroto.neon.photoeditor.Activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalroto.neon.photoeditor.R;
import com.dalroto.neon.photoeditor.Utils.AdsManagerClass;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareActivity extends AppCompatActivity {


    private ImageView llForMyCreation, back,ivFinalImage,ivDelete;
    /**
     * Copy of NeonEditor._url taken in onCreate; only bindView reads it, while the other methods
     * read _url afresh.
     */
    private String strSavedImage;


    /**
     * The application object cast to AdsManagerClass; the cast throws a ClassCastException if the
     * app's application class is not that type.
     */
    AdsManagerClass app;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must run before bindView, which parses this string into the preview's Uri.
        strSavedImage = NeonEditor._url;

        bindView();
    }

    private void bindView() {
        llForMyCreation = findViewById(R.id.llForMyCreation);
        llForMyCreation.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout));
        ivFinalImage= findViewById(R.id.ivFinalImage);

        // Uri.parse keeps a bare file path as a Uri with no scheme, the same case social() checks
        // for before sharing.
        ivFinalImage.setImageURI(Uri.parse(strSavedImage));
        ivDelete=findViewById(R.id.delete);


        app = (AdsManagerClass) getApplication();
        adView = findViewById(R.id.adContainer);
        // The banner is loaded through the shared application object into the view found in this
        // layout.
        app.loadBanner(adView);

    }

    private  void openimagedialog(){
        Dialog builder = new Dialog(this, R.style.Theme_AppCompat_Dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display size is read here so the dialog window can be set to exactly that width and
        // height below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Full-screen dialog without a title bar
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView comes after requestWindowFeature because window features must be
        // requested before any content is added.
        builder.setContentView(R.layout.activity_full_screen_view);
        Window window = builder.getWindow();
        // The dialog window takes the full display size.
        window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        builder.setCanceledOnTouchOutside(true);
        ImageView ivImageView = builder.findViewById(R.id.iv_image);
        ivImageView.setImageURI(Uri.parse(NeonEditor._url));
        builder.show();

    }

    /**
     * Click handler shared by several views; it acts on the clicked view's id. The share intent is
     * built up front even for delete and preview, which never use it. A file path, as saved before
     * Android 10, is shared as a FileProvider content Uri, and the receiving app may read it.
     */
    public void social(View v) {
        int id = v.getId();
        Intent ishare = new Intent(Intent.ACTION_SEND);
        ishare.setType("image/*");
        Uri stream = Uri.parse(NeonEditor._url);
        if (stream.getScheme() == null) {
            // The authority is the package name plus ".fileprovider", so it has to match the
            // FileProvider declared for this app or getUriForFile throws.
            stream = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(NeonEditor._url));
        }
        ishare.putExtra(Intent.EXTRA_STREAM, stream);
        // Lets the receiving app read the content Uri without holding storage permission itself.
        ishare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        switch (id){
            // Each app branch pins the intent to one package; if that app is missing,
            // startActivity throws and the catch shows a toast instead.
            case R.id.whatsApp:
                try {
                    ishare.setPackage("com.whatsapp");
                    startActivity(ishare);
                }catch (Exception e){
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.facebook:
                try {
                    ishare.setPackage("com.facebook.katana");
                    startActivity(ishare);
                }catch (Exception e){
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.instagram:
                try {
                    ishare.setPackage("com.instagram.android");
                    startActivity(ishare);
                }catch (Exception e){
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete:
                // _url holds a content URI on Android 10 and later and a file path before, and each
                // is deleted its own way. The activity closes only when the image existed.
                Uri saved = Uri.parse(NeonEditor._url);
                // The File is built even for a content URI, but it is used only in the path branch
                // of the check below.
                File fdelete = new File(NeonEditor._url);
                if (ContentResolver.SCHEME_CONTENT.equals(saved.getScheme()) ? deleteContent(saved) : fdelete.delete()) {
                    Toast.makeText(this, "Image Deleted", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(this, "Sorry,Image not Exist", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.ivFinalImage:
                openimagedialog();
                break;
            case R.id.email:
                // Unlike the app branches, no package is set, so the chooser lets the user pick
                // any app that accepts an image; it reuses the stream Uri worked out above.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("image/*");
                email.putExtra(Intent.EXTRA_STREAM, stream);
                email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(email,"Share File"));
                break;

        }
    }

    /** Deletes a MediaStore image; false when its row is already gone. */
    private boolean deleteContent(Uri uri) {
        try {
            // The resolver returns the number of rows deleted, so 0 means nothing matched. A
            // SecurityException, which the resolver can throw when the app may not delete that
            // row, also gives false, and social() then shows the not-exist toast.
            return getContentResolver().delete(uri, null, null) > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void back(View view) {
        // Runs the default back handling and then also calls finish() on this activity.
        super.onBackPressed();
        finish();
    }
}
