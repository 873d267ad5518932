// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage (not served by any
// registry): a pass-through push message. The app only hands it on.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
