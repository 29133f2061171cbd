package com.google.appinventor.components.runtime;

import android.app.Dialog;

/**
 * A dialog over the screen; closing it, by any means, raises OnHidden.
 */
public class LayoutDialog extends AndroidNonvisibleComponent {
  private final Dialog dialog;

  public LayoutDialog(ComponentContainer container) {
    super(container.$form());
    dialog = new Dialog(form);
    dialog.setOnDismissListener(new LayoutDismissListener(this));
  }

  public void Show() {
    dialog.show();
  }

  /** Raised when the dialog is closed. */
  public void OnHidden() {
    EventDispatcher.dispatchEvent(this, "OnHidden");
  }
}
