/*
 * Reports total and free bytes for the internal data partition and for external storage. Each
 * figure comes from a StatFs snapshot of that path: its block count times its block size. The
 * external figures are -1 whenever externalMemoryAvailable says storage is not mounted. FormatSize
 * turns any of these byte counts into a short unit string.
 */
package com.fenriren.eduol.util.data;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * 获取手机SD卡和内置存储总空间和可用的空间
 */

public class Calculatespace {

    public static boolean externalMemoryAvailable() {//判断SDcard是否存在[能读写]
        // Only the mounted state counts as present; states such as read-only or unmounted all
        // return false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    public static long getAvailableInternalMemorySize() {//获取内置存储可用的空间
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so large volumes do not overflow. For example, 1000 free blocks
        // of 4096 bytes give 4,096,000 bytes.
        return availableBlocks * blockSize;
    }
    public static long getTotalInternalMemorySize() {//获取内置存储的所有空间
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }
    public static long getAvailableExternalMemorySize() {//获取sdcard可用的空间
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            // -1 is the marker for no usable external storage, so check for it before passing the
            // value to FormatSize.
            return -1;
        }
    }
    public static long getTotalExternalMemorySize() {//获取sd所有的空间
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return -1;
        }
    }
    public static String FormatSize(Context context,long size) {//将存储空间转换为K M G单位
        // Uses the context's locale and picks a B, KB, MB or GB style unit for the given byte
        // count.
        return Formatter.formatFileSize(context, size);
    }
}
