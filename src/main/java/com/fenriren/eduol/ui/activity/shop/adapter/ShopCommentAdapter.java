/*
 * Binds shop comments into course_comment_item: avatar, nickname, content, date, star rating, like
 * count and like icon. Tapping the like area sends updateCommentLike through HttpManager. On
 * success, the matching comment's like flag and count are flipped locally and its row is redrawn.
 * On failure, nothing changes.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponse;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.ShopCommentInfo;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 *  商城的评论的adapter
 */
public class ShopCommentAdapter extends BaseRecycleAdapter<ShopCommentInfo> {
    public ShopCommentAdapter(List<ShopCommentInfo> data) {
        super(R.layout.course_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCommentInfo item) {

        RatingBar rate_item_comment = helper.getView(R.id.rb_item_rv_course_comment);
        ImageView imageView = helper.getView(R.id.ccommt_zand);
        RoundImageView imagePer = helper.getView(R.id.ccommt_perimg);
        //setText
        helper.setText(R.id.tv_item_rv_course_comment_date,
                EduolGetUtil.timeStampToStr(item.getRecordTime()));
        // The record time is passed to timeStampToStr unchanged, unlike the order list, which
        // divides its time by 1000 first.
        GlideUtils.loadHead(mContext, item.getWxImgUrl(), imagePer);
        helper.setText(R.id.ccommt_uname, item.getNickName());
        helper.setText(R.id.ccommt_context, item.getContent()+"");
        helper.setText(R.id.ccommt_zannum, item.getDiggUp() + "");

        // The layout position is read at tap time and later used to refresh the row once the
        // request succeeds.
        helper.getView(R.id.like)
                .setOnClickListener(view -> dealLikeClick(item, helper.getLayoutPosition()));

        rate_item_comment.setRating(item.getScore());
        // An isLike value of 0 shows the normal icon, and any other value shows the selected icon.
        if (item.getIsLike() == 0)
            imageView.setImageResource(R.drawable.icon_course_details_zan_normal);//zan_normal
        else
            imageView.setImageResource(R.drawable.icon_course_details_zan_select);//zan_select


    }

    /**
     * On success, the comment is found in getData() by id rather than by position. Its isLike is
     * toggled between 0 and 1, and diggUp moves with it, so isLike 0 with diggUp 5 becomes isLike
     * 1 with diggUp 6, and back again. Only the first matching id is changed, and then the loop
     * stops. The failure callback is empty, so the icon and count stay as they were.
     */
    private void dealLikeClick(ShopCommentInfo info, int layoutPosition) {
        HttpManager.getIns()
                .getEduolServer()
                .updateCommentLike(info.getId() + "", new BaseResponseCallback<BaseResponse>() {
                   @Override
                   public void onSuccess(BaseResponse baseResponse) {
                       List<ShopCommentInfo> data = getData();
                       for (ShopCommentInfo infoDatum : data) {
                           if (infoDatum.getId() != info.getId())
                               continue;
                           int isLike = infoDatum.getIsLike() == 0 ? 1 : 0;
                           infoDatum.setIsLike(isLike);
                           int newDigUp = isLike != 0 ? infoDatum.getDiggUp() + 1 : infoDatum.getDiggUp() - 1;
                           infoDatum.setDiggUp(newDigUp);
                           notifyItemChanged(layoutPosition);
                           break;
                       }
                   }

                   @Override
                   public void onFailure(String msg, int errorCode) {

                   }
               });
    }
}
