/*
 * Binds the admin history screen's five views from a root view into the activity's fields, and
 * nulls them on unbind. They include the printer icon and the share text. Every lookup is
 * required, so a layout without one of these ids makes the constructor throw.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdminHistory_ViewBinding implements Unbinder {
  private AdminHistory target;

  public AdminHistory_ViewBinding(AdminHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminHistory_ViewBinding(AdminHistory target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.imgprinter = Utils.findRequiredViewAsType(source, R.id.imgprinter, "field 'imgprinter'", ImageView.class);
    target.textshare = Utils.findRequiredViewAsType(source, R.id.textshare, "field 'textshare'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdminHistory target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.img_back = null;
    target.imgprinter = null;
    target.textshare = null;
    target.next_btn = null;
  }
}
