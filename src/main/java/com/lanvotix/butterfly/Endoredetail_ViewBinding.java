/*
 * Finds the endorsement detail screen's views under a root view and stores them in the activity.
 * These are the submit button, the RecyclerView and the name, date and time texts. Unbind nulls
 * them and leaves the binding unusable.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Endoredetail_ViewBinding implements Unbinder {
  private Endoredetail target;

  public Endoredetail_ViewBinding(Endoredetail target) {
    // The decor view holds the content only after setContentView, so this form must come after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  public Endoredetail_ViewBinding(Endoredetail target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field. Fields assigned before the failure stay set.
    target.recycle_slide = Utils.findRequiredViewAsType(source, R.id.recycle_slide, "field 'recycle_slide'", RecyclerView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txt_hcfname = Utils.findRequiredViewAsType(source, R.id.txt_hcfname, "field 'txt_hcfname'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    Endoredetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.recycle_slide = null;
    target.btn_submit = null;
    target.txt_hcfname = null;
    target.txt_date = null;
    target.txt_time = null;
    target.toolbar_title = null;
    target.img_back = null;
    target.next_btn = null;
  }
}
