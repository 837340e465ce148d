package com.fenriren.eduol.entity.video;

public class VideoTeach {
    private String bTime;
    private int state;

    public int getState() {
        return state;
    }

    public String getbTime() {
        return bTime;
    }
}
