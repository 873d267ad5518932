// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): a notification from the camera.
package com.jieli.lib.dv.control.json.bean;

import java.util.HashMap;
import java.util.Map;

/** A topic the camera sends, its error type (0 = ok) and its parameters. */
public class NotifyInfo {
    private String topic;
    private int errorType;
    private Map<String, String> params;

    public NotifyInfo(String topic, int errorType, Map<String, String> params) {
        this.topic = topic;
        this.errorType = errorType;
        this.params = params == null ? new HashMap<>() : params;
    }

    public String getTopic() { return topic; }
    public int getErrorType() { return errorType; }
    public Map<String, String> getParams() { return params; }

    @Override
    public String toString() {
        return "NotifyInfo{topic=" + topic + ", errorType=" + errorType + ", params=" + params + "}";
    }
}
