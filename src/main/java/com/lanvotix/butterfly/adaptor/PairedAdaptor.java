/*
 * Lists plain strings in a RecyclerView, one item_paired row each, with the text taken from the
 * list entry at the bound position. The list reference is stored, not copied, so the row count and
 * the rows follow changes the owner makes, once the owner notifies the adapter.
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
 * Shows each paired device string as one row (for the printer list "name\nMAC" or "None Paired").
 * The list is kept by reference; taps are handled by the activity.
 */
public class PairedAdaptor extends RecyclerView.Adapter<PairedAdaptor.MyViewHolder> {

    ArrayList<String> pairedevices;
    Activity context;

    public PairedAdaptor(Activity context, ArrayList<String> pairedevices) {
        this.context = context;
        this.pairedevices = pairedevices;
    }

    @Override
    public PairedAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_paired, parent, false);

        return new PairedAdaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PairedAdaptor.MyViewHolder viewholder, int position) {
        // Only the text is bound here; no listener is attached, so the row does nothing on a tap
        // by itself.
        viewholder.txt_paired_device.setText(pairedevices.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return pairedevices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_paired_device;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_paired_device = (TextView) itemView.findViewById(R.id.txt_paired_device);
        }
    }
}
