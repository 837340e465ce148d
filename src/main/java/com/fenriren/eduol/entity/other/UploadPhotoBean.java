/*
 * Holds one bigImageUrl string, exposed by a getter only.
 */
package com.fenriren.eduol.entity.other;

public class UploadPhotoBean {
    private String bigImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
