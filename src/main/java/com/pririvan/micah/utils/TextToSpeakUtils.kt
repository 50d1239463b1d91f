/*
 * Turns text into speech through the speech SDK and plays it, with one shared synthesizer, config,
 * connection and player held in object-level fields. There are two synthesis paths.
 * startSpeakingSsmlStream opens a streaming connection and reports spoken words to a listener.
 * speak and dictionarySpeak synthesize a whole utterance in one call. Both paths first look up a
 * cached WAV in the database by text, voice, language and rate, playing it if the file exists and
 * deleting the row if not; new audio is saved under a timestamp name in the TTS folder and a cache
 * row is inserted. isRunning, sIsSynthesizing and mCurrentContent are busy flags that these paths
 * set and clear, and stop or destroy resets them.
 */
package com.pririvan.micah.utils

import android.net.Uri
import android.text.TextUtils
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.audio.AudioPlayManager
import com.pririvan.micah.audio.AudioPlayer
import com.pririvan.micah.audio.IAudioPlayListener
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.PlayVoiceListener
import com.pririvan.micah.listener.WordBoundaryListener
import com.pririvan.micah.vo.SdkKeyListVO
import com.pririvan.micah.vo.room.TtsCacheVO
import com.microsoft.cognitiveservices.speech.AudioDataStream
import com.microsoft.cognitiveservices.speech.Connection
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.concurrent.thread

/**
 * As an object, one session and one player serve the whole app, and SDK event callbacks and
 * background threads write the same fields that the caller's thread reads.
 */
object TextToSpeakUtils {

    /**
     * The current SDK session. connectWithKey or speechSynthesizer replace it, and only destroy
     * sets these fields back to null.
     */
    private var speechConfig: SpeechConfig? = null
    private var synthesizer: SpeechSynthesizer? = null
    private var connection: Connection? = null
    /**
     * Busy flag for the speak and local-play paths; while it is set and no cached file is found,
     * speak refuses a new request with a toast.
     */
    var isRunning = false
    /**
     * Set from the start of a stream request until its completion, cancellation or cached playback
     * end. Together with mCurrentContent it lets isContentSynthesizing drop a repeat of the same
     * text, and it gates word-boundary forwarding.
     */
    var sIsSynthesizing = false
    var mCurrentContent = ""
    /**
     * Kept across calls: a null listener argument leaves the previous listener in place.
     */
    private var mWordBoundaryListener: WordBoundaryListener? = null
    /**
     * Counts word-boundary events of the current stream. It is reset on start, completion and
     * cancellation, and compared with the text's word count to judge whether the saved file is
     * complete.
     */
    var wordBoundaryCount = 0
    /**
     * The single local player; each playback path destroys or replaces it so two clips don't
     * overlap.
     */
    private var mPlayer: AudioPlayer? = null

