/*
 * Fills a popup list with one radio-button row per role and reuses row views through a holder kept
 * in each view's tag. Each radio is on only when that role's id equals selectedRoleId. The adapter
 * keeps no selection state that changes: a click only reports the position to the activity.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.SelectRole_activity;
import com.lanvotix.butterfly.database.entities.Role;

import java.util.ArrayList;

/**
 * Popup list of the user's roles with the stored selection marked. Tapping a row hands its
 * position to SelectRole_activity.updatelsit, which rebuilds this adapter with the new selection.
 */
public class SelectRoleAdaptor extends BaseAdapter {

    Activity context;
    ArrayList<Role> roles;
    /**
     * Set once in the constructor and never changed here, so showing a different selection needs a
     * new adapter.
     */
    String selectedRoleId;

    public SelectRoleAdaptor(Activity context, ArrayList<Role> roles, String selectedRoleId) {
        this.context = context;
        this.roles = roles;
        this.selectedRoleId = selectedRoleId;
    }

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public Object getItem(int position) {
        return roles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewholder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is cached in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectrole, parent, false);
            viewholder = new MyViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (MyViewHolder) convertView.getTag();
        }

        viewholder.txt_selectrole.setText(roles.get(position).getRole());
        // equals is called on the role's id, so a Role with a null id throws NullPointerException
        // here. A null selectedRoleId simply leaves every radio off.
        viewholder.radio_selectrole.setChecked(roles.get(position).getRole_id().equals(selectedRoleId));

        // The listener is replaced on each bind, so it reports the current position. context must
        // be a SelectRole_activity or the click throws ClassCastException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectRole_activity) context).updatelsit(position);
            }
        });

        return convertView;
    }

    public class MyViewHolder {

        TextView txt_selectrole;
        RadioButton radio_selectrole;

        public MyViewHolder(View itemView) {
            txt_selectrole = (TextView) itemView.findViewById(R.id.txt_selectrole);
            radio_selectrole = (RadioButton) itemView.findViewById(R.id.radio_selectrole);
        }
    }
}
