/*
 * Probes an audio file with FFmpeg, re-encodes it to mono MP3 within a target sample rate and
 * bitrate when needed, then cuts it into numbered MP3 parts. Control runs getAudioInfo, then
 * convertAudioToTargetFormat, then splitAudioWithDynamicNaming, each step continuing inside an
 * asynchronous FFmpeg callback. The caller's result lambda gets the list of part paths on success
 * or null on any failure. The file that is split is deleted once every split command has reported
 * back.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pririvan.micah.vo.AudioInfo

object FFmpegUtils {

    /**
     * Chooses a 16 kHz / 48 kbps target for type 0 and a 44.1 kHz / 128 kbps target for any other
     * type. It skips re-encoding only when the source is already mono, at or below both limits,
     * and the path ends in "mp3".
     */
    fun convertAudioToTargetFormat(type: Int, inputFilePath: String, partCount: Int, durationMillis: Long, audioInfo: AudioInfo, result: (ArrayList<String>?) -> Unit) {
        val sampleRate = if (type == 0) 16_000 else 44_100
        val bitRate = if (type == 0) 48 else 128
        // Already within the target format: split directly without re-encoding
        if (audioInfo.sampleRate!! <= sampleRate && audioInfo.bitrate!! <= bitRate && TextUtils.equals(audioInfo.channels, "mono") && inputFilePath.endsWith("mp3")) {
            splitAudioWithDynamicNaming(inputFilePath, partCount, durationMillis, result)
            return
        }

        // A random UUID name in the upload directory keeps the output apart from other
        // conversions' files.
        val outPath = "${FileUtils.getUpOssPath()}/${OcrUtils.openAiShortEssayRandomUUID()}.mp3"
        LogUtil.d("convertAudioToTargetFormat outPath: $outPath")
        // Each value is capped at its target and never raised: a 48000 Hz, 64 kb/s source with
        // type 0 becomes 16000 Hz and 48k, while a 22050 Hz source with type 1 keeps 22050.
        val sampleRate2 =  if (audioInfo.sampleRate!! <= sampleRate) audioInfo.sampleRate!! else sampleRate
        val bitRate2 =  if (audioInfo.bitrate!! <= bitRate) audioInfo.bitrate!! else bitRate
        val command = arrayOf("-i", inputFilePath, "-ar", sampleRate2.toString(), "-ab", "${bitRate2}k", "-ac", "1", "-f", "mp3", outPath)
        // On success the converted file becomes the split source, so it is the file deleted after
        // splitting.
        FFmpeg.executeAsync(command) { executionId, returnCode ->
            LogUtil.d("convertAudioToTargetFormat returnCode: $returnCode")
            LogUtil.d("convertAudioToTargetFormat lastCommandOutput: ${Config.getLastCommandOutput()}")
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                LogUtil.d("************ convertAudioToTargetFormat end convertAudioToTargetFormat ************ ")
                splitAudioWithDynamicNaming(outPath, partCount, durationMillis, result)
            } else {
                LogUtil.d("convertAudioToTargetFormat filed!!!!!!")
                result(null)
            }
        }
    }

    fun getAudioInfo(filePath: String, type: Int, partCount: Int, durationMillis: Long, result: (ArrayList<String>?) -> Unit) {
        LogUtil.d("getAudioInfo filePath: $filePath")
        // Passing "-i" with no output file only makes FFmpeg print the stream details, so the
        // callback reads the command output rather than checking returnCode.
        val command = arrayOf("-i", filePath, "-hide_banner")
        FFmpeg.executeAsync(command) { executionId, returnCode ->
            var lastCommandOutput = Config.getLastCommandOutput()
            LogUtil.d("getAudioInfo getLastCommandOutput: $lastCommandOutput")
            val audioInfo = parseAudioInfoToJson(lastCommandOutput!!)
            LogUtil.d("getAudioInfo audioInfo: $audioInfo")
            // A zero duration ends the chain with null even after probing, because the last part's
            // end time is taken from durationMillis.
            if (durationMillis == 0L) {
                result(null)
                return@executeAsync
            }
            audioInfo.durationMillis = durationMillis
            convertAudioToTargetFormat(type, filePath, partCount, durationMillis, audioInfo, result)
        }
    }

    /**
     * Regex.find takes the first match anywhere in the output. If neither "stereo" nor "mono"
     * appears, channels is null, which makes the mono check in convertAudioToTargetFormat fail.
     */
    fun parseAudioInfoToJson(output: String): AudioInfo {
        val bitratePattern = Regex("(\\d+) kb/s")
        val sampleRatePattern = Regex("(\\d+) Hz")
        val channelsPattern = Regex("(stereo|mono)")
        val bitrateMatch = bitratePattern.find(output)
        val sampleRateMatch = sampleRatePattern.find(output)
        val channelsMatch = channelsPattern.find(output)
        return if (bitrateMatch != null && sampleRateMatch != null) {
            val bitrate = bitrateMatch.groupValues[1].toInt()
            val sampleRate = sampleRateMatch.groupValues[1].toInt()
            val channels = channelsMatch?.value
            AudioInfo(0, sampleRate, channels, bitrate)
        } else {
            AudioInfo(0, 0, "0", 0)
        }
    }

    /**
     * Builds one time range and one output path per part, then starts all FFmpeg cut commands at
     * once. partCount must be at least 1, or no command runs and result is never called.
     */
    fun splitAudioWithDynamicNaming(filePath: String, partCount: Int, durationMillis: Long, result: (ArrayList<String>?) -> Unit) {
        val timestamps = ArrayList<Pair<String, String>>()
        val outPathList = ArrayList<String>()
        val baseOutputPath = filePath.substringBeforeLast(".")
        // Part count and part index are both zero-padded to two digits: "/a/b.mp3" with 3 parts
        // gives "/a/b_03_01.mp3" through "/a/b_03_03.mp3", and the tenth of 12 parts gives
        // "/a/b_12_10.mp3".
        var partCount2 = if (partCount <= 9) "0$partCount" else partCount.toString()
        var startTime = 0L
        for (i in 0 until partCount) {
            if (i < 9) {
                val outputPath = "${baseOutputPath}_${partCount2}_0${i + 1}.mp3"
                outPathList.add(outputPath)
            } else {
                val outputPath = "${baseOutputPath}_${partCount2}_${i + 1}.mp3"
                outPathList.add(outputPath)
            }
            // Each part but the last spans fileSplitMinutes. The last part runs to durationMillis,
            // so with 10 minutes, 3 parts and 25 minutes total the ranges are 0–10, 10–20 and
            // 20–25 minutes.
            if (i == partCount - 1) {
                timestamps.add(formatTime(startTime) to formatTime(durationMillis))
            } else {
                val endTime = startTime + TimeUtils.fileSplitMinutes * 60 * 1_000
                timestamps.add(formatTime(startTime) to formatTime(endTime))
                startTime = endTime
            }
        }
        LogUtil.d("splitAudioWithDynamicNaming: ${JSON.toJSONString(timestamps)}")
        LogUtil.d("splitAudioWithDynamicNaming: ${JSON.toJSONString(outPathList)}")
        var successCount = 0
        var commandCount = 0
        timestamps.forEachIndexed { index, (startTime, endTime) ->
            val outputPath = outPathList[index]
            // "-c copy" copies the audio stream without re-encoding, so the cuts are fast.
            FFmpeg.executeAsync(arrayOf("-i", filePath, "-ss", startTime, "-to", endTime, "-c", "copy", outputPath)) { executionId, returnCode ->
                LogUtil.d("splitAudioWithDynamicNaming returnCode: $returnCode")
                LogUtil.d("splitAudioWithDynamicNaming lastCommandOutput: ${Config.getLastCommandOutput()}")
                // The counters are shared by all callbacks. Whichever callback brings commandCount
                // to the number of parts decides the outcome.
                commandCount++
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    successCount++
                    LogUtil.d("splitAudioWithDynamicNaming successCount: $successCount  commandCount: $commandCount ")
                    if (commandCount == outPathList.size) {
                        FileUtils.deleteFile(filePath)
                        // Any failed part discards every part, so the caller gets either the
                        // complete list or null.
                        if (successCount != outPathList.size) {
                            outPathList.forEach {
                                FileUtils.deleteFile(it)
                            }
                            LogUtil.d("splitAudioWithDynamicNaming filed!!!!!!")
                            result(null)
                        } else {
                            result(outPathList)
                        }
                        LogUtil.d("************ splitAudioWithDynamicNaming end splitAudioWithDynamicNaming ************ ")
                    }
                } else {
                    if (commandCount == outPathList.size) {
                        LogUtil.d("splitAudioWithDynamicNaming successCount: $successCount  commandCount: $commandCount ")
                        FileUtils.deleteFile(filePath)
                        outPathList.forEach {
                            FileUtils.deleteFile(it)
                        }
                        result(null)
                        LogUtil.d("splitAudioWithDynamicNaming filed!!!!!!")
                        LogUtil.d("************ splitAudioWithDynamicNaming end splitAudioWithDynamicNaming ************ ")
                    }
                }
            }
        }
    }

    /**
     * Formats a millisecond count as HH:MM:SS.mmm for FFmpeg's -ss and -to options. For example,
     * 3723456 gives "01:02:03.456".
     */
    fun formatTime(milliseconds: Long): String {
        val hours = milliseconds / 3_600_000
        val minutes = (milliseconds % 3_600_000) / 60_000
        val seconds = (milliseconds % 60_000) / 1_000
        val millis = milliseconds % 1_000
        return String.format(java.util.Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, millis)
    }
}
