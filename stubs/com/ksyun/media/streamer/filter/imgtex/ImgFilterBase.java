/*
 * Stand-in for the KSY streamer SDK's filter base (a renderer, not served by any registry): the
 * error listener type.
 */
package com.ksyun.media.streamer.filter.imgtex;

public class ImgFilterBase {

    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }
}
