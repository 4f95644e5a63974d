/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.liteav.audio;

/** Background music and voice effects of the SDK's audio pipeline: nothing is played or mixed here. */
public class TXAudioEffectManager {

    /** Voice reverb presets. */
    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0
    }

    /** A music track to play, by id and path. */
    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        return false;
    }

    public void stopPlayMusic(int id) {
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void setMusicPublishVolume(int id, int volume) {
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
    }
}
