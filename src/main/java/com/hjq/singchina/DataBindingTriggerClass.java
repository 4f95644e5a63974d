/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.hjq.singchina;

public class DataBindingTriggerClass {
}
