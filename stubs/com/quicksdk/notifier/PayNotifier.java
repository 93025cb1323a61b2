package com.quicksdk.notifier;

/** Stand-in for the channel SDK (not rebuilt): the result of a payment. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);
}
