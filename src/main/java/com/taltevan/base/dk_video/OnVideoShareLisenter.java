package com.taltevan.base.dk_video;

/** Called when the share button of HaoOuBaVideoController is tapped. */
public interface OnVideoShareLisenter {
    void onShare();
}
