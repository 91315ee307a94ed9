/*
 * Shows the logged-in user's routes in a list and opens a route status screen for the chosen one.
 * onCreate reads the user from the session and database, attaches an adapter built around the
 * still-empty localroutelist, wires the submit button, and then starts the background task. The
 * task turns the user's comma-separated route ids into Route rows; onPostExecute puts them into
 * that same list on the main thread and refreshes the adapter. Submit reads the choice from
 * Routelistadaptor's static selectedposition and picks the schedule type from the chosen route's
 * full-selection flag.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.Routelistadaptor;
import com.lanvotix.butterfly.database.dao.User_dao;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HcfListActivity extends BaseActivity {

    @BindView(R.id.routelist)
    RecyclerView routelist;
    Routelistadaptor routelistadaptor;
    HashMap<String, String> usermap;
    User user;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.rr_route)
    RelativeLayout rr_route;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * The adapter holds this exact list instance, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<Route> localroutelist = new ArrayList<>();
    String userroute;

    @BindView(R.id.rr_subcenter)
    RelativeLayout rr_subcenter;
    @BindView(R.id.check_1)
    CheckBox check_1;
    @BindView(R.id.check_2)
    CheckBox check_2;

    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    boolean issubcenter = false;
    List<SubCenters> subCenterArrayList = new ArrayList<>();
    /**
     * -1 means no route chosen; copied from the adapter's static selection each time submit finds
     * a valid one.
     */
    public int selectedposition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcf_list);
        ButterKnife.bind(this);
        usermap = getsessionManager().getLoginsettion();
        User_dao user_dao = getDb().userdao();
        // The user record is found by the username stored under the session's USER_NAME key in the
        // login map.
        user = user_dao.getuserdata(usermap.get(getsessionManager().USER_NAME));
        // issubcenter and selectedposition are primitives passed by value, so later changes to
        // these fields do not reach the adapter.
        routelistadaptor = new Routelistadaptor(HcfListActivity.this, localroutelist, subCenterArrayList, issubcenter, selectedposition);
        routelist.setAdapter(routelistadaptor);
        routelist.setLayoutManager(new LinearLayoutManager(HcfListActivity.this));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative selection means nothing is chosen, so a tap before any choice does
                // nothing.
                if (Routelistadaptor.selectedposition >= 0) {
                    selectedposition = Routelistadaptor.selectedposition;
                    // A fully selected route sends scheduletype "0" and stores "full" in the
                    // session; any other route sends "1" and stores "today". In both branches the
                    // session value is written before startActivity.
                    if (localroutelist.get(Routelistadaptor.selectedposition).isIsfullselected()) {
                        Intent i = new Intent(HcfListActivity.this, RoutestatusActivity.class);
                        i.putExtra("routedata", localroutelist.get(Routelistadaptor.selectedposition));
                        i.putExtra("scheduletype", "0");
                        sessionManager.setScheduletype("full");
                        startActivity(i);
                    } else {
                        sessionManager.setScheduletype("today");
                        Intent i = new Intent(HcfListActivity.this, RoutestatusActivity.class);
                        i.putExtra("routedata", localroutelist.get(Routelistadaptor.selectedposition));
                        i.putExtra("scheduletype", "1");
                        startActivity(i);
                    }
                }
            }
        });

        // Started last, after the adapter is attached, so the refresh in onPostExecute always has
        // an adapter to notify.
        new sossubmitAsyncTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatetoolbar();
        // Set on every resume, not only on creation, so coming back to this screen sets the shared
        // value again.
        Constants.ARROWPOSITION = 5;
    }

    private void updatetoolbar() {
        toolbar_title.setText("Schedule");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back image id is handled; any other view id falls through the switch with no
     * effect.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * doInBackground only builds and returns a new list; the shared list and the adapter are
     * touched only in onPostExecute on the main thread.
     */
    private class sossubmitAsyncTask extends AsyncTask<Object, Void, Object> {

        @Override
        protected Object doInBackground(Object[] objects) {
            issubcenter = false;
            userroute = getDb().userdao().getroutebyuser(usermap.get(getsessionManager().USER_NAME));
            // Built off the main thread and swapped into localroutelist in onPostExecute.
            List<Route> loadedroutes = new ArrayList<>();
            // the user's routes are stored as a comma-separated list of route ids
            String[] splitroles = userroute.split(",");
            // Splitting an empty string gives one empty element, so this check skips the lookups
            // and the task returns an empty list. For example, "12, 15" splits into "12" and "
            // 15", and each is trimmed before its lookup.
            if (!splitroles[0].equals("")) {
                for (int i = 0; i < splitroles.length; i++) {
                    // One lookup per id, added in the order the ids appear in the stored string.
                    loadedroutes.add(getDb().routedao().getroutebyid(splitroles[i].trim()));
                }
            }
            System.out.println("===============usermap.get(getsessionManager().USER_NAME)" + usermap.get(getsessionManager().USER_NAME));
            return loadedroutes;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, so the adapter can be told about the new rows here.
            // Cleared before refilling so repeated runs do not duplicate routes.
            localroutelist.clear();
            // The cast holds because doInBackground always returns a List<Route>.
            localroutelist.addAll((List<Route>) o);
            routelistadaptor.notifyDataSetChanged();
        }
    }


}
