/*
 * Holds a success flag and a list of song entries. Each entry has ids, org and acc strings,
 * display info, a level and a nested krcJson tree of timed words. The tree runs krcJson, midi_lrc,
 * a paragraph list, a sentence list and a tone list, where each tone holds a word with its begin
 * and end times; a general block beside it holds a singer and a name. Only DataBean and its nested
 * types implement Serializable, so one entry can be passed by Java serialization but the outer
 * wrapper cannot.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class CpSongListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Java serialization needs every nested field type to be Serializable as well; a field of any
     * other type would make writing an entry throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String challengeId;
        private String org;
        private String songCode;
        private String acc;
        private KrcJsonBean krcJson;
        private String name;
        private String hardTips;
        private String poster;
        private String singer;
        private String cpType;
        /**
         * level is the only int here and reads 0 when absent; every other top-level field is a
         * string or the krcJson object.
         */
        private int level;

        public String getChallengeId() {
            return challengeId;
        }

        public String getOrg() {
            return org;
        }

        public String getSongCode() {
            return songCode;
        }

        public String getAcc() {
            return acc;
        }

        public KrcJsonBean getKrcJson() {
            return krcJson;
        }

        public String getName() {
            return name;
        }

        public String getHardTips() {
            return hardTips;
        }

        public String getPoster() {
            return poster;
        }

        public String getSinger() {
            return singer;
        }

        public String getCpType() {
            return cpType;
        }

        public int getLevel() {
            return level;
        }

        public static class KrcJsonBean implements Serializable {
            private GeneralBean general;
            private MidiLrcBean midi_lrc;

            public GeneralBean getGeneral() {
                return general;
            }

            public MidiLrcBean getMidi_lrc() {
                return midi_lrc;
            }

            /**
             * Reaching a word takes three nested loops, over paragraphs, sentences and tones, and
             * any of those lists may be null if absent.
             */
            public static class MidiLrcBean implements Serializable {
                private List<ParagraphBean> paragraph;

                public List<ParagraphBean> getParagraph() {
                    return paragraph;
                }

                public static class ParagraphBean implements Serializable {
                    private List<SentenceBean> sentence;

                    public List<SentenceBean> getSentence() {
                        return sentence;
                    }

                    public static class SentenceBean implements Serializable {
                        private List<ToneBean> tone;

                        public List<ToneBean> getTone() {
                            return tone;
                        }

                        public static class ToneBean implements Serializable {
                            /**
                             * begin and end are doubles but duration is a string, so using
                             * duration as a number needs parsing. End minus begin gives a length
                             * directly; for example, 12.5 minus 11.0 is 1.5.
                             */
                            private double begin;
                            private double end;
                            private String duration;
                            private String word;

                            public double getBegin() {
                                return begin;
                            }

                            public double getEnd() {
                                return end;
                            }

                            public String getDuration() {
                                return duration;
                            }

                            public String getWord() {
                                return word;
                            }
                        }
                    }
                }
            }

            public static class GeneralBean implements Serializable {
                private String singer;
                private String name;

                public String getSinger() {
                    return singer;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
