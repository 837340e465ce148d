/*
 * Shows a course's reviews in a RecyclerView: finishCreateView builds the adapter and calls
 * refresh, which asks the presenter for the comments. The presenter answers through
 * appCommentByCourseIdOrItemsIdSucc or appCommentByCourseIdOrItemsIdFail, and both feed
 * showComments, which swaps the adapter data and toggles the empty text.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseLazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 2 of the course detail: the students' reviews of the course (item), reloaded by refresh()
 * after the user has written one.
 */
public class HomeCourseCommentsFragment extends BaseLazyFragment<TestBankPersenter> implements ITestBankView {
    @BindView(R.id.rv_course_comments)
    RecyclerView rv_course_comments;
    @BindView(R.id.tv_course_comments_empty)
    TextView tv_course_comments_empty;

    private HomeVideoBean citem;
    private Course allCourse;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    /**
     * Called on an existing instance but returns a fresh fragment; the receiver itself is not
     * changed.
     */
    public Fragment newInstance(HomeVideoBean citem, Course allCourse) {
        HomeCourseCommentsFragment fragment = new HomeCourseCommentsFragment();
        fragment.citem = citem;
        fragment.allCourse = allCourse;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps citem and allCourse, which live only in fields and not in
        // arguments, when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_course_comments_fragment;
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.course_comment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.ccommt_uname, item.optString("nickName"));
                helper.setText(R.id.ccommt_context, item.optString("content"));
                helper.setText(R.id.tv_item_rv_course_comment_date, item.optString("recordTime"));
                // optString gives "" and optInt gives 0 for a missing key, so a row never fails on
                // an incomplete comment; only the rating defaults to 5.
                helper.setText(R.id.ccommt_zannum, item.optInt("diggUp") + "");
                ((RatingBar) helper.getView(R.id.rb_item_rv_course_comment)).setRating(item.optInt("score", 5));
            }
        };
        rv_course_comments.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course_comments.setAdapter(adapter);
        refresh();
    }

    /**
     * Reloads the reviews: POST getAppCommentByCourseIdOrItemsIdNewNoLogin with itemsId and
     * courseId; V is the list of reviews.
     */
    public void refresh() {
        // Returns silently before a presenter exists or when the fragment was built without a
        // course item.
        if (mPresenter == null || citem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("itemsId", citem.getId() + "");
        // courseId is only sent when a course is known; otherwise the query goes by the item
        // alone.
        if (allCourse != null) {
            map.put("courseId", allCourse.getId() + "");
        }
        mPresenter.appCommentByCourseIdOrItemsIdNewNoLogin(map);
    }

    @Override
    public void appCommentByCourseIdOrItemsIdSucc(String data) {
        List<JSONObject> comments = new ArrayList<>();
        // Comments are read only when EduolGetUtil.ReJsonStr returns 1; any other value, or null
        // data, shows the empty state.
        if (data != null && EduolGetUtil.ReJsonStr(data) == 1) {
            try {
                JSONArray rows = new JSONObject(data).getJSONArray("V");
                for (int i = 0; i < rows.length(); i++) {
                    comments.add(rows.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showComments(comments);
    }

    @Override
    public void appCommentByCourseIdOrItemsIdFail(String msg, int rsCode) {
        // A failed request clears the list and shows the empty text rather than keeping the old
        // comments.
        showComments(new ArrayList<>());
    }

    private void showComments(List<JSONObject> comments) {
        // Guards against a reply that arrives before the views are created or after they are
        // unbound.
        if (adapter == null || tv_course_comments_empty == null) {
            return;
        }
        adapter.setNewData(comments);
        tv_course_comments_empty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
