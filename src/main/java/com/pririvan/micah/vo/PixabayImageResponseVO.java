/*
 * Reads the hits list of a Pixabay image reply, keeping only each hit's largeImageURL.
 */
package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PixabayImageResponseVO {
    private List<HitsDTO> hits;

    @Getter
    @Setter
    public static class HitsDTO {
        private String largeImageURL;
    }
}
