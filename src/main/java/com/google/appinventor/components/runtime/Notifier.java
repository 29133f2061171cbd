package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows dialogs; a button's choice raises AfterChoosing.
 */
public class Notifier extends AndroidNonvisibleComponent {
  public Notifier(ComponentContainer container) {
    super(container.$form());
  }

  /** Shows a dialog with two buttons, and a third "Cancel" button when cancelable. */
  public void ShowChooseDialog(String message, String title, String button1Text,
      String button2Text, boolean cancelable) {
    AlertDialog.Builder builder = new AlertDialog.Builder(form).setTitle(title).setMessage(message)
        .setCancelable(false)
        .setPositiveButton(button1Text, chooser(button1Text))
        .setNegativeButton(button2Text, chooser(button2Text));
    if (cancelable) {
      builder.setNeutralButton("Cancel", chooser("Cancel"));
    }
    builder.show();
  }

  private DialogInterface.OnClickListener chooser(String choice) {
    return (dialog, which) -> AfterChoosing(choice);
  }

  /** Raised with the text of the button the user chose. */
  public void AfterChoosing(String choice) {
    EventDispatcher.dispatchEvent(this, "AfterChoosing", choice);
  }
}
