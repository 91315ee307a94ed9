/*
 * Connects AdminEndorseDataFragment to its layout. The constructor looks up nine views in source
 * by resource id and stores each in the matching fragment field; unbind later nulls those fields.
 * The fields are usable only between construction and unbind, and unbind may run only once.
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

public class AdminEndorseDataFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private AdminEndorseDataFragment target;

  public AdminEndorseDataFragment_ViewBinding(AdminEndorseDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the field from the quoted string, so a layout missing any of these ids
    // fails here rather than later.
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
    AdminEndorseDataFragment target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
