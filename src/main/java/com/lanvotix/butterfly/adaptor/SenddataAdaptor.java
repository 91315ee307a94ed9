/*
 * Binds a list of History entries to a RecyclerView, filling each item_senddata row with the
 * entry's name and time at the bound position. The list reference is stored, not copied, so its
 * order and size are whatever the caller keeps. Rows get no listeners here.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.model.History;

import java.util.List;

/**
 * One row per History entry: the HCF name and the collection time, in the order the caller sorted
 * them. Row taps are handled by the fragments through RecyclerItemClickListener.
 */
public class SenddataAdaptor extends RecyclerView.Adapter<SenddataAdaptor.MyViewHolder> {

    Activity context;
    List<History> historylist;

    public SenddataAdaptor(Activity context, List<History> historylist) {
        this.context = context;
        this.historylist = historylist;
    }

    @Override
    public SenddataAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_senddata, parent, false);

        return new SenddataAdaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SenddataAdaptor.MyViewHolder viewholder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the text of the entry it
        // showed before.
        viewholder.txt_send_hcfname.setText(historylist.get(position).getName());
        viewholder.txt_send_time.setText(historylist.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time, so added entries appear after the caller
        // notifies the adapter.
        return historylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_send_hcfname, txt_send_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_send_hcfname = (TextView) itemView.findViewById(R.id.txt_send_hcfname);
            txt_send_time = (TextView) itemView.findViewById(R.id.txt_send_time);
        }
    }
}
