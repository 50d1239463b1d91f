/*
 * Decides whether a touch move should be intercepted, based on its horizontal direction. Each
 * constant except allow_all carries a rule that compares the previous and current x. Resolver
 * keeps the last x and the gesture's down time. It applies the current rule only between events of
 * the same gesture. On a down event while the SkEgnManager engine is recording, or while
 * DictationRecordUtils reports running, it switches to blocking both directions.
 */
package com.pririvan.micah.ui.business.dictation;

import android.view.MotionEvent;

import com.pririvan.micah.App;
import com.pririvan.micah.utils.DictationRecordUtils;
import com.pririvan.micah.utils.LogUtil;
import com.stkouyu.SkEgnManager;

public enum Direction {
    /**
     * The rule is null here. shouldIntercept returns before it would be called.
     */
    allow_all(null),
    right_to_left(Resolve.rightToLeft()),
    left_to_right(Resolve.leftToRight()),
    left_and_right(Resolve.leftAndRight());

    private final Resolve resolve;

    Direction(Resolve resolve) {
        this.resolve = resolve;
    }

    @FunctionalInterface
    private interface Resolve {
        boolean resolve(float previousX, float x);

        static Resolve rightToLeft() {
            return (prevX, x) -> prevX > x;
        }

        static Resolve leftToRight() {
            return (prevX, x) -> prevX < x;
        }

        static Resolve leftAndRight() {
            return (prevX, x) -> prevX != x;
        }
    }

    public static class Resolver {
        Direction toBlock = Direction.allow_all;
        float prev;
        long prevTime;

        public void setToBlock(Direction toBlock) {
            // Clearing prev on a mode change keeps an old x from being compared under the new
            // rule.
            if (this.toBlock!= toBlock) {
                this.toBlock = toBlock;
                prev = 0;
            }
        }

        public boolean shouldIntercept(MotionEvent event) {
            // Action 0 is ACTION_DOWN. Once blocking is set here, only another setToBlock call
            // lifts it.
            if(event.getAction() == 0  && (SkEgnManager.getInstance(App.instance).getEngineStatus() == SkEgnManager.engine_status.RECORDING || DictationRecordUtils.INSTANCE.sIsRunning())){
                LogUtil.d("status: "+SkEgnManager.getInstance(App.instance).getEngineStatus() );
                setToBlock(Direction.left_and_right);
            }
            if (toBlock == allow_all) return false;
            boolean intercept = false;
            long time = event.getDownTime();
            float x = event.getX();
            // The same down time means the same gesture. The first event of a new gesture only
            // records the time and is never intercepted. Example under left_and_right: prev 100, x
            // 90 gives true, and x 100 gives false.
            if (prevTime == time) {
                intercept = toBlock.resolve.resolve(prev, x);
            } else {
                prevTime = time;
            }
            prev = x;
            return intercept;
        }
    }
}
