// Stand-in backend (see Server.java): the essay answers. The app shows evaluation, improved version, guide and model
// essay as HTML (div.card blocks with an h2 title; ShortEssayResultActivity reads the "Lexile" and "Cefr" cards), so
// these are HTML built from the essay's own text by the rules in English.java.
import java.util.*;

final class Essay {
    static final String CSS = "body{font-family:sans-serif;line-height:1.6;padding:8px}.card{border:1px solid #ddd;border-radius:8px;padding:8px 12px;margin:8px 0}"
            + "h2{font-size:16px;margin:4px 0}.err{color:#d33}.fix{color:#2a2}";

    /** The essay text of a request (ShortEssayVO.composition or IELTS essay or plain text). */
    static String essay(Ai.In in) {
        Map<String, Object> c = Json.map(in.json.get("composition"));
        if (c.isEmpty()) c = Json.map(in.json.get("essay"));
        for (String k : new String[]{"content_of_composition", "content", "essay_content"}) if (c.get(k) instanceof String) return (String) c.get(k);
        return Answers.src(in);
    }

    static String title(Ai.In in) {
        Map<String, Object> c = Json.map(in.json.get("composition"));
        if (c.isEmpty()) c = Json.map(in.json.get("essay"));
        Object t = c.getOrDefault("title_of_composition", c.get("title_of_essay"));
        return t == null ? in.s("title_of_composition") : String.valueOf(t);
    }

