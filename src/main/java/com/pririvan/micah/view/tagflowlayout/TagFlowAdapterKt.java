/*
 * Declares a final class with no fields or methods.
 */
package com.pririvan.micah.view.tagflowlayout;

public final class TagFlowAdapterKt {}
