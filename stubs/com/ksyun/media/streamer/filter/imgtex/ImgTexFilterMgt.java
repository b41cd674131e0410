/*
 * Stand-in for the KSY streamer SDK's filter manager (a renderer, not served by any registry): it
 * takes the filter choice and draws nothing, so no filter fails.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class ImgTexFilterMgt {

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
    }

    public void setFilter(KSYStreamer.GLRender render, int filterType) {
    }
}
