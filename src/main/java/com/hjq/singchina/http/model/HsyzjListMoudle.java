/*
 * Holds a nested response tree that Java serialization can write: an outer envelope with a result,
 * success flag, count, error and message, whose ResultBean carries paging counts and a
 * ResultDataBean listing albums, each with its own list of songs. Callers reach the data through
 * getters: getResult().getResultData().getAlbums(), then getSongs() on an album and getSongId(),
 * getSongName(), getSongUrl() or getAuthor() on a song. No field is initialized and no constructor
 * is declared, so any reference along that path can be null until something fills it.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, because Java serialization needs every object
 * in the graph to be serializable. The Object-typed fields must likewise hold Serializable values
 * when written, or writeObject throws NotSerializableException. With no serialVersionUID declared,
 * the runtime derives one from each class's shape, so adding, removing or retyping fields breaks
 * reading back copies serialized before the change.
 */
public class HsyzjListMoudle implements Serializable {

    private ResultBean result;
    /**
     * Boxed Boolean and Integer fields default to null, not false or 0, so unboxing one into a
     * primitive throws NullPointerException when it was never set.
     */
    private Boolean success;
    private Integer count;
    private ErrorBean error;
    private Object thisSession;
    private Object ctrl;
    private String message;

    public ResultBean getResult() {
        // Returns the stored reference itself, so changes made through it are visible to
        // everything holding this envelope.
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private ResultDataBean resultData;
        private Integer currentPage;
        private Integer totalPage;
        private Integer totalCount;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean implements Serializable {

            private ExecInfoBean execInfo;
            private List<AlbumsBean> albums;

            /**
             * Returns the field's own list, not a copy, and it may be null; iterating it without a
             * null check fails when no albums were set.
             */
            public List<AlbumsBean> getAlbums() {
                return albums;
            }

            public static class ExecInfoBean implements Serializable {

                private String Sid;
            }

            public static class AlbumsBean implements Serializable {

                private String Id;
                private String SingerId;
                private String Name;
                private String Category;
                private Integer IsOn;
                private String PublishTime;
                private String PublishComPany;
                private String Description;
                private String Corver;

                /**
                 * This IsDelete is typed Object, while SongsBean.IsDelete is a Boolean, so the
                 * album's value needs a type check or cast before use.
                 */
                private Object IsDelete;
                private String CreateTime;
                private String SingerName;
                private String SingerAddress;
                private Object QScheme;
                private String Mid;
                private String AMAddress;


                private List<SongsBean> songs;

                public String getId() {
                    return Id;
                }


                public String getSingerId() {
                    return SingerId;
                }


                public String getName() {
                    return Name;
                }



                public String getCategory() {
                    return Category;
                }


                public Integer getIsOn() {
                    return IsOn;
                }


                public String getPublishTime() {
                    return PublishTime;
                }


                public String getPublishComPany() {
                    return PublishComPany;
                }


                public String getDescription() {
                    return Description;
                }


                public String getCorver() {
                    return Corver;
                }


                public Object getIsDelete() {
                    return IsDelete;
                }


                public String getCreateTime() {
                    return CreateTime;
                }


                public String getSingerName() {
                    return SingerName;
                }


                public String getSingerAddress() {
                    return SingerAddress;
                }


                public Object getQScheme() {
                    return QScheme;
                }


                public String getMid() {
                    return Mid;
                }


                public String getAMAddress() {
                    return AMAddress;
                }


                /**
                 * Follows the same rule as getAlbums(): the result is the field itself and may be
                 * null.
                 */
                public List<SongsBean> getSongs() {
                    return songs;
                }


                /**
                 * Song record nested under an album; its identity, title, playback address and
                 * author reach callers through the four getters below.
                 */
                public static class SongsBean implements Serializable {
                    private String AccountId;
                    private Object Campaign;
                    private Object UserId;
                    private String UpdateTime;
                    private Object DimUrl;
                    private Object Album;

                    /**
                     * These Integer counters may be null when absent, and arithmetic on one, such
                     * as ListenCount + 1, then throws NullPointerException through auto-unboxing.
                     */
                    private Integer AvgListen;
                    private Integer ChorusStart;
                    private Integer ChorusEnd;
                    private Integer IsOn;
                    private String SongUrl;
                    private Integer IsSingChina;
                    private String SeasonId;
                    private String SongId;
                    private String SongName;
                    private String Remark;
                    private Integer SongDuration;
                    private String Author;
                    private String QAlbumId;
                    private Integer ShareCount;
                    private Integer SortWeight;
                    private String MediaType;
                    private Integer ListenCount;
                    private Integer VotCount;
                    private Integer TurnCount;
                    private Integer CommentCount;
                    private String SongExtId;

                    private Integer IsMatch;
                    private String Genre;
                    private Object Lyric;
                    private Object Tag;
                    private String UniqueSongId;
                    private Object DimSnapshot;
                    private String Updator;
                    private Integer GoldMicCount;
                    private Boolean IsDelete;
                    private String Creator;
                    private String CreateTime;

                    private String VipLink;
                    private Object TotalCount;

                    private Integer ListenDoneCount;
                    private String SongSnapshot;

                    private Integer PickCount;
                    private Integer IsVip;
                    private Integer IsViewMore;


                    private Integer Sort;


                    public String getSongId() {
                        return SongId;
                    }


                    public String getSongName() {
                        return SongName;
                    }




                    public String getSongUrl() {
                        return SongUrl;
                    }


                    public String getAuthor() {
                        return Author;
                    }

                }
            }
        }
    }

    /**
     * Error holder with a numeric code plus message and detail typed as Object, so this class does
     * not fix the shape of those two values.
     */
    public static class ErrorBean implements Serializable{

        private Integer code;
        private Object message;
        private Object detail;



    }
}
