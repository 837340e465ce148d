package com.fenriren.eduol.widget.channeltagview.listener;

public interface OnPopItemClickListener {
    /** "完成" was tapped. */
    void BackFinish();

    /** The last added channel cannot be removed. */
    void LastItemToast();
}
