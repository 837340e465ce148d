/*
 * Feedback screen: the user picks a category tag, types at least five characters and may attach up
 * to nine images or one video, then submits. Media is chosen in a picker launched with request
 * code 10, and its result lands in onActivityResult, which fills mPhotos or mVideoEntity. On
 * submit, images are uploaded one at a time through the presenter, each success callback starting
 * the next upload, or a single video is uploaded. Once uploads finish, submit() posts the form map
 * with the collected URLs. The presenter reports back through the IMineView callbacks, which close
 * the progress dialog and either continue the chain or show an error.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.other.UploadPhotoBean;
import com.fenriren.eduol.ui.adapter.mine.CommonSelectPhotoAdapter;
import com.fenriren.eduol.ui.dialog.SelectPhotoDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈
 */

public class FeedBackAct extends BaseActivity<MinePersenter> implements IMineView {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_type)
    TagFlowLayout tlType;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.img_video)
    ImageView imgVideo;

    /**
     * Filled by checkRequiredPermission with the permissions not yet granted.
     */
    private List<String> permissionsList = new ArrayList<String>();
    private final static String[] permissionsArray = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Category labels shown as tags. Tag position p is sent as state p+1, except the last one,
     * which is sent as "0".
     */
    private String[] mVals = new String[]{"支付问题", "账号问题", "页面优化", "课程质量", "功能与意见", "其他"};
    /**
     * Starts at "0" to match tag 5, which initFlowLayout preselects.
     */
    private String seleteFeedPosition = "0";
    private SpotsDialog mSpotsDialog;
    private BasePopupView mBasePopupView;
    /**
     * Holds the selected images followed by one extra entry with an empty local path, created in
     * initRv. Images are inserted with addFirst, so that entry stays last and size()-1 is the
     * image count.
     */
    private LinkedList<MediaEntity> mPhotos;
    private CommonSelectPhotoAdapter mPhotoAdapter;
    /**
     * Shared request code for both pickers. onActivityResult tells images from video by the MIME
     * type of the first result.
     */
    private int REQUEST_CODE = 10;
    /**
     * Picker limit, recomputed in onEvent as 10 - mPhotos.size(). For example, 3 images give size
     * 4, which leaves 6 more.
     */
    private int maxPhoto = 9;
    /**
     * Sent as errorType in every submission.
     */
    private int erroType = 2;
    private MediaEntity mVideoEntity;
    /**
     * URL returned by the video upload. An empty value means no video URL is sent.
     */
    private String mUploadVideoPath = "";
    /**
     * URLs of the images uploaded in the current submit attempt, joined by commas in submit().
     */
    private List<String> mUploadImg = new ArrayList<String>();
    /**
     * Index into mPhotos of the image currently uploading.
     */
    private int indexImg = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("意见反馈");
        initFlowLayout();
        initRv();
    }


    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }


    /**
     * Sets up a three-column grid whose adapter gets a limit of 9, matching maxPhoto's starting
     * value. The popup is built once here and shown from onEvent when nothing has been picked yet;
     * it offers image or video picking.
     */
    private void initRv() {
        rvSelectPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPhotos = new LinkedList<MediaEntity>();
        // The empty-path entry that stays at the end of mPhotos.
        MediaEntity mediaEntity = new MediaEntity();
        mediaEntity.setLocalPath("");
        mPhotos.add(mediaEntity);
        mPhotoAdapter = new CommonSelectPhotoAdapter(R.layout.common_select_photo_item, mPhotos, 9);
        rvSelectPhoto.setAdapter(mPhotoAdapter);
        mBasePopupView = new XPopup.Builder(this)
                .asCustom(new SelectPhotoDialog(mContext, new SelectPhotoDialog.OnSelectClick() {
                    @Override
                    public void onPhotoSelect() {
                        selectPhoto();
                    }

                    @Override
                    public void onVideoSelect() {
                        FeedBackAct.this.selectVideo();
                    }
                }));

    }

    private void initFlowLayout() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) mInflater.inflate(R.layout.feed_back_flowlayout_item,
                        tlType, false);
                view.setText(s);
                return view;
            }
        };
        // Preselects index 5, the last tag, matching seleteFeedPosition's initial "0".
        tagAdapter.setSelectedList(5);
        tlType.setAdapter(tagAdapter);
        tlType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Maps tag position to the sent state value: position 0 gives "1", position 4
                // gives "5", and position 5 gives "6", which is rewritten to "0". Returning true
                // consumes the click.
                seleteFeedPosition = String.valueOf(position + 1);
                if (seleteFeedPosition.equals("6")) {
                    seleteFeedPosition = "0";
                }
                return true;
            }

        });

    }

    /**
     * Collects every permission in permissionsArray that is not granted and asks for all of them
     * in one request with code 1. Nothing is requested when all are granted.
     */
    private void checkRequiredPermission() {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager
                    .PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() != 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Shows one toast per denied permission in the result.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast("您拒绝了部分权限可能会导致无法使用拍摄功能");
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles the "selectPhoto" string event on the main thread; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "selectPhoto":
                // Remaining slots are 10 minus the list size. Because the size includes the
                // trailing empty entry, this equals 9 minus the images already chosen.
                maxPhoto = 10 - mPhotos.size();
                // When an image is already in the adapter's data, only more images are offered.
                // With just the empty entry, the popup lets the user choose image or video.
                if (mPhotoAdapter.getData().size() > 1) {
                    selectPhoto();
                } else {
                    mBasePopupView.show();
                }
                break;
        }
    }

    /**
     * Opens the image picker allowing up to maxPhoto picks and compressing images over 2048 KB.
     * Results come back to onActivityResult with REQUEST_CODE.
     */
    private void selectPhoto() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(maxPhoto)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(true)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩，对照片或视频压缩一下方便传输等
                .compressPictureFilterSize(2048)//多少kb以下的图片不压缩  单位KB
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩 单位KB
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)// 显示多少秒以内的视频
                .mediaFilterSize(10000)// 显示多少kb以内的图片或视频
                .start(FeedBackAct.this, 1, REQUEST_CODE);// 请求码
    }

    /**
     * Opens the video picker for a single video of at most 60 seconds and 20000 KB, with
     * compression off.
     */
    private void selectVideo() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(true)// 选择界面图片点击效果
                .enableCompress(false)// 是否开启压缩
                .compressPictureFilterSize(0)//多少kb以下的图片不压缩
                .compressVideoFilterSize(0)//多少kb以下的视频不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(60)//显示多少秒以内的视频
                .mediaFilterSize(20000)//显示多少kb以内的图片,和视频
                .start(FeedBackAct.this, 1, REQUEST_CODE);// 请求码
    }

    /**
     * Clears any earlier URL, then sends the selected video's local file as multipart part "file"
     * typed video/mp4. The presenter answers through upLoadVideoSucc or upLoadVideoFail, and the
     * dialog stays open until one of them runs.
     */
    private void uploadVideo() {
        mUploadVideoPath = "";
        mSpotsDialog = new SpotsDialog(this, "正在上传视频");
        mSpotsDialog.show();
        File file = null;
        try {
            file = new File(mVideoEntity.getLocalPath());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("视频压缩失败,请重试");
            mSpotsDialog.dismiss();
            return;
        }
        RequestBody imageBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file",file.getName(),imageBody);
        mPresenter.uploadVideo(formData);
    }

    @Override
    public void upLoadVideoSucc(String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            mSpotsDialog.dismiss();
            show("上传失败,请重试");
            return;
        }
        mUploadVideoPath = url;
        // submit() runs on the UI thread because it shows a dialog and reads the EditText.
        FeedBackAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSpotsDialog.dismiss();
                submit();
            }
        });
    }

    @Override
    public void upLoadVideoFail(String msg, int errorCode) {
        Log.e("feedback", "onFailure: " + msg);
        mSpotsDialog.dismiss();
        show("上传失败,请重试");
    }

    /**
     * Uploads the image at index as part "myFile" typed image/png. It uses the compressed file
     * when the picker produced one and the local file otherwise. A new progress dialog is created
     * per image, labelled with the 1-based number.
     */
    private void uploadImg(int index) {
        mSpotsDialog = new SpotsDialog(this, "正在上传第" + (index + 1) + "张图片");
        mSpotsDialog.show();
        if (index < mPhotos.size()) {
            File file = null;
            try {
                if (mPhotos.get(index).getCompressPath() != null) {
                    file = new File(mPhotos.get(index).getCompressPath());
                } else {
                    file = new File(mPhotos.get(index).getLocalPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片压缩失败,请重试");
                mSpotsDialog.dismiss();
                return;
            }
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("myFile",file.getName(),imageBody);
            mPresenter.uploadImage(formData);
        }
    }

    @Override
    public void upLoadImageSucc(UploadPhotoBean obj) {
        if (obj == null) {
            show("第" + (indexImg + 1) + "张图片上传失败,请重试");
            mSpotsDialog.dismiss();
            return;
        } else {
            // The returned big-image path is prefixed with the image host to form the stored URL.
            mUploadImg.add("http://img.media-host.example/" + obj.getBigImageUrl());
            // Index of the trailing empty entry, which equals the number of images.
            int lastImgIndex = mPhotos.size() - 1;
            // Example: 3 images give lastImgIndex 3. After indices 0 and 1 the chain continues,
            // and after index 2, 2+1 == 3, so the form is submitted. Otherwise this callback
            // uploads the next index, so uploads run strictly one after another.
            if (indexImg + 1 == lastImgIndex) {
                mSpotsDialog.dismiss();
                FeedBackAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submit();
                    }
                });
            } else {
                mSpotsDialog.dismiss();
                indexImg += 1;
                uploadImg(indexImg);
            }
        }
    }

    @Override
    public void upLoadImageFail(String msg, int errorCode) {
        show(msg + errorCode);
        mSpotsDialog.dismiss();
    }

    /**
     * Builds the form map and posts it through the presenter. The map holds the typed text
     * prefixed with a platform and app-version tag, the category state, the account's phone, the
     * device model and fixed source fields.
     */
    private void submit() {
        mSpotsDialog = new SpotsDialog(this, "正在提交数据");
        mSpotsDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("errorType", "" + erroType);
        map.put("errorContent", "Android_xkw_" + EduolGetUtil.getVersion(this) + " : " + etFeedBack.getText().toString());
        map.put("state", seleteFeedPosition);
        map.put("Phone", LocalDataUtils.getInstance().getAccount().getAccount());
        map.put("operatingSystem", "android");
        map.put("operatingModel", Build.MODEL);
        map.put("portType", "1");
        map.put("versionNumber", "3.4.9");
        map.put("source", "4");
        map.put("sourceType", "3");
        // Joins image URLs with commas and no trailing comma, so [a, b, c] gives "a,b,c"; a single
        // URL is sent as is.
        if (!StringUtils.isListEmpty(mUploadImg)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mUploadImg.size(); i++) {
                builder.append(mUploadImg.get(i));
                if (i != mUploadImg.size() - 1) {
                    if (mUploadImg.size() > 1) {
                        builder.append(",");
                    }
                }
            }
            map.put("errorIconUrl", builder.toString());
        }
        // The video URL is added only after a successful video upload.
        if (!StringUtils.isEmpty(mUploadVideoPath)) {
            map.put("ErrorVideoUrl", mUploadVideoPath);
        }
        Log.e("参数", map.toString());
        mPresenter.commitFeedBack(map);
    }

    @Override
    public void commitFeedBackSucc(String s) {
        if (StringUtils.isEmpty(s)) {
            showToast("服务器或接口异常，请联系客服");
            mSpotsDialog.dismiss();
            return;
        }
        // A parsed result of 1 counts as success and closes the screen. Anything else keeps the
        // screen open for another try.
        int reJsonStr = EduolGetUtil.ReJsonStr(s);
        if (reJsonStr == 1) {
            showToast("谢谢提交，您的反馈我们会尽快修改！");
            mSpotsDialog.dismiss();
            FeedBackAct.this.finish();
        } else {
            showToast("服务器或接口异常，请联系客服");
            mSpotsDialog.dismiss();
        }
    }

    @Override
    public void commitFeedBackFail(String s, int code) {
        showToast("服务器或接口异常，请联系客服");
        mSpotsDialog.dismiss();
    }

    /**
     * When showToast throws, as a toast does on a thread without a Looper, a Looper is prepared on
     * the calling thread so the toast can be shown. Looper.loop() then runs that thread's message
     * queue.
     */
    public void show(String str) {
        try {
            showToast(str);
        } catch (Exception e) {
            Looper.prepare();
            showToast(str);
            Looper.loop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with REQUEST_CODE and RESULT_OK are handled, so a cancelled picker
        // leaves the lists unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 获取选择的媒体数据
            List<MediaEntity> mMediaEntityList = Phoenix.result(data);
            // The type of the first entry decides how the whole result is handled.
            int mediaType = MimeType.getFileType(mMediaEntityList.get(0).getMimeType());
            // 1 为图片，其余按视频处理
            if (mediaType == 1) {
                for (MediaEntity mediaEntity : mMediaEntityList) {
                    // addFirst keeps the empty entry last. It also reverses the picked order, so
                    // the last picked image appears first.
                    mPhotos.addFirst(mediaEntity);
                }
                mPhotoAdapter.notifyDataSetChanged();
            } else {
                // A video replaces the image grid with its preview; images and video are not shown
                // together.
                mVideoEntity = mMediaEntityList.get(0);
                rvSelectPhoto.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundCircleImage(mContext, mVideoEntity.getLocalPath(), imgVideo);
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clicks arrive through the debounced listeners set in FeedBackAct_ViewBinding.
     */
    @OnClick({R.id.img_finish, R.id.tv_submit, R.id.img_delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_delect:
                // Removing the video clears both the entry and any uploaded URL, then shows the
                // image grid again.
                mVideoEntity = null;
                mUploadVideoPath = "";
                rlVideo.setVisibility(View.GONE);
                rvSelectPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                if (StringUtils.isEmpty(seleteFeedPosition)) {
                    showToast("请选择意见反馈类型");
                    return;
                }
                // The text must be non-empty and at least five characters long.
                if (StringUtils.isEmpty(etFeedBack.getText().toString())) {
                    showToast("请填写您的意见!");
                    return;
                } else if (etFeedBack.getText().toString().length() < 5) {
                    showToast("请最少填写五个字");
                    return;
                }
                // With no images and no video, the form is sent at once. Images are checked before
                // the video, so when both are present only the images are uploaded. Every path
                // ends in submit().
                if (mPhotos.size() == 1 && mVideoEntity == null) {
                    submit();
                } else if (mPhotos.size() > 1) {
                    // Resets so a retried submit uploads from the first image and does not keep
                    // URLs from an earlier attempt.
                    indexImg = 0;
                    mUploadImg.clear();
                    uploadImg(indexImg);
                } else {
                    uploadVideo();
                }
                break;
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.feed_back_activity;
    }
}
