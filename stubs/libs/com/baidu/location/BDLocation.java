// Stand-in for Baidu's BDLocation: a fix; the app reads its province.
package com.baidu.location;

public class BDLocation {

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
