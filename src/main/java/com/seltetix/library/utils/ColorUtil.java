/*
 * Blends two ARGB colours by a fraction, one channel at a time.
 */
package com.seltetix.library.utils;

import android.graphics.Color;

/**
 * 计算颜色过渡渐变
 */
public class ColorUtil {

    //根据fraction值来计算当前的颜色。
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        // The cast truncates toward zero. For example, red going from 0 to 255 at fraction 0.5
        // gives 127.5, which becomes 127. Fraction 0 returns startColor and fraction 1 returns
        // endColor.
        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        // Color.argb takes alpha, red, green, blue in that order, unlike the red, blue, green
        // order of the locals above.
        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }
}
