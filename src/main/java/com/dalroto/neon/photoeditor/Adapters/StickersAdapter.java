/*
 * RecyclerView adapter that shows each StickersModel's drawable resource in a list item. Tapping
 * an item decodes that drawable into a Bitmap, adds it to the given PhotoEditor as an image, and
 * hides the sticker panel the caller passed in.
 */
package com.dalroto.neon.photoeditor.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.neon.photoeditor.Models.StickersModel;
import com.dalroto.neon.photoeditor.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    Context context;
    StickersModel[] arrayList;
    PhotoEditor photoEditor;
    RelativeLayout bottomstickers;

    /**
     * The array is stored as given, and getItemCount reads its length, so the array must not be
     * null.
     */
    public StickersAdapter(Context context,StickersModel[] arrayList,PhotoEditor photoEditor,RelativeLayout bottomstickers ) {
        this.context=context;
        this.arrayList = arrayList;
        this.photoEditor = photoEditor;
        this.bottomstickers = bottomstickers;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subrecyclerviewitem, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as a final local, so the click listener adds the sticker bound at this
        // position.
        final StickersModel myListData = arrayList[position];
        holder.imageView.setImageResource(arrayList[position].getImage());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decoding happens on tap, not on bind, so only stickers the user picks become
                // bitmaps.
                Bitmap img1 = BitmapFactory.decodeResource(context.getResources(),
                        myListData.getImage());
                photoEditor.addImage(img1);
                // The panel is hidden after each pick, so one tap adds one sticker and closes the
                // picker.
                bottomstickers.setVisibility(View.GONE);


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageview);
        }
    }

}
