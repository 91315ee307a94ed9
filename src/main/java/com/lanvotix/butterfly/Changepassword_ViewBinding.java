/*
 * Binds the change-password screen's views into the activity and releases them on unbind. These
 * include the three password fields, the change button and the progress layout. The one-argument
 * form searches the window's decor view, so it must be built after the activity's layout is set.
 * Otherwise the first required lookup throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Changepassword_ViewBinding implements Unbinder {
  private Changepassword target;

  public Changepassword_ViewBinding(Changepassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public Changepassword_ViewBinding(Changepassword target, View source) {
    this.target = target;

    // @OnClick on Changepassword.OnClick is not wired here; the layout calls it via android:onClick.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // A typed lookup fails with IllegalStateException when the view with this id is not a Button.
    // The lookups below fail the same way for their own named class.
    target.btn_change = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btn_change'", Button.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_newpassword = Utils.findRequiredViewAsType(source, R.id.edit_newpassword, "field 'edit_newpassword'", EditText.class);
    target.edit_confirmpassword = Utils.findRequiredViewAsType(source, R.id.edit_confirmpassword, "field 'edit_confirmpassword'", EditText.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Changepassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgetting the target first makes unbind work only once: any later call hits the null check.
    this.target = null;

    target.img_back = null;
    target.btn_change = null;
    target.edit_password = null;
    target.edit_newpassword = null;
    target.edit_confirmpassword = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.rrprogress = null;
  }
}
