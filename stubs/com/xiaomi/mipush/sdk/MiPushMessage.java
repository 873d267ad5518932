// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage (not served by any
// registry): a pass-through push message, with the sender's key-value extras. The app only hands it
// on.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {
    public Map<String, String> extra;
}
