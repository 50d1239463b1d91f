/*
 * Holds one parsed reply that can arrive in any of several shapes, kept side by side in one
 * object: a choices list, a content list of text/type blocks, and a candidates list whose parts
 * reuse ChoicesVO. Each shape has its own token-count block, usage or usageMetadata, and any shape
 * may carry an Error. The class never chooses between the shapes; whichever lists the source
 * filled are non-null and the rest stay null. Reply text in the candidates shape is reached as
 * candidates → contentX → parts → text, and fastjson's JSONField binds the candidates' "content"
 * key to contentX.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OcrImResultVO {
    private String id;
    private String object;
    /**
     * Primitive int, so it reads 0 when never set, unlike the boxed counts in usageMetadata, which
     * stay null.
     */
    private int created;
    private String model;
    /**
     * Inside this file Error resolves to the nested OcrImResultVO.Error below, not
     * java.lang.Error, so this field holds plain strings rather than a Throwable.
     */
    private Error error;
    /**
     * choices, content and candidates are parallel reply lists for different reply shapes; nothing
     * fills one from another, so a reader has to check each for null.
     */
    private List<ChoicesVO> choices;
    private String stop_reason; // 停止原因
    /**
     * Token counts for the choices/content shapes; the candidates shape reports its counts in
     * usageMetadata instead, and neither block is derived from the other.
     */
    private UsageVO usage;
    private List<ClaudeMoreAuthenticExpressionResponseVO> content;
    private List<CandidatesDTO> candidates;
    private CandidatesUsageMetadataDTO usageMetadata;

    public List<CandidatesDTO> getCandidates() {
        return candidates;
    }

    public List<ChoicesVO> getChoices() {
        return choices;
    }

    public List<ClaudeMoreAuthenticExpressionResponseVO> getContent() {
        return content;
    }

    public int getCreated() {
        return created;
    }

    public Error getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getObject() {
        return object;
    }

    public String getStop_reason() {
        return stop_reason;
    }

    public UsageVO getUsage() {
        return usage;
    }

    public CandidatesUsageMetadataDTO getUsageMetadata() {
        return usageMetadata;
    }

    public void setCandidates(List<CandidatesDTO> candidates) {
        this.candidates = candidates;
    }

    public void setChoices(List<ChoicesVO> choices) {
        this.choices = choices;
    }

    public void setContent(List<ClaudeMoreAuthenticExpressionResponseVO> content) {
        this.content = content;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setStop_reason(String stop_reason) {
        this.stop_reason = stop_reason;
    }

    public void setUsage(UsageVO usage) {
        this.usage = usage;
    }

    public void setUsageMetadata(CandidatesUsageMetadataDTO usageMetadata) {
        this.usageMetadata = usageMetadata;
    }

    /**
     * Carries both naming pairs for token counts, prompt/completion and input/output, plus a
     * total; all are primitive int, so a count absent from the source reads 0 and can't be told
     * apart from a real zero.
     */
    public static class UsageVO {
        private int completion_tokens;
        private int input_tokens; // 输入token
        private int output_tokens; // 输出token
        private int prompt_tokens;
        private int total_tokens;

        public int getCompletion_tokens() {
            return completion_tokens;
        }

        public int getInput_tokens() {
            return input_tokens;
        }

        public int getOutput_tokens() {
            return output_tokens;
        }

        public int getPrompt_tokens() {
            return prompt_tokens;
        }

        public int getTotal_tokens() {
            return total_tokens;
        }

        public void setCompletion_tokens(int completion_tokens) {
            this.completion_tokens = completion_tokens;
        }

        public void setInput_tokens(int input_tokens) {
            this.input_tokens = input_tokens;
        }

        public void setOutput_tokens(int output_tokens) {
            this.output_tokens = output_tokens;
        }

        public void setPrompt_tokens(int prompt_tokens) {
            this.prompt_tokens = prompt_tokens;
        }

        public void setTotal_tokens(int total_tokens) {
            this.total_tokens = total_tokens;
        }
    }

    /**
     * One reply alternative, with the text either directly in text or inside message; the same
     * type also serves as each part in CandidatesDTO.ContentDTO, so its fields must cover both
     * uses.
     */
    public static class ChoicesVO {
        private String finish_reason;
        /**
         * Primitive int defaulting to 0, whereas CandidatesDTO.index is a boxed Integer that stays
         * null when unset.
         */
        private int index;
        private String text;
        private MessageVO message;
        /**
         * Outcome/output pair kept as two raw strings; nothing here interprets the outcome value.
         */
        private CodeExecutionResultDTO codeExecutionResult;

        public CodeExecutionResultDTO getCodeExecutionResult() {
            return codeExecutionResult;
        }

        public String getFinish_reason() {
            return finish_reason;
        }

        public int getIndex() {
            return index;
        }

        public MessageVO getMessage() {
            return message;
        }

        public String getText() {
            return text;
        }

        public void setCodeExecutionResult(CodeExecutionResultDTO codeExecutionResult) {
            this.codeExecutionResult = codeExecutionResult;
        }

        public void setFinish_reason(String finish_reason) {
            this.finish_reason = finish_reason;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMessage(MessageVO message) {
            this.message = message;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Role and content as plain strings, with no check on which role values occur.
         */
        public static class MessageVO {
            private String content;
            private String role;

            public String getContent() {
                return content;
            }

            public String getRole() {
                return role;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setRole(String role) {
                this.role = role;
            }
        }

        /**
         * Stores outcome and output unparsed; callers compare or display them as text.
         */
        public static class CodeExecutionResultDTO{
            private String outcome;
            private String output;

            public String getOutcome() {
                return outcome;
            }

            public String getOutput() {
                return output;
            }

            public void setOutcome(String outcome) {
                this.outcome = outcome;
            }

            public void setOutput(String output) {
                this.output = output;
            }
        }
    }

    /**
     * Declared without static, unlike the other nested types, so every instance is tied to an
     * enclosing OcrImResultVO instance and can't be created on its own with a plain new.
     */
    public class ClaudeMoreAuthenticExpressionResponseVO {
        private String text;
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds code, message, status and type as strings; whether an error occurred is signalled only
     * by the outer error field being non-null, not by any field here.
     */
    public static class Error {
        private String code;
        private String message;
        private String status;
        private String type;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Counts are boxed Integer, so a missing count is null and unboxing it into an int throws
     * NullPointerException.
     */
    public static class CandidatesUsageMetadataDTO {
        private Integer candidatesTokenCount;
        private Integer promptTokenCount;
        private Integer totalTokenCount;

        public Integer getCandidatesTokenCount() {
            return candidatesTokenCount;
        }

        public Integer getPromptTokenCount() {
            return promptTokenCount;
        }

        public Integer getTotalTokenCount() {
            return totalTokenCount;
        }

        public void setCandidatesTokenCount(Integer candidatesTokenCount) {
            this.candidatesTokenCount = candidatesTokenCount;
        }

        public void setPromptTokenCount(Integer promptTokenCount) {
            this.promptTokenCount = promptTokenCount;
        }

        public void setTotalTokenCount(Integer totalTokenCount) {
            this.totalTokenCount = totalTokenCount;
        }
    }

    /**
     * One candidate in the candidates shape: a finish reason, a boxed index, the content block and
     * safety ratings.
     */
    public static class CandidatesDTO {

        private String finishReason;
        private Integer index;
        /**
         * Binds the JSON key "content" to contentX; without it, the getContentX/setContentX
         * accessors would make the key "contentX" and the content block would stay null.
         */
        @JSONField(name = "content")
        private ContentDTO contentX;
        /**
         * Each rating is a category/probability string pair, stored without interpretation.
         */
        private List<SafetyRatingsDTO> safetyRatings;

        public ContentDTO getContentX() {
            return contentX;
        }

        public String getFinishReason() {
            return finishReason;
        }

        public Integer getIndex() {
            return index;
        }

        public List<SafetyRatingsDTO> getSafetyRatings() {
            return safetyRatings;
        }

        public void setContentX(ContentDTO contentX) {
            this.contentX = contentX;
        }

        public void setFinishReason(String finishReason) {
            this.finishReason = finishReason;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setSafetyRatings(List<SafetyRatingsDTO> safetyRatings) {
            this.safetyRatings = safetyRatings;
        }

        public static class SafetyRatingsDTO {
            private String category;
            private String probability;

            public String getCategory() {
                return category;
            }

            public String getProbability() {
                return probability;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setProbability(String probability) {
                this.probability = probability;
            }
        }

        /**
         * Wraps the parts list and a role string; parts are ChoicesVO, so a part's text is read
         * with getText on each element.
         */
        public static class ContentDTO {
            private List<ChoicesVO> parts;
            private String role;

            public List<ChoicesVO> getParts() {
                return parts;
            }

            public String getRole() {
                return role;
            }

            public void setParts(List<ChoicesVO> parts) {
                this.parts = parts;
            }

            public void setRole(String role) {
                this.role = role;
            }
        }
    }
}
