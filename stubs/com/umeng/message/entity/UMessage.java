// Stand-in for Umeng push's com.umeng.message.entity.UMessage (see PushAgent): a push, with the
// sender's key-value extras.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
