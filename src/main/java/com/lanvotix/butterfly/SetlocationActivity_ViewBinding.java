/*
 * Attaches the location-setup screen's widgets to fields of SetlocationActivity and later releases
 * them. A binding takes the activity, finds each required view under a root view, and stores it in
 * the matching field. unbind then nulls those same fields and the binding's own target, so each
 * binding can be unbound only once.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.NDSpinner;

public class SetlocationActivity_ViewBinding implements Unbinder {
  private SetlocationActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every lookup below fails.
   */
  public SetlocationActivity_ViewBinding(SetlocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetlocationActivity_ViewBinding(SetlocationActivity target, View source) {
    this.target = target;

    // Each lookup resolves the id inside source and casts the view to the given class. A missing
    // id or a wrong type throws, and the quoted field name is what that error reports. Four of the
    // pickers are the project's NDSpinner type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.btn_fixloc = Utils.findRequiredViewAsType(source, R.id.btn_fixloc, "field 'btn_fixloc'", Button.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.edit_hcfbox = Utils.findRequiredViewAsType(source, R.id.edit_hcfbox, "field 'edit_hcfbox'", EditText.class);
    target.edit_qr = Utils.findRequiredViewAsType(source, R.id.edit_qr, "field 'edit_qr'", Button.class);
    target.edt_route = Utils.findRequiredViewAsType(source, R.id.edt_route, "field 'edt_route'", NDSpinner.class);
    target.text_district = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'text_district'", TextView.class);
    target.text_town = Utils.findRequiredViewAsType(source, R.id.text_town, "field 'text_town'", TextView.class);
    target.text_hcf = Utils.findRequiredViewAsType(source, R.id.text_hcf, "field 'text_hcf'", TextView.class);
    target.edt_hcf = Utils.findRequiredViewAsType(source, R.id.edt_hcf, "field 'edt_hcf'", NDSpinner.class);
    target.text_route = Utils.findRequiredViewAsType(source, R.id.text_route, "field 'text_route'", TextView.class);
    target.edt_district = Utils.findRequiredViewAsType(source, R.id.edt_district, "field 'edt_district'", NDSpinner.class);
    target.edt_town = Utils.findRequiredViewAsType(source, R.id.edt_town, "field 'edt_town'", NDSpinner.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the widget fields below can still be
    // nulled through it. A second call finds the field already null and throws.
    SetlocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.img_back = null;
    target.btn_fixloc = null;
    target.next_btn = null;
    target.edit_hcfbox = null;
    target.edit_qr = null;
    target.edt_route = null;
    target.text_district = null;
    target.text_town = null;
    target.text_hcf = null;
    target.edt_hcf = null;
    target.text_route = null;
    target.edt_district = null;
    target.edt_town = null;
  }
}
