/*
 * Binds seven views of EndorseDataFragment's layout into its fields, with no selectUser or
 * text_username lookup, and clears them again in unbind.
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

public class EndorseDataFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what makes a repeated unbind
   * throw.
   */
  private EndorseDataFragment target;

  public EndorseDataFragment_ViewBinding(EndorseDataFragment target, View source) {
    this.target = target;

    // Required lookup: an absent id, or a view not assignable to the stated class, throws with the
    // quoted field name.
    target.selectdatespinner = Utils.findRequiredViewAsType(source, R.id.selectdatespinner, "field 'selectdatespinner'", NDSpinner.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.recycle_send = Utils.findRequiredViewAsType(source, R.id.recycle_send, "field 'recycle_send'", RecyclerView.class);
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rr_select_date = Utils.findRequiredViewAsType(source, R.id.rr_select_date, "field 'rr_select_date'", RelativeLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EndorseDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local variable still reaches the fragment for the resets
    // below.
    this.target = null;

    // All seven fields set in the constructor are reset, so none keeps its view after unbinding.
    target.selectdatespinner = null;
    target.text_compemp = null;
    target.recycle_send = null;
    target.txt_day = null;
    target.ll_data = null;
    target.rr_select_date = null;
    target.rrprogress = null;
  }
}
