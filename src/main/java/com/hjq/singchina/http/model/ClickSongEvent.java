/*
 * Declares a class with no fields, so its instances carry no data and only their type matters.
 */
package com.hjq.singchina.http.model;

public class ClickSongEvent {
}
