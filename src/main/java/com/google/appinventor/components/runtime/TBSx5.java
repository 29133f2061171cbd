/*
 * Reports whether the Tencent x5 web engine classes are present and holds an on/off switch for
 * using them. isUsable requires both presence and the switch.
 */
package com.google.appinventor.components.runtime;

import com.tencent.smtt.sdk.QbSdk;

public class TBSx5 extends AndroidNonvisibleComponent implements Component {
  private static boolean supported = false;
  /**
   * Static, so one switch is shared by every instance.
   */
  private static boolean enabled = true;

  static {
    // supported is decided once, when the class loads, and becomes true only if the x5 WebView
    // class can be found.
    try {
      Class.forName("com.tencent.smtt.sdk.WebView");
      supported = true;
    } catch (Exception ignored) {
    }
  }

  public TBSx5(final ComponentContainer container) {
    super(container.$form());
  }

  /**
   * 是否有效
   */
  static boolean isUsable() {
    return supported && enabled;
  }

  public static boolean loaded() {
    return supported && QbSdk.isTbsCoreInited();
  }

  /**
   * 是否支持腾讯x5内核
   */
  public static boolean support() {
    return supported;
  }

  /**
   * 设置是否启用
   */
  public void EnableX5(boolean mode) {
    enabled = mode;
  }

  /**
   * 是否启用
   */
  public boolean EnableX5() {
    return enabled;
  }
}
