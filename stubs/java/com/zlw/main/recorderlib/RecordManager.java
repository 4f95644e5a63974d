/* Stand-in for the ZlwAudioRecorder library (not served by any registry here): written from the app's callers.
 * It records from android.media.AudioRecord on a thread. There is no MP3 encoder here, so every recording,
 * MP3 requested or not, is written as a WAV file (PCM with a WAV header) named *.wav. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The recorder: start() records the microphone into a new file in the record dir, pause()/resume()
 * skip/keep the incoming audio, stop() finishes the file and hands it to the result listener.
 * Every listener is called on the main thread.
 */
public class RecordManager {

    private static final int FFT_SIZE = 2048;
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecordConfig mConfig = new RecordConfig();
    private String mRecordDir;
    private RecordStateListener mStateListener;
    private RecordDataListener mDataListener;
    private RecordFftDataListener mFftListener;
    private RecordResultListener mResultListener;
    private volatile RecordState mState = RecordState.IDLE;
    /** The running recording, null when none. */
    private volatile RecordThread mThread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Defaults the record dir to the app's cache dir; the log flag is not used. */
    public void init(Application application, boolean showLog) {
        if (mRecordDir == null) {
            mRecordDir = application.getCacheDir().getAbsolutePath();
        }
    }

    /** Accepted for the caller; the file is WAV either way (no MP3 encoder here). */
    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public void changeRecordDir(String dir) {
        mRecordDir = dir;
    }

    public RecordConfig getRecordConfig() {
        return mConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        mConfig = config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        mStateListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        mDataListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        mFftListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mResultListener = listener;
    }

    public RecordState getState() {
        return mState;
    }

    public void start() {
        if (mThread != null) {
            return;
        }
        File dir = new File(mRecordDir == null ? "." : mRecordDir);
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".wav";
        mThread = new RecordThread(new File(dir, name), mConfig);
        setState(RecordState.RECORDING);
        mThread.start();
    }

