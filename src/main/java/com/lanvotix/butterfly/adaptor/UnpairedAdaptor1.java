/*
 * Binds an ArrayList of strings to a RecyclerView, one item_unpaired row per entry, using the same
 * row layout as UnpairedAdaptor. The list reference is stored, so the owner can append entries and
 * then notify the adapter to show them without building a new one.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;

import java.util.ArrayList;

/**
 * Shows each discovered Bluetooth device ("name\nMAC") as one row. The list is kept by reference
 * and grows as devices are found; taps are handled by the activity.
 */
public class UnpairedAdaptor1 extends RecyclerView.Adapter<UnpairedAdaptor1.MyViewHolder> {

    ArrayList<String> unpaireddevices;
    Activity context;

    public UnpairedAdaptor1(Activity context, ArrayList<String> unpaireddevices) {
        this.context = context;
        this.unpaireddevices = unpaireddevices;
    }

    @Override
    public UnpairedAdaptor1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unpaired, parent, false);

        return new UnpairedAdaptor1.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnpairedAdaptor1.MyViewHolder viewholder, int position) {
        // Entries are read by position at bind time, so after removing entries the owner must
        // notify the adapter before it binds a stale index.
        viewholder.txt_unpaired_device.setText(unpaireddevices.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return unpaireddevices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_unpaired_device;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_unpaired_device = (TextView) itemView.findViewById(R.id.txt_unpaired_device);
        }
    }
}
