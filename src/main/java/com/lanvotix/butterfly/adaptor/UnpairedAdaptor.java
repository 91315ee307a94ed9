/*
 * Binds a String array to a RecyclerView, one item_unpaired row per element, with the text taken
 * from the element at the bound position. An array cannot grow, so the number of rows is fixed
 * when the adapter is built.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;

/**
 * Shows each key of a BLE scan as one row. The activity makes a new adapter whenever the array
 * changes; taps are handled by the activity.
 */
public class UnpairedAdaptor extends RecyclerView.Adapter<UnpairedAdaptor.MyViewHolder> {

    String[] devicenames;
    Activity context;

    public UnpairedAdaptor(Activity context, String[] devicenames) {
        this.context = context;
        this.devicenames = devicenames;
    }

    @Override
    public UnpairedAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unpaired, parent, false);

        return new UnpairedAdaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnpairedAdaptor.MyViewHolder viewholder, int position) {
        // The position indexes the array directly, so the RecyclerView must not be told about more
        // rows than devicenames.length.
        viewholder.txt_unpaired_device.setText(devicenames[position]);
    }

    @Override
    public int getItemCount() {
        // An empty array shows no rows.
        return devicenames.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_unpaired_device;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_unpaired_device = (TextView) itemView.findViewById(R.id.txt_unpaired_device);
        }
    }
}
