/*
 * Attaches ten views from AdminFragmentUnsentData's layout, among them recycle_send and btn_login,
 * to the fragment's fields by resource id, and detaches them in unbind. The lookups run in
 * constructor order, and the first missing or mistyped view stops construction with the later
 * fields unassigned.
 */
package com.lanvotix.butterfly.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.utils.NDSpinner;

public class AdminFragmentUnsentData_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the flag for whether the bindings
   * are still live.
   */
  private AdminFragmentUnsentData target;

  public AdminFragmentUnsentData_ViewBinding(AdminFragmentUnsentData target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the view cannot be found or cast.
    target.selectdatespinner = Utils.findRequiredViewAsType(source, R.id.selectdatespinner, "field 'selectdatespinner'", NDSpinner.class);
    target.selectUser = Utils.findRequiredViewAsType(source, R.id.selectUser, "field 'selectUser'", NDSpinner.class);
    target.recycle_send = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycle_send'", RecyclerView.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rr_select_date = Utils.findRequiredViewAsType(source, R.id.rr_select_date, "field 'rr_select_date'", RelativeLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminFragmentUnsentData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy still reaches the fragment for the resets below after the member is cleared.
    this.target = null;

    // Each of the ten fields set in the constructor is reset here; a field added to one list must
    // be added to the other.
    target.selectdatespinner = null;
    target.selectUser = null;
    target.recycle_send = null;
    target.text_compemp = null;
    target.text_username = null;
    target.btn_login = null;
    target.ll_data = null;
    target.rr_select_date = null;
    target.rrprogress = null;
    target.txt_day = null;
  }
}
