/*
 * Wires AdminFramentSentData to nine views of its layout by resource id, filling fields such as
 * selectUser, recycle_send and rrprogress. The same nine are cleared in unbind, which may be
 * called only once.
 */
package com.lanvotix.butterfly.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.utils.NDSpinner;

public class AdminFramentSentData_ViewBinding implements Unbinder {
  /**
   * Reference to the fragment being bound; unbind swaps it for null before touching the fields.
   */
  private AdminFramentSentData target;

  public AdminFramentSentData_ViewBinding(AdminFramentSentData target, View source) {
    this.target = target;

    // The required lookup throws rather than returning null, so after construction each of these
    // fields is non-null until unbind.
    target.selectdatespinner = Utils.findRequiredViewAsType(source, R.id.selectdatespinner, "field 'selectdatespinner'", NDSpinner.class);
    target.selectUser = Utils.findRequiredViewAsType(source, R.id.selectUser, "field 'selectUser'", NDSpinner.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    target.recycle_send = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycle_send'", RecyclerView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rr_select_date = Utils.findRequiredViewAsType(source, R.id.rr_select_date, "field 'rr_select_date'", RelativeLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminFramentSentData target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same nine fields the constructor filled, so the fragment keeps no view after
    // unbinding.
    target.selectdatespinner = null;
    target.selectUser = null;
    target.text_compemp = null;
    target.text_username = null;
    target.recycle_send = null;
    target.ll_data = null;
    target.rr_select_date = null;
    target.rrprogress = null;
    target.txt_day = null;
  }
}
