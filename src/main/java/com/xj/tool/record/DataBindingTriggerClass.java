/*
 * Declares an empty public class with no fields or methods.
 */
package com.xj.tool.record;

public class DataBindingTriggerClass {
}
