/*
 * A single comment: id, record time, avatar URL, nick name, text, a like count, a like flag and a
 * float score.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

public class ShopCommentInfo {
    private int id;
    /**
     * Time value held as a long.
     */
    private long recordTime;
    private String wxImgUrl;
    private String nickName;
    private String content;
    private int diggUp;
    private int isLike;
    private float score;

    public int getId() {
        return id;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public int getDiggUp() {
        return diggUp;
    }

    /**
     * Only the like count and the like flag have setters, so a caller can update a shown comment
     * in place without reloading it.
     */
    public void setDiggUp(int diggUp) {
        this.diggUp = diggUp;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public float getScore() {
        return score;
    }
}
