/* Stand-in for the lyrics views of the Agora KTV demo (io.agora.lrcview; a source module, not served by any registry here): written from the app's callers. */
package io.agora.lrcview.bean;

import java.util.ArrayList;
import java.util.List;

/** Parsed lyrics: lines in time order, each with its tones (sung syllables, with pitch when the source has it). */
public class LrcData {

    public final List<Line> lines = new ArrayList<>();

    /** One lyric line; times in ms. */
    public static class Line {
        public long start;
        public long end;
        public String text = "";
        public final List<Tone> tones = new ArrayList<>();
    }

    /** One sung syllable; times in ms, pitch 0 when unknown. */
    public static class Tone {
        public long begin;
        public long end;
        public int pitch;
        public String word = "";
    }
}
