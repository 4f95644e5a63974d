/* Stand-in for the lyrics views of the Agora KTV demo (io.agora.lrcview; a source module, not served by any registry here): written from the app's callers. */
package io.agora.lrcview;

import android.util.Xml;

import com.blankj.utilcode.util.FileIOUtils;

import io.agora.lrcview.bean.LrcData;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads lyrics. Two forms: LRC text ("[mm:ss.xx]text" lines, one line per time tag), and the KTV
 * XML of sentence elements holding tone elements, whose begin/end (seconds; beginmil/endmil in
 * ms win), pitch and word come as attributes or child elements. A missing file or unreadable
 * input gives empty lyrics (XML is read up to its first error).
 */
public class LrcLoadUtils {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    public static LrcData parse(File file) {
        return parseStr(file == null ? null : FileIOUtils.readFile2String(file, "UTF-8"));
    }

    public static LrcData parseStr(String text) {
        LrcData data = new LrcData();
        if (text != null) {
            text = text.replace("\uFEFF", "").trim();
            if (text.startsWith("<")) {
                parseXml(text, data);
            } else {
                parseLrc(text, data);
            }
        }
        return data;
    }

    private static void parseLrc(String text, LrcData data) {
        for (String raw : text.split("\\r?\\n")) {
            Matcher time = TIME.matcher(raw);
            int end = 0;
            List<Long> starts = new ArrayList<>();
            while (time.find() && time.start() == end) {
                String fraction = time.group(3) == null ? "0" : time.group(3);
                starts.add(Long.parseLong(time.group(1)) * 60000 + Long.parseLong(time.group(2)) * 1000
                        + (long) (Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length())));
                end = time.end();
            }
            for (long start : starts) {
                LrcData.Line line = new LrcData.Line();
                line.start = start;
                line.text = raw.substring(end).trim();
                data.lines.add(line);
            }
        }
        Collections.sort(data.lines, new Comparator<LrcData.Line>() {
            @Override
            public int compare(LrcData.Line a, LrcData.Line b) {
                return Long.compare(a.start, b.start);
            }
        });
        for (int i = 0; i < data.lines.size(); i++) {
            // A line lasts until the next one starts; the last one for five seconds.
            LrcData.Line line = data.lines.get(i);
            line.end = i + 1 < data.lines.size() ? data.lines.get(i + 1).start : line.start + 5000;
        }
    }

    private static void parseXml(String text, LrcData data) {
        LrcData.Line line = null;
        Map<String, String> tone = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG && "sentence".equals(name)) {
                    line = new LrcData.Line();
                } else if (event == XmlPullParser.START_TAG && "tone".equals(name)) {
                    tone = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        tone.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (event == XmlPullParser.START_TAG && tone != null) {
                    tone.put(name, parser.nextText());
                } else if (event == XmlPullParser.END_TAG && "tone".equals(name) && tone != null) {
                    if (line != null) {
                        line.tones.add(toTone(tone));
                    }
                    tone = null;
                } else if (event == XmlPullParser.END_TAG && "sentence".equals(name)) {
                    addLine(data, line);
                    line = null;
                }
            }
        } catch (Exception e) {
            addLine(data, line);
        }
    }

    private static LrcData.Tone toTone(Map<String, String> fields) {
        LrcData.Tone tone = new LrcData.Tone();
        tone.begin = ms(fields, "beginmil", "begin");
        tone.end = ms(fields, "endmil", "end");
        tone.pitch = (int) number(fields.get("pitch"));
        tone.word = fields.containsKey("word") ? fields.get("word") : "";
        return tone;
    }

    private static long ms(Map<String, String> fields, String millis, String seconds) {
        return fields.containsKey(millis) ? Math.round(number(fields.get(millis)))
                : Math.round(number(fields.get(seconds)) * 1000);
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds a line made of its tones: it spans them and reads as their words. */
    private static void addLine(LrcData data, LrcData.Line line) {
        if (line == null || line.tones.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (LrcData.Tone tone : line.tones) {
            text.append(tone.word);
        }
        line.text = text.toString();
        line.start = line.tones.get(0).begin;
        line.end = line.tones.get(line.tones.size() - 1).end;
        data.lines.add(line);
    }
}
