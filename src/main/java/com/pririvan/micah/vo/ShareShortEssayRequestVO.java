/*
 * Share request that adds essay assessment results to BaseShareRequestVo: the user name, the essay
 * title and content, two counts, and several level and score values. The two counts are ints, and
 * every level, grade and score field is a string, so no numeric range is enforced here. toString
 * spreads the fields over several lines.
 */
package com.pririvan.micah.vo;

public class ShareShortEssayRequestVO extends BaseShareRequestVo {
    private String user_name;
    private int number_of_improved;
    /**
     * Both counts are ints that read 0 until set. The class does not check them against each other
     * or against the essay content.
     */
    private int number_of_words;
    private String lexile_measure;
    private String cefr_level;
    /**
     * Kept as a string, so any percent sign or decimal format is whatever the setter was given.
     */
    private String percentage_of_vocabulary;
    /**
     * overall_grade, band_score, k12_grade and ielts are four separate strings, and setting one
     * does not fill in or change the others.
     */
    private String overall_grade;
    private String band_score;
    private String k12_grade;
    private String ielts;
    private String title_of_composition;
    private String content_of_composition;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getNumber_of_improved() {
        return number_of_improved;
    }

    public void setNumber_of_improved(int number_of_improved) {
        this.number_of_improved = number_of_improved;
    }

    public int getNumber_of_words() {
        return number_of_words;
    }

    public void setNumber_of_words(int number_of_words) {
        this.number_of_words = number_of_words;
    }

    public String getLexile_measure() {
        return lexile_measure;
    }

    public void setLexile_measure(String lexile_measure) {
        this.lexile_measure = lexile_measure;
    }

    public String getCefr_level() {
        return cefr_level;
    }

    public void setCefr_level(String cefr_level) {
        this.cefr_level = cefr_level;
    }

    public String getPercentage_of_vocabulary() {
        return percentage_of_vocabulary;
    }

    public void setPercentage_of_vocabulary(String percentage_of_vocabulary) {
        this.percentage_of_vocabulary = percentage_of_vocabulary;
    }

    public String getOverall_grade() {
        return overall_grade;
    }

    public void setOverall_grade(String overall_grade) {
        this.overall_grade = overall_grade;
    }

    public String getBand_score() {
        return band_score;
    }

    public void setBand_score(String band_score) {
        this.band_score = band_score;
    }

    public String getK12_grade() {
        return k12_grade;
    }

    public void setK12_grade(String k12_grade) {
        this.k12_grade = k12_grade;
    }

    public String getIelts() {
        return ielts;
    }

    public void setIelts(String ielts) {
        this.ielts = ielts;
    }

    public String getTitle_of_composition() {
        return title_of_composition;
    }

    public void setTitle_of_composition(String title_of_composition) {
        this.title_of_composition = title_of_composition;
    }

    public String getContent_of_composition() {
        return content_of_composition;
    }

    public void setContent_of_composition(String content_of_composition) {
        this.content_of_composition = content_of_composition;
    }

    /**
     * Builds a multi-line string with a newline after most fields. Int fields print their numbers,
     * and null strings print as null.
     */
    @Override
    public String toString() {
        return "ShareShortEssayRequestVO{" + "\n" +
                "user_name='" + user_name + '\n' +
                ", number_of_improved=" + number_of_improved + '\n' +
                ", number_of_words=" + number_of_words + '\n' +
                ", lexile_measure='" + lexile_measure + '\n' +
                ", cefr_level='" + cefr_level + '\n' +
                ", percentage_of_vocabulary='" + percentage_of_vocabulary + '\n' +
                ", overall_grade='" + overall_grade + '\n' +
                ", band_score=" + band_score +
                ", k12_grade='" + k12_grade + '\n' +
                ", ielts='" + ielts + '\n' +
                ", title_of_composition='" + title_of_composition + '\n' +
                ", content_of_composition='" + content_of_composition + '\n' +
                '}';
    }
}
