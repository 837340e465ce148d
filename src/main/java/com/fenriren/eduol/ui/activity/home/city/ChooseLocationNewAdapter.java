/*
 * Renders the flat province list built by the selection screen, choosing each row layout from the
 * City's type: 1 is an index letter, 2 a province, 3 the located province and 4 a grid of hot
 * provinces. A tap on an ordinary province goes back through OnItemClickListener. Taps on the
 * located row or on a hot province are handled here: the name goes to SharedPreferences, and so
 * does the id outside personal mode 3. A MessageEvent is then posted on EventBus, and outside that
 * mode the activity is finished. scrollToSection jumps to the first row whose pinyin matches a
 * letter, using the layout manager given through setLayoutManager.
 */
package com.fenriren.eduol.ui.activity.home.city;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.adapter.home.HotProvinceAdapter;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseLocationNewAdapter extends RecyclerView.Adapter<ChooseLocationNewAdapter.ViewHolder> {

    /**
     * Same list object the activity holds; row 0 is expected to be the located-province entry,
     * which refreshLocation overwrites in place.
     */
    private List<City> cityList;

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<ProvinceInfoRsBean.VBean.HotProvinceBean> mHotList;
    private OnItemClickListener onItemClickListener;
    private LinearLayoutManager layoutManager;
    /**
     * View type constants use the same numbers 1 to 4 as the City type codes; getItemViewType maps
     * one to the other.
     */
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_LOCATION = 3;
    private static final int VIEW_TYPE_HOT = 4;
    /**
     * Stored selection id, passed on to the hot-province grid adapter.
     */
    private int selectCityId;
    /**
     * Value 3 selects personal mode: taps store under "selectedcity_personal", post
     * "SELECT_PERSONAL" and keep the screen open. Any other value stores name and id and closes
     * the activity.
     */
    private int type_personal = 0;

    public ChooseLocationNewAdapter(Activity activity, List<City> cityList, List<ProvinceInfoRsBean.VBean.HotProvinceBean> mHotList, OnItemClickListener onItemClickListener, int selectCityId,int type) {
        this.cityList = cityList;
        mContext = activity;
        this.mHotList = mHotList;
        this.onItemClickListener = onItemClickListener;
        this.selectCityId = selectCityId;
        this.type_personal = type;
    }

    /**
     * 刷新定位城市
     */
    public void refreshLocation(City city) {
        // Row 0's fields are copied in place rather than replacing the object, so the list shared
        // with the activity sees the new values; only that row is redrawn.
        cityList.get(0).setId(city.getId());
        cityList.get(0).setName(city.getName());
        cityList.get(0).setPinyin(city.getPinyin());
        cityList.get(0).setType(city.getType());
        notifyItemChanged(0);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is recreated from the activity on each call.
        mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = null;
        // getItemViewType yields only these four values, so each call matches one case.
        switch (viewType) {
            case VIEW_TYPE_TAG:
                viewHolder = new HolderTag(mInflater.inflate(R.layout.rv_choose_location_tag_item, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                viewHolder = new HolderContent(mInflater.inflate(R.layout.rv_choose_location_content_new_item, parent, false));
                break;
            case VIEW_TYPE_LOCATION:
                viewHolder = new LocationHolder(mInflater.inflate(R.layout.city_location_one_item, parent, false));
                break;
            case VIEW_TYPE_HOT:
                viewHolder = new HotHolder(mInflater.inflate(R.layout.city_location_two_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding relies on the holder created for the same type in onCreateViewHolder, since each
        // holder subclass sets only its own view fields.
        switch (cityList.get(position).getType()) {
            case 1://索引
                holder.mTag.setText(cityList.get(position).getPinyin());
                break;
            case 2://省份
                holder.mItem.setText(cityList.get(position).getName());
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured bind position is handed back; the activity uses it to index
                        // its own copy of the same list.
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                break;
            case 3://定位省份
                holder.tv_location.setText(cityList.get(position).getName());
                holder.cv_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Personal mode saves only the name and leaves the screen open for the
                        // receiver of "SELECT_PERSONAL".
                        if (type_personal ==3){
                            SharedPreferencesUtil.saveCityName(mContext,"selectedcity_personal",""+getProvinceCutString(cityList.get(position).getName()));
                            EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
                        }else {
                            SharedPreferencesUtil.saveCityName(mContext,"selectedcity",""+getProvinceCutString(cityList.get(position).getName()));
                            SharedPreferencesUtil.saveCityID(mContext,"selectedcityId",cityList.get(position).getId());
                            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
                            mContext.finish();
                        }
                    }
                });
                break;
            case 4://热门省份
                // A new three-column grid manager and hot-province adapter are created each time
                // this row binds.
                holder.rv_hot_province.setLayoutManager(new GridLayoutManager(mContext, 3));

                final HotProvinceAdapter mHotAdapter = new HotProvinceAdapter(R.layout.rv_choose_location_content_item, mHotList, selectCityId);
                holder.rv_hot_province.setAdapter(mHotAdapter);


                mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (type_personal ==3){
                            // Here position is the index inside the hot grid, not in cityList, so
                            // the province is read from the grid adapter's data.
                            SharedPreferencesUtil.saveCityName(mContext,"selectedcity_personal",""+getProvinceCutString(mHotAdapter.getData().get(position).getProvince_name()));
                            EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
                        }else {
                            SharedPreferencesUtil.saveCityName(mContext,"selectedcity",""+getProvinceCutString(mHotAdapter.getData().get(position).getProvince_name()));
                            SharedPreferencesUtil.saveCityID(mContext,"selectedcityId",mHotAdapter.getData().get(position).getId());
                            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
                            mContext.finish();
                        }
                    }
                });
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Any type outside 1 to 4 is drawn as an ordinary province row.
        switch (cityList.get(position).getType()) {
            case 1:
                return VIEW_TYPE_TAG;
            case 2:
                return VIEW_TYPE_ITEM;
            case 3:
                return VIEW_TYPE_LOCATION;
            case 4:
                return VIEW_TYPE_HOT;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored: both branches do a full bind, so any partial update redraws the
        // whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return cityList == null ? 0 : cityList.size();
    }

    /**
     * Base holder carrying every possible row view; each subclass fills only the fields its layout
     * has and leaves the others null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTag;
        public TextView mItem;
        public TextView tv_location;
        public RecyclerView rv_hot_province;
        public CardView cv_location;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class HolderTag extends ViewHolder {
        public HolderTag(View itemView) {
            super(itemView);
            mTag = (TextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_tag);
        }
    }

    public class HolderContent extends ViewHolder {
        public HolderContent(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.rtv_item_rv_choose_location_content);
        }
    }

    public class LocationHolder extends ViewHolder {
        public LocationHolder(View itemView) {
            super(itemView);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            cv_location = (CardView) itemView.findViewById(R.id.cv_location);
        }
    }

    public class HotHolder extends ViewHolder {
        public HotHolder(View itemView) {
            super(itemView);
            rv_hot_province = (RecyclerView) itemView.findViewById(R.id.rv_hot_province);
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param section
     */
    public void scrollToSection(String section) {
        // Nothing to search when the list is absent or empty, or the section is blank.
        if (cityList == null || cityList.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            // Only the first character of the section is compared, e.g. "GD" matches pinyin "G".
            // The first match is the tag row, because changeData places each tag before its
            // provinces, and that row is scrolled to the top.
            String tag = section.substring(0, 1);
            String sortLetter = cityList.get(i).getPinyin();
            if (TextUtils.equals(tag, sortLetter)) {
                // Without a layout manager the row is found but the list does not move.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }


    /**
     * Returns the name unchanged, so stored names match the text shown in the list.
     */
    private String getProvinceCutString(String name) {
        return name;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
