/*
 * Declares an empty class with no fields or methods.
 */
package com.hjq.singchina.http.model;

public class TestModule {
}
