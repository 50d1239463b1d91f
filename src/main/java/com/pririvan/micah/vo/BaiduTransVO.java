/*
 * Models a nested translation reply as plain mutable objects. The root holds a log_id and a
 * ResultVO, which carries from and to values and a list of TransResultVO items; each item pairs
 * src with dst and may hold a DictVO whose WordResultVO splits into common, edict and simple_means
 * views. Every class is a getter/setter holder with no checks, so any unset object or list reads
 * as null and a reader must null-check each level before walking down. Setters store the given
 * references without copying, so a list changed later by its owner also changes here. The only
 * logic is PartsVO.getMeans, which rewrites the first meaning in place so that it begins with the
 * part-of-speech label.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; getResult stays null until setResult is called, so any walk down to
 * translations or dictionary data starts with a null check here.
 */
public class BaiduTransVO {

    /**
     * Primitive long, so a reply that never sets it reads as 0, not null.
     */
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

    public static class ResultVO {

        private String from;
        private String to;
        /**
         * One element per translated entry, in the order set; null until setTrans_result is
         * called, and an element may still have no dict.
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
         * Keeps each src string beside its dst translation; src_tts and dst_tts are stored as
         * plain strings and get no handling in this class.
         */
        public static class TransResultVO {

            private DictVO dict; // 原始单词详细字典
            private String dst; // 目标语言单词
            private String dst_tts;
            private String src; // 翻译前的原始单词
            private String src_tts;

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
             * Only wraps lang and one word_result; nothing here fills word_result, so a dictionary
             * without it leaves the getter returning null.
             */
            public static class DictVO {

                private String lang;
                private WordResultVO word_result;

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

                /**
                 * Three structured views plus zdict; zdict is typed as a plain String, so this
                 * tree keeps it as raw text and does not parse it.
                 */
                public static class WordResultVO {

                    private CommonVO common; // 常规表现形式
                    private EdictVO edict;
                    private SimpleMeansVO simple_means;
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
                     * Holds a text value with its from value; both read null when unset, and this
                     * from is separate from the from fields of ResultVO and SimpleMeansVO.
                     */
                    public static class CommonVO {
                        private String from;
                        private String text;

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


                    /**
                     * Lists items for one word; each item pairs a pos string with its own tr_group
                     * list, so translations are grouped first by pos and then by group.
                     */
                    public static class EdictVO {

                        private List<ItemVO> item;
                        private String word; // 单词本身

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

                        /**
                         * pos is kept exactly as given; nothing here checks it against the part
                         * values held by PartsVO.
                         */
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
                             * example, similar_word and tr are separate lists; nothing here ties
                             * their sizes or indexes together, so index i of one need not match
                             * index i of another.
                             */
                            public static class TrGroupVO {

                                private List<String> example;
                                private List<String> similar_word; // 类似单词列表
                                private List<String> tr; // 基本释义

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
                     * Gathers word_name, inflections, tags, phonetic symbols and flat meanings;
                     * each of these is independent and may be null on its own.
                     */
                    public static class SimpleMeansVO {

                        private ExchangeVO exchange;
                        private String from;
                        private String memory_skill;
                        /**
                         * Each SymbolsVO carries its own parts list, so meanings are grouped per
                         * symbol entry rather than held once for the whole word.
                         */
                        private List<SymbolsVO> symbols;
                        private TagsVO tags;
                        /**
                         * Flat list stored as given; the part-of-speech prefixing done by
                         * PartsVO.getMeans never touches it.
                         */
                        private List<String> word_means;
                        private String word_name; // 单词本身

                        public ExchangeVO getExchange() {
                            return exchange;
                        }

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

                        public void setExchange(ExchangeVO exchange) {
                            this.exchange = exchange;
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
                         * Each inflection kind is a list, so a word can have several forms of one
                         * kind; a null list means the field was never set, which a reader has to
                         * handle apart from an empty list.
                         */
                        public static class ExchangeVO {

                            private List<String> word_done; // 过去分词
                            private List<String> word_ing; // 现在分词形式
                            private List<String> word_past; // 过去式形式
                            private List<String> word_pl; // 单词复数形式
                            private List<String> word_proto; // 原型
                            private List<String> word_third; // 第三人称单数形式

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
                        }

                        /**
                         * core and other are plain string lists with no overlap check, so one tag
                         * may appear in both.
                         */
                        public static class TagsVO {

                            private List<String> core;
                            private List<String> other;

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
                         * Three phonetic strings beside the parts list; ph_other is kept as given
                         * with no handling here.
                         */
                        public static class SymbolsVO {

                            private List<PartsVO> parts;
                            private String ph_am; // 美式音标
                            private String ph_en; // 英式音标
                            private String ph_other;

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
                             * Ties a part label to its meanings; the label is merged into the
                             * first meaning on each call to getMeans, not when the fields are set.
                             */
                            public static class PartsVO {

                                /**
                                 * getMeans removes and inserts at index 0, so this list must allow
                                 * structural changes; the ArrayList type of the field and of
                                 * setMeans fits that.
                                 */
                                private ArrayList<String> means; // 所有释义
                                private String part; // 词性

                                /**
                                 * Not a plain getter: when part is non-empty and the first meaning
                                 * does not already start with it, the entry is rewritten in the
                                 * stored list before it is returned. For example, part "adj." with
                                 * means ["quick", "fast"] becomes ["adj. quick", "fast"]; a second
                                 * call finds "adj. quick" already starting with "adj." and leaves
                                 * it alone, so the prefix does not stack. The change lands in the
                                 * same list object that was passed to setMeans, so any other
                                 * holder of that list sees it too.
                                 */
                                public ArrayList<String> getMeans() {
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // or blank part returns means unchanged, and means may itself
                                    // be null.
                                    if (!TextUtils.isEmpty(part)) {
                                        // 首条释义未以词性开头时，在其前面补上词性
                                        if (means != null && means.size() > 0 && !means.get(0).startsWith(part)) {
                                            // The new entry is built from the old first entry
                                            // before removal, because removing index 0 shifts the
                                            // next meaning into that slot.
                                            String adj = part + " " + means.get(0);
                                            // Removing and then inserting at index 0 leaves the
                                            // list size and the order of the other meanings the
                                            // same; only the first entry changes.
                                            means.remove(0);
                                            means.add(0, adj);
                                        }
                                    }
                                    // Returns the same list object held in the field, not a copy.
                                    return means;
                                }

                                public String getPart() {
                                    return part;
                                }

                                /**
                                 * The reference is stored as is, and later getMeans calls will
                                 * edit this same list.
                                 */
                                public void setMeans(ArrayList<String> means) {
                                    this.means = means;
                                }

                                public void setPart(String part) {
                                    this.part = part;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
