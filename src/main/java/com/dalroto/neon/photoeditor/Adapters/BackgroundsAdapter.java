/*
 * The constructor keeps the drawables, the target view and the panel; each bind sets an item's
 * picture and a click listener that uses that item's model; the row count is the array's length.
 * The caller's array is held as it is, so changing it later alters the rows without this adapter
 * knowing.
 */
package com.dalroto.neon.photoeditor.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.neon.photoeditor.Models.BackgroundsModel;
import com.dalroto.neon.photoeditor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Lists background drawables. Tapping one puts it behind the photo in the PhotoEditorView, where
 * saving captures it, and hides the background panel.
 */
public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.ViewHolder> {

    Context context;
    /**
     * Each entry's getImage1 is a drawable resource id, used both for the thumbnail and for the
     * background.
     */
    BackgroundsModel[] arrayList;
    PhotoEditorView photoEditorView;
    RelativeLayout bottombackgrounds;

    public BackgroundsAdapter(Context context,BackgroundsModel[] arrayList,PhotoEditorView photoEditorView,RelativeLayout bottombackgrounds ) {
        this.context=context;
        this.arrayList = arrayList;
        this.photoEditorView = photoEditorView;
        this.bottombackgrounds = bottombackgrounds;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subrecyclerviewitem, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The final local is captured by the listener, so a tap applies the model bound at that
        // moment; a recycled holder gets a new listener when it is rebound.
        final BackgroundsModel myListData = arrayList[position];
        holder.imageView.setImageResource(myListData.getImage1());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background of the PhotoEditorView is drawn behind the photo, and saving
                // draws the whole view.
                photoEditorView.setBackgroundResource(myListData.getImage1());
                // GONE takes the panel out of the layout, so the photo gets its space back.
                bottombackgrounds.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array would throw here, so the caller must pass one, which may be empty.
        return arrayList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused on every bind.
            this.imageView = itemView.findViewById(R.id.imageview);
        }
    }

}
