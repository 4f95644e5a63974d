/*
 * Empty class with no members.
 */
package com.hjq.singchina.ui.activity;

public class RoomActivity {
}
