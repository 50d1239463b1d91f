/*
 * The language list and the selected language are fixed at construction. Each getView reuses or
 * inflates a platform single-choice row, sets the language's display name, and ticks the row when
 * it matches the selection.
 */
package com.pririvan.micah.rtranslator.tools.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.pririvan.micah.rtranslator.tools.CustomLocale;

import java.util.List;
import java.util.Locale;

/**
 * The rows of a language picker: each language by its name, the selected one checked. Names are
 * in the device's language, or in English with displayInEnglish.
 */
public class LanguageListAdapter extends BaseAdapter {
    private final Context context;
    private final boolean displayInEnglish;
    /**
     * When false, no row is checked, whatever the selection.
     */
    private final boolean showSelected;
    private final List<CustomLocale> languages;
    /**
     * Compared through CustomLocale.equals, which checks language only, so selecting "zh-CN" also
     * ticks a "zh-TW" row.
     */
    private final CustomLocale selected;

    /**
     * Names in the device language, with the selected row checked.
     */
    public LanguageListAdapter(Context context, List<CustomLocale> languages, CustomLocale selected) {
        this(context, false, true, languages, selected);
    }

    public LanguageListAdapter(Context context, boolean displayInEnglish, boolean showSelected, List<CustomLocale> languages, CustomLocale selected) {
        this.context = context;
        this.displayInEnglish = displayInEnglish;
        this.showSelected = showSelected;
        this.languages = languages;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new one comes from the platform single-choice
        // layout, whose root is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        CustomLocale language = languages.get(position);
        // getDisplayName includes the region and is capitalised. For example, "zh-CN" in English
        // gives "Chinese (China)".
        row.setText(language.getDisplayName(displayInEnglish ? Locale.ENGLISH : Locale.getDefault()));
        row.setChecked(showSelected && language.equals(selected));
        return row;
    }
}
