/*
 * Picks display colours from a fixed palette of eleven ARGB values and keeps a use count for each
 * on this instance, so that repeated calls favour the colours drawn least.
 */
package com.pririvan.micah.view.radarview.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RandomColor {

    private HashMap<Integer, Integer> BrightColor = new HashMap<>();
    /**
     * Maps each palette colour to the number of times randomColor has returned it; the keys are
     * the palette and every count starts at 0.
     */
    private HashMap<Integer, Integer> LightColor = new HashMap<>();


    public RandomColor() {
        LightColor.put(0xffe84e40, 0);
        LightColor.put(0xffab47bc, 0);
        LightColor.put(0xff7e57c2, 0);
        LightColor.put(0xff738ffe, 0);
        LightColor.put(0xff29b6f6, 0);
        LightColor.put(0xff26c6da, 0);
        LightColor.put(0xff9ccc65, 0);
        LightColor.put(0xffd4e157, 0);
        LightColor.put(0xffffca28, 0);
        LightColor.put(0xffff7043, 0);
        LightColor.put(0xff8d6e63, 0);

    }

    public int randomColor() {
        List<Integer> lightList = new ArrayList<>(LightColor.keySet());
        Integer lightId = 0;
        int step = 0, maxStep = 0;
        Random r = new Random();

        // Accepts a random draw only if its count does not exceed maxStep. After more draws than there are
        // colours (11), each further draw raises maxStep by one.
        do {
            lightId = lightList.get(r.nextInt(lightList.size()));
            // 保证同一批次下颜色取色不相同
            step++;
            if (step > lightList.size()) {
                maxStep++;
            }
        } while (LightColor.get(lightId) > maxStep);

        // Records the pick, so later calls must reach a higher maxStep before this colour is
        // accepted again; e.g. when all eleven counts are 1, the first eleven draws are rejected
        // and the twelfth raises maxStep to 1 and is accepted.
        LightColor.put(lightId, LightColor.get(lightId) + 1);
        return lightId;
    }

}
