/* Stand-in for library com.opensource.svgaplayer (SVGA animation renderer; not served by any
 * registry here): a decoded animation; the stand-in parser gives an empty one. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
