package com.google.appinventor.components.runtime.errors;

/**
 * An error raised by the blocks, shown with its type as the alert's title.
 */
public class YailRuntimeError extends RuntimeException {
  private final String errorType;

  public YailRuntimeError(String message, String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
