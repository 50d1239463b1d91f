package com.pririvan.micah.view.dragflowlayout;

import android.view.View;

/**
 * Tells DragFlowLayout which layout each item uses, how to fill it, and how to read the item back
 * from its view.
 */
public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View child, int position, T item);

    public abstract T getData(View child);
}
