/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here): the
 * short-video publisher needs the vendor's native SDK, so this screen only says it is not available and closes
 * on back. */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Short-video publisher screen: shows that the publisher is not available here; back closes it. */
public class PublishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("短视频发布在此不可用");
        setContentView(text);
    }
}
