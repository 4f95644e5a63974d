/*
 * Drives the AI singing report from guide to score, then opens a past report. The main test goes
 * guide, singer card, level picker, song list, then the singing screen. It sings a held C4 into
 * the recorder while a three-second accompaniment plays, waits for the WAV file to be complete,
 * and uploads it. It then reads the scored report from the started intent. Each step's screen is
 * built from the intent the previous tap started. Before each test the account is logged in with
 * SEX stored as 1 and the recording and storage permissions are granted.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CpSongListMoudle;
import com.hjq.singchina.http.model.MusicResultMoudle;
import com.hjq.singchina.ui.activity.CheckCepingInfoActivity;
import com.hjq.singchina.ui.activity.MusicReportChooseLvActivity;
import com.hjq.singchina.ui.activity.MusicReportGuideActivity;
import com.hjq.singchina.ui.activity.MusicReportInfoActivity;
import com.hjq.singchina.ui.activity.MusicReportJiluActivity;
import com.hjq.singchina.ui.activity.MusicReportResultActivity;
import com.hjq.singchina.ui.activity.MusicReportSingerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** AI singing report: guide, singer card, kind and level, a song sung and its upload; past reports and one report. */
public class SingingReportTest extends ScreensCase {

    @Before
    public void signIn() {
        logIn("13800000001");
        SPUtils.getInstance().put("SEX", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void chooseKindAndLevelSingAndTheTakeIsScored() {
        MusicReportGuideActivity guide = start(MusicReportGuideActivity.class, null);
        assertTrue(awaitTrue(() -> ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter() != null, 5000));
        // The song is read from the started intent's "dataBean" extra without opening that screen.
        guide.findViewById(R.id.mr_startcp).performClick();  // the guide's quick start sings its first song
        assertEquals("小星星", ((CpSongListMoudle.DataBean) awaitStarted(5000).getSerializableExtra("dataBean")).getName());

        MusicReportSingerActivity card = start(MusicReportSingerActivity.class, null);
        assertTrue(awaitTrue(() -> "最高等级：Lv.1".equals(text(card, R.id.yzdj)), 5000));  // 音准 passed at Lv.1
        assertEquals("最高等级：暂无等级", text(card, R.id.jzdj));  // 节奏 scored 48
        card.findViewById(R.id.yzdrl).performClick();
        MusicReportChooseLvActivity levels = start(MusicReportChooseLvActivity.class, awaitStarted(5000));
        assertTrue(awaitTrue(() -> ((ViewPager) levels.findViewById(R.id.viewPager)).getAdapter() != null, 5000));
        // Two levels are offered on the pager here; its first page is the one chosen.
        assertEquals(2, ((ViewPager) levels.findViewById(R.id.viewPager)).getAdapter().getCount());
        ((ViewPager) levels.findViewById(R.id.viewPager)).setCurrentItem(0);
        levels.findViewById(R.id.sure).performClick();
        MusicReportInfoActivity songs = start(MusicReportInfoActivity.class, awaitStarted(5000));
        // The song list title names the chosen level and kind.
        assertTrue(awaitTrue(() -> "Lv.1 音准".equals(text(songs, R.id.ndjj)), 5000));
        songs.findViewById(R.id.mr_startcp).performClick();
        CheckCepingInfoActivity sing = start(CheckCepingInfoActivity.class, awaitStarted(5000));
        assertEquals("小星星", text(sing, R.id.songname));

        // The accompaniment at this URL reports 3000 ms, so playback ends three seconds in and
        // ends the take.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend().url() + "files/cp1-acc.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        java.util.concurrent.atomic.AtomicBoolean sung = microphone(tone(261.63), 3);  // the singer holds C4, the song's first two notes (its last two are G4)
        sing.findViewById(R.id.start).performClick();
        text(sing, "我知道了").performClick();  // no headset: the screen says so, then sings anyway
        assertTrue(awaitTrue(() -> "正在录制".equals(text(sing, R.id.lzstatus)), 5000));
        assertTrue(awaitTrue(sung::get, 5000));
        // Advancing four seconds runs past the three-second track, so recording stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(awaitTrue(() -> "录制结束".equals(text(sing, R.id.lzstatus)), 5000));
        assertEquals(View.VISIBLE, sing.findViewById(R.id.fenxi).getVisibility());
        File takes = sing.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Exactly one take must be in the music folder, and finished is polled because the header
        // only appears at the end.
        assertTrue(awaitTrue(() -> takes.listFiles().length == 1 && finished(takes.listFiles()[0]), 5000));
        shadowOf(Looper.getMainLooper()).idle();  // the recorder hands the finished file over

        // Starts the upload and scoring; only the started report intent shows it is done.
        sing.findViewById(R.id.fenxi).performClick();
        // the take goes to cloud storage with the credentials the app fetched, the stand-in scores the stored take, the wait
        // ends on the report
        Intent result = awaitStarted(15000);
        assertEquals(MusicReportResultActivity.class.getName(), result.getComponent().getClassName());
        MusicResultMoudle.DataBean report = (MusicResultMoudle.DataBean) result.getSerializableExtra("musicResultMoudle");
        assertEquals(1, backend().store().table("cloudObjects").size());
        assertEquals(3, backend().store().table("cpReports").size());
        List<MusicResultMoudle.DataBean.ReportsBean.TonesBean> tones = report.getReport().get(0).getTones();
        // The first tone was sung on pitch, C4 against C4, so it is judged in tune.
        assertEquals("准", tones.get(0).getReport().getYinZhun());
        // The third tone is a G4 while the singer still held C4, so it scores below the first.
        assertTrue(tones.get(0).getReport().getScore() > tones.get(2).getReport().getScore());
        // Half the notes were right, so the overall score is neither zero nor full.
        assertTrue(report.getScore() > 0 && report.getScore() < 100);
    }

    /** The recorder writes the WAV header last, when the take is complete. */
    private static boolean finished(File take) {
        // Reads only the first four bytes: a short file or a read error counts as unfinished, and
        // "RIFF" there means the header is written.
        try (FileInputStream in = new FileInputStream(take)) {
            byte[] head = new byte[4];
            return in.read(head) == 4 && "RIFF".equals(new String(head, StandardCharsets.US_ASCII));
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void pastReportsOpenTheirReport() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The history screen is started through its own start helper, and the intent it started is
        // used to build it.
        MusicReportJiluActivity.start(from, 82, 48, 0, 0);
        MusicReportJiluActivity history = start(MusicReportJiluActivity.class, awaitStarted(5000));
        RecyclerView rows = history.findViewById(R.id.rl);
        View first = row(rows, 0);
        assertEquals("小星星", ((TextView) first.findViewById(R.id.songname)).getText().toString());
        // The first row shows the score as a number followed by the points suffix.
        assertEquals("82分", ((TextView) first.findViewById(R.id.score)).getText().toString());
        assertEquals("节奏", ((TextView) row(rows, 1).findViewById(R.id.type)).getText().toString());
        first.findViewById(R.id.parent).performClick();
        MusicReportResultActivity report = start(MusicReportResultActivity.class, awaitStarted(5000));
        // Tapping the row opens its report, which says the Lv.1 level was unlocked for pitch.
        assertEquals("恭喜你！Lv.1难度等级已解锁", text(report, R.id.statustxt));
        assertEquals("音准测评", text(report, R.id.cptype));
    }
}
