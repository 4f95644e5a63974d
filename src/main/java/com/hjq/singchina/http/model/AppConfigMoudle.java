/*
 * Describes a response envelope: a success flag, a message, a count and an ErrorBean sit beside a
 * result block. The result block carries paging numbers and a resultData payload, which holds an
 * execInfo Sid plus two lists: FABBean entries and MINEBTNSBean entries. No class here computes
 * anything; each is a plain holder of private fields with one getter and one setter per field. The
 * structure therefore matters only through the names and types of its fields, and those must stay
 * stable for anything that fills or reads them by name.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/**
 * Top-level envelope. The result and error references stay null unless set, so a caller should
 * check success and null-check result before walking down to resultData.
 */
public class AppConfigMoudle {

    private ResultBean result;
    private ErrorBean error;
    /**
     * Primitive boolean, so it reads false when never set; an envelope lacking this value is
     * indistinguishable from an explicit failure.
     */
    private boolean success;
    private String message;
    /**
     * Defaults to 0 when unset, so 0 cannot tell an empty result from a missing count. Nothing
     * here checks it against the size of any list.
     */
    private int count;
    /**
     * Both this field and thisSession are typed Object, so whatever is stored comes back untyped
     * and callers must inspect or cast it themselves.
     */
    private Object ctrl;
    private Object thisSession;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getCtrl() {
        return ctrl;
    }

    public void setCtrl(Object ctrl) {
        this.ctrl = ctrl;
    }

    public Object getThisSession() {
        return thisSession;
    }

    public void setThisSession(Object thisSession) {
        this.thisSession = thisSession;
    }

    /**
     * Paging block. currentPage, totalPage and totalCount are independent ints that default to 0,
     * and nothing keeps them consistent; for example, currentPage 3 with totalPage 2 is accepted
     * as is.
     */
    public static class ResultBean {

        private int currentPage;
        private int totalPage;
        private int totalCount;
        /**
         * Null until set; reading getResultData() on a fresh ResultBean yields null, not an empty
         * payload.
         */
        private ResultDataBean resultData;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Payload holder. The FAB and MINEBTNS lists stay null, not empty, when unset, so iterate
         * them only after a null check.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * The upper-case field names FAB and MINEBTNS are matched by the accessors
             * getFAB/setFAB and getMINEBTNS/setMINEBTNS; renaming the field alone would break that
             * pairing.
             */
            private List<FABBean> FAB;
            private List<MINEBTNSBean> MINEBTNS;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<FABBean> getFAB() {
                return FAB;
            }

            public void setFAB(List<FABBean> FAB) {
                this.FAB = FAB;
            }

            public List<MINEBTNSBean> getMINEBTNS() {
                return MINEBTNS;
            }

            public void setMINEBTNS(List<MINEBTNSBean> MINEBTNS) {
                this.MINEBTNS = MINEBTNS;
            }

            /**
             * Wraps a single Sid string. ArtDongtaiListMoudle declares its own ExecInfoBean with
             * the same shape, but the two are distinct nested types and cannot be assigned to each
             * other.
             */
            public static class ExecInfoBean {

                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String Sid) {
                    this.Sid = Sid;
                }
            }

            /**
             * One FABBean entry. All nine fields are Strings, including the X and Y positions, so
             * numeric use needs parsing by the caller, and that parsing fails on null or
             * non-numeric text.
             */
            public static class FABBean {

                private String FabId;
                private String ImgUrlIOS;
                private String FabName;
                /**
                 * X and Y are kept as text, for example "120" rather than 120, so no coordinate
                 * range or unit is enforced here.
                 */
                private String X;
                private String Y;
                /**
                 * Action, ActionType and ActionTarget are free-form strings; no values are defined
                 * or checked in this class.
                 */
                private String Action;
                private String ActionType;
                private String ActionTarget;
                private String ImgUrlAd;

                public String getFabId() {
                    return FabId;
                }

                public void setFabId(String FabId) {
                    this.FabId = FabId;
                }

                public String getImgUrlIOS() {
                    return ImgUrlIOS;
                }

                public void setImgUrlIOS(String ImgUrlIOS) {
                    this.ImgUrlIOS = ImgUrlIOS;
                }

                public String getFabName() {
                    return FabName;
                }

                public void setFabName(String FabName) {
                    this.FabName = FabName;
                }

                public String getX() {
                    return X;
                }

                public void setX(String X) {
                    this.X = X;
                }

                public String getY() {
                    return Y;
                }

                public void setY(String Y) {
                    this.Y = Y;
                }

                public String getAction() {
                    return Action;
                }

                public void setAction(String Action) {
                    this.Action = Action;
                }

                public String getActionType() {
                    return ActionType;
                }

                public void setActionType(String ActionType) {
                    this.ActionType = ActionType;
                }

                public String getActionTarget() {
                    return ActionTarget;
                }

                public void setActionTarget(String ActionTarget) {
                    this.ActionTarget = ActionTarget;
                }

                public String getImgUrlAd() {
                    return ImgUrlAd;
                }

                public void setImgUrlAd(String ImgUrlAd) {
                    this.ImgUrlAd = ImgUrlAd;
                }
            }

            /**
             * One MINEBTNSBean entry, holding title, icons, colours, a URL, flags and right-side
             * text for a single button. Types are mixed: BtnBadge, BtnBadge3x, FullImage and
             * FullImage3x are Object, while their 2x siblings are String. The variants of one
             * image therefore cannot be handled through one typed path without a cast.
             */
            public static class MINEBTNSBean {

