package com.fenriren.eduol.util;

import com.fenriren.eduol.entity.video.VideoDown;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;

/**
 * Where a video was left off, in milliseconds.
 */
public class StudyUtils {
    private static StudyUtils instance;

    public static StudyUtils getInstance() {
        if (instance == null) {
            instance = new StudyUtils();
        }
        return instance;
    }

    /**
     * The position of the account's latest watch record of this video in this subject, else the
     * position kept for the video on stop; 0 when nothing is stored or the video was watched to
     * its end.
     */
    public int getVideoLearningTime(Integer videoId, int itemId) {
        if (videoId == null || videoId <= 0) {
            return 0;
        }
        ReadVideoRecord record = new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), videoId, itemId);
        if (record != null) {
            Integer position = record.getReadAllTime();
            Integer all = record.getAllTime();
            if (position != null) {
                return all != null && all > 0 && position >= all - 1000 ? 0 : position;
            }
        }
        VideoDown down = LocalDataUtils.getInstance().getVideodown(videoId);
        return down != null ? down.getPlaytime() : 0;
    }
}
