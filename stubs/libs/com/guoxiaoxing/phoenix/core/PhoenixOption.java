// Stand-in for Phoenix's PhoenixOption: the pick's settings. start() opens Android's own picker
// (ACTION_GET_CONTENT for image/* or video/*); only the file kind and the maximum count matter, the
// other settings belong to the maker's picker screen and are taken and ignored.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    private static PhoenixOption sLast;
    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private Context context;

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enable) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enable) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enable) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enable) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enable) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int kb) {
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int kb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int px) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int px) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int kb) {
        return this;
    }

    /**
     * The type argument is ignored, so every call opens a pick; Phoenix also uses it to take a
     * picture or browse pictures. If no app answers, no result ever arrives.
     */
    public void start(Activity activity, int type, int requestCode) {
        context = activity.getApplicationContext();
        sLast = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(fileType == MimeType.ofVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Reads the picker's answer to the last start(): content URIs are copied into the cache. */
    public static List<MediaEntity> readResult(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        PhoenixOption option = sLast;
        if (data == null || option == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && i < Math.max(1, option.maxPickNumber); i++) {
            list.add(option.toEntity(uris.get(i), i));
        }
        return list;
    }

    private MediaEntity toEntity(Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String mime = resolver.getType(uri);
        if (mime == null) {
            mime = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if (mime == null) {
            mime = fileType == MimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        }
        String path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String ext = map.getExtensionFromMimeType(mime);
            File dir = new File(context.getCacheDir(), "phoenix");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                path = file.getPath();
            } catch (Exception e) {
                path = uri.toString();
            }
        }
        MediaEntity entity = new MediaEntity();
        entity.setLocalPath(path);
        entity.setMimeType(mime);
        return entity;
    }
}
