/*
 * Declares an interface with no methods to implement.
 */
package com.pririvan.micah.view.tooltipopwordtv.listeners;

public interface SelectableWordListeners3 {
}
