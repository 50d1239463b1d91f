/*
 * Share request that adds to BaseShareRequestVo an ArrayList of ShareDictationItemVO entries,
 * stored by reference.
 */
package com.pririvan.micah.vo;

import java.util.ArrayList;

public class ShareDictationRequestVO extends BaseShareRequestVo {
    private ArrayList<ShareDictationItemVO> words_list;

    public ArrayList<ShareDictationItemVO> getWords_list() {
        return words_list;
    }

    public void setWords_list(ArrayList<ShareDictationItemVO> words_list) {
        this.words_list = words_list;
    }
}
