/*
 * Declares an empty helper class with no fields or methods.
 */
package com.hjq.singchina.helper;

public class JsonToXml {
}
