/*
 * Declares a final class with no fields or methods, holding no state.
 */
package com.pririvan.micah.utils;

public final class EmptyUtilHolder {
}
