/*
 * Gathers one word's data: its text, int start and end positions, accuracy score and error type as
 * strings, a duration and offset pair plus a second lastDuration and lastOffset pair, int readType
 * and charType, and two attached nested results, a StkouyuVO word entry and a list of
 * AzureResultVO phoneme entries. Each setter writes one field, so filling duration does not touch
 * lastDuration and vice versa; the two pairs must be set separately.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class WordInfoVO {
    private String word;
    private int start;
    private int end;
    private String accuracyScore;
    private String errorType;
    private long duration;
    private long offset;

    private long lastDuration;
    private long lastOffset;

    private StkouyuVO.ResultDTO.WordsDTO wordsDTO;

    private int readType;

    private int charType;

    /**
     * Stored and returned as the list itself, so edits made through getPhones show up here. It is
     * null until set.
     */
    private List<AzureResultVO.NBestVO.WordsVO.PhonemesVO> phones;

    public String getAccuracyScore() {
        return accuracyScore;
    }

    public int getCharType() {
        return charType;
    }

    public long getDuration() {
        return duration;
    }

    public int getEnd() {
        return end;
    }

    public String getErrorType() {
        return errorType;
    }

    public long getLastDuration() {
        return lastDuration;
    }

    public long getLastOffset() {
        return lastOffset;
    }

    public long getOffset() {
        return offset;
    }

    public List<AzureResultVO.NBestVO.WordsVO.PhonemesVO> getPhones() {
        return phones;
    }

    public int getReadType() {
        return readType;
    }

    public int getStart() {
        return start;
    }

    public String getWord() {
        return word;
    }

    public StkouyuVO.ResultDTO.WordsDTO getWordsDTO() {
        return wordsDTO;
    }

    public void setAccuracyScore(String accuracyScore) {
        this.accuracyScore = accuracyScore;
    }

    public void setCharType(int charType) {
        this.charType = charType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setLastDuration(long lastDuration) {
        this.lastDuration = lastDuration;
    }

    public void setLastOffset(long lastOffset) {
        this.lastOffset = lastOffset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPhones(List<AzureResultVO.NBestVO.WordsVO.PhonemesVO> phones) {
        this.phones = phones;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordsDTO(StkouyuVO.ResultDTO.WordsDTO wordsDTO) {
        this.wordsDTO = wordsDTO;
    }

    @Override
    public String toString() {
        // Prints nine fields and leaves out wordsDTO, readType, charType and phones. For word
        // "cat", start 0, end 3, accuracy "90", no error type and zero times it returns
        // WordInfoVO{word='cat', errorType='null', start=0, end=3, accuracyScore=90, duration=0,
        // offset=0, lastDuration=0, lastOffset=0}.
        return "WordInfoVO{" +
                "word='" + word + '\'' +
                ", errorType='" + errorType + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", accuracyScore=" + accuracyScore +
                ", duration=" + duration +
                ", offset=" + offset +
                ", lastDuration=" + lastDuration +
                ", lastOffset=" + lastOffset +
                '}';
    }
}
