/*
 * Read-only response model for a list of address records, reached through result, resultData and
 * resultTable. Each row holds province, city, area, address, name, mobilePhone and addressId, all
 * as strings, and a caller must walk all three levels before reading a row.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class DzListMoudle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean {
                /**
                 * The location is split into separate province, city and area fields, so joining
                 * them into one display line is up to the caller.
                 */
                private String province;
                private String city;
                private String area;
                private String address;
                private String name;
                private String mobilePhone;
                /**
                 * addressId is a string rather than a number, so compare it with equals and not
                 * with ==.
                 */
                private String addressId;

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public String getAddress() {
                    return address;
                }

                public String getName() {
                    return name;
                }

                public String getMobilePhone() {
                    return mobilePhone;
                }

                public String getAddressId() {
                    return addressId;
                }
            }
        }
    }
}
