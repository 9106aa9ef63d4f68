/*
 * Runs the neon photo-editing screen, where a bitmap from an earlier screen is shown in a
 * PhotoEditorView and the user adds stickers, picks backgrounds, saves the result or imports a new
 * photo. State moves between screens through static fields. StickersModel's bitmap, URI and
 * category and BackgroundsModel's category are read and written here, and _url carries the saved
 * image location onward. Each category button first stores its name in the matching model and then
 * calls a check method, which rebuilds that picker's three-column grid from a fixed array of
 * drawables. Saving renders the editor to a bitmap, writes it as a PNG under DCIM in a folder
 * named after the app, and opens ShareActivity. Importing runs an image picker with crop, then
 * stores the result and opens RemoveBgActivity.
 */
package com.dalroto.neon.photoeditor.Activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.neon.photoeditor.Adapters.BackgroundsAdapter;
import com.dalroto.neon.photoeditor.Adapters.StickersAdapter;
import com.dalroto.neon.photoeditor.Models.BackgroundsModel;
import com.dalroto.neon.photoeditor.Models.StickersModel;
import com.dalroto.neon.photoeditor.R;
import com.dalroto.neon.photoeditor.Utils.AdsManagerClass;
import com.github.dhaval2404.imagepicker.ImagePicker;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NeonEditor extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and any other class can read it without an intent
     * extra. saveImage sets it just before starting ShareActivity. On Android Q and above it holds
     * a content URI string, and below Q it holds an absolute file path, so whatever reads it must
     * accept both forms.
     */
    public static String _url ;

    /**
     * Public and shared with each BackgroundsAdapter built in check_backgrounds_cat, which
     * receives this view. Its source ImageView holds the photo being edited.
     */
    public PhotoEditorView photoEditorView ;
    /**
     * Built once in onCreate over photoEditorView. Each StickersAdapter receives it, and the save
     * button renders through it.
     */
    public PhotoEditor mPhotoEditor ;
    /**
     * Bottom panels for the two pickers. Exactly one of them is made visible when a picker opens,
     * and done() hides both.
     */
    RelativeLayout bottomstickers,bottombackgrounds;
    /**
     * Header bars for the two pickers. Their visibility is switched together with the matching
     * bottom panel.
     */
    RelativeLayout stickersbar, backgroundbar;
    RecyclerView stickersRecyclerview, backgroundsRecyclerview;
    /**
     * Background items of the current category, replaced whole each time check_backgrounds_cat
     * matches a category.
     */
    BackgroundsModel[] myListData1;
    /**
     * Sticker items of the current category, replaced whole each time check_stickers_cat matches a
     * category.
     */
    StickersModel[] myListData;
    /**
     * A new adapter is created on every category switch. It is never updated in place.
     */
    BackgroundsAdapter backgroundsAdapter;
    StickersAdapter stickersAdapter ;

    ImageView save ;

    ProgressBar bar ;

    /**
     * The app's Application object, used only to request an interstitial after each save.
     */
    AdsManagerClass app ;

    /**
     * Every findViewById call here must run after setContentView, and the editor must be built
     * before any sticker adapter is created, because check_stickers_cat passes mPhotoEditor into
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon_editor);

        // The cast requires the manifest's application class to be AdsManagerClass. Any other
        // class throws ClassCastException here.
        app = (AdsManagerClass) getApplication() ;

        photoEditorView = findViewById(R.id.photoEditorView);
        stickersRecyclerview = findViewById(R.id.stickersRecyclerview);
        backgroundsRecyclerview = findViewById(R.id.backgroundsRecyclerview);
        bottomstickers = findViewById(R.id.bottomstickers);
        bottombackgrounds = findViewById(R.id.bottombackgrounds);

        // Caps the source ImageView at the display's pixel size, so a large incoming bitmap is not
        // laid out wider or taller than the screen.
        photoEditorView.getSource().setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        photoEditorView.getSource().setMaxHeight(getResources().getDisplayMetrics().heightPixels);

        mPhotoEditor = new PhotoEditor.Builder(this, photoEditorView)
                .build();

        // Shows the static bitmap that the previous screen stored in StickersModel. That value
        // must be set before this activity starts, or the editor opens empty.
        photoEditorView.getSource().setImageBitmap(StickersModel.getBitmap()) ;
        photoEditorView.getSource().setCropToPadding(true);
        // FIT_CENTER scales the whole photo to fit inside the view while keeping its aspect ratio.
        // A 2000x1000 bitmap on a 1080-pixel-wide view is drawn at 1080x540 and centred
        // vertically.
        photoEditorView.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);

        stickersbar = findViewById(R.id.stickersbar);
        backgroundbar = findViewById(R.id.backgroundbar);

        save = findViewById(R.id.save) ;
        // The save button works only while the editor view is visible. In any other state the
        // click does nothing.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoEditorView.getVisibility() == View.VISIBLE){
                    // Invalidates the view and builds its drawing cache so the render below starts
                    // from the current state of the editor.
                    photoEditorView.invalidate();
                    photoEditorView.buildDrawingCache();
                    // The toast appears at once, because saveAsBitmap returns before the bitmap is
                    // ready.
                    Toast.makeText(getApplicationContext(), "Please Wait..", Toast.LENGTH_SHORT).show();
                    // Renders the photo and all added stickers into one bitmap, then delivers it
                    // to onBitmapReady. The file is written only from that callback.
                    mPhotoEditor.saveAsBitmap(new OnSaveBitmap() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            try {
                                // Any IOException from creating or writing the file is caught here
                                // and shown to the user as the exception's text.
                                saveImage(bitmap);
                            } catch (IOException e) {
                                Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        }


    /**
     * Closes both bottom panels. The header bars keep their current visibility, so a picker can be
     * reopened without resetting its category.
     */
    public void done(View view) {
        bottomstickers.setVisibility(View.GONE);
        bottombackgrounds.setVisibility(View.GONE);
    }


    /**
     * Picks a storage route by API level, and both routes assign outputStream before the shared
     * write block. On Q and above it inserts a MediaStore row and writes through a content URI.
     * Below Q it writes a file directly under public DCIM. In both routes _url is set,
     * ShareActivity is started and an interstitial is requested before the PNG bytes are written,
     * in the order shown.
     */
    private void saveImage(Bitmap bitmap) throws IOException {

        OutputStream outputStream ;

        // Android Q is API 29. From that level the MediaStore insert path is used, and below it
        // the direct file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            // The display name is the current millisecond clock value, so each save gets a new
            // name, and MediaStore adds the extension from the PNG MIME type.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH puts the row in a folder named after the app under DCIM, the same
                // place the pre-Q branch builds by hand.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name));
                // The insert creates the MediaStore entry and returns its content URI. The stream
                // opened on that URI below receives the PNG bytes.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outputStream = resolver.openOutputStream(imageUri);
                Toast.makeText(NeonEditor.this, "Image Saved Successfully..", Toast.LENGTH_SHORT).show();
                _url = String.valueOf(imageUri) ;
                startActivity(new Intent(NeonEditor.this, ShareActivity.class));
                app.ShowInterstitial(NeonEditor.this);

        }else {

            // Builds the path of the public DCIM directory plus a subfolder named by the app_name
            // string, joined with the platform's file separator.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
                    toString() + File.separator + getString(R.string.app_name);
                File file = new File(imagesDir);
                if (!file.exists()) {
                    // mkdir creates only the last folder level and its result is not checked. The
                    // DCIM parent is expected to exist already.
                    file.mkdir();
                }
                // The file name is the millisecond clock value plus ".png", so two saves in the
                // same millisecond would map to the same file.
                File fil = new File(imagesDir, System.currentTimeMillis() + ".png");
                outputStream = new FileOutputStream(fil);
                Toast.makeText(NeonEditor.this, "Image Saved Successfully..", Toast.LENGTH_SHORT).show();
                _url = String.valueOf(fil) ;
                startActivity(new Intent(NeonEditor.this, ShareActivity.class));
                // The media-scanner broadcast asks the system to index the new file so gallery
                // apps list it. The Q branch needs no broadcast because the MediaStore insert
                // already registers the image.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fil)));
                app.ShowInterstitial(NeonEditor.this);

            }

        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output. The whole
            // bitmap is encoded into whichever stream the branch above opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws. The
            // exception still propagates to the caller's catch.
            outputStream.close();
        }

    }



    //Check Background Category
    private void check_backgrounds_cat() {
        // Reads the background category last stored by backgroundname. Each matched case builds a
        // new item array, wraps it in a new BackgroundsAdapter and installs it on a three-column
        // grid. A category with no matching case leaves the current adapter untouched. A null
        // category makes the String switch throw NullPointerException.
        String check = BackgroundsModel.getCat1();
        switch (check) {
        case "natural":
                // Ten natural items. In three columns they fill four rows: three rows of three and
                // one row with a single item.
                myListData1 = new BackgroundsModel[] {
                        new BackgroundsModel(R.drawable.n1),
                        new BackgroundsModel(R.drawable.n2),
                        new BackgroundsModel(R.drawable.n3),
                        new BackgroundsModel(R.drawable.n4),
                        new BackgroundsModel(R.drawable.n5),
                        new BackgroundsModel(R.drawable.n6),
                        new BackgroundsModel(R.drawable.n7),
                        new BackgroundsModel(R.drawable.n8),
                        new BackgroundsModel(R.drawable.n9),
                        new BackgroundsModel(R.drawable.n10),
                };
            // The adapter receives the editor view and the bottom background panel along with the
            // list, so picking an item can act on both.
            backgroundsAdapter = new BackgroundsAdapter(this, myListData1,photoEditorView,bottombackgrounds) ;
            // A new GridLayoutManager is created on each call. The grid always has three columns.
            backgroundsRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
            // Fixed size tells RecyclerView that adapter changes do not change its own dimensions,
            // which lets it skip a re-layout of its parent.
            backgroundsRecyclerview.setHasFixedSize(true);
            // Turns off nested scrolling so the grid does not pass scroll gestures on to any
            // scrolling parent.
            backgroundsRecyclerview.setNestedScrollingEnabled(false);
            // Detaching the old adapter first lets RecyclerView drop the previous category's views
            // before the new adapter binds.
            backgroundsRecyclerview.setAdapter(null);
            backgroundsRecyclerview.setAdapter(backgroundsAdapter);
                break;
        case "gradients":
                // Twenty-three gradient items, which give eight grid rows: seven full rows and one
                // row of two.
                myListData1 = new BackgroundsModel[] {
                        new BackgroundsModel(R.drawable.pattern_gradient_01),
                        new BackgroundsModel(R.drawable.pattern_gradient_02),
                        new BackgroundsModel(R.drawable.pattern_gradient_03),
                        new BackgroundsModel(R.drawable.pattern_gradient_04),
                        new BackgroundsModel(R.drawable.pattern_gradient_05),
                        new BackgroundsModel(R.drawable.pattern_gradient_06),
                        new BackgroundsModel(R.drawable.pattern_gradient_07),
                        new BackgroundsModel(R.drawable.pattern_gradient_08),
                        new BackgroundsModel(R.drawable.pattern_gradient_09),
                        new BackgroundsModel(R.drawable.pattern_gradient_10),
                        new BackgroundsModel(R.drawable.pattern_gradient_11),
                        new BackgroundsModel(R.drawable.pattern_gradient_12),
                        new BackgroundsModel(R.drawable.pattern_gradient_13),
                        new BackgroundsModel(R.drawable.pattern_gradient_14),
                        new BackgroundsModel(R.drawable.pattern_gradient_15),
                        new BackgroundsModel(R.drawable.pattern_gradient_16),
                        new BackgroundsModel(R.drawable.pattern_gradient_17),
                        new BackgroundsModel(R.drawable.pattern_gradient_18),
                        new BackgroundsModel(R.drawable.pattern_gradient_19),
                        new BackgroundsModel(R.drawable.pattern_gradient_20),
                        new BackgroundsModel(R.drawable.pattern_gradient_21),
                        new BackgroundsModel(R.drawable.pattern_gradient_22),
                        new BackgroundsModel(R.drawable.pattern_gradient_23),
                };
            backgroundsAdapter = new BackgroundsAdapter(this, myListData1,photoEditorView,bottombackgrounds) ;
            backgroundsRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
            backgroundsRecyclerview.setHasFixedSize(true);
            backgroundsRecyclerview.setNestedScrollingEnabled(false);
            backgroundsRecyclerview.setAdapter(null);
            backgroundsRecyclerview.setAdapter(backgroundsAdapter);
                break;
        case "beauty":
                // Seventeen items, listed in drawable order, which give six rows: five full rows
                // and one row of two.
                myListData1 = new BackgroundsModel[] {
                        new BackgroundsModel(R.drawable.ff1),
                        new BackgroundsModel(R.drawable.ff2),
                        new BackgroundsModel(R.drawable.ff3),
                        new BackgroundsModel(R.drawable.ff4),
                        new BackgroundsModel(R.drawable.ff5),
                        new BackgroundsModel(R.drawable.ff6),
                        new BackgroundsModel(R.drawable.ff8),
                        new BackgroundsModel(R.drawable.ff9),
                        new BackgroundsModel(R.drawable.ff10),
                        new BackgroundsModel(R.drawable.ff11),
                        new BackgroundsModel(R.drawable.ff12),
                        new BackgroundsModel(R.drawable.ff13),
                        new BackgroundsModel(R.drawable.ff14),
                        new BackgroundsModel(R.drawable.ff15),
                        new BackgroundsModel(R.drawable.ff16),
                        new BackgroundsModel(R.drawable.ff17),
                        new BackgroundsModel(R.drawable.ff18),
                };
                backgroundsAdapter = new BackgroundsAdapter(this, myListData1,photoEditorView,bottombackgrounds) ;
                backgroundsRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                backgroundsRecyclerview.setHasFixedSize(true);
                backgroundsRecyclerview.setNestedScrollingEnabled(false);
                backgroundsRecyclerview.setAdapter(null);
                backgroundsRecyclerview.setAdapter(backgroundsAdapter);
                break;
        case "amazing":
                // Fourteen items, which fill five rows: four full rows and one row of two.
                myListData1 = new BackgroundsModel[] {
                        new BackgroundsModel(R.drawable.aa1),
                        new BackgroundsModel(R.drawable.aa2),
                        new BackgroundsModel(R.drawable.aa3),
                        new BackgroundsModel(R.drawable.aa4),
                        new BackgroundsModel(R.drawable.aa5),
                        new BackgroundsModel(R.drawable.aa6),
                        new BackgroundsModel(R.drawable.aa7),
                        new BackgroundsModel(R.drawable.aa8),
                        new BackgroundsModel(R.drawable.aa9),
                        new BackgroundsModel(R.drawable.aa10),
                        new BackgroundsModel(R.drawable.aa11),
                        new BackgroundsModel(R.drawable.aa12),
                        new BackgroundsModel(R.drawable.aa13),
                        new BackgroundsModel(R.drawable.aa14),
                };
                backgroundsAdapter = new BackgroundsAdapter(this, myListData1,photoEditorView,bottombackgrounds) ;
                backgroundsRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                backgroundsRecyclerview.setHasFixedSize(true);
                backgroundsRecyclerview.setNestedScrollingEnabled(false);
                backgroundsRecyclerview.setAdapter(null);
                backgroundsRecyclerview.setAdapter(backgroundsAdapter);
                break;
        case "loveing":
                // Sixteen items, which give six rows: five full rows and one row with a single
                // item.
                myListData1 = new BackgroundsModel[] {
                        new BackgroundsModel(R.drawable.ll1),
                        new BackgroundsModel(R.drawable.ll2),
                        new BackgroundsModel(R.drawable.ll3),
                        new BackgroundsModel(R.drawable.ll4),
                        new BackgroundsModel(R.drawable.ll5),
                        new BackgroundsModel(R.drawable.ll6),
                        new BackgroundsModel(R.drawable.ll7),
                        new BackgroundsModel(R.drawable.ll8),
                        new BackgroundsModel(R.drawable.ll9),
                        new BackgroundsModel(R.drawable.ll10),
                        new BackgroundsModel(R.drawable.ll11),
                        new BackgroundsModel(R.drawable.ll12),
                        new BackgroundsModel(R.drawable.ll13),
                        new BackgroundsModel(R.drawable.ll14),
                        new BackgroundsModel(R.drawable.ll15),
                        new BackgroundsModel(R.drawable.ll16),
                };
                backgroundsAdapter = new BackgroundsAdapter(this, myListData1,photoEditorView,bottombackgrounds) ;
                backgroundsRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                backgroundsRecyclerview.setHasFixedSize(true);
                backgroundsRecyclerview.setNestedScrollingEnabled(false);
                backgroundsRecyclerview.setAdapter(null);
                backgroundsRecyclerview.setAdapter(backgroundsAdapter);
                break;
            }
    }

    //Check Stickers Category
    public void check_stickers_cat() {

        // Reads the sticker category from the static field in StickersModel, which catname sets.
        // NeonSticker calls this without setting it, so the picker reopens on the last category
        // chosen. A null category makes the switch throw NullPointerException, and an unknown name
        // matches no case and keeps the previous adapter.
        String check = StickersModel.getCat() ;

        switch (check){
            case "spiral":
                // Fifty-three spiral stickers. In three columns that is eighteen rows: seventeen
                // full rows and one row of two.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.s1),
                        new StickersModel(R.drawable.s2),
                        new StickersModel(R.drawable.s3),
                        new StickersModel(R.drawable.s4),
                        new StickersModel(R.drawable.s5),
                        new StickersModel(R.drawable.s6),
                        new StickersModel(R.drawable.s7),
                        new StickersModel(R.drawable.s8),
                        new StickersModel(R.drawable.s9),
                        new StickersModel(R.drawable.s10),
                        new StickersModel(R.drawable.s11),
                        new StickersModel(R.drawable.s12),
                        new StickersModel(R.drawable.s13),
                        new StickersModel(R.drawable.s14),
                        new StickersModel(R.drawable.s15),
                        new StickersModel(R.drawable.s16),
                        new StickersModel(R.drawable.s17),
                        new StickersModel(R.drawable.s18),
                        new StickersModel(R.drawable.s19),
                        new StickersModel(R.drawable.s20),
                        new StickersModel(R.drawable.s21),
                        new StickersModel(R.drawable.s22),
                        new StickersModel(R.drawable.s23),
                        new StickersModel(R.drawable.s24),
                        new StickersModel(R.drawable.s25),
                        new StickersModel(R.drawable.s26),
                        new StickersModel(R.drawable.s27),
                        new StickersModel(R.drawable.s28),
                        new StickersModel(R.drawable.s29),
                        new StickersModel(R.drawable.s30),
                        new StickersModel(R.drawable.s31),
                        new StickersModel(R.drawable.s32),
                        new StickersModel(R.drawable.s33),
                        new StickersModel(R.drawable.s34),
                        new StickersModel(R.drawable.s35),
                        new StickersModel(R.drawable.s36),
                        new StickersModel(R.drawable.s37),
                        new StickersModel(R.drawable.s38),
                        new StickersModel(R.drawable.s39),
                        new StickersModel(R.drawable.s40),
                        new StickersModel(R.drawable.s41),
                        new StickersModel(R.drawable.s42),
                        new StickersModel(R.drawable.s43),
                        new StickersModel(R.drawable.s44),
                        new StickersModel(R.drawable.s45),
                        new StickersModel(R.drawable.s46),
                        new StickersModel(R.drawable.s47),
                        new StickersModel(R.drawable.s48),
                        new StickersModel(R.drawable.s49),
                        new StickersModel(R.drawable.s50),
                        new StickersModel(R.drawable.s51),
                        new StickersModel(R.drawable.s52),
                        new StickersModel(R.drawable.s53),
                };
                // Each StickersAdapter gets the PhotoEditor rather than the view, together with
                // the bottom sticker panel, so a tapped sticker can be handed to the editor.
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "line":
                // Twenty-five line stickers, which give nine rows: eight full rows and one with a
                // single item.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.d1),
                        new StickersModel(R.drawable.d2),
                        new StickersModel(R.drawable.d3),
                        new StickersModel(R.drawable.d4),
                        new StickersModel(R.drawable.d5),
                        new StickersModel(R.drawable.d6),
                        new StickersModel(R.drawable.d7),
                        new StickersModel(R.drawable.d8),
                        new StickersModel(R.drawable.d9),
                        new StickersModel(R.drawable.d10),
                        new StickersModel(R.drawable.d11),
                        new StickersModel(R.drawable.d12),
                        new StickersModel(R.drawable.d13),
                        new StickersModel(R.drawable.d14),
                        new StickersModel(R.drawable.d15),
                        new StickersModel(R.drawable.d16),
                        new StickersModel(R.drawable.d17),
                        new StickersModel(R.drawable.d18),
                        new StickersModel(R.drawable.d19),
                        new StickersModel(R.drawable.d20),
                        new StickersModel(R.drawable.d21),
                        new StickersModel(R.drawable.d22),
                        new StickersModel(R.drawable.d23),
                        new StickersModel(R.drawable.d24),
                        new StickersModel(R.drawable.d25),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "love":
                // Eighteen stickers, exactly six full rows of three.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.l1),
                        new StickersModel(R.drawable.l2),
                        new StickersModel(R.drawable.l3),
                        new StickersModel(R.drawable.l4),
                        new StickersModel(R.drawable.l5),
                        new StickersModel(R.drawable.l6),
                        new StickersModel(R.drawable.l7),
                        new StickersModel(R.drawable.l8),
                        new StickersModel(R.drawable.l9),
                        new StickersModel(R.drawable.l10),
                        new StickersModel(R.drawable.l11),
                        new StickersModel(R.drawable.l12),
                        new StickersModel(R.drawable.l13),
                        new StickersModel(R.drawable.l14),
                        new StickersModel(R.drawable.l15),
                        new StickersModel(R.drawable.l16),
                        new StickersModel(R.drawable.l17),
                        new StickersModel(R.drawable.l18),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "symbol":
                // Fifty-three symbol stickers, the same count and row layout as the spiral set.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.b1),
                        new StickersModel(R.drawable.b2),
                        new StickersModel(R.drawable.b3),
                        new StickersModel(R.drawable.b4),
                        new StickersModel(R.drawable.b5),
                        new StickersModel(R.drawable.b6),
                        new StickersModel(R.drawable.b7),
                        new StickersModel(R.drawable.b8),
                        new StickersModel(R.drawable.b9),
                        new StickersModel(R.drawable.b10),
                        new StickersModel(R.drawable.b11),
                        new StickersModel(R.drawable.b12),
                        new StickersModel(R.drawable.b13),
                        new StickersModel(R.drawable.b14),
                        new StickersModel(R.drawable.b15),
                        new StickersModel(R.drawable.b16),
                        new StickersModel(R.drawable.b17),
                        new StickersModel(R.drawable.b18),
                        new StickersModel(R.drawable.b19),
                        new StickersModel(R.drawable.b20),
                        new StickersModel(R.drawable.b21),
                        new StickersModel(R.drawable.b22),
                        new StickersModel(R.drawable.b23),
                        new StickersModel(R.drawable.b24),
                        new StickersModel(R.drawable.b25),
                        new StickersModel(R.drawable.b26),
                        new StickersModel(R.drawable.b27),
                        new StickersModel(R.drawable.b28),
                        new StickersModel(R.drawable.b29),
                        new StickersModel(R.drawable.b30),
                        new StickersModel(R.drawable.b31),
                        new StickersModel(R.drawable.b32),
                        new StickersModel(R.drawable.b33),
                        new StickersModel(R.drawable.b34),
                        new StickersModel(R.drawable.b35),
                        new StickersModel(R.drawable.b36),
                        new StickersModel(R.drawable.b37),
                        new StickersModel(R.drawable.b38),
                        new StickersModel(R.drawable.b39),
                        new StickersModel(R.drawable.b40),
                        new StickersModel(R.drawable.b41),
                        new StickersModel(R.drawable.b42),
                        new StickersModel(R.drawable.b43),
                        new StickersModel(R.drawable.b44),
                        new StickersModel(R.drawable.b45),
                        new StickersModel(R.drawable.b46),
                        new StickersModel(R.drawable.b47),
                        new StickersModel(R.drawable.b48),
                        new StickersModel(R.drawable.b49),
                        new StickersModel(R.drawable.b50),
                        new StickersModel(R.drawable.b51),
                        new StickersModel(R.drawable.b52),
                        new StickersModel(R.drawable.b53),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "funny":
                // Forty-eight stickers, exactly sixteen full rows.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.f1),
                        new StickersModel(R.drawable.f2),
                        new StickersModel(R.drawable.f3),
                        new StickersModel(R.drawable.f4),
                        new StickersModel(R.drawable.f5),
                        new StickersModel(R.drawable.f6),
                        new StickersModel(R.drawable.f7),
                        new StickersModel(R.drawable.f8),
                        new StickersModel(R.drawable.f9),
                        new StickersModel(R.drawable.f10),
                        new StickersModel(R.drawable.f11),
                        new StickersModel(R.drawable.f12),
                        new StickersModel(R.drawable.f13),
                        new StickersModel(R.drawable.f14),
                        new StickersModel(R.drawable.f15),
                        new StickersModel(R.drawable.f16),
                        new StickersModel(R.drawable.f17),
                        new StickersModel(R.drawable.f18),
                        new StickersModel(R.drawable.f19),
                        new StickersModel(R.drawable.f20),
                        new StickersModel(R.drawable.f21),
                        new StickersModel(R.drawable.f22),
                        new StickersModel(R.drawable.f23),
                        new StickersModel(R.drawable.f24),
                        new StickersModel(R.drawable.f25),
                        new StickersModel(R.drawable.f26),
                        new StickersModel(R.drawable.f27),
                        new StickersModel(R.drawable.f28),
                        new StickersModel(R.drawable.f29),
                        new StickersModel(R.drawable.f30),
                        new StickersModel(R.drawable.f31),
                        new StickersModel(R.drawable.f32),
                        new StickersModel(R.drawable.f33),
                        new StickersModel(R.drawable.f34),
                        new StickersModel(R.drawable.f35),
                        new StickersModel(R.drawable.f36),
                        new StickersModel(R.drawable.f37),
                        new StickersModel(R.drawable.f38),
                        new StickersModel(R.drawable.f39),
                        new StickersModel(R.drawable.f40),
                        new StickersModel(R.drawable.f41),
                        new StickersModel(R.drawable.f42),
                        new StickersModel(R.drawable.f43),
                        new StickersModel(R.drawable.f44),
                        new StickersModel(R.drawable.f45),
                        new StickersModel(R.drawable.f46),
                        new StickersModel(R.drawable.f47),
                        new StickersModel(R.drawable.f48),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "emoji":
                // Thirty-seven stickers, which give thirteen rows: twelve full rows and one with a
                // single item.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.p1),
                        new StickersModel(R.drawable.p2),
                        new StickersModel(R.drawable.p3),
                        new StickersModel(R.drawable.p4),
                        new StickersModel(R.drawable.p5),
                        new StickersModel(R.drawable.p6),
                        new StickersModel(R.drawable.p7),
                        new StickersModel(R.drawable.p8),
                        new StickersModel(R.drawable.p9),
                        new StickersModel(R.drawable.p10),
                        new StickersModel(R.drawable.p11),
                        new StickersModel(R.drawable.p12),
                        new StickersModel(R.drawable.p13),
                        new StickersModel(R.drawable.p14),
                        new StickersModel(R.drawable.p15),
                        new StickersModel(R.drawable.p16),
                        new StickersModel(R.drawable.p17),
                        new StickersModel(R.drawable.p18),
                        new StickersModel(R.drawable.p19),
                        new StickersModel(R.drawable.p20),
                        new StickersModel(R.drawable.p21),
                        new StickersModel(R.drawable.p22),
                        new StickersModel(R.drawable.p23),
                        new StickersModel(R.drawable.p24),
                        new StickersModel(R.drawable.p25),
                        new StickersModel(R.drawable.p26),
                        new StickersModel(R.drawable.p27),
                        new StickersModel(R.drawable.p28),
                        new StickersModel(R.drawable.p29),
                        new StickersModel(R.drawable.p30),
                        new StickersModel(R.drawable.p31),
                        new StickersModel(R.drawable.p32),
                        new StickersModel(R.drawable.p33),
                        new StickersModel(R.drawable.p34),
                        new StickersModel(R.drawable.p35),
                        new StickersModel(R.drawable.p36),
                        new StickersModel(R.drawable.p37),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;


            case "sign":
                // Thirty-eight stickers, which give thirteen rows: twelve full rows and one row of
                // two.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.m1),
                        new StickersModel(R.drawable.m2),
                        new StickersModel(R.drawable.m3),
                        new StickersModel(R.drawable.m4),
                        new StickersModel(R.drawable.m5),
                        new StickersModel(R.drawable.m6),
                        new StickersModel(R.drawable.m7),
                        new StickersModel(R.drawable.m8),
                        new StickersModel(R.drawable.m9),
                        new StickersModel(R.drawable.m10),
                        new StickersModel(R.drawable.m11),
                        new StickersModel(R.drawable.m12),
                        new StickersModel(R.drawable.m13),
                        new StickersModel(R.drawable.m14),
                        new StickersModel(R.drawable.m15),
                        new StickersModel(R.drawable.m16),
                        new StickersModel(R.drawable.m17),
                        new StickersModel(R.drawable.m18),
                        new StickersModel(R.drawable.m19),
                        new StickersModel(R.drawable.m20),
                        new StickersModel(R.drawable.m21),
                        new StickersModel(R.drawable.m22),
                        new StickersModel(R.drawable.m23),
                        new StickersModel(R.drawable.m24),
                        new StickersModel(R.drawable.m25),
                        new StickersModel(R.drawable.m26),
                        new StickersModel(R.drawable.m27),
                        new StickersModel(R.drawable.m28),
                        new StickersModel(R.drawable.m29),
                        new StickersModel(R.drawable.m30),
                        new StickersModel(R.drawable.m31),
                        new StickersModel(R.drawable.m32),
                        new StickersModel(R.drawable.m33),
                        new StickersModel(R.drawable.m34),
                        new StickersModel(R.drawable.m35),
                        new StickersModel(R.drawable.m36),
                        new StickersModel(R.drawable.m37),
                        new StickersModel(R.drawable.m38),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
            case "wing":
                // Seven wing stickers, which give three rows: two full rows and one with a single
                // item. The first drawable name has no digit, unlike the rest.
                myListData = new StickersModel[] {
                        new StickersModel(R.drawable.w),
                        new StickersModel(R.drawable.w2),
                        new StickersModel(R.drawable.w3),
                        new StickersModel(R.drawable.w4),
                        new StickersModel(R.drawable.w5),
                        new StickersModel(R.drawable.w6),
                        new StickersModel(R.drawable.w7),
                };
                stickersAdapter = new StickersAdapter(this, myListData,mPhotoEditor,bottomstickers) ;
                stickersRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
                stickersRecyclerview.setHasFixedSize(true);
                stickersRecyclerview.setNestedScrollingEnabled(false);
                stickersRecyclerview.setAdapter(null);
                stickersRecyclerview.setAdapter(stickersAdapter);
                break;
        }

    }

    //Stickers Category
    public void catname(View view) {
        // Handles each sticker category button. Every case hides all three background views, shows
        // the sticker bar and panel, stores the category name, and then rebuilds the grid. The
        // store must come before check_stickers_cat, which reads the name back from StickersModel.
        // Unmatched view ids do nothing.
        switch (view.getId()) {
            case R.id.spiral:
                // Unlike NeonSticker, this also hides backgroundsRecyclerview, which is why
                // NeonBackgrounds makes it visible again.
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("spiral");
                check_stickers_cat();
                break;
            case R.id.line:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("line");
                check_stickers_cat();
                break;
            case R.id.symbol:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("symbol");
                check_stickers_cat();
                break;
            case R.id.emoji:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("emoji");
                check_stickers_cat();
                break;
            case R.id.sign:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("sign");
                check_stickers_cat();
                break;
            case R.id.love:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("love");
                check_stickers_cat();
                break;
            case R.id.funny:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("funny");
                check_stickers_cat();
                break;
            case R.id.wing:
                backgroundsRecyclerview.setVisibility(View.GONE);
                backgroundbar.setVisibility(View.GONE);
                bottombackgrounds.setVisibility(View.GONE);

                stickersbar.setVisibility(View.VISIBLE);
                bottomstickers.setVisibility(View.VISIBLE);

                StickersModel.setCat("wing");
                check_stickers_cat();
                break;
        }
    }

    //Backgrounds Category
    public void backgroundname(View view) {
        // Mirrors catname for backgrounds. Each case shows the three background views, hides the
        // sticker bar and panel, stores the category in BackgroundsModel and rebuilds the grid.
        // Storing first is required, because check_backgrounds_cat reads the name from there. The
        // stored strings must match the switch labels exactly, including "loveing".
        switch (view.getId()) {
            case R.id.natural:

                backgroundsRecyclerview.setVisibility(View.VISIBLE);
                backgroundbar.setVisibility(View.VISIBLE);
                bottombackgrounds.setVisibility(View.VISIBLE);

                stickersbar.setVisibility(View.GONE);
                bottomstickers.setVisibility(View.GONE);

                BackgroundsModel.setCat1("natural");
                check_backgrounds_cat();
                break;

            case R.id.gradients:

                backgroundsRecyclerview.setVisibility(View.VISIBLE);
                backgroundbar.setVisibility(View.VISIBLE);
                bottombackgrounds.setVisibility(View.VISIBLE);

                stickersbar.setVisibility(View.GONE);
                bottomstickers.setVisibility(View.GONE);

                BackgroundsModel.setCat1("gradients");
                check_backgrounds_cat();
                break;

            case R.id.beauty:

                backgroundsRecyclerview.setVisibility(View.VISIBLE);
                backgroundbar.setVisibility(View.VISIBLE);
                bottombackgrounds.setVisibility(View.VISIBLE);

                stickersbar.setVisibility(View.GONE);
                bottomstickers.setVisibility(View.GONE);

                BackgroundsModel.setCat1("beauty");
                check_backgrounds_cat();
                break;

            case R.id.amazing:

                backgroundsRecyclerview.setVisibility(View.VISIBLE);
                backgroundbar.setVisibility(View.VISIBLE);
                bottombackgrounds.setVisibility(View.VISIBLE);

                stickersbar.setVisibility(View.GONE);
                bottomstickers.setVisibility(View.GONE);

                BackgroundsModel.setCat1("amazing");
                check_backgrounds_cat();
                break;

            case R.id.loveing:

                backgroundsRecyclerview.setVisibility(View.VISIBLE);
                backgroundbar.setVisibility(View.VISIBLE);
                bottombackgrounds.setVisibility(View.VISIBLE);

                stickersbar.setVisibility(View.GONE);
                bottomstickers.setVisibility(View.GONE);

                BackgroundsModel.setCat1("loveing");
                check_backgrounds_cat();
                break;
        }
    }



    /**
     * The back key never closes the screen directly. It always opens the exit confirmation dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        Dialog();
    }


    /**
     * Builds the exit confirmation dialog and shows it at once. A new dialog is created on every
     * back press.
     */
    public void Dialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.neonlogo)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setMessage("Are You Sure Want To Exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // task that shares its affinity, which closes the app's screens in the
                        // task rather than returning to the previous one.
                        finishAffinity();

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel only closes the dialog and leaves the editor and its stickers as they
                // are.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Opens the sticker picker and hides the background bar and panel. It leaves
     * backgroundsRecyclerview's visibility unchanged and does not set a category, so
     * check_stickers_cat reuses whichever sticker category was stored last.
     */
    public void NeonSticker(View view) {
        backgroundbar.setVisibility(View.GONE);
        stickersbar.setVisibility(View.VISIBLE);

        bottomstickers.setVisibility(View.VISIBLE);
        bottombackgrounds.setVisibility(View.GONE);

        check_stickers_cat();

    }

    /**
     * Opens the background picker and hides the sticker picker. It shows backgroundsRecyclerview
     * again, which catname may have set to GONE.
     */
    public void NeonBackgrounds(View view) {
        backgroundsRecyclerview.setVisibility(View.VISIBLE);
        backgroundbar.setVisibility(View.VISIBLE);
        bottombackgrounds.setVisibility(View.VISIBLE);

        stickersbar.setVisibility(View.GONE);
        bottomstickers.setVisibility(View.GONE);

        // No category is set here, so the grid is rebuilt from the category stored by the latest
        // backgroundname call.
        check_backgrounds_cat();

    }

    /**
     * Starts the image picker with cropping turned on. The cropped image comes back through
     * onActivityResult.
     */
    public void importimg(View view) {
        ImagePicker.Companion.with(this).crop().start();
    }

    /**
     * Any request that ends with RESULT_OK is handled as a picked image, because requestCode is
     * not checked. Other result codes, including a cancelled picker, leave the editor unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The URI points to the image returned by the picker after cropping.
            Uri resultUri = data.getData();
            Bitmap bitmap = null;
            try {
                // Decodes the whole image into a bitmap through the content resolver. If the read
                // fails, the IOException skips the launch and the static updates below.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                // startActivity returns before the new activity is created on the main thread, so
                // the two static values set below are already in place when RemoveBgActivity runs
                // onCreate.
                startActivity(new Intent(NeonEditor.this, RemoveBgActivity.class)) ;

                // Both values are static, so RemoveBgActivity and the editor it opens can read them.
                StickersModel.setUri(resultUri);
                StickersModel.setBitmap(bitmap);

            } catch (IOException e) {
                // Reports the decode failure to the user as the exception's text. The current
                // photo and stickers stay in the editor.
                Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }
}
