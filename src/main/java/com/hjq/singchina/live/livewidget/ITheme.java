/*
 * Empty marker interface that declares no methods.
 */
package com.hjq.singchina.live.livewidget;

public interface ITheme {
}
