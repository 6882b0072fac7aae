package com.dalrera.quyin.ui.listener;

/**
 * The output size arrives as floats, but the padding is passed as an int.
 */
public interface OnClipFrameReadyListener {
    /**
     * called when the inition of the clip frame view is done.
     *
     * @param outputX this is output width
     * @param outputY this is output height
     * @param clipFramPadding padding distance between view frame and clip rect
     */
    void onReady(float outputX, float outputY, int clipFramPadding);
}
