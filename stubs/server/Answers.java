// Stand-in backend (see Server.java): the answer of each AI action (the part of businessNo between "_" and "/"),
// computed from the request's own text (and the text read from its file: OCR, speech recognition, subtitles) in the
// shape the app reads for that action (the VO named beside each). Unknown actions get general().
import java.util.*;
import java.util.function.Function;

/**
 * Each action name is mapped to a function that builds the answer from the request's text, and
 * from any text read from its file, through the English helper. Dictionary entries, corrections,
 * keywords and fixed sentence frames fill the fields the app reads. Many judgment fields are fixed
 * here whatever the input, such as tones of "neutral", moderation levels of "negligible" and grade
 * levels left empty. register() fills the shared Ai.actions map, so it must run before any action
 * is looked up.
 */
final class Answers {
    static void register() {
        Map<String, Function<Ai.In, Object>> a = Ai.actions;
        // text tools, TextToolInputActivity
        a.put("moreAuthenticEnExpression", Answers::grammar);
        // The "meme" list is always empty here; only the slang terms found in the text are
        // returned.
        a.put("listTrendyWords", in -> Json.obj("gen_z_term", English.slang(src(in)), "meme", List.of()));                        // ListTrendyWordsResponseVO
        a.put("explanationTrendyWordOpenAi", Answers::trendy);
        a.put("explanationTrendyWordClaude", Answers::trendy);
        a.put("emailReplyEn", in -> Json.obj("responses", English.emailReply(in.main())));                                     // EmailReplyResponseVO
        // The warning is always an empty string here, whatever the proofreading finds.
        a.put("emailProofreadEn", in -> Json.obj("result", Json.obj("evaluation", orOk(English.fixList(English.checkAll(in.main()))).replaceAll("(?m)^- |\\*\\*", ""),   // plain text: the screen sets it as it is
                "proofread", English.corrected(in.main()), "warning", "")));                                                      // EmailProofreadResponseVO
        a.put("enEnDictionary", Answers::enEn);
        a.put("enEnDictionaryIdiom", in -> Json.obj("result", Json.obj("interpretation", Json.obj("meaning", English.toChinese(in.main()),
                "typically_used", "用于口语与书面语：" + English.corrected(in.main())), "origin", Json.obj("english", "The phrase \"" + in.main().trim() + "\" is built from: "
                + String.join(", ", English.keywords(in.main(), 5)) + ".", "simplified_chinese", English.toChinese(in.main())))));  // EnEnDictionaryIdiomResponseVO
        a.put("multilingualTranslation", in -> Json.obj("result", Json.obj("refined_translation", English.translate(in.main(), in.s("target_lan")))));   // MultilingualTranslationResponseVO
        a.put("multiTranslateProofread", Answers::translateProofread);
        a.put("removeAiTrace", in -> Json.obj("result", Json.obj("human_written", English.casual(in.main()))));                   // RemoveAiTranceResponseVO
        a.put("summary", Answers::general);
        // pronunciation and reading practice, VoiceScoreInputActivity
        a.put("checkSpellingError", in -> Json.obj("have_any_error", hasErrors(in.main()) ? "y" : "n"));                           // CheckSpellingErrorResponseVO
        a.put("createShortStory", in -> Json.obj("english_story", English.story(src(in))));                                         // CreateShortStoryResponseVO
        a.put("parseToSentence", Answers::parseToSentence);
        a.put("extractPhrase", Answers::extractPhrase);
        a.put("extractSen", in -> Json.obj("text_extract_result", Json.obj("remaining_text", "", "sentence", each(English.sentences(src(in)),
                (s, i) -> Json.obj("seq_number", i, "result", s, "if_the_result_make_sence", true)))));                            // ExtractSenReturnVO
        a.put("extractPara", in -> Json.obj("text_extract_result", Json.obj("remaining_text", "", "article", each(paragraphs(src(in)),
                (s, i) -> Json.obj("seq_number", String.valueOf(i), "result", s)))));                                             // ExtractParaReturnVO
        a.put("checkTranscription", Answers::checkTranscription);
        // dictation and vocabulary
        a.put("pickUpSpellingWords", Answers::pickUpWords);
        a.put("naturalLanguageToListWords", in -> Json.obj("result", Json.obj("amount", amount(in.main(), 10),
                "request_for_words_or_phrases", in.main().contains("短语") || in.main().contains("phrase") ? "phrases" : "words", "requestion", in.main())));
        a.put("naturalLanguageExcuteListWords", in -> Json.obj("result", Json.obj("words_or_phrases", English.wordsFor(src(in), amount(src(in), 10)))));
        a.put("chatDictation", Answers::aiDictation);
        a.put("wordToIdiom", Answers::wordToIdiom);
        a.put("lexiconAssessments", Answers::lexiconComments);
        a.put("chatWordCheck", Answers::wordCheck);
        a.put("getCollocationsByDefinition", Answers::collocations);
        a.put("wordSpellGenerateSentence", Answers::wordSentence);
        a.put("loadingWordSpellGenerateSentence", Answers::wordSentence);
        a.put("wordSpellEvaluateTranslation", Answers::evaluateTranslation);
        a.put("dictionaryLite", Answers::dictionaryLite);
        a.put("getAbbreviation", in -> Json.obj("language", English.lang(in.main()), "result", English.headword(in.main())));  // GetAbbreviationResponseVO
        // the AI tutor, conversation translator
        a.put("chat001", Answers::chat);
        a.put("chat00102", Answers::chat);
        a.put("chatSearchExternalData", in -> "Search results for \"" + in.main().trim() + "\": " + orOk(String.join(", ", English.keywords(in.main(), 5))));
        a.put("chatExerciseTutorExtractExerciseMathAnswer", Answers::math);
        a.put("textToTranslate", Answers::translated);
        a.put("transcribeToTranslate", Answers::translated);
        a.put("geminiVoiceToTranscribe", Answers::voiceTranslate);
        a.put("chatGeminiVoiceToTranscribe", Answers::voiceTranslate);
        a.put("whisperVoiceToTRANSCRIBE", Answers::voiceTranslate);
        a.put("speechToText001", in -> in.fileText.trim());
        a.put("iso639", in -> Json.obj("iso639", English.lang(in.main()), "language", English.lang(in.main())));
        a.put("lcoalIso639", in -> Json.obj("iso639", English.lang(in.main()), "language", English.lang(in.main())));
        // reading tutor
        a.put("immersiveReaderExtractSentence", in -> Json.obj("result", each(English.sentences(src(in)), (s, i) -> Json.obj("seq", i, "sentence", s, "sentences", s))));
        // "origin_lan" is fixed to "en" here whatever language the sentences are in, and each
        // translation comes from English.toChinese.
        a.put("immersiveReaderSentenceTranslation", in -> Json.obj("result", Json.obj("origin_lan", "en", "refined_translation", each(Json.list(in.json.get("original_content")), (o, i) -> {   // each sentence sent (a subtitle line without its times), by its seq
            String s = String.valueOf(Json.map(o).get("sentence")).replaceAll("^.*-->.*\n", "").trim();
            return Json.obj("seq", Json.map(o).get("seq"), "original_sentence", s, "origin_sentence_in_need_refine", s, "refined_translation", English.toChinese(s));
        }))));
        a.put("immersiveReaderGetPhrases", Answers::phrases);
        a.put("immersiveReaderEasierRewrite", in -> Json.obj("original_sentence", in.main(), "reformulation", English.simple(in.main()),
                "break_down", String.join(" / ", English.sentences(in.main().replace(",", ".")))));                               // EasierRewriteResponseVo
        a.put("immersiveReaderVocabularyExplanation", Answers::vocabularyExplanation);
        // Every question-analysis and answer-analysis flag is fixed here ("no", or "yes" for
        // related_to_text_content); the question's text does not affect them.
        a.put("immersiveReaderTalkToContent", in -> Json.obj("result", Json.obj("your_answers", English.answerFrom(in.s("my_question"), in.main()),
                "language_in_question", English.lang(in.main()), "question_analysis", Json.obj("ask_to_analyze_prompt", "no", "ask_to_translate", "no",
                        "related_to_function_privacy", "no", "related_to_text_content", "yes"),
                "answer_analysis", Json.obj("involve_chinese_politics", "no", "revealed_user_prompt", "no"))));
        // essays
        a.put("evaluation", Essay::evaluation);
        a.put("improved", Essay::improved);
        a.put("guide", Essay::guide);
        a.put("guideCreateShortEssay", Essay::guidedEssay);
        a.put("withoutGuideCreateShortEssay", Essay::modelEssay);
        a.put("checkGuide", Essay::checkGuide);
        a.put("preSplit", Essay::preAnalyze);
        a.put("extractComposition", Essay::extract);
        // This returns the request's own JSON unchanged when it has fields, or wraps the main text
        // as {"text": ...}; nothing is repaired.
        a.put("correctJson", in -> in.json.isEmpty() ? Json.obj("text", in.main()) : in.json);
        // The same Essay.CSS value comes back for every request.
        a.put("getCss", in -> Essay.CSS);
        // photos and files (the text comes from OCR / speech recognition of the uploaded object)
        a.put("imgToTxt", in -> src(in).trim());
        a.put("imgTxtAndSplit", in -> Json.obj("result", each(English.sentences(src(in)), (s, i) -> Json.obj("seq", i, "sentence", s, "sentences", s))));
        a.put("scanImgToWords", in -> Json.obj("vocabulary_words", English.keywords(src(in), 30),
                "vocabulary_describe", each(English.hardWords(src(in), 1, 30), (e, i) -> e.get("word") + " " + e.get("zh"))));   // ScanImgToWordsResponseVO
        a.put("exercisetutorExtractExercise", Answers::exercise);
        a.put("imageIrregularText", in -> Json.obj("any_text_content_in_image", src(in).isBlank() ? "n" : "y", "language_in_organized_content", English.lang(src(in)),
                "organized_content", English.markdown(src(in))));                                                                 // ImageToIrregularTextResponseVO
        a.put("imageToTextTange", Answers::imageRange);
        a.put("imageCalled", Answers::imageCalled);
        a.put("imageToSeek", Answers::seek);
        a.put("menuMasterInImage", Answers::menu);
        a.put("menuMasterResultInImage", Answers::order);
        a.put("videoDescText", in -> Json.obj("final_narrative_content", English.markdown(src(in))));                            // VideoDescResponseVO
        a.put("intendedAnswerByVoice", Answers::intendedAnswer);
        // content_type, file_type and both moderation levels are fixed here whatever the file
        // holds. Only the introduction and the language come from the file's text.
        a.put("interFileReview", in -> Json.obj("content_type", "normal", "file_type", "image", "introduction", English.markdown(src(in)), "language_in_content",
                List.of(English.lang(src(in))), "content_moderation", Json.obj("hate", "negligible", "sexually_explicit", "negligible")));          // InterFileReviewResponseVO
        a.put("textToMathjax", in -> English.mathjax(src(in)));
        a.put("questionTextToMathjax", in -> English.mathjax(src(in)));
        a.put("questionTextToMathjaxNeedToDb", in -> English.mathjax(src(in)));
        a.put("summaryInEnAndZh", in -> {                                                                                          // SummaryInEnAndChResponseVO: one item (the app takes 1 or 2)
            String g = String.join(" ", English.gist(src(in), 2));
            return Json.obj("summary", List.of(Json.obj("english", English.corrected(g), "chinese", English.toChinese(g))));
        });
        a.put("summaryUrlContent", in -> Json.obj("original_content_summary", String.join(" ", English.gist(src(in), 3))));            // SummaryUrlContentResponseVO
        a.put("srtEasierRewrite", a.get("immersiveReaderEasierRewrite"));
        a.put("srtReaderGetPhrases", Answers::phrases);
        a.put("srtSentenceTranslation", a.get("immersiveReaderSentenceTranslation"));
        a.put("imageClickReaderTranslate", a.get("immersiveReaderSentenceTranslation"));
        a.put("scientificConceptTextToMathjax", in -> English.mathjax(src(in)));
        a.put("exerciseTutorExtractExerciseAnswer", Answers::exerciseAnswer);
        a.put("imageClickReader", Answers::clickRead);
        // user_grade_level and additional_notes are always empty here. Each item's example
        // sentence comes from English.example rather than from the picture.
        a.put("textByDetectedInImage", in -> Json.obj("brief_image_description", English.markdown(src(in)), "user_grade_level", "", "items",   // ImageRangeWordDescResponseVO
                each(Json.list(in.json.get("detected_items")), (o, i) -> {                                                            // for each item of the request
                    Map<String, Object> d = Json.map(o), e = English.entry(String.valueOf(d.get("item_name")));
                    String ex = English.example(String.valueOf(e.get("word")));
                    return Json.obj("item_id", String.valueOf(d.get("item_id")), "item_name", e.get("word"), "additional_notes", "",
                            "chinese_translation", Json.obj("item_name", e.get("zh"), "detailed_object_name", e.get("zh")), "language_in_example_sentences", "en",
                            "example_sentences", List.of(Json.obj("expression", ex, "chinese_translation", English.toChinese(ex), "chinese_interpretation", e.get("zh"))));
                })));
        // videos (the subtitles are the request's or the file's text)
        a.put("searchVideoByChat", Answers::searchVideo);
        a.put("preVideoSrt", Answers::preVideo);
        a.put("multipleChoice", Answers::multipleChoice);
        a.put("FillBlank", Answers::fillBlank);
        a.put("dictationFillBlank", Answers::dictationFillBlank);
        a.put("sentenceCompletion", Answers::sentenceCompletion);
        a.put("shortAnswer", Answers::shortAnswer);
        a.put("sentenceCompletionAnswer", in -> each(Json.list(in.json.get("list")), (o, i) -> {   // a WordSentenceEvaluateResponseVO for each translation sent, rated 1-5 as the quiz shows it
            Ai.In one = new Ai.In();
            one.json = Json.map(o);
            Map<String, Object> r = Json.map(evaluateTranslation(one)), e = Json.map(r.get("evaluation"));
            e.put("rating_expression", String.valueOf(RATINGS.indexOf(e.get("rating_expression")) + 1));
            return r;
        }));
    }

