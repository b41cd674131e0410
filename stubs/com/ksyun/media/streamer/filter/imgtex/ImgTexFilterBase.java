/*
 * Stand-in for the KSY streamer SDK's texture filter base (a renderer, not served by any
 * registry): the type a filter error names.
 */
package com.ksyun.media.streamer.filter.imgtex;

public class ImgTexFilterBase extends ImgFilterBase {
}
