// Stand-in backend (see Server.java): the small English rules every computed answer is built from: sentence
// splitting, a rule-based grammar/spelling check, a formal rewrite, and word look-ups in data/dict.tsv
// (word, phonetic, part of speech, Chinese, level 1-6).
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

/**
 * Produces English-learning answers from fixed rule tables and a tab-separated dictionary that is
 * read from Server.data when the class loads, with any IOException rethrown as
 * IllegalStateException. Text is split into sentences and words by regexes, and check runs each
 * sentence's tokens through ordered spelling, tense, agreement, repetition and article rules while
 * tracking the three words before each one. The corrected, formal, casual, simple and youdaoResult
 * methods all start from those checked sentences. Scores, advice and word levels come from fixed
 * formulas over counts of words, sentences and fixes. Dictionary look-ups go through entry, which
 * retries a word with -s, -ed or -ing removed and otherwise gives level 6 with known set to false.
 */
final class English {
    static final Map<String, String[]> DICT = new LinkedHashMap<>();
    static final Map<String, String> SPELL = new HashMap<>();
    static final Map<String, String> FORMAL = new LinkedHashMap<>();
    static final Set<String> BASE_VERBS = new HashSet<>(Arrays.asList("go", "do", "have", "like", "want", "play", "eat", "need", "make", "take",
            "say", "come", "know", "think", "see", "get", "live", "work", "study", "watch", "love", "read", "write", "run", "swim", "help", "try", "teach"));
    static final Map<String, String> PAST = new HashMap<>();
    static final Set<String> STOP = new HashSet<>(Arrays.asList("the", "a", "an", "and", "or", "but", "to", "of", "in", "on", "at", "for", "with",
            "is", "am", "are", "was", "were", "be", "been", "it", "this", "that", "i", "you", "he", "she", "we", "they", "my", "your", "his", "her",
            "our", "their", "me", "him", "us", "them", "do", "does", "did", "have", "has", "had", "not", "so", "very", "can", "will", "would", "there",
            "from", "about", "please", "when", "what", "which", "who", "how", "could", "should", "by", "as", "if", "then", "than", "also"));

    static {
        String[] sp = {"recieve:receive", "teh:the", "becuase:because", "definately:definitely", "alot:a lot", "dont:don't", "doesnt:doesn't",
                "didnt:didn't", "cant:can't", "wont:won't", "im:I'm", "ive:I've", "thier:their", "wich:which", "untill:until", "tommorow:tomorrow",
                "beleive:believe", "freind:friend", "goverment:government", "occured:occurred", "seperate:separate", "writting:writing",
                "begining:beginning", "wierd:weird", "enviroment:environment", "goed:went", "buyed:bought", "teached:taught", "childs:children",
                "mans:men", "womans:women", "peoples:people", "informations:information", "advices:advice", "furnitures:furniture",
                "homeworks:homework", "becaus:because", "realy:really", "beautifull:beautiful", "finaly:finally", "wensday:Wednesday"};
        for (String s : sp) SPELL.put(s.split(":")[0], s.split(":")[1]);
        String[] pt = {"go:went", "do:did", "have:had", "like:liked", "want:wanted", "play:played", "eat:ate", "need:needed", "make:made",
                "take:took", "say:said", "come:came", "know:knew", "think:thought", "see:saw", "get:got", "live:lived", "work:worked",
                "study:studied", "watch:watched", "love:loved", "read:read", "write:wrote", "run:ran", "swim:swam", "help:helped", "try:tried", "teach:taught"};
        for (String s : pt) PAST.put(s.split(":")[0], s.split(":")[1]);
        String[] fm = {"a lot of:many", "kids:children", "very good:excellent", "very big:enormous", "very small:tiny", "very happy:delighted",
                "really:truly", "get:obtain", "buy:purchase", "help:assist", "show:demonstrate", "think:believe", "want to:would like to",
                "big:large", "start:begin", "end:conclude", "but:however,", "maybe:perhaps", "enough:sufficient", "need:require"};
        for (String s : fm) FORMAL.put(s.split(":")[0], s.split(":")[1]);
        try {
            for (String l : Files.readAllLines(Server.data.resolve("dict.tsv"))) {
                String[] c = l.split("\t");
                if (c.length >= 5 && !l.startsWith("#")) DICT.put(c[0], c);
            }
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    static List<String> sentences(String text) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("[^.!?。！？\\n]+[.!?。！？]*").matcher(text == null ? "" : text);
        while (m.find()) { String s = m.group().trim(); if (!s.isEmpty()) l.add(s); }
        return l;
    }

    static List<String> words(String text) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("[A-Za-z][A-Za-z'-]*").matcher(text == null ? "" : text);
        while (m.find()) l.add(m.group());
        return l;
    }

