/*
 * Holds a second-stage chat request: a last_model_message in the same ResponseDTO shape that
 * ChatResponseVO uses, a list of function results, the current time and need_promote. fastjson
 * writes properties in ascending ordinal order, so output runs last_model_message,
 * function_response, current_time, need_promote, whatever order the fields are declared in.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatRequest2VO {
    @JSONField(ordinal = 1)
    private ChatResponseVO.ResponseDTO last_model_message;
    @JSONField(ordinal = 3)
    private String current_time;
    @JSONField(ordinal = 2)
    private List<FunctionResponseDTO> function_response;
    /**
     * Has no ordinal, so it keeps fastjson's default of 0 and is written ahead of the numbered
     * fields whenever it is not null.
     */
    private String dbId;
    @JSONField(ordinal = 4)
    private String need_promote;

    public String getCurrent_time() {
        return current_time;
    }

    public String getDbId() {
        return dbId;
    }

    public List<FunctionResponseDTO> getFunction_response() {
        return function_response;
    }

    public ChatResponseVO.ResponseDTO getLast_model_message() {
        return last_model_message;
    }

    public String getNeed_promote() {
        return need_promote;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setFunction_response(List<FunctionResponseDTO> function_response) {
        this.function_response = function_response;
    }

    public void setLast_model_message(ChatResponseVO.ResponseDTO last_model_message) {
        this.last_model_message = last_model_message;
    }

    public void setNeed_promote(String need_promote) {
        this.need_promote = need_promote;
    }

    /**
     * One result per function entry, written as function_name, your_question, result by ordinal;
     * dbID has no ordinal and so comes first when set.
     */
    public static class FunctionResponseDTO {
        @JSONField(ordinal = 1)
        private String function_name;
        @JSONField(ordinal = 2)
        private String your_question;
        @JSONField(ordinal = 3)
        private String result;
        /**
         * Spelled dbID, so its getter and setter name a property dbID, which is a different key
         * from the outer dbId.
         */
        private String dbID;

        public String getDbID() {
            return dbID;
        }

        public String getFunction_name() {
            return function_name;
        }

        public String getResult() {
            return result;
        }

        public String getYour_question() {
            return your_question;
        }

        public void setDbID(String dbID) {
            this.dbID = dbID;
        }

        public void setFunction_name(String function_name) {
            this.function_name = function_name;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setYour_question(String your_question) {
            this.your_question = your_question;
        }
    }
}
