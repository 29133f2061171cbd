/*
 * Colours the status bar and controls whether a window's content extends under it, choosing a
 * method by API level and by two device checks. On API 23 and later, or on API 21 and 22 when
 * isHuawei is false, it uses the window's own status bar colour. Otherwise, from API 19, it makes
 * the bar translucent and draws a coloured placeholder view behind it. Content padding and
 * fitsSystemWindows are adjusted so content either sits below the bar or is drawn under it.
 * isMeizu is computed once at class load and blocks colouring entirely.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class StatusBarHelper {
    /**
     * Decided once in the static block below; true only when Build has no hasSmartBar method and
     * the brand string matches.
     */
    private static boolean isMeizu;

    static {
        isMeizu = false;
        try {
            // If the method exists the catch is skipped and the flag stays false; the brand is
            // checked only when it is missing.
            Build.class.getMethod("hasSmartBar");
        } catch (NoSuchMethodException e) {
            isMeizu |= Build.BRAND.contains("Meizu");
        }
    }

    /**
     * Works on the parent of the content view and changes its second child only, so the parent
     * needs at least two children; it resets that child's padding and top margin to 0.
     */
    public static void clearContentTopMargin(Window window) {
        ViewGroup contentParent = (ViewGroup) window.findViewById(android.R.id.content).getParent();
        if (contentParent != null && contentParent.getChildCount() > 1) {
            View content = contentParent.getChildAt(1);
            if (content != null) {
                content.setPadding(0, 0, 0, 0);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                    content.setLayoutParams(params);
                }
            }
        }
    }

    public static void setStatusBarColor(Window window, @ColorInt int color) {
        boolean condition = true;
        // Nothing is done when the window is full screen, or on Meizu.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
            condition = false;
        }
        // Combined with the fullscreen check, so a single false from either disables colouring.
        condition &= !isMeizu;
        if (condition) {
            // API 21 and 22 take this path only when isHuawei is false; those devices fall to the
            // branch below instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isHuawei())) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View contentView = window.findViewById(android.R.id.content);
                    if (contentView != null) {
                        try {
                            // Clears any foreground drawable on the content view through
                            // reflection; a failure is swallowed and leaves the colour already
                            // set.
                            View.class.getMethod("setForeground", new Class[]{Drawable.class}).invoke(contentView, new Object[]{null});
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pre-Lollipop path: the bar becomes translucent and a view drawn at the top of
                // the decor view supplies the colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // The tag lets repeated calls find and recolour the existing view instead of
                // adding another.
                View statusBarTintView = decorView.findViewWithTag("ghStatusBarView");
                if (statusBarTintView == null) {
                    statusBarTintView = new StatusBarPlaceholderView(window.getContext());
                    statusBarTintView.setTag("ghStatusBarView");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP;
                    statusBarTintView.setLayoutParams(params);
                    decorView.addView(statusBarTintView);
                }
                statusBarTintView.setBackgroundColor(color);
                // Fitting system windows keeps the content below the translucent bar and the
                // placeholder.
                setContentPadding(window, true);
            }
        }
    }

    /**
     * Below API 19 nothing happens; from there, enabling lets content draw under the bar, and
     * disabling pushes it back below.
     */
    public static void setTranslucent(Window window, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (enabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // fitsSystemWindows is set to false so the content is no longer inset and extends
                // under the translucent bar.
                setContentPadding(window, false);
                return;
            }
            // Padding is restored before the translucent flag is cleared.
            setContentPadding(window, true);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * True only when build.prop exists and defines one specific property key; a missing file or a
     * failed load gives false.
     */
    private static boolean isHuawei() {
        java.io.File oldRomFile = new java.io.File(Environment.getRootDirectory(), "build.prop");
        if (oldRomFile.exists()) {
            Properties props = new Properties();
            FileInputStream is = null;
            try {
                is = new FileInputStream(oldRomFile);
                props.load(is);
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            // A failed load leaves props empty, so this returns false.
            return props.containsKey("ro.build.hw_emui_api_level");
        }
        return false;
    }

    private static void setContentPadding(Window window, boolean padding) {
        // Assumes the content view exists and is a ViewGroup; otherwise the cast or the setPadding
        // call throws.
        ViewGroup contentView = (ViewGroup) window.findViewById(android.R.id.content);
        contentView.setPadding(0, 0, 0, 0);
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setPadding(0, 0, 0, 0);
            // Only the first child of the content view gets fitsSystemWindows; its own padding is
            // reset first.
            rootView.setFitsSystemWindows(padding);
        }
    }
}
