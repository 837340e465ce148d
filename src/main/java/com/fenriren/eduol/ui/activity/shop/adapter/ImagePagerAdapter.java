/*
 * Shows a swipeable set of zoomable full-size images, one PhotoView per page, loaded with Glide
 * from either a list of URL strings or a list of local resource ids. The constructor picks the
 * source once, and instantiateItem uses that choice for every page. Each page is added to the
 * pager's container and returned as its own key, so isViewFromObject compares by identity and
 * destroyItem removes the same view. A tap on any page goes to the optional onCallBack, which is
 * looked up only when the tap happens.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * @description 展示大图的适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    //网络图片链接数据
    private List<String> netData;
    //本地图片链接数据
    private List<Integer> localData;

    //用来表示，现在的数据类型，是网络数据还是本地图片数据
    private final int type;
    //表示网络数据的type
    private static final int NET = 0;
    //表示本地图片数据的type
    private static final int LOCAL = 1;

    private Context mContext;

    private onCallBack callBack;
    /**
     * LOCAL is chosen only when netData is null and localData is not; if both lists are given, or
     * neither, the adapter uses NET.
     */
    public ImagePagerAdapter(Context mContext, List<String> netData, List<Integer> localData) {
        this.mContext = mContext;
        if(netData != null && localData == null){
            type = NET;
        }else if(netData == null && localData != null){
            type = LOCAL;
        }else{
            type = NET;
        }
        this.netData = netData;
        this.localData = localData;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // netData's size is used whenever netData is present, which matches the constructor
        // choosing NET whenever both lists are given.
        return netData != null ? netData.size() : localData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //使用PhotoView可实现大图的缩放
        PhotoView itemView = new PhotoView(mContext);
        //加载网络数据或本地数据
        if (type == NET) {
            Glide.with(mContext).load(netData.get(position)).into(itemView);
        } else {
            Glide.with(mContext).load(localData.get(position)).into(itemView);
        }

        // The view must be in the container before it is returned, because the pager shows the
        // returned object and later hands the same object to destroyItem.
        container.addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at tap time, so setCallBack may be called after pages have
                // been created.
                if(callBack!=null){
                    callBack.onItemClick();
                }
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    public interface onCallBack{
        void onItemClick();
    }
}
