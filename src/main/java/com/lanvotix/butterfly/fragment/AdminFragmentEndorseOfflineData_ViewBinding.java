/*
 * Binds ten views of AdminFragmentEndorseOfflineData, including the btn_login Button, from source
 * into the fragment's fields, and releases them in unbind. Each lookup requires its view, so
 * source must already hold a layout with all ten ids when this constructor runs.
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

public class AdminFragmentEndorseOfflineData_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind resets this to null, so the binding no longer
   * refers to it.
   */
  private AdminFragmentEndorseOfflineData target;

  public AdminFragmentEndorseOfflineData_ViewBinding(AdminFragmentEndorseOfflineData target,
                                                     View source) {
    this.target = target;

    // Each lookup casts to the stated type, so the layout's selectdatespinner and selectUser must
    // be NDSpinner instances; a mismatch or an absent id raises an error quoting the field.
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
    AdminFragmentEndorseOfflineData target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to its views; any later use of
    // these fields sees null.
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
