// Stand-in for the FitChart library's ring chart (the library is not served by any registry):
// a grey ring with one arc per value, in the value's colour, one after another from the top,
// each as long as its share of the range from the minimum to the maximum.
package com.txusballesteros.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FitChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<FitChartValue> values = new ArrayList<>();
    private float minValue = 0f;
    private float maxValue = 100f;

    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMinValue(float value) {
        minValue = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = value;
        invalidate();
    }

    /**
     * Drawn at once with no animation, unlike the real chart.
     */
    public void setValues(Collection<FitChartValue> chartValues) {
        values.clear();
        values.addAll(chartValues);
        invalidate();
    }

    /** The sweep in degrees of one value: its share of the range, at most a full ring. */
    private float sweepOf(FitChartValue value) {
        float range = maxValue - minValue;
        if (range <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(360f, 360f * (value.getValue() - minValue) / range));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        RectF ring = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        float start = -90f;
        for (FitChartValue value : values) {
            float sweep = sweepOf(value);
            paint.setColor(value.getColor());
            canvas.drawArc(ring, start, sweep, false, paint);
            start += sweep;
        }
    }
}
