package com.google.appinventor.components.runtime;

/**
 * Holds the component whose authorization is done, for IsAuthorizedTask.
 */
class AuthorizationHolder {
  final FusiontablesControl component;

  AuthorizationHolder(FusiontablesControl component) {
    this.component = component;
  }
}
