/*
 * Implements the question-search entry screen. It shows past keywords from shared preferences and
 * hot words fetched through the presenter as two tag clouds. A typed, tapped or chosen keyword
 * launches SearchQuestionResultAct, after which this screen finishes. Search history lives in
 * preferences under "search_history" as one string of keywords, each followed by a comma: goSearch
 * appends to it, initHistoryFlowLayout splits it, and the clear dialog resets it. Hot words arrive
 * later in getHotSearchWordNoLoginSucc, which builds the second cloud and keeps the list for its
 * click handler.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.LikeSearchBean;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchQuestionAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tl_history_search)
    TagFlowLayout tlHistorySearch;
    @BindView(R.id.tl_like_search)
    TagFlowLayout tlLikeSearch;
    /**
     * Hot-word list behind tlLikeSearch; the tag click handler looks the word up here by tag
     * position, so it must be the same list given to that adapter.
     */
    private List<LikeSearchBean> mLikeSearchBeans;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // History is built from preferences right away, while getData only starts the hot-word
        // request; its result comes back later through the view callbacks.
        initHistoryFlowLayout();
        getData();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or a hardware Enter key-down all start a search; the ACTION_DOWN
                // check means only the press of Enter counts, not its release.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        goSearch();
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    private void initHistoryFlowLayout() {
        String search_history = SPUtils.getInstance().getString("search_history");
        if (StringUtils.isEmpty(search_history)) {
            return;
        }
        // split drops trailing empty strings, so a stored "a,b," yields exactly the two tags a and
        // b.
        final String[] mVals = search_history.split(",");
        tlHistorySearch.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                // With attachToRoot false the parent only supplies layout params; the adapter
                // returns the view for the flow layout to add itself.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_history_search_item, tlHistorySearch, false);
                textView.setText(item);
                return textView;
            }
        });
        tlHistorySearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag opens the results directly with its stored keyword instead of
                // going through goSearch, so the history string is not appended again.
                startActivity(new Intent(mContext, SearchQuestionResultAct.class).putExtra("keyWord", mVals[position]));
                finish();
                return true;
            }
        });
    }

    private void getData() {
        mPresenter.getHotSearchWordNoLogin();
    }

    @Override
    public void getHotSearchWordNoLoginSucc(List<LikeSearchBean> likeSearchBeans) {
        // A null or empty list leaves the hot-word cloud without an adapter.
        if (likeSearchBeans != null && likeSearchBeans.size() > 0) {
            initLikeFlowLayout(likeSearchBeans);
        }
    }

    @Override
    public void getHotSearchWordNoLoginFail(String msg, int code) {
        // Any failure code other than 2000 shows a toast; code 2000 fails without one.
        if (code != 2000) {
            showToast("获取猜你想搜数据失败");
        }
    }

    private void initLikeFlowLayout(List<LikeSearchBean> likeSearchBeans) {
        this.mLikeSearchBeans = likeSearchBeans;
        if (StringUtils.isListEmpty(likeSearchBeans)) {
            return;
        }
        tlLikeSearch.setAdapter(new TagAdapter<LikeSearchBean>(likeSearchBeans) {
            @Override
            public View getView(FlowLayout parent, int position, LikeSearchBean bean) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.flow_like_search_item, tlHistorySearch, false);
                TextView tvSearch = (TextView) inflate.findViewById(R.id.tv_search);
                ImageView imgFire = (ImageView) inflate.findViewById(R.id.img_fire);
                tvSearch.setText(bean.getWord());
                // Only the first three hot words, positions 0 to 2, show the fire icon; every
                // other tag hides it with GONE so it takes no space.
                if (position == 0 || position == 1 || position == 2) {
                    imgFire.setVisibility(View.VISIBLE);
                } else {
                    imgFire.setVisibility(View.GONE);
                }
                return inflate;
            }
        });
        tlLikeSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Putting the word into the box first lets goSearch read it from etSearch like
                // typed input, so chosen hot words are saved to history as well.
                etSearch.setText(mLikeSearchBeans.get(position).getWord());
                goSearch();
                return true;
            }
        });
    }

    @Override
    protected int getResViewId() {
        return R.layout.search_question_activity;
    }

    /**
     * Typed, button and hot-word searches all end here; the empty check also covers the hot-word
     * path, whose callers do not check.
     */
    private void goSearch() {
        String keyWord = etSearch.getText().toString();
        if (StringUtils.isEmpty(keyWord)) {
            return;
        }
        // Appends without removing duplicates, e.g. stored "a,b," plus keyword "a" becomes
        // "a,b,a,", which the next visit shows as three tags.
        String nextHistory = SPUtils.getInstance().getString("search_history") + keyWord + ",";
        SPUtils.getInstance().put("search_history", nextHistory);
        startActivity(new Intent(mContext, SearchQuestionResultAct.class).putExtra("keyWord", keyWord));
        // This screen is finished, so going back from the results skips it.
        finish();
    }

    @OnClick({R.id.img_finish, R.id.img_delete,R.id.img_start_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_start_search:
                if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                    goSearch();
                }
                break;
            case R.id.img_delete:
                // History is only cleared after the user confirms in a popup dialog; cancelling
                // does nothing.
                XPopup.Builder builder = new XPopup.Builder(mContext);
                builder.asCustom(new DefaultDialog(mContext, new PopViewBean()
                        .setTitle("您是否要清除全部历史搜索记录")
                        .setBtnYesName("确认")
                        .setBtnNoName("取消")
                        , new DefaultDialog.OnPopClick() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onClick() {
                        // An empty string makes initHistoryFlowLayout return early on the next
                        // visit, and hiding the cloud updates the current screen without
                        // rebuilding its adapter.
                        SPUtils.getInstance().put("search_history", "");
                        tlHistorySearch.setVisibility(View.GONE);
                    }
                })).show();
                break;
        }
    }
}
