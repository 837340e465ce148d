/*
 * Teaching video session with id, title, room id, a bTime string and an int state; it has getters
 * only, and the bTime getter is named getbTime to match the field.
 */
package com.fenriren.eduol.entity.video;

public class VideoTeach {
    private Integer id;
    private String title;
    private String roomId;
    private String bTime;
    private int state;

    public int getState() {
        return state;
    }

    public String getbTime() {
        return bTime;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomId() {
        return roomId;
    }
}
