/*
 * Looks up the add-user screen's views under a root view and stores them in the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so it finds the views only once the layout is set. The two-argument form accepts any
 * root. Unbind works once: the binding forgets its target, so a second call throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Adduser_activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null here is how a repeated unbind is
   * detected.
   */
  private Adduser_activity target;

  public Adduser_activity_ViewBinding(Adduser_activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adduser_activity_ViewBinding(Adduser_activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the view is not of the given class. A failure partway leaves the earlier fields
    // assigned, and no binding is returned to unbind them.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edt_role = Utils.findRequiredViewAsType(source, R.id.edt_role, "field 'edt_role'", TextView.class);
    target.edt_route = Utils.findRequiredViewAsType(source, R.id.edt_route, "field 'edt_route'", TextView.class);
    target.edit_oldpassword = Utils.findRequiredViewAsType(source, R.id.edit_oldpassword, "field 'edit_oldpassword'", EditText.class);
    target.edit_confrm_password = Utils.findRequiredViewAsType(source, R.id.edit_confrm_password, "field 'edit_confrm_password'", EditText.class);
    target.txr_changepass = Utils.findRequiredViewAsType(source, R.id.txr_changepass, "field 'txr_changepass'", TextView.class);
    // These four are kept as plain View, so the lookup only checks that the id exists and does no
    // cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.viewrole = Utils.findRequiredView(source, R.id.viewrole, "field 'viewrole'");
    target.view_route = Utils.findRequiredView(source, R.id.view_route, "field 'view_route'");
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    Adduser_activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to these views.
    target.toolbar_title = null;
    target.img_back = null;
    target.rrprogress = null;
    target.edit_username = null;
    target.edit_password = null;
    target.edit_name = null;
    target.edt_role = null;
    target.edt_route = null;
    target.edit_oldpassword = null;
    target.edit_confrm_password = null;
    target.txr_changepass = null;
    target.view1 = null;
    target.view2 = null;
    target.viewrole = null;
    target.view_route = null;
    target.next_btn = null;
  }
}
