/*
 * Switches the status bar icons between dark and light through one strategy picked once when the
 * class loads. The choice depends on build properties, the build display string and the API level,
 * and falls through from vendor-specific reflection to standard system UI flags to a strategy that
 * does nothing. Strategies that use reflection swallow every exception, so on a device lacking the
 * looked-up class, method or field a call has no effect. Callers use only the static
 * setDarkStatusIcons, which delegates to the chosen strategy.
 */
package com.google.appinventor.components.runtime;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

public class StatusBarDarkMode {
    /**
     * Set once in the static initialiser and never changed, so the strategy is fixed for the life
     * of the process.
     */
    private static DarkModeStrategy strategy;

    interface DarkModeStrategy {
        void setDarkStatusIcons(Window window, boolean dark);
    }

    static class MiuiStrategy implements DarkModeStrategy {
        MiuiStrategy() {
        }

        /**
         * Reads the system build.prop file and returns true when any of three specific property
         * keys is present; a missing or unreadable file gives false.
         */
        static boolean isMiui() {
            boolean isMiui = false;
            FileInputStream is = null;
            try {
                is = new FileInputStream(new java.io.File(Environment.getRootDirectory(), "build.prop"));
                Properties props = new Properties();
                props.load(is);
                // Only the presence of a key counts; its value is not checked.
                if (props.getProperty("ro.miui.ui.version.code") != null || props.getProperty("ro.miui.ui.version.name") != null || props.getProperty("ro.miui.internal.storage") != null) {
                    isMiui = true;
                }
            } catch (IOException e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            return isMiui;
        }

        @Override
        public void setDarkStatusIcons(Window window, boolean dark) {
            // Every lookup below goes through reflection; if the class, field or method is absent,
            // the exception is swallowed and nothing changes.
            Class<?> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // setExtraFlags gets the flag itself, or 0 when not dark, as its first argument
                // and always the flag as its second.
                clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(window, new Object[]{Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
            } catch (Exception e) {
            }
        }
    }

    static class FlymeStrategy implements DarkModeStrategy {
        private FlymeStrategy() {
        }

        /**
         * Detection rests only on the prefix of Build.DISPLAY; no property file is read.
         */
        static boolean isFlyme() {
            return Build.DISPLAY.startsWith("Flyme");
        }

        @Override
        public void setDarkStatusIcons(Window window, boolean dark) {
            try {
                Class<?> clazz = Class.forName("com.meizu.flyme.reflect.StatusBarProxy");
                // The static proxy method is called first; if it is missing, the exception skips
                // the direct flag update below as well.
                clazz.getMethod("setStatusBarDarkIcon", new Class[]{Window.class, Boolean.TYPE}).invoke(clazz, new Object[]{window, Boolean.valueOf(dark)});
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                WindowManager.LayoutParams params = window.getAttributes();
                // Sets or clears only the dark-icon bit, so the other vendor flags stay as they are.
                meizuFlags.setInt(params, dark ? meizuFlags.getInt(params) | darkFlag.getInt(null) : meizuFlags.getInt(params) & ~darkFlag.getInt(null));
                window.setAttributes(params);
                // Access to both fields is restored after the write, but only when no step above
                // threw.
                darkFlag.setAccessible(false);
                meizuFlags.setAccessible(false);
            } catch (Exception e) {
            }
        }
    }

    static class SystemUiStrategy implements DarkModeStrategy {
        /**
         * Applies only on API 23 and later, where the light-status-bar flag exists; the static
         * initialiser only creates this strategy on that range, directly or through
         * ModernStrategy.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void setDarkStatusIcons(Window window, boolean dark) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                // Sets or clears only the light-status-bar flag, so every other visibility flag is
                // kept.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    static {
        // Order matters: the build.prop check runs first at every API level, so Flyme detection is
        // reached only below API 23 on devices where that check is false.
        if (MiuiStrategy.isMiui()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                strategy = new ModernStrategy();
            } else {
                strategy = new MiuiStrategy();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strategy = new SystemUiStrategy();
        } else if (FlymeStrategy.isFlyme()) {
            strategy = new FlymeStrategy();
        } else {
            strategy = new NoOpStrategy();
        }
    }

    /**
     * Delegates to the strategy fixed at class load; the window must already have a decor view,
     * which SystemUiStrategy reads.
     */
    public static void setDarkStatusIcons(Window window, boolean dark) {
        strategy.setDarkStatusIcons(window, dark);
    }
}
