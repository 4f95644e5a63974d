/*
 * Pairs an asmName string with one ParamDataBean that gathers, as a single flat object, every
 * parameter a caller may need to set. Nothing is derived or checked: each setter stores its
 * argument as is and each getter returns the stored value. A caller fills only the fields it uses,
 * so the rest stay at Java defaults: null for strings, and 0 for the int fields limit, page,
 * pageSize and Rhythm. A reader therefore cannot tell an unset int from an explicit 0.
 */
package com.hjq.singchina.http.model;

public class OtherInfoBean {

    /**
     * Null until setParamData is called; getParamData does not create one on demand.
     */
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

    /**
     * Flat bag of optional parameters with members in no fixed order, and some fields are declared
     * after the accessors that use them. Java resolves fields anywhere in the class body, so
     * moving a declaration changes nothing.
     */
    public static class ParamDataBean {

        private String url;
        private String msgType;
        private String msg;
        private int limit;

        private String ReceiverAccountId;
        private String AccountId;
        private String BlackAccountId;
        private String ctid;
        private String Type;
        private String DGRoomId;
        /**
         * page, pageSize and limit are stored as given with no range check, so zero or negative
         * values pass through unchanged.
         */
        private int page;
        private int pageSize;
        private String sortType;
        /**
         * MP3Url, the vocal range fields and the score fields are all strings, so any numbers
         * arrive here already as text and this class never parses them.
         */
        private String MP3Url;
        private String LowVocal;
        private String HighVocal;
        private String ScoreLevel;
        private String Score;
        private String Win;
        private String AbilityType;
        private String Std;
        /**
         * Rhythm is the only int among the scoring fields; unlike its String neighbours it cannot
         * be null and reads 0 when never set.
         */
        private int Rhythm;
        private String NoteStdNo;
        private String NoteStd;
        private String AType;
        private String UserId;
        private String TestType;

        /**
         * Bpm is kept as a string rather than a number, so it is neither parsed nor range-checked.
         */
        private String Bpm;

        public String getVoiceUrl() {
            return VoiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            VoiceUrl = voiceUrl;
        }

        private String VoiceUrl;

        public String getTestType() {
            return TestType;
        }

        public void setTestType(String testType) {
            TestType = testType;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getAType() {
            return AType;
        }

        /**
         * The parameter shares the field name AType, so this.AType is needed to assign the field;
         * a bare AType = AType would only reassign the parameter. The same applies to setMP3Url
         * and setDGRoomId.
         */
        public void setAType(String AType) {
            this.AType = AType;
        }

        public String getNoteStd() {
            return NoteStd;
        }

        public void setNoteStd(String noteStd) {
            NoteStd = noteStd;
        }

        public String getNoteStdNo() {
            return NoteStdNo;
        }

        public void setNoteStdNo(String noteStdNo) {
            NoteStdNo = noteStdNo;
        }

        public int getRhythm() {
            return Rhythm;
        }

        public void setRhythm(int rhythm) {
            Rhythm = rhythm;
        }

        public String getBpm() {
            return Bpm;
        }

        public void setBpm(String bpm) {
            Bpm = bpm;
        }

        public String getStd() {
            return Std;
        }

        public void setStd(String std) {
            Std = std;
        }

        public String getAbilityType() {
            return AbilityType;
        }

        public void setAbilityType(String abilityType) {
            AbilityType = abilityType;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public String getWin() {
            return Win;
        }

        public void setWin(String win) {
            Win = win;
        }

        public String getScoreLevel() {
            return ScoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            ScoreLevel = scoreLevel;
        }

        public String getLowVocal() {
            return LowVocal;
        }

        public void setLowVocal(String lowVocal) {
            LowVocal = lowVocal;
        }

        public String getHighVocal() {
            return HighVocal;
        }

        public void setHighVocal(String highVocal) {
            HighVocal = highVocal;
        }

        public String getMP3Url() {
            return MP3Url;
        }

        public void setMP3Url(String MP3Url) {
            this.MP3Url = MP3Url;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getDGRoomId() {
            return DGRoomId;
        }

        public void setDGRoomId(String DGRoomId) {
            this.DGRoomId = DGRoomId;
        }

        public String getCtid() {
            return ctid;
        }

        public void setCtid(String ctid) {
            this.ctid = ctid;
        }

        public String getBlackAccountId() {
            return BlackAccountId;
        }

        public void setBlackAccountId(String blackAccountId) {
            BlackAccountId = blackAccountId;
        }

        /**
         * ActId is declared between accessors, and its getter and setter appear at the end of the
         * class.
         */
        private String ActId;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getSongId() {
            return SongId;
        }

        public void setSongId(String songId) {
            SongId = songId;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String roomId) {
            RoomId = roomId;
        }

        public void setAccountId(String accountId) {
            AccountId = accountId;
        }

        public String getReceiverAccountId() {
            return ReceiverAccountId;
        }

        public void setReceiverAccountId(String receiverAccountId) {
            ReceiverAccountId = receiverAccountId;
        }

        /**
         * Reads and writes the capitalised Msg field declared further down, not the lower-case msg
         * field above; the two are separate fields, so setting one leaves the other unchanged.
         */
        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        private String SongId;
        private String RoomId;
        private String Msg;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }


        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getActId() {
            return ActId;
        }

        public void setActId(String actId) {
            ActId = actId;
        }
    }
}
