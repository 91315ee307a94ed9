/*
 * Lists the app's users in a RecyclerView and lets a user be deleted after confirmation. On each
 * resume it rebuilds the adapter over the shared `userlist` and subscribes to the database's user
 * query, whose results replace the list contents. Deletion is two-step: `showaleat` records the
 * position and opens a dialog, and `updateuser` then removes the user at that recorded position
 * from the database and the list. `OnClick` handles the back image and the floating button, which
 * opens `Adduser_activity`.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.Usersetting_adaptor;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class UsersSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.recycler_userlist)
    RecyclerView recycler_userlist;
    /**
     * The same list instance is handed to the adapter in onResume, and every change to it is
     * followed by notifyDataSetChanged so the rows match.
     */
    List<User> userlist;
    private Usersetting_adaptor adapter;
    /**
     * Set by showaleat and read by updateuser, so updateuser acts on whatever position was last
     * chosen for deletion.
     */
    int deletedpos;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_users_setting);
              ButterKnife.bind(this);
              // Created here so the list exists before onResume passes it to the adapter.
              userlist = new ArrayList<>();
    }


    private void updatetoolbar() {
        toolbar_title.setText("User Settings");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    public void OnClick(View view) {
         switch (view.getId())
         {
             case R.id.img_back:
                 onBackPressed();
                 break;
             case R.id.floatingActionButton:
                 Intent i=new Intent(this,Adduser_activity.class);
                 startActivity(i);
                 break;
         }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Constants.ARROWPOSITION =1;
        updatetoolbar();
         recycler_userlist.setLayoutManager(new LinearLayoutManager(this));
        adapter=new Usersetting_adaptor(this,userlist);
        recycler_userlist.setAdapter(adapter);
        // Despite its name, getallroles loads users.
        getallroles();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
 public void showaleat(int pos)
 {
     deletedpos=pos;
     showdialog(getResources().getString(R.string.delete_mesage),"Delete?",this);
 }

    public void updateuser() {
        // The id is read before the entry is removed; removing first would shift later entries
        // down and delete the wrong user.
        getDb().userdao().deleteUser(userlist.get(deletedpos).getId());
        userlist.remove(deletedpos);
        adapter.notifyDataSetChanged();

    }
    private void getallroles()
    {
        // Each emission replaces the whole list with the query result instead of merging it, so
        // repeated emissions produce no duplicates.
        getDb().userdao().getAllusers().observe(this,observealluser->{
            userlist.clear();
            userlist.addAll(observealluser);
            adapter.notifyDataSetChanged();
            });
    }
}
