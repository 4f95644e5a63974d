package com.hjq.singchina;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app under Robolectric as Android would, against the backend
 * stand-in: the manifest's Application, then the launcher activity (or -Dscreen=CLASS), following
 * each activity it starts. Prints each screen and writes a PNG of it to target/screens/.
 * -Dlogin=PHONE starts with that seed user logged in (the app's password screen, then its home screen, store what they keep).
 * Any media source plays, a minute long.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        // the device's part: Robolectric's MediaPlayer plays a source only when told its length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        if (System.getProperty("login") != null) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
            logIn(System.getProperty("login"));
        }
        Intent next = new Intent();
        String screen = System.getProperty("screen");
        next.setComponent(screen != null ? new ComponentName(RuntimeEnvironment.getApplication(), screen)
                : RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 1; next != null && i <= 8; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            awaitTrue(() -> false, 1500);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, i + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREEN " + i + ": " + type.getName() + " -> " + png);
            // the screens' own timers (the ad's countdown) run on the app's clock, which moves with the wait
            next = null;
            for (int t = 0; next == null && t < 100; t++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
                next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    // a system screen (a permission request, a share chooser): printed, not followed
                    System.out.println("INTENT " + next);
                    next = null;
                }
            }
        }
    }
}
