/*
 * Holds a parsed translation response as nested plain data holders. At the top are a log_id and a
 * result with from and to codes plus a trans_result list. Each entry in that list pairs src and
 * dst text with src_tts and dst_tts strings and an optional dict. The dict's word_result groups a
 * common entry, a simple_means block with symbols, parts and tags, an edict block of items and
 * groups, and a zdict string. Field and accessor names keep the snake_case key spelling with no
 * mapping annotations, so a mapper that matches by property name depends on them staying
 * unchanged. Apart from PartsVO.getMeans, which rewrites its list on read, every accessor just
 * stores or returns a field.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.List;

/**
 * Top of the tree. result stays null when the data carries no result object, so callers walking
 * down to trans_result must check each level.
 */
public class BaiduTrans2VO {

    private long log_id;
    private ResultVO result;

    public long getLog_id() {
        return log_id;
    }

    public ResultVO getResult() {
        return result;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(ResultVO result) {
        this.result = result;
    }

    /**
     * from and to are kept as plain strings; nothing here checks them against any set of codes.
     */
    public static class ResultVO {
        private String from;
        private String to;

        /**
         * Null when absent and possibly empty; the entries keep the order they had in the data.
         */
        private List<TransResultVO> trans_result;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public List<TransResultVO> getTrans_result() {
            return trans_result;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setTrans_result(List<TransResultVO> trans_result) {
            this.trans_result = trans_result;
        }

        /**
         * One entry per translated segment. dict stays null when the entry carries no dict object,
         * so callers must allow for that before reading word_result.
         */
        public static class TransResultVO {
            private String src;
            private String dst;
            private String src_tts;
            private String dst_tts;

            private DictVO dict;

            public DictVO getDict() {
                return dict;
            }

            public String getDst() {
                return dst;
            }

            public String getDst_tts() {
                return dst_tts;
            }

            public String getSrc() {
                return src;
            }

            public String getSrc_tts() {
                return src_tts;
            }

            public void setDict(DictVO dict) {
                this.dict = dict;
            }

            public void setDst(String dst) {
                this.dst = dst;
            }

            public void setDst_tts(String dst_tts) {
                this.dst_tts = dst_tts;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public void setSrc_tts(String src_tts) {
                this.src_tts = src_tts;
            }

            /**
             * Pairs a lang string with the word_result tree. The word_result field is declared
             * after its accessors, which Java allows because field names resolve across the whole
             * class body.
             */
            public static class DictVO {
                private String lang;

                public String getLang() {
                    return lang;
                }

                public WordResultVO getWord_result() {
                    return word_result;
                }

                public void setLang(String lang) {
                    this.lang = lang;
                }

                public void setWord_result(WordResultVO word_result) {
                    this.word_result = word_result;
                }

                private WordResultVO word_result;

                /**
                 * Groups three structured blocks with zdict. zdict is kept as one raw string
                 * rather than parsed into objects, so nothing inside it is broken into fields
                 * here.
                 */
                public static class WordResultVO {

                    private CommonVO common;
                    private SimpleMeansVO simple_means;
                    private EdictVO edict;
                    private String zdict;

                    public CommonVO getCommon() {
                        return common;
                    }

                    public EdictVO getEdict() {
                        return edict;
                    }

                    public SimpleMeansVO getSimple_means() {
                        return simple_means;
                    }

                    public String getZdict() {
                        return zdict;
                    }

                    public void setCommon(CommonVO common) {
                        this.common = common;
                    }

                    public void setEdict(EdictVO edict) {
                        this.edict = edict;
                    }

                    public void setSimple_means(SimpleMeansVO simple_means) {
                        this.simple_means = simple_means;
                    }

                    public void setZdict(String zdict) {
                        this.zdict = zdict;
                    }

                    /**
                     * Holds a word string and a list of items; each ItemVO pairs a pos string with
                     * groups made of three string lists: tr, example and similar_word.
                     */
                    public static class EdictVO {
                        private String word;

                        private List<ItemVO> item;

                        public List<ItemVO> getItem() {
                            return item;
                        }

                        public String getWord() {
                            return word;
                        }

                        public void setItem(List<ItemVO> item) {
                            this.item = item;
                        }

                        public void setWord(String word) {
                            this.word = word;
                        }

                        public static class ItemVO {
                            private String pos;

                            private List<TrGroupVO> tr_group;

                            public String getPos() {
                                return pos;
                            }

                            public List<TrGroupVO> getTr_group() {
                                return tr_group;
                            }

                            public void setPos(String pos) {
                                this.pos = pos;
                            }

                            public void setTr_group(List<TrGroupVO> tr_group) {
                                this.tr_group = tr_group;
                            }

                            /**
                             * The three lists are independent: nothing here ties the n-th example
                             * to the n-th tr entry, and any of them is null when its key is
                             * absent.
                             */
                            public static class TrGroupVO {
                                private List<String> tr;
                                private List<String> example;
                                private List<String> similar_word;

                                public List<String> getExample() {
                                    return example;
                                }

                                public List<String> getSimilar_word() {
                                    return similar_word;
                                }

                                public List<String> getTr() {
                                    return tr;
                                }

                                public void setExample(List<String> example) {
                                    this.example = example;
                                }

                                public void setSimilar_word(List<String> similar_word) {
                                    this.similar_word = similar_word;
                                }

                                public void setTr(List<String> tr) {
                                    this.tr = tr;
                                }
                            }
                        }
                    }

                    /**
                     * Combines the text fields word_name, from and memory_skill with a TagsVO, a
                     * flat word_means list, and a symbols list whose parts hold the grouped
                     * meanings.
                     */
                    public static class SimpleMeansVO {
                        private String word_name;
                        private String from;
                        private String memory_skill;
                        private TagsVO tags;
                        private List<String> word_means;

                        private List<SymbolsVO> symbols;

                        public String getFrom() {
                            return from;
                        }

                        public String getMemory_skill() {
                            return memory_skill;
                        }

                        public List<SymbolsVO> getSymbols() {
                            return symbols;
                        }

                        public TagsVO getTags() {
                            return tags;
                        }

                        public List<String> getWord_means() {
                            return word_means;
                        }

                        public String getWord_name() {
                            return word_name;
                        }

                        public void setFrom(String from) {
                            this.from = from;
                        }

                        public void setMemory_skill(String memory_skill) {
                            this.memory_skill = memory_skill;
                        }

                        public void setSymbols(List<SymbolsVO> symbols) {
                            this.symbols = symbols;
                        }

                        public void setTags(TagsVO tags) {
                            this.tags = tags;
                        }

                        public void setWord_means(List<String> word_means) {
                            this.word_means = word_means;
                        }

                        public void setWord_name(String word_name) {
                            this.word_name = word_name;
                        }

                        /**
                         * Two separate tag lists, core and other. Both stay null when absent, so
                         * an emptiness check must cover null as well as size zero.
                         */
                        public static class TagsVO {
                            private List<String> other;
                            private List<String> core;

                            public List<String> getCore() {
                                return core;
                            }

                            public List<String> getOther() {
                                return other;
                            }

                            public void setCore(List<String> core) {
                                this.core = core;
                            }

                            public void setOther(List<String> other) {
                                this.other = other;
                            }
                        }

                        /**
                         * Holds six independent string lists, one per key; word_proto is declared
                         * at the end of the class, after the accessors that read and write it.
                         */
                        public static class ExchangeVO {
                            private List<String> word_pl;
                            private List<String> word_ing;
                            private List<String> word_done;
                            private List<String> word_past;
                            private List<String> word_third;

                            public List<String> getWord_done() {
                                return word_done;
                            }

                            public List<String> getWord_ing() {
                                return word_ing;
                            }

                            public List<String> getWord_past() {
                                return word_past;
                            }

                            public List<String> getWord_pl() {
                                return word_pl;
                            }

                            public List<String> getWord_proto() {
                                return word_proto;
                            }

                            public List<String> getWord_third() {
                                return word_third;
                            }

                            public void setWord_done(List<String> word_done) {
                                this.word_done = word_done;
                            }

                            public void setWord_ing(List<String> word_ing) {
                                this.word_ing = word_ing;
                            }

                            public void setWord_past(List<String> word_past) {
                                this.word_past = word_past;
                            }

                            public void setWord_pl(List<String> word_pl) {
                                this.word_pl = word_pl;
                            }

                            public void setWord_proto(List<String> word_proto) {
                                this.word_proto = word_proto;
                            }

                            public void setWord_third(List<String> word_third) {
                                this.word_third = word_third;
                            }

                            private List<String> word_proto;
                        }

                        /**
                         * Three strings, ph_en, ph_am and ph_other, sit beside the parts list;
                         * each PartsVO in parts is where getMeans adds its prefix.
                         */
                        public static class SymbolsVO {
                            private String ph_other;
                            private String ph_en;
                            private String ph_am;

                            private List<PartsVO> parts;

                            public List<PartsVO> getParts() {
                                return parts;
                            }

                            public String getPh_am() {
                                return ph_am;
                            }

                            public String getPh_en() {
                                return ph_en;
                            }

                            public String getPh_other() {
                                return ph_other;
                            }

                            public void setParts(List<PartsVO> parts) {
                                this.parts = parts;
                            }

                            public void setPh_am(String ph_am) {
                                this.ph_am = ph_am;
                            }

                            public void setPh_en(String ph_en) {
                                this.ph_en = ph_en;
                            }

                            public void setPh_other(String ph_other) {
                                this.ph_other = ph_other;
                            }

                            /**
                             * Pairs a part string with a means list. Reading the list through
                             * getMeans, rather than through the field directly, is what applies
                             * the part prefix.
                             */
                            public static class PartsVO {
                                private String part;
                                private List<String> means;

                                // Prefixes the first meaning with the part of speech, once.
                                public List<String> getMeans() {
                                    // TextUtils.isEmpty is true for both null and the empty
                                    // string, so a PartsVO without a part returns its means
                                    // untouched.
                                    if (!TextUtils.isEmpty(part)) {
                                        // A null or empty list has no first meaning to prefix and
                                        // is returned as is, null included.
                                        if (means != null && means.size() > 0) {
                                            // This startsWith test keeps repeated calls from
                                            // stacking prefixes. With part "n." and means
                                            // ["apple", "fruit"], the first call turns the list
                                            // into ["n. apple", "fruit"]; a second call finds "n.
                                            // apple" already starting with "n." and leaves it
                                            // alone.
                                            if (!means.get(0).startsWith(part)) {
                                                // Part and meaning are joined with a single space.
                                                // Only element 0 changes; later meanings get no
                                                // prefix.
                                                String s = part + " " + means.get(0);
                                                // Removing and then inserting at index 0 replaces
                                                // the first element of the stored list in place. The
                                                // list must therefore support remove and add, and
                                                // every holder of the same list object, including
                                                // whoever called setMeans, sees the prefixed text
                                                // afterwards.
                                                means.remove(0);
                                                means.add(0, s);
                                            }
                                        }
                                    }
                                    // Returns the stored list itself. Any reflective serializer or
                                    // caller that reads through this getter both triggers the
                                    // rewrite and gets the modified list.
                                    return means;
                                }

                                /**
                                 * Unlike getMeans, this returns the raw part with no side effect.
                                 */
                                public String getPart() {
                                    return part;
                                }

                                /**
                                 * Stores the given list without copying, so a later getMeans call
                                 * may rewrite its first element.
                                 */
                                public void setMeans(List<String> means) {
                                    this.means = means;
                                }

                                public void setPart(String part) {
                                    this.part = part;
                                }
                            }
                        }
                    }

                    /**
                     * Holds a text string and its from value, both plain strings with no
                     * processing.
                     */
                    public static class CommonVO {
                        private String text;
                        private String from;

                        public String getFrom() {
                            return from;
                        }

                        public String getText() {
                            return text;
                        }

                        public void setFrom(String from) {
                            this.from = from;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }
            }
        }
    }
}
