/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here): the
 * short-video recorder needs the vendor's native SDK, so this screen only says it is not available and closes
 * on back. */
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

/** Short-video recorder screen: shows that the recorder is not available here; back closes it. */
public class AlivcSvideoRecordActivity extends Activity {

    /** Opens the recorder screen; the settings and the entry type are not used. */
    public static void startRecord(Context context, AlivcRecordInputParam param, int type) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("短视频录制在此不可用");
        setContentView(text);
    }
}
