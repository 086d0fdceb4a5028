// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws the entries of its data set as plain pie slices, each in proportion to its value and in
 * the data set's colour for its position. Settings that don't change the drawing are ignored.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();

        float total = 0f;
        for (PieEntry entry : entries) {
            if (entry != null && entry.getValue() > 0f) {
                total += entry.getValue();
            }
        }
        if (total <= 0f) {
            return;
        }

        float left = getPaddingLeft() + offsetLeft;
        float top = getPaddingTop() + offsetTop;
        float width = getWidth() - getPaddingRight() - offsetRight - left;
        float height = getHeight() - getPaddingBottom() - offsetBottom - top;
        float diameter = Math.min(width, height);
        if (diameter <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        oval.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);

        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            if (entry == null || entry.getValue() <= 0f) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            start += sweep;
        }
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The listener is dropped, so taps select nothing; MPAndroidChart calls it when a slice is
     * tapped or the selection is cleared.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void highlightValues(Highlight[] highs) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterText(CharSequence text) {
    }

    /**
     * Ignored, so this stub always draws a full pie; MPAndroidChart draws a centre hole by
     * default, sized and coloured by the hole and transparent-circle setters below.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Does nothing, so the slices appear at once; MPAndroidChart animates them in over the given
     * time with that easing.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }
}
