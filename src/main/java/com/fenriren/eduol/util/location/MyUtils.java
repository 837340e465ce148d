package com.fenriren.eduol.util.location;

public class MyUtils {
    /** Province ids (1-based, as the server's province list numbers them): 广东 is 20, the default. */
    private static final String[] PROVINCES = {"北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "四川", "贵州",
            "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"};

    /**
     * The id of a province named with or without its suffix ("广东省", "广东"); 20 (广东) when unknown.
     */
    public static int getIdByCityName(String province) {
        if (province != null) {
            for (int i = 0; i < PROVINCES.length; i++) {
                if (province.startsWith(PROVINCES[i])) {
                    return i + 1;
                }
            }
        }
        return 20;
    }
}
