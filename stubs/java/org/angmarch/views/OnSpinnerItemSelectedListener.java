// Stand-in for NiceSpinner (not served here): selection callback.
package org.angmarch.views;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, android.view.View view, int position, long id);
}
