/*
 * Connects FragmentUnsentData's seven view fields to a layout and disconnects them again. The
 * constructor finds each required view by id in source and stores it in that fragment's field.
 * unbind nulls those fields and the held target, so a binding can be cleared only once.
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

public class FragmentUnsentData_ViewBinding implements Unbinder {
  private FragmentUnsentData target;

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted field text
   * goes into that error.
   */
  public FragmentUnsentData_ViewBinding(FragmentUnsentData target, View source) {
    this.target = target;

    target.selectdatespinner = Utils.findRequiredViewAsType(source, R.id.selectdatespinner, "field 'selectdatespinner'", NDSpinner.class);
    target.recycle_send = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycle_send'", RecyclerView.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rr_select_date = Utils.findRequiredViewAsType(source, R.id.rr_select_date, "field 'rr_select_date'", RelativeLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentUnsentData target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.selectdatespinner = null;
    target.recycle_send = null;
    target.text_compemp = null;
    target.txt_day = null;
    target.ll_data = null;
    target.rr_select_date = null;
    target.rrprogress = null;
  }
}
