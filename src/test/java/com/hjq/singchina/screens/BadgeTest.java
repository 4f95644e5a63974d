/*
 * Opens the badge wall for account 1001, where two of three badges are lit. It claims the second
 * badge, whose claim marker is showing, and waits for the backend to record it. Then it opens a
 * badge's detail screen, first for a lit badge with its share dialog, then for one not begun,
 * which shows its progress and hides sharing.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HuizhangXqActivity;
import com.hjq.singchina.ui.activity.PersonHuizhangActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A badge's detail, opened from the badge wall: its level, task, date and progress; a new badge is claimed. */
public class BadgeTest extends ScreensCase {

    @Test
    public void badgeWallClaimsANewBadgeAndOpensTheDetails() {
        logIn("13800000001");
        PersonHuizhangActivity wall = start(PersonHuizhangActivity.class, new Intent().putExtra("accountId", "1001"));
        // The count text is waited on because the wall loads it from the backend.
        assertTrue(awaitTrue(() -> "已点亮 2/3".equals(text(wall, R.id.hznum)), 5000));
        assertTrue(awaitTrue(() -> wall.findViewById(R.id.hzrl) != null, 5000));
        RecyclerView grid = wall.findViewById(R.id.hzrl);

        View fresh = row(grid, 1);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.klq).getVisibility());
        fresh.findViewById(R.id.ll).performClick();
        // The claim is confirmed from the backend row, not the screen, once the tap's request
        // completes.
        assertTrue(awaitTrue(() -> backend().store().table("badgeProgress").get(1).getAsJsonObject().get("claimed").getAsBoolean(), 5000));

        row(grid, 0).findViewById(R.id.ll).performClick();  // 6 done: copper and silver reached
        HuizhangXqActivity badge = start(HuizhangXqActivity.class, awaitStarted(5000));
        assertEquals("歌唱新星", text(badge, R.id.hzname));
        assertEquals("完成5次演唱", text(badge, R.id.hzjieshao));
        assertEquals("2026-10-01 获得", text(badge, R.id.time));
        badge.findViewById(R.id.sharehz).performClick();
        // Sharing a lit badge shows a dialog.
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));

        row(grid, 2).findViewById(R.id.ll).performClick();  // not begun
        HuizhangXqActivity locked = start(HuizhangXqActivity.class, awaitStarted(5000));
        assertEquals("暂未达到领取条件", text(locked, R.id.time));
        assertEquals("完成度  0/3", text(locked, R.id.wcd));
        // A locked badge has its share button removed from layout, not just hidden.
        assertEquals(View.GONE, locked.findViewById(R.id.sharehz).getVisibility());
    }
}
