/*
 * Draws small charts of fixed data in each mode and checks single pixels against where each point
 * must land, reading black as pixel 0. The shared helpers build a 30 by 20 chart and check the
 * axes, which every mode must draw: a column at x 1 and a row at y 19.
 */
package DalriLio;

import static DalriLio.TestImages.black;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class WBMPChartTest {
    /** A 30 by 20 chart, too small for the licence overlay, of the given x/y data. */
    static WBMPfile chart(int mode, List<String> x, List<String> y) {
        WBMPChart chart = new WBMPChart(30, 20);
        // The lists are copied into Vectors, the type the setters take.
        chart.setXData(new Vector<>(x));
        chart.setYData(new Vector<>(y));
        return chart.drawChart(mode);
    }

    /** Five points, the largest y (5) at x=1 and the smallest (1) at x=2. */
    static WBMPfile chart(int mode) {
        return chart(mode, List.of("0", "1", "2", "3", "4"), List.of("3", "5", "1", "4", "2"));
    }

    /**
     * Rows 0 and 1 of the y axis are not checked.
     */
    static void assertAxes(WBMPfile chart) {
        for (int y = 2; y < 20; y++)
            assertTrue(black(chart, 1, y), "y axis at row " + y);
        for (int x = 1; x < 30; x++)
            assertTrue(black(chart, x, 19), "x axis at column " + x);
    }

    @Test
    void plainJoinsPointsFromTheTopRowDownToTheAxis() {
        // The x values 0 to 4 spread over columns 1 to 29, seven columns per step, so x=1 falls on
        // column 8 and x=2 on column 15. y=5 reaches row 0 and y=1 reaches row 18, just above the
        // axis.
        WBMPfile chart = chart(WBMPChart.CHART_PLAIN);
        assertAxes(chart);
        for (int x = 0; x < 30; x++)
            assertTrue(black(chart, x, 0) == (x == 8), "top row at column " + x);
        assertTrue(black(chart, 15, 18));
        // Only the lowest point touches row 18; two columns away, the lines to its neighbours have
        // already left that row.
        assertFalse(black(chart, 13, 18));
        assertFalse(black(chart, 17, 18));
        assertTrue(black(chart, 29, 15), "largest x on the last column");
    }

    @Test
    void pointDrawsCrossesAroundEachPoint() {
        WBMPfile chart = chart(WBMPChart.CHART_POINT);
        assertAxes(chart);
        // The cross for the largest point is centred at column 7, row 1: its four diagonal
        // neighbours are black, and the pixels straight above and below it are white.
        assertTrue(black(chart, 7, 1) && black(chart, 6, 0) && black(chart, 8, 0)
                   && black(chart, 6, 2) && black(chart, 8, 2));
        assertFalse(black(chart, 7, 0) || black(chart, 7, 2));
        // The lowest point's cross is centred at column 14, row 18, and the pixel straight above
        // it stays white.
        assertTrue(black(chart, 14, 18) && black(chart, 13, 17) && black(chart, 15, 17));
        assertFalse(black(chart, 14, 17));
    }

    @Test
    void plainFilledFillsUnderTheLineDownToTheRowAboveTheAxisGap() {
        WBMPfile chart = chart(WBMPChart.CHART_PLAIN_FILLED);
        assertAxes(chart);
        // The fill stops at row 17, and row 18 stays white across the plot, so the lowest point at
        // column 15 shows at row 17 rather than row 16 or 18.
        for (int y = 0; y <= 17; y++)
            assertTrue(black(chart, 8, y), "peak column at row " + y);
        assertFalse(black(chart, 15, 16));
        assertTrue(black(chart, 15, 17));
        for (int x = 2; x < 30; x++)
            assertFalse(black(chart, x, 18), "gap above the axis at column " + x);

        // Two points in column 15, at rows 12 and 17, fill it from row 12 only.
        chart = chart(WBMPChart.CHART_PLAIN_FILLED, List.of("0", "2", "2", "4"),
                      List.of("4", "2", "1", "3"));
        assertFalse(black(chart, 15, 11));
        assertTrue(black(chart, 15, 12));
    }

    @Test
    void pointFilledDrawsOneBarAPoint() {
        WBMPfile chart = chart(WBMPChart.CHART_POINT_FILLED);
        assertAxes(chart);
        for (int y = 0; y <= 17; y++)
            assertTrue(black(chart, 8, y), "tallest bar at row " + y);
        // Bars are one column wide and reach from the point down to row 17.
        assertFalse(black(chart, 7, 10) || black(chart, 9, 10));
        assertFalse(black(chart, 14, 16));
        assertFalse(black(chart, 14, 18));
        // The bar for x=3, y=4 sits at column 22 and starts at row 5.
        assertFalse(black(chart, 22, 4), "y=4 scaled to the rows 0 to 17");
        assertTrue(black(chart, 22, 5));
    }

    @Test
    void histogramDrawsOneBarAPointOnTheAxis() {
        // Mode 10 with four evenly spaced points: each bar is an outline seven columns wide, and
        // the bars sit side by side from column 2, filling columns 2 to 29 exactly.
        WBMPfile chart = chart(10, List.of("1", "2", "3", "4"), List.of("2", "4", "6", "8"));
        assertAxes(chart);
        int[] tops = new int[4];
        for (int bar = 0; bar < 4; bar++) {
            int left = 2 + 7 * bar, right = left + 6;
            // Scans down the bar's left edge for its first black pixel, which is the bar's top.
            while (!black(chart, left, tops[bar]))
                tops[bar]++;
            for (int y = tops[bar]; y < 20; y++)
                assertTrue(black(chart, left, y) && black(chart, right, y), "bar " + bar + " at row " + y);
            for (int x = left; x <= right; x++)
                assertTrue(black(chart, x, tops[bar]), "top of bar " + bar + " at column " + x);
            assertFalse(black(chart, left + 3, 18), "bar " + bar + " is an outline");
        }
        // y=8 reaches row 0, and y=2 lies flat on the axis row 19.
        assertArrayEquals(new int[] {19, 13, 7, 0}, tops);
    }
}
