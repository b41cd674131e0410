/*
 * Stand-in for RongCloud's MessageContent (not served by any registry for this use): the type of
 * a message's content.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
