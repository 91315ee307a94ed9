/*
 * Feeds a popup list with one role row per entry and reuses row views through a holder cached in
 * each view's tag. getView reads the label from the Role at the bound position and the tick from
 * the shared selection list the activity passed in. A click does not change anything itself. It
 * reports the position and the call code to the activity, then asks for every visible row to be
 * redrawn.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvotix.butterfly.Adduser_activity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.database.entities.Role;

import java.util.ArrayList;

/**
 * Multi-select popup list of roles with one checkbox each. A box is ticked when the Role's id is in
 * selectedIds, which is Adduser_activity's own selection list, so the marks follow whatever the
 * activity adds or removes. Tapping a row toggles it through Adduser_activity.updateselector.
 */
public class DropDownListAdapterRole extends BaseAdapter {

    Activity context;
    ArrayList<String> selectedIds;
    ArrayList<Role> roles;
    /**
     * call is never read here; it is only passed back unchanged with each click.
     */
    int call;

    public DropDownListAdapterRole(Activity context, ArrayList<String> selectedIds, ArrayList<Role> roles, int call) {
        this.context = context;
        this.selectedIds = selectedIds;
        this.roles = roles;
        this.call = call;
    }

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public Object getItem(int position) {
        return roles.get(position);
    }

    /**
     * Ids are plain row positions, so they are not stable when roles changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewholder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored in the tag, letting later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dropdown, parent, false);
            viewholder = new MyViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (MyViewHolder) convertView.getTag();
        }

        viewholder.txt_dropdown.setText(roles.get(position).getRole());
        // The tick is set on every bind because a recycled row would otherwise keep the tick of
        // the role it showed before.
        viewholder.chk_dropdown.setChecked(selectedIds.contains(roles.get(position).getRole_id()));

        // A new listener replaces the row's old one on each bind, so a click reports the position
        // that was bound last, and context must be an Adduser_activity or the cast throws
        // ClassCastException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Adduser_activity) context).updateselector(position, call, false);
                // Redrawing re-runs getView for the visible rows, which re-reads selectedIds and
                // so shows whatever the activity changed.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class MyViewHolder {

        TextView txt_dropdown;
        CheckBox chk_dropdown;

        public MyViewHolder(View itemView) {
            txt_dropdown = (TextView) itemView.findViewById(R.id.txt_dropdown);
            chk_dropdown = (CheckBox) itemView.findViewById(R.id.chk_dropdown);
        }
    }
}
