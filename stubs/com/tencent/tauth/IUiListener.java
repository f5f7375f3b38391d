// Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth), an outside sign-in and share
// service that no registry serves: receives the outcome of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
