/*
 * Builds every server address as a static final string from one base address, so callers only
 * concatenate ids or query parameters onto a constant. Two private helpers set the shape: api()
 * for REST paths and page() for web pages. Media files are joined to the base address directly.
 * The class also hands out three Authorization header values: one built from the saved log-in
 * token, a fixed guest value and a fixed test value. No field is mutable, and every address is
 * fixed during class initialisation in declaration order.
 */
package com.hjq.singchina.http.server;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.other.AppConfig;

/**
 * Server addresses, all under {@link AppConfig#getServerUrl()} (read once, when this class loads).
 * Endpoints are HOST + "api/app/" + the constant's name (names are case-sensitive: Anonymous and
 * anonymous are two endpoints); startLive, startLive2, Anonymous, anonymous and Bgm_anonymous are
 * POST JSON gateways taking {asmName, paramData}. Web pages are HOST + "html/" + name + ".html".
 * A trailing "/" or "?id=" marks a constant that callers complete with an id; "?from=app" marks a
 * page whose opener appends "&token=...".
 */
public final class Api {

    /** Base address, ending in "/"; callers append paths such as "api/upload/sts". */
    public static final String url = AppConfig.getServerUrl();
    /** Cloud storage (OSS) endpoint the recordings are uploaded to, read with the base address. */
    public static final String ossEndpoint = AppConfig.getOssEndpoint();

