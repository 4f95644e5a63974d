/*
 * Pairs an asmName with a ParamData holding an ability type, a double Win, an int Score and a
 * score level string.
 */
package com.hjq.singchina.http.model;

public class CepingSaveBean {

    private String asmName;
    /**
     * Public, so it can be set directly. Its accessors are named
     * getParamDataBean/setParamDataBean, which by JavaBean naming exposes a property called
     * paramDataBean rather than paramData.
     */
    public ParamData paramData;

    public ParamData getParamDataBean() {
        return paramData;
    }

    public void setParamDataBean(ParamData paramDataBean) {
        this.paramData = paramDataBean;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamData {

        private String AbilityType;
        /**
         * Win is a double and Score an int, so a fractional value given for Score cannot be held.
         */
        private double Win;
        private int Score;
        private String ScoreLevel;

        public String getAbilityType() {
            return AbilityType;
        }

        public void setAbilityType(String AbilityType) {
            this.AbilityType = AbilityType;
        }

        public double getWin() {
            return Win;
        }

        public void setWin(double Win) {
            this.Win = Win;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getScoreLevel() {
            return ScoreLevel;
        }

        public void setScoreLevel(String ScoreLevel) {
            this.ScoreLevel = ScoreLevel;
        }
    }
}
