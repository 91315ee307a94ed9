/*
 * Shows a RecyclerView of User rows, each with two text fields and two action icons. Both icon
 * listeners capture the bound position and read the list only when tapped, so the list must still
 * hold that index at that moment. The edit path starts another activity. The delete path only
 * calls back into the hosting activity, which owns the list and refreshes it.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.Adduser_activity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.UsersSettingActivity;
import com.lanvotix.butterfly.database.entities.User;

import java.util.List;

/**
 * One row per local user with name and user name. The edit icon opens Adduser_activity in edit
 * mode (int extra "id"); the delete icon asks UsersSettingActivity to confirm and delete that
 * position. The list is the activity's own instance, refilled in place.
 */
public class Usersetting_adaptor extends RecyclerView.Adapter<Usersetting_adaptor.MyViewHolder> {

    Activity context;
    List<User> userlist;

    public Usersetting_adaptor(Activity context, List<User> userlist) {
        this.context = context;
        this.userlist = userlist;
    }

    @Override
    public Usersetting_adaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_usersetting, parent, false);

        return new Usersetting_adaptor.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Usersetting_adaptor.MyViewHolder viewholder, final int position) {
        viewholder.txt_user_name.setText(userlist.get(position).getName());
        viewholder.txt_user_username.setText(userlist.get(position).getUser_name());

        // The listener is replaced on every bind, so a recycled row reports the user it shows now,
        // not the one it showed before.
        viewholder.img_edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Adduser_activity.class);
                // Only the id is put into the Intent, not the User object.
                i.putExtra("id", userlist.get(position).getId());
                context.startActivity(i);
            }
        });

        // Nothing is deleted here: the position is handed to the activity, and context must be a
        // UsersSettingActivity or the tap throws ClassCastException.
        viewholder.img_delete_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UsersSettingActivity) context).showaleat(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows and no icons.
        return userlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_user_name, txt_user_username;
        ImageView img_edit_user, img_delete_user;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_user_name = (TextView) itemView.findViewById(R.id.txt_user_name);
            txt_user_username = (TextView) itemView.findViewById(R.id.txt_user_username);
            img_edit_user = (ImageView) itemView.findViewById(R.id.img_edit_user);
            img_delete_user = (ImageView) itemView.findViewById(R.id.img_delete_user);
        }
    }
}