    /**
     * Only the state changes here: the record thread keeps the microphone open and drops what it
     * reads while paused, so the audio stays in one file. The library instead stops its
     * AudioRecord on pause and joins the pieces into one file on stop.
     */
    public void pause() {
        if (mThread != null && mState == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (mThread != null && mState == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    /** Ends a running recording; the file then goes to the result listener. No-op when idle. */
    public void stop() {
        RecordThread thread = mThread;
        if (thread != null) {
            thread.mStopRequested = true;
            mThread = null;
        }
    }

    private void setState(RecordState state) {
        mState = state;
        notifyState(state);
    }

    private void notifyState(final RecordState state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStateListener != null) {
                    mStateListener.onStateChange(state);
                }
            }
        });
    }

    private void fail(RecordThread thread, final String error) {
        if (mThread == thread) {
            mThread = null;
            mState = RecordState.IDLE;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStateListener != null) {
                    mStateListener.onError(error);
                }
            }
        });
    }

    /** Reads the microphone until stop() and writes the samples after a 44-byte WAV header. */
    private class RecordThread extends Thread {

        private final File mFile;
        private final int mRate;
        private final int mChannelMask;
        private final int mChannels;
        private final int mBits;
        private volatile boolean mStopRequested;

        RecordThread(File file, RecordConfig config) {
            mFile = file;
            mRate = config.getSampleRate();
            mChannelMask = config.getChannelConfig();
            mChannels = mChannelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            mBits = config.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }

        @Override
        public void run() {
            int encoding = mBits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            int frameBytes = FFT_SIZE * mChannels * mBits / 8;
            AudioRecord record;
            try {
                int min = AudioRecord.getMinBufferSize(mRate, mChannelMask, encoding);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, mRate, mChannelMask, encoding,
                        Math.max(min, frameBytes));
            } catch (RuntimeException e) {
                fail(this, "录音初始化失败: " + e.getMessage());
                return;
            }
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                fail(this, "录音初始化失败");
                return;
            }
            long total = 0;
            try (RandomAccessFile out = new RandomAccessFile(mFile, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                record.startRecording();
                byte[] buffer = new byte[frameBytes];
                while (!mStopRequested) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        throw new IOException("AudioRecord.read " + read);
                    }
                    if (read == 0 || (mThread == this && mState != RecordState.RECORDING)) {
                        continue;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    deliver(Arrays.copyOf(buffer, read));
                }
                out.seek(0);
                out.write(wavHeader(total));
            } catch (IOException | RuntimeException e) {
                fail(this, "录音失败: " + e.getMessage());
                return;
            } finally {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
            if (mThread == null) {
                mState = RecordState.FINISH;
            }
            notifyState(RecordState.FINISH);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mResultListener != null) {
                        mResultListener.onResult(mFile);
                    }
                }
            });
        }

        private void deliver(final byte[] data) {
            final double[] spectrum = mFftListener == null ? null : spectrum(data);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDataListener != null) {
                        mDataListener.onData(data);
                    }
                    if (mFftListener != null && spectrum != null) {
                        byte[] scaled = new byte[spectrum.length];
                        double max = 1e-9;
                        for (double v : spectrum) {
                            max = Math.max(max, v);
                        }
                        for (int i = 0; i < spectrum.length; i++) {
                            scaled[i] = (byte) (spectrum[i] / max * 127);
                        }
                        mFftListener.onFftData(scaled);
                        mFftListener.onFftdouble(spectrum);
                    }
                }
            });
        }

        /** Magnitudes of the first FFT_SIZE/2 bins of the buffer (channels averaged, -1..1 samples). */
        private double[] spectrum(byte[] data) {
            double[] re = new double[FFT_SIZE];
            double[] im = new double[FFT_SIZE];
            int bytesPerSample = mBits / 8;
            int frames = Math.min(FFT_SIZE, data.length / (bytesPerSample * mChannels));
            for (int i = 0; i < frames; i++) {
                double sum = 0;
                for (int c = 0; c < mChannels; c++) {
                    int at = (i * mChannels + c) * bytesPerSample;
                    sum += mBits == 8 ? ((data[at] & 0xff) - 128) / 128.0
                            : (short) ((data[at] & 0xff) | (data[at + 1] << 8)) / 32768.0;
                }
                re[i] = sum / mChannels;
            }
            // in-place iterative radix-2 FFT
            for (int i = 1, j = 0; i < FFT_SIZE; i++) {
                int bit = FFT_SIZE >> 1;
                for (; (j & bit) != 0; bit >>= 1) {
                    j ^= bit;
                }
                j ^= bit;
                if (i < j) {
                    double t = re[i];
                    re[i] = re[j];
                    re[j] = t;
                }
            }
            for (int len = 2; len <= FFT_SIZE; len <<= 1) {
                double angle = -2 * Math.PI / len;
                for (int i = 0; i < FFT_SIZE; i += len) {
                    for (int k = 0; k < len / 2; k++) {
                        double cos = Math.cos(angle * k);
                        double sin = Math.sin(angle * k);
                        int a = i + k;
                        int b = a + len / 2;
                        double tr = re[b] * cos - im[b] * sin;
                        double ti = re[b] * sin + im[b] * cos;
                        re[b] = re[a] - tr;
                        im[b] = im[a] - ti;
                        re[a] += tr;
                        im[a] += ti;
                    }
                }
            }
            double[] magnitude = new double[FFT_SIZE / 2];
            for (int i = 0; i < magnitude.length; i++) {
                magnitude[i] = Math.hypot(re[i], im[i]) / FFT_SIZE;
            }
            return magnitude;
        }

        private byte[] wavHeader(long dataBytes) {
            long byteRate = (long) mRate * mChannels * mBits / 8;
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            putInt(h, 4, dataBytes + 36);
            put(h, 8, "WAVEfmt ");
            putInt(h, 16, 16);
            h[20] = 1;
            h[22] = (byte) mChannels;
            putInt(h, 24, mRate);
            putInt(h, 28, byteRate);
            h[32] = (byte) (mChannels * mBits / 8);
            h[34] = (byte) mBits;
            put(h, 36, "data");
            putInt(h, 40, dataBytes);
            return h;
        }

        private void put(byte[] h, int at, String text) {
            for (int i = 0; i < text.length(); i++) {
                h[at + i] = (byte) text.charAt(i);
            }
        }

        private void putInt(byte[] h, int at, long value) {
            for (int i = 0; i < 4; i++) {
                h[at + i] = (byte) (value >> (8 * i));
            }
        }
    }
}
