/*
 * Request body holding an id, a script string and a list of speakers, each pairing an alias with a
 * voice name. Only stores values; nothing checks that aliases in the script match the list.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class AiTtsRequestVO {

    private String id;
    private String tts_scripts;
    /**
     * Null until set; a caller that needs an empty list must set one explicitly.
     */
    private List<SpeakersDTO> speakers;

    public String getId() {
        return id;
    }

    public String getTts_scripts() {
        return tts_scripts;
    }

    public List<SpeakersDTO> getSpeakers() {
        return speakers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTts_scripts(String tts_scripts) {
        this.tts_scripts = tts_scripts;
    }

    public void setSpeakers(List<SpeakersDTO> speakers) {
        this.speakers = speakers;
    }

    /**
     * Static nested class so each entry can be built on its own and added to speakers.
     */
    public static class SpeakersDTO {

        private String speaker_alias;
        private String voice_name;

        public String getSpeaker_alias() {
            return speaker_alias;
        }

        public String getVoice_name() {
            return voice_name;
        }

        public void setSpeaker_alias(String speaker_alias) {
            this.speaker_alias = speaker_alias;
        }

        public void setVoice_name(String voice_name) {
            this.voice_name = voice_name;
        }
    }
}
