/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here): the
 * short-video editor needs the vendor's native SDK, so this screen only says it is not available and closes on back. */
package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Short-video editor screen: shows that the editor is not available here; back closes it. */
public class EditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("短视频编辑在此不可用");
        setContentView(text);
    }
}
