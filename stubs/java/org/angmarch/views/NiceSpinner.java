// Stand-in for NiceSpinner (not served here): a text view showing the selected item with an arrow; a tap opens a
// list popup of the items, and picking one selects it and tells the listener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private List<?> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;
    private boolean arrow = true;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        items = list == null ? new ArrayList<>() : list;
        selectedIndex = 0;
        refresh();
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // An index outside the items is silently ignored in this stub, unlike NiceSpinner, which
        // throws IllegalArgumentException for it.
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            refresh();
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showArrow() {
        arrow = true;
        refresh();
    }

    public void hideArrow() {
        arrow = false;
        refresh();
    }

    private void refresh() {
        setText(items.isEmpty() ? "" : String.valueOf(items.get(selectedIndex)) + (arrow ? " ▾" : ""));
    }

    private void showDropDown() {
        if (!isEnabled() || items.isEmpty()) return;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // The popup lists every item, including the one already selected, and the listener gets
        // that list position unchanged. NiceSpinner instead leaves the selected item out of its
        // dropdown and shifts the positions it reports to match.
        ArrayAdapter<Object> rows = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<Object>(items));
        popup.setAdapter(rows);
        // The list is as wide as its widest row (at least the spinner), so no row is cut.
        int width = getWidth();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, new android.widget.FrameLayout(getContext()));
            row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }
        popup.setContentWidth(width);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) listener.onItemSelected(this, view, position, id);
        });
        popup.show();
    }
}
