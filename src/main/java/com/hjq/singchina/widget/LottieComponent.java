/*
 * Declares an empty class with no fields or methods.
 */
package com.hjq.singchina.widget;

public class LottieComponent {
}