    /**
     * Speaks content through a streaming connection, sending each spoken word to the listener and
     * onCompleted when done. A cached file for the same text, speaker, language and rate is played
     * instead of synthesizing.
     */
    fun startSpeakingSsmlStream(
        content: String,
        readingStyle: String?,
        wordBoundaryListener: WordBoundaryListener?,
        speaker: String = SettingConfig.instance().speaker,
        speakerRote: String = SettingConfig.instance().speakerRote
    ) {
        LogUtil.d("startSpeakingSsmlStream sIsSynthesizing: $sIsSynthesizing")
        LogUtil.d("startSpeakingSsmlStream content: $content")

        // A second call with the same text while it is still synthesizing returns here, so
        // repeated requests don't restart it.
        if (isContentSynthesizing(content)) {
            LogUtil.d("startSpeakingSsmlStream speake same, ignore")
            return
        }

        // Set before the cache lookup, so both the local-play branch and the synthesis branch
        // count as busy.
        sIsSynthesizing = true
        mCurrentContent = content
        wordBoundaryListener?.let {
            mWordBoundaryListener = it
        }

        // The lookup key is type "1", the text, speaker, current language and rate; the insert
        // below writes the same key, so a later identical request hits that row.
        var ttsCacheVO = DbHelp.newInstance().ttsCacheDao?.findTtsCacheVO(
            "1", content, speaker, SettingConfig.instance().conventionsToLanguage, speakerRote
        )
        if (ttsCacheVO != null) {
            val ttsVoiceFile = FileUtils.getTtsVoiceFile(ttsCacheVO!!.audio)
            LogUtil.d("startSpeakingSsmlStream getTtsVoiceFile: $ttsVoiceFile")
            if (ttsVoiceFile != null && ttsVoiceFile.exists()) {
                //播放时要销毁之前的会话，否则会出现两个声音同时存在
                mPlayer?.destroy()
                // Only the playback callbacks clear the busy state, so sIsSynthesizing stays true
                // until the cached clip finishes or fails.
                mPlayer = AudioPlayer(App.instance, ttsVoiceFile,
                    object : PlayVoiceListener {
                        override fun onCompletion() {
                            LogUtil.d("TextToSpeakUtils, onCompletion")
                            sIsSynthesizing = false
                            mCurrentContent = ""
                            // Here onCompleted receives only the file name, whereas the synthesis
                            // handlers in connectWithKey pass the full save path.
                            mWordBoundaryListener?.onCompleted(ttsVoiceFile.name)
                        }

                        override fun onError() {
                            LogUtil.d("TextToSpeakUtils, onError")
                            sIsSynthesizing = false
                            mCurrentContent = ""
                            // A file that fails to play is treated as bad: the file and its row
                            // are dropped and the request is repeated, which now misses the cache
                            // and synthesizes.
                            ttsVoiceFile.delete()
                            DbHelp.newInstance().ttsCacheDao?.delete(ttsCacheVO!!.id)
                            startSpeakingSsmlStream(
                                content,
                                readingStyle,
                                wordBoundaryListener,
                                speaker,
                                speakerRote
                            )
                        }
                    }).apply {
                    play()
                }
                LogUtil.d("play local")
                return
            } else {
                // The row points at a missing file, so it is removed and the text is synthesized
                // again.
                DbHelp.newInstance().ttsCacheDao?.delete(ttsCacheVO!!.id)
            }
        }

        // The previous session is closed before connect builds a new one; connectWithKey
        // overwrites these fields rather than nulling them.
        synthesizer?.close()
        speechConfig?.close()
        connection?.close()

        val folder = File(FileUtils.getTtsPath(App.instance))
        // The file name is the current epoch milliseconds plus .wav; the cache row stores the name
        // both without and with the extension.
        val tmpFile = System.currentTimeMillis().toString() + ".wav"
        val savePath = folder.path + "/$tmpFile"
        // The lambda runs only once the connection reports connected, possibly on an SDK thread;
        // if the key fetch fails it never runs.
        connect(savePath, content) {
            val ssml = StringBuilder()

            // Use an express-as style only when the speaker supports the requested non-neutral style
            var startsWithStyleString = false
            // The style branch is taken when some key of OcrUtils.express is contained in the
            // speaker name, that key's value contains readingStyle, and readingStyle is neither
            // empty nor "neutral"; with readingStyle "neutral" the plain markup is used even for a
            // matching speaker.
            OcrUtils.express.forEach {
                if (speaker.contains(it.key)) {
                    if (!TextUtils.isEmpty(readingStyle) && it.value.contains(readingStyle) && !TextUtils.equals(
                            readingStyle,
                            "neutral"
                        )
                    ) {
                        startsWithStyleString = true
                    }
                }
            }
            if (!startsWithStyleString) {
                ssml.append("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"en-US\">\n")
                ssml.append("<voice name=\"").append(speaker).append("\">")
                // The text is HTML-encoded so characters such as < and & in the content don't
                // break the markup.
                ssml.append("<prosody rate=\"").append(speakerRote).append("\">").append(TextUtils.htmlEncode(content))
                    .append("</prosody></voice></speak>")
            } else {
                // The mstts namespace is declared only in this branch because only this branch
                // emits express-as.
                ssml.append("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xmlns:mstts=\"https://www.w3.org/2001/mstts\" xml:lang=\"en-US\">\n")
                ssml.append("<voice name=\"$speaker\">")
                ssml.append("<s />")
                ssml.append("<mstts:express-as style=\"$readingStyle\">")
                ssml.append("<prosody rate=\"$speakerRote\">")
                ssml.append(TextUtils.htmlEncode(content))
                ssml.append("</prosody></mstts:express-as><s /></voice></speak>")
            }
            LogUtil.d("startSpeakingSsmlStream: $ssml")
            val future = synthesizer?.StartSpeakingSsmlAsync(ssml.toString())
            // get() blocks this thread until the start result arrives, while audio and
            // word-boundary events continue through the listeners.
            val results = future?.get()
            val stream = AudioDataStream.fromResult(results)
            // The save runs asynchronously. The thread below waits for it, ignoring any failure,
            // before closing the stream and result, so they stay open while the file is written.
            val saved = stream.saveToWavFileAsync(savePath)
            thread {
                runCatching { saved.get() }
                stream.close()
                results?.close()
            }

            // The row is inserted at once, before the save finishes. The completion and cancel
            // handlers may later delete a short file, and then the next lookup finds the row
            // without a file and removes it.
            DbHelp.newInstance().ttsCacheDao?.let { ttsCacheDao ->
                val ttsCacheVO = TtsCacheVO(
                    OcrUtils.openAiShortEssayRandomUUID(),
                    content,
                    tmpFile.replace(".wav", ""),
                    "1",
                    speaker,
                    tmpFile,
                    SettingConfig.instance().conventionsToLanguage,
                    speakerRote
                )
                ttsCacheDao.insert(ttsCacheVO)
            }
        }
    }

