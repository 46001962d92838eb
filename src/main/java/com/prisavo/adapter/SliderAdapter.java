/*
 * Adapter for the banner slider. Each row joins a base URL to the banner's image string, and
 * Picasso loads that address into the row, resized to 920 by 335 and centre-cropped. The list is
 * the one passed in, so every entry added before the adapter is set is shown.
 */
package com.prisavo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavo.R;
import com.prisavo.model.BannerModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.MyViewHolder> {

    /**
     * Taken from the JVM system property named here when it is set, otherwise from the default,
     * and read once per adapter instance.
     */
    String baseUrl=System.getProperty("prisavo.image_url","https://www.banners.example/image/");
    private List<BannerModel> noteList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView img;
        public MyViewHolder(View view) {
            super(view);

            img=itemView.findViewById(R.id.image);


        }
    }


    public SliderAdapter(Context context, List<BannerModel> noteList) {
        this.noteList = noteList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image=noteList.get(position).getImage();
        // Plain concatenation with no separator added: a base ending in a slash plus "a.jpg" gives
        // the base followed by a.jpg, so the stored image string must be a path relative to the
        // base.
        String url=baseUrl+image;
        Log.e("Images ",">>>>>>>"+url);

        Picasso.get().load(url).resize(920, 335).centerCrop().into(holder.img);
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }



}
