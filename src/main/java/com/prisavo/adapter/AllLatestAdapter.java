/*
 * Adapter for the dashboard's fourth carousel. Each row inflates item_total_latest_adapter, and on
 * bind Picasso loads the image of the DemoList at that position into the row's image view, resized
 * to 400 by 400 and centre-cropped. The adapter reads the caller's list directly, so the item
 * count follows that list's current size.
 */
package com.prisavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavo.R;
import com.prisavo.model.DemoList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllLatestAdapter extends RecyclerView.Adapter<AllLatestAdapter.MyViewHolder> {


    private List<DemoList> noteList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvItem;
        ImageView img;

        Button btnAddtoCart;

        public MyViewHolder(View view) {
            super(view);
            tvItem=view.findViewById(R.id.item);

            img=view.findViewById(R.id.item_image);
            btnAddtoCart=view.findViewById(R.id.btn_add_to_cart);


        }
    }


    /**
     * Keeps the caller's list object itself, so changes the owner makes to it are what the adapter
     * shows after a rebind.
     */
    public AllLatestAdapter(Context context, List<DemoList> noteList) {
        this.noteList = noteList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_total_latest_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DemoList note = noteList.get(position);
        Picasso.get().load(note.getImage()).resize(400, 400).centerCrop().into(holder.img);
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }



}
