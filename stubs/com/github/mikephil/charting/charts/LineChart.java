/*
 * Stand-in for MPAndroidChart's LineChart (served only by JitPack): the credit score history's chart. It holds the
 * data, the axes' settings and limit lines, the highlighted point and the value-selected listener; it draws plainly
 * (the left axis's labels, the limit lines, the highlight line, the line with its fill and circles or icons, and the x
 * labels through its XAxisRenderer), and a tap selects the entry nearest it as the library's does.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private boolean mScaleEnabled = true, mClipValuesToContent = true;
    private float mExtraBottomOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() { return mData; }
    public void setData(LineData data) { mData = data; mHighlight = null; invalidate(); }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    /** Both axes share the left one's range here. */
    public Transformer getTransformer(YAxis.AxisDependency which) { return mLeftAxisTransformer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    /**
     * The flag is only stored and nothing here zooms, whereas in MPAndroidChart a true value lets
     * pinch and double-tap gestures scale the chart.
     */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setClipValuesToContent(boolean enabled) { mClipValuesToContent = enabled; }
    /** In dp. */
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    /**
     * Only schedules a redraw, and the ranges are recomputed at each draw; MPAndroidChart instead
     * recomputes its ranges and offsets here and leaves the redraw to invalidate().
     */
    public void notifyDataSetChanged() { invalidate(); }

    public void highlightValue(Highlight high) { highlightValue(high, false); }

    /** Highlights the entry the highlight points at (none for null or no such entry), telling the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mHighlight = e == null ? null : high;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** A tap highlights the entry nearest it and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled; unlike MPAndroidChart, there is no dragging or zooming,
        // and tapping the entry that is already highlighted keeps it highlighted rather than
        // clearing the highlight.
        if (event.getAction() == MotionEvent.ACTION_UP && mData != null && mData.getDataSetCount() > 0) {
            layoutContent();
            float[] p = {event.getX(), event.getY()};
            mLeftAxisTransformer.pixelsToValue(p);
            highlightValue(new Highlight(p[0], p[1], 0), true);
            performClick();
        }
        return true;
    }

    /** The content area and the value range: the axes' minimum and maximum where set, else the data's. */
    private void layoutContent() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            for (int i = 0; i < mData.getDataSetByIndex(s).getEntryCount(); i++) {
                Entry e = mData.getDataSetByIndex(s).getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(mXAxis.getAxisMinimum())) xMin = mXAxis.getAxisMinimum();
        if (!Float.isNaN(mXAxis.getAxisMaximum())) xMax = mXAxis.getAxisMaximum();
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) yMin = mAxisLeft.getAxisMinimum();
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) yMax = mAxisLeft.getAxisMaximum();
        // The margins are fixed in dp, where MPAndroidChart sizes them from the measured text of
        // the axis labels.
        float left = mAxisLeft.isEnabled() ? Utils.convertDpToPixel(36f) : Utils.convertDpToPixel(8f);
        mViewPortHandler.restrainViewPort(left, Utils.convertDpToPixel(8f), Utils.convertDpToPixel(8f),
                Utils.convertDpToPixel(8f) + mXAxis.getTextSize() * 2 + mExtraBottomOffset, getWidth(), getHeight());
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mXAxis.computeEntries(xMin, xMax);
        mAxisLeft.computeEntries(yMin, yMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data nothing is drawn, where MPAndroidChart shows its no-data text; the legend,
        // the description and the right axis are never drawn here, even when enabled.
        if (mData == null || mData.getDataSetCount() == 0) return;
        layoutContent();
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize());
            mPaint.setColor(mAxisLeft.getTextColor());
            for (int i = 0; i < mAxisLeft.mEntryCount; i++) {
                float[] p = {0f, mAxisLeft.mEntries[i]};
                mLeftAxisTransformer.pointValuesToPixel(p);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.mEntries[i]), 0f, p[1], mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float[] p = {0f, l.getLimit()};
            mLeftAxisTransformer.pointValuesToPixel(p);
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth());
            mPaint.setPathEffect(l.getDashPathEffect());
            canvas.drawLine(left, p[1], right, p[1], mPaint);
        }
        mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(mXAxis.getGridColor());
        for (int i = 0; mXAxis.isDrawGridLinesEnabled() && i < mXAxis.mEntryCount; i++) {
            float[] p = {mXAxis.mEntries[i], 0f};
            mLeftAxisTransformer.pointValuesToPixel(p);
            canvas.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mPaint);
        }
        mPaint.setPathEffect(null);
        for (int s = 0; s < mData.getDataSetCount(); s++) drawDataSet(canvas, (LineDataSet) mData.getDataSetByIndex(s), s);
        mXAxisRenderer.renderAxisLabels(canvas);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        int count = set.getEntryCount();
        if (count == 0) return;
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            pts[i * 2] = set.getEntryForIndex(i).getX();
            pts[i * 2 + 1] = set.getEntryForIndex(i).getY();
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);
        if (mHighlight != null && mHighlight.getDataSetIndex() == index) {
            float[] h = {mHighlight.getX(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(h);
            // A fixed translucent black, where MPAndroidChart uses the data set's highlight
            // colour.
            mPaint.setColor(Color.argb(40, 0, 0, 0));
            mPaint.setStrokeWidth(set.getHighlightLineWidth());
            canvas.drawLine(h[0], mViewPortHandler.contentTop(), h[0], mViewPortHandler.contentBottom(), mPaint);
        }
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) line.lineTo(pts[i], pts[i + 1]);
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled()) {
            Path area = new Path(line);
            area.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            area.lineTo(pts[0], mViewPortHandler.contentBottom());
            area.close();
            canvas.save();
            canvas.clipPath(area);
            if (fill == null) {
                canvas.drawColor(set.getFillColor());
            } else {
                fill.setBounds((int) pts[0], (int) mViewPortHandler.contentTop(), (int) pts[pts.length - 2], (int) mViewPortHandler.contentBottom());
                fill.draw(canvas);
            }
            canvas.restore();
        }
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float x = pts[i * 2], y = pts[i * 2 + 1];
            Drawable icon = set.getEntryForIndex(i).getIcon();
            if (icon != null && set.isDrawIconsEnabled()) {
                int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
            } else {
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
