/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Gets the finished recording file after stop(), on the main thread. */
public interface RecordResultListener {

    void onResult(File result);
}
