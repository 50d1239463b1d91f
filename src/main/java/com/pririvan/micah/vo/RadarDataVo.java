package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One polygon of a RadarView: a value per axis, its colour, its line width in px and whether the
 * values are written beside the vertices.
 */
@Getter
@Setter
public class RadarDataVo {
    private List<Float> value;
    private int color;
    private int lineWidth = 2;
    private boolean valueTextEnable = true;

    public RadarDataVo(List<Float> value, int color) {
        this.value = value;
        this.color = color;
    }
}