    // ---- REST endpoints ----
    public static final String action_get = api("action_get/");
    /**
     * The path comes from the string literal, not the field name. Renaming a field keeps its
     * address, while editing the literal changes which endpoint is hit. Any of these declared
     * above url would be built while url is still null, giving an address that starts with "null".
     */
    public static final String actoranswer = api("actoranswer");
    public static final String ads = api("ads");
    public static final String aliGetPhone = api("aliGetPhone");
    public static final String Anonymous = api("Anonymous");
    public static final String anonymous = api("anonymous");
    public static final String apibadgeget = api("apibadgeget");
    public static final String apisongfavorites = api("apisongfavorites");
    public static final String apisongsearch = api("apisongsearch");
    public static final String applogin = api("applogin");
    public static final String approval = api("approval");
    public static final String badgesharebyId = api("badgesharebyId");
    public static final String balance = api("balance");
    public static final String Bgm_anonymous = api("Bgm_anonymous");
    public static final String buys = api("buys");
    public static final String challenge = api("challenge");
    public static final String coinsadd = api("coinsadd");
    public static final String commentadd = api("commentadd");
    public static final String commentget = api("commentget");
    public static final String commentlike = api("commentlike");
    public static final String competitionteam = api("competitionteam");
    public static final String connectenable = api("connectenable");
    public static final String connectmanage = api("connectmanage");
    public static final String cpguides = api("cpguides");
    public static final String cphistory = api("cphistory");
    public static final String cpreport = api("cpreport");
    public static final String cpselect = api("cpselect");
    public static final String cpsongs = api("cpsongs");
    public static final String danmuget = api("danmuget");
    public static final String delmulti = api("delmulti");
    public static final String dg_pk_upload = api("dg_pk_upload");
    /**
     * A trailing "/" ends the path ready for one more segment. For example, dgroomleft + "7" gives
     * url + "api/app/dgroomleft/7", and adding a leading "/" to the id would give a double slash.
     */
    public static final String dgroomleft = api("dgroomleft/");
    public static final String dgroomresult = api("dgroomresult/");
    public static final String evaall = api("evaall");
    public static final String evareport = api("evareport");
    public static final String evaupload = api("evaupload");
    public static final String forbidsendmsg = api("forbidsendmsg");
    public static final String getClassicByCmpId = api("getClassicByCmpId");
    public static final String getFans = api("getFans");
    public static final String getFlows = api("getFlows");
    public static final String goodsmanage = api("goodsmanage");
    public static final String ktvcreate = api("ktvcreate");
    public static final String ktvexit = api("ktvexit");
    public static final String ktvjoin = api("ktvjoin");
    public static final String ktvlist = api("ktvlist");
    public static final String ktvmicdown = api("ktvmicdown");
    public static final String ktvroomsongs = api("ktvroomsongs");
    public static final String ktvsearch = api("ktvsearch");
    public static final String ktvsongchoose = api("ktvsongchoose");
    public static final String ktvsongdel = api("ktvsongdel");
    public static final String ktvsongplay = api("ktvsongplay");
    public static final String livertc_gift = api("livertc_gift");
    public static final String livestop = api("livestop");
    public static final String livevote_gift = api("livevote_gift");
    public static final String longvideolist = api("longvideolist");
    public static final String lottery_share_add = api("lottery_share_add");
    public static final String lotteryread = api("lotteryread");
    public static final String microphoneusers = api("microphoneusers");
    public static final String mineBanner = api("mineBanner");
    public static final String msgreceived = api("msgreceived");
    public static final String mycustomer = api("mycustomer");
    public static final String mysendvotelist = api("mysendvotelist");
    public static final String myvotelist = api("myvotelist");
    public static final String nftgot = api("nftgot");
    public static final String nikeorresume = api("nikeorresume");
    public static final String noticemsg = api("noticemsg");
    public static final String onlineusers = api("onlineusers");
    public static final String open_usertoken = api("open_usertoken");
    public static final String orderlist = api("orderlist");
    public static final String profile = api("profile");
    public static final String qaadd = api("qaadd");
    public static final String qacomment = api("qacomment");
    public static final String qacommentlike = api("qacommentlike");
    public static final String qadetail = api("qadetail");
    public static final String qalike = api("qalike");
    public static final String qalist = api("qalist");
    public static final String qamine = api("qamine");
    public static final String qashare = api("qashare");
    public static final String query = api("query");
    public static final String querygoods = api("querygoods");
    public static final String register = api("register");
    public static final String replaydetails = api("replaydetails");
    public static final String roomconnect = api("roomconnect");
    public static final String roomdisconnect = api("roomdisconnect");
    public static final String roomgoods = api("roomgoods");
    public static final String roominvite = api("roominvite");
    public static final String roompreview = api("roompreview");
    public static final String roompreviewList = api("roompreviewList");
    public static final String roomrank = api("roomrank");
    public static final String roomsubscribe = api("roomsubscribe");
    public static final String roomusers = api("roomusers");
    public static final String rtcplayers = api("rtcplayers");
    public static final String saveks = api("saveks");
    /**
     * The capital S in Sendcode and Sendglobalcode is part of the path that api() builds.
     */
    public static final String Sendcode = api("Sendcode");
    public static final String Sendglobalcode = api("Sendglobalcode");
    public static final String settingpwd = api("settingpwd");
    public static final String ShareAdd = api("ShareAdd");
    public static final String singchinalist = api("singchinalist");
    public static final String singercard = api("singercard");
    public static final String smartupload = api("smartupload");
    public static final String songget = api("songget");
    public static final String songgift = api("songgift");
    public static final String startLive = api("startLive");
    public static final String startLive2 = api("startLive2");
    public static final String taskcompleted = api("taskcompleted");
    public static final String tasklisten = api("tasklisten");
    public static final String taxx_balance = api("taxx_balance");
    public static final String taxx_gift = api("taxx_gift");
    public static final String taxx_sendgift = api("taxx_sendgift");
    /**
     * This works like dgroomleft: teachercourse + "3" yields url + "api/app/teachercourse/3".
     */
    public static final String teachercourse = api("teachercourse/");
    public static final String teacherInfo = api("teacherInfo");
    public static final String teacherturn = api("teacherturn");
    public static final String tm_exit = api("tm_exit");
    public static final String tm_join = api("tm_join");
    public static final String tm_room = api("tm_room");
    /**
     * TMroom, TMRTCroom and tm_room are three separate literals. api() does no case or underscore
     * normalisation, so each resolves to its own path.
     */
    public static final String TMroom = api("TMroom");
    public static final String TMRTCroom = api("TMRTCroom");
    public static final String top32list = api("top32list");
    public static final String topiccomments = api("topiccomments");
    public static final String turnlist = api("turnlist");
    public static final String upload_avatar = api("upload_avatar");
    public static final String uploadfile = api("uploadfile");
    public static final String userflow = api("userflow");
    public static final String userflow_Add = api("userflow_Add");
    public static final String userflow_cancle = api("userflow_cancle");
    public static final String userinfo = api("userinfo");
    public static final String usersonglist = api("usersonglist");
    public static final String usersongsearch = api("usersongsearch");
    /**
     * The "2" is part of the literal, so usersongsearch and usersongsearch2 never resolve to the
     * same address.
     */
    public static final String usersongsearch2 = api("usersongsearch2");
    public static final String usersongturn = api("usersongturn");
    public static final String validatephone = api("validatephone");
    public static final String vipadd = api("vipadd");
    public static final String vipaddquery = api("vipaddquery");
    public static final String vote_gift = api("vote_gift");
    public static final String yflogin = api("yflogin");
    /** Watched-seconds report of the short-video players (see http.request.DotApi). */
    public static final String dot = api("dot");

