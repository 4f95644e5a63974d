/*
 * Carries a list of collectibles. success flags the call, and result.resultData.products holds one
 * ProductsBean per item. Each ProductsBean has the fields of NFTInfoMoudle's products except
 * price, details, code, hash and buy time. None of these classes implements Serializable, so
 * unlike that tree they cannot go through Java serialization.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** A list of digital collectibles. */
public class NumMusicListMoudle {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            /**
             * The getters return fields as they are, so null-safe reading needs a check at result,
             * resultData and products.
             */
            private List<ProductsBean> products;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {
                private String id;
                private String name;
                private String author;
                private String avatar;
                private String bgPicture;
                private String productPicture;
                /**
                 * startTimeFormat is a ready-made string; no date parsing happens here.
                 */
                private String startTimeFormat;
                /**
                 * These int fields read 0 until assigned, the same as an absent value.
                 */
                private int limitCount;
                private int type;
                private int isMusic;
                private int productStatus;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAuthor() {
                    return author;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getBgPicture() {
                    return bgPicture;
                }

                public String getProductPicture() {
                    return productPicture;
                }

                public String getStartTimeFormat() {
                    return startTimeFormat;
                }

                public int getLimitCount() {
                    return limitCount;
                }

                public int getType() {
                    return type;
                }

                public int getIsMusic() {
                    return isMusic;
                }

                public int getProductStatus() {
                    return productStatus;
                }
            }
        }
    }
}
