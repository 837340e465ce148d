/*
 * Recycler adapter over strings whose convert binds nothing, so every row shows the layout passed
 * to the constructor exactly as inflated.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.base.BaseRecycleAdapter;

import java.util.List;

public class TestBankChildAdpater extends BaseRecycleAdapter<String> {


    public TestBankChildAdpater(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
