// Stand-in for UMeng share's UMVideo: a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
    }
}