    /** The writing task of a guide or model-essay request: the composition's (or essay's) title, requirements, picture
     *  description and reference text, one a line. */
    static String task(Ai.In in) {
        Map<String, Object> c = Json.map(in.json.get("composition"));
        if (c.isEmpty()) c = Json.map(in.json.get("essay"));
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"title_of_composition", "title_of_essay", "writing_requirements", "illustration_description", "reference_contents"})
            if (c.get(k) instanceof String && !((String) c.get(k)).isBlank()) b.append(((String) c.get(k)).trim()).append('\n');
        return b.length() == 0 ? Answers.src(in) : b.toString().trim();
    }

    /** CheckGuideResultVO: "y" when the task says enough to write from (four content words or more; two Chinese characters count as one). */
    static Object checkGuide(Ai.In in) {
        String t = task(in);
        long han = t.codePoints().filter(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN).count();
        return Json.obj("result", English.keywords(t, 50).size() + han / 2 >= 4 ? "y" : "n");
    }

    static String card(String h, String body) { return "<div class=\"card\"><h2>" + h + "</h2><p>" + body + "</p></div>"; }

    static String page(String body) { return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><style>" + CSS + "</style></head><body>" + body + "</body></html>"; }

    static Object evaluation(Ai.In in) {
        String text = essay(in);
        List<English.Checked> all = English.checkAll(text);
        int words = English.words(text).size(), errors = 0, sum = 0, n = 0, hard = 0;
        Map<Integer, Integer> levels = new TreeMap<>();
        for (English.Checked c : all) errors += c.fixes.size();
        for (String w : English.words(text)) {
            Map<String, Object> e = English.entry(w);
            if (!Boolean.TRUE.equals(e.get("known"))) continue;
            int lv = (int) e.get("level");
            levels.merge(lv, 1, Integer::sum);
            sum += lv;
            n++;
            if (lv >= 3) hard++;
        }
        double avgLen = all.isEmpty() ? 0 : (double) words / all.size();
        int lexile = (int) Math.round(Math.max(0, Math.min(1600, avgLen * 45 + (n == 0 ? 0 : sum * 100.0 / n) - 100)) / 10) * 10;
        int top = levels.isEmpty() ? 1 : Collections.max(levels.entrySet(), Map.Entry.comparingByValue()).getKey();
        String cefr = new String[]{"A1", "A1", "A2", "B1", "B2", "C1", "C2"}[Math.min(6, top)];
        int pct = n == 0 ? 0 : (int) Math.round(levels.getOrDefault(top, 0) * 100.0 / n);
        int score = Math.max(0, Math.min(100, 60 + Math.min(25, words / 6) + Math.min(15, hard * 3) - errors * 5));
        StringBuilder fixes = new StringBuilder();
        for (English.Checked c : all)
            for (English.Fix f : c.fixes)
                fixes.append("<li><span class=\"err\">").append(Server.esc(f.from)).append("</span> → <span class=\"fix\">").append(Server.esc(f.to))
                        .append("</span>：").append(Server.esc(f.reason)).append("</li>");
        String body = (title(in).isBlank() ? "" : card("Title", Server.esc(title(in))))
                + card("Overall Grade", score + " / 100")
                + (in.s("grade").matches("1[34]") ? card("Band Score", String.valueOf(Math.min(9.0, Math.round(score / 11.0 * 2) / 2.0))) : "")
                + card("Lexile", lexile + "L")
                + card("Cefr", cefr + " " + pct + "% of vocabulary")
                + card("Words", words + " words, " + all.size() + " sentences")
                + card("Grammar and Spelling", errors == 0 ? "No errors found." : "<ul>" + fixes + "</ul>")
                + card("Vocabulary", Server.esc(String.join(", ", English.keywords(text, 10))));
        return page(body);
    }

    static Object improved(Ai.In in) {
        String text = essay(in);
        StringBuilder b = new StringBuilder();
        for (String p : Answers.paragraphs(text)) b.append("<p>").append(Server.esc(English.formal(p))).append("</p>");
        return page(card("Improved Version", b.toString()));
    }

    /** Words that tell the task, not its topic ("Write about ... in 80 words"). */
    static final Set<String> TASK_WORDS = new HashSet<>(Arrays.asList("write", "words", "word", "about", "describe", "essay", "composition", "tell",
            "explain", "introduce", "discuss", "imagine", "least", "more", "than", "should", "include", "letter", "passage", "title", "your"));

    /** The topic's content words: the title's first, then the requirement's and the rest, without the task's own words. */
    static List<String> topicWords(Ai.In in, int max) {
        List<String> l = new ArrayList<>(), all = new ArrayList<>(), titled = English.keywords(title(in), 50);
        for (String w : English.keywords(title(in) + "\n" + title(in) + "\n" + task(in), 50))
            if (!TASK_WORDS.contains(w)) {
                all.add(w);
                if ((titled.contains(w) || Boolean.TRUE.equals(English.entry(w).get("known"))) && l.size() < max) l.add(w); // the title's words and the dictionary's
            }
        return l.isEmpty() ? all.subList(0, Math.min(max, all.size())) : l;
    }

    /** The title as it reads inside a sentence ("My Summer Holiday" -> "my summer holiday"), else the first topic word. */
    static String topicPhrase(Ai.In in, List<String> kw) {
        String t = title(in).trim().replaceAll("[.!?。！？]$", "");
        if (t.isBlank()) return kw.isEmpty() ? "the topic" : kw.get(0);
        StringBuilder b = new StringBuilder();
        for (String w : t.split("\\s+")) b.append(b.length() > 0 ? " " : "").append(w.equals("I") || w.matches("[A-Z]{2,}") ? w : w.toLowerCase());
        return b.toString();
    }

    /** A writing guide for the topic: its key words, an outline, useful sentence starters and a last check. */
    static Object guide(Ai.In in) {
        String topic = task(in);
        List<String> kw = topicWords(in, 6);
        StringBuilder words = new StringBuilder();
        for (String w : kw) {
            Map<String, Object> e = English.entry(w);
            words.append("<li>").append(Server.esc(w)).append(Boolean.TRUE.equals(e.get("known")) ? " " + Server.esc(String.valueOf(e.get("zh"))) : "").append("</li>");
        }
        String t = topicPhrase(in, kw);
        return page(card("Topic", Server.esc(topic).replace("\n", "<br>")) + card("Key Words", "<ul>" + words + "</ul>")
                + card("Outline", "<ol><li>Introduce " + Server.esc(t) + ".</li><li>Give two or three details or examples" + (kw.size() > 1 ? " about " + Server.esc(String.join(", ", kw.subList(1, Math.min(4, kw.size())))) : "")
                        + ".</li><li>Share your feelings or opinion.</li></ol>")
                + card("Sentence Starters", "<ul><li>I would like to talk about " + Server.esc(t) + ".</li><li>First of all, ...</li><li>In conclusion, ...</li></ul>")
                + card("Before You Finish", "Read it again: keep to " + Server.esc(t) + ", use the key words, and check spelling and tenses."));
    }

    /** A model essay on the topic: an opening that names it (and the requirement, in the writer's words), a sentence on each of
     *  its key words by part of speech, and a conclusion. */
    static Object modelEssay(Ai.In in) {
        List<String> kw = topicWords(in, 5);
        String t = topicPhrase(in, kw);
        StringBuilder b = new StringBuilder("I would like to talk about ").append(t).append(".").append(asked(in));
        String[] noun = {"First of all, %s %s what I remember best.", "I also think about %s.", "Then there %2$s %1$s, and that matters to me too."};
        int n = 0;
        for (String w : kw) {
            if (t.toLowerCase().equals(w)) continue;
            String pos = String.valueOf(English.entry(w).get("pos"));
            String np = English.plural(w) ? w : (t.contains(w) ? "the " : English.article(w)) + w; // a plural stands alone
            if (pos.equals("n") && n >= noun.length) continue;
            b.append(' ').append(pos.equals("v") ? "I like to " + English.headword(w).get(0) + " whenever I can." : pos.equals("adj") ? "Everything felt " + w + "." : String.format(noun[n++], np, English.plural(w) ? "are" : "is"));
        }
        b.append(" In conclusion, ").append(t).append(" means a lot to me, and I will always remember it.");
        return page(card("Model Essay", Server.esc(b.toString())));
    }

    /** " As the task asks, I will ..." from the request's English writing requirement, else empty. */
    static String asked(Ai.In in) {
        Map<String, Object> c = Json.map(in.json.get("composition"));
        if (c.isEmpty()) c = Json.map(in.json.get("essay"));
        String req = c.get("writing_requirements") instanceof String ? ((String) c.get("writing_requirements")).trim().replaceAll("[.!?。！？]$", "") : "";
        if (!English.lang(req).equals("en") || req.isEmpty()) return "";
        return " As the task asks, I will " + Character.toLowerCase(req.charAt(0)) + req.substring(1).replaceAll("\\byour\\b", "my").replaceAll("\\byou\\b", "I") + ".";
    }

    /** The model essay written to the guide that the request carries (guide_of_composition or guide_of_essay: the text of the
     *  guide's middle cards, each card's title on a line and its text on the next): a paragraph for each point of its outline,
     *  opened by its sentence starters, on the key words each point names. Without an outline, modelEssay. */
    static Object guidedEssay(Ai.In in) {
        Map<String, Object> c = Json.map(in.json.get("composition"));
        if (c.isEmpty()) c = Json.map(in.json.get("essay"));
        Object g = c.getOrDefault("guide_of_composition", c.get("guide_of_essay"));
        List<String> lines = g instanceof String ? Answers.paragraphs((String) g) : List.of();
        int o = lines.indexOf("Outline"), s = lines.indexOf("Sentence Starters");
        List<String> points = o < 0 || o + 1 >= lines.size() ? List.of() : English.sentences(lines.get(o + 1)),
                starts = s < 0 || s + 1 >= lines.size() ? List.of() : English.sentences(lines.get(s + 1)), opens = new ArrayList<>();
        if (points.isEmpty()) return modelEssay(in);
        List<String> kw = topicWords(in, 5);
        String t = topicPhrase(in, kw);
        StringBuilder b = new StringBuilder(), first = new StringBuilder();
        for (String st : starts) if (st.endsWith("...")) opens.add(st.replaceAll("\\s*\\.+$", "")); else first.append(st).append(' ');
        for (int i = 0; i < points.size(); i++) {
            String open = opens.isEmpty() ? "Also," : opens.get(i == points.size() - 1 ? opens.size() - 1 : Math.max(0, Math.min(i - 1, opens.size() - 2)));
            StringBuilder p = new StringBuilder();
            if (i == 0) p.append(first.length() > 0 ? first.toString().trim() : "Let me introduce " + t + ".").append(asked(in));
            else if (i == points.size() - 1) p.append(open).append(" ").append(t).append(" made me happy, and I hope to have more days like these.");
            else {
                List<String> named = new ArrayList<>();                                      // the point's key words first, then the others
                for (String w : English.words(points.get(i))) if (kw.contains(w.toLowerCase()) && !named.contains(w.toLowerCase())) named.add(w.toLowerCase());
                for (String w : kw) if (named.size() < 3 && !named.contains(w) && !t.equalsIgnoreCase(w)) named.add(w);
                String[] noun = {"the %s %s a part of it that I remember clearly.", "I will never forget the %s.", "The %s made it special too."};
                p.append(open).append(named.isEmpty() ? " there is a lot to tell about " + t + "." : "");
                for (int n = 0; n < named.size(); n++) {
                    String w = named.get(n), pos = String.valueOf(English.entry(w).get("pos"));
                    String d = pos.equals("v") ? "I was glad to " + English.headword(w).get(0) + " every day." : pos.equals("adj") ? "It was all so " + w + "." : String.format(noun[n], w, English.plural(w) ? "are" : "is");
                    p.append(' ').append(n == 0 ? Character.toLowerCase(d.charAt(0)) + d.substring(1) : Character.toUpperCase(d.charAt(0)) + d.substring(1));
                }
            }
            b.append("<p>").append(Server.esc(p.toString())).append("</p>");
        }
        return page("<div class=\"card\"><h2>Model Essay Following the Guide</h2>" + b + "</div>");
    }

    /** The lines of a text with those that wrap within a paragraph joined by a space, as a photographed page's OCR keeps
     *  every line break: a line at least 3/4 as long as the longest runs on into the next, while a blank line or a shorter
     *  line (a title, a requirement, a paragraph's last line) ends its paragraph. A text with a line longer than a page's
     *  (120 characters) was typed, a paragraph a line, and is kept as it is. */
    static List<String> unwrapped(String text) {
        String[] raw = text.split("\n");
        int longest = 0;
        for (String l : raw) longest = Math.max(longest, l.trim().length());
        List<String> out = new ArrayList<>();
        boolean runsOn = false;
        for (String l : raw) {
            String t = l.trim();
            if (t.isEmpty()) { runsOn = false; continue; }
            if (runsOn) out.set(out.size() - 1, out.get(out.size() - 1) + " " + t); else out.add(t);
            runsOn = longest <= 120 && t.length() * 4 >= longest * 3;
        }
        return out;
    }

    /** PreAnalyzeResultVO: title, requirements and essay told apart by their lines. */
    static Object preAnalyze(Ai.In in) {
        List<String> lines = unwrapped(Answers.src(in));
        if (lines.size() == 1) lines = new ArrayList<>(English.sentences(lines.get(0))); // typed on one line: its sentences
        String first = lines.isEmpty() ? "" : lines.get(0);                               // a short first line, or one in title case
        String title = !first.isEmpty() && English.words(first).size() <= 8 && (!first.matches(".*[.!?]$") || first.matches("[A-Z][\\w'-]*(\\s+([A-Z][\\w'-]*|a|an|the|at|of|in|on|to|and|for|with|my))*[.!?]?"))
                ? lines.remove(0).replaceAll("[.!?]$", "") : "";
        StringBuilder req = new StringBuilder(), content = new StringBuilder();
        for (String l : lines) (l.matches("(?i).*\\b(write|describe|tell|introduce|imagine|discuss|words)\\b.*|.*(要求|字).*") && l.length() < 120 && content.length() == 0 ? req : content).append(l).append("\n");
        return Json.obj("title_of_composition", title, "writing_requirements", req.toString().trim(), "writing_task", req.toString().trim(),
                "reference_contents", "", "content_of_composition", content.toString().trim());
    }

    /** extractComposition: a photo with neither an essay's body (its sentences; loose words are none) nor its requirement holds
     * no composition (all fields empty). */
    static Object extract(Ai.In in) {
        Map<String, Object> e = Json.map(preAnalyze(in));
        return !String.valueOf(e.get("content_of_composition")).matches("(?s).*[.!?。！？].*") && "".equals(e.get("writing_requirements"))
                ? Json.obj("title_of_composition", "", "writing_requirements", "", "content_of_composition", "") : e;
    }
}
