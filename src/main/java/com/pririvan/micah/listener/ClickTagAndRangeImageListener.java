/*
 * Click callback that hands over one TranslateImageVO.TranslateImgageTextItemVO item.
 */
package com.pririvan.micah.listener;

import com.pririvan.micah.vo.TranslateImageVO;

public interface ClickTagAndRangeImageListener {
    void onClick(TranslateImageVO.TranslateImgageTextItemVO translateImgageTextItemVO);
}
