package com.google.appinventor.components.runtime;

/**
 * The type every component of a screen shares, the screen itself included.
 */
public interface Component {
}
