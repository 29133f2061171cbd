/*
 * Strategy chosen on API 23 and later when MiuiStrategy.isMiui is true, so the request is applied
 * both through system UI flags and through MiuiStrategy.
 */
package com.google.appinventor.components.runtime;

import android.view.Window;

final class ModernStrategy extends StatusBarDarkMode.SystemUiStrategy {
    private final StatusBarDarkMode.DarkModeStrategy miuiStrategy = new StatusBarDarkMode.MiuiStrategy();

    ModernStrategy() {
    }

    @Override
    public void setDarkStatusIcons(Window window, boolean dark) {
        // The parent sets the standard light-status-bar flag first; the reflective vendor flag is
        // then applied as well.
        super.setDarkStatusIcons(window, dark);
        this.miuiStrategy.setDarkStatusIcons(window, dark);
    }
}
