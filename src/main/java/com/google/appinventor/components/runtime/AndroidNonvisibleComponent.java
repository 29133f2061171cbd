package com.google.appinventor.components.runtime;

/**
 * A component with no view of its own.
 */
public abstract class AndroidNonvisibleComponent implements Component {
  protected Form form;

  protected AndroidNonvisibleComponent(Form form) {
    this.form = form;
  }
}