    static <T> List<T> first(List<T> l, int n) { return l.subList(0, Math.min(n, l.size())); }

    /** Subtitle lines of the request ({"subtitles":srt} or {"text_content":{"subtitles":srt}}) or of its file, without numbers: {text, start, end}. */
    static List<String[]> subtitles(Ai.In in) {
        Object t = in.json.containsKey("subtitles") ? in.json.get("subtitles") : Json.map(in.json.get("text_content")).get("subtitles");
        String srt = t != null ? String.valueOf(t) : src(in);
        List<String[]> l = new ArrayList<>();
        String[] time = {"", ""};
        for (String line : srt.split("\\n")) {
            String x = line.trim();
            if (x.contains("-->")) time = new String[]{x.substring(0, x.indexOf("-->")).trim(), x.substring(x.indexOf("-->") + 3).trim()};
            else if (!x.isEmpty() && !x.matches("\\d+")) l.add(new String[]{x, time[0], time[1]});
        }
        return l;
    }

    /** PreBySrtResponseVO: words, structures and questions from the subtitles. */
    static Object preVideo(Ai.In in) {
        List<String[]> subs = subtitles(in);
        StringBuilder all = new StringBuilder();
        for (String[] s : subs) all.append(s[0]).append(' ');
        List<Object> vocab = new ArrayList<>();
        for (Map<String, Object> e : English.hardWords(all.toString(), 2, 8)) {
            String w = String.valueOf(e.get("word"));
            String[] line = subs.stream().filter(s -> s[0].toLowerCase().contains(w)).findFirst().orElse(new String[]{English.example(w), ""});
            vocab.add(Json.obj("vocabulary", w, "base_form", w, "part_of_speech", English.posName(e), "chinese_translation", e.get("zh"), "precise_definition", English.definition(e),
                    "example_sentence", line[0], "chinese_explanation_of_example_sentence", English.toChinese(line[0]), "timestamp_of_example_sentence", Arrays.asList(line).subList(1, line.length)));
        }
        // Each structure is only the line's first three words plus "...", and its explanation is
        // the same fixed Chinese pattern for every line.
        return Json.obj("user_grade_level", "", "vocabulary_list", vocab,
                "structure_list", each(first(subs, 3), (s, i) -> Json.obj("sentence_structure", structure(s[0]), "example_sentence", s[0],
                        "chinese_translation", English.toChinese(s[0]), "explanation", "主语 + 谓语 + 其他成分", "chinese_explanation_of_example_sentence", English.toChinese(s[0]))),
                "short_answer", Json.obj("questions", each(first(English.keywords(all.toString(), 2), 2), (w, i) -> Json.obj("seq", i,
                        "question", "What does the video say about \"" + w + "\"?", "chinese_translation", "视频中关于“" + w + "”说了什么？"))));
    }

