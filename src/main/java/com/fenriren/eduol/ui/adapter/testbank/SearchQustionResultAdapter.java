/*
 * Binds question search results: each row shows the question title rendered from HTML after a
 * leading space string, a label for the question type, and the course, subcourse and chapter names
 * joined with vertical bars.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.testbank.SearchQuestionResultBean;

import java.util.List;

public class SearchQustionResultAdapter extends BaseRecycleAdapter<SearchQuestionResultBean> {


    public SearchQustionResultAdapter(int layoutResId, @Nullable List<SearchQuestionResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchQuestionResultBean item) {
        TextView tvContent = helper.getView(R.id.item_tv_question_content);
        // Concatenating with a String turns the Spanned from Html.fromHtml into plain text, so
        // tags are stripped and no styling survives.
        tvContent.setText(mContext.getString(R.string.string_space) + Html.fromHtml(item.getQuestionLib().getQuestionTitle()));
        helper.setText(R.id.item_tv_question_type, setQuestionType(item.getQuestionLib().getQuestionTypeId()));
        helper.setText(R.id.item_tv_question_info, item.getCourseName() + " | " + item.getSubcourseName() + " | " + item.getChapterName());
    }

    /**
     * 设置题型
     */
    private String setQuestionType(int questionTypeId) {
        String questionType = "单选题";
        // Ids 1 to 5 map to their own labels; any other id keeps the initial value, which is the
        // same label as id 1.
        switch (questionTypeId) {
            case 1:
                questionType = "单选题";
                break;
            case 2:
                questionType = "多选题";
                break;
            case 3:
                questionType = "判断题";
                break;
            case 4:
                questionType = "不定项";
                break;
            case 5:
                questionType = "简答题";
                break;
        }
        return questionType;
    }
}
