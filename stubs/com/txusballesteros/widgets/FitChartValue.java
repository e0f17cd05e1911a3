// Stand-in for the FitChart library's FitChartValue (the library is not served by any registry).
package com.txusballesteros.widgets;

/** One value of the chart and the colour of its arc. */
public class FitChartValue {
    private final float value;
    private final int color;

    public FitChartValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
