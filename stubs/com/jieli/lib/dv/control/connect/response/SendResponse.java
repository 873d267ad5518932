// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): the result of sending a command.
package com.jieli.lib.dv.control.connect.response;

/** The result of sending a command: 1 = sent. */
public interface SendResponse {
    void onResponse(Integer code);
}
