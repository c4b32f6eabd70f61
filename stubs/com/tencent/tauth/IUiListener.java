package com.tencent.tauth;

/** Stands in for the QQ connect SDK's IUiListener: hears how a QQ call ended. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
