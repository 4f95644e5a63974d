/*
 * Carries the response for one collectible. success flags the call, and result.resultData holds
 * three lists: products with the item's details, buylist with buyers' avatars, and invitedlist
 * with invitees' names and avatars. Readers go through getResult().getResultData() and then pick a
 * list, and any step can be null if the data lacks it. Every nested class also implements
 * Serializable, which Java serialization requires of each object in the tree, not just the root.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Details of one digital collectible with its buyers and invitees. */
public class NFTInfoMoudle implements Serializable {
    /**
     * Only getters are declared throughout, so within these classes every value is read-only once
     * the object exists.
     */
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean implements Serializable {
            /**
             * Each of the three lists may be null or empty independently; no getter substitutes an
             * empty list.
             */
            private List<ProductsBean> products;
            private List<BuylistBean> buylist;
            private List<InvitedlistBean> invitedlist;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public List<BuylistBean> getBuylist() {
                return buylist;
            }

            public List<InvitedlistBean> getInvitedlist() {
                return invitedlist;
            }

            public static class ProductsBean implements Serializable {
                private String id;
                private String name;
                private String author;
                private String avatar;
                private String bgPicture;
                private String productPicture;
                private String productdetails;
                private String productCode;
                private String hash;
                /**
                 * buyTime and startTimeFormat are kept as strings, so no date parsing or time zone
                 * conversion happens here.
                 */
                private String buyTime;
                private String startTimeFormat;
                /**
                 * price is a double, so decimal amounts can carry binary rounding; format it for
                 * display rather than comparing it for exact equality.
                 */
                private double price;
                /**
                 * limitCount, type, isMusic and productStatus are plain ints that read 0 unless a
                 * value is assigned, so 0 cannot be told apart from an absent value.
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

                public String getProductdetails() {
                    return productdetails;
                }

                public String getProductCode() {
                    return productCode;
                }

                public String getHash() {
                    return hash;
                }

                public String getBuyTime() {
                    return buyTime;
                }

                public String getStartTimeFormat() {
                    return startTimeFormat;
                }

                public double getPrice() {
                    return price;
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

            /**
             * Keeps only an avatar for each buyer.
             */
            public static class BuylistBean implements Serializable {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * Keeps a nickname and an avatar for each invitee.
             */
            public static class InvitedlistBean implements Serializable {
                private String nickName;
                private String avatar;

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
