package com.google.appinventor.components.runtime;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps X5's set-up off Tencent's servers, which tests may not reach: the core stays
 * uninitialised, as it does offline.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {
  static Context initContext;

  @Implementation
  protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
    initContext = context;
  }
}
