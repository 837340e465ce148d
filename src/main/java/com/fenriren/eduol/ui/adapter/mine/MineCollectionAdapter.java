/*
 * Reuses MineWrongAdapter's rows, tap handling and result handling and changes only the request.
 * The loaded list goes to the same subscriber, and litype 2 becomes both the review screen's mode
 * and its request code.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.http.CommonSubscriber;

import java.util.List;

/**
 * Chapters with collected questions. A tap loads the chapter's collection and opens its review
 * (MineCollectionOrRecordAct, Litype 2).
 */
public class MineCollectionAdapter extends MineWrongAdapter {
    public MineCollectionAdapter(int layoutResId, List<Course> data, int subCourseId, Activity act) {
        super(layoutResId, data, subCourseId, act);
        // Set after super, because the base constructor starts it at 1.
        litype = 2;
    }

    @Override
    protected void load(Course chapter, CommonSubscriber<List<WrongOrColltion>> subscriber) {
        // Passes the base subscriber unchanged, so an empty list or a failure shows the same
        // toasts as for wrong questions. Unlike the base load, this request is not gated on a
        // network check.
        EduolGetUtil.GetCollectionList(act, EduolGetUtil.getCourseIdForApplication(), subCourseId, chapter.getId(), null, subscriber);
    }
}
