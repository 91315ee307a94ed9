/*
 * Connects DialogeWeight's editweight field to its view, which it finds in the dialog window's
 * decor view. unbind clears that field. A second unbind throws IllegalStateException because the
 * target reference is set to null on the first call.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogeWeight_ViewBinding implements Unbinder {
  private DialogeWeight target;

  @UiThread
  public DialogeWeight_ViewBinding(DialogeWeight target) {
    // The window's decor view is the root for the lookup, so the content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogeWeight_ViewBinding(DialogeWeight target, View source) {
    this.target = target;

    target.editweight = Utils.findRequiredViewAsType(source, R.id.editweight, "field 'editweight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogeWeight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editweight = null;
  }
}
