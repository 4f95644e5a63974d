/*
 * Pairs an asmName string with a ParamDataBean of three strings, Bpm, Std and MP3Url, through
 * plain accessors. Nothing is validated or converted, and Bpm stays a String, so callers parse it
 * if they need a number.
 */
package com.hjq.singchina.http.model;

public class CepingResultBean {

    private ParamDataBean paramData;
    private String asmName;

    public ParamDataBean getParamData() {
        return paramData;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamDataBean {

        private String Bpm;
        private String Std;
        private String MP3Url;

        public String getBpm() {
            return Bpm;
        }

        public void setBpm(String Bpm) {
            this.Bpm = Bpm;
        }

        public String getStd() {
            return Std;
        }

        public void setStd(String Std) {
            this.Std = Std;
        }

        public String getMP3Url() {
            return MP3Url;
        }

        public void setMP3Url(String MP3Url) {
            this.MP3Url = MP3Url;
        }
    }
}
