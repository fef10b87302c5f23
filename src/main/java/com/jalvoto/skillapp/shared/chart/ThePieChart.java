/*
 * Builds a styled pie chart that listens to its own slice selections. Choosing a skill slice puts
 * the skill's name, bold and enlarged, and its summary into the centre text. Clearing the
 * selection empties the centre text. After updating itself it forwards each event to the listener
 * supplied through the overridden public setter, if one is set. The constructor registers the
 * chart itself with the parent class, so outside code cannot replace this internal handling.
 */
package com.jalvoto.skillapp.shared.chart;

import ui.DisplayUtils;

import chartparts.SkillPieEntry;
import chartparts.SpanComparator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.ui.PickerUtilsKt;

import charts.PieChart;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.jalvoto.skillapp.R;

import components.Legend;

import data.Entry;

import highlight.Highlight;

import app.model.Skill;

import chart.PointF2;

import listener.OnChartValueSelectedListener;

public final class ThePieChart extends PieChart implements OnChartValueSelectedListener {
    /**
     * External listener that receives every selection event after this chart has updated its own
     * centre text; may be null.
     */
    public OnChartValueSelectedListener _chartListener;
    /**
     * Slice currently selected, or null when nothing is selected or the selected entry is not a
     * skill entry.
     */
    public SkillPieEntry _selectedEntry;

    public ThePieChart(Context context, AttributeSet set) {
        super(context, set);
        // default config
        mRotationAngle = 270.0F;
        mRawRotationAngle = 270.0F;
        mRotateEnabled = true;
        mMinOffset = 0.0F;
        mCircleBox = new RectF();
        mDrawEntryLabels = true;
        mDrawAngles = new float[1];
        mAbsoluteAngles = new float[1];
        mDrawHole = true;
        mDrawSlicesUnderHole = false;
        mUsePercentValues = false;
        mDrawRoundedSlices = false;
        mCenterText = "";
        mCenterTextOffset = PointF2.getInstance(0.0F, 0.0F);
        mHoleRadiusPercent = 50.0F;
        mTransparentCircleRadiusPercent = 55.0F;
        mDrawCenterText = true;
        mCenterTextRadiusPercent = 100.0F;
        mMaxAngle = 360.0F;
        mMinAngleForSlices = 0.0F;
        // Colour 0 is fully transparent, so the hole shows the background, and a
        // transparent-circle radius of 0 removes the ring around it.
        setHoleColor(0);
        setHoleRadius(52.5F);
        setTransparentCircleRadius(0.0F);
        Legend legend = getLegend();
        Context context1 = getContext();
        legend.textColor = PickerUtilsKt.resolveColor(context1, android.R.attr.textColorPrimary);
        Context context2 = getContext();
        // Legend text is 10 multiplied by the font scale (scaledDensity / density), so it follows
        // the user's text-size setting.
        legend.setTextSize(10 * context2.getResources().getDisplayMetrics().scaledDensity
                / context2.getResources().getDisplayMetrics().density);
        legend.mVerticalAlignment = 3;
        legend.mOrientation = 1;
        legend.mHorizontalAlignment = 2;
        setDrawCenterText(true);
        Context context3 = getContext();
        setCenterTextSize(16 * context3.getResources().getDisplayMetrics().scaledDensity
                / context3.getResources().getDisplayMetrics().density);
        Context context4 = getContext();
        setCenterTextColor(PickerUtilsKt.resolveColor(context4, android.R.attr.textColorPrimary));
        getDescription().enabled = false;
        setExtraBottomOffset(5.0F);

        // config font
        Context context5 = getContext();
        float infoTextSize = 14.0F * context5.getResources().getDisplayMetrics().scaledDensity
                / context5.getResources().getDisplayMetrics().density;
        int textSizePx = DisplayUtils.roundToInt(
                (float) context5.getResources().getDisplayMetrics().densityDpi / 160 * infoTextSize);
        mInfoPaint.setTextSize(textSizePx);

        // config info message
        Context context6 = getContext();
        setNoDataTextColor(PickerUtilsKt.resolveColor(context6, android.R.attr.textColorPrimary));
        setNoDataText(getContext().getString(R.string.chartEmptyStatsMessage));
        // Registers this chart through the parent setter, because the overridden public setter
        // only stores an external listener.
        setOnChartValueSelectedListenerInternal(this);
    }

    /**
     * Wraps text in non-breaking spaces and applies every given span over the padded range; with
     * an empty spans array the text is appended unstyled.
     */
    public static void appendSpans(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        int spanStart = builder.length();
        builder.append("\u00a0");
        builder.append(text);
        builder.append("\u00a0");
        // Spans are applied in the order SpanComparator gives, not the order passed in.
        for (Object span : CollectionsKt.sortedWith(ArraysKt.toList(spans), new SpanComparator())) {
            // each span covers the text together with its non-breaking padding
            builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Bypasses the override so the parent class gets this chart as its selection listener.
     */
    private final void setOnChartValueSelectedListenerInternal(OnChartValueSelectedListener listener) {
        super.setOnChartValueSelectedListener(listener);
    }

    @Override
    public final void onNothingSelected() {
        // Clears the selection and centre text before notifying the external listener, so it sees
        // the chart already reset.
        _selectedEntry = null;
        setCenterText("");
        OnChartValueSelectedListener chartListener = this._chartListener;
        if (chartListener != null) {
            chartListener.onNothingSelected();
        }
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        // Entries that are not skill entries clear the stored selection but leave the previous
        // centre text in place.
        if (entry instanceof SkillPieEntry) {
            SkillPieEntry skillEntry = (SkillPieEntry) entry;
            _selectedEntry = skillEntry;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Skill skill = skillEntry.skill;
            Object[] titleSpans = {new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5F)};
            // The skill name gets bold and 1.5 times relative size; the summary goes on the next
            // line with no styling.
            appendSpans(builder, skill.name, titleSpans);
            builder.append("\n");
            Object[] summarySpans = new Object[0];
            appendSpans(builder, skillEntry.summary, summarySpans);
            setCenterText(new SpannedString(builder));
        } else {
            _selectedEntry = null;
        }
        OnChartValueSelectedListener chartListener = this._chartListener;
        if (chartListener != null) {
            chartListener.onValueSelected(entry, highlight);
        }
    }

    /** For setting the listener between the external user and our internal listener */
    @Override
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        // Stores the caller's listener instead of registering it, so selections keep passing
        // through this chart first.
        this._chartListener = listener;
    }
}