    /**
     * True only while a stream synthesis is active and content equals the text it started with;
     * TextUtils.equals counts two nulls as equal.
     */
    fun isContentSynthesizing(content: String): Boolean {
        return if (sIsSynthesizing && TextUtils.equals(mCurrentContent, content)) true else false
    }

    /**
     * Halts the local player, AudioPlayManager and streaming synthesis and clears the busy flags,
     * but keeps the session objects, which destroy releases.
     */
    fun stop() {
        mPlayer?.destroy()
        AudioPlayManager.getInstance().stopPlay()
        synthesizer?.StopSpeakingAsync()
        isRunning = false
        sIsSynthesizing = false
        mCurrentContent = ""
    }

    /**
     * Closes the synthesizer, config and connection and nulls every session field, so the next request builds a
     * new session.
     */
    fun destroy() {
        stop()
        synthesizer?.close()
        speechConfig?.close()
        connection?.close()
        sIsSynthesizing = false
        mCurrentContent = ""
        speechConfig = null
        synthesizer = null
        connection = null
    }

    /**
     * Uses the British voice when conventions is 0 and the American one otherwise, at the
     * dictionary rate. A null word shows a toast and still calls completion so the caller is not
     * left waiting.
     */
    fun dictionarySpeak(word: String?, completion: () -> Unit) {
        if (null == word) {
            R.string.input_is_empty.shortToast()
            completion()
            return
        }

        val name = if (SettingConfig.instance().conventions == 0) {
            "en-GB-RyanNeural"
        } else {
            "en-US-AndrewNeural"
        }
        val rote = SettingConfig.instance().dictionaryRote

        val language = SettingConfig.instance().conventionsToLanguage

        speak(word, "1", name, rote, language, completion)
    }

    /**
     * Plays cached audio for word or synthesizes it. completion is called when cached playback
     * ends, when a request is refused, and once synthesis has its result.
     */
    fun speak(
        word: String,
        type: String,
        synthesis_name: String,
        rate: String,
        language: String = SettingConfig.instance().conventionsToLanguage,
        completion: () -> Unit
    ) {

        //在播放当前正的时候停止上一个会话
        if (mPlayer != null) {
            // Only a player that is still playing is destroyed here; a finished one stays
            // referenced until it is replaced below.
            if (mPlayer!!.isPlaying()) {
                mPlayer!!.destroy()
                isRunning = false
                mPlayer = null
            }
        }

        // The key is type, word, voice name, language and rate, matching the row that
        // speechSynthesizer inserts.
        var ttsCacheVO = DbHelp.newInstance().ttsCacheDao?.findTtsCacheVO(type, word, synthesis_name, language, rate)
        if (ttsCacheVO != null) {
            val ttsVoiceFile = FileUtils.getTtsVoiceFile(ttsCacheVO!!.audio)
            LogUtil.d(
                "getTtsVoiceFile: $ttsVoiceFile  exists: ${ttsVoiceFile?.exists()}"
            )
            if (ttsVoiceFile != null && ttsVoiceFile.exists()) {
                mPlayer = AudioPlayer(App.instance, ttsVoiceFile,
                    object : PlayVoiceListener {
                        override fun onCompletion() {
                            completion()
                            isRunning = false
                            LogUtil.d("speak: onCompletion")
                        }

                        override fun onError() {
                            LogUtil.d("speak: onError")
                            // Bad cache file: the row and file are removed and synthesis starts
                            // directly, skipping the isRunning check below.
                            DbHelp.newInstance().ttsCacheDao?.delete(ttsCacheVO!!.id)
                            ttsVoiceFile.delete()
                            isRunning = false
                            startSpeechSynthesizer(
                                word,
                                type,
                                synthesis_name,
                                rate,
                                language,
                                completion
                            )
                        }
                    }).apply {
                    play()
                }
                isRunning = true
                LogUtil.d("play local")
                return
            } else {
                DbHelp.newInstance().ttsCacheDao?.delete(ttsCacheVO!!.id)
                isRunning = false
            }
        }
        // Reached only without a usable cache file; a synthesis still in progress makes this
        // request fail with a toast, and completion still runs.
        if (isRunning) {
            R.string.speak_running.shortToast()
            completion()
            return
        }
        startSpeechSynthesizer(word, type, synthesis_name, rate, language, completion)
    }