                private String Id;
                private String BtnTitle;
                private String BtnIcon;
                /**
                 * The 2x and 3x icon variants are separate String fields beside BtnIcon; nothing
                 * here chooses between them.
                 */
                private String BtnIcon2x;
                private String BtnIcon3x;
                private String BtnDesc;
                /**
                 * Typed Object, unlike BtnBadge2x just below, so callers must check the runtime
                 * type before using it as text.
                 */
                private Object BtnBadge;
                private String BtnBadge2x;
                private Object BtnBadge3x;
                /**
                 * BtnWidth and BtnSort are ints that read 0 when unset. Nothing in this class
                 * orders the MINEBTNS list by BtnSort, so any ordering is the caller's job.
                 */
                private int BtnWidth;
                private int BtnSort;
                /**
                 * The three colour fields are plain Strings, so any conversion to a colour value
                 * happens in the caller and must cope with null.
                 */
                private String BtnBgColor;
                private String BtnDescColor;
                private String BtnForeColor;
                private String Url;
                private Object FullImage;
                private String FullImage2x;
                private Object FullImage3x;
                /**
                 * An int flag rather than a boolean; it reads 0 when unset, and this class
                 * attaches no meaning to particular values.
                 */
                private int IsShowFullImage;
                /**
                 * Kept as raw text with no parsing, so comparing two times here compares strings,
                 * not instants.
                 */
                private String CreateTime;
                /**
                 * Another int flag, read as 0 if absent. Entries are not filtered on it here, so a
                 * list may still contain entries flagged this way.
                 */
                private int IsDelete;
                /**
                 * RBtnText and RBtnIcon are declared last, but their accessors come first in the
                 * class; accessor order has no effect.
                 */
                private String RBtnText;
                private String RBtnIcon;

                public String getRBtnText() {
                    return RBtnText;
                }

                public void setRBtnText(String RBtnText) {
                    this.RBtnText = RBtnText;
                }

                public String getRBtnIcon() {
                    return RBtnIcon;
                }

                public void setRBtnIcon(String RBtnIcon) {
                    this.RBtnIcon = RBtnIcon;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getBtnTitle() {
                    return BtnTitle;
                }

                public void setBtnTitle(String BtnTitle) {
                    this.BtnTitle = BtnTitle;
                }

                public String getBtnIcon() {
                    return BtnIcon;
                }

                public void setBtnIcon(String BtnIcon) {
                    this.BtnIcon = BtnIcon;
                }

                public String getBtnIcon2x() {
                    return BtnIcon2x;
                }

                public void setBtnIcon2x(String BtnIcon2x) {
                    this.BtnIcon2x = BtnIcon2x;
                }

                public String getBtnIcon3x() {
                    return BtnIcon3x;
                }

                public void setBtnIcon3x(String BtnIcon3x) {
                    this.BtnIcon3x = BtnIcon3x;
                }

                public String getBtnDesc() {
                    return BtnDesc;
                }

                public void setBtnDesc(String BtnDesc) {
                    this.BtnDesc = BtnDesc;
                }

                public Object getBtnBadge() {
                    return BtnBadge;
                }

                public void setBtnBadge(Object BtnBadge) {
                    this.BtnBadge = BtnBadge;
                }

                public String getBtnBadge2x() {
                    return BtnBadge2x;
                }

                public void setBtnBadge2x(String BtnBadge2x) {
                    this.BtnBadge2x = BtnBadge2x;
                }

                public Object getBtnBadge3x() {
                    return BtnBadge3x;
                }

                public void setBtnBadge3x(Object BtnBadge3x) {
                    this.BtnBadge3x = BtnBadge3x;
                }

                public int getBtnWidth() {
                    return BtnWidth;
                }

                public void setBtnWidth(int BtnWidth) {
                    this.BtnWidth = BtnWidth;
                }

                public int getBtnSort() {
                    return BtnSort;
                }

                public void setBtnSort(int BtnSort) {
                    this.BtnSort = BtnSort;
                }

                public String getBtnBgColor() {
                    return BtnBgColor;
                }

                public void setBtnBgColor(String BtnBgColor) {
                    this.BtnBgColor = BtnBgColor;
                }

                public String getBtnDescColor() {
                    return BtnDescColor;
                }

                public void setBtnDescColor(String BtnDescColor) {
                    this.BtnDescColor = BtnDescColor;
                }

                public String getBtnForeColor() {
                    return BtnForeColor;
                }

                public void setBtnForeColor(String BtnForeColor) {
                    this.BtnForeColor = BtnForeColor;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }

                public Object getFullImage() {
                    return FullImage;
                }

                public void setFullImage(Object FullImage) {
                    this.FullImage = FullImage;
                }

                public String getFullImage2x() {
                    return FullImage2x;
                }

                public void setFullImage2x(String FullImage2x) {
                    this.FullImage2x = FullImage2x;
                }

                public Object getFullImage3x() {
                    return FullImage3x;
                }

                public void setFullImage3x(Object FullImage3x) {
                    this.FullImage3x = FullImage3x;
                }

                public int getIsShowFullImage() {
                    return IsShowFullImage;
                }

                public void setIsShowFullImage(int IsShowFullImage) {
                    this.IsShowFullImage = IsShowFullImage;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }
            }
        }
    }

    /**
     * Error detail for the envelope. code is an int that reads 0 when unset; message and detail
     * are Object. This message is distinct from the envelope's own String message, and the two
     * cannot be assigned to each other without conversion.
     */
    public static class ErrorBean {

        private int code;
        private Object message;
        private Object detail;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }
    }
}
