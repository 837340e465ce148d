/*
 * Serializable holder that groups a user's course list, one paper report and a combined score
 * object, all as public fields with no accessors.
 */
package com.fenriren.eduol.entity.mine;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.testbank.PaperRepot;

import java.io.Serializable;
import java.util.List;

public class BaseMineBean implements Serializable {

    public List<Course> chapters;//我的科目列表
    public PaperRepot paper;//试卷报告
    public UserColligationScore userColligationScore;//综合测试分

}
