// Stand-in for UMeng share's shared media base (UMWeb, UMVideo, UMImage): title, thumb, text.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
