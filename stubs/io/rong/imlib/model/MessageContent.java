// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (not served by any registry):
// the base of message bodies.
package io.rong.imlib.model;

/**
 * Empty here; RongCloud's MessageContent is Parcelable and makes subclasses implement encode().
 */
public abstract class MessageContent {
}
