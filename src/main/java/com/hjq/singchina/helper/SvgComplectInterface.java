/*
 * Callback interface with one method, svgOk, which takes no arguments.
 */
package com.hjq.singchina.helper;

public interface SvgComplectInterface {

    void svgOk();
}
