/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers. */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * Recording settings: sample rate (Hz), AudioFormat encoding and channel mask.
 * Setters return this config so callers can chain them into changeRecordConfig.
 */
public class RecordConfig {

    /** Requested output format. No MP3 encoder exists here: both are written as WAV (see RecordManager). */
    public enum RecordFormat {
        MP3,
        WAV
    }

    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public RecordConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }
}
