package com.hjq.singchina.http.model;

/** Request body for updating nickname, profile text and real name; also posted on EventBus. */
public class NikenameAndResumeBean {
    private String nickName;
    private String resume;
    private String accountName;

    public NikenameAndResumeBean(String nickName, String resume, String accountName) {
        this.nickName = nickName;
        this.resume = resume;
        this.accountName = accountName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getResume() {
        return resume;
    }
}
