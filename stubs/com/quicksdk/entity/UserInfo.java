package com.quicksdk.entity;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (sign-in, not rebuilt): a signed-in user whose uid and user name
 * are the account, with a fresh random token.
 */
public class UserInfo {
    private final String account;
    private final String token = UUID.randomUUID().toString();

    public UserInfo(String account) {
        this.account = account;
    }

    public String getUID() {
        return account;
    }

    public String getUserName() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
