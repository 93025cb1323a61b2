package com.quicksdk.notifier;

/** Stand-in for the channel SDK (not rebuilt): the result of logout. */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
