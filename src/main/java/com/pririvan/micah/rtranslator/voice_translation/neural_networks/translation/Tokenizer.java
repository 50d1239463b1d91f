package com.pririvan.micah.rtranslator.voice_translation.neural_networks.translation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The module's vocabulary (translator_vocab.tsv): a first line with the language codes, then one
 * line per meaning with its word or phrase in each language. Token ids: 0 pad, 1 end, 2 unknown,
 * one per language, then one per (meaning, language).
 */
class Tokenizer {
    static final int PAD = 0, EOS = 1, UNK = 2, FIRST_LANGUAGE = 3;
    final List<String> languages;
    private final List<String[]> words = new ArrayList<>();

    Tokenizer(File vocab) throws IOException {
        List<String> lines = Files.readAllLines(vocab.toPath(), StandardCharsets.UTF_8);
        languages = Arrays.asList(lines.get(0).split("\t"));
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty()) words.add(line.split("\t"));
        }
    }

    static List<String> readLanguages(File vocab) throws IOException {
        List<String> lines = Files.readAllLines(vocab.toPath(), StandardCharsets.UTF_8);
        return lines.isEmpty() ? List.of() : Arrays.asList(lines.get(0).split("\t"));
    }

    int languageToken(int language) {
        return FIRST_LANGUAGE + language;
    }

    private int wordToken(int meaning, int language) {
        return FIRST_LANGUAGE + languages.size() + meaning * languages.size() + language;
    }

    /** Whether the language writes its words without spaces between them. */
    static boolean noSpaces(String language) {
        return language.equals("zh") || language.equals("ja");
    }

    /** A piece of the source text and its token. */
    static final class Piece {
        final String text;
        final int token;

        Piece(String text, int token) {
            this.text = text;
            this.token = token;
        }
    }

    /**
     * Splits the text into the longest phrases of the language's vocabulary, in lower case and
     * without punctuation. In a spaced language a phrase must end at a word end; what matches
     * nothing becomes an unknown piece (a word, or one character of a language without spaces).
     */
    List<Piece> tokenize(String text, int language) {
        String s = text.toLowerCase(Locale.ROOT).replaceAll("[\\p{P}\\p{S}&&[^']]", " ").trim();
        boolean spaced = !noSpaces(languages.get(language));
        List<Piece> pieces = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            if (Character.isWhitespace(s.charAt(i))) {
                i++;
                continue;
            }
            int best = -1, bestLength = 0;
            for (int m = 0; m < words.size(); m++) {
                String w = words.get(m)[language];
                int end = i + w.length();
                if (w.length() > bestLength && s.startsWith(w, i)
                        && (!spaced || end == s.length() || Character.isWhitespace(s.charAt(end)))) {
                    best = m;
                    bestLength = w.length();
                }
            }
            if (best >= 0) {
                pieces.add(new Piece(s.substring(i, i + bestLength), wordToken(best, language)));
                i += bestLength;
            } else {
                int end = i + 1;
                if (spaced) while (end < s.length() && !Character.isWhitespace(s.charAt(end))) end++;
                pieces.add(new Piece(s.substring(i, end), UNK));
                i = end;
            }
        }
        return pieces;
    }

    /**
     * The text of the output tokens in the language. The k-th output token stands for the k-th
     * source piece, so an unknown token is given back as that piece unchanged.
     */
    String detokenize(List<Integer> tokens, List<Piece> source, int language) {
        StringBuilder b = new StringBuilder();
        String separator = noSpaces(languages.get(language)) ? "" : " ";
        for (int k = 0; k < tokens.size(); k++) {
            int t = tokens.get(k), w = t - FIRST_LANGUAGE - languages.size();
            String piece = w >= 0 ? words.get(w / languages.size())[w % languages.size()]
                    : t == UNK && k < source.size() ? source.get(k).text : null;
            if (piece == null) continue;
            if (b.length() > 0) b.append(separator);
            b.append(piece);
        }
        return b.toString();
    }
}
