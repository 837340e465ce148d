// Stand-in for UMeng share's UMWeb: a link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
