/*
 * Holds a chat reply: a ResponseDTO with the message text, a list of requested function calls and
 * a type_of_user_input, plus a dbId and review fields. ChatRequest2VO reuses ResponseDTO as
 * last_model_message, so its ordinals also fix the key order when a reply is written back in that
 * request. MessageContentReviewDTO groups three review strings, while message_content_review here
 * is held as a plain String.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatResponseVO {
    private String dbId;
    /**
     * By JavaBean naming, isContentReview and setContentReview name a property contentReview, so
     * that is the key it maps to, not isContentReview.
     */
    private boolean isContentReview;
    private ResponseDTO response;
    /**
     * A plain String, so nothing here splits it into the fields of MessageContentReviewDTO.
     */
    private String message_content_review;

    public String getDbId() {
        return dbId;
    }

    public String getMessage_content_review() {
        return message_content_review;
    }

    public ResponseDTO getResponse() {
        return response;
    }

    public boolean isContentReview() {
        return isContentReview;
    }

    public void setContentReview(boolean contentReview) {
        isContentReview = contentReview;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setMessage_content_review(String message_content_review) {
        this.message_content_review = message_content_review;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Prints response through ResponseDTO's inherited Object.toString, which shows a class
        // name and hash code rather than its message or calls.
        return "ChatResponseVO{" +
                "dbId='" + dbId + '\'' +
                ", isContentReview=" + isContentReview +
                ", response=" + response +
                ", message_content_review='" + message_content_review + '\'' +
                '}';
    }

    public static class ResponseDTO {
        // 序列化时固定字段顺序
        @JSONField(ordinal = 1)
        private String message;
        @JSONField(ordinal = 2)
        private List<CallFunctionDTO> call_function;

        /**
         * Has no ordinal, so it keeps fastjson's default of 0 and is written before message and
         * call_function whenever it is not null.
         */
        private String type_of_user_input;

        public List<CallFunctionDTO> getCall_function() {
            return call_function;
        }

        public String getMessage() {
            return message;
        }

        public String getType_of_user_input() {
            return type_of_user_input;
        }

        public void setCall_function(List<CallFunctionDTO> call_function) {
            this.call_function = call_function;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType_of_user_input(String type_of_user_input) {
            this.type_of_user_input = type_of_user_input;
        }

        /**
         * Each entry names one function with its status, question and action as raw strings;
         * nothing here checks status or action against fixed values.
         */
        public static class CallFunctionDTO {
            private String function_name;
            private String status;
            private String question;
            private String action;

            public String getAction() {
                return action;
            }

            public String getFunction_name() {
                return function_name;
            }

            public String getQuestion() {
                return question;
            }

            public String getStatus() {
                return status;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setFunction_name(String function_name) {
                this.function_name = function_name;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Three review strings with no defaults or checks; each reads null until set.
     */
    public static class MessageContentReviewDTO {
        private String critical_statements;
        private String negative_statements;
        private String exposed_critical_content;

        public String getCritical_statements() {
            return critical_statements;
        }

        public String getExposed_critical_content() {
            return exposed_critical_content;
        }

        public String getNegative_statements() {
            return negative_statements;
        }

        public void setCritical_statements(String critical_statements) {
            this.critical_statements = critical_statements;
        }

        public void setExposed_critical_content(String exposed_critical_content) {
            this.exposed_critical_content = exposed_critical_content;
        }

        public void setNegative_statements(String negative_statements) {
            this.negative_statements = negative_statements;
        }
    }
}
