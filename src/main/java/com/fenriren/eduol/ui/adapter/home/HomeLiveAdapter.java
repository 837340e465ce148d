/*
 * Binds live-class rows: title, start time, and a button whose label follows the class state and
 * whether the class id is booked in map. A tap first requires a login. For state 1 or 2 it asks
 * EduolGetUtil.LookLive for a room URL and opens it in AgreementWebViewAct with the room id and
 * title. In any other state, a booked class only shows a toast. An unbooked class is posted
 * through PostLive, after which its id is set true in map and the list is redrawn.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.video.VideoTeach;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live classes. A live (state 1) or finished (state 2) class is joined: the server hands back the
 * room's address, shown in the web screen. A class not started yet is booked once (its id then
 * joins the map of the user's classes).
 */
public class HomeLiveAdapter extends BaseRecycleAdapter<VideoTeach> {
    private Activity act;
    /**
     * Maps a class id, as a string, to its booked flag. Only TRUE counts, so missing or false
     * entries read as not booked.
     */
    private Map<String, Boolean> map = new HashMap<>();

    public HomeLiveAdapter(int layoutResId, List<VideoTeach> data, Activity act) {
        super(layoutResId, data);
        this.act = act;
    }

    /**
     * Replaces the booking map as a whole and redraws, so every button label reflects the new map.
     */
    public void setMap(Map<String, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    private boolean booked(VideoTeach item) {
        return Boolean.TRUE.equals(map.get(String.valueOf(item.getId())));
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoTeach item) {
        helper.setText(R.id.item_tv_title, item.getTitle());
        helper.setText(R.id.item_tv_info, item.getbTime());
        // States 1 and 2 are checked before booking, so a booked class that has gone live shows
        // the join or replay label.
        helper.setText(R.id.item_tv_btn, item.getState() == 1 ? "进入直播" : item.getState() == 2 ? "观看回放"
                : booked(item) ? "已预约" : "预约");
        helper.getView(R.id.item_tv_btn).setOnClickListener(v -> click(item));
    }

    private void click(final VideoTeach item) {
        // Nothing further happens unless HaoOuBaUtils.isLogin reports a login.
        if (!HaoOuBaUtils.isLogin(act)) return;
        User user = LocalDataUtils.getInstance().getAccount();
        if (item.getState() == 1 || item.getState() == 2) {
            final String room = String.valueOf(item.getRoomId());
            EduolGetUtil.LookLive(act, room, user.getAccount(), "user", 0, new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String url) {
                    // An empty URL opens nothing and shows no message.
                    if (StringUtils.isEmpty(url)) return;
                    act.startActivity(new Intent(act, AgreementWebViewAct.class)
                            .putExtra("Url", url).putExtra("Room", room).putExtra("Livetitle", item.getTitle()));
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetError) {
                    ToastUtils.showShort("进入直播失败");
                }
            });
        } else if (booked(item)) {
            ToastUtils.showShort("直播尚未开始");
        } else {
            EduolGetUtil.PostLive(act, item.getId(), 0, user.getId(), new CommonSubscriber<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    // The booking is marked in the local map, and the redraw switches this row's
                    // label to booked without reloading the bookings.
                    map.put(String.valueOf(item.getId()), true);
                    notifyDataSetChanged();
                    ToastUtils.showShort("预约成功");
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetError) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }
}
