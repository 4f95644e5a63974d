/*
 * Static helpers used across the app that share no state apart from the two day-name tables. They
 * cover number and duration formatting, relative date labels for lists and chat, the duration of
 * local media, VIP badges, and navigation for songs and banners. There is also pitch maths on FFT
 * frames and MIDI note numbers, plus a new-user membership claim made over two chained HTTP calls.
 * Each method works alone, and none depends on another being called first.
 */
package com.hjq.singchina.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.NoteGrid;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.dialog.AllScreenBottomDialog;
import com.hjq.singchina.ui.dialog.VipgetSucDialog;
import com.hjq.singchina.widget.ToOtherAppDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class Wan {

    /**
     * Values of zero or below become "0" and values under 10000 print as they are. Larger values
     * are divided by 10000 and rounded half-up to one decimal before 万 is added: 123456 gives
     * 12.3456 and then "12.3万", and 100000 gives "10.0万" because the double keeps its ".0".
     */
    public static String intChange2Str(int num){
        String numStr;
        if (num <= 0){
            numStr = "0";
        }else if (num < 10000){
            numStr = num+"";
        }else {
            double v=num/10000.0;
            BigDecimal bd = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP);
            double rounded = bd.doubleValue();
            numStr =rounded  + "万";
        }
        return numStr;
    }

    /**
     * 格式化时间 *
     * @param timeMs 毫秒 *
     */
    public static String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Integer division drops the milliseconds: 3725000 gives 3725 s, which formats as
        // "1:02:05", while 65000 gives "01:05" with no hour field.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    /**
     * Returns whole seconds (truncated), or 0 if the source cannot be opened or has no duration. A
     * missing duration makes parseInt throw, and the catch turns that into 0.
     */
    public static int getLocalVideoDuration(String path) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);  // 视频高度
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // release runs on both the success path and the error path; a failure inside
                // release is only logged, so it cannot replace the result.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;

    }


    /**
     * Indexed by the number of whole days between now and the timestamp, from 0 to 6.
     */
    static String[] dayNames2 = {"今天", "昨天", "2天前", "3天前", "4天前", "5天前",
            "6天前"};
    public static String getDaysAgo(String firVal, boolean full) {
        String ret = "";

        // firVal must use TimeUtils' default "yyyy-MM-dd HH:mm:ss" layout. The span is calculated
        // twice, once for the test and again for the index.
        if (com.blankj.utilcode.util.TimeUtils.getTimeSpan(com.blankj.utilcode.util.TimeUtils.getNowString(), firVal, TimeConstants.DAY) <= 6) {
            ret = dayNames2[(int) com.blankj.utilcode.util.TimeUtils.getTimeSpan(com.blankj.utilcode.util.TimeUtils.getNowString(), firVal, TimeConstants.DAY)];
        } else {
            if (full) {
                ret = firVal;
            } else {
                // Strings shorter than 12 characters are returned unchanged. Longer ones are
                // assumed to be "YYYY-MM-DD ...": characters 5 to 10 give "MM-DD" for the current
                // year, and characters 0 to 10 give "YYYY-MM-DD" for any other year.
                if (firVal.length() < 12){
                    ret = firVal;
                }else {
                    String nowYear = com.blankj.utilcode.util.TimeUtils.getNowString().substring(0, 4);
                    String timeYear = firVal.substring(0, 4);
                    if (timeYear.equals(nowYear)){
                        ret = firVal.substring(5, 10);
                    }else {
                        ret = firVal.substring(0, 10);
                    }
                }
            }
        }

        return ret;

    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    static String[] dayNames = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
    /**
     * 时间戳转换成日期格式字符串
     * @param milliSeconds 毫秒时间戳
     */
    public static String getNewChatTime(long milliSeconds) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar givenTimeCalendar = Calendar.getInstance();
        givenTimeCalendar.setTimeInMillis(milliSeconds);
        String suffix = "";
        // The period word depends on the hour: 0–5 凌晨, 6–11 早上, 12 中午, 13–17 下午, 18–23 晚上. Because
        // it sits right before a 24-hour HH, 3:30 pm reads 下午15:30.
        int hour = givenTimeCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 6) {
            suffix = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            suffix = "早上";
        } else if (hour == 12) {
            suffix = "中午";
        } else if (hour > 12 && hour < 18) {
            suffix = "下午";
        } else if (hour >= 18) {
            suffix = "晚上";
        }
        String pattern = "M月d日 "+suffix+"HH:mm";
        // This pattern includes the year and is used only when the year is not the current one.
        String patternSameYear = "yyyy年M月d日 "+suffix+"HH:mm";
        String result = "";
        boolean isSameYear = currentCalendar.get(Calendar.YEAR) == givenTimeCalendar.get(Calendar.YEAR);
        if (isSameYear) {
            // 同月
            if (currentCalendar.get(Calendar.MONTH) == givenTimeCalendar.get(Calendar.MONTH)) {
                int dayOfMonthNow = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int dayOfMonthThat = givenTimeCalendar.get(Calendar.DAY_OF_MONTH);
                // Only the day-of-month is compared, and only within the same month: the 10th
                // against the 8th is case 2. A timestamp later in the month gives a negative
                // difference and falls to default.
                switch (dayOfMonthNow - dayOfMonthThat) {
                    case 0:
                        // 同一天
                        result = getHourAndMin(milliSeconds);
                        break;
                    case 1:
                        // 昨天
                        result = "昨天 " + getHourAndMin(milliSeconds);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // This holds the day of the week (1 means Sunday), not a week of the year.
                        int thatWeekOfYear = givenTimeCalendar.get(Calendar.DAY_OF_WEEK);
                        // 6~2天前
                        if (givenTimeCalendar.get(Calendar.WEEK_OF_MONTH) == currentCalendar.get(Calendar.WEEK_OF_MONTH)) {
                            // 同周
                            if(thatWeekOfYear == (Calendar.SUNDAY)){
                                // A Sunday in the same week gets the month-day pattern instead of
                                // a weekday name.
                                result = getTime(milliSeconds, pattern);
                            }else {
                                // For example, DAY_OF_WEEK 3 maps to dayNames[2] and is followed
                                // directly by HH:mm with no space between them.
                                result = dayNames[thatWeekOfYear - 1] + getHourAndMin(milliSeconds);
                            }
                        }else {
                            result = getTime(milliSeconds, pattern);
                        }
                        break;
                    default:
                        result = getTime(milliSeconds, pattern);
                        break;
                }
            }else {
                result = getTime(milliSeconds, pattern);
            }
        }else {
            result = getYearTime(milliSeconds, patternSameYear);
        }
        return result;
    }

    public static String getHourAndMin(long milliSecond) {
        // Uses the default locale and time zone, like the other formatters in this class.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(milliSecond);
        return format.format(date);
    }

    public  static String getTime(long milliSecond,String patternc){
        SimpleDateFormat format = new SimpleDateFormat(patternc);
        Date date = new Date(milliSecond);
        return format.format(date);
    }
    /**
     * Works the same as getTime; the caller supplies the pattern that includes the year.
     */
    public  static String getYearTime(long milliSecond,String patternc){
        SimpleDateFormat format = new SimpleDateFormat(patternc);
        Date date = new Date(milliSecond);
        return format.format(date);
    }
    public static String setTwovalue(double value){
        // %.2f rounds half-up and uses the default locale, so some locales print a comma as the
        // decimal separator.
        return String.format("%.2f",value);
    }

    /**
     * Badge of a paid item: 2 shows the limited-free badge, 1 the VIP badge, anything else hides
     * it (rows are recycled, so it must be hidden explicitly).
     */
    public static void setVipImage(ImageView imageView, int vipStatus) {
        if (vipStatus == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.xsmf_icon);
        } else if (vipStatus == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.vip_icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a song: one of the app's own songs opens the music player; a song whose address is a
     * QQ Music link ("qqmusic:") first asks whether to leave for QQ Music with qMusicLink.
     */
    public static void isMyMusic(FragmentActivity activity, String songUrl, String qMusicLink, String songId) {
        if (songUrl != null && songUrl.startsWith("qqmusic:")) {
            // If qMusicLink is empty, the "qqmusic:" address itself is passed to the dialog.
            ToOtherAppDialog.newInstance(1, StringUtils.isEmpty(qMusicLink) ? songUrl : qMusicLink)
                    .show(activity.getSupportFragmentManager(), "");
        } else {
            // Every other case, including a null songUrl, opens the player using songId alone.
            MusicPlayerActivity.GoMusicPlayerActivity(activity, songId);
        }
    }

    /** Opens url in the tall bottom web sheet (TV programmes). */
    public static void showAllScreenWeb(Context context, String url) {
        new XPopup.Builder(context).asCustom(new AllScreenBottomDialog(context, url, "")).show();
    }

    /**
     * Pitch of one FFT frame, in Hz. data holds the magnitudes of the lower half of the spectrum of
     * a 44100 Hz recording (bin i is i * 22050 / data.length Hz); the strongest bin inside the note
     * grid's range (first Lower to last Upper) wins. 0 for a silent frame.
     */
    public static double BaseFreqGet2(double[] data, List<NoteGrid.KeyBean> grid) {
        if (data == null || data.length == 0) {
            return 0;
        }
        // For example, 1024 bins give about 21.53 Hz per bin, so bin 20 is about 430.7 Hz.
        double binHz = 22050d / data.length;
        // Without a grid the whole spectrum is searched; with one, the first entry's Lower and the
        // last entry's Upper set the bounds.
        double low = grid == null || grid.isEmpty() ? 0 : grid.get(0).getLower();
        double high = grid == null || grid.isEmpty() ? 22050d : grid.get(grid.size() - 1).getUpper();
        int best = -1;
        // The search starts at bin 1 or higher, which skips the DC bin. The low bound is rounded
        // up so no bin below Lower is tested, and the loop stops before high.
        for (int i = Math.max(1, (int) Math.ceil(low / binHz)); i < data.length && i * binHz < high; i++) {
            // Only positive magnitudes count, and the first of several equal peaks is kept. An
            // all-zero frame leaves best at -1, so the method returns 0.
            if (data[i] > 0 && (best < 0 || data[i] > data[best])) {
                best = i;
            }
        }
        return best < 0 ? 0 : best * binHz;
    }

    /** True while the current hour of day is in [startHour, endHour), e.g. (23, 24) for 23:00-24:00. */
    public static boolean inClock(int startHour, int endHour) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Because HOUR_OF_DAY only reaches 23, endHour 24 is needed to include the last hour, and
        // a range that wraps midnight, such as (22, 2), never matches.
        return hour >= startHour && hour < endHour;
    }

    /**
     * Note number of a voice pitch in Hz on the MIDI scale of the lyric pitch lines
     * (A4 = 440 Hz = 69); 0 when no pitch was heard.
     */
    public static int KtvFreqNumGet(double pitchHz) {
        if (pitchHz <= 0) {
            return 0;
        }
        // For example, 220 Hz gives 69 + 12·log2(0.5) = 57, and 261.63 Hz gives 69 − 9.0, which
        // rounds to 60.
        return (int) Math.round(69 + 12 * Math.log(pitchHz / 440d) / Math.log(2));
    }

    /** Seconds as "mm:ss", e.g. 125 gives "02:05" (minutes are not wrapped into hours). */
    public static String getFenmiaoTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Because negative input was clamped above, no minus sign appears; 3600 gives "60:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Follows an activity banner: jump type "0" opens url in the system browser, "1" in the app's
     * web page (marked scfrom=android; newsId, when given, marks a notice as read there), "2" opens
     * another app through the link. Other types do nothing.
     */
    public static void jumpAct(Activity activity, String adJumpType, String url, String newsId) {
        // An empty url does nothing, whatever the jump type.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if ("0".equals(adJumpType)) {
            LiveShareUtil.openBrowser(activity, url);
        } else if ("1".equals(adJumpType)) {
            Intent intent = new Intent(activity, WebActivity.class);
            // If the url already has a query, "&" is used to join the parameter: "a?x=1" becomes
            // "a?x=1&scfrom=android", while "a" becomes "a?scfrom=android".
            intent.putExtra("webUrl", url + (url.contains("?") ? "&" : "?") + "scfrom=android");
            intent.putExtra("backColorIsWrite", false);
            if (!StringUtils.isEmpty(newsId)) {
                intent.putExtra("newsId", newsId);
            }
            activity.startActivity(intent);
        } else if ("2".equals(adJumpType)) {
            LiveShareUtil.gotoOtherApp(activity, url);
        }
    }

    /**
     * Claims the new-user membership (gateway "新用户领取会员"). When the server grants it, the
     * profile is read again for the new expiry (kept under ISVIP / VIPexpire, as the VIP centre
     * does) and the "claimed" dialog shows it. A refusal changes nothing.
     */
    public static void userGetVip(final FragmentActivity activity) {
        // The body names the server-side operation in asmName and carries an empty paramData; it
        // is sent to the shared Api.startLive endpoint.
        String json = "{\"paramData\": {},\"asmName\": \"新用户领取会员\"}";
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A reply without success true, or one that is not valid JSON, ends the flow
                    // silently.
                    if (!new JSONObject(s).optBoolean("success")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // The profile is fetched again only after a successful claim, so the dialog shows
                // the updated expiry.
                OkGo.<String>get(Api.userinfo).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        UserInfoMoudle moudle = GsonUtils.fromJson(body, UserInfoMoudle.class);
                        // The activity may have closed while the two requests were running, and
                        // showing a dialog on a finishing activity is avoided.
                        if (moudle == null || !moudle.isSuccess() || activity.isFinishing()) {
                            return;
                        }
                        // Both keys are stored before the dialog opens, so screens that read them
                        // afterwards see the new membership.
                        SPUtils.getInstance().put("ISVIP", moudle.getData().getIsVip());
                        SPUtils.getInstance().put("VIPexpire", moudle.getData().getExpire());
                        VipgetSucDialog.newInstance(0, moudle.getData().getExpire())
                                .show(activity.getSupportFragmentManager(), "");
                    }
                });
            }
        });
    }
}
