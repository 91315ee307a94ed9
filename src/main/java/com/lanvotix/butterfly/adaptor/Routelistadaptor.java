package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;

import java.util.List;

/**
 * One row per route with a "full" and a "today" schedule checkbox. At most one box in the whole
 * list is ticked: ticking one clears every other flag, marks the route's isfullselected or
 * istodayselected and stores its row in the static selectedposition; unticking it leaves
 * selectedposition at -1 (nothing chosen).
 */
public class Routelistadaptor extends RecyclerView.Adapter<Routelistadaptor.MyViewHolder> {

    public static int selectedposition;
    Activity context;
    List<Route> routelist;
    List<SubCenters> subCenterlist;
    boolean issubcenter;

    /**
     * selectedposition is static, so it is reset here from the caller's value; otherwise the row
     * chosen on an earlier visit of the screen would still count as chosen.
     */
    public Routelistadaptor(Activity context, List<Route> routelist, List<SubCenters> subCenterlist, boolean issubcenter, int selectedposition) {
        this.context = context;
        this.routelist = routelist;
        this.subCenterlist = subCenterlist;
        this.issubcenter = issubcenter;
        Routelistadaptor.selectedposition = selectedposition;
    }

    @Override
    public Routelistadaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_routelist, parent, false);

        return new Routelistadaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Routelistadaptor.MyViewHolder viewholder, final int position) {
        viewholder.txt_route_name.setText(routelist.get(position).getRoute());

        // The boxes show the flags held on the Route objects, so the state survives recycling.
        viewholder.check_full.setChecked(routelist.get(position).isIsfullselected());
        viewholder.check_today.setChecked(routelist.get(position).isIstodayselected());

        viewholder.check_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateselection(position, true, viewholder.check_full.isChecked());
            }
        });

        viewholder.check_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateselection(position, false, viewholder.check_today.isChecked());
            }
        });
    }

    private void updateselection(int position, boolean isfull, boolean ischecked) {
        for (int i = 0; i < routelist.size(); i++) {
            routelist.get(i).setIsfullselected(false);
            routelist.get(i).setIstodayselected(false);
        }
        if (ischecked) {
            if (isfull) {
                routelist.get(position).setIsfullselected(true);
            } else {
                routelist.get(position).setIstodayselected(true);
            }
            selectedposition = position;
        } else {
            selectedposition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return routelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_route_name;
        CheckBox check_full, check_today;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_route_name = (TextView) itemView.findViewById(R.id.txt_route_name);
            check_full = (CheckBox) itemView.findViewById(R.id.check_full);
            check_today = (CheckBox) itemView.findViewById(R.id.check_today);
        }
    }
}
