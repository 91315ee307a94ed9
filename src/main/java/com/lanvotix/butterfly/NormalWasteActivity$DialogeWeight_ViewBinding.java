/*
 * Binds the weight input of NormalWasteActivity.DialogeWeight by id and releases it on unbind. By
 * default it searches the target window's decor view, so the dialog's content must already be set
 * before binding. After the first unbind the target is nulled, and any further unbind throws.
 */
package com.lanvotix.butterfly;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.SBEditText;

public class NormalWasteActivity$DialogeWeight_ViewBinding implements Unbinder {
  private NormalWasteActivity.DialogeWeight target;

  public NormalWasteActivity$DialogeWeight_ViewBinding(NormalWasteActivity.DialogeWeight target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalWasteActivity$DialogeWeight_ViewBinding(NormalWasteActivity.DialogeWeight target,
      View source) {
    this.target = target;

    // Throws if the view is missing or not an SBEditText; the message names the field.
    target.editweight = Utils.findRequiredViewAsType(source, R.id.editweight, "field 'editweight'", SBEditText.class);
  }

  @Override
  public void unbind() {
    NormalWasteActivity.DialogeWeight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled so the target no longer holds the view.
    target.editweight = null;
  }
}
