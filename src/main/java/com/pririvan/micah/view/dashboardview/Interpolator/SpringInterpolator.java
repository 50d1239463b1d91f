/*
 * Android animation interpolator that gives a decaying sine overshoot, where the tension sets the
 * period of the oscillation (default 0.4).
 */
package com.pririvan.micah.view.dashboardview.Interpolator;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    private final float mTension;

    public SpringInterpolator() {
        this.mTension = 0.4f;
    }

    public SpringInterpolator(float tension) {
        this.mTension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        // At t=0 the sine phase is -π/2, so the result is 0; at t=1 with tension 0.4 the 2^-10
        // decay leaves about 1.001.
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - mTension / 4) * (2 * Math.PI) / mTension) + 1);
    }
}
