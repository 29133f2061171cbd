package com.google.appinventor.components.runtime;

/**
 * Declares an empty package-private class with no members.
 */
class EmptyHolder {
}
