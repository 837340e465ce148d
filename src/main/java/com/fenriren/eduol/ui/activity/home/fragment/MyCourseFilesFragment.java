/*
 * Shows a course document inside the fragment and lets the user send it through the WX share API.
 * PostDate stores the title and path and drops any earlier viewer, then ShowTbsFiles builds a
 * PPTFileViewBase into the layout frame. A path containing "http" is downloaded once into a cache
 * folder on external storage and shown from there; any other path is opened as a local file. The
 * cache file is named after urlName when it is set, so the title must be stored before any cache
 * lookup. onPause and onDestroy tear the viewer down and onResume rebuilds it, except across a
 * share started by shareFile, which sets isToShare.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.img.StaticUtils;
import com.fenriren.eduol.util.sms.Md5Tool;
import com.fenriren.eduol.widget.group.PPTFileViewBase;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.PPTEmptyCallback;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的课程
 */
public class MyCourseFilesFragment extends BaseLazyFragment {

    /**
     * Created in ShowTbsFiles rather than bound from the layout. Every teardown stops its display,
     * empties the frame and sets it to null, so the next ShowTbsFiles builds a fresh one.
     */
    PPTFileViewBase mSuperFileView;
    @BindView(R.id.mSuperFileViewLay)
    FrameLayout mSuperFileViewLay;

    @BindView(R.id.course_share_ppt)
    ImageView course_share_ppt;

    @BindView(R.id.main_top)
    LinearLayout main_top;
    /**
     * filePath is the local path or URL to show; urlName is the document title, used as the share
     * title and as the preferred cache file name.
     */
    private String filePath = "", urlName;
    /**
     * Gate for ShowTbsFiles: true allows one build-and-display, which sets it back to false; each
     * teardown sets it true again.
     */
    private Boolean IfShowTbs = true;
    /**
     * Set by shareFile before leaving for the other app, so the following onPause keeps the viewer
     * and the following onResume skips the reload; onResume then clears it.
     */
    private boolean isToShare = false;

    private LoadService mLoadService;

    public boolean mIsCache = false;

    /**
     * Only sets mIsCache; the path and title arrive later through setFilePath and PostDate.
     */
    public static MyCourseFilesFragment newInstance(boolean isCache) {
        MyCourseFilesFragment fragment = new MyCourseFilesFragment();
        fragment.mIsCache = isCache;
        return fragment;
    }

    /**
     * On a SHOWTBS event, delivered on the main thread, the current viewer is torn down and
     * ShowTbsFiles is re-enabled; no new viewer is built here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventType() == "SHOWTBS") {
            if (mSuperFileView != null) {
                IfShowTbs = true;
                mSuperFileView.onStopDisplay();
                mSuperFileViewLay.removeAllViews();
                mSuperFileView = null;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_files_browse_fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Target file of the most recent download, assigned in the download callback.
     */
    private File fileN = null;

