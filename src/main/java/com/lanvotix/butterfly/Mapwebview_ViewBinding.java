/*
 * Binds Mapwebview's progress overlay by id and clears it on unbind. The one-argument constructor
 * searches the activity's decor view. unbind works once: a second call throws
 * IllegalStateException because the target is nulled first.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Mapwebview_ViewBinding implements Unbinder {
  private Mapwebview target;

  public Mapwebview_ViewBinding(Mapwebview target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mapwebview_ViewBinding(Mapwebview target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RelativeLayout.
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Mapwebview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrprogress = null;
  }
}
