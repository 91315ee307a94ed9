/*
 * Binds the single editweight field of the DialogeWeight dialog to its SBEditText, searching the
 * dialog window's decor view by default, and clears the field on unbind. A missing view makes
 * construction fail, and a second unbind throws.
 */
package com.lanvotix.butterfly;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.SBEditText;

public class SOSoptn_3Activity$DialogeWeight_ViewBinding implements Unbinder {
  private SOSoptn_3Activity.DialogeWeight target;

  public SOSoptn_3Activity$DialogeWeight_ViewBinding(SOSoptn_3Activity.DialogeWeight target) {
    this(target, target.getWindow().getDecorView());
  }

  public SOSoptn_3Activity$DialogeWeight_ViewBinding(SOSoptn_3Activity.DialogeWeight target,
      View source) {
    this.target = target;

    target.editweight = Utils.findRequiredViewAsType(source, R.id.editweight, "field 'editweight'", SBEditText.class);
  }

  @Override
  public void unbind() {
    SOSoptn_3Activity.DialogeWeight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editweight = null;
  }
}
