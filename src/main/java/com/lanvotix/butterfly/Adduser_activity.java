/*
 * Screen for adding a user or editing an existing one, chosen by the integer "id" extra: 0 means
 * add, and any other value loads that user. onCreate reads the extra, shows or hides the role and
 * route pickers by Constants.ROLEID, and starts observing roles and routes from the local
 * database. In edit mode the route observer then observes the user, and setData maps the user's
 * comma-separated role and route ids onto their names. The two picker popups change the shared
 * selection lists through updateselector. saveButton checks the form and writes those lists back
 * as comma-separated id strings through insertuser, updateuser or updateuserwithoutpass.
 */
package com.lanvotix.butterfly;

import android.database.sqlite.SQLiteConstraintException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.DropDownListAdapterRole;
import com.lanvotix.butterfly.adaptor.DropDownListAdapterRoute;
import com.lanvotix.butterfly.database.entities.Role;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class Adduser_activity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edt_role)
    TextView edt_role;
    @BindView(R.id.edt_route)
    TextView edt_route;
    @BindView(R.id.edit_oldpassword)
    EditText edit_oldpassword;
    @BindView(R.id.edit_confrm_password)
    EditText edit_confrm_password;
    @BindView(R.id.txr_changepass)
    TextView txr_changepass;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.viewrole)
    View viewrole;
    @BindView(R.id.view_route)
    View view_route;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    /**
     * 0 means a new user; any other value is the row id of the user to edit, read by getIntentData
     * before anything else in onCreate uses it.
     */
    int id;
    /**
     * Filled only by the user observer, so it stays null in add mode and until the row first
     * arrives in edit mode; setData reads it without a check, so callers must have it loaded.
     */
    User user;
    String username, name,confirmpassword;
    String password;
    String role = "";
    String route = "";
    /**
     * When true, the password fields are shown and checked, and saving an edit also writes the
     * password; updatetoolbar sets it in add mode and the change-password link toggles it.
     */
    boolean ischangepass=false;
    CheckBox checkall;
    String oldpassword;
    /**
     * Full role list, replaced on every role emission; updateselector indexes it by list position,
     * so positions must match the order the popup shows.
     */
    ArrayList<Role> arr_role = new ArrayList<>();
    /**
     * Id and name lists are kept parallel: the name at index i belongs to the id at index i, so
     * every add or remove touches both together.
     */
    ArrayList<String> arr_role_sel_id = new ArrayList<>();
    ArrayList<String> arr_role_sel_name = new ArrayList<>();
    ArrayList<Route> arr_route = new ArrayList<>();
    ArrayList<String> arr_route_sel_id = new ArrayList<>();
    ArrayList<String> arr_route_sel_name = new ArrayList<>();
    ArrayList<String> selectorname = new ArrayList<>();
    /**
     * These two flags decide whether saveButton requires a role and a route; onCreate sets them
     * together with the pickers' visibility.
     */
    boolean isshowrole = true;
    boolean isshowroute = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        ButterKnife.bind(this);
        getIntentData();
        // ROLEID "3" hides the role picker, fixes the role selection to id "2" and keeps the route
        // picker; "5" hides both pickers with the same fixed role; any other value hides the route
        // picker and shows the role picker.
        if (Constants.ROLEID.equals("3")) {
            edt_role.setVisibility(View.GONE);
            viewrole.setVisibility(View.GONE);
            isshowrole = false;
            arr_role_sel_id.clear();
            arr_role_sel_id.add("2");
            isshowroute = true;
        } else if (Constants.ROLEID.equals("5")) {
            edt_role.setVisibility(View.GONE);
            viewrole.setVisibility(View.GONE);
            isshowrole = false;
            arr_role_sel_id.clear();
            arr_role_sel_id.add("2");
            isshowroute = false;
            edt_route.setVisibility(View.GONE);
            view_route.setVisibility(View.GONE);
        } else {
            isshowroute = false;
            edt_route.setVisibility(View.GONE);
            view_route.setVisibility(View.GONE);
            isshowrole = true;
            edt_role.setVisibility(View.VISIBLE);
            viewrole.setVisibility(View.VISIBLE);
        }
        // In add mode the username can be typed; in edit mode it is locked, and passing true makes
        // getallroles go on to load the user once routes arrive.
        if(id==0){
            edit_password.setHint("Password");
            edit_username.setEnabled(true);
            getallroles(false);
        }else {
            edit_password.setHint("New password");
            edit_username.setEnabled(false);
            getallroles(true);
        }
        // On each touch the field becomes focusable again, undoing the setFocusable(false) calls
        // made when a picker opens; returning false lets the EditText still handle the touch
        // normally.
        edit_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_name.setFocusableInTouchMode(true);

                return false;
            }
        });
        edit_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_password.setFocusableInTouchMode(true);
                return false;
            }
        });
        edit_confrm_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_confrm_password.setFocusableInTouchMode(true);
                return false;
            }
        });
        edit_username.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_username.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The name field starts non-focusable, so it takes no focus when the screen opens, until
        // its touch listener above turns focus back on.
        edit_name.setFocusable(false);
        edit_confrm_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When the confirm-password keyboard reports action id 6, the form is submitted;
                // returning false leaves the editor's default handling in place.
                if (actionId == 6) {
                    saveButton();
                }
                return false;
            }
        });

    }

    /**
     * Called from onResume. In add mode the change-password link is hidden and the password fields
     * are forced visible with ischangepass true, so a password is always required; in edit mode
     * only the title changes and ischangepass stays as it is.
     */
    private void updatetoolbar() {
        if(id==0)
        {
            txr_changepass.setVisibility(View.GONE);
            toolbar_title.setText("Add User");
            ischangepass=true;
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            edit_password.setVisibility(View.VISIBLE);
            edit_confrm_password.setVisibility(View.VISIBLE);
        }else {
            toolbar_title.setText("Edit User");
        }
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatetoolbar();
    }

    /**
     * Each emission of the user row replaces user and refills the form. It is called from the
     * route observer, so arr_route is already filled when setData matches route ids.
     */
    private void getuserdata() {
        getDb().userdao().userdata(id).observe(this, userobserver -> {
            user = userobserver;
            setData();
        });
    }

    /**
     * Rebuilds the selection from the user's stored strings. All four selection lists are cleared
     * first, so the repeated calls from the role and user observers never stack duplicate entries.
     */
    private void setData() {
        edit_name.setText(user.getName());
        // The username goes into the hint, not the text, and edit-mode saves never read it, so it
        // only displays the name.
        edit_username.setHint(user.getUser_name());
        edt_route.setText("");
        edt_role.setText("");

        arr_route_sel_id.clear();
        arr_route_sel_name.clear();
        arr_role_sel_id.clear();
        arr_role_sel_name.clear();


        // Example: stored route "3, 7" splits into "3" and " 7", and trimming lets both match ids
        // in arr_route; ids not found there are dropped. Names such as [North, East] are shown as
        // "North, East".
        if (!user.getRoute().equals("")) {
            String[] routesplit = user.getRoute().split("\\,");
            for (String routesplit_value : routesplit) {
                for (Route route : arr_route) {
                    if (routesplit_value.trim().equals(route.getRoute_id().trim())) {
                        arr_route_sel_id.add(route.getRoute_id());
                        arr_route_sel_name.add(route.getRoute());
                    }
                }
            }
            edt_route.setText(arr_route_sel_name.toString().replace("[", "").replace("]", ""));
        }
        System.out.println("[=============" + arr_route_sel_id.toString());

        // Roles follow the same split and match as routes, and a null or empty role string leaves
        // the role selection empty.
        if (user.getRole() != null && !user.getRole().equals("")) {
            String[] rolesplit = user.getRole().split("\\,");
            for (String rolesplit_value : rolesplit) {
                for (Role role : arr_role) {
                    if (rolesplit_value.trim().equals(role.getRole_id().trim())) {
                        arr_role_sel_id.add(role.getRole_id());
                        arr_role_sel_name.add(role.getRole());
                    }
                }
            }
            edt_role.setText(arr_role_sel_name.toString().replace("[", "").replace("]", ""));

        }
        System.out.println("[=============" + arr_role_sel_id.toString());

    }

    private void getIntentData() {
        id = getIntent().getIntExtra("id", 0);
    }

    /**
     * Registers two observers that run again on every database change. Each emission copies the
     * rows into fresh lists that replace arr_role or arr_route. If roles arrive after the user,
     * the role observer calls setData again, which fills in role names that could not be matched
     * before.
     */
    private void getallroles(boolean isedit) {
        List<Role> localroles = new ArrayList<>();
        getDb().roledao().getAllRole().observe(this, observeallroles -> {
            localroles.clear();
            localroles.addAll(observeallroles);
            arr_role = new ArrayList<>();
            for (int i = 0; i < localroles.size(); i++) {
                arr_role.add(new Role(localroles.get(i).getRole(), localroles.get(i).getRole_id()));
            }
            if (isedit && user != null)
                setData();
        });
        List<Route> localroute = new ArrayList<>();
        getDb().routedao().getAllRoute().observe(this, observeroutes -> {
            localroute.clear();
            localroute.addAll(observeroutes);
            arr_route = new ArrayList<>();
            for (int i = 0; i < localroute.size(); i++) {
                arr_route.add(new Route(localroute.get(i).getRoute(), localroute.get(i).getRoute_id()));
            }
            // The user is only requested once routes exist, so setData can match route ids; in add
            // mode no user is loaded.
            if (isedit)
                getuserdata();
        });
    }

    /**
     * Handles clicks by view id: save, the change-password toggle, the role and route pickers, and
     * the back arrow.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                saveButton();
                break;
            case R.id.txr_changepass:
                // Toggles between showing the password and confirm fields with their dividers and
                // hiding them; ischangepass follows, so hidden fields are neither checked nor
                // saved.
                if(ischangepass)
                {
                    ischangepass=false;
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    edit_password.setVisibility(View.GONE);
                    edit_confrm_password.setVisibility(View.GONE);
                }else {
                    ischangepass=true;
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    edit_password.setVisibility(View.VISIBLE);
                    edit_confrm_password.setVisibility(View.VISIBLE);
                }
                break;
            // All text fields lose focusability before the popup opens, so none of them takes
            // focus while a choice is made; the touch listeners from onCreate give it back.
            case R.id.edt_role:
                edit_username.setFocusable(false);
                edit_name.setFocusable(false);
                edit_confrm_password.setFocusable(false);
                edit_password.setFocusable(false);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window,
                        (ViewGroup) findViewById(R.id.PopUpView));
                final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                ListView list = layout.findViewById(R.id.dropDownList);
                // The adapter gets the live selection list; the 1 passed here is the same call
                // code updateselector treats as a role change.
                DropDownListAdapterRole adapter = new DropDownListAdapterRole(this, arr_role_sel_id, arr_role, 1);
                list.setAdapter(adapter);
                // A background plus outside-touchable lets touches outside the popup reach the
                // interceptor, which closes the popup on ACTION_OUTSIDE and swallows that touch.
                pw.setBackgroundDrawable(new BitmapDrawable());
                pw.setTouchable(true);
                pw.setOutsideTouchable(true);
                pw.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            pw.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // The field's arrow points up while the popup is open and returns to down on any
                // dismissal, whether by an outside touch or otherwise.
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        edt_role.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrowdown, 0);
                    }
                });

                pw.setContentView(layout);
                edt_role.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                pw.showAsDropDown(edt_role);

                break;
            case R.id.edt_route:
                edit_username.setFocusable(false);
                edit_name.setFocusable(false);
                edit_confrm_password.setFocusable(false);
                edit_password.setFocusable(false);
                LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                LinearLayout layout1 = (LinearLayout) inflater1.inflate(R.layout.pop_up_window,
                        (ViewGroup) findViewById(R.id.PopUpView));
                final PopupWindow pw1 = new PopupWindow(layout1, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                ListView list1 = layout1.findViewById(R.id.dropDownList);
                // Kept as a field because updateselector also checks or unchecks this box as
                // single routes are toggled.
                checkall = layout1.findViewById(R.id.checkall);
                RelativeLayout llSelectall = layout1.findViewById(R.id.llSelectall);
                // The route adapter gets the live route selection and call code 2, the value
                // updateselector handles as routes.
                DropDownListAdapterRoute adapter1 = new DropDownListAdapterRoute(this, arr_route_sel_id, arr_route, 2);
                list1.setAdapter(adapter1);
                pw1.setBackgroundDrawable(new BitmapDrawable());
                pw1.setTouchable(true);
                pw1.setOutsideTouchable(true);
                pw1.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            pw1.dismiss();
                            return true;
                        }

                        return false;
                    }
                });

                pw1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        edt_route.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrowdown, 0);
                    }
                });

                pw1.setContentView(layout1);
                edt_route.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                pw1.showAsDropDown(edt_route);
                llSelectall.setVisibility(View.VISIBLE);
                // The select-all box starts checked when the number of selected ids equals the
                // number of routes, for example 4 of 4.
                if (arr_route.size() == arr_route_sel_id.size()) {
                    checkall.setChecked(true);
                }
                checkall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking clears both lists and re-adds every route with isSelectall
                        // true, which appends without toggling, so no route appears twice;
                        // unchecking just empties both lists. Either way the adapter is refreshed
                        // and the field text rebuilt here.
                        if (checkall.isChecked()) {
                            arr_route_sel_id.clear();
                            arr_route_sel_name.clear();
                            for (int i = 0; i < arr_route.size(); i++) {
                                updateselector(i, 2, true);
                            }
                            adapter1.notifyDataSetChanged();
                            edt_route.setText(arr_route_sel_name.toString().replace("[", "").replace("]", ""));
                        } else {
                            arr_route_sel_id.clear();
                            arr_route_sel_name.clear();
                            adapter1.notifyDataSetChanged();
                            edt_route.setText(arr_route_sel_name.toString().replace("[", "").replace("]", ""));
                        }
                    }

                });
                break;

            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Call 1 toggles the role at position and call 2 the route; any other value does nothing. The
     * name is removed at the id's index before the id itself, so both lists shift together: ids
     * [4, 9] and names [A, B], toggling 9, removes index 1 from each, leaving [4] and [A].
     */
    public void updateselector(int position, int call, boolean isSelectall) {
        if (call == 1) {
            if (arr_role_sel_id.contains(arr_role.get(position).getRole_id())) {
                arr_role_sel_name.remove(arr_role_sel_id.indexOf(arr_role.get(position).getRole_id()));
                arr_role_sel_id.remove(arr_role_sel_id.indexOf((arr_role.get(position).getRole_id())));
            } else {
                arr_role_sel_id.add(arr_role.get(position).getRole_id());
                arr_role_sel_name.add(arr_role.get(position).getRole());
            }
            edt_role.setText(arr_role_sel_name.toString().replace("[", "").replace("]", ""));
        } else if (call == 2) {
            // In select-all mode the route is appended without a membership check, and neither the
            // box nor the text is updated; the select-all handler clears the lists first and sets
            // the text afterwards.
            if (isSelectall) {
                arr_route_sel_id.add(arr_route.get(position).getRoute_id());
                arr_route_sel_name.add(arr_route.get(position).getRoute());

            } else {
                if (arr_route_sel_id.contains(arr_route.get(position).getRoute_id())) {
                    arr_route_sel_name.remove(arr_route_sel_id.indexOf(arr_route.get(position).getRoute_id()));
                    arr_route_sel_id.remove(arr_route_sel_id.indexOf((arr_route.get(position).getRoute_id())));
                } else {
                    arr_route_sel_id.add(arr_route.get(position).getRoute_id());
                    arr_route_sel_name.add(arr_route.get(position).getRoute());

                }
                // checkall is assigned only when the route popup opens, so single route toggles
                // rely on that popup having been shown.
                if (arr_route.size() == arr_route_sel_id.size()) {
                    checkall.setChecked(true);
                } else {
                    checkall.setChecked(false);
                }
                edt_route.setText(arr_route_sel_name.toString().replace("[", "").replace("]", ""));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Checks run in order and only the first failing one shows a message; nothing is saved unless
     * every check passes. The username check applies only in add mode.
     */
    public void saveButton() {
        name = edit_name.getText().toString();
        username = edit_username.getText().toString();
        if(id!=0) {
            oldpassword = edit_oldpassword.getText().toString();
        }
        password = edit_password.getText().toString();
        confirmpassword = edit_confrm_password.getText().toString();
        if (name.equals("")) {
            showSnackBarRed("Please enter name");
        }else if (id==0&&username.equals("")) {
            showSnackBarRed("Please enter user name");

        }else if (isshowrole && (edt_role.getText().toString().trim().equals("") || edt_role.getText().toString().equals("Select Role"))) {
            showSnackBarRed("Please select role");
        } else if (isshowroute && (edt_route.getText().toString().trim().equals("") || edt_route.getText().toString().equals("Select Route"))) {
            showSnackBarRed("Please select route");
        }  else if(ischangepass&&password.equals("")){
            showSnackBarRed("Please enter new password");
            if(id==0){
                showSnackBarRed("Please enter password");
            }else {
                showSnackBarRed("Please enter new password");
            }
        } else if(ischangepass&&password.length()<1){
            if(id==0) {
                showSnackBarRed("Password should not be less then 1 digits");
            }else {
                showSnackBarRed("New password should not be less then 1 digits");
            }
        }else if(ischangepass&&password.length()>20){
            if(id==0) {
                showSnackBarRed("Password should not be greater then 20 digits");
            }else {
                showSnackBarRed("New password should not be greater then 20 digits");
            }
        }else if(ischangepass&&confirmpassword.equals("")){

            showSnackBarRed("Please enter confirm password");
        }else if(ischangepass&&!confirmpassword.equals(password)){
            if(id==0) {
                showSnackBarRed("Password and confirm password not matched");
            }else {
                showSnackBarRed("New password and confirm password not matched");
            }
        }else if(id==0) {
            try {
                User user;
                long ret = getDb().userdao().insertuser(user = new User(name, username,password, arr_role_sel_id.toString().trim().replace("[", "").replace("]", ""),
                        arr_route_sel_id.toString().trim().replace("[", "").replace("]", ""), Constants.USERID));
                // On a positive row id the progress view shows, then after 1000 ms it is hidden
                // and the screen closes through onBackPressed.
                if (ret > 0) {
                    showprogressbar();
                    showSnackBarGreen("User sucessfully inserted");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissprogressbar();
                            onBackPressed();
                        }
                    }, 1000);
                }
            } catch (SQLiteConstraintException e) {
                dismissprogressbar();
                showSnackBarRed("User already exist");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // An edit with the password fields open writes the new password; otherwise
            // updateuserwithoutpass writes only the name, roles and routes by id. Both close the
            // screen after 1000 ms when the returned count is positive.
            if(ischangepass) {
                try {
                    long ret = getDb().userdao().updateuser(name, password, arr_role_sel_id.toString().trim().replace("[", "").replace("]", ""),
                            arr_route_sel_id.toString().trim().replace("[", "").replace("]", "").toString(), id);
                    if (ret > 0) {
                        showprogressbar();
                        showSnackBarGreen("User sucessfully updated");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissprogressbar();
                                onBackPressed();
                            }
                        }, 1000);
                    }
                } catch (SQLiteConstraintException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    long ret = getDb().userdao().updateuserwithoutpass(name,arr_role_sel_id.toString().trim().replace("[", "").replace("]", ""),
                            arr_route_sel_id.toString().trim().replace("[", "").replace("]", "").toString(), id);
                    if (ret > 0) {
                        showprogressbar();
                        showSnackBarGreen("User sucessfully updated");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissprogressbar();
                                onBackPressed();
                            }
                        }, 1000);
                    }
                } catch (SQLiteConstraintException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The progress overlay is only shown after a successful write and hidden again just before the
     * screen closes.
     */
    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }
}