    // ---- web pages ----
    public static final String auditsign = page("auditsign");
    /**
     * page() appends only ".html", so a constant with no suffix is a complete page address.
     * Callers adding parameters to it must start them with "?".
     */
    public static final String card_index = page("card_index");
    /** Callers append "classType=..." or "&classType=...". */
    public static final String CEPINGPAGE = page("CEPINGPAGE") + "?";
    public static final String cert_hx = page("cert_hx");
    public static final String CZXY = page("CZXY");
    public static final String downloadAPK = page("downloadAPK");
    public static final String duelSong = page("duelSong");
    public static final String dynamicindex = page("dynamicindex");
    public static final String entergame = page("entergame");
    /**
     * For example, evareportdetail + "42" gives url + "html/evareportdetail.html?id=42". Any
     * further parameter must start with "&".
     */
    public static final String evareportdetail = page("evareportdetail") + "?id=";
    public static final String FAPIAO = page("FAPIAO");
    public static final String giftdetail = page("giftdetail");
    public static final String goodTeacher = page("goodTeacher") + "?id=";
    public static final String guard = page("guard");
    public static final String invited = page("invited");
    public static final String invoiceDetails = page("invoiceDetails") + "?id=";
    public static final String jieshaourl = page("jieshaourl") + "?id=";
    public static final String KAQUANLIST = page("KAQUANLIST");
    public static final String livelist = page("livelist");
    /**
     * The "?from=app" suffix already opens the query string. Anything appended to these seven Main
     * pages, and to straw and ZHAOMU below, must therefore start with "&".
     */
    public static final String MainAudition = page("MainAudition") + "?from=app";
    public static final String MainFind = page("MainFind") + "?from=app";
    public static final String MainGame = page("MainGame") + "?from=app";
    public static final String MainHome = page("MainHome") + "?from=app";
    public static final String MainMine = page("MainMine") + "?from=app";
    public static final String MainRank = page("MainRank") + "?from=app";
    public static final String MainRank2 = page("MainRank2") + "?from=app";
    public static final String MARKETCAR = page("MARKETCAR");
    public static final String MARKETMAIN = page("MARKETMAIN");
    public static final String MARKETMINE = page("MARKETMINE");
    public static final String MARKETTYPE = page("MARKETTYPE");
    public static final String movemodel = page("movemodel") + "?id=";
    public static final String myFans = page("myFans");
    public static final String myFollow = page("myFollow");
    public static final String ONEKC = page("ONEKC");
    /**
     * The page name is used exactly as spelled here. Changing the literal's spelling would point
     * at a different page path.
     */
    public static final String PhoneSeivice = page("PhoneSeivice");
    public static final String straw = page("straw") + "?from=app";
    public static final String textdetail = page("textdetail") + "?id=";
    public static final String tradingDetail = page("tradingDetail") + "?id=";
    public static final String vipservice = page("vipservice");
    public static final String Work = page("Work");
    public static final String XBZH = page("XBZH");
    public static final String YHXY = page("YHXY");
    public static final String YSXY = page("YSXY");
    public static final String ZHAOMU = page("ZHAOMU") + "?from=app";

    // ---- media files ----
    public static final String LoginBGMP4 = url + "files/LoginBGMP4.mp4";
    /**
     * Media addresses are plain concatenation under "files/", bypassing api() and page(). Each
     * literal therefore carries its own file extension.
     */
    public static final String manChang = url + "files/manChang.mp3";

    /**
     * The constructor is private because Api holds only static members and is never instantiated.
     */
    private Api() {
    }

    /**
     * If url were "H/", api("ads") would return "H/api/app/ads". url must end in "/", or the base
     * address and the path run together.
     */
    private static String api(String name) {
        return url + "api/app/" + name;
    }

    /**
     * If url were "H/", page("YHXY") would return "H/html/YHXY.html". The name is used verbatim,
     * so its case must match the page's path exactly.
     */
    private static String page(String name) {
        return url + "html/" + name + ".html";
    }

    /** Authorization value for logged-in calls: "Bearer " + the token saved under "token". */
    public static String getHeads() {
        // The token is read through SPUtils on every call, so a token saved or cleared after
        // log-in applies to the next request. Calling this per request picks up the change,
        // whereas caching the result would not.
        return "Bearer " + SPUtils.getInstance().getString("token");
    }

    /** Authorization value for calls made before log-in (send code, guide page, one-tap phone). */
    public static String SendCodeHead() {
        // This is a fixed value, independent of any saved token, so it works before log-in and
        // after the token is cleared.
        return "Bearer guest";
    }

    /** Token saved for the built-in test account; HomeActivity skips the token check for it. */
    public static String TestToken() {
        // This returns a constant string, so it matches only when exactly this value is stored
        // under "token". Compare with equals(), because == would not match a value read back from
        // storage.
        return "test-token";
    }
}
