/*
 * Lets a logged-in user pick which assigned role is active, stores the choice and moves on to
 * UserHomePage. onCreate loads the session user and copies the first admin row into Constants. It
 * then skips the screen for role ids 3 and 5 by storing role 2. onResume rebuilds the role list
 * from the user's comma-separated role ids and preselects the stored one. Tapping the role field
 * opens a dropdown popup, updatelsit records a picked position, and the login button saves it,
 * clearing temporary bags when the role changes.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.SelectRoleAdaptor;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Role;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRole_activity extends BaseActivity {
    @BindView(R.id.edt_role)
    TextView edt_role;

    HashMap<String,String> usermap;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    User user;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    ArrayList<Role> assignroles;



    ListView list1;

    /**
     * Empty means nothing chosen yet; it is set only by a matching stored role or by updatelsit.
     */
    String selectedrole="";

    PopupWindow pw1;

    SelectRoleAdaptor adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role_activity);
        ButterKnife.bind(this);
        getuserdata();
        // Must run before the check below, since it is what fills Constants.ROLEID.
        setstaticdata();

        if(Constants.ROLEID.equals("3")||Constants.ROLEID.equals("5")){
            Log.e("hehhehe","heheheh");

            // Users with role id 3 or 5 never see the picker: their selected role is written as
            // "2" and the activity finishes after launching the home page.
            getDb().userdao().updateSelectedRole(user.getId(), "2");
            Intent i = new Intent(SelectRole_activity.this, UserHomePage.class);
            startActivity(i);
            finish();

        }

        // onResume clears this list, so it must be created here before the first onResume.
        assignroles=new ArrayList<>();

    }

    private void setstaticdata() {

        // Only the first admin row is read; an empty table makes each get(0) throw
        // IndexOutOfBoundsException.
        List<Admin> admindata=getDb().admindao().getAlladmin();

        Constants.ROLEID=String.valueOf(admindata.get(0).getRoleId());

        Constants.USERID=String.valueOf(admindata.get(0).getUserId());

        Constants.NAME=String.valueOf(admindata.get(0).getName());

        Constants.TOWN=String.valueOf(admindata.get(0).getTown());

        Constants.CODE=String.valueOf(admindata.get(0).getCode());


    }

    @Override
    protected void onResume() {
        super.onResume();

        updatetoolbar();

        getassignroutes();



    }

    private void getuserdata(){

        usermap=getsessionManager().getLoginsettion();
        // The session's username keys the lookup, and every later method reads user. A null result
        // makes the next line throw.
        user=getDb().userdao().getuserdata(usermap.get("username"));

        getsessionManager().setName(user.getName());


        // Publishes the user's local database id as a string in Constants.
        Constants.LOCALUSERID=String.valueOf(user.getId());
        System.out.println("sleceted role===LOCAL USER ID"+Constants.LOCALUSERID);

    }

    private void updatetoolbar(){

        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.GONE);

        toolbar_title.setText(user.getName());

    }

    private void getassignroutes(){

        // onResume runs on every return to the screen, so without clearing, the roles would be
        // appended again each time.
        assignroles.clear();


        // Example: a role value of "2, 4" splits into "2" and " 4"; trim gives "2" and "4",
        // matching role ids and the stored selection.
        String[] splitroles=user.getRole().split(",");
        String storedrole=getDb().userdao().getselectrole(user.getId());

        for(int i=0;i<splitroles.length;i++){

            assignroles.add(getDb().roledao().getrole(splitroles[i].trim()));

            System.out.println("==========user.getSelected_roles()"+user.getSelected_roles());

            // Index i in assignroles lines up with splitroles because exactly one role is added
            // per iteration. A match sets both the id and the visible label.
            if(splitroles[i].trim().equals(storedrole)){
                selectedrole=assignroles.get(i).getRole_id();
                edt_role.setText(assignroles.get(i).getRole());
            }


        }

    }


    public void OnClick(View view) {

        int id = view.getId();

        if (id == R.id.btn_login) {

            if(selectedrole.equals("")){

                showSnackBarRed("Please select a role");
            }
            else{

                showprogressbar();

                System.out.println("=========Seleted"+getDb().userdao().getselectrole(user.getId()));
                System.out.println("=========new Selected"+selectedrole);


                // A changed role discards the temporary bags
                if(getDb().userdao().getselectrole(user.getId())==null||!getDb().userdao().getselectrole(user.getId()).equals(selectedrole)){
                    // A null stored role counts as a change, so the first save also empties the
                    // temporary bag table.
                    getDb().tempBag_dao().deletetabel();
                }

                // The choice is kept both in memory and in the user row, so the stored value
                // preselects it on the next visit.
                Constants.selected_role=selectedrole;

                getDb().userdao().updateSelectedRole(user.getId(), selectedrole);

                showSnackBarGreen("Role saved successfully");

                Log.e("selectedrole==>",selectedrole);

                // During the one-second delay the progress overlay and success message stay
                // visible. This activity is not finished, so it stays on the back stack.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        dismissprogressbar();
                        Intent i=new Intent(SelectRole_activity.this,UserHomePage.class);
                        startActivity(i);

                    }}, 1000);

            }


        }
        else if (id == R.id.edt_role) {
            LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            LinearLayout layout1 = (LinearLayout) inflater1.inflate(R.layout.pop_up_window, (ViewGroup) findViewById(R.id.PopUpView));

            // The final true makes the popup focusable, so it takes input while shown.
            pw1 = new PopupWindow(layout1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            list1 = (ListView) layout1.findViewById(R.id.dropDownList);

            // The adapter receives the current selection along with the roles.
            adapter = new SelectRoleAdaptor(SelectRole_activity.this,assignroles, selectedrole);
            list1.setAdapter(adapter);

            list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                }
            });

            // A background drawable is set together with outside touchability so touches outside
            // the popup are reported to it.
            pw1.setBackgroundDrawable(new BitmapDrawable());
            pw1.setTouchable(true);
            pw1.setOutsideTouchable(true);
            // An outside touch dismisses the popup and is consumed; other touches return false and
            // pass on to the list.
            pw1.setTouchInterceptor(new View.OnTouchListener() {
                               @Override
                               public boolean onTouch(View v, MotionEvent event) {
                                   if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                       pw1.dismiss();
                                       return true;
                                   }

                                   return false;
                               }
                           }
            );

            pw1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    // Restores the down arrow however the popup closes, undoing the up arrow set
                    // before showing.
                    edt_role.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrowdown , 0);

                }
            });

            pw1.setContentView(layout1);

            edt_role.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_arrow_up , 0);

            // Anchored below the role field; the arrow has already been flipped up.
            pw1.showAsDropDown(edt_role);
        }


    }

    public void showprogressbar(){
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar(){
        rrprogress.setVisibility(View.GONE);
    }

    /**
     * list1 is assigned only when the popup opens, so this must not run before the role field has
     * been tapped. pos must be a valid index in assignroles.
     */
    public void updatelsit(int pos){

        edt_role.setText(assignroles.get(pos).getRole());

        selectedrole=assignroles.get(pos).getRole_id();

        // The adapter is rebuilt with the new selection so the open list reflects the pick.
        adapter = new SelectRoleAdaptor(SelectRole_activity.this,assignroles, selectedrole);
        list1.setAdapter(adapter);

    }


}
