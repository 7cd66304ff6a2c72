// Stand-in for the Tencent QQ SDK (not served): the listener interface the app implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
