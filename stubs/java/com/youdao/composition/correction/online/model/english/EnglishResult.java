// Stand-in for the Youdao writing-correction SDK (can't be had here): an English essay's correction, with the fields
// of Youdao's answer that the app reads.
package com.youdao.composition.correction.online.model.english;

import java.io.Serializable;
import java.util.List;

public class EnglishResult implements Serializable {
    private EssayFeedback essayFeedback;
    private EssayReport essayReport;

    public EssayFeedback getEssayFeedback() { return essayFeedback; }
    public void setEssayFeedback(EssayFeedback essayFeedback) { this.essayFeedback = essayFeedback; }
    public EssayReport getEssayReport() { return essayReport; }
    public void setEssayReport(EssayReport essayReport) { this.essayReport = essayReport; }

    public static class EssayFeedback implements Serializable {
        private List<SentFeedback> sentsFeedback;

        public List<SentFeedback> getSentsFeedback() { return sentsFeedback; }
        public void setSentsFeedback(List<SentFeedback> sentsFeedback) { this.sentsFeedback = sentsFeedback; }
    }

    public static class SentFeedback implements Serializable {
        private String rawSent;
        private String correctedSent;
        private List<ErrorPosInfo> errorPosInfos;

        public String getRawSent() { return rawSent; }
        public void setRawSent(String rawSent) { this.rawSent = rawSent; }
        public String getCorrectedSent() { return correctedSent; }
        public void setCorrectedSent(String correctedSent) { this.correctedSent = correctedSent; }
        public List<ErrorPosInfo> getErrorPosInfos() { return errorPosInfos; }
        public void setErrorPosInfos(List<ErrorPosInfo> errorPosInfos) { this.errorPosInfos = errorPosInfos; }
    }

    public static class ErrorPosInfo implements Serializable {
        private int startPos;
        private int endPos;
        private String reason;
        private String orgChunk;
        private String correctChunk;

        public int getStartPos() { return startPos; }
        public void setStartPos(int startPos) { this.startPos = startPos; }
        public int getEndPos() { return endPos; }
        public void setEndPos(int endPos) { this.endPos = endPos; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public String getOrgChunk() { return orgChunk; }
        public void setOrgChunk(String orgChunk) { this.orgChunk = orgChunk; }
        public String getCorrectChunk() { return correctChunk; }
        public void setCorrectChunk(String correctChunk) { this.correctChunk = correctChunk; }
    }

    public static class EssayReport implements Serializable {
        private double totalScore;
        private double fullScore;
        private String essayAdvice;
        private MajorScore majorScore;
        private LexicalDistribution lexicalDistribution;

        public double getTotalScore() { return totalScore; }
        public void setTotalScore(double totalScore) { this.totalScore = totalScore; }
        public double getFullScore() { return fullScore; }
        public void setFullScore(double fullScore) { this.fullScore = fullScore; }
        public String getEssayAdvice() { return essayAdvice; }
        public void setEssayAdvice(String essayAdvice) { this.essayAdvice = essayAdvice; }
        public MajorScore getMajorScore() { return majorScore; }
        public void setMajorScore(MajorScore majorScore) { this.majorScore = majorScore; }
        public LexicalDistribution getLexicalDistribution() { return lexicalDistribution; }
        public void setLexicalDistribution(LexicalDistribution lexicalDistribution) { this.lexicalDistribution = lexicalDistribution; }
    }

    public static class MajorScore implements Serializable {
        private String grammarAdvice;
        private String structureAdvice;
        private String wordAdvice;

        public String getGrammarAdvice() { return grammarAdvice; }
        public void setGrammarAdvice(String grammarAdvice) { this.grammarAdvice = grammarAdvice; }
        public String getStructureAdvice() { return structureAdvice; }
        public void setStructureAdvice(String structureAdvice) { this.structureAdvice = structureAdvice; }
        public String getWordAdvice() { return wordAdvice; }
        public void setWordAdvice(String wordAdvice) { this.wordAdvice = wordAdvice; }
    }

    public static class LexicalDistribution implements Serializable {
        private String advice;
        private int primaryWordNum;
        private int juniorWordNum;
        private int seniorWordNum;

        public String getAdvice() { return advice; }
        public void setAdvice(String advice) { this.advice = advice; }
        public int getPrimaryWordNum() { return primaryWordNum; }
        public void setPrimaryWordNum(int primaryWordNum) { this.primaryWordNum = primaryWordNum; }
        public int getJuniorWordNum() { return juniorWordNum; }
        public void setJuniorWordNum(int juniorWordNum) { this.juniorWordNum = juniorWordNum; }
        public int getSeniorWordNum() { return seniorWordNum; }
        public void setSeniorWordNum(int seniorWordNum) { this.seniorWordNum = seniorWordNum; }
    }
}
