package com.google.appinventor.components.runtime;

/**
 * Told the user's answer to one permission request.
 */
public interface PermissionResultHandler {
  void HandlePermissionResponse(String permission, boolean granted);
}
