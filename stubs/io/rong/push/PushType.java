// Stand-in for RongCloud Push's io.rong.push.PushType (not served by any registry): the vendor
// channel a push notification came through.
package io.rong.push;

/**
 * Only two channels; RongCloud's PushType also lists others, such as Huawei and its own channel.
 */
public enum PushType {
    XIAOMI, MEIZU
}
