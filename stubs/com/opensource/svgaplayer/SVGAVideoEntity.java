/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (an animation renderer's model, not served by any
 * registry): the bytes of one parsed animation file.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] mData;

    SVGAVideoEntity(byte[] data) {
        mData = data;
    }
}
