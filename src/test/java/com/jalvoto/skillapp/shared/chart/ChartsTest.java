/*
 * Draws the app's bar and pie charts under Robolectric's native graphics, so the test can read
 * pixels back, and drives their selection. A shared listener appends each selected entry to
 * `selected`, or null when the selection is cleared, so the tests check the calls in order by
 * index. Every chart is laid out at a fixed 600 by 500 pixels before it gets data. The bar test
 * maps chart values to pixels with the chart's own left-axis transformer and checks colours at
 * those points. The pie test checks the centre text and the selected skill.
 */
package com.jalvoto.skillapp.shared.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.chartdata.PieData;
import app.chartdata.PieDataSet;
import app.model.DurationUnit;
import app.model.Skill;

import chart.model.BarPoint;
import chart.model.BarSeries;

import chartdata.BarChartContent;

import chartparts.SkillPieEntry;

import data.Entry;

import highlight.Highlight;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.OnChartValueSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled in call order: a selection adds the entry and a cleared selection adds null.
     */
    private final List<Entry> selected = new ArrayList<>();

    private final OnChartValueSelectedListener listener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry entry, Highlight highlight) {
            selected.add(entry);
        }

        @Override
        public void onNothingSelected() {
            selected.add(null);
        }
    };

    /**
     * Measures with EXACTLY specs and then lays the view out at the same size, so the chart has a
     * known pixel area to draw into and to convert values against.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 500);
    }

    @Test
    public void barChartDrawsEachBarToItsValueAndSelectsTheTappedOne() {
        TheBarChart chart = new TheBarChart(context, null);
        layout(chart);
        // Three bars at x 0, 1 and 2, with heights 10, 40 and 5; the middle one is the tallest.
        BarSeries set = new BarSeries(new ArrayList<>(Arrays.asList(new BarPoint(0, 10), new BarPoint(1, 40), new BarPoint(2, 5))));
        set.colors.add(Color.RED);
        BarChartContent data = new BarChartContent();
        data.dataSets = new ArrayList<>(Arrays.asList(set));
        // Each bar is 0.3 x units wide, so the sampled x values 1 and 2 fall in the middle of
        // their bars.
        data.barWidth = 0.3F;
        chart.setData(data);
        chart.setOnChartValueSelectedListener(listener);

        // The bitmap has the same size as the layout, so pixel coordinates from the transformer
        // index straight into it.
        Bitmap bitmap = Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // The axis starts at 0, so a bar's top sits at its value and the tallest bar reaches
        // above the others.
        float[] tall = {1, 35, 1, 0};
        float[] low = {2, 6, 0, 0};
        chart.mLeftAxisTransformer.pointValuesToPixel(tall);
        chart.mLeftAxisTransformer.pointValuesToPixel(low);
        assertEquals(Color.RED, bitmap.getPixel((int) tall[0], (int) tall[1]));
        // Pixel y grows downward, so subtracting 2 samples just above the axis line, inside the
        // bar.
        assertEquals(Color.RED, bitmap.getPixel((int) tall[2], (int) tall[3] - 2));
        // Value 6 is above the 5 bar's top, so that pixel is not painted red.
        assertTrue(bitmap.getPixel((int) low[0], (int) low[1]) != Color.RED);

        // Tapping the pixel of a point inside the tall bar selects that bar, so the listener
        // receives the entry with y 40.
        chart.onTap(tall[0], tall[1]);
        assertEquals(40, selected.get(0).y, 0);
        // A second tap on the selected bar clears the selection.
        chart.onTap(tall[0], tall[1]);
        assertNull(selected.get(1));
        // Clearing the selection also empties the chart's highlighted field.
        assertNull(chart.highlighted);
    }

    @Test
    public void pieChartShowsTheSelectedSkillInItsCentreAndPassesTheSelectionOn() {
        ThePieChart chart = new ThePieChart(context, null);
        layout(chart);
        Skill run = new Skill("Running", DurationUnit.INSTANCE, 0, 0, 1, LocalDate.of(2024, 1, 1), -1, null, 0);
        Skill read = new Skill("Reading", DurationUnit.INSTANCE, 0, 0, 2, LocalDate.of(2024, 1, 1), -1, null, 0);
        // 7,200,000 ms and 3,600,000 ms are 2 h and 1 h, matching the text passed with each entry.
        PieDataSet set = new PieDataSet(Arrays.asList(new SkillPieEntry(run, "2 h", "Running: 2 h", 7_200_000L),
                new SkillPieEntry(read, "1 h", "Reading: 1 h", 3_600_000L)));
        set.colors.addAll(Arrays.asList(Color.RED, Color.BLUE));
        PieData data = new PieData();
        data.dataSets = new ArrayList<>(Arrays.asList(set));
        chart.setData(data);
        chart.setOnChartValueSelectedListener(listener);

        // Highlights the second entry, Reading. Passing true makes the listener hear about it, so
        // the first element of selected is that entry itself.
        chart.highlightValue(new Highlight(1, 3_600_000F, 0), true);
        // The centre holds the skill name and its short text on two lines, each padded with
        // no-break spaces.
        assertEquals("\u00a0Reading\u00a0\n\u00a01 h\u00a0", chart.mCenterText.toString());
        assertSame(read, chart._selectedEntry.skill);
        assertSame(set.entries.get(1), selected.get(0));

        // A null highlight clears the centre text and the selected entry, and reports the clearing
        // as null.
        chart.highlightValue(null, true);
        assertEquals("", chart.mCenterText.toString());
        assertNull(chart._selectedEntry);
        assertNull(selected.get(1));
    }
}
