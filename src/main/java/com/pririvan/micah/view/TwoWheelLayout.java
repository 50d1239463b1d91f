/*
 * Builds a horizontal row of two wheels, each followed by its label, plus a progress indicator
 * that starts hidden; the getters hand out each child so callers can style it. setData fills the
 * first wheel from the provider and the second wheel with the provider's data for the first
 * wheel's current position. It then listens to the first wheel so that each new selection reloads
 * the second wheel and moves it back to position 0. setDefaultValue uses the stored provider, so
 * calling setData first lets the second value be looked up in the list that matches the first.
 */
package com.pririvan.micah.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Two wheels side by side, each with a label, and a loading indicator. With a LinkageProvider the second wheel's
 * data follows the first wheel's selection.
 */
public class TwoWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final TextView firstLabelView;
    private final TextView secondLabelView;
    private final ProgressBar loadingView;
    /**
     * Null until setData runs; setDefaultValue checks it before reloading the second wheel.
     */
    private LinkageProvider provider;

    public TwoWheelLayout(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        firstLabelView = new TextView(context);
        secondLabelView = new TextView(context);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // Width 0 with weight 1 makes the two wheels share equally the space left over after the
        // labels and the indicator.
        addView(firstWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(firstLabelView);
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(secondLabelView);
        addView(loadingView);
    }

    public TextView getFirstLabelView() {
        return firstLabelView;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public ProgressBar getLoadingView() {
        return loadingView;
    }

    public void setData(@NonNull LinkageProvider data) {
        provider = data;
        firstWheelView.setData(data.provideFirstData());
        secondWheelView.setData(data.linkageSecondData(firstWheelView.getCurrentPosition()));
        firstWheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {
            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                secondWheelView.setData(provider.linkageSecondData(position));
                // Starts the new list at its first item instead of carrying the old index into a
                // list that may be shorter.
                secondWheelView.setDefaultPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {
            }
        });
    }

    public void setDefaultValue(Object first, Object second) {
        firstWheelView.setDefaultValue(first);
        // Without a provider the second wheel keeps whatever data it already holds.
        if (provider != null) {
            // Without this reload the second wheel would still hold the list for the previous
            // first selection, and the second value would be searched in the wrong list.
            secondWheelView.setData(provider.linkageSecondData(firstWheelView.getCurrentPosition()));
        }
        secondWheelView.setDefaultValue(second);
    }
}
