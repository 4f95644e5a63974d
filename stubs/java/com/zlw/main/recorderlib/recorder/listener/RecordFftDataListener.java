/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder.listener;

/**
 * Gets the magnitude spectrum of each 2048-sample frame (1024 bins from 0 Hz up to half the sample
 * rate), on the main thread: scaled to 0..127 as bytes, and as the raw magnitudes.
 */
public interface RecordFftDataListener {

    void onFftData(byte[] data);

    default void onFftdouble(double[] data) {
    }
}
