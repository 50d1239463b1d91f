/*
 * Callback that passes an InterFileReviewResponseVO and a boolean flag, isP.
 */
package com.pririvan.micah.listener;

import com.pririvan.micah.vo.InterFileReviewResponseVO;

public interface InterContentReviewCheckListener {
    void correct(InterFileReviewResponseVO ir, boolean isP);
}
