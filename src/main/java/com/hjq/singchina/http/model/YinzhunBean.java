/*
 * Holds an assessment name and a ParamData block. That block has an MP3 URL, a type code, note
 * Strings, a song id, a URL and an int correct value, all behind plain accessors that store values
 * unchanged.
 */
package com.hjq.singchina.http.model;

public class YinzhunBean {
    /**
     * asmName : VocalAssessment
     * asmUUID :
     * paramData : {"MP3Url":"","AType":"0","NoteStd":"","NoteStdNo":""}
     * result : success
     */

    private String asmName;
    /**
     * Public, so direct writes and setParamDataBean replace the same reference; it stays null
     * until one of them runs.
     */
    public ParamData paramData;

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
        /**
         * MP3Url :
         * AType : 0
         * NoteStd :
         * NoteStdNo :
         */

        private String MP3Url;
        /**
         * A String even though the sample value is 0, so tests compare text with equals, and "0"
         * and "00" count as different values.
         */
        private String AType;
        private String NoteStd;
        private String NoteStdNo;
        /**
         * songid and url are fields separate from MP3Url; setting url does not change MP3Url, nor
         * the reverse.
         */
        private String songid;
        private String url;
        /**
         * The only primitive in ParamData: an unset instance reports 0 here, while the String
         * fields report null.
         */
        private int correct;

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public String getMP3Url() {
            return MP3Url;
        }

        public void setMP3Url(String MP3Url) {
            this.MP3Url = MP3Url;
        }

        public String getAType() {
            return AType;
        }

        public void setAType(String AType) {
            this.AType = AType;
        }

        public String getNoteStd() {
            return NoteStd;
        }

        public void setNoteStd(String NoteStd) {
            this.NoteStd = NoteStd;
        }

        public String getNoteStdNo() {
            return NoteStdNo;
        }

        public void setNoteStdNo(String NoteStdNo) {
            this.NoteStdNo = NoteStdNo;
        }
    }
}
