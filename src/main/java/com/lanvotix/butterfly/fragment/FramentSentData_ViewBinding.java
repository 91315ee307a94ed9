/*
 * Copies seven views found under a source view into fields of a FramentSentData target, checking
 * each view's type, and unbind later nulls those same fields so the target no longer holds them;
 * unbind may run only once per binding.
 */
package com.lanvotix.butterfly.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.utils.NDSpinner;

public class FramentSentData_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks this binding as cleared.
   */
  private FramentSentData target;

  @UiThread
  public FramentSentData_ViewBinding(FramentSentData target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is absent under source or the view
    // has another type.
    target.selectdatespinner = Utils.findRequiredViewAsType(source, R.id.selectdatespinner, "field 'selectdatespinner'", NDSpinner.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.recycle_send = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycle_send'", RecyclerView.class);
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
    // The field name and the layout id differ here: ll_data_sent is filled from R.id.ll_data.
    target.ll_data_sent = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data_sent'", LinearLayout.class);
    target.rr_select_date = Utils.findRequiredViewAsType(source, R.id.rr_select_date, "field 'rr_select_date'", RelativeLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    FramentSentData target = this.target;
    // A second unbind call lands here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectdatespinner = null;
    target.text_compemp = null;
    target.recycle_send = null;
    target.txt_day = null;
    target.ll_data_sent = null;
    target.rr_select_date = null;
    target.rrprogress = null;
  }
}
