package com.pririvan.micah.utils.srt;

import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.vo.Subtitle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public final class SRTParser {

	/**
	 * Reads an SRT file (UTF-8) into its cues. Lines of one cue are joined with a space. With
	 * usingNodes each cue links to the following one through nextSubtitle. A cue without a valid
	 * time line is skipped; an unreadable file gives an empty list.
	 */
	public static ArrayList<Subtitle> getSubtitlesFromFile(String path, boolean usingNodes) {
		ArrayList<Subtitle> subtitles = new ArrayList<>();
		String content;
		try {
			content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			LogUtil.e("SRTParser, read " + path, e);
			return subtitles;
		}
		content = content.replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n');
		for (String block : content.split("\n\\s*\n")) {
			String[] lines = block.trim().split("\n");
			int timeLine = -1;
			for (int i = 0; i < lines.length && i < 2; i++) {
				if (lines[i].contains("-->")) {
					timeLine = i;
					break;
				}
			}
			if (timeLine < 0) {
				continue;
			}
			Subtitle subtitle = new Subtitle();
			try {
				String[] times = lines[timeLine].split("-->");
				subtitle.startTime = times[0].trim();
				subtitle.endTime = times[1].trim();
				subtitle.timeIn = SRTUtils.textTimeToMillis(subtitle.startTime);
				subtitle.timeOut = SRTUtils.textTimeToMillis(subtitle.endTime);
			} catch (Exception e) {
				LogUtil.d("SRTParser, bad time line: " + lines[timeLine]);
				continue;
			}
			subtitle.id = subtitles.size() + 1;
			if (timeLine == 1) {
				try {
					subtitle.id = Integer.parseInt(lines[0].trim());
				} catch (NumberFormatException ignored) {
				}
			}
			StringBuilder text = new StringBuilder();
			for (int i = timeLine + 1; i < lines.length; i++) {
				if (text.length() > 0) {
					text.append(' ');
				}
				text.append(lines[i].trim());
			}
			subtitle.text = text.toString();
			if (usingNodes && !subtitles.isEmpty()) {
				subtitles.get(subtitles.size() - 1).nextSubtitle = subtitle;
			}
			subtitles.add(subtitle);
		}
		return subtitles;
	}
}
