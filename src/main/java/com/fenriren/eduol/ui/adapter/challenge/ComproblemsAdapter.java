/*
 * Binds each common-question item to a title row in a RecyclerView. Tapping the title opens
 * AgreementWebViewAct with a page address built from the question id, and passes the title for
 * display.
 */
package com.fenriren.eduol.ui.adapter.challenge;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.testbank.AppQuestion;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;

import java.util.List;

public class ComproblemsAdapter extends BaseRecycleAdapter<AppQuestion> {

    public ComproblemsAdapter(int layoutId, @Nullable List<AppQuestion> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppQuestion item) {
        TextView textView = holder.getView(R.id.comproblens_item_context);
        textView.setText(item.getTitle());
        // A new listener is attached on every bind, so a recycled row always opens the item it
        // currently shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://static.example/app/appQuestion_" + item.getId() + ".html")
                        .putExtra("problemTitle", item.getTitle()));
            }
        });
    }

}
