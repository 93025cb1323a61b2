/*
 * A one-method interface, so callers such as StartGame and StoreAndUpdateTest can pass a lambda.
 */
package com.melrovik.revivedwitch.lib;

/**
 * Receives the result of an asynchronous SDK call, such as MainActivity.AppUpdate, as a string.
 */
public interface ISDKCallBack {
    void onResult(String result);
}
