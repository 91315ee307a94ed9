/*
 * Binds the role-selection screen's role text, progress layout and toolbar views into the activity
 * from a root view. Unbind sets them back to null.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectRole_activity_ViewBinding implements Unbinder {
  private SelectRole_activity target;

  public SelectRole_activity_ViewBinding(SelectRole_activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRole_activity_ViewBinding(SelectRole_activity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing or the view is not
    // of the given class.
    target.edt_role = Utils.findRequiredViewAsType(source, R.id.edt_role, "field 'edt_role'", TextView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRole_activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind stops at the check above.
    this.target = null;

    target.edt_role = null;
    target.rrprogress = null;
    target.img_back = null;
    target.next_btn = null;
    target.toolbar_title = null;
  }
}
