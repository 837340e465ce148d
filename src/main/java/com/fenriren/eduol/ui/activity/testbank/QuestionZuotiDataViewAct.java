/*
 * Shows the shared reading material of a question, taken from the "QuestionLib" extra, as rich
 * text. Tapping an image opens that single image in a dialog, and the close button ends the
 * screen.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.ui.dialog.ImageDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.ArrayList;
import java.util.List;

public class QuestionZuotiDataViewAct extends BaseActivity{
    @BindView(R.id.data_close)
    TextView data_close;
    @BindView(R.id.data_txt)
    XRichText data_txt;
    private QuestionLib dataanwer;
    private Context context;
    @Override
    protected int getResViewId() {
        return R.layout.reading_material_activity;
    }
    /**
     * The screen has no presenter; it only displays data from the intent.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dataanwer = (QuestionLib) getIntent().getSerializableExtra("QuestionLib");
        context = this;
        // Without a question, its situation data or its content the text stays empty.
        if (dataanwer != null && dataanwer.getSituationData() != null
                && dataanwer.getSituationData().getContent() != null) {
            // Concatenating with an empty string turns the content into a String. The callback
            // must be set before text so image and link handling apply to this content.
            data_txt.callback(textCallback).text(""+dataanwer.getSituationData().getContent());
            data_txt.setClickable(true);
        }
    }

    @OnClick(R.id.data_close)
    void Clicked(View v) {
        if (v.getId() == R.id.data_close) {
            finish();
        }
    }
    /**
     * For an image tap, only the tapped image is passed to the dialog, which drops down under the
     * text view. Returning false from onLinkClick leaves link handling to XRichText, and onFix
     * centres every image.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> targetspath = new ArrayList<>();
            targetspath.add(urlList.get(position));
            new ImageDialog(QuestionZuotiDataViewAct.this,targetspath).showAsDropDown(data_txt);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.CENTER);
        }
    };
}