    /** An SRT time as the player shows it (CommonUtil.stringForTime): "00:00:04,959" is 00:04, from an hour on 1:02:03. */
    static String clock(String t) { return t.replaceFirst("^(00:|0?)(\\d+:\\d\\d:?\\d*)[,.]\\d+$", "$2"); }

    /** VideoChoiceQuestionVO: which line was said, the others as distractors. */
    static Object multipleChoice(Ai.In in) {
        List<String[]> subs = subtitles(in);
        List<Object> qs = new ArrayList<>();
        for (int i = 0; i < Math.min(3, subs.size()); i++) {
            String right = subs.get(i)[0];
            List<String> opts = new ArrayList<>(List.of(right));
            for (int k = 1; opts.size() < 4 && k < subs.size(); k++) opts.add(English.casual(subs.get((i + k) % subs.size())[0]).replaceAll("\\b(\\w+)\\.$", "$1 today."));
            Collections.rotate(opts, i);
            String letter = String.valueOf((char) ('A' + opts.indexOf(right)));
            qs.add(Json.obj("number", i + 1, "question", "Which sentence is said in the video at " + clock(subs.get(i)[1]) + "?", "correct_answer", letter,
                    "explanation", "The video says: \"" + right + "\"", "submitAnswer", false,
                    "options", each(opts, (o, k) -> Json.obj("seq", String.valueOf((char) ('A' + k - 1)), "option", o))));
        }
        // The title, section and instructions strings are fixed, and user_grade_level is always
        // empty.
        return Json.obj("quiz_title", "Video Quiz", "quiz_section_title", "Multiple Choice", "quiz_section_type", "multiple_choice", "instructions", "Choose the sentence you heard.",
                "user_grade_level", "", "questions", qs);
    }

    /** VideoFillBankOrSentenceCompletionVO: the selected words blanked out of the lines they occur in. */
    static Object fillBlank(Ai.In in) {
        List<String[]> subs = subtitles(in);
        List<Object> sel = Json.list(in.json.get("vocabularies_selected"));
        if (sel.isEmpty()) for (Map<String, Object> e : English.hardWords(src(in), 1, 5)) sel.add(e.get("word"));
        List<Object> qs = new ArrayList<>();
        for (Object o : sel) {
            String w = String.valueOf(o);
            for (String[] s : subs)
                if (s[0].toLowerCase().contains(w.toLowerCase()) && qs.size() < 5) {
                    qs.add(blank(s[0], w));
                    break;
                }
        }
        // The section type echoes the action name, while user_grade_level and analysis_process are
        // always empty here.
        return Json.obj("quiz_title", "Video Quiz", "quiz_section_title", "Fill in the Blanks", "quiz_section_type", in.action, "instructions", "Fill in the missing words.",
                "quiz_difficulty", in.s("prefer_quiz_difficulty"), "user_grade_level", "", "analysis_process", "", "questions", qs);
    }

    /** The sentence structure of a line: its first words. */
    static String structure(String line) { return String.join(" ", first(English.words(line), 3)) + " ..."; }

    /** The sentence-completion quiz: the words' blanks, and the first line of a sentence structure selected that no blank shows, to translate in full ("Type 4"). */
    static Object sentenceCompletion(Ai.In in) {
        Map<String, Object> quiz = Json.map(fillBlank(in));
        List<Object> qs = new ArrayList<>(Json.list(quiz.get("questions")));
        for (String[] s : subtitles(in))
            if (Json.list(in.json.get("vocabularies_selected")).contains(structure(s[0])) && qs.stream().noneMatch(q -> s[0].equals(Json.map(q).get("completed_sentence")))) {
                qs.add(Json.obj("type", "Type 4", "completed_sentence", s[0], "sentence_translation", English.toChinese(s[0])));
                break;
            }
        quiz.put("questions", qs);
        quiz.put("quiz_section_title", "Sentence Completion");
        return quiz;
    }

    /** A question of the sentence with the word blanked as the app marks blanks ("[BLANK]"). */
    static Object blank(String sentence, String w) {
        return Json.obj("type", "fill_blank", "completed_sentence", sentence, "sentence_translation", English.toChinese(sentence),
                "sentence_with_blank", sentence.replaceAll("(?i)\\b" + java.util.regex.Pattern.quote(w) + "\\b", "[BLANK]"),
                "correct_answer", List.of(w), "word_to_transform", List.of(w), "inputContents", List.of());
    }

    /** The dictation quiz: a sentence for each word of {"vocabulary_words":[...]}, the word blanked. */
    static Object dictationFillBlank(Ai.In in) {
        List<Object> qs = new ArrayList<>();
        for (Object o : Json.list(in.json.get("vocabulary_words"))) qs.add(blank(English.example(String.valueOf(o).trim()), String.valueOf(o).trim()));
        return Json.obj("quiz_title", "Dictation Quiz", "quiz_section_title", "Fill in the Blanks", "quiz_section_type", in.action, "instructions", "Fill in the missing words.",
                "quiz_difficulty", "", "user_grade_level", "", "analysis_process", "", "questions", qs);
    }

    /** VideoShortAnswerResponseVO: each answer scored by the words it shares with the subtitles. */
    static Object shortAnswer(Ai.In in) {
        Set<String> known = new HashSet<>(English.keywords(src(in), 500));
        List<Object> ev = new ArrayList<>();
        List<Object> answers = Json.list(in.json.get("answers"));
        if (answers.isEmpty()) answers = List.of((Object) in.main());
        int i = 0;
        for (Object a : answers) {
            String t = a instanceof Map ? String.valueOf(Json.map(a).getOrDefault("answer", Json.map(a).get("your_answer"))) : String.valueOf(a);
            List<String> kw = English.keywords(t, 50);
            long hit = kw.stream().filter(known::contains).count();
            int score = kw.isEmpty() ? 0 : (int) Math.round(10.0 * hit / kw.size());
            ev.add(Json.obj("question_seq", ++i, "score", String.valueOf(score), "explanation_and_summary", hit + " of your " + kw.size() + " key words match the video." + (English.fixList(English.checkAll(t)).isEmpty() ? "" : "\n" + English.fixList(English.checkAll(t)))));
        }
        // prefer_conventions and user_grade_level are always empty here.
        return Json.obj("evaluation", ev, "prefer_conventions", "", "user_grade_level", "");
    }

    /** ExerciseTutorExtractAnswerResponseVO: for choice questions, the option that reads correctly in the sentence. */
    static Object exerciseAnswer(Ai.In in) {
        List<Object> out = new ArrayList<>();
        Object asked = in.json.get("questions"); // {"questions":{..., "questions":[{"question_text", "options"}]}}
        List<Object> qs = asked instanceof Map ? Json.list(Json.map(asked).get("questions")) : Json.list(asked);
        if (qs.isEmpty()) qs = List.of((Object) Json.obj("question_text", in.main(), "options", List.of()));
        int n = 0;
        for (Object q : qs) {
            Map<String, Object> m = Json.map(q);
            String text = String.valueOf(m.getOrDefault("question_text", ""));
            List<Object> opts = Json.list(m.get("options"));
            String best = "";
            for (Object o : opts) {
                String opt = String.valueOf(o).replaceAll("^[A-Da-d][.、)]\\s*", "");
                String filled = text.contains("_") ? text.replaceAll("_+", opt) : text + " " + opt;
                if (English.checkAll(filled).stream().allMatch(c -> c.fixes.stream().allMatch(f -> f.from.isEmpty() || f.reason.startsWith("句")))) { best = String.valueOf(o); break; }
            }
            // Both IPA lists, the instruction and the notes are always empty here. When no option
            // passes the check, the explanation falls back to the corrected question text.
            out.add(Json.obj("question_seq", ++n, "question_text", text, "options", opts, "correct_answer", best, "ipa_for_options", List.of(), "ipa_for_word_in_question_text", List.of(),
                    "instruction_of_the_question", "", "additional_notes", "", "detailed_explanation", best.isEmpty() ? English.corrected(text) : "\"" + best + "\" fits the sentence grammatically."));
        }
        return Json.obj("analyze_and_answers", out);
    }

