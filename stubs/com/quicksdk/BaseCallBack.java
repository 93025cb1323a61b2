package com.quicksdk;

/** Stand-in for the channel SDK (sign-in and payment, not rebuilt): a result callback. */
public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
