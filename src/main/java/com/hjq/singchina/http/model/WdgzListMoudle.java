/*
 * Read-only reply listing followed users under data.items. Each item has two account ids, a
 * nickname, an avatar and a resume text.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Users the user follows. */
public class WdgzListMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * items is null when the reply lacks it, which callers must treat apart from an empty
         * list.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * Both accountId and flowAccountId are kept, and the class does not say which side of
             * the follow each one names.
             */
            private String accountId;
            private String flowAccountId;
            private String nickName;
            private String avatar;
            private String resume;

            public String getAccountId() {
                return accountId;
            }

            public String getFlowAccountId() {
                return flowAccountId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getResume() {
                return resume;
            }
        }
    }
}
