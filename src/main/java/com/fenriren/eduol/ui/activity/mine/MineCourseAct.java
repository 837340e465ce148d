/*
 * Shows the signed-in user's purchased courses in a list, with a bar that resumes the most recent
 * video and a one-time renewal prompt for courses about to expire. initData registers the loading
 * wrapper and calls getCourselist, which asks the presenter for the orders; the presenter answers
 * through myCourseAndStudySucc or myCourseAndStudyFail. On success the item ids are saved to
 * preferences and app-level storage, the first unprompted course within 15 days of expiry gets a
 * popup through a posted MY_COURSE_REBUY_POP event handled in Event, and the adapter is rebuilt.
 * onResume reads the saved "items" ids to decide whether the resume bar shows. Both the popup and
 * the row renew buttons lead to goToBuy through the shared reBuyOrderDetial field.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.activity.home.HomeMyItemCourseAct;
import com.fenriren.eduol.ui.activity.home.SureBuyCourseAct;
import com.fenriren.eduol.ui.adapter.mine.MineCourseAdapter;
import com.fenriren.eduol.ui.dialog.ReBuyPop;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.TimeUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程界面
 */
public class MineCourseAct extends BaseActivity<MinePersenter> implements IMineView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_mine_course_list)
    RecyclerView rvList;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private MineCourseAdapter mAdapter;
    private LoadService mLoadService;
    /**
     * Orders from the last successful load. Each reload first resets this to an empty list, and
     * the resume-bar click searches it for the order that matches the video.
     */
    private List<OrderDetial> orderDetials;
    /**
     * Created on the first popup event, then reused with new data on later ones.
     */
    private ReBuyPop reBuyPop;


    @Override
    protected int getResViewId() {
        return R.layout.mine_course_activity;
    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("我的课程");
        // Loading, empty and error screens replace ll_view; tapping reload on them runs the course
        // request again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getCourselist();
            }
        });
        getCourselist();
    }

    /**
     * Sets the resume bar's visibility from the account's watch record fetched with both ids at
     * -1. If "items" holds ids, the bar shows only when the record's item id is among them: with
     * items "3,7," an item of 7 shows the bar and 5 hides it. If no ids are saved, any record
     * shows the bar.
     */
    private void getVideoCored() {
        ReadVideoRecordUtils utils = new ReadVideoRecordUtils();
        ReadVideoRecord recentVideoCored = utils.SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), -1, -1);
        if (recentVideoCored != null) {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("items"))) {
                // String.split drops trailing empty strings, so "3,7," gives just "3" and "7". A
                // part that is not a number makes Integer.valueOf throw.
                String tem[] = SPUtils.getInstance().getString("items").split(",");
                // Hide first so that the loop can only turn the bar back on.
                learn_record_video_bottom.setVisibility(View.GONE);
                for (String ite : tem) {
                    //判断一下是否是购买多有的item课程
                    if (recentVideoCored.getItemId().equals(Integer.valueOf(ite))) {
                        learn_record_video_bottom.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                learn_record_video_bottom.setVisibility(View.VISIBLE);
            }
            tv_course_title.setText(recentVideoCored.getVideoName());
        } else {
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading and then sends the request. Without a network connection or a signed-in
     * account it goes straight to the error screen. The result arrives through the two callbacks
     * below.
     */
    public void getCourselist() {
        user_Info = LocalDataUtils.getInstance().getAccount();
        // The reset keeps a failed reload from leaving stale orders for the resume-bar click.
        orderDetials = new ArrayList<>(0);
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this) && user_Info != null) {
            mPresenter.myCourseAndStudy(StringUtils.stringToMap("userId", user_Info.getId() + ""));
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void myCourseAndStudyFail(String msg, int code) {
        // Code 2000 shows the empty screen; every other failure code shows the error screen.
        if (code == 2000) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }
    private User user_Info;
    /**
     * Allows at most one renewal popup per successful load. It goes back to false at each
     * non-empty success.
     */
    private boolean hasPop = false;
    @Override
    public void myCourseAndStudySucc(List<OrderDetial> vipOrDetialVos) {
        // A null or empty list shows the error screen, not the empty one.
        if (vipOrDetialVos != null && vipOrDetialVos.size() > 0) {
            orderDetials = vipOrDetialVos;
            String ITEMID = "";
            if (orderDetials != null) {
                if (orderDetials.size() != 0) {
                    // Builds comma-terminated ids for the "items" preference; ids 3 and 7 give
                    // "3,7,". Orders with no item id are skipped.
                    StringBuilder tem = new StringBuilder();
                    for (OrderDetial detial : orderDetials) {
                        if (detial.getItemsId() != null) {
                            tem.append(detial.getItemsId()).append(",");
                        }
                    }
                    SPUtils.getInstance().put("items", tem.toString());
                    hasPop = false;
                    // Ids already prompted, stored per user as "|id|" segments such as "|3||7|".
                    String currReBuyItems = LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_REBUY_IDS"+LocalDataUtils.getInstance().getUserId());
                    for (OrderDetial mine : orderDetials) {
                        if (mine != null && mine.getItemsId() != null) {
                            // Collects the same "|id|" form for MY_COURSE_ITEM_IDS, saved after
                            // the loop.
                            ITEMID = ITEMID + "|" + mine.getItemsId() + "|";
                        }
                        if (mine != null && !TextUtils.isEmpty(mine.getEtime())) {
                            String freeTime = EduolGetUtil.convertDateFormat(mine.getEtime(), "yyyy-MM-dd");
                            if (!TextUtils.isEmpty(freeTime)) {
                                // Days from now until the order's end date, after the date is
                                // normalised to yyyy-MM-dd.
                                long days = TimeUtil.getCountDownDays("yyyy-MM-dd", freeTime);
                                //剩余15天以内且未提示过才弹出续费提示
                                if (days <= 15){
                                    // Only the first expiring order that has not been prompted
                                    // gets the popup. The break ends the scan, so ITEMID and the
                                    // pruning below cover only the orders up to this one.
                                    if (!currReBuyItems.contains(String.valueOf(mine.getItemsId()))) {
                                        currReBuyItems += "|" + mine.getItemsId() + "|";
                                        reBuyOrderDetial = (mine);
                                        reBuyOrderDetial.setRemainDays((int) days);
                                        // Only requests the popup; Event builds and shows it.
                                        EventBus.getDefault().post(new MessageEvent("MY_COURSE_REBUY_POP"));
                                        // Saved before the break, because the break skips the save
                                        // after the loop.
                                        LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_REBUY_IDS"+LocalDataUtils.getInstance().getUserId(), currReBuyItems);
                                        break;
                                    }
                                } else if (currReBuyItems.contains(String.valueOf(mine.getItemsId()))){
                                    currReBuyItems = currReBuyItems.replace("|" + mine.getItemsId() + "|", "");
                                }
                            }

                        }
                    }
                    // Writes back the prompted ids, including any removals made above.
                    LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_REBUY_IDS"+LocalDataUtils.getInstance().getUserId(), currReBuyItems);
                    // A new adapter on every load. clickReBuy serves each row's renew button.
                    mAdapter = new MineCourseAdapter(R.layout.mine_course_item, orderDetials,clickReBuy);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the item page with the tapped order as a Serializable extra
                            // under "OrderDetial", using request code 10.
                            startActivityForResult(new Intent(mContext, HomeMyItemCourseAct.class).putExtra("OrderDetial", (Serializable) mAdapter.getData().get(position)), 10);
                        }
                    });
                    View view = new View(mContext);
                    // Blank 200-pixel footer that leaves space below the last row.
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, 200));
                    mAdapter.setFooterView(view);
                    // rvList is null once the view bindings have been cleared.
                    if (rvList  != null){
                        rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        rvList.setAdapter(mAdapter);        
                    }
                    mLoadService.showSuccess();
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            } else {
                mLoadService.showCallback(ErrorCallback.class);
            }
            // Reached only for a non-empty list. Stores the "|id|" string built in the loop.
            LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + LocalDataUtils.getInstance().getUserId(), ITEMID);
        }else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if ("ISlOGIN".equals(event.getEventType())) {
                getCourselist();
            } else if ("REFRESH_MY_COURSE".equals(event.getEventType())) {
                getCourselist();
            }else if ("MY_COURSE_REBUY_POP".equals(event.getEventType())){
                if (!hasPop){
                    if (reBuyPop == null){
                        reBuyPop = new ReBuyPop(this, reBuyOrderDetial, new ReBuyPop.ViewClickListener() {
                            @Override
                            public void click() {
                                goToBuy();
                            }
                        });
                    }else {
                        // The reused popup gets the order chosen in the latest scan.
                        reBuyPop.initData(reBuyOrderDetial);
                    }
                    reBuyPop.showAsDropDown(rvList);
                    hasPop = true;
                }
            }else if ("MY_COURSE_TO_REBUY".equals(event.getEventType())){
                goToBuy();
            }
        }
    }

    /**
     * Order picked for renewal, set either by the expiry scan or by a row's renew button, and read
     * by the popup and goToBuy.
     */
    private OrderDetial reBuyOrderDetial;
    /**
     * A row's renew button stores its order and remaining days and then posts MY_COURSE_TO_REBUY,
     * so the purchase runs through Event.
     */
    private MineCourseAdapter.ClickReBuy clickReBuy = new MineCourseAdapter.ClickReBuy() {
        @Override
        public void rebuy(OrderDetial mine,int remainDays) {
            reBuyOrderDetial = mine;
            reBuyOrderDetial.setRemainDays(remainDays);
            EventBus.getDefault().post(new MessageEvent("MY_COURSE_TO_REBUY"));
        }
    };
    
    /**
     * Returns silently unless the order has an item id, name, price and config. Otherwise it
     * copies these fields into a HomeVideoBean passed to SureBuyCourseAct as "selItem".
     */
    private void goToBuy(){
        if (reBuyOrderDetial == null || reBuyOrderDetial.getItemsId() == null ||
                        TextUtils.isEmpty(reBuyOrderDetial.getKcname()) || reBuyOrderDetial.getPrice() == null
                || TextUtils.isEmpty(reBuyOrderDetial.getItemConfig())){
            return;
        }
        HomeVideoBean data = new HomeVideoBean();
        data.setBigPicUrl(reBuyOrderDetial.getBigPicUrl());
        data.setId(reBuyOrderDetial.getItemsId());
        data.setKcname(reBuyOrderDetial.getKcname());
        data.setDisPrice(reBuyOrderDetial.getPrice());
        data.setXkwMoneyPercent(reBuyOrderDetial.getXkwMoneyPercent());
        data.setConfig(reBuyOrderDetial.getItemConfig());
        startActivity(new Intent(this, SureBuyCourseAct.class).putExtra("selItem",data));
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, so the bar reflects videos watched on other screens.
        super.onResume();
        //获取学习记录里面的最近一次学习
        getVideoCored();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_finish, R.id.learn_record_video_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.learn_record_video_bottom:
                Intent intent;
                ReadVideoRecordUtils utils = new ReadVideoRecordUtils();
                // The record is read again at click time, so the video opened is the latest one
                // even if the bar text is older.
                ReadVideoRecord tem = utils.SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), -1, -1);
                if (tem != null) {
                    EventBus.getDefault().post(new MessageEvent("SHOWTBS"));
                    intent =  new Intent(mContext, HomeMyCourseVideosAct.class).putExtra("vCourse", new Course(tem.getSubcourseId())).putExtra("ItemId", tem.getItemId()).putExtra("Type", tem.getMateriaProperId()).putExtra("from", 1).putExtra("Etime",tem.getETime());
                    
                    // Adds the matching order and the course name when the video's item is among
                    // the loaded orders. The loop does not break, so the last match wins.
                    if (tem.getItemId() != null && orderDetials != null && !orderDetials.isEmpty()){
                        for (OrderDetial order : orderDetials){
                            if (order != null && order.getItemsId() != null && order.getItemsId().equals(tem.getItemId())){
                                intent.putExtra("orDetial",order);
                                intent.putExtra("vCourse", new Course(tem.getSubcourseId(),order.getKcname()));
                            }
                        }
                    }
                    
                    startActivity(intent);
                }
                break;
        }
    }
}
