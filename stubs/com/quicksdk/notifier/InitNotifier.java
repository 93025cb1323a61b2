package com.quicksdk.notifier;

/** Stand-in for the channel SDK (not rebuilt): the result of init. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
