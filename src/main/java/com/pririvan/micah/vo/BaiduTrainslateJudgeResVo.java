package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Reply of textTransWithDict: a word lookup fills trans_result, a phrase or sentence lookup fills
 * sentence_trans_result.
 */
@Getter
@Setter
public class BaiduTrainslateJudgeResVo {
    private ResultVO result;

    @Getter
    @Setter
    public static class ResultVO {
        private String from;
        private String to;
        private List<TransResultVO> trans_result;
        private List<TransResultVO> sentence_trans_result;
    }

    @Getter
    @Setter
    public static class TransResultVO {
        private String src;
        private String dst;
    }
}
