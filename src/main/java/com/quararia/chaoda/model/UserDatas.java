/*
 * Token, username and password live in static fields, so every instance reads and writes the same
 * shared values.
 */
package com.quararia.chaoda.model;

public class UserDatas {
    public static String token;
    public static String username;
    public static String password;


    /**
     * Adds the "swz_" prefix to the stored token; when no token is set, string concatenation
     * yields "swz_null".
     */
    public String getToken() {
        return "swz_" + token;
    }

    public String getOriginalToken() {
        return token;
    }

    public void setToken(String token) {
        UserDatas.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        UserDatas.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        UserDatas.password = password;
    }
}
