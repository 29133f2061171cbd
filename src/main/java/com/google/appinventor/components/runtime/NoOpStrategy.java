/*
 * Fallback strategy that ignores every request; chosen when no other strategy matches.
 */
package com.google.appinventor.components.runtime;

import android.view.Window;

final class NoOpStrategy implements StatusBarDarkMode.DarkModeStrategy {
    @Override
    public void setDarkStatusIcons(Window window, boolean dark) {
    }
}
