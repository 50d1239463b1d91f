/*
 * Builds HTML strings for quiz screens from question value objects. convertToFillQuestionHtml
 * makes an interactive page for a web view: each [BLANK] becomes a text input, and the page's
 * script reports all typed values as a JSON array to an object named Android, which the host must
 * expose. generateFillHtmlForPdf makes a static printable document. It stacks up to four sections,
 * each with a title, numbered questions and a page break, using blank underlines or ruled lines in
 * place of answers. Both methods build their output from local state only, so calls are
 * independent and need no set order.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.pririvan.micah.vo.VideoChoiceQuestionVO
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import java.util.Locale

object HtmlUtils {
    /**
     * Replaces each literal [BLANK] in text, left to right, with an input. The nth blank is paired
     * with correct_answer[n] and inputContents[n]. Once the item is submitted, each non-empty
     * input is marked correct or incorrect, and an incorrect one is followed by a green hint
     * showing the correct answer. The embedded script resizes each input to fit its text on load
     * and on typing (measured width plus 10px, or minWidt when empty). It trims the value on blur,
     * and on every input event sends the values of all inputs, in document order, to
     * Android.onInputValuesChanged.
     */
    fun convertToFillQuestionHtml(
        text: String,
        item: VideoFillBankOrSentenceCompletionVO.QuestionsDTO,
        minWidt:Int = 40,
        maxLength:Int = 100,
        fontSize:Int = 16,
        fontColor: String = "#000000"
    ): String {
        // This counter is captured by the replace lambda, which runs once per match in order, so
        // it always equals the ordinal of the current blank. That keeps ids and answer lookups
        // aligned: for "I [BLANK] to [BLANK]" the ids are input0 and input1.
        var index = 0
        // The regex matches the literal text "[BLANK]". The lambda's last expression is the
        // replacement string for that match.
        val content = text.replace("\\[BLANK]".toRegex()) {
            // 使用索引直接获取当前对应的答案
            val answer = (item.correct_answer?. getOrNull(index)?.trim() ?: "")
            // If inputContents is missing or shorter than the number of blanks, the value becomes
            // "". Such a blank renders empty and is never graded.
            val inputAnswer = item.inputContents?.getOrNull(index)?.trim() ?: ""
            // The answer lands inside a double-quoted value attribute, so quotes, ampersands and
            // angle brackets must become entities. Without this, a typed quote would end the
            // attribute early.
            val encodedInputAnswer = TextUtils.htmlEncode(inputAnswer) // 转换为 HTML 实体
            LogUtil.d("inputAnswer: " + inputAnswer)
            // An empty input is never counted as correct. If correct_answer has no entry at this
            // index, the comparison is made against "".
            val isCorrect = inputAnswer.isNotEmpty() && StringUtils.isAnswerCorrect(answer, inputAnswer)
            // 根据提交状态和作答结果生成样式
            val inputClass = if (item.isSubmitAnswer && inputAnswer.isNotEmpty()) {
                // These class names select the CSS rules in the page. Both set pointer-events to
                // none, so graded inputs cannot be clicked; "incorrect" also draws a red
                // strike-through.
                if (isCorrect) "correct" else "incorrect"
            } else {
                ""
            }
            // This is only the initial inline width. adjustWidth overwrites it on load and on
            // every input event.
            val width = "${minWidt}px"  // 使用 minWidt 变量来设置最小宽度

            // Ids are unique per call only. The script collects values by class, not by id, so the
            // reported array order follows the blank order.
            val inputId = "input$index"
            // 构建唯一的 input 元素
            val inputElement = """
            <input 
                type="text" 
                id="$inputId"
                class="blank-input $inputClass" 
                maxlength="$maxLength" 
                style="width: $width; margin-left: 5px; margin-right: 5px; text-align: center; max-width: 100%;"
                oninput="adjustWidth(this);  sendInputValues() "
                onblur="removeExtraSpaces(this); adjustWidth(this);" 
                value="$encodedInputAnswer"
                onfocus="this.select()" />
        """.trimIndent()

            // 增加索引，确保下一个空白 ID 唯一
            index++

            // 如果答案错误，显示正确的答案提示
            if (item.isSubmitAnswer && !isCorrect && inputAnswer.isNotEmpty()) {
                // The hint is added only for a submitted, non-empty, wrong answer. An unanswered
                // blank after submission gets neither a class nor a hint.
                val correctHint = """
                <div class="correct-answer-hint">${TextUtils.htmlEncode(answer)}</div>
            """.trimIndent()
                "$inputElement$correctHint"
            } else {
                // The value of the if/else is what replaces this [BLANK] in the text.
                inputElement
            }
        }

        // 返回完整的 HTML
        return """
            <html>
              <head>
                <style>
                  body {
                    background-color: white;
                    font-size: ${fontSize}px;
                    line-height: 1.6;
                    color: $fontColor;
                     max-width: 100%;
                  }
                  .blank-input {
                    border: none;
                    border-bottom: 1px solid $fontColor;
                    outline: none;
                    color: $fontColor;
                    font-size: ${fontSize}px;
                    background-color: white;
                    min-width: ${minWidt}px;
                    word-wrap: break-word;
                    white-space: pre-wrap;  /* 使文本能够换行 */
                    display: inline-block;
                 
                  }
                 .blank-input.correct {
                         border-bottom: 2px solid green;
                         pointer-events: none;
                         }
                 .blank-input.incorrect {
                          border-bottom: 1.6px solid black;
                          pointer-events: none;
                          text-decoration: line-through; /* 给文本加上红色中划线 */
                          text-decoration-color: red; 
                         }
                 .correct-answer-hint {
                          font-size: ${fontSize}px;
                          color: green;
                          margin-left: 2px;
                          display: inline-block;
                        }
        
                </style>
                <script>
                  function adjustWidth(el) {
                    const span = document.createElement("span");
                    span.style.visibility = "hidden";
                    span.style.position = "absolute";
                    span.style.whiteSpace = "pre";
                    span.style.font = window.getComputedStyle(el).font;
                    if (el.value) {
                      span.innerText = el.value || "_".repeat($minWidt);  // 默认下划线
                      document.body.appendChild(span);
                      el.style.width = (span.offsetWidth + 10) + "px";  // 根据内容动态调整宽度
                      document.body.removeChild(span);
                    }else{
                      el.style.width = "${minWidt}px";
                    }
                    
                  };              
                  window.onload = function() {
                      document.querySelectorAll('.blank-input').forEach(function(input) {
                          adjustWidth(input); // 页面加载时，确保宽度适应默认值
                      });
                  };
                  function removeExtraSpaces(inputElement) {
                      // 获取当前输入框的值
                      let inputValue = inputElement.value;           
                      // 去掉输入框内容前后的空格
                      inputElement.value = inputValue.trim();
                   };
                  // 获取所有输入框的值并返回 JSON 数组
                  function getInputValues() {
                    var inputs = document.querySelectorAll('.blank-input');
                    var values = [];
                    inputs.forEach(function(input) {
                        values.push(input.value || ""); // 将每个输入框的值添加到数组中
                    });
                    return JSON.stringify(values); // 将数组转化为 JSON 字符串并返回
                  };
                  // Send the current input value to Kotlin
                  function sendInputValues() {
                    var inputs = document.querySelectorAll('.blank-input');
                    var values = [];
                    inputs.forEach(function(input) {
                        values.push(input.value || "");
                    });
                    console.log('Input Values: ', values);  // 打印当前的输入值
                    Android.onInputValuesChanged(JSON.stringify(values));
                  }
                </script>
              </head>
              <body contenteditable="false">
                $content
              </body>
            </html>
        """.trimIndent()
    }


    /**
     * Appends sections in a fixed order: fill, choice, sentence completion, written. A section is
     * emitted only when its object is non-null and has questions. Each emitted section gets an h2
     * title and questions numbered from 1, then a page-break div. With every argument null, the
     * result is just the styled head and an empty body.
     */
    fun generateFillHtmlForPdf(fillVO: VideoFillBankOrSentenceCompletionVO?, choiceVO: VideoChoiceQuestionVO? = null,sentenceVO: VideoFillBankOrSentenceCompletionVO? = null,oFillBankVO: VideoFillBankOrSentenceCompletionVO? = null,): String {
        // The head opened here is closed by the final append, so every section must be appended
        // between them.
        val htmlBuilder = StringBuilder()
        htmlBuilder.append(
            """
                <html>
                <head>
                  <meta charset="UTF-8">
                  <style>
                    body {
                      background-color: white;
                       
                    }
                    .fill-question {
                      font-size: 18px;
                      color: #000000;
                      page-break-inside: avoid;
                      padding: 10px;
                      word-wrap: break-word;
                    }
                    .fill-question-blank {
                      display: inline-block;
                      border-bottom: 1px solid #000000;
                      min-width: 80px;
                      text-align: center;
                      padding: 2px 4px;
                      margin: 0 4px;
                    }
                    .choice-option {
                      padding: 6px;
                    }
                    .choice-option-item {
                      display: block;
                      padding: 3px;
                      margin-left: 24px;
                      font-size: 16px;
                    }
                    .full-underline {
                     border-bottom: 1px solid #000;
                     margin: 12px 0;
                     padding: 10px;
                     height: 24px;
                    }
                    .spacer {
                        height: 16px;
                      }
                  </style>
                </head>
                <body>
            """.trimIndent()
        )
        if (fillVO!=null){
            // 生成填空题 HTML
            val questions = fillVO.questions
            if (questions.isNotEmpty()) {
                htmlBuilder.append("<h2>${fillVO.quiz_section_title}</h2>\n")
                fillVO.questions?.forEachIndexed { index, question ->
                    val displayNumber = index + 1
                    // 处理带有下划线的填空
                    var i = 0
                    // A non-empty translation is placed above the blank sentence, separated by a
                    // line break and a 16px spacer. A null or empty translation leaves only
                    // sentence_with_blank.
                    var sentence = question.sentence_translation?.let {
                        if (it.isNotEmpty()) {
                            question.sentence_translation + "<br><div class=\"spacer\"></div>" + question.sentence_with_blank
                        } else {
                            question.sentence_with_blank
                        }
                    } ?: question.sentence_with_blank
                    // Each [BLANK] becomes an empty span styled as an 80px-minimum underline, so
                    // the printed sheet shows where to write but never the answer.
                    val content = "\\[BLANK]".toRegex().replace(sentence) { match ->
                        val answer = question?.correct_answer?.getOrNull(i)?.trim() ?: ""
                        i++
                        // 空白处只显示下划线，不填入答案
                        """<span class="fill-question-blank"></span>"""
                    }

                    val fillHtml = """
                <div class="fill-question">
                  <div><strong>$displayNumber.</strong> $content</div>
                </div>
                """.trimIndent()

                    htmlBuilder.append(fillHtml)
                }
                // 添加分页符
                htmlBuilder.append("<div style=\"page-break-after: always;\"></div>")
            }
        }

        if (choiceVO !=null){
            // 生成选择题 HTML
            val questions = choiceVO.questions.filter { it.options.size == 4 }
            if (!questions.isEmpty()) {
                htmlBuilder.append("<h2>${choiceVO.quiz_section_title}</h2>\n")
                val group = choiceVO.questions.filter { it.options.size == 4 }
                group.forEachIndexed { index, question ->
                    val displayNumber = index + 1
                    // This opens a div that is left unclosed so the option lines nest inside it.
                    // The append after the option loop closes it.
                    val fillHtml = """
                <div class="fill-question">
                  <div><strong>$displayNumber.</strong> ${question.question.trim()}</div>
                """.trimIndent()

                    htmlBuilder.append(fillHtml)
                    // 添加选择题选项
                    question.options.forEachIndexed { index, option ->
                        val optionLabel = ('A'.code + index).toChar()
                        // The label is derived from the option index: 0 gives A and 3 gives D.
                        // This matches the four-option filter above.
                        val optionHtml = """
                    <div class="choice-option-item">${optionLabel}. ${option.option}</div>
                    """.trimIndent()
                        htmlBuilder.append(optionHtml)
                    }
                    val choiceEndHtml = """
                            </div>
                        """.trimIndent()
                    htmlBuilder.append(choiceEndHtml)
                }
                // 添加分页符
                htmlBuilder.append("<div style=\"page-break-after: always;\"></div>")
            }

        }

        // 生成句子完成 HTML
        if (sentenceVO !=null){
            val questions = sentenceVO.questions
            if (!questions.isEmpty()) {
                htmlBuilder.append("<h2>${sentenceVO.quiz_section_title}</h2>\n")
                sentenceVO.questions?.forEachIndexed { index, question ->
                    val displayNumber = index + 1
                    var i = 0
                    // The type is compared ignoring case against "type 4", so "TYPE 4" also
                    // matches. These questions print only the translation with two full-width
                    // ruled lines, and any blanks in sentence_with_blank are not shown.
                    if (TextUtils.equals(question.type.lowercase(Locale.ROOT), "Type 4".lowercase(Locale.ROOT))) {
                        val fullUnderline = """
                         <div class="fill-question">
                         <div><strong>$displayNumber.</strong> ${question.sentence_translation ?: ""}</div>
                         <div class="full-underline"></div>
                         <div class="full-underline"></div>
                         </div>
                       """.trimIndent()

                        htmlBuilder.append(fullUnderline)
                    } else {
                        // Same layout as the fill section: the translation above the blank
                        // sentence when present, otherwise the sentence alone.
                        var sentence = question.sentence_translation?.let {
                            if (it.isNotEmpty()) {
                                question.sentence_translation + "<br><div class=\"spacer\"></div>" + question.sentence_with_blank
                            } else {
                                question.sentence_with_blank
                            }
                        } ?: question.sentence_with_blank
                        val content = "\\[BLANK]".toRegex().replace(sentence) { match ->
                            val answer = question?.correct_answer?.getOrNull(i)?.trim() ?: ""
                            i++
                            // 空白处只显示下划线，不填入答案
                            """<span class="fill-question-blank"></span>"""
                        }

                        val fillHtml = """
                <div class="fill-question">
                  <div><strong>$displayNumber.</strong> $content</div>
                </div>
                """.trimIndent()

                        htmlBuilder.append(fillHtml)
                    }
                }

                // 添加分页符
                htmlBuilder.append("<div style=\"page-break-after: always;\"></div>")
            }
        }

        //生成书面题 html
        if (oFillBankVO != null){
            val questions = oFillBankVO.questions
            if (questions.isNotEmpty()) {
                htmlBuilder.append("<h2>${oFillBankVO.quiz_section_title}</h2>\n")
                oFillBankVO.questions?.forEachIndexed { index, question ->
                    val displayNumber = index + 1
                    // Written questions print the translation, or nothing when it is null,
                    // followed by four ruled lines for a longer answer than the two used for type
                    // 4.
                    val fillHtml = """
                         <div class="fill-question">
                         <div><strong>$displayNumber.</strong> ${question.sentence_translation ?: ""}</div>
                         <div class="full-underline"></div>
                         <div class="full-underline"></div>
                         <div class="full-underline"></div>
                         <div class="full-underline"></div>
                         </div>
                       """.trimIndent()

                    htmlBuilder.append(fillHtml)
                }
                // 添加分页符
                htmlBuilder.append("<div style=\"page-break-after: always;\"></div>")
            }

        }



        // Closes the body and html opened in the header template.
        htmlBuilder.append("</body></html>")

        return htmlBuilder.toString()
    }
}
