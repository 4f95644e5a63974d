/*
 * Holds one singing evaluation: a success flag and data with a record id, source MP3 URL, cpType,
 * song name, singer, poster, overall score, level, duration and a report. The report is a list of
 * sentences, each with a title, a colour and a list of tones. Each tone holds a ReportBean with a
 * score and four aspects, each given as a value, a title and a colour. The outer class is not
 * Serializable, but DataBean and every type nested in it are, so data can go through Java
 * serialization on its own while the wrapper cannot.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Result of one singing evaluation; data is passed on to the report screen. */
public class MusicResultMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A field added anywhere under DataBean must be Serializable or transient, or writing the
     * object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String recordId;
        private String sourceMp3Url;
        private String cpType;
        private String name;
        private String singer;
        private String poster;
        /**
         * score and level are ints that read 0 when absent; duration is a double, so it can hold
         * fractions.
         */
        private int score;
        private int level;
        private double duration;
        /**
         * May be null when no report is supplied, so loops over it need a null check first.
         */
        private List<ReportsBean> report;

        public String getRecordId() {
            return recordId;
        }

        public String getSourceMp3Url() {
            return sourceMp3Url;
        }

        public String getCpType() {
            return cpType;
        }

        public String getName() {
            return name;
        }

        public String getSinger() {
            return singer;
        }

        public String getPoster() {
            return poster;
        }

        public int getScore() {
            return score;
        }

        public int getLevel() {
            return level;
        }

        public double getDuration() {
            return duration;
        }

        public List<ReportsBean> getReport() {
            return report;
        }

        public static class ReportsBean implements Serializable {
            private String sentence;
            private String sentenceTitle;
            private String sentenceColor;
            private List<TonesBean> tones;

            public String getSentence() {
                return sentence;
            }

            public String getSentenceTitle() {
                return sentenceTitle;
            }

            public String getSentenceColor() {
                return sentenceColor;
            }

            public List<TonesBean> getTones() {
                return tones;
            }

            public static class TonesBean implements Serializable {
                private String tone;
                /**
                 * Holds the breakdown for one tone. The nested type is named ReportBean, which is
                 * distinct from the outer ReportsBean, so the two must not be mixed up.
                 */
                private ReportBean report;

                public String getTone() {
                    return tone;
                }

                public ReportBean getReport() {
                    return report;
                }

                public static class ReportBean implements Serializable {
                    /**
                     * This score belongs to one tone and is separate from DataBean's overall
                     * score.
                     */
                    private int score;
                    /**
                     * Each aspect's value, title and colour are Strings, so a value meant as a
                     * number has to be parsed by its reader.
                     */
                    private String shiZhi;
                    private String shiZhiTitle;
                    private String shiZhiColor;
                    private String yinZhun;
                    private String yinZhunTitle;
                    private String yinZhunColor;
                    private String gongMing;
                    private String gongMingTitle;
                    private String gongMingColor;
                    private String poYin;
                    private String poYinTitle;
                    private String poYinColor;

                    public int getScore() {
                        return score;
                    }

                    public String getShiZhi() {
                        return shiZhi;
                    }

                    public String getShiZhiTitle() {
                        return shiZhiTitle;
                    }

                    public String getShiZhiColor() {
                        return shiZhiColor;
                    }

                    public String getYinZhun() {
                        return yinZhun;
                    }

                    public String getYinZhunTitle() {
                        return yinZhunTitle;
                    }

                    public String getYinZhunColor() {
                        return yinZhunColor;
                    }

                    public String getGongMing() {
                        return gongMing;
                    }

                    public String getGongMingTitle() {
                        return gongMingTitle;
                    }

                    public String getGongMingColor() {
                        return gongMingColor;
                    }

                    public String getPoYin() {
                        return poYin;
                    }

                    public String getPoYinTitle() {
                        return poYinTitle;
                    }

                    public String getPoYinColor() {
                        return poYinColor;
                    }
                }
            }
        }
    }
}
