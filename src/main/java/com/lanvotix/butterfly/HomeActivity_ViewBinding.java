/*
 * Connects HomeActivity's layout views to its fields and clears them on unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one searches any given root view.
 * Each lookup fails when no view with that id exists or when the view has another type, so a
 * missing id surfaces as soon as binding runs rather than on the first use of the field. The
 * constructor assigns seventeen fields and unbind resets the same seventeen, so a field added to
 * one list must be added to the other.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view, the root of the whole window, as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The third argument names the field and appears in the error message when that lookup fails.
    target.rr_change_pass = Utils.findRequiredViewAsType(source, R.id.rr_change_pass, "field 'rr_change_pass'", RelativeLayout.class);
    target.rr_factory_resset = Utils.findRequiredViewAsType(source, R.id.rr_factory_resset, "field 'rr_factory_resset'", RelativeLayout.class);
    target.rr_imei = Utils.findRequiredViewAsType(source, R.id.rr_imei, "field 'rr_imei'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.imei_arrow = Utils.findRequiredViewAsType(source, R.id.imei_arrow, "field 'imei_arrow'", ImageView.class);
    target.reset_arrow = Utils.findRequiredViewAsType(source, R.id.reset_arrow, "field 'reset_arrow'", ImageView.class);
    target.key_arrow = Utils.findRequiredViewAsType(source, R.id.key_arrow, "field 'key_arrow'", ImageView.class);
    target.arrowloc = Utils.findRequiredViewAsType(source, R.id.arrowloc, "field 'arrowloc'", ImageView.class);
    target.user_arrow = Utils.findRequiredViewAsType(source, R.id.user_arrow, "field 'user_arrow'", ImageView.class);
    target.historyarrow = Utils.findRequiredViewAsType(source, R.id.historyarrow, "field 'historyarrow'", ImageView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_setlocation = Utils.findRequiredViewAsType(source, R.id.ll_setlocation, "field 'll_setlocation'", LinearLayout.class);
    target.imgprinter = Utils.findRequiredViewAsType(source, R.id.imgprinter, "field 'imgprinter'", ImageView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // Resetting every view field lets the view tree be collected even if the activity object is
    // still held elsewhere.
    target.rr_change_pass = null;
    target.rr_factory_resset = null;
    target.rr_imei = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.imei_arrow = null;
    target.reset_arrow = null;
    target.key_arrow = null;
    target.arrowloc = null;
    target.user_arrow = null;
    target.historyarrow = null;
    target.rrprogress = null;
    target.ll_history = null;
    target.ll_setlocation = null;
    target.imgprinter = null;
    target.txt_version = null;
  }
}
