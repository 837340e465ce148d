/*
 * Lets the user pick a province. On start it reads the stored selection and the personal mode
 * flag, asks for location and phone-state permissions, sets up the side index bar and fetches the
 * province data. changeData turns the JSON response into one flat City list: the located row, the
 * hot row, then for each initial a tag row followed by its provinces. getAdapter binds that list
 * to the RecyclerView once. A province reported by the location service replaces row 0, and a
 * chosen province is saved to SharedPreferences and announced on EventBus before the screen
 * closes.
 */
package com.fenriren.eduol.ui.activity.home.city;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.BaiDuLocationUtil;
import com.fenriren.eduol.util.JsonUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.location.MyUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;
import com.taltevan.base.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地区选择
 */
public class CitySelectAct extends BaseActivity implements ChooseLocationNewAdapter.OnItemClickListener {


    @BindView(R.id.img_finish)
    ImageView ivDismiss;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_choose_location)
    RecyclerView recyclerView;
    @BindView(R.id.sib_choose_location)
    SideIndexBar sideIndexBar;
    @BindView(R.id.rtv_choose_location_hint)
    RTextView rtvHint;
    private LinearLayoutManager mLinearLayoutManager;
    private ChooseLocationNewAdapter mAdapter;
    /**
     * Stored selection id read at start and passed to the adapter.
     */
    private int cityId;
    /**
     * Built only by changeData and shared with the adapter; it stays null until a successful
     * response.
     */
    private List<City> cityList;

    //默认为广东
    private int locationCityId = 20;
    private String locationCityName = "广东省";
    /**
     * Location permissions feed the located-province row; phone state is requested in the same
     * prompt.
     */
    private final String[] permissionsArray = new String[]{permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION, permission.READ_PHONE_STATE};
    private List<String> permissionsList = new ArrayList<>();
    /**
     * 3 means personal mode; read from the "personal_type" extra, default 0.
     */
    private int type_personal = 0;

    private ChooseLocationNewAdapter getAdapter(List<ProvinceInfoRsBean.VBean.HotProvinceBean> mHotList) {
        // Layout manager, RecyclerView setup and adapter are created once; later calls return the
        // first adapter and ignore the new hot list.
        if (null == mAdapter) {
            mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new ChooseLocationNewAdapter(this, cityList, mHotList, this, cityId,type_personal);
            mAdapter.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        type_personal = getIntent().getIntExtra("personal_type", 0);
        cityId = SharedPreferencesUtil.getCityID(this, "selectedcityId");


        // The location result only updates row 0 once the adapter exists; before that, only the
        // stored id and name change, and row 0 is built from them.
        checkRequiredPermission();//检查所需权限
        initSideIndexBar();//初始化索引栏的设置

        getProvinceInfo();//获取所有数据
    }

    private void initSideIndexBar() {
        sideIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        sideIndexBar.setOverlayTextView(rtvHint);
        sideIndexBar.setOnIndexChangedListener((s, position) -> {
            // Index changes before the data arrives do nothing.
            if (null != mAdapter)
                mAdapter.scrollToSection(s);
        });
    }

    /***
     * 获取定位信息
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getCityName() {
        BaiDuLocationUtil.getInstance().requestLocation((BDLocation bdLocation) -> {
            // A null location falls back to the default province name, and the id is then looked
            // up from that name through MyUtils.
            locationCityName = bdLocation == null ? "广东省" : bdLocation.getProvince();
            locationCityId = MyUtils.getIdByCityName(locationCityName);
            if (null != mAdapter) {
                // The new row keeps type 3, so refreshLocation leaves row 0 drawn as the located
                // row.
                City locateCity = new City(locationCityName, "定位省份", locationCityId, 3);
                mAdapter.refreshLocation(locateCity);
            }
        });
    }

    /***
     * 获取省份信息
     */
    private void getProvinceInfo() {
        EduolGetUtil.SelectCity(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
                try {
                    // Any exception while parsing or reading the response is caught below and
                    // shown as a toast.
                    ProvinceInfoRsBean provinceInfoRsBean = JsonUtil.deserialize(s, ProvinceInfoRsBean.class);
                    if (provinceInfoRsBean != null) {
                        provinceInfoRsBean.getV().getProvinceList();
                    }
                    // Only status "1" with at least one initial group builds the list and adapter;
                    // otherwise the screen stays empty.
                    if ("1".equals(provinceInfoRsBean.getS()) && provinceInfoRsBean.getV().getProvinceList().size() > 0) {
                        cityList = changeData(provinceInfoRsBean);
                        getAdapter(provinceInfoRsBean.getV().getHotProvince());
                    }

                } catch (Exception e) {
                    ToastUtils.showShort("数据请求异常");
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(String message, int code, boolean isNetWorkError) {
            }
        });
    }

    /***
     * 数据转换
     * @param provinceInfoRsBean
     * @return
     */
    private List<City> changeData(ProvinceInfoRsBean provinceInfoRsBean) {
        // Example: group A with two provinces and group B with one give seven rows (located, hot,
        // tag A, two A provinces, tag B, one B province); the adapter and onItemClick share these
        // positions.
        List<City> data = new ArrayList<>();

        // Uses whichever located name and id are current when the response arrives; a later
        // location result patches this row through refreshLocation.
        City locateInfo = new City(locationCityName, "定位省份", locationCityId, 3);
        data.add(locateInfo);

        // The hot row carries no data of its own; the adapter fills it from the hot list.
        City hotInfo = new City("", "热门省份", 0, 4);
        data.add(hotInfo);

        for (int i = 0; i < provinceInfoRsBean.getV().getProvinceList().size(); i++) {
            ProvinceInfoRsBean.VBean.ProvinceListBean provinceListBean = provinceInfoRsBean.getV().getProvinceList().get(i);
            City tagInfo = new City("", provinceListBean.getInitials(), 0, 1);
            data.add(tagInfo);
            List<ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean> provinces = provinceListBean.getProvinces();
            for (ProvinceInfoRsBean.VBean.ProvinceListBean.ProvincesBean provinceInfo : provinces) {
                City city = new City(provinceInfo.getProvince_name(), provinceListBean.getInitials(), provinceInfo.getId(), 2);
                data.add(city);
            }
        }
        return data;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes cityList, the same list the adapter draws, so the name and id read here
        // belong to the tapped province.
        mAdapter.notifyDataSetChanged();
        if (type_personal ==3){
            SharedPreferencesUtil.saveCityName(this,"selectedcity_personal",""+cityList.get(position).getName());
            EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL"));
        }else {
            SharedPreferencesUtil.saveCityName(this,"selectedcity",""+cityList.get(position).getName());
            SharedPreferencesUtil.saveCityID(this,"selectedcityId",cityList.get(position).getId());
            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
        }
        finish();
    }

    /**
     * 检查所需权限
     */
    @SuppressLint("CheckResult")
    private void checkRequiredPermission() {
        new RxPermissions(this)
                .request(permissionsArray)
                .subscribe(aBoolean -> {
                    // Records that the permission prompt has run, whatever the answer.
                    SPUtils.getInstance().put("locationPermissions","true");
                    // The flag is true only when every requested permission is granted, and only
                    // then is the location asked for.
                    if (aBoolean) {
                        //用户同意授权则获取定位
                        getCityName();
                    } else
                        ToastUtils.showShort("缺少定位权限和手机信息权限，我们将无法为您定位省份！");
                }, throwable -> {
                });
    }

    @Override
    protected int getResViewId() {
        return R.layout.city_select_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.img_finish)
    public void onViewClicked() {
        finish();
    }
}
