/*
 * Pairs an asmName string with a ParamData holding three strings, OutputTables, Url and Interval.
 * All of them are stored and returned unchanged.
 */
package com.hjq.singchina.http.model;

public class QixiBoxingBean {

    /**
     * paramData is public, and its accessors are named getParamDataBean and setParamDataBean. The
     * bean property name is therefore paramDataBean, while the field is paramData.
     */
    public ParamData paramData;
    private String asmName;

    public ParamData getParamDataBean() {
        return paramData;
    }

    public void setParamDataBean(ParamData paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamData {
        public String getOutputTables() {
            return OutputTables;
        }

        public void setOutputTables(String outputTables) {
            OutputTables = outputTables;
        }

        private String OutputTables;

        private String Url;
        /**
         * Interval is a string, so no unit or numeric range is enforced here.
         */
        private String Interval;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getInterval() {
            return Interval;
        }

        public void setInterval(String interval) {
            Interval = interval;
        }

    }
}