    /** Content words, most frequent first, no repeats. */
    static List<String> keywords(String text, int max) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String w : words(text)) {
            String k = w.toLowerCase();
            if (k.length() > 2 && !STOP.contains(k)) n.merge(k, 1, Integer::sum);
        }
        List<String> l = new ArrayList<>(n.keySet());
        l.sort((a, b) -> n.get(b) - n.get(a));
        return l.subList(0, Math.min(max, l.size()));
    }

    /** One change found in a sentence. */
    static final class Fix {
        final String from, to, reason;
        final int start;
        Fix(String from, String to, int start, String reason) { this.from = from; this.to = to; this.start = start; this.reason = reason; }
    }

    /** A sentence after the rules, with the changes made. */
    static final class Checked {
        final String raw, fixed;
        final List<Fix> fixes;
        Checked(String raw, String fixed, List<Fix> fixes) { this.raw = raw; this.fixed = fixed; this.fixes = fixes; }
    }

    static Checked check(String sentence) {
        List<Fix> fixes = new ArrayList<>();
        List<String> tok = new ArrayList<>();
        Matcher m = Pattern.compile("[A-Za-z][A-Za-z'-]*|\\s+|[^A-Za-z\\s]").matcher(sentence);
        while (m.find()) tok.add(m.group());
        List<String> orig = new ArrayList<>(tok);
        int pos = 0;
        boolean past = sentence.toLowerCase().matches("(?s).*\\b(yesterday|ago|last (week|night|year|month|weekend|summer|winter|sunday|saturday))\\b.*");
        // A sentence told in the past (a past form in it: "My father read a book and I swam") keeps its verbs' forms.
        boolean told = past || words(sentence).stream().map(String::toLowerCase).anyMatch(w -> w.matches("was|were|.{2,}[^e]ed") || PAST.containsValue(w) && !PAST.containsKey(w));
        String prevWord = null, prevLower = null, prev2Lower = null, prev3Lower = null;
        int prevIdx = -1;
        for (int i = 0; i < tok.size(); i++) {
            String t = tok.get(i), lo = t.toLowerCase();
            int start = pos;
            pos += orig.get(i).length();
            if (t.isEmpty() || !Character.isLetter(t.charAt(0))) continue;
            String rep = null, why = null;
            if (SPELL.containsKey(lo)) { rep = keepCase(t, SPELL.get(lo)); why = "拼写错误：" + t + " 应为 " + rep; }
            else if (lo.endsWith("s") && SPELL.containsKey(lo.substring(0, lo.length() - 1))) { rep = keepCase(t, SPELL.get(lo.substring(0, lo.length() - 1)) + "s"); why = "拼写错误：" + t + " 应为 " + rep; }
            else if (t.equals("i")) { rep = "I"; why = "代词 I 须大写"; }
            else if (prevLower != null && prevLower.equals(lo) && !lo.equals("that") && !lo.equals("had")) { rep = ""; why = "重复的单词：" + t; }
            else if (past && prevLower != null && prevLower.matches("i|you|he|she|it|we|they") && base(lo) != null) {
                rep = PAST.get(base(lo));
                why = "时态：句中有表示过去的时间，" + t + " 应为过去式 " + rep;
            } else if (!told && prevLower != null && BASE_VERBS.contains(lo) // a bare verb after watch/see/hear/let/make/help and its object stays: "watch the sun go"
                    && !String.valueOf(prevLower.matches("he|she|it") ? prev2Lower : prev3Lower).matches("watch(es|ed|ing)?|s(ee|ees|aw|een|eeing)|hear(s|d|ing)?|let(s|ting)?|ma(ke|kes|de|king)|help(s|ed|ing)?")
                    && (prevLower.matches("he|she|it") || prev2Lower != null
                    && prev2Lower.matches("my|his|her|the|a|an|this|that|our|your|their") && !STOP.contains(prevLower) && !prevLower.endsWith("s")
                    && !plural(prevLower) && !"adj".equals(entry(prevLower).get("pos"))
                    && (prev3Lower == null || base(prev3Lower) == null))) { // a noun after a verb is its object: "have a friend like him"
                rep = lo.equals("have") ? "has" : lo.equals("do") || lo.equals("go") ? lo + "es" : lo.matches(".*(s|sh|ch|x)$") ? lo + "es" : lo.matches(".*[^aeiou]y$") ? lo.substring(0, lo.length() - 1) + "ies" : lo + "s";
                why = "主谓一致：第三人称单数 " + prevWord + " 后动词用 " + rep;
            } else if (prevLower != null && prevLower.matches("i|you|we|they") && lo.equals("has")) { rep = "have"; why = "主谓一致：" + prevWord + " 后用 have"; }
            else if (prevLower != null && prevLower.matches("i|you|we|they") && base(lo) != null && !lo.equals(base(lo)) && !PAST.containsValue(lo)) {
                rep = base(lo);
                why = "主谓一致：" + prevWord + " 后动词用原形 " + rep;
            } else if (prevLower != null && prevLower.equals("i") && lo.matches("is|are")) { rep = "am"; why = "主谓一致：I 后用 am"; }
            else if (prevLower != null && prevLower.matches("you|we|they") && lo.equals("is")) { rep = "are"; why = "主谓一致：" + prevWord + " 后用 are"; }
            else if (prevLower != null && prevLower.matches("he|she|it") && lo.equals("are")) { rep = "is"; why = "主谓一致：" + prevWord + " 后用 is"; }
            else if (lo.equals("more") && i + 2 < tok.size() && tok.get(i + 2).toLowerCase().matches("better|worse|easier|bigger|smaller|faster|happier")) { rep = ""; why = "比较级重复：more " + tok.get(i + 2); }
            if (prevLower != null && (prevLower.equals("a") || prevLower.equals("an")) && rep == null) {
                boolean vowel = lo.matches("[aeiou].*|hour.*|honest.*|honou?r.*") && !lo.matches("uni.*|use.*|usu.*|euro.*|one.*|once");
                String art = vowel ? "an" : "a";
                if (!art.equals(prevLower)) {
                    String fixedArt = keepCase(prevWord, art);
                    fixes.add(new Fix(prevWord, fixedArt, starts(tok, prevIdx), "冠词：" + t + " 前用 " + art));
                    tok.set(prevIdx, fixedArt);
                }
            }
            if (rep != null) {
                fixes.add(new Fix(t, rep, start, why));
                tok.set(i, rep);
                if (rep.isEmpty() && i + 1 < tok.size() && tok.get(i + 1).isBlank()) tok.set(i + 1, "");
            }
            prev3Lower = prev2Lower;
            prev2Lower = prevLower;
            prevWord = rep == null || rep.isEmpty() ? t : rep;
            prevLower = prevWord.toLowerCase();
            prevIdx = i;
        }
        String fixed = String.join("", tok).replaceAll("\\s{2,}", " ").trim();
        if (!fixed.isEmpty() && Character.isLowerCase(fixed.charAt(0))) {
            fixes.add(new Fix(fixed.substring(0, 1), fixed.substring(0, 1).toUpperCase(), 0, "句首字母须大写"));
            fixed = fixed.substring(0, 1).toUpperCase() + fixed.substring(1);
        }
        if (!fixed.isEmpty() && !fixed.matches("(?s).*[.!?。！？\"')]$")) {
            fixes.add(new Fix("", ".", sentence.length(), "句末缺少标点"));
            fixed = fixed + ".";
        }
        return new Checked(sentence, fixed, fixes);
    }

    /** The base form of a present-tense verb known to PAST, else null. */
    static String base(String lo) {
        for (String b : new String[]{lo, lo.replaceAll("s$", ""), lo.replaceAll("es$", ""), lo.replaceAll("ies$", "y"), lo.equals("has") ? "have" : ""})
            if (PAST.containsKey(b)) return b;
        return null;
    }

    private static int starts(List<String> tok, int idx) {
        int p = 0;
        for (int i = 0; i < idx; i++) p += tok.get(i).length();
        return p;
    }

    static List<Checked> checkAll(String text) {
        List<Checked> l = new ArrayList<>();
        for (String s : sentences(text)) l.add(check(s));
        return l;
    }

    static String corrected(String text) {
        StringBuilder b = new StringBuilder();
        for (Checked c : checkAll(text)) b.append(b.length() > 0 ? " " : "").append(c.fixed);
        return b.toString();
    }

    /** A more formal wording of the corrected text. */
    static String formal(String text) {
        String s = corrected(text).replaceAll("\\b([Dd])on't\\b", "$1o not").replaceAll("\\bcan't\\b", "cannot").replaceAll("\\bI'm\\b", "I am")
                .replaceAll("\\bit's\\b", "it is").replaceAll("\\bIt's\\b", "It is").replaceAll("\\bdoesn't\\b", "does not").replaceAll("\\bisn't\\b", "is not");
        for (Map.Entry<String, String> e : FORMAL.entrySet()) s = s.replaceAll("\\b" + Pattern.quote(e.getKey()) + "\\b", Matcher.quoteReplacement(e.getValue()));
        return s;
    }

    static String keepCase(String like, String word) {
        if (word.isEmpty() || like.isEmpty()) return word;
        return Character.isUpperCase(like.charAt(0)) ? Character.toUpperCase(word.charAt(0)) + word.substring(1) : word;
    }

    /** A markdown list of the fixes, empty when there are none. */
    static String fixList(List<Checked> all) {
        StringBuilder b = new StringBuilder();
        for (Checked c : all)
            for (Fix f : c.fixes)
                b.append("- ").append(f.from.isEmpty() ? "" : "**" + f.from + "** → ").append(f.to.isEmpty() ? "(删除)" : "**" + f.to + "**").append("：").append(f.reason).append("\n");
        return b.toString().trim();
    }

    /** Youdao writing-correction result (EnglishResult) for the text. */
    static Map<String, Object> youdaoResult(String text) {
        List<Object> sents = new ArrayList<>();
        int offset = 0, errors = 0, n = 0;
        for (Checked c : checkAll(text)) {
            int at = text.indexOf(c.raw, offset) + c.raw.length(), end = at;
            while (end < text.length() && Character.isWhitespace(text.charAt(end))) end++;
            String gap = text.substring(at, end); // the space that follows the sentence in the text stays with it
            List<Object> pos = new ArrayList<>();
            for (Fix f : c.fixes) {
                errors++;
                pos.add(Json.obj("type", "grammar", "startPos", f.start, "endPos", Math.min(c.raw.length(), f.start + f.from.length()),
                        "orgChunk", f.from, "correctChunk", f.to, "error_type", 1, "reason", f.reason + " \u3016" + f.from + "\u3017→【" + f.to + "】", "isValidLangChunk", true));
            }
            sents.add(Json.obj("sentId", n++, "paraId", 0, "rawSent", c.raw + gap, "correctedSent", c.fixed + gap, "sentStartPos", offset, "errorPosInfos", pos,
                    "sentScore", Math.max(0, 10 - 2 * c.fixes.size()), "isContainGrammarError", !c.fixes.isEmpty()));
            offset = end;
        }
        int words = words(text).size();
        double score = Math.max(0, Math.min(100, 60 + Math.min(25, words / 4.0) + 15 - errors * 5));
        Map<String, Object> major = Json.obj("grammarScore", Math.max(0, 100 - errors * 10), "wordScore", Math.min(100, 50 + keywords(text, 99).size() * 2),
                "structureScore", Math.min(100, 50 + sentences(text).size() * 5),
                "grammarAdvice", errors == 0 ? "未发现语法错误。" : "发现 " + errors + " 处错误，请注意主谓一致、冠词与拼写。",
                "wordAdvice", "共使用 " + keywords(text, 999).size() + " 个实词。", "structureAdvice", "共 " + sentences(text).size() + " 个句子。");
        int count = sentences(text).size();
        String advice = "本文共 " + words + " 词、" + count + " 句，得分 " + (int) score + " 分。"
                + (errors == 0 ? "没有发现语法错误，" : "有 " + errors + " 处语法或拼写错误，请先改正，")
                + (count > 0 && words / count < 10 ? "可以用连接词把短句连成长句，让结构更紧凑。" : "句子较完整，可以再补充一些细节。");
        return Json.obj("rawEssay", text, "essayFeedback", Json.obj("sentsFeedback", sents), "totalScore", score, "fullScore", 100,
                "majorScore", major, "essayReport", Json.obj("totalScore", score, "fullScore", 100, "majorScore", major, "essayAdvice", advice,
                        "lexicalDistribution", lexical(text)), "essayLangName", "English");
    }

    /** The essay's words by level (EnglishResult.LexicalDistribution), each word as the app counts them (split at spaces and
     *  hyphens): level 1 of dict.tsv and function words primary, 2 junior, 3 senior, a word it lacks by its length; the app takes
     *  the rest as advanced. The advice names the plain words that have a more formal one. */
    static Map<String, Object> lexical(String text) {
        int[] n = new int[7];
        Set<String> plain = new LinkedHashSet<>();
        for (String t : text.split("[\\s-]+")) {
            String w = t.replaceAll("[^\\p{L}']", "").toLowerCase();
            if (w.isEmpty() || !t.matches("[\\p{L}'/;.:?$%^*@!#{}\\\\]+")) continue;
            Map<String, Object> e = entry(w);
            int lv = STOP.contains(w) ? 1 : Boolean.TRUE.equals(e.get("known")) ? (int) e.get("level") : w.length() <= 4 ? 1 : w.length() <= 6 ? 2 : w.length() <= 8 ? 3 : 4;
            n[lv]++;
            if (lv <= 2 && FORMAL.containsKey(w) && !FORMAL.get(w).endsWith(",")) plain.add(w + " → " + FORMAL.get(w));
        }
        int all = Arrays.stream(n).sum(), high = all - n[1] - n[2], pct = all == 0 ? 0 : Math.round(high * 100f / all);
        String advice = "词汇建议：高中及以上词汇占 " + pct + "%，" + (pct >= 20 ? "用词较丰富，继续保持。"
                : "可以换用更高级的词" + (plain.isEmpty() ? "。" : "，如 " + String.join("、", plain) + "。"));
        return Json.obj("advice", advice, "primaryWordNum", n[1], "juniorWordNum", n[2], "seniorWordNum", n[3]);
    }

    /** The dictionary entry of a word (or a made-up-free stub: the word itself when unknown). */
    static Map<String, Object> entry(String word) {
        String w = word.toLowerCase();
        String[] c = DICT.get(w);
        if (c == null && w.endsWith("s")) c = DICT.get(w.substring(0, w.length() - 1));
        if (c == null && w.endsWith("ed")) c = DICT.get(w.substring(0, w.length() - 2));
        if (c == null && w.endsWith("ing")) c = DICT.get(w.substring(0, w.length() - 3));
        String pos = w.endsWith("ly") ? "adv" : w.matches(".*(ful|ous|ive|able|ible|less)|.*[^aeiou]y") && !w.matches(".*(ity|ry|gy|cy|phy)") ? "adj" : "n"; // an unknown word's part of speech by its ending (a consonant and -y: rainy; not the nouns' -ity, -ry, -gy, -cy, -phy)
        if (c == null) return Json.obj("word", word, "base", w, "ph", "", "pos", pos, "zh", word, "level", 6, "known", false);
        return Json.obj("word", word, "base", c[0], "ph", c[1], "pos", c[2], "zh", c[3], "level", Integer.parseInt(c[4].trim()), "known", true);
    }

    /** Word-by-word Chinese gloss of the text (what a dictionary alone can give). */
    static String toChinese(String text) {
        if (text == null) return "";
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile("[A-Za-z][A-Za-z'-]*|[^A-Za-z]+").matcher(text);
        while (m.find()) {
            String t = m.group();
            if (Character.isLetter(t.charAt(0))) {
                if (STOP.contains(t.toLowerCase()) && !DICT.containsKey(t.toLowerCase())) continue;
                String zh = String.valueOf(entry(t).get("zh")); // a word the dictionary lacks stays English, spaced from the English before it
                if (b.length() > 0 && Character.isLetter(b.charAt(b.length() - 1)) && b.charAt(b.length() - 1) < 128 && zh.charAt(0) < 128) b.append(' ');
                b.append(zh);
            } else b.append(t.replace(",", "，").replace(".", "。").replace("?", "？").replace("!", "！").replace(" ", ""));
        }
        return b.toString();
    }

    /** The text in the target language ("Simplified Chinese", "zh", "American English", "en"...) as far as the dictionary
     *  reaches: English glossed in Chinese, Chinese put in the dictionary's English words; other languages keep the text. */
    static String translate(String text, String target) {
        String t = target == null ? "" : target.toLowerCase();
        boolean zh = lang(text).equals("zh");
        if (t.startsWith("zh") || t.contains("chinese")) return zh ? text : toChinese(text);
        if (t.startsWith("en") || t.contains("english")) return zh ? toEnglish(text) : corrected(text);
        return text;
    }

    /** Chinese text in English words: the longest dictionary meaning at each place, other characters kept. */
    static String toEnglish(String text) {
        Map<String, String> en = new HashMap<>();
        for (String w : "我:I 你:you 他:he 她:she 它:it 我们:we 你们:you 他们:they 是:is 很:very 和:and 在:in 这:this 那:that 不:not".split(" "))
            en.put(w.substring(0, w.indexOf(':')), w.substring(w.indexOf(':') + 1)); // words the dictionary leaves out
        for (String[] c : DICT.values()) for (String zh : c[3].split("[；;，,、/]")) if (!zh.isEmpty()) en.putIfAbsent(zh, c[0]);
        StringBuilder b = new StringBuilder();
        boolean word = false; // the last piece was a dictionary word: English kept in the text after it is a word of its own
        for (int i = 0; i < text.length(); ) {
            int n = 0;
            for (int k = Math.min(6, text.length() - i); k > 0 && n == 0; k--) if (en.containsKey(text.substring(i, i + k))) n = k;
            String piece = n > 0 ? en.get(text.substring(i, i + n)) : text.substring(i, i + 1);
            if ((n > 0 || word && piece.matches("[A-Za-z]")) && b.length() > 0 && Character.isLetter(b.charAt(b.length() - 1))) b.append(' ');
            b.append(n > 0 ? piece : piece.replace("，", ", ").replace("。", ". ").replace("？", "? ").replace("！", "! "));
            word = n > 0;
            i += Math.max(1, n);
        }
        return b.toString().trim();
    }

    /** The n sentences that carry most of the text's key words, in the text's order. */
    static List<String> gist(String text, int n) {
        List<String> s = sentences(text), kw = keywords(text, 10);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) order.add(i);
        Map<Integer, Integer> score = new HashMap<>();
        for (int i : order) for (String w : keywords(s.get(i), 50)) if (kw.contains(w)) score.merge(i, 1, Integer::sum);
        order.sort((a, b) -> score.getOrDefault(b, 0) - score.getOrDefault(a, 0));
        List<Integer> top = new ArrayList<>(order.subList(0, Math.min(n, order.size())));
        Collections.sort(top);
        List<String> out = new ArrayList<>();
        for (int i : top) out.add(s.get(i));
        return out;
    }

    /** Whether an answer gives a word's meaning: one of its Chinese senses in the dictionary. */
    static boolean means(String answer, Map<String, Object> e) {
        String a = answer.replaceAll("[\\s，,。.！!？?；;]", "");
        if (a.isEmpty() || !Boolean.TRUE.equals(e.get("known"))) return false;
        for (String sense : String.valueOf(e.get("zh")).split("[；;，,、/]"))
            if (!sense.isEmpty() && (a.contains(sense) || a.length() >= 2 && sense.contains(a))) return true;
        return false;
    }

    /** Words of the text at or above a level, with their entries. */
    static List<Map<String, Object>> hardWords(String text, int minLevel, int max) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String w : keywords(text, 200)) {
            Map<String, Object> e = entry(w);
            if (Boolean.TRUE.equals(e.get("known")) && (int) e.get("level") >= minLevel) l.add(e);
            if (l.size() >= max) break;
        }
        return l;
    }

    /** Vocabulary size from the levels tried: {"lexicon_assessment":[{"level":"COCA_level_07","accuracy_rate":0.6,...}]}, 1000 words a level. */
    static Map<String, Object> estimate(Map<String, Object> in) {
        TreeMap<Integer, Double> acc = new TreeMap<>();
        for (Object o : Json.list(in.get("lexicon_assessment"))) {
            Map<String, Object> l = Json.map(o);
            String lv = String.valueOf(l.get("level")).replaceAll("\\D", "");
            if (!lv.isEmpty() && l.get("accuracy_rate") instanceof Number) acc.put(Integer.parseInt(lv), ((Number) l.get("accuracy_rate")).doubleValue());
        }
        double size = 0;
        int prev = 0;
        for (Map.Entry<Integer, Double> e : acc.entrySet()) { size += (e.getKey() - prev) * 1000 * e.getValue(); prev = e.getKey(); }
        return Json.obj("success", !acc.isEmpty(), "estimated_vocabulary", (int) Math.round(size));
    }

    static final Map<String, String> SLANG = new LinkedHashMap<>();

    static {
        String[] sl = {"lol:laughing out loud, something is funny", "slay:to do something extremely well", "rizz:charm, the ability to attract someone",
                "vibe:the feeling or mood of a place or person", "sus:suspicious", "lit:exciting, excellent", "goat:greatest of all time", "noob:a beginner",
                "cringe:embarrassing", "bussin:really good (usually food)", "fomo:fear of missing out", "yolo:you only live once", "ghosting:suddenly stopping all contact",
                "flex:to show off", "salty:upset or bitter", "tea:gossip", "periodt:end of discussion", "bestie:best friend", "vibes:the feeling or mood"};
        for (String x : sl) SLANG.put(x.substring(0, x.indexOf(':')), x.substring(x.indexOf(':') + 1));
    }

    static List<String> slang(String text) {
        List<String> l = new ArrayList<>();
        for (String w : words(text)) if (SLANG.containsKey(w.toLowerCase()) && !l.contains(w.toLowerCase())) l.add(w.toLowerCase());
        return l;
    }

    static String slangMeaning(String w) { return SLANG.getOrDefault(w.toLowerCase().trim(), "an informal expression made of: " + String.join(", ", keywords(w, 5))); }

    static String lang(String t) {
        long zh = t.codePoints().filter(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN).count();
        return zh > words(t).size() ? "zh" : "en";
    }

    static String posName(Map<String, Object> e) {
        switch (String.valueOf(e.get("pos"))) {
            case "v": return "verb";
            case "adj": return "adjective";
            case "adv": return "adverb";
            default: return "noun";
        }
    }

    static String definition(Map<String, Object> e) {
        return Boolean.TRUE.equals(e.get("known")) ? "(" + posName(e) + ") " + e.get("zh") + " — the word \"" + e.get("word") + "\"" : "the word \"" + e.get("word") + "\"";
    }

    static String example(String w) {
        Map<String, Object> e = entry(w);
        switch (String.valueOf(e.get("pos"))) {
            case "v": return "I " + w + " every day.";
            case "adj": return "It is very " + w + ".";
            case "adv": return "She spoke " + w + ".";
            default: return check("This is a " + w + ".").fixed;
        }
    }

    /** Synonyms: the dictionary's other words of the same part of speech that share a Chinese meaning with the word. */
    static List<String> related(String w) {
        Map<String, Object> e = entry(w);
        List<String> l = new ArrayList<>();
        if (!Boolean.TRUE.equals(e.get("known"))) return l;
        Set<String> senses = new HashSet<>(Arrays.asList(String.valueOf(e.get("zh")).split("[；;，,、/]")));
        for (String[] c : DICT.values())
            if (c[2].equals(e.get("pos")) && !c[0].equalsIgnoreCase(w) && l.size() < 3
                    && Arrays.stream(c[3].split("[；;，,、/]")).anyMatch(senses::contains)) l.add(c[0]);
        return l;
    }

    /** Dictionary words for a request: its own content words first, then words of the level it names. */
    static List<String> wordsFor(String request, int n) {
        List<String> l = new ArrayList<>();
        for (String k : keywords(request, 50)) if (DICT.containsKey(k) && l.size() < n) l.add(k);
        int level = request.matches("(?s).*(高中|senior|high school).*") ? 3 : request.matches("(?s).*(初中|junior|middle).*") ? 2 : request.matches("(?s).*(大学|四级|六级|cet|college).*") ? 4 : 1;
        for (String[] c : DICT.values()) if (l.size() < n && Integer.parseInt(c[4].trim()) == level && !l.contains(c[0])) l.add(c[0]);
        return l;
    }

    static List<String> phrases(String text) {
        List<String> l = new ArrayList<>(), w = words(text);
        for (int i = 0; i + 1 < w.size() && l.size() < 8; i++) {
            String a = w.get(i).toLowerCase(), b = w.get(i + 1).toLowerCase();
            if (!STOP.contains(a) && (b.matches("up|down|out|in|on|at|to|for|with|of|off|about") || DICT.containsKey(b) && !STOP.contains(b))) {
                String p = a + " " + b;
                if (!l.contains(p)) l.add(p);
            }
        }
        return l;
    }

    /** A word's dictionary form and its part of speech as a dictionary marks it: "went" gives [go, v.], "apples" [apple, n.]. */
    static List<String> headword(String word) {
        String w = word.toLowerCase().trim();
        for (Map.Entry<String, String> p : PAST.entrySet()) if (p.getValue().equals(w) && DICT.containsKey(p.getKey())) w = p.getKey();
        Map<String, Object> e = entry(w);
        return List.of(String.valueOf(e.get("base")), e.get("pos") + ".");
    }

    /** The casual ("human") wording: contractions and plain words. */
    static String casual(String text) {
        String s = corrected(text);
        for (Map.Entry<String, String> e : FORMAL.entrySet()) s = s.replaceAll("\\b" + Pattern.quote(e.getValue().replace(",", "")) + "\\b", Matcher.quoteReplacement(e.getKey()));
        return s.replaceAll("\\b([Dd])o not\\b", "$1on't").replaceAll("\\bcannot\\b", "can't").replaceAll("\\bI am\\b", "I'm").replaceAll("\\bit is\\b", "it's")
                .replaceAll("\\bdoes not\\b", "doesn't").replaceAll("\\bis not\\b", "isn't").replaceAll("\\bwill not\\b", "won't");
    }

    /** Shorter sentences in plainer words. */
    static String simple(String text) {
        String s = corrected(text).replaceAll(",\\s*(and|but|so|because)\\s+", ". $1 ").replaceAll(";\\s*", ". ");
        for (Map.Entry<String, String> e : FORMAL.entrySet()) s = s.replaceAll("\\b" + Pattern.quote(e.getValue().replace(",", "")) + "\\b", Matcher.quoteReplacement(e.getKey()));
        return s;
    }

    static String emailReply(String mail) {
        Matcher m = Pattern.compile("(?:[Rr]egards|[Bb]est|[Ss]incerely|[Tt]hanks|[Cc]heers)[,!]\\s*([A-Z][a-z]+)\\W*$").matcher(mail);
        String name = m.find() ? m.group(1) : "";
        // what the mail is about: its body, without the greeting, the thanks and the sign-off
        String body = (name.isEmpty() ? mail : mail.substring(0, m.start())).replaceFirst("^\\s*(?:[Dd]ear|[Hh]i|[Hh]ello)\\s+[A-Za-z]+\\W*", "");
        List<String> kw = keywords(body.replaceAll("(?i)\\bthank(?:s| you)?\\b", ""), 3);
        return "Dear " + (name.isEmpty() ? "Sir or Madam" : name) + ",\n\nThank you for your email" + (kw.isEmpty() ? "" : " about " + String.join(", ", kw)) + ". "
                + (mail.contains("?") ? "Regarding your question, I will look into it and get back to you soon. " : "I have received your message and noted the details. ")
                + "Please let me know if there is anything else I can help with.\n\nBest regards";
    }

    /** Whether a noun is plural: in -s (not -ss), or one of the irregular plurals (people, children, men...). */
    static boolean plural(String w) { return w.matches(".*[^s]s|children|people|men|women|police|feet|teeth|mice"); }

    /** "a " or "an " before a word, by its first letter. */
    static String article(String w) { return w.matches("[aeiou].*") ? "an " : "a "; }

    /** A short story that uses the request's words. */
    static String story(String request) {
        List<String> kw = keywords(request, 6);
        if (kw.isEmpty()) kw = List.of("friend", "park", "happy");
        List<String> known = new ArrayList<>();
        for (String w : kw) if (Boolean.TRUE.equals(entry(w).get("known"))) known.add(w);
        if (!known.isEmpty()) kw = known; // words whose part of speech the dictionary knows, when there are any
        StringBuilder b = new StringBuilder("Once upon a time, there was a child named Lily.");
        String[] nouns = {"She found %s on her way.", "Then she saw %s near the river.", "Later she told her friends about %s."};
        int n = 0;
        for (String w : kw) {
            String pos = String.valueOf(entry(w).get("pos"));
            String np = plural(w) ? "some " + w : article(w) + w; // a plural takes "some"
            b.append(' ').append(pos.equals("v") ? "Every morning she liked to " + headword(w).get(0) + "." : pos.equals("adj") ? "One day she felt very " + w + "." : String.format(nouns[n++ % nouns.length], np));
        }
        return b.append(" In the end, it was a wonderful day.").toString();
    }

    /** An answer taken from the content: its sentence sharing most words with the question. */
    static String answerFrom(String question, String content) {
        Set<String> q = new HashSet<>(keywords(question, 20));
        String best = "";
        int score = -1;
        for (String s : sentences(content.isBlank() ? question : content)) {
            int n = 0;
            for (String w : keywords(s, 50)) if (q.contains(w)) n++;
            if (n > score) { score = n; best = s; }
        }
        return best;
    }

    /** The text as markdown: its first line as a heading, sentences as a list. */
    static String markdown(String text) {
        List<String> s = sentences(text);
        if (s.isEmpty()) return "";
        StringBuilder b = new StringBuilder("### ").append(s.get(0)).append("\n");
        for (int i = 1; i < s.size(); i++) b.append("- ").append(s.get(i)).append("\n");
        return b.toString().trim();
    }

    /** Arithmetic in the text written as MathJax. */
    static String mathjax(String text) {
        return text.replaceAll("(\\d+)\\s*/\\s*(\\d+)", "\\\\(\\\\frac{$1}{$2}\\\\)").replace("*", "\\times ").replace("÷", "\\div ");
    }

    static String number(double v) { return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(Math.round(v * 1e6) / 1e6); }

    /** Evaluates + - * / and parentheses. */
    static double eval(String e) {
        return new Object() {
            int p;
            double expr() { double v = term(); while (p < e.length()) { char c = e.charAt(p); if (c == '+') { p++; v += term(); } else if (c == '-') { p++; v -= term(); } else break; } return v; }
            double term() { double v = factor(); while (p < e.length()) { char c = e.charAt(p); if (c == '*') { p++; v *= factor(); } else if (c == '/') { p++; v /= factor(); } else break; } return v; }
            double factor() {
                while (p < e.length() && e.charAt(p) == ' ') p++;
                if (e.charAt(p) == '(') { p++; double v = expr(); p++; return v; }
                if (e.charAt(p) == '-') { p++; return -factor(); }
                int s = p;
                while (p < e.length() && (Character.isDigit(e.charAt(p)) || e.charAt(p) == '.')) p++;
                double v = Double.parseDouble(e.substring(s, p));
                while (p < e.length() && e.charAt(p) == ' ') p++;
                return v;
            }
        }.expr();
    }
}