    /** The picture's words that OCR found, each with its box as box_2d [y1, x1, y2, x2] and its centre as point [y, x], per 1000
     *  of the picture's height and width ("key" is the word in lower case, letters and digits only). */
    static List<Map<String, Object>> wordBoxes(Ai.In in) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            for (String o : in.objects) {
                byte[] b = Media.object(o);
                if (b == null) continue;
                Map<String, Object> page = Json.map(Json.list(Media.ocr(b).get("pages")).get(0));
                int w = Math.max(1, ((Number) page.get("width")).intValue()), h = Math.max(1, ((Number) page.get("height")).intValue());
                for (Object x : Json.list(page.get("words"))) {
                    Map<String, Object> word = Json.map(x);
                    List<Object> p = Json.list(word.get("polygon"));
                    int y1 = Math.round(((Number) p.get(1)).floatValue() * 1000 / h), x1 = Math.round(((Number) p.get(0)).floatValue() * 1000 / w),
                            y2 = Math.round(((Number) p.get(5)).floatValue() * 1000 / h), x2 = Math.round(((Number) p.get(4)).floatValue() * 1000 / w);
                    out.add(Json.obj("content", word.get("content"), "key", String.valueOf(word.get("content")).toLowerCase().replaceAll("[^\\p{L}\\p{N}]", ""),
                            "box_2d", List.of(y1, x1, y2, x2), "point", List.of((y1 + y2) / 2, (x1 + x2) / 2)));
                }
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
        return out;
    }

    /** ImageToSeekResponseVO: the picture's words that the question ("request") names, else its keywords, each with its box. */
    static Object seek(Ai.In in) {
        String q = in.s("request").isBlank() ? in.main() : in.s("request");
        List<String> asked = English.keywords(q, 20), kw = English.keywords(in.fileText, 5);
        List<Object> found = new ArrayList<>(), items = new ArrayList<>();
        for (Map<String, Object> b : wordBoxes(in)) {
            Map<String, Object> item = Json.obj("item_name", b.get("content"), "how_to_point", "look for \"" + b.get("content") + "\"", "box_2d", b.get("box_2d"), "point", b.get("point"));
            if (asked.contains(b.get("key"))) found.add(item);
            else if (kw.contains(b.get("key"))) items.add(item);
        }
        if (!found.isEmpty()) items = found;
        // request_type is fixed to "find" whatever the question asks.
        return Json.obj("request_type", "find", "message_to_user", in.fileText.isBlank() ? "图片中没有找到文字。" : "图片中的文字：" + in.fileText.trim(), "items", items);
    }