    @Override
    public void finishCreateView(Bundle state) {
        main_top.setVisibility(View.GONE);
        // A reload only switches back to the loading screen; it does not call PostDate again.
        mLoadService = LoadSir.getDefault().register(mSuperFileViewLay, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
            }
        });
        mLoadService.showCallback(LoadingCallback.class);
        // Uses whatever setFilePath and earlier PostDate calls left; until a non-empty path is set
        // this shows the empty-state screen.
        PostDate(filePath, urlName);
        // Permission is requested after the first display attempt, and the answer does not trigger
        // another PostDate.
        checkRequiredPermission();
    }


    @OnClick({
            R.id.course_share_ppt
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.course_share_ppt:
                try {
                    // The share icon uses uMshareFile, which sends the cached file through mWxApi;
                    // when the app is not installed only a toast is shown.
                    boolean isInstalled = StaticUtils.isWeixinAvilible();
                    if (isInstalled) {
                        uMshareFile();
                    } else {
                        ToastUtils.showShort(getString(R.string.toast_insert_wechat));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void uMshareFile() {
        // Only a file already in the cache can be sent, so for a URL the download must have
        // finished; when the file is missing nothing happens.
        File cacheFile = getCacheFile(getFilePath());
        if (cacheFile.exists()) {
            WXFileObject fileObj = new WXFileObject();
            fileObj.filePath = cacheFile.getPath();
            WXMediaMessage msg = new WXMediaMessage(fileObj);
            msg.title = urlName;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as this request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession sends the file to a chat session.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            BaseApplication.mWxApi.sendReq(req);
        }
    }


    /**
     * 分享功能
     */
    public void shareFile() {
        try {
            boolean isInstalled = StaticUtils.isWeixinAvilible();
            if (isInstalled) {
                // Set before leaving so that onPause keeps the viewer and onResume does not reload
                // it.
                isToShare = true;
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(getFilePath()) && getCacheFile(getFilePath()).exists()) {
                    File cacheFile = getCacheFile(getFilePath());
                    if (Build.VERSION.SDK_INT >= 24) {
                        initShar();
                    } else {
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.tencent.mm");

                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cacheFile));
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtils.showShort(getString(R.string.toast_insert_wechat));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initShar() {
        File cacheFile = getCacheFile(getFilePath());
        Uri imageUri = null;
        if (cacheFile.exists()) {
            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for this app whose paths cover the cache folder.
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cacheFile);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        // The intent is addressed straight to this activity of the com.tencent.mm package rather
        // than through a chooser; if the file is missing the stream extra is null.
        ComponentName es = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(es);
        intent.putExtra("Kdescription", "示例课堂");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a share is in progress the viewer is kept so it is still in place on return.
        if (!isToShare) {
            if (mSuperFileView != null) {
                IfShowTbs = true;
                mSuperFileView.onStopDisplay();
                if (mSuperFileViewLay != null)
                    mSuperFileViewLay.removeAllViews();
                mSuperFileView = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            IfShowTbs = true;
            mSuperFileView.onStopDisplay();
            if (mSuperFileViewLay != null)
                mSuperFileViewLay.removeAllViews();
            mSuperFileView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the viewer that onPause removed, unless returning from a share.
        if (!isToShare) {
            PostDate(filePath, urlName);
        }
        isToShare = false;
    }

    private void ShowTbsFiles() {
        // Needs a non-null filePath, a still-bound frame and IfShowTbs true; otherwise nothing is
        // shown.
        if (filePath != null && mSuperFileViewLay != null && IfShowTbs) {
            if (mSuperFileView == null) {
                Resources r = this.getResources();
                // The layout XML is parsed only to get an AttributeSet for the viewer constructor;
                // the parser is closed once the view exists.
                XmlResourceParser parser = r.getXml(R.layout.course_files_browse_fragment);
                AttributeSet attrSet = Xml.asAttributeSet(parser);
                mSuperFileView = new PPTFileViewBase(getActivity(), attrSet);
                parser.close();
            }
            if (mSuperFileView != null) {
                // The frame is emptied first so it never holds two viewers.
                mSuperFileViewLay.removeAllViews();
                mSuperFileViewLay.addView(mSuperFileView);
                getFilePathAndShowFile(mSuperFileView);
            }
            // Cleared so that further calls do nothing until a teardown sets it true.
            IfShowTbs = false;
        }
    }

    /**
     * Entry point for showing a document; calling it again switches to a new path and title.
     */
    public void PostDate(String filePath, String title) {
        //如果没有传值，提示用户，无法显示
        urlName = title;
        // Any previous viewer is stopped and removed so each path gets a new viewer.
        if (mSuperFileView != null) {
            IfShowTbs = true;
            mSuperFileView.onStopDisplay();
            if (mSuperFileViewLay != null)
                mSuperFileViewLay.removeAllViews();
            mSuperFileView = null;
        }
        if (TextUtils.isEmpty(filePath)) {
            course_share_ppt.setVisibility(View.GONE);
            mLoadService.showCallback(PPTEmptyCallback.class);
        } else {
            setFilePath(filePath);
            mLoadService.showCallback(LoadingCallback.class);
            // With no live activity the path is stored but no viewer is built.
            if (getActivity() != null && !getActivity().isFinishing()) {
                IfShowTbs = true;
                course_share_ppt.setVisibility(View.VISIBLE);
                ShowTbsFiles();
            }
            // showSuccess is called without waiting for a download to finish; the viewer shows the
            // file once it arrives.
            mLoadService.showSuccess();
        }
    }

    /**
     * 获取本次需要显示的文件路径 以及文件的展示控件
     */
    private void getFilePathAndShowFile(PPTFileViewBase mSuperFileView) {
        String s = getFilePath();
        if (s.contains("http")) {
            downLoadFromNet(getFilePath(), mSuperFileView);
        } else {
            mSuperFileView.displayFile(new File(getFilePath()));
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

    private void downLoadFromNet(String url, PPTFileViewBase mSuperFileView) {
        //1.网络下载、存储路径、
        final File cacheFile = getCacheFile(url);
        // An empty cached file is deleted and downloaded again. A non-empty cached file is shown
        // without checking the remote copy.
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete();
            } else {
                mSuperFileView.displayFile(cacheFile);
                return;
            }
        }
        HaoOuBaUtils.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                // The body is copied into the cache file in 2048-byte chunks.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    response.body().contentLength();
                    File file = getCacheDir(url);
                    // The cache folder is created on first use.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name comes from urlName as it was when the download started.
                    fileN = cacheFile;
                    if (!fileN.exists()) {
                        fileN.createNewFile();
                    }
                    fos = new FileOutputStream(fileN);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + fileN);
                    // Displays in the viewer passed in when the download started, even if the
                    // fragment has built another since.
                    mSuperFileView.displayFile(fileN);
                } catch (Exception e) {
                    // Errors are logged, any partial file is removed, and the viewer stays empty.
                    Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
                    cacheFile.delete();
                } finally {
                    // Close errors are ignored so a failure on one stream does not keep the other
                    // from being closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                File file = getCacheFile(url);
                if (!file.exists()) {
                    file.delete();
                }

            }
        });
    }

    /**
     * 获取缓存目录
     */
    private File getCacheDir(String url) {
        // Every cache file lives in the hidden folder .CourseVideoPPT at the root of external
        // storage, whatever the url.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.CourseVideoPPT/");
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile(String url) {
        // Name choice, in order: urlName when set and resolving inside the cache folder; else the
        // URL hash plus the extension from getFileType; else the bare hash. For example, urlName
        // "Unit 1.pptx" gives .CourseVideoPPT/Unit 1.pptx, while "../x" resolves outside the
        // folder and falls back to the hash name.
        File dir = getCacheDir(url);
        if (!StringUtils.isEmpty(urlName)) {
            File file = new File(dir, urlName);
            if (isInCacheDir(dir, file)) {
                return file;
            }
        }
        File file = new File(dir, getFileName(url));
        return isInCacheDir(dir, file) ? file : new File(dir, Md5Tool.hashKey(url));
    }

    private boolean isInCacheDir(File dir, File file) {
        try {
            // Canonical paths resolve ".." and symbolic links before comparing; the trailing
            // separator keeps a sibling folder such as ".CourseVideoPPTold" from counting as
            // inside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, which sends getCacheFile on to its
            // next choice.
            return false;
        }
    }

    private String getFileName(String url) {
        return Md5Tool.hashKey(url) + "." + getFileType(url);
    }

    /**
     * 获取链接指向文件的类型
     */
    private String getFileType(String paramString) {
        String type = "";
        if (TextUtils.isEmpty(paramString))
            return type;
        // The extension is the text after the last dot: "a/b/c.pdf" gives "pdf". With no dot the
        // result is empty, so getFileName ends with a bare dot.
        int i = paramString.lastIndexOf('.');
        if (i <= -1)
            return type;
        type = paramString.substring(i + 1);
        return type;
    }

    private List<String> permissionsList = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void checkRequiredPermission() {
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The flag is stored as "true" whether or not access was granted; only the
                        // toast depends on the answer.
                        SPUtils.getInstance().put("storagePermissions", "true");
                        if (!granted) {
                            showToast("没有存储权限，可能会导致程序出现异常！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }
}
