/*
 * Builds the address request from asmName and a nested paramData that holds the address fields.
 * Both levels are filled through setters only.
 */
package com.hjq.singchina.http.model;

/** Request body for adding or updating a delivery address. */
public class TjshdzBean {
    private String asmName;
    /**
     * Stays null until setParamData is called.
     */
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        /**
         * Every field here, addressId included, is a String that stays null until its setter is
         * called. Province, city and area are kept apart from the street address.
         */
        private String addressId;
        private String name;
        private String mobilePhone;
        private String province;
        private String city;
        private String area;
        private String address;

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