    /**
     * Makes sure a speech key is present. If none is stored, getSDKList is requested first and
     * synthesis continues from its success callback, which ignores the response body and uses
     * whatever key CommonConfig holds then.
     */
    private fun startSpeechSynthesizer(
        word: String,
        type: String,
        synthesis_name: String,
        rate: String,
        language: String = SettingConfig.instance().conventionsToLanguage,
        completion: () -> Unit
    ) {
        // Marked busy before the possibly slow key fetch, so another speak call is refused in the
        // meantime.
        isRunning = true

        if (TextUtils.isEmpty(CommonConfig.instance().keyAzureVoice)) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onFailure(error: HttpException?) {
                    error?.message.shortToast()
                    completion()
                    isRunning = false
                }

                override fun onSuccess(content: String?) {
                    speechSynthesizer(word, type, synthesis_name, rate, language, completion)
                }
            })
            return
        }
        speechSynthesizer(word, type, synthesis_name, rate, language, completion)
    }

    /**
     * Builds the 44-byte canonical header for 16 kHz mono 16-bit PCM and writes it over the start
     * of an existing file.
     */
    object WavUtil {

        /**
         * Little-endian: value 0x12345678 becomes bytes 78 56 34 12 at offset through offset + 3.
         */
        private fun writeInt(bytes: ByteArray, offset: Int, value: Int) {
            bytes[offset] = (value and 0xFF).toByte()
            bytes[offset + 1] = ((value shr 8) and 0xFF).toByte()
            bytes[offset + 2] = ((value shr 16) and 0xFF).toByte()
            bytes[offset + 3] = ((value shr 24) and 0xFF).toByte()
        }

        /**
         * Little-endian in two bytes; for example, 16 becomes 10 00.
         */
        private fun writeShort(bytes: ByteArray, offset: Int, value: Short) {
            bytes[offset] = (value.toInt() and 0xFF).toByte()
            bytes[offset + 1] = ((value.toInt() shr 8) and 0xFF).toByte()
        }

        @Throws(IOException::class)
        fun rewriteWavHeader(wavFile: File, dataSize: Int) {
            val sampleRate = 16000
            val channels = 1
            val bitsPerSample = 16
            // 16000 * 1 * 16 / 8 = 32000 bytes per second.
            val byteRate = sampleRate * channels * bitsPerSample / 8

            val headerBytes = ByteArray(44)

            // "RIFF"
            headerBytes[0] = 'R'.toByte()
            headerBytes[1] = 'I'.toByte()
            headerBytes[2] = 'F'.toByte()
            headerBytes[3] = 'F'.toByte()

            // ChunkSize (文件大小 - 8字节)
            writeInt(headerBytes, 4, 36 + dataSize)

            // "WAVE"
            headerBytes[8] = 'W'.toByte()
            headerBytes[9] = 'A'.toByte()
            headerBytes[10] = 'V'.toByte()
            headerBytes[11] = 'E'.toByte()

            // "fmt "
            headerBytes[12] = 'f'.toByte()
            headerBytes[13] = 'm'.toByte()
            headerBytes[14] = 't'.toByte()
            headerBytes[15] = ' '.toByte()

            // Subchunk1Size (16 bytes for PCM)
            writeInt(headerBytes, 16, 16)

            // AudioFormat (PCM = 1)
            writeShort(headerBytes, 20, 1)

            // NumChannels
            writeShort(headerBytes, 22, channels.toShort())

            // SampleRate
            writeInt(headerBytes, 24, sampleRate)

            // ByteRate
            writeInt(headerBytes, 28, byteRate)

            // BlockAlign
            writeShort(headerBytes, 32, (channels * bitsPerSample / 8).toShort())

            // BitsPerSample
            writeShort(headerBytes, 34, bitsPerSample.toShort())

            // "data"
            headerBytes[36] = 'd'.toByte()
            headerBytes[37] = 'a'.toByte()
            headerBytes[38] = 't'.toByte()
            headerBytes[39] = 'a'.toByte()

            // Subchunk2Size (数据长度)
            writeInt(headerBytes, 40, dataSize)

            // Rewrite the header
            RandomAccessFile(wavFile, "rw").use { raf ->
                raf.seek(0)
                // Mode "rw" creates the file if it is absent, and seek(0) puts the header at the
                // very start.
                raf.write(headerBytes, 0, headerBytes.size)
            }
        }
    }

    /**
     * Builds a new config and synthesizer for each call and synthesizes word in one shot. Type "1"
     * sends SSML with voice, rate and an optional lang element; any other type sends plain text
     * with the voice and language set on the config. The proxy from httpProxy is applied only in
     * the SSML branch.
     */
    private fun speechSynthesizer(
        word: String,
        type: String,
        synthesis_name: String,
        rate: String,
        language: String = SettingConfig.instance().conventionsToLanguage,
        completion: () -> Unit
    ) {

        val future = if (TextUtils.equals("1", type)) {
            var lang = TextUtils.htmlEncode(word)
            if (language.isNotEmpty()) {
                // With an empty language the lang element is left out and the voice's own locale
                // applies.
                lang = "<lang xml:lang=\"${language}\">${lang}</lang>"
            }
            val ssml = StringBuilder()
            ssml.append(
                "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"${SettingConfig.instance().conventionsToLanguage}\">\n"
            )
            ssml.append("<voice name=\"").append(synthesis_name).append("\">")
            ssml.append("<prosody rate=\"").append(rate).append("\">").append(lang)
                .append("</prosody></voice></speak>")
            LogUtil.d("Ssml: $ssml")
            val speechConfig = SpeechConfig.fromSubscription(
                CommonConfig.instance().keyAzureVoice, CommonConfig.instance().keyAzureVoiceSecret
            )
            StringUtils.parseObject(
                CommonConfig.instance().httpProxy, SdkKeyListVO::class.java
            )?.let {
                speechConfig.setProxy(
                    it.clientKey,
                    it.clientSecret.toInt(),
                    it.clientId,
                    it.clientPwd
                )
            }
            // The old synthesizer and config are closed before the fields are replaced, so only
            // the new session stays open.
            synthesizer?.close()
            this.speechConfig?.close()
            this.speechConfig = speechConfig
            synthesizer = SpeechSynthesizer(this.speechConfig)
            isRunning = true
            LogUtil.d("SpeakSsmlAsync start")
            // SpeakSsmlAsync returns a future; the wait is left to the thread below so the caller
            // is not blocked.
            val result = synthesizer?.SpeakSsmlAsync(ssml.toString())
            LogUtil.d("SpeakSsmlAsync end")
            result
        } else {
            val speechConfig = SpeechConfig.fromSubscription(
                CommonConfig.instance().keyAzureVoice, CommonConfig.instance().keyAzureVoiceSecret
            )
            speechConfig?.apply {
                setSpeechSynthesisVoiceName(synthesis_name)
                setSpeechSynthesisLanguage(SettingConfig.instance().conventionsToLanguage)
            }
            synthesizer?.close()
            this.speechConfig?.close()
            this.speechConfig = speechConfig
            LogUtil.d("SpeechSynthesizer start")
            synthesizer = SpeechSynthesizer(this.speechConfig)
            isRunning = true
            val result = synthesizer?.SpeakTextAsync(word)
            LogUtil.d("SpeechSynthesizer end")
            result
        }
        // Runs off the caller's thread, and each future.get() waits for the same result.
        // completion is called and isRunning cleared before the audio is saved and cached, so the
        // caller can move on while the file is still being written.
        thread {
            LogUtil.d("data reason: ${future?.get()?.reason}")
            LogUtil.d("data audioData: ${future?.get()?.audioData}")
            LogUtil.d("data audioLength: ${future?.get()?.audioLength}")
            val tmpFile = System.currentTimeMillis().toString() + ".wav"
            completion()
            isRunning = false
            val stream = AudioDataStream.fromResult(future?.get())
            // saveToWavFile blocks until the whole result is on disk; the insert happens only
            // after that.
            stream.saveToWavFile(FileUtils.getTtsPath(App.instance) + "/${tmpFile}")
            stream.close()
            future?.get()?.close()

            val ttsCacheVO = TtsCacheVO(
                OcrUtils.openAiShortEssayRandomUUID(),
                word,
                tmpFile.replace(".wav", ""),
                type,
                synthesis_name,
                tmpFile,
                language,
                rate
            )
            DbHelp.newInstance().ttsCacheDao?.insert(ttsCacheVO)
        }
    }

    /**
     * Plays a file by path, stopping a clip that is still playing. The listener is called before
     * the local cleanup, and with needDeleteWhenError true a playback error deletes the file, so
     * pass false for files that must be kept.
     */
    fun speakLocal(path: String?, listener: PlayVoiceListener? = null, needDeleteWhenError: Boolean = true) {
        LogUtil.d("speakLocal isRunning: $isRunning Player?.isPlaying: ${mPlayer?.isPlaying()}")
        // A null path returns without touching the current player or the flags.
        if (null == path) return

        if (mPlayer != null && mPlayer!!.isPlaying()) {
            mPlayer?.destroy()
            isRunning = false
        }

        val soundPath = File(path)
        mPlayer = AudioPlayer(App.instance, soundPath,
            object : PlayVoiceListener {
                override fun onCompletion() {
                    isRunning = false

                    listener?.onCompletion()
                }

                override fun onError() {
                    listener?.onError()
                    if (needDeleteWhenError) {
                        soundPath.delete()
                    }
                    isRunning = false
                }
            }).apply {
            play()
        }
        isRunning = true
    }

    /**
     * Works like the path variant but for a raw resource id, so nothing is deleted on error.
     */
    fun speakLocal(resId: Int?, listener: PlayVoiceListener? = null) {
        LogUtil.d("speakLocal isRunning: $isRunning Player?.isPlaying: ${mPlayer?.isPlaying()}")
        if (null == resId) return

        if (mPlayer != null && mPlayer!!.isPlaying()) {
            mPlayer?.destroy()
            isRunning = false
        }

        mPlayer = AudioPlayer(App.instance, resId,
            object : PlayVoiceListener {
                override fun onCompletion() {
                    isRunning = false

                    listener?.onCompletion()
                }

                override fun onError() {
                    listener?.onError()
                    isRunning = false
                }
            }).apply {
            play()
        }
        isRunning = true
    }

    /**
     * Plays a URI through AudioPlayManager instead of mPlayer, so speakLocal does not stop it,
     * while stop() does. isRunning follows its start, stop and complete callbacks.
     */
    fun playLoadWith(pathForDownloadFile: String?) {
        if (null == pathForDownloadFile) {
            isRunning = false
            return
        }
        isRunning = true
        AudioPlayManager.getInstance().startPlay(
            App.instance, Uri.parse(pathForDownloadFile), object : IAudioPlayListener {
                override fun onStart(uri: Uri?) {
                    LogUtil.d("mcaaaaaa  onStart " + uri)
                    isRunning = true
                }

                override fun onStop(uri: Uri?) {
                    LogUtil.d("mcaaaaaa  onStop")
                    isRunning = false
                }

                override fun onComplete(uri: Uri?) {
                    LogUtil.d("mc  onComplete")
                    isRunning = false
                }
            })
    }

    /**
     * On a key-fetch failure, connectedEvent is never invoked and the busy flags are cleared.
     */
    fun connect(savePath: String, content: String, connectedEvent: () -> Unit) {
        // Without a stored key, getSDKList is requested first and the connection continues from
        // its success callback whatever the response holds.
        if (TextUtils.isEmpty(CommonConfig.instance().keyAzureVoice)) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onFailure(error: HttpException?) {
                    error?.message.shortToast()
                    isRunning = false
                    sIsSynthesizing = false
                    mCurrentContent = ""
                }

                override fun onSuccess(result: String?) {
                    connectWithKey(savePath, content, connectedEvent)
                }

            })
            return
        }
        connectWithKey(savePath, content, connectedEvent)
    }

    /**
     * Creates the streaming session and registers every listener before openConnection(true). The
     * connected listener is what calls connectedEvent, which sends the SSML.
     */
    private fun connectWithKey(savePath: String, content: String, connectedEvent: () -> Unit) {
        val speechConfig = SpeechConfig.fromSubscription(
            CommonConfig.instance().keyAzureVoice,
            CommonConfig.instance().keyAzureVoiceSecret
        )
        StringUtils.parseObject(
            CommonConfig.instance().httpProxy, SdkKeyListVO::class.java
        )?.let {
            speechConfig.setProxy(
                it.clientKey,
                it.clientSecret.toInt(),
                it.clientId,
                it.clientPwd
            )
        }

        this.speechConfig = speechConfig
        synthesizer = SpeechSynthesizer(speechConfig)
        // The connection is bound to this synthesizer; its connected event is the trigger for
        // synthesis.
        connection = Connection.fromSpeechSynthesizer(synthesizer)
        connection?.connected?.addEventListener { o, connectionEventArgs ->
            LogUtil.d(">>>>>>>>>>>>> connected")
            connectedEvent.invoke()
        }

        connection?.disconnected?.addEventListener { o, connectionEventArgs ->
            LogUtil.d(">>>>>>>>>>>>> disconnected: ")
        }

        // Boundaries are counted on every event but forwarded only while sIsSynthesizing is set;
        // after stop() clears it, the remaining events are counted silently.
        synthesizer?.WordBoundary?.addEventListener { o, e ->
            LogUtil.d(
                ">>>>>>>>>>>>> WordBoundary text:${e.text}  duration:${e.duration}" +
                        " textOffset: ${e.textOffset}" + "  wordLength:${e.wordLength}" +
                        " audioOffset:${e.audioOffset}" + "  boundaryType:${e.boundaryType}"
            )
            wordBoundaryCount += 1
            if (sIsSynthesizing) {
                mWordBoundaryListener?.onWordBoundary(e.text)
            }
        }

        synthesizer?.SynthesisCanceled?.addEventListener { o, e ->
            LogUtil.d(">>>>>>>>>>>>> SynthesisCanceled: ${e.result}")
            sIsSynthesizing = false
            mCurrentContent = ""
            // Cancellation also reports onCompleted with the save path, so listeners see it as an
            // ordinary end.
            mWordBoundaryListener?.onCompleted(File(savePath).path)
            // The file is kept only if the boundaries nearly match the text's words. With 20 words
            // and 12 boundaries, 20 - 5 = 15 > 12, so the partial file is deleted; with 16
            // boundaries it is kept.
            if (StringUtils.getEnWordCount(content) - 5 > wordBoundaryCount) {
                FileUtils.deleteFile(savePath)
            }
            wordBoundaryCount = 0
        }

        synthesizer?.SynthesisCompleted?.addEventListener { o, e ->
            LogUtil.d(">>>>>>>>>>>>> SynthesisCompleted: ${e.result.reason.name}")
            sIsSynthesizing = false
            mCurrentContent = ""
            mWordBoundaryListener?.onCompleted(File(savePath).path)
            // Same completeness check as on cancellation: too few spoken words means the saved
            // file is deleted.
            if (StringUtils.getEnWordCount(content) - 5 > wordBoundaryCount) {
                FileUtils.deleteFile(savePath)
            }
            wordBoundaryCount = 0
        }

        synthesizer?.SynthesisStarted?.addEventListener { o, e ->
            LogUtil.d(">>>>>>>>>>>>> SynthesisStarted")
            // Resets the counter so the completeness check counts only this synthesis.
            sIsSynthesizing = true
            wordBoundaryCount = 0
        }
        // Opening the connection leads to the connected event and so to connectedEvent; until then
        // no synthesis is requested.
        connection?.openConnection(true)
    }

}
