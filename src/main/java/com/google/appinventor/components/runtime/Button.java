/*
 * Wraps an Android button that raises Click when tapped, with setters for colour, text and font
 * style. The bold and italic fields remember both style flags, because each font call sets the
 * whole typeface style at once.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.View;

/**
 * A push button; a click raises Click.
 */
public class Button extends AndroidViewComponent {
  private final android.widget.Button view;
  private boolean bold;
  private boolean italic;

  public Button(ComponentContainer container) {
    super(container);
    view = new android.widget.Button(container.$context());
    view.setOnClickListener(v -> Click());
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /** Raised when the button is clicked. */
  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }

  /** Sets the background colour, an ARGB int. */
  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    this.bold = bold;
    // The style is built from both flags, so setting one flag keeps the other. For example, bold
    // and italic together give BOLD | ITALIC, which is 1 | 2 = 3, the bold-italic style.
    view.setTypeface(null, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
  }

  public void FontItalic(boolean italic) {
    this.italic = italic;
    // Stores the italic flag first, then reapplies both flags through FontBold using the bold
    // value already held.
    FontBold(bold);
  }

  public void Text(String text) {
    view.setText(text);
  }
}
