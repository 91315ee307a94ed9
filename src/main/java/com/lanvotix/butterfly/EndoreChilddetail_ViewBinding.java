/*
 * Connects the endorsement child-detail screen's views to the activity's fields, found under a
 * root view, and nulls them again on unbind. These are the toolbar, the name, date and time texts
 * and a RecyclerView.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EndoreChilddetail_ViewBinding implements Unbinder {
  private EndoreChilddetail target;

  public EndoreChilddetail_ViewBinding(EndoreChilddetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndoreChilddetail_ViewBinding(EndoreChilddetail target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.txt_hcfname = Utils.findRequiredViewAsType(source, R.id.txt_hcfname, "field 'txt_hcfname'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // No adapter or layout manager is set here; the binding only stores the view.
    target.recycle_slide = Utils.findRequiredViewAsType(source, R.id.recycle_slide, "field 'recycle_slide'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndoreChilddetail target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them later fails with a
    // NullPointerException.
    target.toolbar_title = null;
    target.next_btn = null;
    target.img_back = null;
    target.txt_hcfname = null;
    target.txt_date = null;
    target.txt_time = null;
    target.recycle_slide = null;
  }
}
