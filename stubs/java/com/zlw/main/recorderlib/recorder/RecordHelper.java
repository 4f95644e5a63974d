/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder;

/** Holds the recorder states reported to RecordStateListener. */
public class RecordHelper {

    public enum RecordState {
        /** Not started yet. */
        IDLE,
        RECORDING,
        PAUSE,
        /** Stopped and the file is written. */
        FINISH
    }
}
