/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

/** Told each recorder state change and any failure, on the main thread. */
public interface RecordStateListener {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
