/*
 * Click callback that hands over one ImageSelectTextVO.ImageSelectTextItemVO item.
 */
package com.pririvan.micah.listener;

import com.pririvan.micah.vo.ImageSelectTextVO;

public interface SelectTextImageClickListener {
    void click(ImageSelectTextVO.ImageSelectTextItemVO imageSelectTextItemVO);
}
