/*
 * Plain holder with public fields for a weixin link, a number, content text and a course id.
 */
package com.fenriren.eduol.entity.mine;

public class WXBean {
    public String weixinLink;
    public String weixinNo;
    public String content;
    public Integer courseId;
}
