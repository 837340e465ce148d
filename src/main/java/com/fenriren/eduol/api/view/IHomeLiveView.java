/*
 * Callbacks that a home live-course screen receives when video and course requests finish. Every
 * method is an empty default, so an implementer overrides only the results it handles. Each
 * request has a success method carrying parsed data and a failure method carrying a message and
 * result code.
 */
package com.fenriren.eduol.api.view;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.video.VideoListBean;
import com.taltevan.base.common.IBaseView;

import java.util.List;

public interface IHomeLiveView extends IBaseView {
    default void videoTeachListSuc(VideoListBean data) {
    }

    default void videoTeachListFail(String msg, int rsCode) {
    }

    default void videoByCourseSucc(List<Course> items) {
    }

    default void videoByCourseFail(String msg, int rsCode) {
    }

    /**
     * The "zk" variant delivers CourseSetList items, while the similarly named callback below
     * delivers Course items, so an override must match the variant the request reports to.
     */
    default void getVideoInfoBySubcourseIdNoLoginzkSucc(List<CourseSetList> items) {
    }

    default void getVideoInfoBySubcourseIdNoLoginzkFail(String msg, int rsCode) {
    }

    default void getVideoInfoBySubcourseIdNoLoginSucc(List<Course> items) {
    }

    default void getVideoInfoBySubcourseIdNoLoginFail(String msg, int rsCode) {
    }
}
