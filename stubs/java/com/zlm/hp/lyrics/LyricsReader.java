/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the
 * app's callers.
 * It reads lyrics as plain text: KRC-style lines "[start,duration]<offset,duration,0>word..." (times in ms; the
 * word tags only give the text) and LRC lines "[mm:ss.xx]text". Encrypted binary .krc files are not decoded. */
package com.zlm.hp.lyrics;

import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses a lyrics file into lines keyed 0..n-1 in time order. */
public class LyricsReader {

    private static final Pattern KRC_LINE = Pattern.compile("\\[(\\d+),(\\d+)\\]([^\\[]*)");
    private static final Pattern KRC_WORD = Pattern.compile("<(\\d+),(\\d+),\\d+>([^<]*)");
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    /** How long the last LRC line lasts, as LRC gives no end time. */
    private static final int LAST_LRC_LINE_MS = 5000;

    private final TreeMap<Integer, LyricsLineInfo> mLines = new TreeMap<>();

    /**
     * Reads the lyrics from data, or from file when data is null. The name is only a label.
     *
     * @throws IOException when nothing can be read or no timed line is found
     */
    public void loadLrc(byte[] data, File file, String fileName) throws IOException {
        if (data == null && file != null) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            }
        }
        if (data == null) {
            throw new IOException("no lyrics data: " + fileName);
        }
        String text = new String(data, StandardCharsets.UTF_8).replace("\uFEFF", "");
        List<LyricsLineInfo> lines = parseKrc(text);
        if (lines.isEmpty()) {
            lines = parseLrc(text);
        }
        if (lines.isEmpty()) {
            throw new IOException("no timed lyric lines in " + fileName);
        }
        mLines.clear();
        for (int i = 0; i < lines.size(); i++) {
            mLines.put(i, lines.get(i));
        }
    }

    /** The parsed lines keyed 0..n-1. */
    public TreeMap<Integer, LyricsLineInfo> getLrcLineInfos() {
        return mLines;
    }

    private List<LyricsLineInfo> parseKrc(String text) {
        List<LyricsLineInfo> lines = new ArrayList<>();
        Matcher line = KRC_LINE.matcher(text);
        while (line.find()) {
            int start = Integer.parseInt(line.group(1));
            int duration = Integer.parseInt(line.group(2));
            String body = line.group(3).trim();
            StringBuilder words = new StringBuilder();
            Matcher word = KRC_WORD.matcher(body);
            boolean any = false;
            while (word.find()) {
                any = true;
                words.append(word.group(3));
            }
            lines.add(new LyricsLineInfo(start, start + duration, any ? words.toString() : body));
        }
        return lines;
    }

    private List<LyricsLineInfo> parseLrc(String text) {
        final List<int[]> times = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        for (String raw : text.split("\\r?\\n")) {
            Matcher time = LRC_TIME.matcher(raw);
            int end = 0;
            List<Integer> starts = new ArrayList<>();
            while (time.find() && time.start() == end) {
                String fraction = time.group(3) == null ? "0" : time.group(3);
                int ms = (int) (Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length()));
                starts.add(Integer.parseInt(time.group(1)) * 60000 + Integer.parseInt(time.group(2)) * 1000 + ms);
                end = time.end();
            }
            for (int start : starts) {
                times.add(new int[]{start, texts.size()});
                texts.add(raw.substring(end).trim());
            }
        }
        Collections.sort(times, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Integer.compare(a[0], b[0]);
            }
        });
        List<LyricsLineInfo> lines = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            int start = times.get(i)[0];
            int end = i + 1 < times.size() ? times.get(i + 1)[0] : start + LAST_LRC_LINE_MS;
            lines.add(new LyricsLineInfo(start, end, texts.get(times.get(i)[1])));
        }
        return lines;
    }
}
