// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): error code texts.
package com.jieli.lib.dv.control.utils;

/** Texts of the camera's error types. */
public class Code {
    public static String getCodeDescription(int code) {
        switch (code) {
            case 0: return "ok";
            case 1: return "failed";
            case 2: return "no card";
            case 3: return "busy";
            case 15: return "no rear camera";
            default: return "error " + code;
        }
    }
}
