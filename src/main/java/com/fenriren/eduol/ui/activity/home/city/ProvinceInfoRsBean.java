/*
 * Mirrors the province list response: S is a plain string, and V holds provinceList, grouped by
 * initials with the provinces under each, and hotProvince, a flat list; all fields have getters
 * only.
 */
package com.fenriren.eduol.ui.activity.home.city;

import java.util.List;

public class ProvinceInfoRsBean {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean {
        private List<ProvinceListBean> provinceList;
        private List<HotProvinceBean> hotProvince;

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public List<HotProvinceBean> getHotProvince() {
            return hotProvince;
        }

        public static class ProvinceListBean {
            private String initials;
            private List<ProvincesBean> provinces;

            public String getInitials() {
                return initials;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public static class ProvincesBean {
                private int id;
                private String province_name;

                public int getId() {
                    return id;
                }

                public String getProvince_name() {
                    return province_name;
                }
            }
        }

        /**
         * Adds nothing to ProvincesBean, so a hot province carries the same id and province_name
         * as one in the grouped list and can be used wherever a ProvincesBean is expected.
         */
        public static class HotProvinceBean extends ProvinceListBean.ProvincesBean {
        }
    }
}
