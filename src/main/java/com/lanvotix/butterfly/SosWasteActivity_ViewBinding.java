/*
 * Attaches the SOS mode screen's widgets to SosWasteActivity fields and later releases them. The
 * constructor finds each required view under a root view and assigns it, and unbind nulls the same
 * fields plus its own target. That makes one binding usable for a single bind and unbind pair, and
 * a second unbind throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SosWasteActivity_ViewBinding implements Unbinder {
  private SosWasteActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * lookups fail.
   */
  public SosWasteActivity_ViewBinding(SosWasteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SosWasteActivity_ViewBinding(SosWasteActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. A missing view or wrong
    // type throws, and the message names the quoted field.
    target.weight_relay = Utils.findRequiredViewAsType(source, R.id.weight_relay, "field 'weight_relay'", RelativeLayout.class);
    target.barcode_relay = Utils.findRequiredViewAsType(source, R.id.barcode_relay, "field 'barcode_relay'", RelativeLayout.class);
    target.barcode_check = Utils.findRequiredViewAsType(source, R.id.barcode_check, "field 'barcode_check'", RadioButton.class);
    target.barcode_checkno = Utils.findRequiredViewAsType(source, R.id.barcode_checkno, "field 'barcode_checkno'", RadioButton.class);
    target.weight_check = Utils.findRequiredViewAsType(source, R.id.weight_check, "field 'weight_check'", RadioButton.class);
    target.weight_checkno = Utils.findRequiredViewAsType(source, R.id.weight_checkno, "field 'weight_checkno'", RadioButton.class);
    // The two groups are what the activity's submit logic reads with getCheckedRadioButtonId. The
    // four radio buttons above are the individual yes/no choices inside them.
    target.radiogroupbarcode = Utils.findRequiredViewAsType(source, R.id.radiogroupbarcode, "field 'radiogroupbarcode'", RadioGroup.class);
    target.radiogroupweight = Utils.findRequiredViewAsType(source, R.id.radiogroupweight, "field 'radiogroupweight'", RadioGroup.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
    // The progress overlay that the activity shows and hides around its permission request.
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is set to null. Calling
    // unbind again finds null and throws IllegalStateException.
    SosWasteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity holds no references to these
    // views afterwards.
    target.weight_relay = null;
    target.barcode_relay = null;
    target.barcode_check = null;
    target.barcode_checkno = null;
    target.weight_check = null;
    target.weight_checkno = null;
    target.radiogroupbarcode = null;
    target.radiogroupweight = null;
    target.btn_submit = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
    target.rrprogress = null;
  }
}
