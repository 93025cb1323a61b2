package com.quicksdk.notifier;

/** Stand-in for the channel SDK (not rebuilt): the answer to the exit dialog. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