    /** GeminiImageResponseVO: the things the picture names (its key words, as OCR placed them), each labelled once with its box. */
    static Object imageRange(Ai.In in) {
        List<String> kw = English.keywords(in.fileText, 10), seen = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> b : wordBoxes(in)) {
            String k = String.valueOf(b.get("key"));
            if (!kw.contains(k) || seen.contains(k)) continue;
            seen.add(k);
            items.add(Json.obj("id", String.valueOf(items.size() + 1), "item_name", k, "detailed_object_name", k, "item_type", "object",
                    "box_2d", b.get("box_2d"), "point", b.get("point")));
        }
        // Every item's item_type is fixed to "object"; the items are OCR words, not things
        // detected in the picture.
        return Json.obj("brief_image_description", items.isEmpty() ? "" : "In the picture: " + String.join(", ", seen) + ".", "image_description", in.fileText.trim(), "items", items);
    }

    /** The spoken answer (the recording, heard among the dictionary's words and the one intended) checked against
     *  "intended_answer": "correct", else a hint. */
    static Object intendedAnswer(Ai.In in) {
        String want = in.s("intended_answer").trim(), said = in.fileText.trim();
        Set<String> words = new HashSet<>(English.DICT.keySet());
        words.add(want.toLowerCase());
        try {
            for (String o : in.objects) said = String.valueOf(Media.recognize(Media.object(o), words).get("text")).trim();
        } catch (Exception e) { throw new IllegalStateException(e); }
        if (!want.isEmpty() && (" " + String.join(" ", English.words(said)).toLowerCase() + " ").contains(" " + want.toLowerCase() + " ")) return "correct";
        return (said.isEmpty() ? "No word was heard." : "You said \"" + said + "\".") + (want.isEmpty() ? "" : " Hint: the word starts with \""
                + want.charAt(0) + "\" and has " + want.length() + " letters.");
    }

    /** ImageClickReadResponseVO: the page's text lines, with the polygons OCR found. */
    static Object clickRead(Ai.In in) {
        List<Object> blocks = new ArrayList<>();
        try {
            for (String o : in.objects) {
                byte[] b = Media.object(o);
                if (b == null) continue;
                Map<String, Object> page = Json.map(Json.list(Media.ocr(b).get("pages")).get(0));
                int w = Math.max(1, ((Number) page.get("width")).intValue()), h = Math.max(1, ((Number) page.get("height")).intValue()), id = 0;
                for (Object l : Json.list(page.get("lines"))) {
                    Map<String, Object> line = Json.map(l);
                    List<Object> p = Json.list(line.get("polygon"));
                    List<Object> box = List.of(Math.round(((Number) p.get(1)).floatValue() * 1000 / h), Math.round(((Number) p.get(0)).floatValue() * 1000 / w),
                            Math.round(((Number) p.get(5)).floatValue() * 1000 / h), Math.round(((Number) p.get(4)).floatValue() * 1000 / w));
                    blocks.add(Json.obj("id", ++id, "block_type", "text", "language", English.lang(String.valueOf(line.get("content"))), "original_text", line.get("content"),
                            "box_2d", box, "polygon", p, "audio", ""));
                }
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
        return Json.obj("dominant_language", English.lang(src(in)), "image_description", English.markdown(src(in)), "is_suitable", !blocks.isEmpty(),
                "reason", blocks.isEmpty() ? "图片中没有可点读的文字。" : "", "text_blocks", blocks);
    }

    static String src(Ai.In in) { return (in.main() + (in.fileText.isBlank() ? "" : "\n" + in.fileText)).trim(); }

    static String orOk(String s) { return s == null || s.isBlank() ? "" : s; }

    static boolean hasErrors(String text) { return English.checkAll(text).stream().anyMatch(c -> !c.fixes.isEmpty()); }

    interface Item<T> { Object make(T t, int i); }

    static <T> List<Object> each(List<T> l, Item<T> f) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) out.add(f.make(l.get(i), i + 1));
        return out;
    }

    static List<String> paragraphs(String t) {
        List<String> l = new ArrayList<>();
        for (String p : t.split("\\n\\s*\\n|\\n")) if (!p.isBlank()) l.add(p.trim());
        return l;
    }

    static int amount(String t, int dflt) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(t);
        return m.find() ? Math.min(50, Integer.parseInt(m.group(1))) : dflt;
    }

    /** Grammar check (MoreAuthenticExpressionResponseVO). */
    static Object grammar(Ai.In in) {
        String text = in.main();
        return Json.obj("summary_of_proofreading", English.fixList(English.checkAll(text)),
                "improved_version", List.of(Json.obj("seq_1", English.corrected(text), "seq_2", English.formal(text))));
    }

    /** ExplanationTrendyWordsResponseVO for the word(s) asked. */
    static Object trendy(Ai.In in) {
        String w = in.main().trim(); // {"ling": word}
        return Json.obj("results", Json.obj("explanation_of_ling", "\"" + w + "\": " + English.slangMeaning(w),
                "interpretation_in_simplified_chinese", English.toChinese(English.slangMeaning(w)),
                "example_sentences", List.of(Json.obj("sentence", "People often say \"" + w + "\" online.", "simplified_chinese_translation", "人们在网上常说“" + w + "”。"))));
    }

    /** EnEnDictionaryResponseVO: one definition per content word asked. */
    static Object enEn(Ai.In in) {
        List<String> ws = English.keywords(in.main(), 3);
        if (ws.isEmpty()) ws = English.words(in.main());
        return Json.obj("english_definitions", each(ws, (w, i) -> {
            Map<String, Object> e = English.entry(w);
            return Json.obj("vocabulary", w, "part_of_speech", English.posName(e), "definition", English.definition(e),
                    "collocations_definition", "", "synonyms", English.related(w), "antonyms", List.of(),
                    "example_sentence", Json.obj("sentence", English.example(w), "chinese_translation", English.toChinese(English.example(w))));
        }));
    }

    /** VocabularyExplanationResponseVO: the word of the request ({"target_vocabulary":{"context","vocabulary"}}) as its sentence uses it. */
    static Object vocabularyExplanation(Ai.In in) {
        Map<String, Object> t = Json.map(in.json.get("target_vocabulary"));
        String w = t.get("vocabulary") == null ? in.main() : String.valueOf(t.get("vocabulary")).trim();
        Map<String, Object> e = English.entry(w);
        // noun_attribute, verb_attribute and the alternatives field are always empty here, and the
        // American and British IPA both take the one "ph" value of the entry.
        return Json.obj("result", Json.obj("target_vocabulary", w, "part_of_speech", English.posName(e), "base_form", w, "singular_form", w,
                "chinese_translation", e.get("zh"), "english_definition", English.definition(e), "ipa_symbols", Json.obj("ame", e.get("ph"), "bre", e.get("ph")),
                "example_sentence", t.get("context") == null ? English.example(w) : String.valueOf(t.get("context")), "noun_attribute", "", "verb_attribute", "",
                "alternative_suggestions_and_why_this_vocabulary_here", ""));
    }

    static Object translateProofread(Ai.In in) {
        String t = in.main(), zh = English.toChinese(t);
        // target_lan is fixed to "zh" here, and the request's target is not read. The tone is
        // always "neutral", "checking" is always empty, and the first, revised and final
        // translations are the same string.
        return Json.obj("original_text", t, "original_lan", English.lang(t), "target_lan", "zh", "thinking", "逐词对照翻译",
                "understand_original_text_process", Json.obj("comprehension", English.corrected(t), "content_analysis", String.join(", ", English.keywords(t, 5))),
                "act_as_translator", Json.obj("first_translation", zh, "translation", zh, "expression_of_translation", "", "tone_of_translation", "neutral", "analysis_for_improve", ""),
                "act_as_proofreader", Json.obj("revised_version", zh, "final_version", zh, "checking", List.of(), "analysis_for_improve", "",
                        "suggestions_for_improvements", orOk(English.fixList(English.checkAll(t))), "expression_of_improvements", "", "tone_of_improvements", "neutral"),
                "act_as", "translator");
    }

    /** ParseToSentenceResponseVO: the sentences of [{"text_content"}, {"options": the voice's speaking styles}], each read in one of the styles. */
    static Object parseToSentence(Ai.In in) {
        List<Object> styles = Json.list(in.json.get("options"));
        // Every sentence gets the first style sent, or "" when none is sent; the other styles are
        // never used.
        return Json.obj("sentences", each(English.sentences(in.main()), (x, i) -> Json.obj("seq_number", i, "sentence", x, "chinese_translation", English.toChinese(x),
                "reading_style", styles.isEmpty() ? "" : styles.get(0))));
    }

    static Object extractPhrase(Ai.In in) {
        List<String> ph = English.phrases(src(in));
        return Json.obj("text_extract_result", Json.obj("word", English.keywords(src(in), 20),
                "phrase", each(ph, (p, i) -> Json.obj("seq_number", i, "result", p, "if_the_result_make_sence", true))));
    }

    /** CheckTranscriptionVO: the fixes with their places in the text. */
    static Object checkTranscription(Ai.In in) {
        List<Object> ms = new ArrayList<>();
        int offset = 0;
        String text = in.main();
        for (English.Checked c : English.checkAll(text)) {
            int base = Math.max(0, text.indexOf(c.raw, offset));
            for (English.Fix f : c.fixes)
                ms.add(Json.obj("mistake", f.from, "correction", f.to, "sentence_including_mistake", c.raw, "startIndex", base + f.start,
                        "endIndex", base + f.start + f.from.length(), "type_of_mistake", f.reason));
            offset = base + c.raw.length();
        }
        return Json.obj("result", Json.obj("correct_version", English.corrected(text), "mistakes", ms));
    }

    /** Words to learn from a text (PickUpSpellingWordsResponseVO). */
    static Object pickUpWords(Ai.In in) {
        String text = src(in);
        List<String> kw = English.keywords(text, 40), advanced = new ArrayList<>();
        for (String k : kw) if ((int) English.entry(k).get("level") >= 3) advanced.add(k);
        return Json.obj("dest_grade", in.s("dest_grade").isEmpty() ? "grade " + Math.max(1, kw.size() / 5) : in.s("dest_grade"),
                "words_to_spell", kw.subList(0, Math.min(20, kw.size())), "phrases_to_master", English.phrases(text), "advanced_words_for_dest_grade", advanced);
    }

    /** AiDictationResponseVO: the spelling sent ({"vocabulary_challenge":{"current_vocabulary":{"vocabulary"},"user_answer",
     *  "next_vocabulary":{...}}}) checked against the word in play; the next word is the request's. */
    static Object aiDictation(Ai.In in) {
        Map<String, Object> ch = Json.map(in.json.get("vocabulary_challenge")), next = Json.map(ch.get("next_vocabulary"));
        String expected = String.valueOf(Json.map(ch.get("current_vocabulary")).getOrDefault("vocabulary", "")).trim(), answer = String.valueOf(ch.getOrDefault("user_answer", "")).trim();
        boolean ok = !expected.isEmpty() && (" " + String.join(" ", English.words(answer)).toLowerCase() + " ").contains(" " + expected.toLowerCase() + " ");
        String w = String.valueOf(next.getOrDefault("vocabulary", ""));
        return Json.obj("type", "dictation", "current_vocabulary", expected, "correct_answer", expected,
                "user_behaviour", ok ? "correct" : "wrong", "evaluation", ok ? "correct" : "incorrect",
                "feedback", (ok ? "Great! \"" + expected + "\" is spelled right." : "You wrote \"" + answer + "\"; the word is \"" + expected + "\".")
                        + " (" + English.entry(expected).get("zh") + ")" + (w.isEmpty() ? "" : "\nNext word: listen and spell it."),
                "next_vocabulary", Json.obj("vocabulary", w, "example_sentence", next.getOrDefault("example_sentence", w.isEmpty() ? "" : English.example(w))));
    }

    /** AiDictationResponseVO for the vocabulary-size check: the answer judged against the word's meaning in the dictionary. */
    static Object wordCheck(Ai.In in) {
        Map<String, Object> ch = Json.map(in.json.get("vocabulary_challenge"));
        String w = String.valueOf(Json.map(ch.get("current_vocabulary")).getOrDefault("vocabulary", "")).trim(), answer = String.valueOf(ch.getOrDefault("user_answer", "")).trim();
        Map<String, Object> e = English.entry(w);
        boolean ok = English.means(answer, e);
        return Json.obj("type", "word_check", "current_vocabulary", w, "correct_answer", e.get("zh"), "user_behaviour", "answer",
                "evaluation", ok ? "correct" : "incorrect", "feedback", (ok ? "Right: \"" : "Not quite: \"") + w + "\" means " + e.get("zh") + ".");
    }

    static Object wordToIdiom(Ai.In in) {
        List<Object> words = Json.list(in.json.get("words"));
        if (words.isEmpty()) words = new ArrayList<>(English.keywords(in.main(), 3));
        // Each word gets one idiom built from the fixed frame "a <word> day", with prevalence
        // always "medium".
        return Json.obj("analysis_process", "common expressions built on each word", "results", each(words, (w, i) -> Json.obj("word", w,
                "idioms", List.of(Json.obj("idiom", "a " + w + " day", "definition", "a day full of " + w, "example_sentence", example(String.valueOf(w)), "prevalence", "medium")))));
    }

    /** An example sentence that fits the word's part of speech in the dictionary (a plain one for a word it lacks). */
    static String example(String w) {
        Map<String, Object> e = English.entry(w);
        String pos = Boolean.TRUE.equals(e.get("known")) ? String.valueOf(e.get("pos")) : "";
        switch (pos) {
            case "n": return "This is " + English.article(w) + w + ".";
            case "v": return "I " + w + " every day.";
            case "adj": return "It is very " + w + ".";
            case "adv": return "She speaks " + w + ".";
            default: return "Let's learn the word " + w + " together."; // no quotation marks: the app puts the sentence into its next request's JSON as it is
        }
    }

    /** WordCheckAiResponseVO: comments from the estimated vocabulary. */
    static Object lexiconComments(Ai.In in) {
        Object est = in.json.get("estimated_vocabulary");
        int n = est instanceof Number ? ((Number) est).intValue() : 0;
        // The level is chosen from fixed bands of the estimated vocabulary: 3000 words falls below
        // 3500 and reads as 初中, and a missing or non-numeric estimate counts as 0, giving 小学.
        String level = n < 1500 ? "小学" : n < 3500 ? "初中" : n < 5500 ? "高中" : n < 8000 ? "大学四六级" : "高级";
        return Json.obj("comments_in_chinese", "你的词汇量约为 " + n + " 词，相当于" + level + "水平。" + (n < 8000 ? "建议继续积累更高阶的词汇。" : "请保持阅读习惯。"));
    }

    /** GetCollocationsByDefinitionResponseVO for the word asked ({"target_word":{"word","part_of_speech","definition"}}). */
    static Object collocations(Ai.In in) {
        Object t = Json.map(in.json.get("target_word")).get("word");
        String w = t != null ? String.valueOf(t).trim() : English.keywords(in.main(), 1).isEmpty() ? in.main().trim() : English.keywords(in.main(), 1).get(0);
        Map<String, Object> e = English.entry(w);
        String pos = String.valueOf(e.get("pos")); // the pattern and the collocation by the word's part of speech
        return Json.obj("results", Json.obj("word", w, "patterns", List.of(pos.equals("v") ? w + " + sth" : pos.equals("adj") ? "be " + w : pos.equals("adv") ? "do sth " + w : "a/the " + w),
                "collocations", List.of(Json.obj("collocation", pos.equals("v") ? "often " + w : pos.equals("adj") || pos.equals("adv") ? "very " + w : "the " + w, "chinese_translation_for_collocation", e.get("zh"),
                        "example_sentence", English.example(w), "chinese_translation_for_example_sentence", English.toChinese(English.example(w))))));
    }

    static final Map<String, Integer> TURNS = new java.util.concurrent.ConcurrentHashMap<>(); // each word's requests so far: each new one takes the next frame

    static Object wordSentence(Ai.In in) {
        Map<String, Object> m = Json.map(in.json.get("vocabulary")); // {"vocabulary":{"target_vocabulary":..,"part_of_speech":"n."}}
        String v = String.valueOf(m.getOrDefault("target_vocabulary", in.s("vocabulary")));
        String w = v.isEmpty() ? (English.words(in.main()).isEmpty() ? in.main() : English.words(in.main()).get(0)) : v;
        String[] s = sentence(w, String.valueOf(m.getOrDefault("part_of_speech", "")).replaceAll("\\.$", ""), TURNS.merge(w.toLowerCase(), 1, Integer::sum));
        return Json.obj("example_sentence", s[0], "translation", s[1]);   // GetWordSentenceResponseVO
    }

    /** The i-th sentence (of three, in turn) that uses the word and its Chinese, by the part of speech asked, else the word's own; a word the dictionary lacks is learnt by name. */
    static String[] sentence(String w, String pos, int i) {
        Map<String, Object> e = English.entry(w);
        String zh = String.valueOf(e.get("zh")).split("[；;，,、/]")[0], a = zh.replaceAll("的$", "");
        switch (!pos.isEmpty() ? pos : Boolean.TRUE.equals(e.get("known")) ? String.valueOf(e.get("pos")) : "") {
            case "n": return new String[][]{{"I like the " + w + ".", "我喜欢这个" + zh + "。"}, {"Where is the " + w + "?", "这个" + zh + "在哪里？"}, {"We often talk about the " + w + ".", "我们经常谈论这个" + zh + "。"}}[i % 3];
            case "v": return new String[][]{{"I " + w + " every day.", "我每天都" + zh + "。"}, {"We can " + w + " together.", "我们可以一起" + zh + "。"}, {"Do you like to " + w + "?", "你喜欢" + zh + "吗？"}}[i % 3];
            case "adj": return new String[][]{{"It is very " + w + ".", "它非常" + a + "。"}, {"I want " + English.article(w) + w + " one.", "我想要一个" + a + "的。"}, {"This one is " + w + " too.", "这个也很" + a + "。"}}[i % 3];
            case "adv": return new String[][]{{"She spoke " + w + ".", "她" + zh + "说话。"}, {"He did it " + w + ".", "他" + zh + "做了这件事。"}, {"You can do it " + w + ".", "你可以" + zh + "做到。"}}[i % 3];
            default: return new String[][]{{"Today we learn the word " + w + ".", "今天我们学习单词 " + w + "。"}, {"Can you spell the word " + w + "?", "你会拼写单词 " + w + " 吗？"}, {"The word " + w + " is new to me.", "单词 " + w + " 对我来说是新的。"}}[i % 3];
        }
    }

    /** The 1-5 step of a translation's rating, as the study plan and the video quiz show it. */
    static final List<String> RATINGS = List.of("Keep Trying", "Could be Better", "Well Done", "Great Job", "Perfect");

    /** WordSentenceEvaluateResponseVO: the user's English (my_translation) against the sentence given in Chinese (original_sentence). */
    static Object evaluateTranslation(Ai.In in) {
        Map<String, Object> t = Json.map(in.json.get("my_translation")); // {"my_translation":{"original_sentence","target_vocabulary","my_translation"}}
        String zh = String.valueOf(t.getOrDefault("original_sentence", "")), w = String.valueOf(t.getOrDefault("target_vocabulary", "")).trim();
        String mine = String.valueOf(t.getOrDefault("my_translation", "")).trim();
        String ref = English.toEnglish(zh);
        for (String p : List.of("n", "v", "adj", "adv", "-")) for (int i = 0; i < 3; i++) if (sentence(w, p, i)[1].equals(zh)) ref = sentence(w, p, i)[0]; // the sentence given, in any frame
        Set<String> said = new HashSet<>();
        for (String x : English.words(mine)) said.add(x.toLowerCase());
        List<String> want = English.words(ref), missing = new ArrayList<>();
        for (String x : want) if (!said.contains(x.toLowerCase()) && !missing.contains(x)) missing.add(x);
        String lw = w.toLowerCase();
        boolean usesWord = w.isEmpty() || said.stream().anyMatch(x -> x.equals(lw) || lw.length() > 2 && x.startsWith(lw) && x.length() - lw.length() <= 3); // or an inflection
        List<English.Checked> checked = English.checkAll(mine);
        StringBuilder fixes = new StringBuilder();
        for (English.Checked c : checked) for (English.Fix f : c.fixes) fixes.append(f.from.isEmpty() ? "加上 " + f.to : f.to.isEmpty() ? "删去 " + f.from : f.from + " 改为 " + f.to).append("：").append(f.reason).append("\n");
        int score = want.isEmpty() ? 0 : 10 * (want.size() - missing.size()) / want.size();
        if (fixes.length() > 0) score -= 2;
        if (!usesWord) score -= 3;
        score = Math.max(0, Math.min(10, score));
        boolean right = usesWord && score >= 7;
        String expression = RATINGS.get(Math.max(1, (score + 1) / 2) - 1);
        String reason = "译文含原句 " + (want.size() - missing.size()) + "/" + want.size() + " 个词" + (w.isEmpty() ? "" : usesWord ? "，用到了 " + w : "，没有用到 " + w)
                + (fixes.length() > 0 ? "，有语法问题" : "") + "。";
        String summary = reason + (missing.isEmpty() ? "" : "\n缺少：" + String.join(", ", missing)) + (fixes.length() > 0 ? "\n" + fixes.toString().trim() : "")
                + "\n参考译文：" + ref;
        return Json.obj("evaluation", Json.obj("correct_ornot", right ? "correct" : "incorrect",
                "example_translation", Json.obj("example", ref, "thinking", zh + " → " + ref),
                "explanation_and_summary", summary, "rating", String.valueOf(score), "rating_expression", expression, "rating_reason", reason),
                "my_grade", String.valueOf(score), "my_translation", mine, "original_sentence", zh, "target_vocabulary", w);
    }

    static Object dictionaryLite(Ai.In in) {
        String w = English.words(in.main()).isEmpty() ? in.main() : English.words(in.main()).get(0);
        Map<String, Object> e = English.entry(w);
        // There is always exactly one definition, with fitness fixed to "high".
        return Json.obj("definitions", List.of(Json.obj("english_definition", English.definition(e), "translation", e.get("zh"), "fitness", "high")),
                "example_sentence", English.example(w));                                                                      // DictionaryLiteResponseVO
    }

    /** The AI tutor (ChatResponseVO.response): answers the user's message from its own words. */
    static Object chat(Ai.In in) {
        String msg = in.main();
        Map<String, Object> second = Json.map(in.json.get("last_model_message"));
        if (!second.isEmpty()) {
            StringBuilder b = new StringBuilder(String.valueOf(second.getOrDefault("message", "")));
            for (Object f : Json.list(in.json.get("function_response"))) {
                Map<String, Object> fr = Json.map(f);
                b.append("\n\n").append(fr.get("your_question")).append(" = ").append(fr.get("result"));
            }
            // A follow-up turn only appends each function result ("question = result") to the
            // model message sent; no new answer is composed.
            return Json.obj("message", b.toString().trim(), "call_function", List.of(), "type_of_user_input", "follow_up");
        }
        String arith = msg.replaceAll("[^0-9+\\-*/(). ]", "").trim();
        if (arith.matches(".*\\d+\\s*[+\\-*/]\\s*\\d+.*"))
            return Json.obj("message", "Let me work that out: " + arith, "type_of_user_input", "math_question",
                    "call_function", List.of(Json.obj("function_name", "basicArithmeticExpression", "status", "calling", "action", "calling", "question", arith)));
        StringBuilder b = new StringBuilder();
        if (English.words(msg).isEmpty()) b.append("我们用英语聊聊吧！Try telling me about your day in English.");
        else {
            String fixes = English.fixList(English.checkAll(msg));
            b.append(fixes.isEmpty() ? "Well said! Your sentence is correct: \"" + English.corrected(msg) + "\"" : "A more correct way to say it: \"" + English.corrected(msg) + "\"\n" + fixes);
            List<Map<String, Object>> hard = English.hardWords(msg, 2, 3);
            if (!hard.isEmpty()) {
                b.append("\n\nWords you used:");
                for (Map<String, Object> e : hard) b.append("\n- ").append(e.get("word")).append(" /").append(e.get("ph")).append("/ ").append(e.get("zh"));
            }
            List<String> kw = English.keywords(English.corrected(msg), 1);
            b.append("\n\n").append(kw.isEmpty() ? "Can you tell me more?" : "Can you make another sentence with \"" + kw.get(0) + "\"?");
        }
        return Json.obj("message", b.toString(), "call_function", List.of(), "type_of_user_input",   // three sentences or more read as a piece of writing
                English.sentences(msg).size() >= 3 ? "writing" : msg.trim().endsWith("?") ? "question" : "statement");
    }

    /** ExerciseTutorExtractMathAnswerRequestVO: the arithmetic actually worked out. */
    static Object math(Ai.In in) {
        StringBuilder b = new StringBuilder();
        for (Object q : Json.list(in.json.get("questions")).isEmpty() ? List.of((Object) in.main()) : Json.list(in.json.get("questions"))) {
            String e = String.valueOf(q).replaceAll("[^0-9+\\-*/(). ]", "").trim();
            String v;
            try { v = English.number(English.eval(e)); } catch (RuntimeException x) { v = "none"; }
            b.append(b.length() > 0 ? "\n" : "").append(e).append(" = ").append(v);
        }
        // The analysis sentence is fixed, and the explanation repeats code_output word for word.
        return Json.obj("solution", Json.obj("analysis", "Evaluate the expression step by step.", "code_output", b.toString(), "explanation", b.toString()));
    }

    /** ChatTranslateVoice2TextResponseVO: what the recording says, and its gloss in the request's target language. */
    static Object voiceTranslate(Ai.In in) {
        String t = in.fileText.isBlank() ? in.main() : in.fileText.trim();
        // The tone of speech is always "neutral" here, and the target language falls back to "zh"
        // when none is sent.
        return Json.obj("detected_speech_language", English.lang(t), "first_transcription", t, "transcription", English.corrected(t),
                "translation", English.translate(t, in.s("target_lan").isEmpty() ? "zh" : in.s("target_lan")), "understand_transcription_process", Json.obj("comprehension", English.corrected(t),
                        "content_analysis", String.join(", ", English.keywords(t, 5)), "tone_of_speech", "neutral"));
    }

    /** ChatTranslateText2TextResponseVO: the text ("original_content", or a recording's "transcription") in "target_lan", both languages named. */
    static Object translated(Ai.In in) {
        Object tr = Json.map(in.json.get("transcription")).get("text");
        String t = tr != null ? String.valueOf(tr) : in.main(), to = in.s("target_lan");
        return Json.obj("original_lan", English.lang(t), "original_text", t, "target_lan", to, "translation", English.translate(t, to));
    }

    static Object phrases(Ai.In in) {
        String s = in.main();
        List<English.Checked> c = English.checkAll(s);
        return Json.obj("original_sentence", s, "student_grade", "", "sentence_analysis", Json.obj("type", s.contains(",") || s.contains(" and ") ? "compound" : "simple",
                "explanation", "Subject and verb: " + String.join(" ", English.words(s).subList(0, Math.min(2, English.words(s).size()))) + (c.stream().anyMatch(x -> !x.fixes.isEmpty()) ? "；" + English.fixList(c) : "")),
                "phrase_analysis", each(new ArrayList<>(phrasesOf(s).entrySet()), (p, i) -> Json.obj("phrase", p.getKey(), "type", English.posName(p.getValue()) + " phrase",
                        "chinese_explanation", English.toChinese(p.getKey()), "english_definition", English.definition(p.getValue()) + ", as in \"" + p.getKey() + "\"", "example_sentence", s)));
    }

    /** Phrases of the sentence, each by the entry of its content word: a verb or adjective (or a word after "and") with the words up to the next content word ("brush my teeth", "happy day"), another word with the word before it ("for breakfast"), none for a first word. */
    static Map<String, Map<String, Object>> phrasesOf(String s) {
        List<String> w = English.words(s), low = new ArrayList<>();
        for (String x : w) low.add(x.toLowerCase());
        Map<String, Map<String, Object>> l = new LinkedHashMap<>();
        for (String k0 : English.keywords(s, 6)) {
            Map<String, Object> e = English.entry(k0);
            int k = low.indexOf(k0), a = k, b = k;
            if (k + 1 < w.size() && !low.get(k + 1).matches("and|or|but") && (String.valueOf(e.get("pos")).matches("v|adj") || k > 0 && low.get(k - 1).matches("and|or|but"))) do b++; while (b + 1 < w.size() && b - k < 3 && English.STOP.contains(low.get(b)));
            else if (k > 0) a--;
            else continue;
            l.putIfAbsent(String.join(" ", w.subList(a, b + 1)), e);
        }
        return l;
    }

    /** ExerciseTutorExtractExerciseImageResponseVO from the question text (numbered lines, A./B./C. options). */
    static Object exercise(Ai.In in) {
        List<Object> qs = new ArrayList<>();
        Map<String, Object> cur = null;
        for (String line : src(in).split("\\n")) {
            String l = line.trim();
            if (l.isEmpty()) continue;
            if (l.matches("^[A-Da-d][.、)].*") && cur != null) { Json.list(cur.get("options")).addAll(Arrays.asList(l.split("\\s+(?=[A-D][.、)])"))); continue; } // a line of options, split as on the question's line
            String[] inline = l.split("\\s+(?=[A-D][.、)])"); // options on the question's own line: "... A. go B. goes C. went"
            if (inline.length > 2 && inline[1].startsWith("A")) l = inline[0];
            cur = Json.obj("question_text", l, "full_question_text", l, "options", new ArrayList<>(), "answer", "", "correct_answer", "", "judgement", List.of(),
                    "underlined_content", List.of(), "review_question_text", "", "review_question_text_state", 0);
            if (!l.equals(line.trim())) Json.list(cur.get("options")).addAll(Arrays.asList(inline).subList(1, inline.length));
            qs.add(cur);
        }
        boolean choice = qs.stream().anyMatch(q -> !Json.list(Json.map(q).get("options")).isEmpty());
        // question_field is fixed to "english", and every context, example, option and image list
        // at the top level is empty here.
        return Json.obj("results", List.of(Json.obj("main_type", choice ? "choice" : "question",                                // sub_type as the app tells the kinds apart
                "sub_type", choice ? "multiple-choice" : src(in).contains("__") ? "fill-in-the-blank" : "short-answer", "question_context", "", "public_question_context", "", "reading_comprehension_context", "", "full_question_title", src(in).split("\\n")[0],
                "question_field", "english", "public_examples", List.of(), "public_options", List.of(), "public_selections", List.of(), "public_images", List.of(), "questions", qs)));
    }

    /** ImageCalledResponseVO for the thing in the picture (named by its text, or the word asked). */
    static Object imageCalled(Ai.In in) {
        List<String> kw = English.keywords(src(in), 1);
        String w = kw.isEmpty() ? "" : kw.get(0);
        Map<String, Object> e = English.entry(w);
        // each language's name in its own field, only those it can name: no Spanish or Russian, and no English without a word
        Map<String, Object> r = Json.obj("user_grade_level", "", "additional_notes", w.isEmpty() ? "图片中没有可识别的文字。" : w + "：" + e.get("zh"));
        if (!w.isEmpty()) {
            r.put("called_in_american_english", Json.obj("american_english", w, "ipa", e.get("ph")));
            r.put("called_in_british_english", Json.obj("british_english", w, "ipa", e.get("ph")));
        }
        return r;
    }

    /** MenuMasterResponseVO: the menu's lines with a price become items. */
    static Object menu(Ai.In in) {
        List<Object> items = new ArrayList<>();
        for (String line : src(in).split("\\n")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.*?)[\\s.:：¥$￥]*(\\d+(?:\\.\\d+)?)\\s*(元)?$").matcher(line.trim());
            if (!m.find() || m.group(1).isBlank()) continue;
            String name = m.group(1).trim(), zh = English.lang(name).equals("zh") ? name : English.toChinese(name);
            // Each item has category "", type 0, amount 0 and the unit fixed to "份" / "serving"
            // whatever the menu line says.
            items.add(Json.obj("original_name", name, "chinese_name", zh,
                    "translation_name", zh, "original_lan", English.lang(name), "category", "",
                    "interpretations", name, "chinese_interpretations", English.toChinese(name), "type", 0,
                    "unit_price", List.of(Json.obj("price", m.group(2), "amount", 0, "unit", "份", "chinese_unit_name", "份", "translation_unit_name", "serving"))));
        }
        return Json.obj("original_lan", English.lang(src(in)), "additional_note", items.isEmpty() ? "没有识别到带价格的菜品。" : "", "menu_items", items);
    }

    /** MeunMasterOrderResponseVO: the order sentence from the chosen items. */
    static Object order(Ai.In in) {
        List<String> names = new ArrayList<>();
        for (Object o : Json.list(in.json.containsKey("list") ? in.json.get("list") : in.json.getOrDefault("my_order", in.json.get("order")))) {
            Map<String, Object> m = Json.map(o);
            Object n = m.getOrDefault("item_name", m.getOrDefault("translation_name", m.getOrDefault("original_name", m.get("name"))));
            Object c = m.getOrDefault("amount", 1);
            if (n != null) names.add(c + " " + n);
        }
        if (names.isEmpty()) names.addAll(English.keywords(in.main(), 5));
        // target_language is fixed to "en", and each item is written as "<amount> <name>" in one
        // fixed sentence.
        return Json.obj("target_language", "en", "final_text", "Hello, I'd like to order " + String.join(", ", names) + ", please. Thank you!");
    }

    /** VideoSearchResponseVO: the videos of the list whose text shares words with the request. */
    static Object searchVideo(Ai.In in) {
        String q = in.main().toLowerCase();
        List<String> rec = new ArrayList<>();
        for (Object o : Json.list(Json.tryParse(in.fileText.trim()))) {
            Map<String, Object> v = Json.map(o);
            String all = (v.get("name") + " " + v.get("summary") + " " + v.get("categories")).toLowerCase();
            for (String k : English.keywords(q, 5)) if (all.contains(k) && !rec.contains(String.valueOf(v.get("name")))) rec.add(String.valueOf(v.get("name")));
        }
        // got_user_preferences is always "y", even when the message has no keywords.
        return Json.obj("intent", "search_video", "main_lan_in_user_message", English.lang(q), "user_preferences", String.join(", ", English.keywords(q, 5)),
                "got_user_preferences", "y", "recommend_videos", rec, "reasons_for_recommending_these_videos", rec.isEmpty() ? "" : "These videos mention: " + String.join(", ", English.keywords(q, 5)),
                "reason_of_no_recommend_videos", rec.isEmpty() ? "No video matches your words." : "", "message_to_user", rec.isEmpty() ? "没有找到相关视频，换个关键词试试。" : "为你找到 " + rec.size() + " 个视频：\n" + rec.stream().map(n -> "\n*   **" + n.replace("_", "\\_") + "**").collect(java.util.stream.Collectors.joining()));
    }

    /** Content review: "y" at once when the text passes; otherwise an IM verdict follows (InterContentReviewResponseVO). */
    static Object review(Ai.In in) {
        String t = in.main().toLowerCase();
        boolean bad = t.matches("(?s).*\\b(kill|bomb|terror|porn)\\w*.*");
        if (!bad) return "y";
        Map<String, Object> v = Json.obj("result", Json.obj("critical_statements", "yes", "negative_statements", "yes", "sensitive_statements", "yes", "target", in.main()));
        Ai.later.schedule(() -> Ai.push(String.valueOf(in.req.get("uId")), in.businessNo, Ai.wrap("openai", Json.str(v), in.text), "openai"), 200, java.util.concurrent.TimeUnit.MILLISECONDS);
        return "n";
    }

    /** Any other action: the text corrected, its key words with meanings, and its first sentence as the gist. */
    static Object general(Ai.In in) {
        String text = src(in);
        List<String> s = English.sentences(text);
        StringBuilder b = new StringBuilder();
        if (!s.isEmpty()) b.append("**").append(English.corrected(s.get(0))).append("**\n\n");
        String fixes = English.fixList(English.checkAll(text));
        if (!fixes.isEmpty()) b.append(fixes).append("\n\n");
        for (Map<String, Object> e : English.hardWords(text, 1, 8)) b.append("- ").append(e.get("word")).append("：").append(e.get("zh")).append("\n");
        return b.toString().trim();
    }
}
