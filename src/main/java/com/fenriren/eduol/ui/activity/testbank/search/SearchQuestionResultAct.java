/*
 * Shows paged results of a question-bank search for the keyword passed in the launching intent,
 * and lets the user search again or open a result. Every search goes through getData, which sets
 * the page and the load-more flag and then asks the presenter. The presenter answers through the
 * success or fail callback. Those callbacks read the flag to decide whether to replace or append
 * rows and which status screen to show. The load-more listener, the keyboard action, the search
 * icon and the reload handler all lead into getData.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.testbank.SearchQuestionResultBean;
import com.fenriren.eduol.ui.adapter.testbank.SearchQustionResultAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQuestionResultAct extends BaseActivity<TestBankPersenter> implements OnLoadMoreListener, ITestBankView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_start_search)
    ImageView imgStartSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Wraps ll_view so the loading, error and empty screens can take the place of the content; it
     * must exist before the first getData call, which shows the loading screen on it.
     */
    private LoadService mLoadService;
    private SearchQustionResultAdapter mAdapter;
    /**
     * Set by each getData call and read by both callbacks, so a response is handled as a new
     * search or as an extra page according to the most recent request.
     */
    private boolean mIsLoadMore;
    /**
     * Holds only the latest page received, not every row the adapter shows.
     */
    private List<SearchQuestionResultBean> mQuestionLibs;
    /**
     * One-based index of the last requested page.
     */
    private int mPage = 1;

    @Override
    protected int getResViewId() {
        return R.layout.search_question_result_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        smartRefresh.setOnLoadMoreListener(this);
        String keyWord = getIntent().getStringExtra("keyWord");
        etSearch.setText(keyWord);
        // Puts the cursor after the prefilled keyword.
        etSearch.setSelection(etSearch.getText().toString().length());
        mLoadService = LoadSir.getDefault().register(ll_view, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from a status screen restarts the search at page one.
                mLoadService.showCallback(LoadingCallback.class);
                getData(false);
            }
        });
        // The adapter is created before the first request so a response always has a list to fill.
        initListenerAndRv();
        getData(false);
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    private void initListenerAndRv() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send or done action, or a hardware Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        getData(false);
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        rvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchQustionResultAdapter(R.layout.search_question_result_item, new ArrayList<>());
        rvSearchResult.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped result is passed whole under "questionLib", so the result type must
                // be Serializable for this cast to succeed.
                startActivity(new Intent(mContext, SearchQuestionDetailAct.class)
                        .putExtra("questionLib", (Serializable) mAdapter.getData().get(position)));
            }
        });
    }

    /**
     * Builds the query from the trimmed search text, the page and a fixed page size of 15. A new
     * search resets to page one and shows the loading screen, while load-more only advances the
     * page. For example, with pages 1 and 2 shown, scrolling to the end requests page 3.
     */
    private void getData(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 1;
            mLoadService.showCallback(LoadingCallback.class);
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", etSearch.getText().toString().trim());
        map.put("pageIndex", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(15));
        mPresenter.searchQuestionLibNoLogin(map);
    }

    @Override
    public void searchQuestionLibNoLoginSucc(List<SearchQuestionResultBean> questionLibs) {
        // A null or empty list is handled like a failure and shows the error screen.
        if (questionLibs == null || questionLibs.size() <= 0) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }
        mQuestionLibs = questionLibs;
        mLoadService.showSuccess();
        // Load-more appends the page and closes the footer spinner; a new search replaces all rows
        // instead.
        if (mIsLoadMore) {
            mAdapter.addData(mQuestionLibs);
            if(smartRefresh!=null)
            smartRefresh.finishLoadMore();
        } else {
            mAdapter.notifyChangeData(mQuestionLibs);
        }
    }

    @Override
    public void searchQuestionLibNoLoginFail(String errMsg, int code) {
        // code 2000: the search returned no data
        if (code != 2000) {
            // A failed load-more steps mPage back, so the next scroll asks for the same page again
            // (3 goes back to 2), and the rows already shown are kept. A failed new search shows
            // the error screen.
            if (mIsLoadMore) {
                mPage--;
                showToast("搜索失败，请重试");
            } else {
                mLoadService.showCallback(ErrorCallback.class);
            }
            if(smartRefresh!=null)
            smartRefresh.finishLoadMore();
            return;
        }
        if (code == 2000) {
            // No data on load-more means the list has run out: the page is stepped back and a
            // toast is shown. A new search with no data shows the empty screen instead.
            if (mIsLoadMore) {
                mPage--;
                showToast("暂无更多数据");
                if(smartRefresh!=null)
                smartRefresh.finishLoadMore();
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData(true);
    }

    @OnClick({R.id.img_finish, R.id.img_start_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_start_search:
                // An empty box starts nothing; otherwise the search restarts at page one.
                if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                    getData(false);
                }
                break;
        }
    }
}
