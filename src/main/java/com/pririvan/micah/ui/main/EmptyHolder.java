/*
 * An empty final class with no members, state or behavior.
 */
package com.pririvan.micah.ui.main;

public final class EmptyHolder {

}
