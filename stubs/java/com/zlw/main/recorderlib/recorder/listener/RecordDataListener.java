/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder.listener;

/** Gets each recorded PCM buffer (as read from the microphone), on the main thread. */
public interface RecordDataListener {

    void onData(byte[] data);
}
