/*
 * Decodes SVGA animations from a bundled asset file or a remote URL into a given SVGAImageView and
 * starts playing each one once decoding completes. Each call creates its own SVGAParser, and the
 * result arrives through the parser's completion callback. Decode errors are ignored, which leaves
 * the view unchanged.
 */
package com.hjq.singchina.live.livewidget;

import android.content.Context;

import com.hjq.singchina.helper.SvgComplectInterface;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

public class SVGutil {
    /**
     * Starts whatever video item the view already holds; it loads nothing.
     */
    public static void startAnim(SVGAImageView  view) {
        view.startAnimation();
    }

    public static void loadAssets(SVGAImageView simg, Context con, SvgComplectInterface litener) {
        SVGAParser parser;
        parser = new SVGAParser(con);

        parser.decodeFromAssets("posui.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {

                simg.setVideoItem(videoItem);
                simg.startAnimation();
                // The listener is told only after a successful decode. On error it is never
                // called, so a caller waiting on it gets no signal.
                litener.svgOk();
            }
            @Override
            public void onError() {

            }
        });
    }
    public static void loadTurnAssets(SVGAImageView simg, Context con, SvgComplectInterface SvgComplectInterface) {
        SVGAParser parser;
        parser = new SVGAParser(con);

        parser.decodeFromAssets("trun.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {

                simg.setVideoItem(videoItem);
                simg.startAnimation();
            }
            @Override
            public void onError() {

            }
        });
    }

    public static void loadsvganim(String path, SVGAImageView simg, Context con) {
        SVGAParser parser;
        parser = new SVGAParser(con);
        try {
            // A malformed path makes the URL constructor throw before any decoding starts, and the
            // catch below logs that instead of passing it on.
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    simg.setVideoItem(videoItem);
                    simg.startAnimation();
                }
                @Override
                public void onError() {

                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


}
