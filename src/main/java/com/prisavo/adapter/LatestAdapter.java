/*
 * Text-only adapter: each row inflates latest_adapter and shows the name of the DataModel at its
 * position, so the carousel lists labels in list order. It holds the caller's list, and
 * getItemCount returns that list's current size.
 */
package com.prisavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavo.R;
import com.prisavo.model.DataModel;

import java.util.List;

public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.MyViewHolder> {


    private List<DataModel> noteList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvItem;

        public MyViewHolder(View view) {
            super(view);
            tvItem=view.findViewById(R.id.item);


        }
    }


    public LatestAdapter(Context context, List<DataModel> noteList) {
        this.noteList = noteList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.latest_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataModel note = noteList.get(position);
        holder.tvItem.setText(note.getName());

    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }



}
