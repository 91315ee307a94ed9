/*
 * Shows a list of History entries as file-name rows in a RecyclerView. Each row is inflated from
 * `excelfilelist` and filled with the entry's name. The list is read, not copied, at bind time, so
 * callers must notify the adapter after changing it.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvotix.butterfly.model.History;

import java.util.List;

public class sentUnsentDataFileAdapter extends RecyclerView.Adapter<sentUnsentDataFileAdapter.MyViewHolder> {
    Activity context;
    List<History> hcflist;
    public sentUnsentDataFileAdapter(Activity context, List<History> hcflist) {
            this.context = context;
            this.hcflist = hcflist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.excelfilelist, parent, false);


            return new MyViewHolder(view);


        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
         // Only the name is shown; gotoUpload receives no listener here.
         holder.file_name.setText(hcflist.get(position).getName());

        }

        @Override
        public int getItemCount() {
            // Row count follows the list held, so an empty list shows no rows.
            return hcflist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.file_name)
            TextView file_name;
            @BindView(R.id.gotoUpload)
            LinearLayout gotoUpload;

            public MyViewHolder(View itemView) {
                super(itemView);
               // Fields are set here with findViewById, so the holder works without the generated
               // binding being run.
               file_name =  itemView.findViewById(R.id.file_name);
                gotoUpload = itemView.findViewById(R.id.gotoUpload);

            }
        }

}
