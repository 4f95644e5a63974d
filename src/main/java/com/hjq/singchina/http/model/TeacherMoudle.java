/*
 * Holds a paged teacher query response as a tree of plain objects. The outer class carries status
 * fields and an error block, ResultBean carries page counters, and ResultDataBean groups an
 * execution id, a list of result URLs and a list of teacher records. Every method is a getter or
 * setter that reads or replaces one field, so nothing is validated, derived or copied. An instance
 * holds only what a caller put into it: unset objects and lists stay null, ints stay 0 and
 * booleans stay false. Readers must therefore null-check each level before descending, as in
 * getResult().getResultData().getInfo().
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class TeacherMoudle {

    /**
     * error : {"code":0,"message":null,"detail":null}
     * success : true
     * message : null
     * count : 3
     * ctrl : null
     * thisSession : null
     */

    private ResultBean result;
    /**
     * Separate from success: the sample shows code 0 beside success true, but nothing here ties
     * the two together, so a caller testing one cannot assume the other was set.
     */
    private ErrorBean error;
    /**
     * Primitive, so an instance whose setter never ran reports false, which looks the same as an
     * explicit false.
     */
    private boolean success;
    private String message;
    /**
     * Top-level count, kept apart from ResultBean.totalCount; neither is computed from the other
     * or from the size of the Info list, so they can disagree.
     */
    private int count;
    /**
     * Typed as Object, so any value can be stored; readers must check its runtime type with
     * instanceof before casting.
     */
    private Object ctrl;
    /**
     * Also Object-typed, and the sample leaves it null; no method in this class reads or
     * interprets it.
     */
    private Object thisSession;

    /**
     * Returns the stored reference, which is null until setResult runs; no default ResultBean is
     * ever created.
     */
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
     * Paging counters plus the payload. The three ints are independent: nothing computes totalPage
     * from totalCount or checks that currentPage is at most totalPage. A currentPage of 0
     * therefore appears whenever the setter was never called.
     */
    public static class ResultBean {

        private int totalPage;
        private int totalCount;
        private int currentPage;
        /**
         * Null until setResultData is called; execInfo and both lists below hang off this object.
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
         * Groups the three payload parts. The field names start with capitals, so the setters can
         * write ResultTable = resultTable without this. Java is case-sensitive, so the lowercase
         * parameter does not shadow the field and the assignment reaches it.
         */
        public static class ResultDataBean {
            private ExecInfoBean execInfo;
            private List<ResultTableBean> ResultTable;
            private List<InfoBean> Info;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * Returns the very list that was passed to setResultTable, not a copy, so adding or
             * removing entries through either reference changes what this bean reports.
             */
            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            public void setResultTable(List<ResultTableBean> resultTable) {
                ResultTable = resultTable;
            }

            /**
             * Same sharing rule as getResultTable: the list is stored and returned by reference.
             * Both a null list and an empty list must be handled before iterating.
             */
            public List<InfoBean> getInfo() {
                return Info;
            }

            public void setInfo(List<InfoBean> info) {
                Info = info;
            }

            /**
             * One teacher record made only of fields and accessors. Values such as CreateTime and
             * the contract start and end times are Strings. Any date format is whatever the setter
             * received, and no parsing or range check happens here.
             */
            public static class InfoBean {

                private String TeacherId;
                private String Name;
                /**
                 * Stored as a raw int; this class defines no mapping from numbers to meanings, so
                 * callers decide what each value stands for.
                 */
                private int Gender;
                /**
                 * Object rather than int, so it may hold a number, a string or null; cast only
                 * after an instanceof check.
                 */
                private Object Age;
                private String TeacherNo;
                private String Avatar;
                private String MobilePhone;
                private String CountryType;
                private String IDCard;
                private String Email;
                private String Prof;
                private String Education;
                private String Experience;
                private String Products;
                private String Resume;
                private String CreateTime;
                private String BindUserId;
                /**
                 * ValidCode, IsDelete and IsSignContract are ints, not booleans, so any integer is
                 * accepted. 0 is also what a record reports when the setter was never called.
                 */
                private int ValidCode;
                private int IsDelete;
                private String Level;
                private String NickName;
                private String IDCardType;
                private String Director;
                private String ContractStartTime;
                private String ContractEndTime;
                private int IsSignContract;
                private String Attachments;
                /**
                 * UserId and BindUserId are separate fields; nothing here copies or compares one
                 * to the other.
                 */
                private String UserId;
                /**
                 * TNO and the six two-letter fields below are plain Strings with no link to
                 * TeacherNo or the contract time fields; setting one never updates another.
                 */
                private String TNO;
                private String SY;
                private String SM;
                private String SD;
                private String EY;
                private String EM;
                private String ED;

                public String getTeacherId() {
                    return TeacherId;
                }

                public void setTeacherId(String TeacherId) {
                    this.TeacherId = TeacherId;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getGender() {
                    return Gender;
                }

                public void setGender(int Gender) {
                    this.Gender = Gender;
                }

                public Object getAge() {
                    return Age;
                }

                public void setAge(Object Age) {
                    this.Age = Age;
                }

                public String getTeacherNo() {
                    return TeacherNo;
                }

                public void setTeacherNo(String TeacherNo) {
                    this.TeacherNo = TeacherNo;
                }

                public String getAvatar() {
                    return Avatar;
                }

                public void setAvatar(String Avatar) {
                    this.Avatar = Avatar;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }

                public void setMobilePhone(String MobilePhone) {
                    this.MobilePhone = MobilePhone;
                }

                public String getCountryType() {
                    return CountryType;
                }

                public void setCountryType(String CountryType) {
                    this.CountryType = CountryType;
                }

                public String getIDCard() {
                    return IDCard;
                }

                public void setIDCard(String IDCard) {
                    this.IDCard = IDCard;
                }

                public String getEmail() {
                    return Email;
                }

                public void setEmail(String Email) {
                    this.Email = Email;
                }

                public String getProf() {
                    return Prof;
                }

                public void setProf(String Prof) {
                    this.Prof = Prof;
                }

                public String getEducation() {
                    return Education;
                }

                public void setEducation(String Education) {
                    this.Education = Education;
                }

                public String getExperience() {
                    return Experience;
                }

                public void setExperience(String Experience) {
                    this.Experience = Experience;
                }

                public String getProducts() {
                    return Products;
                }

                public void setProducts(String Products) {
                    this.Products = Products;
                }

                public String getResume() {
                    return Resume;
                }

                public void setResume(String Resume) {
                    this.Resume = Resume;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getBindUserId() {
                    return BindUserId;
                }

                public void setBindUserId(String BindUserId) {
                    this.BindUserId = BindUserId;
                }

                public int getValidCode() {
                    return ValidCode;
                }

                public void setValidCode(int ValidCode) {
                    this.ValidCode = ValidCode;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getLevel() {
                    return Level;
                }

                public void setLevel(String Level) {
                    this.Level = Level;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String NickName) {
                    this.NickName = NickName;
                }

                public String getIDCardType() {
                    return IDCardType;
                }

                public void setIDCardType(String IDCardType) {
                    this.IDCardType = IDCardType;
                }

                public String getDirector() {
                    return Director;
                }

                public void setDirector(String Director) {
                    this.Director = Director;
                }

                public String getContractStartTime() {
                    return ContractStartTime;
                }

                public void setContractStartTime(String ContractStartTime) {
                    this.ContractStartTime = ContractStartTime;
                }

                public String getContractEndTime() {
                    return ContractEndTime;
                }

                public void setContractEndTime(String ContractEndTime) {
                    this.ContractEndTime = ContractEndTime;
                }

                public int getIsSignContract() {
                    return IsSignContract;
                }

                public void setIsSignContract(int IsSignContract) {
                    this.IsSignContract = IsSignContract;
                }

                public String getAttachments() {
                    return Attachments;
                }

                public void setAttachments(String Attachments) {
                    this.Attachments = Attachments;
                }

                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String UserId) {
                    this.UserId = UserId;
                }

                public String getTNO() {
                    return TNO;
                }

                public void setTNO(String TNO) {
                    this.TNO = TNO;
                }

                public String getSY() {
                    return SY;
                }

                public void setSY(String SY) {
                    this.SY = SY;
                }

                public String getSM() {
                    return SM;
                }

                public void setSM(String SM) {
                    this.SM = SM;
                }

                public String getSD() {
                    return SD;
                }

                public void setSD(String SD) {
                    this.SD = SD;
                }

                public String getEY() {
                    return EY;
                }

                public void setEY(String EY) {
                    this.EY = EY;
                }

                public String getEM() {
                    return EM;
                }

                public void setEM(String EM) {
                    this.EM = EM;
                }

                public String getED() {
                    return ED;
                }

                public void setED(String ED) {
                    this.ED = ED;
                }
            }

            /**
             * Wraps a single Sid string. It is a String even though the sample value is numeric,
             * so compare it as text with equals rather than ==.
             */
            public static class ExecInfoBean {
                /**
                 * Sid : 86307
                 */

                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String Sid) {
                    this.Sid = Sid;
                }
            }

            /**
             * Holds one ResultUrl string; the list in ResultDataBean may contain any number of
             * these, including zero.
             */
            public static class ResultTableBean {

                private String ResultUrl;

                public String getResultUrl() {
                    return ResultUrl;
                }

                public void setResultUrl(String ResultUrl) {
                    this.ResultUrl = ResultUrl;
                }
            }
        }
    }

    /**
     * Error block beside the top-level status. code is a primitive int, so an instance with no
     * error object differs from one with code 0 only because getError() returns null.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : null
         * detail : null
         */

        private int code;
        /**
         * Object-typed like detail below: the sample shows both null, and any non-null value must
         * be type-checked before use. It is separate from the outer String message, and setting
         * one leaves the other unchanged.
         */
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
