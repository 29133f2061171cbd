package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.EditText;

/**
 * A box the user types text into.
 */
public class TextBox extends AndroidViewComponent {
  private final EditText view;

  public TextBox(ComponentContainer container) {
    super(container);
    view = new EditText(container.$context());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /** The text typed so far. */
  public String Text() {
    return view.getText().toString();
  }
}
