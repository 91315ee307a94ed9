/*
 * Binds the views of an Aftersubmit screen to its fields by id and later clears them. The
 * one-argument constructor looks views up under the window's decor view, while the two-argument
 * one searches any given root. Each lookup fails if the id is missing or the view has another
 * type. unbind sets every field and the stored target to null.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Aftersubmit_ViewBinding implements Unbinder {
  private Aftersubmit target;

  public Aftersubmit_ViewBinding(Aftersubmit target) {
    // Searches the whole window, so the screen's content must already be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  public Aftersubmit_ViewBinding(Aftersubmit target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or of the
    // wrong class.
    target.printlayout = Utils.findRequiredViewAsType(source, R.id.printlayout, "field 'printlayout'", LinearLayout.class);
    target.maillayout = Utils.findRequiredViewAsType(source, R.id.maillayout, "field 'maillayout'", LinearLayout.class);
    target.checkbox_print = Utils.findRequiredViewAsType(source, R.id.checkbox_print, "field 'checkbox_print'", CheckBox.class);
    target.checkboxmail = Utils.findRequiredViewAsType(source, R.id.checkboxmail, "field 'checkboxmail'", CheckBox.class);
    target.btn_reprint = Utils.findRequiredViewAsType(source, R.id.btn_reprint, "field 'btn_reprint'", Button.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.skip_txt = Utils.findRequiredViewAsType(source, R.id.skip_txt, "field 'skip_txt'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    Aftersubmit target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the screen holds no view references after unbinding.
    target.printlayout = null;
    target.maillayout = null;
    target.checkbox_print = null;
    target.checkboxmail = null;
    target.btn_reprint = null;
    target.btn_login = null;
    target.skip_txt = null;
    target.toolbar_title = null;
    target.rrprogress = null;
    target.img_back = null;
    target.next_btn = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
