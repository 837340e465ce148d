/*
 * Shows a full-screen popup, anchored at the bottom, where the user picks which courses appear as
 * selected tabs, and keeps that choice in shared preferences under SELECT_COURSE_SUBJECT. The
 * constructor inflates the layout and builds an inner PopupWindow that does the real showing. It
 * then registers a LoadSir loading/empty state on the content and reads the saved names and the
 * local course list. Courses are split into an added list and one unAdded group and handed to
 * ChannelTagView, whose click, drag and swipe callbacks move items between the two lists and
 * rewrite the saved names. Closing the inner window calls the optional dismiss listener and posts
 * a SELECT_COURSE_SUBJECT_REFRESH event on EventBus.
 */
package com.fenriren.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.CourseNew;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.widget.channeltagview.bean.ChannelItem;
import com.fenriren.eduol.widget.channeltagview.bean.GroupItem;
import com.fenriren.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.fenriren.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.fenriren.eduol.widget.channeltagview.listener.UserActionListener;
import com.fenriren.eduol.widget.channeltagview.view.ChannelTagView;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * popupwindow的展示
 */
public class FilterSubPopMenu extends PopupWindow {

    /**
     * Course names the user has chosen, read from and written back to the SELECT_COURSE_SUBJECT
     * preference after each change; a course starts as added only if its name is in this list.
     */
    private List<String> selecttabNames = new ArrayList<>();
    private OnDismissClickListener dismissClickListener;
    private ChannelTagView pop_channel_tag_view;
    /**
     * Filled with the default display's metrics in initPop.
     */
    private DisplayMetrics outMetrics;
    /**
     * Inner window that holds the inflated layout; show and dismiss on this class are routed to it
     * rather than to the outer PopupWindow.
     */
    private PopupWindow popupWindow;
    private Activity context;
    private List<CourseNew> courseNewList;
    /**
     * Courses currently shown as selected, in display order; the drag and swipe callbacks keep it
     * in step with the view's list.
     */
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();
    /**
     * Courses not selected; the same ChannelItem objects are also placed in the group inside
     * unAddedItems.
     */
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();

    // 未添加item的分组
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();
    //加载框
    private LoadService mLoadService;

    /**
     * 实例化
     *
     * @param activity
     */
    public FilterSubPopMenu(Activity activity) {
        // Order matters: initPop creates popupWindow, initView creates mLoadService, and initData
        // uses mLoadService to switch between the success and empty states.
        this.context = activity;
        // 初始化创建ppw
        View ppwView = LayoutInflater.from(activity).inflate(R.layout.filter_sub_ppw, null);
        initPop(activity, ppwView);
        initView(ppwView);
        initData();
    }

    @Override
    public void dismiss() {
        // Only the inner window is closed, and only while it is showing, so a second call does
        // nothing; super.dismiss is not called.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setDismissListener(OnDismissClickListener dismissClickListener) {
        this.dismissClickListener = dismissClickListener;
    }

