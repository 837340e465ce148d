/*
 * A posted topic or reply with its id, author User, title, content, and record time and user
 * address as strings; askUserReplyList holds further Topic objects, so replies reuse this type and
 * can nest into a tree.
 */
package com.fenriren.eduol.entity.testbank;

import com.fenriren.eduol.entity.User;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {
    private Integer id;
    private User user;
    private String title;
    private String content;
    private String recordTime;
    private String userAddr;
    private List<Topic> askUserReplyList;

    public Integer getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public List<Topic> getAskUserReplyList() {
        return askUserReplyList;
    }
}
