/* Stand-in for library com.opensource.svgaplayer (SVGA animation renderer; not served by any
 * registry here): a decoded animation. The stand-in parser never produces one. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
