/*
 * Converts between SRT time text ("HH:MM:SS,mmm") and milliseconds, finds the cue to show at a
 * playback time, and writes a list of cues back out as an SRT file with every time shifted by a
 * fixed offset. Cues are Subtitle objects carrying timeIn/timeOut in milliseconds and a
 * nextSubtitle link; one search walks the list in order, the other follows the links forward from
 * a given cue.
 */
package com.pririvan.micah.utils.srt;

import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.vo.Subtitle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SRTUtils {

	private static final long MILLIS_IN_HOUR = 3600000L;
	private static final long MILLIS_IN_MINUTE = 60000L;
	private static final long MILLIS_IN_SECOND = 1000L;
	private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
	/**
	 * Two digits each for hours, minutes and seconds, then an optional comma and one to three
	 * millisecond digits; find() also matches this inside a longer string such as an SRT arrow
	 * line, taking the first time it meets.
	 */
	private static final Pattern PATTERN_TIME = Pattern.compile("([\\d]{2}):([\\d]{2}):([\\d]{2})(?:,([\\d]{1,3}))?");


	//计时逻辑
	public static Subtitle findSubtitle(ArrayList<Subtitle> listSubtitles, long millis) {
		//为空不执行
		if (listSubtitles == null || listSubtitles.isEmpty()) {
			return null;
		}
		//如果少于1000毫秒，直接获取第一个
		if (millis < 1000) {
			// Times under one second always map to the first cue, even when that cue starts later.
			return listSubtitles.get(0);
		}

		Subtitle subtitle;
		int index = 0;
		// Returns the first cue in list order that contains millis or starts at or after it, so a
		// time in a gap gives the upcoming cue: cues 0–2000 and 5000–7000 with millis 3000 return
		// the second. Null when no cue contains millis and none starts at or after it.
		while (index < listSubtitles.size()) {
			subtitle = listSubtitles.get(index);
			if (inTime(subtitle, millis)) {
				return subtitle;
			} else if (subtitle.timeIn >= millis) {
				return subtitle;
			} else if (subtitle.nextSubtitle != null && subtitle.nextSubtitle.timeIn >= millis) {
				return subtitle.nextSubtitle;
			}
			index++;
			if (listSubtitles.size() > index) {
				subtitle = listSubtitles.get(index);
				if (subtitle.timeIn >= millis) {
					return subtitle;
				}
			}
		}
		return null;
	}



	public static String millisToText(final long millis) {
		// Splits into whole hours, minutes, seconds and the millisecond remainder, e.g. 3723005
		// gives 01:02:03,005; each negative part is clamped to zero on its own.
		int seconds = (int) millis / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		seconds = (int) (seconds % 60);
		long millis2 = millis % 1000;
		if (minutes < 0) {
			minutes = 0;
		}
		if (seconds < 0) {
			seconds = 0;
		}
		if (millis2 < 0) {
			millis2 = 0;
		}

		return String.format(Locale.US, "%02d:%02d:%02d,%03d", (hours < 0 ? 0 : hours), minutes, seconds, millis2);
	}

	 public static String millisToText(final long timeIn, final long timeOut) {
		 return millisToText(timeIn) +" --> "+millisToText(timeOut);
	 }



	/*寻找字幕
	 * 从给定字幕之后开始查找包含该时间的字幕
	 */
	public static Subtitle findSubtitle(final Subtitle subtitle, long millis) {
		// Starts after the given cue and follows nextSubtitle links forward, returning the first
		// cue whose range contains millis; a null start or reaching the end of the chain gives
		// null.
		Subtitle s = subtitle;
		while(s!=null){
			s=s.nextSubtitle;
			if (s==null)
				return null;
			if (inTime(s,millis))
				return s;
		}
		return null;
	}

	private static boolean inTime(final Subtitle subtitle, long millis) {
		// Both ends are inclusive, so a time equal to timeOut still counts as inside the cue.
		return millis >= subtitle.timeIn && millis <= subtitle.timeOut;
	}

	public static boolean speedSynchronization(final ArrayList<Subtitle> listSubtitles, long millisPerSecond, File outSubtitle) {
		// Returns false without touching the file when the list is null or empty, the offset is
		// zero or no output file is given.
		if (listSubtitles!=null && !listSubtitles.isEmpty() && millisPerSecond!=0 && outSubtitle!=null) {
			try {
				// The file is always written as UTF-8 and overwritten; any write failure is logged
				// and reported as false.
				try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(outSubtitle), SRTUtils.DEFAULT_CHARSET);
					 BufferedWriter writer = new BufferedWriter(out)) {	//现在只允许支持UTF-8
					for (Subtitle subtitle : listSubtitles) {
						writer.write(String.valueOf(subtitle.id));
						writer.newLine();
						// millisPerSecond is added to both ends as a plain millisecond offset,
						// e.g. 1000 turns 00:00:05,000 into 00:00:06,000.
						writer.write(millisToText((subtitle.timeIn + millisPerSecond), (subtitle.timeOut + millisPerSecond)));
						writer.newLine();
						writer.write(subtitle.text);
						writer.newLine();
						writer.newLine();
					}
					writer.flush();
				}
				return true;
			} catch (Exception e) {
				LogUtil.e("error writing a new srt file", e);
			}
		}
		return false;
	}

	public static long textTimeToMillis(final String time) throws Exception {
		if (time == null)
		{
			throw new NullPointerException("Time should not be null");
		}
		Matcher matcher = PATTERN_TIME.matcher(time);
		// Empty input, or input with no time pattern anywhere in it, throws.
		if (time.isEmpty() || !matcher.find()) {
			throw new Exception("incorrect time format...");
		}
		final short hours =  Short.parseShort(matcher.group(1));
		final byte minutes = Byte.parseByte(matcher.group(2));
		final byte seconds = Byte.parseByte(matcher.group(3));
		//毫秒部分可省略
		final short milliseconds = matcher.group(4) == null ? 0 : Short.parseShort(matcher.group(4));

		long timeResult = 0;
		// Each part is multiplied out and summed: 00:01:02,500 gives 60000 + 2000 + 500 = 62500;
		// the millisecond group is read as a whole number, so ",5" adds 5.
		if (hours > 0) {
			timeResult += MILLIS_IN_HOUR * hours;
		}
		if (minutes > 0) {
			timeResult += MILLIS_IN_MINUTE * minutes;
		}
		if (seconds > 0) {
			timeResult += MILLIS_IN_SECOND * seconds;
		}
		timeResult += milliseconds;

		return timeResult;
	}

}
