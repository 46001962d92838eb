/*
 * Adapter for the dashboard's first carousel; each add_cart_adapter row shows its DemoList image
 * through Picasso, resized to 1117 by 255 and centre-cropped to fill a wide, short strip.
 */
package com.prisavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavo.R;
import com.prisavo.model.DemoList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {


    private List<DemoList> noteList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView img;
        public MyViewHolder(View view) {
            super(view);

            // itemView is the view passed to super, so this lookup finds the same view as
            // view.findViewById would.
            img=itemView.findViewById(R.id.image);


        }
    }


    /**
     * Holds the caller's list object, so the row count is whatever that list holds when the
     * carousel lays out.
     */
    public ImageAdapter(Context context, List<DemoList> noteList) {
        this.noteList = noteList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_cart_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DemoList note = noteList.get(position);
        Picasso.get().load(note.getImage()).resize(1117, 255).centerCrop().into(holder.img);
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }



}
