// Stand-in for Tencent's QQ SDK: com.tencent.tauth.IUiListener, told how a sign-in, share or look-up ended.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();
}
