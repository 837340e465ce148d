/*
 * Serializable trio of content, url and imgUrl strings, readable through getters and never
 * assigned in this class.
 */
package com.fenriren.eduol.entity.other;

import java.io.Serializable;

public class JPush implements Serializable {
    private String content;
    private String url;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
