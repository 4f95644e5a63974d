/*
 * Part of the backend stand-in (see BackendServer): the files its answers name (files/<name>).
 * What the calls stored (uploads) is served as it was stored; the seed data's pictures, media and
 * update package, which can't be had here, are served as small plain files of their kind made on
 * the spot: a PNG of one colour (a colour of its own for each name), a second of silence as MP3,
 * WAV or an MP4 holding that MP3, and an APK archive with a note in it.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FileOps {

    /** A silent MPEG-1 Layer III frame: 128 kbit/s, 44.1 kHz, mono; 1152 samples in 417 bytes. */
    private static final int FRAME = 417;
    /** Frames in a second of sound. */
    private static final int FRAMES = 39;

    private FileOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        s.route("files/", r -> {
            String path = r.path.substring(1);
            byte[] stored = db.file(path);
            if (stored != null) {
                return stored;
            }
            String name = r.name;
            switch (name.substring(name.lastIndexOf('.') + 1)) {
                case "png":
                    return png(name);
                case "mp3":
                    return mp3();
                case "wav":
                    return wav();
                case "mp4":
                    return mp4();
                case "apk":
                    return apk(name);
                default:
                    return Store.refuse(404, "no such file " + path);
            }
        });
    }

    /** A 160 x 160 PNG of one colour, taken from the name; dark (channels 16 to 79), so white text over it reads. */
    static byte[] png(String name) {
        int size = 160;
        int hash = name.hashCode();
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + x * 3] = (byte) (16 + (hash & 0x3f));
            row[2 + x * 3] = (byte) (16 + (hash >> 8 & 0x3f));
            row[3 + x * 3] = (byte) (16 + (hash >> 16 & 0x3f));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bytes out = new Bytes();
        out.raw(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        Bytes header = new Bytes().u32(size).u32(size).raw(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.bytes());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.bytes();
    }

    private static void chunk(Bytes out, String type, byte[] data) {
        byte[] head = ascii(type);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.u32(data.length).raw(head).raw(data).u32((int) crc.getValue());
    }

    /** A second of silence as MP3 frames (a header, then zero side information and no data). */
    static byte[] mp3() {
        byte[] out = new byte[FRAME * FRAMES];
        for (int f = 0; f < FRAMES; f++) {
            out[f * FRAME] = (byte) 0xff;
            out[f * FRAME + 1] = (byte) 0xfb;
            out[f * FRAME + 2] = (byte) 0x90;
            out[f * FRAME + 3] = (byte) 0xc0;
        }
        return out;
    }

    /** A second of silence as a 16-bit mono PCM WAV at 8 kHz. */
    static byte[] wav() {
        int rate = 8000;
        Bytes out = new Bytes();
        out.raw(ascii("RIFF")).le32(36 + rate * 2).raw(ascii("WAVEfmt "));
        out.le32(16).le16(1).le16(1).le32(rate).le32(rate * 2).le16(2).le16(16);
        out.raw(ascii("data")).le32(rate * 2).raw(new byte[rate * 2]);
        return out.bytes();
    }

    /** An MP4 with one sound track: the second of silent MP3 frames, in mdat after the header boxes. */
    static byte[] mp4() {
        byte[] ftyp = box("ftyp", new Bytes().raw(ascii("isom")).u32(512).raw(ascii("isommp41")).bytes());
        byte[] moov = moov(0);
        moov = moov(ftyp.length + moov.length + 8);
        byte[] sound = mp3();
        return cat(ftyp, moov, new Bytes().u32(8 + sound.length).raw(ascii("mdat")).bytes(), sound);
    }

    /** The movie header boxes, the sound starting at that offset of the file. */
    private static byte[] moov(int offset) {
        int ms = FRAMES * 1152 * 1000 / 44100;
        byte[] matrix = new Bytes().u32(0x10000).u32(0).u32(0).u32(0).u32(0x10000).u32(0).u32(0).u32(0).u32(0x40000000).bytes();
        byte[] mvhd = full("mvhd", 0, new Bytes().u32(0).u32(0).u32(1000).u32(ms).u32(0x10000).u16(0x100).raw(new byte[10]).raw(matrix)
                .raw(new byte[24]).u32(2).bytes());
        byte[] tkhd = full("tkhd", 3, new Bytes().u32(0).u32(0).u32(1).u32(0).u32(ms).raw(new byte[8]).u16(0).u16(0).u16(0x100).u16(0)
                .raw(matrix).u32(0).u32(0).bytes());
        byte[] mdhd = full("mdhd", 0, new Bytes().u32(0).u32(0).u32(44100).u32(FRAMES * 1152).u16(0x55c4).u16(0).bytes());
        byte[] hdlr = full("hdlr", 0, new Bytes().u32(0).raw(ascii("soun")).raw(new byte[12]).raw(ascii("Sound\0")).bytes());
        byte[] smhd = full("smhd", 0, new byte[4]);
        byte[] dinf = box("dinf", full("dref", 0, new Bytes().u32(1).raw(full("url ", 1, new byte[0])).bytes()));
        // the elementary stream descriptor: object type 0x6b (MPEG-1 audio), stream type audio, 128 kbit/s
        byte[] config = new Bytes().raw(new byte[]{4, 13, 0x6b, 0x15, 0, 0, 0}).u32(128000).u32(128000).bytes();
        byte[] esds = full("esds", 0, new Bytes().raw(new byte[]{3, (byte) (3 + config.length + 3)}).u16(1).raw(new byte[]{0})
                .raw(config).raw(new byte[]{6, 1, 2}).bytes());
        byte[] mp4a = box("mp4a", new Bytes().raw(new byte[6]).u16(1).raw(new byte[8]).u16(1).u16(16).u32(0).u32(44100 << 16).raw(esds).bytes());
        byte[] stbl = box("stbl", cat(full("stsd", 0, new Bytes().u32(1).raw(mp4a).bytes()),
                full("stts", 0, new Bytes().u32(1).u32(FRAMES).u32(1152).bytes()),
                full("stsc", 0, new Bytes().u32(1).u32(1).u32(FRAMES).u32(1).bytes()),
                full("stsz", 0, new Bytes().u32(FRAME).u32(FRAMES).bytes()),
                full("stco", 0, new Bytes().u32(1).u32(offset).bytes())));
        byte[] mdia = box("mdia", cat(mdhd, hdlr, box("minf", cat(smhd, dinf, stbl))));
        return box("moov", cat(mvhd, box("trak", cat(tkhd, mdia))));
    }

    /** An APK archive (a zip) with a note saying what it is. */
    static byte[] apk(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/readme.txt"));
            zip.write(("Update package " + name + " of the backend stand-in.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[] content) {
        return new Bytes().u32(8 + content.length).raw(ascii(type)).raw(content).bytes();
    }

    /** A box with a version (0) and flags. */
    private static byte[] full(String type, int flags, byte[] content) {
        return box(type, new Bytes().u32(flags).raw(content).bytes());
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        Bytes out = new Bytes();
        for (byte[] p : parts) {
            out.raw(p);
        }
        return out.bytes();
    }

    /** Bytes written in order: big-endian for the PNG and MP4 boxes, little-endian for WAV. */
    private static final class Bytes {
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(buf);

        Bytes raw(byte[] b) {
            buf.write(b, 0, b.length);
            return this;
        }

        Bytes u32(int v) {
            try {
                out.writeInt(v);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        Bytes u16(int v) {
            return raw(new byte[]{(byte) (v >> 8), (byte) v});
        }

        Bytes le32(int v) {
            return raw(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
        }

        Bytes le16(int v) {
            return raw(new byte[]{(byte) v, (byte) (v >> 8)});
        }

        byte[] bytes() {
            return buf.toByteArray();
        }
    }
}