    // 在屏幕底部显示popupwindow
    @Override
    public void showAsDropDown(View view) {
        // Outside touches plus focus let a tap outside or the back key close the window, which
        // runs the dismiss listener set in initPop.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Placed at the bottom of the anchor's window with no offset; the inner window is
        // MATCH_PARENT in both directions, so it fills the window.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(view);
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 初始化popupwindow
    @SuppressLint("ResourceAsColor")
    private void initPop(Activity activity, View ppwView) {
        // size
        WindowManager windowManager = activity.getWindowManager();
        outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // 创建popupwindow
        popupWindow = new PopupWindow(ppwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.eduol_select_teach)));
        // Runs whenever the inner window closes, whether through dismiss(), an outside touch or
        // BackFinish, so subscribers can reload using the newly saved selection.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissClickListener != null) {
                    dismissClickListener.dismiss();
                }
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_SUBJECT_REFRESH"));
            }
        });
    }

    private void initView(View ppwView) {
        courseNewList = new ArrayList<>();
        pop_channel_tag_view = ppwView.findViewById(R.id.pop_channel_tag_view);
        // Wraps ll_view in LoadSir so that area can show loading, empty or the real content; a
        // reload shows the loading state again and reruns initData.
        mLoadService = LoadSir.getDefault().register(ppwView.findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        // The loading state stays until initData chooses between content and empty.
        mLoadService.showCallback(LoadingCallback.class);
    }

    // 初始化数据
    private void initData() {
        // Both sources are read again on each call, so a reload picks up changes to the saved
        // names or the local course list.
        selecttabNames = SharedPreferencesUtil.getStringList(context, "SELECT_COURSE_SUBJECT");
        courseNewList = LocalDataUtils.getInstance().getCouseNewList();

        // A null or empty course list shows the empty state and leaves the tag view without data.
        if (courseNewList != null && courseNewList.size() > 0) {
            mLoadService.showSuccess();
            initAdapterForRecycleView();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    private void initAdapterForRecycleView() {
        // All courses go into one group titled 推荐专业. Example: courses A, B, C with saved names [B]
        // give added [B] and unAdded [A, C]; with no saved names, A (id 0) is added and [A] is
        // saved, leaving B and C unadded.
        if (courseNewList != null && !courseNewList.isEmpty() && courseNewList.size() > 0) {
            GroupItem recoFrLItem = new GroupItem();
            recoFrLItem.category = "推荐专业";
            int tempId = 0;
            for (CourseNew courseNew : courseNewList) {
                ChannelItem channelItem = new ChannelItem();
                // Ids run 0, 1, 2 in course order and only identify items within this view; subId
                // keeps the course's own id.
                channelItem.id = tempId++;
                channelItem.subId = courseNew.getId();
                channelItem.title = courseNew.getName();
                channelItem.category = "推荐专业";
                if (selecttabNames != null && selecttabNames.size() > 0) {
                    // Matching is by course name, so if that name is saved, every course with that
                    // name is added.
                    if (selecttabNames.indexOf(courseNew.getName()) != -1) {
                        addedChannels.add(channelItem);
                    } else {
                        unAddedChannels.add(channelItem);
                        recoFrLItem.addChanelItem(channelItem);
                    }
                } else {
                    // 未选择过时默认添加第一个
                    if (tempId == 1) {
                        addedChannels.add(channelItem);
                        selecttabNames.add(channelItem.title);
                        SharedPreferencesUtil.saveStringList(context, "SELECT_COURSE_SUBJECT", selecttabNames);
                    } else {
                        unAddedChannels.add(channelItem);
                        recoFrLItem.addChanelItem(channelItem);
                    }
                }
            }
            // Added even when every course is already selected, in which case the group holds no
            // items.
            unAddedItems.add(recoFrLItem);
        }
        setDataForView();
    }

    private void setDataForView() {
        pop_channel_tag_view.showPahtAnim(false);
        // Both badge-show callbacks return false; the other callbacks only show a circle point
        // badge, or hide it on drag dismiss.
        pop_channel_tag_view.initChannels(addedChannels, unAddedItems, true, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView textView, int index) {
                return false;
            }

            @Override
            public void handleAddedChannelReddot(BGABadgeTextView textView, int index) {
                textView.showCirclePointBadge();
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView textView, int index) {
                return false;
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView textView, int index) {
                textView.showCirclePointBadge();
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView textView, int index) {
                textView.hiddenBadge();
            }
        });
        // These callbacks keep addedChannels, unAddedChannels and the saved names matching what
        // the view displays.
        pop_channel_tag_view.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {

            // onAdded control
            @Override
            public void onAddedChannelItemClick(View view, int position) {

            }

            // unAdded item click (unAdded --> added)
            @Override
            public void onUnAddedChannelItemClick(View view, int position) {

                // The clicked item is looked up by its displayed text. If several share a title,
                // the last match wins. The position is used only when no title matches. The chosen
                // entry is removed from unAddedChannels.
                BGABadgeTextView bgaBadgeTextView = view.findViewById(R.id.item_tv);
                String content = null;
                if (bgaBadgeTextView != null && bgaBadgeTextView.getText() != null) {
                    content = bgaBadgeTextView.getText().toString();
                }
                ChannelItem addItem = null;
                if (content != null && unAddedChannels != null && !unAddedChannels.isEmpty()) {
                    for (ChannelItem channbelItem : unAddedChannels) {
                        if (channbelItem != null && channbelItem.title != null && content.equals(channbelItem.title)) {
                            addItem = channbelItem;
                        }
                    }
                }
                if (addItem == null) {
                    addItem = unAddedChannels.remove(position);
                } else {
                    unAddedChannels.remove(addItem);
                }

                // The item goes to the end of both the added list and the saved names, so the
                // saved order follows click order.
                addedChannels.add(addItem);
                selecttabNames.add(addItem.title);
                SharedPreferencesUtil.saveStringList(context, "SELECT_COURSE_SUBJECT", selecttabNames);
            }

            // onDrawableClick(added--> unAdded)
            @Override
            public void onItemDrawableClickListener(View view, int position) {
                // The position indexes addedChannels, which must match the view's added order; the
                // removed item is appended to the end of the unadded list.
                ChannelItem delChannelItem = addedChannels.remove(position);
                unAddedChannels.add(delChannelItem);

                // List.remove(Object) drops only the first equal title.
                selecttabNames.remove(delChannelItem.title);
                SharedPreferencesUtil.saveStringList(context, "SELECT_COURSE_SUBJECT", selecttabNames);
            }
        });

        pop_channel_tag_view.setUserActionListener(new UserActionListener() {

            // added move callback(added item Line)(added-item-move-added-item)
            @Override
            public void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> addedList) {
                // The view's reordered list replaces the local one; the saved names are not
                // rewritten, so their stored order stays as it was.
                addedChannels.clear();
                addedChannels.addAll(addedList);
            }

            // added item delete(added-item--> unAdded-item)
            @Override
            public void onSwiped(int position, View view, ArrayList<ChannelItem> addedList, ArrayList<ChannelItem> unAddedList) {

                // The added item is removed locally by position, while the unadded list is taken
                // whole from the view.
                ChannelItem channelItem = addedChannels.remove(position);

                unAddedChannels.clear();
                unAddedChannels.addAll(unAddedList);

                selecttabNames.remove(channelItem.title);
                SharedPreferencesUtil.saveStringList(context, "SELECT_COURSE_SUBJECT", selecttabNames);
            }
        });
        pop_channel_tag_view.setBackFinishListener(new OnPopItemClickListener() {
            @Override
            public void BackFinish() {
                // Dismissing the inner window fires the listener set in initPop, which posts the
                // refresh event.
                popupWindow.dismiss();
            }

            @Override
            public void LastItemToast() {
                // The toast text says the item is already the last one.
                ToastUtils.showShort("已经是最后一个了");
            }

        });
    }

    // popupwindow消失监听事件
    public interface OnDismissClickListener {
        /**
         * Called from the inner window's dismiss listener before the refresh event is posted.
         */
        void dismiss();
    }
}
