/*
 * Builds a request that carries an int estimated_vocabulary beside a list of
 * WordCheckRequestVO.LexiconAssessmentDTO entries, reusing that nested type instead of defining
 * its own.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class WordCheckAiRequestVO {
    private int estimated_vocabulary;
    /**
     * The key vocabulary_for_assessment here holds assessment objects, while inside each
     * LexiconAssessmentDTO the same key holds plain strings.
     */
    private List<WordCheckRequestVO.LexiconAssessmentDTO> vocabulary_for_assessment;

    public int getEstimated_vocabulary() {
        return estimated_vocabulary;
    }

    public List<WordCheckRequestVO.LexiconAssessmentDTO> getVocabulary_for_assessment() {
        return vocabulary_for_assessment;
    }

    public void setEstimated_vocabulary(int estimated_vocabulary) {
        this.estimated_vocabulary = estimated_vocabulary;
    }

    public void setVocabulary_for_assessment(List<WordCheckRequestVO.LexiconAssessmentDTO> vocabulary_for_assessment) {
        this.vocabulary_for_assessment = vocabulary_for_assessment;
    }
}
