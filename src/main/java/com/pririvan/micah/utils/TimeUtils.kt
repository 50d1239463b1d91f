/*
 * Converts millisecond durations and epoch timestamps into display strings, minute counts and
 * yes/no time checks. The duration helpers divide by hour, minute and second sizes and carry
 * remainders upward. The timestamp checks compare truncated LocalDateTime or LocalDate values in
 * one zone. The split helpers build on calculateMinutes to cut a call length into 15-minute
 * chunks, folding a short tail into the last chunk.
 */
package com.pririvan.micah.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object TimeUtils {
    private const val MS_IN_A_SECOND: Int = 1000
    private const val MS_IN_A_MINUTE: Int = 1000 * 60
    private const val MS_IN_A_HOUR: Int = 1000 * 60 * 60
    private const val MS_IN_A_DAY: Int = 1000 * 60 * 60 * 24

    /**
     * Rounds any leftover milliseconds up to a whole second and carries a full 60 into the next
     * unit. For example, 3,599,500 ms gives 59 min 59 s, which rounds to 60 s, carries twice and
     * returns "1小时0分钟". Minutes show whenever hours do, zero seconds are left out, and 0 ms
     * returns an empty string.
     */
    fun calculateHoursMinutesAndSeconds(milliseconds: Long): String {
        var hours: Int
        var minutes: Int
        var seconds: Int

        // 计算小时
        hours = (milliseconds / (1000 * 60 * 60)).toInt()
        var remainingMilliseconds = milliseconds % (1000 * 60 * 60)
        LogUtil.d("calculateHoursMinutesAndSeconds: remainingMilliseconds:$remainingMilliseconds")
        // 计算分钟
        minutes = (remainingMilliseconds / (1000 * 60)).toInt()
        remainingMilliseconds %= (1000 * 60)
        // 计算秒数
        seconds = (remainingMilliseconds / 1000).toInt()
        LogUtil.d("calculateHoursMinutesAndSeconds: remainingSeconds:$seconds")
        if (remainingMilliseconds % 1000 > 0) {
            seconds += 1
        }
        if (seconds == 60) {
            seconds = 0
            minutes += 1
        }
        if (minutes == 60) {
            minutes = 0
            hours += 1
        }
        val resultString = StringBuilder()

        if (hours > 0) {
            resultString.append("${hours}小时")
        }
        if (minutes > 0 || hours > 0) {
            resultString.append("${minutes}分钟")
        }
        if (seconds > 0) {
            resultString.append("${seconds}秒")
        }
        return resultString.toString()
    }

    /**
     * Returns whole minutes with any remainder rounded up, so 60,001 ms gives 2 and 0 ms gives 0.
     */
    fun calculateMinutes(milliseconds: Long): Int {
        val fiveMinutes = 1000 * 60
        var minutes = (milliseconds / fiveMinutes).toInt()
        val remainingMilliseconds = milliseconds % fiveMinutes
        if (remainingMilliseconds > 0) {
            minutes += 1
        }
        return minutes
    }

    /**
     * Builds a space-padded clock string with two-digit minutes and seconds. An hours field is
     * added only when hours is above zero, and it shows 99 once hours reach 100. For example,
     * 3,725,000 ms gives " 01:02:05 " and 125,000 ms gives " 02:05 ".
     */
    fun getTimeFromLong(timeMs: Int): String {
        var timeMs = timeMs
        val hours = timeMs / MS_IN_A_HOUR
        timeMs %= MS_IN_A_DAY
        timeMs %= MS_IN_A_HOUR
        val minutes = timeMs / MS_IN_A_MINUTE
        timeMs %= MS_IN_A_MINUTE
        val seconds = timeMs / MS_IN_A_SECOND
        timeMs %= MS_IN_A_SECOND
        val millis = timeMs

        val time = StringBuilder()

        time.append(" ")
        if (hours >= 100) {
            time.append("99")
            time.append(":")
        } else if (hours >= 10) {
            time.append(hours)
            time.append(":")
        } else if (hours > 0) {
            time.append("0")
            time.append(hours)
            time.append(":")
        }

        if (minutes >= 10) {
            time.append(minutes)
            time.append(":")
        } else if (minutes >= 0) {
            time.append("0")
            time.append(minutes)
            time.append(":")
        }

        if (seconds >= 10) {
            time.append(seconds)
        } else if(seconds >=0) {
            time.append("0")
            time.append(seconds)
        }


        time.append(" ")

        return time.toString()
    }

    /**
     * Both the parsed instant and the current time are turned into UTC LocalDateTime values, so
     * the input's offset does not change the result. A string that ISO_OFFSET_DATE_TIME cannot
     * parse counts as expired.
     */
    fun isExpired(isoTime: String): Boolean {
        return try {
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val expirationTime = OffsetDateTime.parse(isoTime, formatter)
                .withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
            val currentTime = LocalDateTime.now(ZoneOffset.UTC)
            expirationTime.isBefore(currentTime)
        } catch (e: Exception) {
            // 如果解析失败，也可以选择返回 true 或 false，根据具体需求进行处理
            true
        }
    }

    /**
     * Truncation keeps the date, so this is true only for the same clock hour on the same day in
     * the given zone.
     */
    fun isTimestampThisHour(timestamp: Long, zoneId: ZoneId = ZoneId.systemDefault()): Boolean {
        val messageDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId)
        val now = LocalDateTime.now(zoneId)
        return messageDateTime.truncatedTo(ChronoUnit.HOURS) == now.truncatedTo(ChronoUnit.HOURS)
    }

    fun isTimestampThisMinute(timestamp: Long, zoneId: ZoneId = ZoneId.systemDefault()): Boolean {
        val messageDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId)
        val now = LocalDateTime.now(zoneId)
        return messageDateTime.truncatedTo(ChronoUnit.MINUTES) == now.truncatedTo(ChronoUnit.MINUTES)
    }

    fun isTimestampToday(timestamp: Long, zoneId: ZoneId = ZoneId.systemDefault()): Boolean {
        val messageDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId)
        val now = LocalDate.now(zoneId)  // 获取当前日期（不包含时间）
        return messageDateTime.toLocalDate() == now
    }

    /**
     * Chunk length in minutes, shared by splitFileCounts and splitFiles.
     */
    val fileSplitMinutes = 15

    /**
     * Extra minutes that may be folded into the last chunk instead of starting a new one.
     */
    val splitThreshold = 6

    /**
     * Calls of up to 21 minutes stay in one file. Otherwise the count is the number of whole
     * 15-minute chunks, plus one only when the remainder exceeds 6. For example, 35 minutes gives
     * 2 and 40 minutes gives 3.
     */
    fun splitFileCounts(timestamp: Long): Int {
        var needSplitFiles = 1
        val callMinutes = calculateMinutes(timestamp).toInt()
        if(callMinutes<= fileSplitMinutes+ splitThreshold) {
            return needSplitFiles
        }
        needSplitFiles = callMinutes/ fileSplitMinutes
        if(callMinutes%fileSplitMinutes<= splitThreshold) {
            return needSplitFiles
        }
        return needSplitFiles+1
    }

    /**
     * Every file but the last gets 15 minutes and the last takes the rest, so 35 minutes gives
     * [15, 20] and 40 minutes gives [15, 15, 10].
     */
    fun splitFiles(timestamp: Long): List<Int> {
        val needSplitFiles = splitFileCounts(timestamp)
        val callMinutes = calculateMinutes(timestamp).toInt()
        val resultList = mutableListOf<Int>()
        if(needSplitFiles==1) {
            resultList.add(callMinutes)
            return resultList
        }
        val lastIndex = needSplitFiles-1
        for (i in 0 until lastIndex) {
            resultList.add(fileSplitMinutes)
        }
        resultList.add(callMinutes- fileSplitMinutes * lastIndex)
        return resultList
    }
}
