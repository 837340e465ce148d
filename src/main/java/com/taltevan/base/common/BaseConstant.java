package com.taltevan.base.common;

public class BaseConstant {
    public static final String BASE_URL = "http://tk.eduapp.example/";

    /**
     * With the system property "eduol.server" set (e.g. "http://127.0.0.1:8090"), returns url with
     * its scheme://host[:port] replaced by that value; otherwise url unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("eduol.server");
        int s = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || s <= 0 || !url.substring(0, s).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            return url;
        }
        int e = s + 3;
        while (e < url.length() && "/?#".indexOf(url.charAt(e)) < 0) {
            e++;
        }
        if (e == s + 3) {
            return url;
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + url.substring(e);
    }
}
