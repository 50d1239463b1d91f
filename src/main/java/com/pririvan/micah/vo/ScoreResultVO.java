package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Reading evaluation of a recorded sentence. is_rejected is a Boolean so that its accessor is
 * getIs_rejected, read as is_rejected from Kotlin.
 */
@Getter
@Setter
public class ScoreResultVO {
    private RecPaperDTO rec_paper;

    @Getter
    @Setter
    public static class RecPaperDTO {
        private ReadChapterDTO readChapter;
    }

    @Getter
    @Setter
    public static class ReadChapterDTO {
        private List<SentenceDTO> sentence;
    }

    @Getter
    @Setter
    public static class SentenceDTO {
        private Boolean is_rejected;
        private String total_score;
    }
}
