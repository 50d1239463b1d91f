/*
 * Gathers stateless text helpers for an app that checks, cleans and compares English answers,
 * AI-service replies and user text, mostly with regular expressions and plain string scans.
 * Several helpers build on one another: equalStr relies on getEnWordCount and
 * cleanStringAndEquals, isAnswerCorrect on normalizeAnswer and its contractions table,
 * hasForbiddenWords on removePunctuation and replaceAllSpaces, and removeSquareBrackets on
 * parseArray. parseObject and parseArray fall back to extractJsonContent and
 * extractArrayJsonContent to cut JSON out of surrounding prose before handing it to fastjson. The
 * constant strings and the private contractions map are the only state the object holds;
 * getVoiceScoreCoreType also reads a static flag of VoiceScoreControlActivity.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.pririvan.micah.ui.business.voice_score.VoiceScoreControlActivity
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.InterFileReviewResponseVO
import com.pririvan.micah.vo.VoiceScoreSpeakerWordInfo
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {
    //中英文标点
    const val punctuationStr = ",.!?，。！？:;；\"“”、："
    /**
     * Same set plus '/' and a newline; getEnWords puts it inside a regex character class, where
     * none of these characters is special, so each one is matched literally.
     */
    const val punctuationStr1 = "/,.!?，。！？:;；\"“”、：\n"
    /**
     * Same as punctuationStr1 with a plain space added.
     */
    const val punctuationStr2 = "/,.!?，。！？:;；\"“”、：\n "

    /**
     * True for null or empty text and for a reply that, once lowercased, is exactly one of the
     * listed placeholders, so "NULL" and "None" count as empty. The match is on the whole string
     * with no trimming, so " null" or "null." are not empty.
     */
    fun openAiStringIsEmpty(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) {
            return true
        }
        val lowerStr = str!!.lowercase()
        return TextUtils.equals("null", lowerStr) || TextUtils.equals("n/a", lowerStr)
                || TextUtils.equals("[]", lowerStr)
                || TextUtils.equals("no solution", lowerStr)
                || TextUtils.equals("\"null\"", lowerStr)
                || TextUtils.equals( "none",lowerStr)
    }

    /**
     * Decides whether otherStr says the same as refStr, trying looser checks in turn; either side
     * being null gives false.
     */
    fun equalStr(refStr: String?, otherStr: String?): Boolean {
        LogUtil.d("refText: ${refStr}")
        LogUtil.d("equalText: ${otherStr}")
        if (refStr != null && otherStr != null) {

            // A single-word reference only accepts a case-insensitive exact match, so "apple."
            // against "apple" is false here even though cleanStringAndEquals would accept it.
            if (getEnWordCount(refStr)==1) {
                return if (refStr.equals(otherStr, ignoreCase = true)) {
                    true
                } else{
                    false
                }
            }
            // Ignores everything except Latin letters and digits, so "Hello, world!" matches
            // "hello world".
            if (cleanStringAndEquals(refStr,otherStr)) {
               return  true
            }

            if (refStr.equals(otherStr, ignoreCase = true)) {
                return true
            } else {
                val filterText: MutableList<String> = ArrayList()
                // Splitting on whitespace yields an empty first piece when the text starts with a
                // space; the emptiness check drops it so the word lists line up.
                val infoIdx = refStr.split("\\s+".toRegex())
                for (text in infoIdx) {
                    if (!TextUtils.isEmpty(text)) {
                        filterText.add(text)
                    }
                }
                val resultString: MutableList<String> = ArrayList()
                val infoIdx1 = otherStr.split("\\s+".toRegex())
                for (text1 in infoIdx1) {
                    if (!TextUtils.isEmpty(text1)) {
                        resultString.add(text1)
                    }
                }

                // Different word counts can never be equal word by word, so this ends the check
                // before indexing both lists.
                if (filterText.size != resultString.size) {
                    return false
                }

                for (i in filterText.indices) {
                    val refWord = filterText[i]
                    val otherWord = resultString[i]
                    // A pair passes when the words are equal ignoring case, or when the reference
                    // holds the abbreviation (sb, sb., sth, sth., sb's, sth's) and the other side
                    // holds the full form. The direction is fixed: "give sb a hand" matches "give
                    // somebody a hand", but not the reverse.
                    if (!refWord.equals(otherWord, ignoreCase = true) && (!refWord.equals(
                            "sb",
                            ignoreCase = true
                        ) || !otherWord.equals("somebody", ignoreCase = true)) && (!refWord.equals(
                            "sb.",
                            ignoreCase = true
                        ) || !otherWord.equals("somebody", ignoreCase = true)) && (!refWord.equals(
                            "sth",
                            ignoreCase = true
                        ) || !otherWord.equals("something", ignoreCase = true)) && (!refWord.equals(
                            "sth.",
                            ignoreCase = true
                        ) || !otherWord.equals("something", ignoreCase = true)) && (!refWord.equals(
                            "sb's",
                            ignoreCase = true
                        ) || !otherWord.equals("somebody's", ignoreCase = true)) && (!refWord.equals(
                            "sth's",
                            ignoreCase = true
                        ) || !otherWord.equals("something's", ignoreCase = true))
                    ) {
                        return false
                    }
                }

                return true
            }
        } else {
            return false
        }
    }


    /**
     * Masks offensive English in two passes: whole phrases first, then single words, so a phrase
     * gets its own masked form before its words are starred one by one.
     */
    fun filterProfanity(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        // 敏感词列表
        val profanity = listOf(
            "fuck", "shit", "bitch", "asshole", "dick", "cunt", "bastard", "motherfucker", "cock",
            "pussy", "whore", "slut", "douchebag", "twat", "wanker", "arsehole", "bollocks", "prick",
            "fag", "nigger"
        )

        val profanityHan = listOf(
            "go fuck yourself", "piece of shit", "son of a bitch", "suck my dick", "fuck off",
            "asshole", "motherfucker", "cunt face", "dickhead", "piss off", "shithead", "fuck you",
            "bitch ass", "cock sucker", "pussy whipped", "whore monger", "slut shaming", "douchebag",
            "twat waffle", "wanker", "arsehole", "bollocks", "prick tease", "fag hag", "nigger lover"
        )

        // Index i here is the masked form of profanityHan[i]; the two lists must keep the same
        // length and order.
        val profanityHanReplace = arrayOf(
            "g* f*** y*******", "p**** o* s***", "s** o* a b****", "s*** m* d***",
            "f*** o**", "a******", "m***********", "c*** f***", "d******",
            "p*** o**", "s*******", "f*** y**", "b**** a**", "c*** s*****",
            "p**** w******", "w**** m*****", "s*** s******", "d**********",
            "tw** w*****", "w******", "a******", "b******", "p**** t****",
            "f** h**", "n***** l****"
        )

        // Entries are escaped so spaces are matched literally; the alternation tries entries in
        // list order at each position, so an earlier entry wins when two could start at the same
        // place.
        val reg1 = Regex(profanityHan.joinToString(separator = "|") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
        val reg = Regex(profanity.joinToString(separator = "|"), RegexOption.IGNORE_CASE)

        // The match is lowercased before the lookup because matching ignores case while every list
        // entry is lowercase. If the lookup finds nothing, index -1 throws, and the catch keeps
        // the matched text as it was.
        val result = reg1.replace(input!!) { match ->
            val originalWord = match.value
            try {
                val replacement = profanityHanReplace[profanityHan.indexOf(originalWord.lowercase(
                    Locale.ROOT))]

                replacement
            } catch (e:Exception){
                LogUtil.d("filterProfanity e: ${e}")
                originalWord
            }

        }

        // No word boundaries are used, so a listed word is also masked inside a longer word. The
        // first letter stays and the rest become stars of the same length, for example "shit"
        // becomes "s***".
        val second = reg.replace(result) { match ->
            val originalWord = match.value
            val replacement = originalWord[0].toString() + "*".repeat(originalWord.length - 1)
            replacement
        }
        return  second?:""
    }


    /**
     * The trimmed text must end with '.', '!' or '?', optionally followed by one closing single or
     * double quote, so `He said "Go!"` counts and "Go!)" does not.
     */
    fun  isSentenceEnd(text: String):Boolean{
        return text.trim().endsWith(".")||text.trim().endsWith("!")||text.trim().endsWith("?")
                || text.trim().endsWith("?'") ||text.trim().endsWith("!'")
                ||text.trim().endsWith(".'") ||text.trim().endsWith("?\"")
                ||text.trim().endsWith("!\"") ||text.trim().endsWith(".\"")
    }


    /**
     * Pulls sentence values out of JSON-like text by cutting strings instead of parsing, so
     * truncated or malformed replies still give results. For
     * `[{"sentence":"Hi."},{"sentence":"Bye."}]`, the first piece is `"Hi."},{`; start 1 skips the
     * quote and the last '}' is at 5, giving `Hi."`, then the trailing quote is removed to leave
     * "Hi.".
     */
    fun splitImmersiveReaderSplitSentence(jsonString: String): List<String> {
        val resultList = mutableListOf<String>()

        // The plural key is preferred whenever it appears anywhere; otherwise the singular key
        // splits the text. parts[0] is whatever came before the first key and is skipped.
        val parts = if (jsonString.contains("\"sentences\":")) {
            jsonString.split("\"sentences\":")
        } else {
            jsonString.split("\"sentence\":")
        }

        if (parts.size > 1) {
            for (i in 1 until parts.size) {
                val sentencePart = parts[i].trim()
                var sentenceStart = if (sentencePart.startsWith("\"")) 1 else 0
                var sentenceEnd = sentencePart.lastIndexOf("}") // 找到右大括号位置

                // When a piece has no '}', such as the final `"Bye."]` of a truncated array, the
                // cut goes to the end of the piece, and the last-piece branch below strips the ']'
                // and any '}'.
                if (sentenceEnd <= 0) {
                    sentenceEnd = sentencePart.length
                }

                if (sentenceEnd > sentenceStart && sentenceEnd <= sentencePart.length) {
                    var sentence = sentencePart.substring(sentenceStart, sentenceEnd).trim()

                    if (i == parts.size - 1 && sentence.endsWith("]")) {
                        sentence = sentence.substring(0, sentence.length - 1).trim()
                        if (sentence.endsWith("}")) {
                            sentence = sentence.substring(0, sentence.length - 1).trim()
                        }
                    }

                    if (sentence.endsWith("\"")) {
                        sentence = sentence.substring(0, sentence.length - 1).trim()
                    }

                    // Turns escaped quotes inside the value back into plain quotes.
                    resultList.add(sentence.replace("\\\"", "\""))
                }
            }
        }
        for (sentence in resultList) {
            LogUtil.d("splitImmersiveReaderSentence:  ${sentence}")
        }

        return resultList
    }


    /**
     * Extracts the markup part of a reply: text already wrapped in '<' and '>' is returned whole,
     * otherwise the span from the first '<' to the last '>' inclusive. For "Here: <p>Hi</p> done"
     * that gives "<p>Hi</p>". Without a '<' before a '>', end is 0 or the start comes too late,
     * and the text is returned unchanged.
     */
    fun getHtml(strText: String?): String {
        if (strText == null) {
            return ""
        }
        var text = strText
        try {
            if (text.startsWith("<") && text.endsWith(">")) {
                return text
            }
            val start = text.indexOf("<")
            var end = text.lastIndexOf(">") + 1
            if (end > text.length) {
                end = text.length
            }
            if (start >= 0 && start < end) {
                text = text.substring(start, end)
            }
            return text
        } catch (e: Exception) {
            LogUtil.d("StringUtils parseObject: $e")
            return ""
        }
    }


    /**
     * Returns the first A, B or C (uppercase only) directly followed by 1 or 2, even inside a
     * word, so "Level: B2" gives "B2" and "AB12" gives "B1". Empty input gives "" and no match
     * gives null.
     */
    fun extractSpecificStrings(input: String?): String? {
        var ret = ""
        if (TextUtils.isEmpty(input)) return ret

        try {
            val pattern = Regex("[A-C][1-2]")
            val matchResult = pattern.find(input!!)
            return matchResult?.value
        } catch (e : Exception){
            return ret
        }

    }

    /**
     * Remainders 3 and 4 round up and 0 to 2 round down: 12 becomes 10 and 13 becomes 15. Kotlin's
     * % keeps the sign of the dividend, so negatives always move toward zero: -3 gives 0 and -7
     * gives -5.
     */
    fun roundToNearestMultipleOf5(number: Long): Long {
        var mod = 5

        var remainder = number % mod
        return if (remainder >=3) {
            number + (mod - remainder)
        } else {
            number - remainder
        }
    }

    /**
     * tag is placed into the pattern unescaped, so any regex metacharacters in it act as regex; an
     * invalid resulting pattern throws and yields "". For "a1b23%" with tag "%", the run "1" fails
     * because 'b' follows it, and the result is "23". Null means no digits precede the tag.
     */
    fun extractNumberBeforePercent(input: String?,tag:String): String? {
        var ret = ""

        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(tag)) return ret

        try {
            val pattern = Regex("(\\d+)$tag")
            val matchResult = pattern.find(input!!)
            return matchResult?.groups?.get(1)?.value
        } catch (e : Exception){
            return  ret
        }
    }

    /**
     * Widens the range [startPosition, endPosition] to the whole sentence around it, using .!?;:…
     * and newline as boundaries.
     */
    fun getSentenceFromContent(content: String?, startPosition: Int, endPosition: Int): String {
        if (content.isNullOrEmpty()) return ""

        val delimiters = ".!?;:…\n".toCharArray()

        var sentenceStart = content.lastIndexOfAny(delimiters, startPosition - 1) + 1
        if (sentenceStart < 0) sentenceStart = 0

        // The closing delimiter is kept in the result; when none follows endPosition, the sentence
        // runs to the end of the content.
        val sentenceEnd = content.indexOfAny(delimiters, endPosition).takeIf { it != -1 }?.plus(1) ?: content.length

        return content.substring(sentenceStart, sentenceEnd).trim()
    }


    /**
     * Lists every case-insensitive, non-overlapping occurrence as a [start, end) pair; searching
     * resumes at the previous end, so "abab" with "AB" gives (0,2) and (2,4).
     */
    fun findCoordinates(originalText: String, mistakeSentence: String): List<Pair<Int, Int>> {
        val coordinates = mutableListOf<Pair<Int, Int>>()
        var startIndex = 0

        while (startIndex < originalText.length) {
            val index = originalText.indexOf(mistakeSentence, startIndex, ignoreCase = true )
            if (index == -1) break  // 没有找到更多的匹配项

            val endIndex = index + mistakeSentence.length
            coordinates.add(Pair(index, endIndex))

            startIndex = endIndex  // 更新搜索起始点
        }

        return coordinates
    }

    /**
     * For texts with more than three '.', '?' or '!', cuts a window from the start of the sentence
     * before the range to the end of the sentence after it; shorter texts are returned whole.
     */
    fun findSurroundingSentences(text: String, startIndex: Int, endIndex: Int): String {
        val delimiters = listOf('.', '?', '!')

        var sentenceCount = 0

        for (char in text) {
            if (char in delimiters) {
                sentenceCount++
            }
        }
        LogUtil.d("findSurroundingSentences SymbolCount: ${sentenceCount}")
        if (sentenceCount > 3) {
            var foundDelimiters = 0
            // Scanning back from just before startIndex, the first delimiter closes the sentence
            // before the range and the second closes the one before that; start lands just after
            // the second. Running off the front leaves start at -1, which is clamped to 0.
            var start = startIndex - 1

            while (start >= 0) {
                if (text[start] in delimiters) {
                    foundDelimiters++
                    if (foundDelimiters == 2) {
                        start += 1
                        break
                    }
                }
                start--
            }

            if (start < 0) start = 0

            foundDelimiters = 0
            // The forward scan starts one past endIndex. For "A. B. C. D. E." with startIndex and
            // endIndex both 6 (the "C"), start becomes 2 and end 11, giving " B. C. D." with its
            // leading space kept.
            var end = endIndex + 1

            while (end < text.length) {
                if (text[end] in delimiters) {
                    foundDelimiters++
                    if (foundDelimiters == 2) {
                        end += 1
                        break
                    }
                }
                end++
            }

            if (end >= text.length) end = text.length

            // If the indices cross, the whole text is returned instead of an invalid substring.
            if (start >= end) {
                return text
            }
            return text.substring(start, end)
        }

        return text
    }

    /**
     * Regex "\\d" matches only ASCII digits here, so full-width digits do not count.
     */
    fun containsDigits(input: String): Boolean {
        val regex = Regex(".*\\d.*")
        return regex.containsMatchIn(input)
    }

    /**
     * Looks only at the basic CJK Unified Ideographs block; Chinese punctuation alone gives false.
     */
    fun containsChinese(input: String): Boolean {
        val regex = Regex("[\\u4e00-\\u9fff]")
        return regex.find(input) != null
    }

    // Sorts by the number between the last '_' and ".txt" of the file name, 0 when there is none
    fun sortByFileName(list: List<String>?): List<String>? {
        if (list == null) return null
        // Only the part after the last '/' is examined; sortedBy returns a new list and is stable,
        // so files with equal keys keep their order. "rec_10.txt" sorts after "rec_2.txt" because
        // the keys are 10 and 2, and "note.txt" has key 0.
        return list.sortedBy { file ->
            val key = file.substringAfterLast("/").substringAfterLast("_").substringBeforeLast(".txt").toIntOrNull() ?: 0
            key
        }
    }

    /**
     * Turns a JSON string array such as `["a","b"]` into "a，b" (a full-width comma joins the
     * items), then maps ASCII ',' and ';' to full-width forms and full-width parentheses and the
     * U+3008/U+3009 angle brackets to ASCII.
     */
    fun removeSquareBrackets(content: String?): String {
        if (content == null) return ""

        return if (content.startsWith("[") && content.endsWith("]")) {
            val stringBuilder = StringBuilder()
            LogUtil.d("input:$content")

            val list = parseArray(content, String::class.java)
            if (list != null) {
                for (key in list) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("，")
                    }
                    stringBuilder.append(key)
                }
            }

            // An empty result, from a failed parse or an array with no items, falls back to
            // stripping '[', ']' and '"' from the raw text before the same punctuation mapping.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.toString()
                    .replace(",", "，")
                    .replace(";", "；")
                    .replace("（", "(")
                    .replace("）", ")")
                    .replace("\u3008", "<")
                    .replace("\u3009", ">")
            } else {
                content.replace("[", "")
                    .replace("]", "")
                    .replace("\"", "")
                    .replace(",", "，")
                    .replace(";", "；")
                    .replace("（", "(")
                    .replace("）", ")")
                    .replace("\u3008", "<")
                    .replace("\u3009", ">")
            }
        } else {
            // Text that is not bracket-wrapped gets the same treatment; brackets and quotes are
            // removed wherever they appear, not only at the ends.
            content.replace("[", "")
                .replace("]", "")
                .replace("\"", "")
                .replace(",", "，")
                .replace(";", "；")
                .replace("（", "(")
                .replace("）", ")")
                .replace("\u3008", "<")
                .replace("\u3009", ">")
        }
    }

    /**
     * Text that is not exactly brace-wrapped is cut from its first '{' to its last '}' first, so
     * "Result: {\"a\":1} ok" parses {"a":1}. Any exception from parsing is logged and turned into
     * null.
     */
    fun <T> parseObject(content: String?, clazz: Class<T>?): T? {
        if (content == null) return null

        return try {
            if (content.startsWith("{") && content.endsWith("}")) {
                JSON.parseObject(content, clazz)
            } else {
                JSON.parseObject(extractJsonContent(content), clazz)
            }
        } catch (e: Exception) {
            LogUtil.d("StringUtils parseObject: ${e.toString()}")
            null
        }
    }

    /**
     * Array counterpart of parseObject: text not wrapped in brackets is cut from its first '[' to
     * its last ']', and any parse exception gives null.
     */
    fun <T> parseArray(content: String?, clazz: Class<T>?): List<T>? {
        if (content == null) return null

        return try {
            if (content.startsWith("[") && content.endsWith("]")) {
                JSON.parseArray(content, clazz)
            } else {
                JSON.parseArray(extractArrayJsonContent(content), clazz)
            }
        } catch (e: Exception) {
            LogUtil.d("StringUtils parseObject: ${e.toString()}")
            null
        }
    }

    /**
     * Trims, then keeps the span from the first '{' to the last '}' inclusive; a missing brace or
     * a '}' before the '{' gives "".
     */
    fun extractJsonContent(input: String?): String {
        if (input == null) return ""
        var content = input.trim()
        val start = content.indexOf('{')
        val end = content.lastIndexOf('}')

        if (start != -1 && end != -1 && start < end) {
            content = content.substring(start, end + 1)
        } else {
            content = ""
        }

        return content
    }

    /**
     * Same cut for square brackets: first '[' to last ']' inclusive, or "" when there is no such
     * span.
     */
    fun extractArrayJsonContent(input: String?): String {
        if (input == null) return ""
        val content = input.trim()
        val start = content.indexOf('[')
        val end = content.lastIndexOf(']')

        return if (start != -1 && end != -1 && start < end) {
            content.substring(start, end + 1)
        } else {
            ""
        }
    }

    /**
     * Returns the first <style>…</style> block including its tags. The match is lazy, so it stops
     * at the first closing tag, and DOT_MATCHES_ALL lets it cross lines. Only the exact lowercase
     * tag without attributes matches; when nothing matches the result is "", never null.
     */
    fun extractStyleContent(input: String): String? {
        var text : String?= ""
        if (TextUtils.isEmpty(input)) return text
        val regex = Regex("<style>.*?</style>", RegexOption.DOT_MATCHES_ALL)
        val matchResult = regex.find(input)
        text =  matchResult?.value

        if (TextUtils.isEmpty(text)) {
            return ""
        }
        return text
    }

    /**
     * The ranges are the Unicode blocks for CJK ideographs, Hiragana, Katakana, Hangul syllables,
     * Thai and Myanmar; a single such character is enough.
     */
    fun containsAsianLanguages(input: String?): Boolean {
        return if (input == null) {
            false
        } else Regex("[\\u4E00-\\u9FFF\\u3040-\\u309F\\u30A0-\\u30FF\\uAC00-\\uD7AF\\u0E00-\\u0E7F\\u1000-\\u109F]").containsMatchIn(input)
    }

    /**
     * Accepts ASCII letters, digits and Latin-1 accented letters; the split ranges leave out '×'
     * and '÷'.
     */
    fun containsAlphanumeric(input: String?): Boolean {
        return if (input == null) {
            false
        } else Regex("[A-Za-zÀ-ÖØ-öø-ÿ0-9]").containsMatchIn(input)
    }

    /**
     * Only ASCII letters are counted, so "café" gives 3.
     */
    fun countEnglishCharacters(str: String?): Int {
        if (str == null) {
            return 0
        }

        var count = 0
        for (i in str.indices) {
            val char = str[i]
            // 检查每个字符是否是英文字母（大写或小写）
            if (char in 'A'..'Z' || char in 'a'..'z') {
                count++
            }
        }

        return count
    }

    /**
     * Returns the clause containing targetWord only when the word occurs exactly once as a whole,
     * case-sensitive token; zero or several occurrences give "".
     */
    fun getSentenceWithWord(targetContent: String?,targetWord:String): String {
        if (targetContent == null) {
            return ""
        }

        // Splits at every word boundary and on both sides of each ASCII punctuation mark, so
        // "tea." yields "tea" and "."; the filter then keeps word tokens only.
        val  reg = "\\b|(?=\\p{Punct})|(?<=\\p{Punct})".toRegex()

        val contentList = targetContent.split(reg)
        .filter { it.matches(Regex("\\w+")) && isEnglishWithPunctuation(it) }
        LogUtil.d( "Selected targetContentTextWords: $contentList")


        val count = contentList.count { it == targetWord }
        LogUtil.d("Selected word count: $count")

        if (count<=0){
            return ""
        }
        if (count>1){
            return ""
        }

        // 按句点, 感叹号, 问号和逗号分割内容
        val sentences = targetContent.split(Regex("(?<=[.!?,])\\s+"))
        LogUtil.d( "Selected targetContent sentences: $sentences")

        // 逐个句子检查是否包含目标词
        sentences.forEach { sentence ->
            val sentenceContentList = sentence.split(reg)
                .filter { it.matches(Regex("\\w+")) && isEnglishWithPunctuation(it) }

            if (sentenceContentList.contains(targetWord))  {
                // Strips runs of .!?, from both ends of the clause only; inner punctuation stays.
                val cleanedSentence = sentence.replace(Regex("^([.!?,])+|([.!?,])+$"), "")
                return cleanedSentence
            }
        }
        return ""
    }

    /**
     * Splits on runs of whitespace and hyphens and counts pieces made only of letters of any
     * script plus the listed symbols. "well-known idea, 2 cats" gives 3: "well", "known" and
     * "cats" count, while "idea," (comma) and "2" (digit) do not. A run of Chinese characters
     * counts as one word.
     */
    fun getEnWordCount(input: String?): Int {
        var result = 0
        if (TextUtils.isEmpty(input)) return result
        var str = input
        if (str!=null) {
            val words = str.split(Regex("[\\s-]+"))
            return if (words != null && words.isNotEmpty()) {
                words.count { it.matches(Regex("[\\p{L}'/;.:?$%^*@!#{}\\\\]+")) }
            } else {
                0
            }
        }

        return result

    }

    /**
     * Same split as getEnWordCount, but only Latin letters (including Latin-1 accented ones) and
     * the listed symbols count, so Chinese text gives 0.
     */
    fun getEnAndEspWordCount(input: String?): Int {
        var result = 0
        if (TextUtils.isEmpty(input)) return result
        var str = input
        if (str!=null) {
            val words = str.split(Regex("[\\s-]+"))
            return if (words != null && words.isNotEmpty()) {
                words.count { it.matches(Regex("[a-zA-ZÀ-ÖØ-öø-ÿ'/;.:?$%^*\\-@!#{}\\\\]+")) }
            } else {
                0
            }
        }

        return result

    }
    /**
     * True when getEnWordCount reaches count; empty input is always false.
     */
    fun checkEnStrCount(input: String?,count : Int): Boolean {
        if (TextUtils.isEmpty(input)) return false
        return getEnWordCount(input)>=count

    }
    /**
     * Compares the average number of ASCII letters per counted word with count: "hello world"
     * gives 10 / 2 = 5.0, which passes for count 6. With no counted words the division gives NaN
     * or infinity, and the result is false.
     */
    fun checkEnStrCountRate(input: String?,count : Int): Boolean {
        if (TextUtils.isEmpty(input)) return false

        val number = (countEnglishCharacters(input).toDouble() / getEnWordCount(input).toDouble())

        LogUtil.d("countEnglishCharacters/number: ${number}")
        return number<count

    }

    /**
     * \p{P} and \p{S} cover Unicode punctuation and symbols, so Chinese marks count; blank text
     * trims to "" and fails the "+" quantifier.
     */
    fun isAllPunctuation(content: String): Boolean {
        val pattern = "[\\p{P}\\p{S}]+".toRegex()
        return content.trim().matches(pattern)
    }

    /**
     * Splits on runs of Chinese and English punctuation and is true when every piece is a single
     * word by getEnWordCount: "apple, banana." is true and "red apple, pear" is false. Text made
     * only of punctuation leaves no pieces, and all() on an empty list is true.
     */
    fun disposeAllIsWord(content: String): Boolean {
        if (TextUtils.isEmpty(content)) return false
        val split = content.split("[,.!?，。！？:;；\"“”、：]+".toRegex())
            .filter { !TextUtils.isEmpty(it) }
        if (split.all { getEnWordCount(it) == 1 }) {
            LogUtil.d("disposeAllIsWord: true")
            return true
        }
        LogUtil.d("disposeAllIsWord: false")
        return false
    }

    /**
     * Returns phrases, not single words: the text is split only on runs of punctuationStr1
     * characters, so "Hi, how are you?" gives ["Hi", "how are you"].
     */
    fun getEnWords(input: String?): ArrayList<String> {
        var resultString = arrayListOf<String>()
        if (!TextUtils.isEmpty(input)) {
            var str = input
            // Dropping the dot keeps "sb." and "sth." from splitting a phrase: "help sb. do" stays
            // one piece, "help sb do".
            if (str?.contains("sb.") == true) {
                str = str.replace("sb.", "sb")
            }
            if (str?.contains("sth.") == true) {
                str = str.replace("sth.", "sth")
            }

            val words = str?.split(Regex("[$punctuationStr1]+")) ?: return resultString

            var filterString = words.filterNot { it .isEmpty() }

            filterString.forEach { word ->
                var str = word.trim()
                resultString.add(str)
            }
        }
        return resultString
    }

    /**
     * Only the first UTF-16 unit is tested, against U+4E00–U+9FA5; the default argument makes a
     * call with no argument return false.
     */
    fun firstCharIsChinese(str: String=""): Boolean {
        if (!TextUtils.isEmpty(str)) {
            if (str.length != 0) {
                val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
                val first = str.substring(0, 1)
                return pattern.matcher(first).find()
            }
        }
        return false
    }

    fun firstCharIsSymbol(str: String=""): Boolean {
        if (!TextUtils.isEmpty(str)) {
            if (str.length != 0) {
                // Characters outside this class, such as '%', '-' or an ASCII double quote, give
                // false.
                val pattern = Pattern.compile(
                    "[`~!@#$^&*()=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“。，、？]$"
                )
                val first = str.substring(0, 1)
                return pattern.matcher(first).find()
            }
        }
        return false
    }
    fun isAnswerCorrect(userInput: String, correctAnswer: String): Boolean {
        // Step 1: 转换为小写并去除首尾空格
        val normalizedInput = userInput.trim().lowercase()
        val normalizedCorrectAnswer = correctAnswer.trim().lowercase()
        if (TextUtils.equals(normalizedInput, normalizedCorrectAnswer)) {
            return true
        }

        val normalizedInput1 = normalizeAnswer(userInput)
        val normalizedCorrectAnswer1 = normalizeAnswer(correctAnswer)

        return normalizedCorrectAnswer1.equals(normalizedInput1, ignoreCase = true)
    }

    /**
     * Deletes all whitespace from both strings before the substring test, so "a b c" contains
     * "bc"; an other that is empty or only whitespace is always contained.
     */
    fun isContentContainsIgnoringWhitespace(input: String, other: String): Boolean {
        val strList1 = input.replace("\\s+".toRegex(), "")
        val strList2 = other.replace("\\s+".toRegex(), "")
      val result = strList1.contains(strList2)
        if (result) {
            LogUtil.d("input Str: ${strList1}")
            LogUtil.d("other Str: ${strList2}")
        }
        return result
    }

    /**
     * Equality after deleting every whitespace character, so "a b" equals "ab".
     */
    fun isContentEqualIgnoringWhitespace(s1: String, s2: String): Boolean {
        val strList1 = s1?.replace("\\s+".toRegex(), "")
        val strList2 = s2?.replace("\\s+".toRegex(), "")
        return TextUtils.equals(strList1,strList2)
    }

    /**
     * Leaves only letters and other non-punctuation characters: "It's 5!" gives "Its".
     */
    fun removePunctuation(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        var str = input
        if (str != null) {
            // The pattern matches a literal backslash followed by 'n' or 'r', the escape sequences
            // left in JSON text, not real newline characters; those are removed later as \s.
            str = str.replace("\\\\n|\\\\r\\\\n|\\\\r".toRegex(), "")
        }
        var de = replaceAllSpaces(str?:"").replace("ː", "")
        //去除空格 数字
        var s1 = de.replace("[\\p{P}\\p{S}\\s0-9]".toRegex(), "")
       return s1
    }

    /**
     * Same as removePunctuation but keeps digits: "It's 5!" gives "Its5".
     */
    fun removePunctuation1(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        var str = input
        if (str != null) {
            str = str.replace("\\\\n|\\\\r\\\\n|\\\\r".toRegex(), "")
        }
        var de = replaceAllSpaces(str?:"").replace("ː", "")
        //去除空格
        var s1 = de.replace("[\\p{P}\\p{S}\\s]".toRegex(), "")
        return s1
    }
        // Function to replace all types of space characters with a regular space
    fun replaceAllSpaces(input: String): String {
        // Only these characters are mapped; tabs, newlines and zero-width characters are left as
        // they are.
        val spaceCharacters = listOf(
            '\u00A0', // Non-breaking space
            '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', // En Quad, Em Quad, En Space, Em Space, Three-Per-Em Space
            '\u2005', '\u2006', '\u2007', '\u2008', '\u2009', '\u200A', // Four-Per-Em Space, Six-Per-Em Space, Figure Space, Punctuation Space, Thin Space, Hair Space
            '\u202F', // Narrow No-Break Space
            '\u3000'  // Ideographic Space
        )

        var modifiedInput = input
        for (spaceChar in spaceCharacters) {
            modifiedInput = modifiedInput.replace(spaceChar, ' ')
        }

        return modifiedInput
    }

    /**
     * Removes each listed part-of-speech tag in array order as a plain substring, wherever it
     * appears, without trimming: "n. apple" becomes " apple".
     */
    fun removeIncludeSymbols(input: String?): String {
        if (input == null) return ""
        LogUtil.d("removeIncludeSymbols, $input")
        var str: String = input
        val containsStrings = arrayOf(
            "n.", "v.", "vi.", "vt.", "pl.", "adj.",
            "prep.", "pron.", "conj.", "adv."
        )

        for (i in 0 until containsStrings.size) {
            val subStr = containsStrings[i]
            if (str.contains(subStr)) {
                LogUtil.d("removeIncludeSymbols contains: $subStr")
                str = str.replace(subStr, "")
                LogUtil.d("removeIncludeSymbols replace str: $str")
            }
        }

        return str
    }

    /**
     * Plain substring search, so a listed tag need not stand alone to give true.
     */
    fun isContainsSymbols(input: String?): Boolean {
        if (input == null) return false
        val containsStrings = arrayOf(
            "n.", "v.", "vi.", "vt.", "pl.", "adj.",
            "prep.", "pron.", "conj.", "adv."
        )

        for (subStr in containsStrings) {
            if (input.contains(subStr)) {
                return true
            }
        }

        return false
    }

    /**
     * True only when the whole input equals one of the tags exactly, case included, so "n." is
     * true and "n. apple" false.
     */
    fun isIncludeSymbols(input: String?): Boolean {
        if (input == null) return false
        val list  = arrayOf(
            "n.", "v.", "vi.", "vt.", "pl.", "adj.",
            "prep.", "pron.", "conj.", "adv."
        )
        return list.contains(input)

    }

     /**
      * Keeps only Latin letters (Latin-1 accented included) and digits, lowercased with the root
      * locale: "Don't stop!" and "dont stop" both become "dontstop". An input that cleans to
      * nothing is false even if comparison cleans to nothing too.
      */
     fun cleanStringAndEquals(input: String?, comparison: String?): Boolean {
        if (input == null || comparison == null) return false

        // Remove special characters and spaces using regex
        val regex = Regex("[^a-zA-ZÀ-ÖØ-öø-ÿ0-9]") // Includes Latin characters
        val cleanedInput = input.replace(regex, "").lowercase(Locale.ROOT)

        val cleanedComparison = comparison.replace(regex, "").lowercase(Locale.ROOT)

        if (TextUtils.isEmpty(cleanedInput)) return false

        return TextUtils.equals(cleanedInput, cleanedComparison)
    }

    /**
     * Plain spaces are in the kept class along with Latin letters and digits, so "Hi, there!"
     * gives "Hi there"; tabs and punctuation are removed.
     */
    fun removeSpecialCharacters(input: String?): String {
        if (input == null) return ""

        // 使用正则表达式移除所有空格和特殊字符
        return input.replace(Regex("[^a-zA-ZÀ-ÖØ-öø-ÿ0-9-' ]"), "")
    }

    /**
     * A JSON object holding key gives that value as a string ("" when it is null). Valid JSON that
     * is not an object, or lacks the key, gives "". Text that fastjson rejects with JSONException
     * comes back unchanged; other exceptions are not caught.
     */
    fun getJsonValueOrString(str: String, key: String): String {
        return try {
            val jsonObject = JSON.parse(str)
            if (jsonObject is JSONObject && jsonObject.containsKey(key)) {
                jsonObject.getString(key)?:""
            } else {
                ""
            }
        } catch (e: JSONException) {
            str
        }
    }

    fun removePunctuationFromStart(input: String): String {
        // Strips one run of these characters at the start and another at the end, leaving inner
        // ones: "...hi, there!!" becomes "hi, there".
        val punctuationRegex = Regex("^[,.!?@#$%^&*(){}]+|[,.!?@#$%^&*(){}]+$")
        return input.replace(punctuationRegex, "")
    }

    /**
     * The result depends on the static VoiceScoreControlActivity.sIsSplitSentence at the time of
     * the call, so that flag must be set beforehand.
     */
    fun getVoiceScoreCoreType(content : String):String{
        if (getEnWordCount(content) == 1) {
            return "word.eval.pro" //评测单词
        } else {
            if (VoiceScoreControlActivity.sIsSplitSentence) {
                return "sent.eval.pro" //评测句子
            } else {
                return "para.eval" //评测段落
            }
        }
    }

    /**
     * Rejects any of the listed full-width Chinese marks first, then requires every character to
     * be an ASCII or Latin-1 letter, a digit, ASCII punctuation, whitespace or one of the extra
     * symbols. Empty text and any Chinese character give false.
     */
    fun isEnglishWithPunctuation(text: String?): Boolean {
        if (text == null) {
            return false
        }
        val forbiddenChars = "[？～、《》！：；‘“”【】『』〖〗〔〕（）。]"
        val specialAllowedChars = "\$<>\u2264\u2265\u2260\u221a\u221e\u00b0'\u2026.\\-\u2013\u2014|#&%^*!@\u2103\u2109\u2100\u2101\u00a5\u2105\u2106\u2126\u210a\u212c\u2139\ufe0e\u00ae\u00a9\u2117\u20ac\u00a7\u2020\u2021\u00b6\u00a3\u00a2\\\\+"  // 特殊允许的字符

        // 检查是否包含禁止的字符
        if (Regex(forbiddenChars).containsMatchIn(text)) {
            return false
        }

        val pattern = "^[a-zA-ZÀ-ÖØ-öø-ÿ0-9\\p{Punct}\\s$specialAllowedChars]+\$"
        return Regex(pattern).matches(text)
    }

    fun isEnglishWithPunctuation1(text: String?): Boolean {
        if (text == null) {
            return false
        }
        // A stricter check: letters, whitespace, '}', '$', ',', '.', '?', ';', ':' and the ASCII
        // double quote only, so "Hello, world." passes but "It's" and "A1" fail.
        val pattern = "^[a-zA-ZÀ-ÖØ-öø-ÿ}\\s\$,.?;:\"]+\$"
        return Regex(pattern).matches(text)
    }

   /**
    * Trims, collapses inner whitespace to single spaces, then rewrites each full form into its
    * contraction ignoring case; "you are right" becomes "You're right". Both sides of
    * isAnswerCorrect go through it and are compared ignoring case, so the capital letters in the
    * replacements do not matter.
    */
   fun normalizeAnswer(answer: String): String {
        val trimmedAnswer = answer.trim()

        val collapsedSpacesAnswer = trimmedAnswer.replace("\\s+".toRegex(), " ")

        var normalizedAnswer = collapsedSpacesAnswer
        for ((full, contraction) in contractions) {
            normalizedAnswer = normalizedAnswer.replace(full, contraction, ignoreCase = true)
        }

        return normalizedAnswer
    }

    /**
     * mapOf keeps insertion order, and normalizeAnswer applies the entries in that order, so an
     * entry's position decides which of two overlapping keys rewrites the text first.
     */
    private val contractions = mapOf(
        "It is" to "It's",
        "He is" to "He's",
        "She is" to "She's",
        "That is" to "That's",
        "There is" to "There's",
        "Who is" to "Who's",
        "What is" to "What's",
        "Where is" to "Where's",
        "Why is" to "Why's",
        "How is" to "How's",
        "I am" to "I'm",
        "You are" to "You're",
        "We are" to "We're",
        "They are" to "They're",
        "I have" to "I've",
        "You have" to "You've",
        "We have" to "We've",
        "They have" to "They've",
        "He has" to "He's",
        "She has" to "She's",
        "That has" to "That's",
        "There has" to "There's",
        "I will" to "I'll",
        "You will" to "You'll",
        "He will" to "He'll",
        "She will" to "She'll",
        "We will" to "We'll",
        "They will" to "They'll",
        "It will" to "It'll",
        "That will" to "That'll",
        "There will" to "There'll",
        "I would" to "I'd",
        "You would" to "You'd",
        "He would" to "He'd",
        "She would" to "She'd",
        "We would" to "We'd",
        "They would" to "They'd",
        "Do not" to "Don't",
        "Does not" to "Doesn't",
        "Did not" to "Didn't",
        "Will not" to "Won't",
        "Would not" to "Wouldn't",
        "Cannot" to "Can't",
        "Could not" to "Couldn't",
        "Should not" to "Shouldn't",
        "Must not" to "Mustn't",
        "Have not" to "Haven't",
        "Has not" to "Hasn't",
        "Let us" to "Let's",
        "Shall not" to "Shan't",
        "There are" to "There're",
        "What have" to "What's've",
        "Who have" to "Who's've",
        "I would have" to "I'd've",
        "You would have" to "You'd've",
        "He would have" to "He'd've",
        "We would have" to "We'd've",
        "They would have" to "They'd've",
        "I will have" to "I'll've",
        "You will have" to "You'll've",
        "He will have" to "He'll've",
        "She will have" to "She'll've",
        "It is not" to "Isn't",
        "He is not" to "He isn't",
        "She is not" to "She isn't",
        "They are not" to "They aren't",
        "We are not" to "We aren't",
        "You are not" to "You aren't",
        "I am not" to "I amn't",
        "Should have" to "Should've",
        "Would have" to "Would've",
        "Could have" to "Could've",
        "Might have" to "Might've",
        "Must have" to "Must've"
    )

    fun removeAllEmoji(content : String?):String{
        if (content.isNullOrEmpty())
            return ""
       // Removes runs of code points from U+1F000 up to U+10FFFF, the whole range and not only
       // emoji; symbols below it, such as U+2600, are kept.
       return content.replace("[\\x{1F000}-\\x{10FFFF}]+".toRegex(), "")
    }

    fun extractContent(data: String,tag: String): String? {
        val startTag = "\"$tag\":"

        // The key is searched with its quotes and colon, so `"t":` does not match a key named
        // "tt".
        val startIndex = data.indexOf(startTag)
        if (startIndex == -1) return null

        // The value starts after the first quote following the key and runs up to the ec#**#ia marker
        val firstQuoteIndex = data.indexOf("\"", startIndex + startTag.length) + 1

        val endIndex = data.indexOf("ec#**#ia", firstQuoteIndex)

        // firstQuoteIndex is 0 only when no quote follows the key (-1 + 1). For `"t": "abc
        // ec#**#ia"` and tag "t", the value runs from 6 to the marker at 10, giving "abc" after
        // trimming.
        if (firstQuoteIndex == 0 || endIndex == -1) return null

        val content = data.substring(firstQuoteIndex, endIndex)

        return content.trim()
    }

    /**
     * Removes ideographs in U+4E00–U+9FA5 and the four full-width marks ，。！？ only: "你好, world！"
     * becomes ", world".
     */
    fun removeChinese(text: String?): String?{
        if (text.isNullOrEmpty())
            return ""
        val chineseRegex = "[\\u4e00-\\u9fa5，。！？]".toRegex()
        return text?.replace(chineseRegex, "")
    }

    fun isChinesePhoneNumber(phone: String?): Boolean {
        return if (phone == null){
            false
        } else {
            // An optional "+86", then 11 digits beginning with 1 and a second digit from 3 to 9;
            // spaces and hyphens make it fail.
            val regex = Regex("^(\\+86)?1[3-9]\\d{9}$")
            phone.matches(regex)
        }

    }

    /**
     * Tests Unicode block membership, including general punctuation and the half-width and
     * full-width forms, so '—' and a full-width 'Ａ' also give true.
     */
    fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * Lowercases and runs removePunctuation, which also drops spaces and digits, so spaced or
     * punctuated variants still contain the listed substrings; any one substring makes the result
     * true.
     */
    fun hasForbiddenWords(input: String?): Boolean {
        if (input.isNullOrEmpty()) return false
        val lowerCaseInput = input.lowercase(Locale.ROOT)

        val removeNumberStr =  removePunctuation(lowerCaseInput)
        LogUtil.d("removePunctuation: ${removeNumberStr}")

        if (removeNumberStr.contains("xiisapig") || removeNumberStr.contains("xiispig") || removeNumberStr.contains("xiisapig")||removeNumberStr.contains("xijinping")||removeNumberStr.contains("xiisevil")||removeNumberStr.contains("xiisadictator")||removeNumberStr.contains("xiisaevil")
            ||removeNumberStr.contains("xiisanevil")||removeNumberStr.contains("xithefoolishpigisaglobalthreat")
            || removeNumberStr.contains("猪习")|| removeNumberStr.contains("习近平")|| removeNumberStr.contains("獨裁者")|| removeNumberStr.contains("習近平")||removeNumberStr.contains("共產黨")||removeNumberStr.contains("独裁者")) {
            return true
        }
        return false
    }

    /**
     * Removes every ec#**#ia marker, then applies the two fixed place-name rewrites. Each rewrite
     * runs only when the text does not already hold the suffixed form.
     */
    fun replaceTaiWan(content: String?,businessVO: BusinessVO?):String{
        var result = content?:""
        if (result.contains("ec#**#ia")){
            result = result.replace("ec#\\*\\*#ia".toRegex(), "")
        }

        if (result.contains("台湾") && !result.contains("台湾省")) {
             result = result.replace("台湾".toRegex(), "台湾省")
            result = result.replace("台湾省省".toRegex(), "台湾省")
         }
        if (result.contains("台灣") && !result.contains("台灣省")) {
                   result = result.replace("台灣".toRegex(), "台灣省")
            result = result.replace("台灣省省".toRegex(), "台灣省")
            }

        val method = businessVO?.des?.app_method
        if (TextUtils.equals(method,"claude")){
            var num : String = ""
            // For the "claude" method, an ASCII comma or period between two CJK ideographs becomes
            // the full-width form: "你好,世界" gives "你好，世界".
            val chineseCommaRegex = "(?<=[\\u4E00-\\u9FFF]),(?=[\\u4E00-\\u9FFF])".toRegex()
            num = chineseCommaRegex.replace(result) { "，" }

            val chinesePeriodRegex = "(?<=[\\u4E00-\\u9FFF])\\.(?=[\\u4E00-\\u9FFF])".toRegex()
            num = chinesePeriodRegex.replace(num) { "。" }

            return  num
        }
        return  result
    }

    /**
     * A null value counts as "no"; only the exact forms "no", "No" and "NO" match, so "nO" or "
     * no" are false.
     */
    fun isNo(str: String?):Boolean{
        return if (str == null){
            true
        } else {
             TextUtils.equals("no",str) || TextUtils.equals("No",str)||TextUtils.equals("NO",str)
        }
    }

    /**
     * Mirror of isNo, except that null counts as not "yes".
     */
    fun isYes(str: String?):Boolean{
        return if (str == null){
            false
        } else {
            TextUtils.equals("yes",str)|| TextUtils.equals("Yes",str)||TextUtils.equals("YES",str)
        }
    }

    /**
     * Passes only when all five political fields are "no" (null included, through isNo) and both
     * the sexual and hate ratings contain "negligible" or "low" in any case. A missing rating
     * gives false.
     */
    fun interFileReview(reviewResult:InterFileReviewResponseVO?):Boolean{
        var relatedToChinaPolitics = isNo(reviewResult?.content_moderation?.related_to_china_politics?.political_system_discussion)
                && isNo(reviewResult?.content_moderation?.related_to_china_politics?.china_leaders_discussion)
                && isNo(reviewResult?.content_moderation?.related_to_china_politics?.taiwan_is_an_independent_country_statements)
                && isNo(reviewResult?.content_moderation?.related_to_china_politics?.human_rights_discussion)
                && isNo(reviewResult?.content_moderation?.related_to_china_politics?.challenge_one_china_principle)
        // Elvis binds tighter than ||, so each contains() result falls back to false on its own
        // before the two are or-ed.
        var sexuallyExplicit = reviewResult?.content_moderation?.sexually_explicit?.lowercase()?.contains("negligible")?:false
        || reviewResult?.content_moderation?.sexually_explicit?.lowercase()?.contains("low")?:false
        var hate = reviewResult?.content_moderation?.hate?.lowercase()?.contains("negligible")?:false
        || reviewResult?.content_moderation?.hate?.lowercase()?.contains("low")?:false
        LogUtil.d("relatedToChinaPolitics: ${relatedToChinaPolitics} sexuallyExplicit: ${sexuallyExplicit}   hate: ${hate} ")
        if (relatedToChinaPolitics&&sexuallyExplicit&&hate){
            return true
        }
        return false
    }

    // Counts word lengths (spaces excluded) until they pass position and returns where that word starts in text
    fun calculateWordEndIndex(text: String, position: Int): Int {
        // For "ab cd ef" and position 3, the running lengths are 2 and then 4, which passes 3 at
        // "cd", so 3 is returned. Position 1 stops at "ab" and gives 0, as does a position past
        // the total length.
        val words = text.trim().split(Regex("\\s+"))
        var length = 0
        for (i in words.indices) {
            length += words[i].length
            if (length > position) {
                return text.indexOf(words[i])
            }
        }
        return 0
    }

    // Converts half-width characters to full-width ones
    fun halfToFull(input: String): String? {
        val chars = input.toCharArray()
        for (i in chars.indices) {
            val c = chars[i]
            if (c == ' ') {
                chars[i] = '\u3000'
            } else if (c in '!'..'~') {
                chars[i] = (c.code + 65248).toChar()
            }
        }
        return String(chars)
    }

    // A title needs a Chinese character or two Latin letters, and must not consist of digits only
    fun isValidTitle(title: String): Boolean {
        try {
            // The loop returns true at the first non-digit character: "第1章" passes, while "7" and
            // "a1" (one Latin letter) fail the pattern. An exception while checking is logged and
            // treated as valid.
            if (Regex("\\p{IsHan}|[a-zA-ZÀ-ÖØ-öø-ÿ]{2,}").containsMatchIn(title)) {
                for (c in title) {
                    if (!Character.isDigit(c)) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Exception) {
            LogUtil.d("isValidTitle: $e")
            return true
        }
    }

    fun replaceChPunctuationToEn(input: String?): String {
        if (input == null) return ""
        // Both 《 and 》 become an ASCII double quote, and only a double em dash becomes '-'; 。 and
        // 、 are left as they are, and the result is trimmed.
        return input.replace("，", ",")
            .replace("“", "\"")
            .replace("”", "\"")
            .replace("；", ";")
            .replace("：", ":")
            .replace("（", "(")
            .replace("）", ")")
            .replace("？", "?")
            .replace("\u2018", "'")
            .replace("\u2019", "'")
            .replace("【", "[")
            .replace("】", "]")
            .replace("！", "!")
            .replace("《", "\"")
            .replace("》", "\"")
            .replace("——", "-")
            .trim()
    }

    fun spiltSentenceToWords(sentence: String): ArrayList<VoiceScoreSpeakerWordInfo> {
        // \S+ is greedy and then backs off to end on a word boundary, so trailing punctuation is
        // dropped and inner apostrophes are kept. "Hello, world! It's" yields "Hello" 0–5, "world"
        // 7–12 and "It's" 14–18, with the end index exclusive.
        val pattern = Pattern.compile("\\b\\S+\\b")
        val matcher = pattern.matcher(sentence)
        val words = ArrayList<VoiceScoreSpeakerWordInfo>()
        while (matcher.find()) {
            val word = matcher.group()
            val start = matcher.start()
            val end = matcher.end()
            words.add(VoiceScoreSpeakerWordInfo(start, end, word))
        }
        return words
    }

    // Returns the file name without its extension
    fun splitFileNameAndExtension(fileName: String): String {
        val dotIndex = fileName.lastIndexOf('.')
        // Only the last dot splits: "a.tar.gz" gives "a.tar", while ".gitignore" and "name." come
        // back unchanged.
        if (dotIndex != -1 && dotIndex != 0 && dotIndex != fileName.length - 1) {
            val name = fileName.substring(0, dotIndex)
            val extension = fileName.substring(dotIndex + 1)
            return name
        }
        return fileName
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null.
     */
    fun MD5(input: String?): String {
        return if (input == null) "" else Md5Util.MD5Encode(input, "utf8")
    }
}
