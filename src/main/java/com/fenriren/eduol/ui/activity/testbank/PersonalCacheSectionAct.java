/*
 * Shows the cached video sections of one course and section type, read from a local database, in a
 * grouped list whose groups are all expanded, and lets the user pick sections and delete their
 * rows and .mp4 files. onResume opens the database and builds the adapter whenever none exists.
 * onPause saves the selection mode, drops the adapter and closes the database, so a resume after a
 * pause rebuilds the list. Selection is kept in the adapter's id-to-flag map, in CachIsSelected
 * and in a map of section id strings. The edit button turns selection mode on and off, and the
 * delete button is re-armed with the current id map each time the selection changes.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;
import com.fenriren.eduol.ui.adapter.mine.CacheSectionAdapter;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalCacheSectionAct extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.lvDown_topname)
    TextView lvDownTopname;//顶部标题栏
    @BindView(R.id.lvDown_edit)
    TextView lvDownEdit;
    @BindView(R.id.cache_cache_selfgmt_conview)
    LinearLayout cacheSelfgmtConview;
    @BindView(R.id.cache_cache_lnlyOperation)
    LinearLayout cacheLnlyOperation;
    @BindView(R.id.cache_mycourse_explist_cache)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.cache_btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.cache_cache_AllbtnCheck)
    TextView AllbtnDelete;


    /**
     * Course and section-type filters and the header title, read once from the intent in
     * initData(Bundle); a null or empty course_id leaves the list unloaded.
     */
    private String section_type;
    private String title_name;
    /**
     * True while the select-all button shows its cancel label; Clicked flips it, and it is reset
     * when the selection empties or a delete is confirmed.
     */
    private boolean isallsel = false;
    /**
     * Selection mode copied from the adapter in onPause, so the adapter rebuilt in initData starts
     * in the same mode.
     */
    private boolean IFViewSelect = false;
    /**
     * Snapshot of the adapter's section list, refreshed before each select-all, clear or edit
     * toggle; its size is the count shown after select-all.
     */
    private List<VideoCacheT> allmDownloadviewocache = new ArrayList<>();
    /**
     * Selected section ids, each stored as both key and value, e.g. {"12":"12"}; select-all fills
     * it and passes it to the adapter.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();
    /**
     * Per-section flags that outlive adapter rebuilds, since the same map is handed to each new
     * adapter.
     */
    private HashMap<Integer, Boolean> CachIsSelected;
    private DBManager dbManager;
    private String course_id;
    private LoadService mLoadService;
    private CacheSectionAdapter cacheSectionAdt;
    private List<VideoCacheT> videoCacheTs;

    @Override
    protected int getResViewId() {
        return R.layout.cache_section_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(PersonalCacheSectionAct.this, getResources().getColor(R.color.white));
        title_name = getIntent().getStringExtra("title_name");
        section_type = getIntent().getStringExtra("section_type");
        course_id = getIntent().getStringExtra("course_id");
        // The loading and empty overlays cover the content container; a reload only shows the
        // loading state again and does not query anything.
        mLoadService = LoadSir.getDefault().register(cacheSelfgmtConview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
            }
        });
        CachIsSelected = new HashMap<>();
        lvDownTopname.setText(title_name);
        lvDownEdit.setText(getString(R.string.editor));
        // The operation bar with the select-all and delete buttons stays hidden until the edit
        // button turns selection mode on.
        cacheLnlyOperation.setVisibility(View.GONE);
    }

    @OnClick({R.id.lvDown_back, R.id.cache_cache_AllbtnCheck})
    void Clicked(View view) {
        if (view.getId() == R.id.lvDown_back) {
            finish();
        } else if (view.getId() == R.id.cache_cache_AllbtnCheck) {
            // Calling onPause and then onResume drops the adapter, saves its selection mode and
            // rebuilds it from the database, so the section list read below is fresh.
            onPause();
            onResume();
            allmDownloadviewocache = cacheSectionAdt.getSectionVts();
            // Toggle: the first press selects every section, the next one clears them.
            if (!isallsel) {
                isallsel = true;
                AllbtnDelete.setText("取消");
                SelectAllChx();
            } else {
                isallsel = false;
                AllbtnDelete.setText("全选");
                CancleSelect();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null adapter means the list was never built or was dropped in onPause, so the database
        // is reopened and the list and edit listener are set up again.
        if (cacheSectionAdt == null) {
            dbManager = new DBManager(PersonalCacheSectionAct.this);
            dbManager.Open();
            initData();
            //编辑选项
            EditOnclik();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cacheSectionAdt != null) {
            // Save the selection mode before the adapter is discarded so initData can restore it.
            IFViewSelect = cacheSectionAdt.getViewSelect();
        }
        cacheSectionAdt = null;
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    private void initData() {
        // Without a course id nothing is queried or shown.
        if (course_id != null && !course_id.equals("")) {
            mLoadService.showCallback(LoadingCallback.class);
            dbManager.Open();
            videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
            if (videoCacheTs != null && videoCacheTs.size() > 0) {
                cacheSectionAdt = new CacheSectionAdapter(PersonalCacheSectionAct.this, onItemSe, course_id, section_type, dbManager, CachIsSelected);
                // Restore the selection mode saved by onPause.
                cacheSectionAdt.ViewSelect(IFViewSelect);
                expandableListView.setAdapter(cacheSectionAdt);
                mLoadService.showSuccess();
                expandableListView.setDividerHeight(0);
                expandableListView.setOnChildClickListener(PersonalCacheSectionAct.this);
                expandableListView.setOnGroupClickListener(PersonalCacheSectionAct.this);
                // The adapter is new, so no group is expanded yet and the flat item count equals
                // the group count; every group is expanded, and onGroupClick consumes group taps
                // so they stay open.
                int groupCount = expandableListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
                lvDownEdit.setVisibility(View.VISIBLE);
                cacheSelfgmtConview.setVisibility(View.VISIBLE);
            } else {
                // With no cached rows, the empty overlay shows the cache text and both the edit
                // button and the list are hidden.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                        tv_empty_text.setText(getString(R.string.cache_overa));
                    }
                });
                mLoadService.showCallback(EmptyCallback.class);
                lvDownEdit.setVisibility(View.GONE);
                cacheSelfgmtConview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 全选
     */
    private void SelectAllChx() {
        // Acts only while the adapter is in selection mode. The id map is rebuilt from scratch so
        // it matches the snapshot exactly, e.g. sections 3 and 7 give {"3":"3","7":"7"} and the
        // label 删除(2).
        if (cacheSectionAdt != null && cacheSectionAdt.vicbSelect) {
            mSelectedDownloadSectionids.clear();
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), true);
                mSelectedDownloadSectionids.put(String.valueOf(allmDownloadviewocache.get(i).getSection_id()), String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();
            // An empty snapshot leaves the delete label and its listener as they were.
            if (allmDownloadviewocache.size() > 0) {
                mBtnDelete.setText("删除(" + allmDownloadviewocache.size() + ")");
                mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.edu_text_solid));
                MbtnDeletOnclick(mSelectedDownloadSectionids);
            }
        }
    }

    /**
     * 取消选择
     */
    private void CancleSelect() {
        // Flags are cleared only in selection mode, but the delete label and colour are reset in
        // every case.
        if (cacheSectionAdt != null && cacheSectionAdt.vicbSelect) {
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();
        }
        mBtnDelete.setText("删除");
        mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.cache_delete_txt));
    }

    //adt调接口
    CacheSectionAdapter.OnItemSelectListener onItemSe = new CacheSectionAdapter.OnItemSelectListener() {
        @Override
        public void onSelected(VideoCacheT vct, HashMap<String, String> sectionids) {
            // Mark the section in both flag maps so the choice survives an adapter rebuild.
            CachIsSelected.put(vct.getSection_id(), true);
            cacheSectionAdt.getIsSelected().put(vct.getSection_id(), true);
            mBtnDelete.setText("删除(" + sectionids.size() + ")");
            mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.edu_text_solid));
            // Re-arm the delete button so that it deletes exactly this map.
            MbtnDeletOnclick(sectionids);
        }

        @Override
        public void onNoneSelect(VideoCacheT vct, HashMap<String, String> sectionids) {
            // While some sections are still selected only the count changes; when the last one is
            // unchecked, the select-all state and the delete label go back to idle.
            if (sectionids.size() != 0) {
                mBtnDelete.setText("删除(" + sectionids.size() + ")");
            } else {
                isallsel = false;
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
                mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
            }
            MbtnDeletOnclick(sectionids);
            CachIsSelected.put(vct.getSection_id(), false);
            if (cacheSectionAdt != null) {
                cacheSectionAdt.getIsSelected().put(vct.getSection_id(), false);
            }
        }
    };

    /**
     * 删除点击
     */
    private void MbtnDeletOnclick(HashMap<String, String> sectionids) {
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-arms with the same map before acting; a bare 删除 label with no count means
                // nothing is selected, so the press is ignored.
                MbtnDeletOnclick(sectionids);
                String tString = ((TextView) v).getText() + "";
                if (tString.equals("删除"))
                    return;
                if (sectionids.size() != 0) {
                    // Asks for confirmation. On confirm, the labels and the select-all flag are
                    // reset first, but the map is left intact for the deletion.
                    new XPopup.Builder(PersonalCacheSectionAct.this).asCustom(new DefaultDialog(PersonalCacheSectionAct.this, new PopViewBean().setTitle(getString(R.string.video_delete_sure)).setBtnYesName("确定").setBtnNoName("取消"), new DefaultDialog.OnPopClick() {
                        @Override
                        public void onClick() {
                            NoSelectAll();
                            if (sectionids.size() == 0) {
                                ToastUtils.showShort(getString(R.string.cache_item_stop));
                            } else {
                                // A Handler built with no looper argument binds to this thread's
                                // looper, so deleteDownloadFiles runs on the same thread about 10
                                // ms later, after the dialog callback has returned.
                                Handler mHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        deleteDownloadFiles(sectionids);
                                        super.handleMessage(msg);
                                    }
                                };
                                mHandler.sendEmptyMessageDelayed(1, 10);
                            }
                        }

                        @Override
                        public void onCancle() {
                        }
                    })).show();
                } else {
                    ToastUtils.showShort(getString(R.string.video_delete));
                }
            }

            /**
             * 删除视频
             * @param sectionids
             */
            private void deleteDownloadFiles(HashMap<String, String> sectionids) {
                // The keys are copied into a list because the database calls take id lists and the
                // map is cleared at the end.
                List<String> ids = new ArrayList<>();
                for (String id : sectionids.keySet()) {
                    ids.add(id);
                }
                dbManager.Open();
                List<VideoCacheT> vcts = dbManager.SelectBySectionIds(ids);
                // Files are deleted first, from rows fetched before those rows are removed, since
                // delFile needs each row's section name.
                if (vcts != null) {
                    for (int index = 0; index < vcts.size(); index++) {
                        delFile(vcts.get(index));
                    }
                    // When every known section was selected, the snapshot is emptied too.
                    if (allmDownloadviewocache.size() == ids.size()) {
                        allmDownloadviewocache.clear();
                    }
                    // Open is called again before each database call.
                    dbManager.Open();
                    dbManager.DeleteBySectionId(ids);
                    ToastUtils.showShort(getString(R.string.cache_item_delete));
                    dbManager.Open();
                    List<VideoCacheT> cacheTs = dbManager.SelectByCourseId(course_id, section_type);
                    // If the course has no cached sections left, the screen closes; otherwise the
                    // map is emptied and passed back, and the adapter refreshes.
                    if (cacheTs == null || cacheTs.size() < 1) {
                        finish();
                        return;
                    }
                    // Cleared in place, so this listener now holds an empty selection.
                    sectionids.clear();
                    cacheSectionAdt.setmSelectedDownloadSectionids(sectionids);
                    cacheSectionAdt.CsAdtNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除视频文件
     *
     * @param videoCacheT
     */
    public void delFile(VideoCacheT videoCacheT) {
        // Looks in the first cache folder, then in the second if the file is absent there; the
        // name is the section name plus .mp4. Only a regular file is deleted, so a file missing
        // from both folders changes nothing.
        File file1 = new File(Constant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
        if (!file1.exists()) {
            file1 = new File(Constant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
        }
        File file = file1;
        if (file.isFile()) {
            file.delete();
        }
        file.exists(); // 判断文件是否存在
    }

    /**
     * 设置选中为false
     */
    private void NoSelectAll() {
        // Resets only the labels and the select-all flag; the selected-id maps are left untouched.
        isallsel = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
        mBtnDelete.setClickable(true);
    }

    //编辑点击
    private void EditOnclik() {
        lvDownEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the label: while it shows R.string.editor, selection mode
                // is off and this press turns it on.
                if (lvDownEdit.getText().toString().equals(getString(R.string.editor))) {
                    lvDownEdit.setText(getString(R.string.editor_over));
                    cacheLnlyOperation.setVisibility(View.VISIBLE);
                    if (cacheSectionAdt != null) {
                        // Selection mode starts with nothing checked: every section's flag is
                        // cleared and its id is removed from the map.
                        cacheSectionAdt.ViewSelect(true);
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        isallsel = false;
                        for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                            cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                            mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
                        }
                        cacheSectionAdt.notifyDataSetChanged();//更新视图
                    }
                } else {
                    lvDownEdit.setText(getString(R.string.editor));
                    cacheLnlyOperation.setVisibility(View.GONE);
                    if (cacheSectionAdt != null) {
                        // Leaving selection mode resets both buttons; if the adapter still reports
                        // selection, the flags and ids are cleared before the refresh.
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        cacheSectionAdt.ViewSelect(false);
                        mBtnDelete.setText("删除");
                        AllbtnDelete.setText("全选");
                        mBtnDelete.setClickable(true);
                        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
                        if (cacheSectionAdt != null && cacheSectionAdt.vicbSelect) {
                            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
                            }
                            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
                        }
                        cacheSectionAdt.notifyDataSetChanged();//更新视图
                    }
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the screen works with DBManager directly.
        return null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true consumes child taps, so the list takes no action of its own.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so the groups expanded in initData cannot be
        // collapsed by tapping.
        return true;
    }
}
