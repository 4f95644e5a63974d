/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here): the
 * short-video editor needs the vendor's native SDK, so this screen only says it is not available and closes on back. */
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

/** Short-video media import screen: shows that the editor is not available here; back closes it. */
public class EditorMediaActivity extends Activity {

    /** Opens the media import screen; the settings are not used. */
    public static void startImport(Context context, AlivcEditInputParam param) {
        Intent intent = new Intent(context, EditorMediaActivity.class);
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
        text.setText("短视频编辑在此不可用");
        setContentView(text);
    }
}
