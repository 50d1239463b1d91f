/*
 * Mutable record for one item of a list, with text, sender, origin id, evaluation, a numeric state
 * and a time; fields are declared beside their accessors in no fixed order, which Java allows.
 */
package com.pririvan.micah.vo;

public class AiDictationAdapterItemVO {

    private String id;
    private String msg;
    private String aiMsg;
    private String from;
    private String originalId;

    /**
     * Refers to the evaluation field declared further down; Java resolves fields regardless of
     * declaration order.
     */
    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    private String evaluation;

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    /**
     * Primitive long, so it reads 0 until set and cannot be null; 0 cannot be told apart from an
     * explicit 0.
     */
    private long state;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Primitive long defaulting to 0; nothing here fixes its unit.
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAiMsg() {
        return aiMsg;
    }

    public void setAiMsg(String aiMsg) {
        this.aiMsg = aiMsg;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    /**
     * Prints id, msg, aiMsg, from, state and time; evaluation and originalId are not in the
     * output.
     */
    @Override
    public String toString() {
        return "AiDictationAdapterItemVO{" +
                "id='" + id + '\'' +
                ", msg='" + msg + '\'' +
                ", aiMsg='" + aiMsg + '\'' +
                ", from='" + from + '\'' +
                ", state=" + state +
                ", time=" + time +
                '}';
    }
}
