/*
 * Public-field holder for a VideoTeach list plus two id strings.
 */
package com.fenriren.eduol.entity.video;

import java.util.List;

public class VideoListBean {
    public String videoTeachIds;
    public String videoTeachIdsOfTeaching;
    public List<VideoTeach> videoTeachs;
}
