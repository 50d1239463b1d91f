/*
 * Nests an OCR result: status and an analysis holding full text plus pages, each page with size,
 * lines and words; each word has confidence, polygon and an offset/length span. Objects are only
 * containers; a reader walks result, pages, then lines or words, and every level can be null. The
 * boxed Integer, Double and Float types mean missing numbers read as null, not 0.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class AzureOcrResult {

    private AnalyzeResultDTO analyzeResult;
    /**
     * Plain String; the class defines no status values, so callers compare the text themselves.
     */
    private String status;

    public AnalyzeResultDTO getAnalyzeResult() {
        return analyzeResult;
    }

    public String getStatus() {
        return status;
    }

    public void setAnalyzeResult(AnalyzeResultDTO analyzeResult) {
        this.analyzeResult = analyzeResult;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class AnalyzeResultDTO {

        /**
         * Whole recognised text in one String, kept apart from the per-line and per-word content.
         */
        private String content;
        private List<PagesDTO> pages;

        public String getContent() {
            return content;
        }

        public List<PagesDTO> getPages() {
            return pages;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPages(List<PagesDTO> pages) {
            this.pages = pages;
        }

        public static class PagesDTO {

            /**
             * Boxed Integer; unboxing a missing value into int throws NullPointerException.
             */
            private Integer height;
            private Integer width;
            /**
             * Null if absent; lines and words are separate lists and nothing links a word to its
             * line.
             */
            private List<LinesDTO> lines;
            private List<WordsDTO> words;

            public Integer getHeight() {
                return height;
            }

            public Integer getWidth() {
                return width;
            }

            public List<LinesDTO> getLines() {
                return lines;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }

            public void setLines(List<LinesDTO> lines) {
                this.lines = lines;
            }

            public List<WordsDTO> getWords() {
                return words;
            }

            public void setWords(List<WordsDTO> words) {
                this.words = words;
            }

            public static class LinesDTO {

                private String content;
                /**
                 * Flat List<Float> with no grouping; turning entries into points is left to the
                 * reader, and the size is not checked.
                 */
                private List<Float> polygon;

                public String getContent() {
                    return content;
                }

                public List<Float> getPolygon() {
                    return polygon;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setPolygon(List<Float> polygon) {
                    this.polygon = polygon;
                }
            }

            public static class WordsDTO {

                /**
                 * Boxed Double, so null means no score was given rather than 0.0.
                 */
                private Double confidence;
                private String content;
                private List<Float> polygon;
                private SpanDTO span;

                public Double getConfidence() {
                    return confidence;
                }

                public String getContent() {
                    return content;
                }

                public List<Float> getPolygon() {
                    return polygon;
                }

                public SpanDTO getSpan() {
                    return span;
                }

                public void setConfidence(Double confidence) {
                    this.confidence = confidence;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setPolygon(List<Float> polygon) {
                    this.polygon = polygon;
                }

                public void setSpan(SpanDTO span) {
                    this.span = span;
                }

                /**
                 * Both values are boxed and may be null; used as a range, offset 6 with length 5
                 * covers indexes 6 to 10, so substring(6, 11).
                 */
                public static class SpanDTO {

                    private Integer offset;
                    private Integer length;

                    public Integer getOffset() {
                        return offset;
                    }

                    public Integer getLength() {
                        return length;
                    }

                    public void setOffset(Integer offset) {
                        this.offset = offset;
                    }

                    public void setLength(Integer length) {
                        this.length = length;
                    }
                }
            }
        }
    }
}
