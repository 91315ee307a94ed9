/*
 * Lets an admin change their password. At creation the screen loads the stored admin rows from the
 * local database. Both the change button and the Done key on the confirm field run the same
 * checks: the old password is compared with the first stored row, and the new and confirm fields
 * are compared with each other. If the checks pass and a network is available, the user id and new
 * password are sent to the web service. On success the local row's password is replaced and the
 * screen closes after one second. On failure local data is left as it was and a red snackbar
 * explains why.
 */
package com.lanvotix.butterfly;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.model.Password;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Changepassword extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.btn_change)
    Button btn_change;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.edit_newpassword)
    EditText edit_newpassword;
    @BindView(R.id.edit_confirmpassword)
    EditText edit_confirmpassword;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    /**
     * Values read from the three inputs on the last changepass call; the response callback reads
     * newpassword again to update the local row.
     */
    String oldpassword,newpassword,confirmpassword;
    /**
     * Admin rows from the local database; only index 0 is used, for the old-password check and the
     * local update.
     */
    List<Admin> admindata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_adminpasword_activity);
        ButterKnife.bind(this);
         // Must run before any changepass call, because validation reads admindata.get(0); an
         // empty table makes that call throw IndexOutOfBoundsException.
         getcurrentpassword();

        edit_confirmpassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                // Done on the last field submits the form just like the button; returning false
                // leaves the keyboard's default handling in place.
                if (id == EditorInfo.IME_ACTION_DONE) {
                        changepass();
                }
                return false;
            }
        });
    }

    private void getcurrentpassword() {

        admindata=getDb().admindao().getAlladmin();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the shared value is applied again whenever this screen comes
        // back to the front.
        Constants.ARROWPOSITION = 2;
        updatetoolbar();
    }

    private void updatetoolbar() {
        toolbar_title.setText("Change Admin Password");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.btn_change})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_change:
                changepass();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one red message shows at
     * a time; the network request is made only when every check passes.
     */
    public void changepass() {

        newpassword = edit_newpassword.getText().toString();
        confirmpassword = edit_confirmpassword.getText().toString();
        oldpassword = edit_password.getText().toString();
        if(oldpassword.equals("")){

            showSnackBarRed("Please enter old password");
        }else if(!oldpassword.equals(admindata.get(0).getPassword())){

            showSnackBarRed("Wrong old password");

        }else if(newpassword.equals("")) {

            showSnackBarRed("Please enter new password");

        }else if(newpassword.length() < 1) {

            showSnackBarRed("New password should not be less then 1 digits");

        }else if(newpassword.length() > 20){

            showSnackBarRed("New password should not be greater then 20 digits");

        }else if(confirmpassword.equals("")){

            showSnackBarRed("Please enter confirm password");

        }else if(!newpassword.equals(confirmpassword)){

            showSnackBarRed("New password and confirm password "+"not matched");

        }else {
            // Without a network nothing is sent and the stored password stays unchanged.
            if (NetworkUtils.isNetworkAvailable(getApplication())) {

                // The request uses Constants.USERID, not the id of the local admin row, while the
                // local update after success uses the row's id.
                changePassword(Constants.USERID,newpassword);

            } else {
                showSnackBarRed("No network");
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }

    private void changePassword(String id ,String confirmpassword) {
        System.out.println("====id===="+id);
        // The overlay stays visible until one of the callback branches hides it.
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<Password> call = apiService.getadminchangepassword(id,confirmpassword);
        call.enqueue(new Callback<Password>() {

            @Override
            public void onResponse(Call<Password> call, Response<Password> response) {

                if (response.isSuccessful()) {

                    dismissprogressbar();
                    showSnackBarGreen("Password sucessfully changed ");
                    // The local copy changes only after the server accepts, so a rejected or
                    // failed request leaves the two in step.
                    getDb().admindao().updatepassword(admindata.get(0).getId(),newpassword);
                    // The one-second delay lets the green snackbar be seen before the screen
                    // closes.
                    new Handler().postDelayed(() -> onBackPressed(), 1000);
                } else {

                    // For an unsuccessful HTTP status, the message comes from the response's
                    // status text.
                    showSnackBarRed(response.message());
                    dismissprogressbar();
                }

            }

            @Override
            public void onFailure(Call<Password> call, Throwable t) {
                t.printStackTrace();

                dismissprogressbar();
                showSnackBarRed("Password not changed, please try again");
            }
        });
    }

}
