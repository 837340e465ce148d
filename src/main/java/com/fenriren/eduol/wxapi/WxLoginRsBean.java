/*
 * Read-only holder of a login response: a V object carrying openid and unionid strings, exposed
 * only through getters.
 */
package com.fenriren.eduol.wxapi;

public class WxLoginRsBean {
    private VBean V;

    public VBean getV() {
        return V;
    }

    public static class VBean {
        private String openid;
        private String unionid;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
