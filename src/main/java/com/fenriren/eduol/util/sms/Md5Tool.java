package com.fenriren.eduol.util.sms;

public class Md5Tool {

    /** Cache file name for a key (a url): its MD5. */
    public static String hashKey(String key) {
        return MD5Utils.getMd5(key);
    }
}
