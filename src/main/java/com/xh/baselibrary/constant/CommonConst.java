/*
 * Holds the base media address that UserContext prefixes onto relative avatar paths.
 */
package com.xh.baselibrary.constant;

public class CommonConst {
    public static final String OSS_URL = "https://media-store.example/";
}
