/*
 * Shows a list of strings in a RecyclerView, one row per entry, each inflated from the
 * imeicodeadaptor layout and labelled with a one-based number. The adapter holds the caller's list
 * by reference, so getItemCount and onBindViewHolder always read its current contents by the same
 * position.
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

public class ImeiAdaptor extends RecyclerView.Adapter<ImeiAdaptor.MyViewHolder> {

    ArrayList<String> pairedevices;
    Activity context;

    public ImeiAdaptor(Activity context, ArrayList<String> pairedevices) {
        this.context = context;
        this.pairedevices = pairedevices;

    }

    @Override
    public ImeiAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imeicodeadaptor, parent, false);

        return new ImeiAdaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImeiAdaptor.MyViewHolder viewholder, int position) {
        // Logs the zero-based position followed by a literal 1, so position 0 prints "IMEI Number
        // 01: " before the entry.
        System.out.println("ImeiAdaptor=============IMEI Number "+(position)+"1: "+pairedevices.get(position));
        // The label is one-based: position 0 shows "IMEI Number 1: " followed by the entry.
        viewholder.txt_emei.setText("IMEI Number "+(position+1)+": "+pairedevices.get(position));


    }


    @Override
    public int getItemCount() {
        return pairedevices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_emei;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so each rebind of a recycled row skips
            // the view-tree search.
            txt_emei = (TextView) itemView.findViewById(R.id.txt_emei);


        }
    }
}
