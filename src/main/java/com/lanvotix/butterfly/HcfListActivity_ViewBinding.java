/*
 * Connects HcfListActivity's @BindView fields to views in its layout, and clears them again on
 * unbind. ButterKnife.bind(activity) uses the one-argument constructor, which searches the
 * window's decor view. Each lookup by id fails when no view with that id exists or when the view
 * has another type. Every @BindView field added to the activity needs a matching assignment here
 * and a matching reset in unbind.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HcfListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private HcfListActivity target;

  public HcfListActivity_ViewBinding(HcfListActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public HcfListActivity_ViewBinding(HcfListActivity target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup reports which field it was for.
    target.routelist = Utils.findRequiredViewAsType(source, R.id.routelist, "field 'routelist'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.rr_route = Utils.findRequiredViewAsType(source, R.id.rr_route, "field 'rr_route'", RelativeLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.rr_subcenter = Utils.findRequiredViewAsType(source, R.id.rr_subcenter, "field 'rr_subcenter'", RelativeLayout.class);
    target.check_1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check_1'", CheckBox.class);
    target.check_2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check_2'", CheckBox.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    HcfListActivity target = this.target;
    // Only the first unbind can succeed; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so no binding keeps a reference to the activity
    // afterwards.
    this.target = null;

    // Dropping every view reference lets the view tree be garbage collected even while the
    // activity object is still reachable.
    target.routelist = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.rr_route = null;
    target.btn_submit = null;
    target.rr_subcenter = null;
    target.check_1 = null;
    target.check_2 = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
