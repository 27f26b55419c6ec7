/*
 * Draws rectangles, lines, circles, ovals, arcs, a pie slice and patterned lines onto blank
 * images, then checks which pixels turn black. Some checks compare whole rows. Others require
 * every black pixel to stay inside a box and the given end points to be set.
 */
package DalriLio;

import static DalriLio.TestImages.black;
import static DalriLio.TestImages.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class WBMPShapesTest {
    /**
     * Bounds are inclusive on both axes.
     */
    private static void assertAllBlack(WBMPfile image, int x0, int y0, int x1, int y1) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                assertTrue(black(image, x, y), "white pixel at " + x + "," + y);
    }

    /** Asserts that the given points are black and that no black pixel lies outside the box. */
    private static void assertKeepsTo(WBMPfile image, int x0, int y0, int x1, int y1, int... points) {
        // The points come as x,y pairs.
        for (int i = 0; i < points.length; i += 2)
            assertTrue(black(image, points[i], points[i + 1]), "end at " + points[i] + "," + points[i + 1]);
        for (int x = 0; x < image.getWBMPLength(); x++)
            for (int y = 0; y < image.getWBMPWidth(); y++)
                if (black(image, x, y))
                    assertTrue(x >= x0 && x <= x1 && y >= y0 && y <= y1, "stray pixel at " + x + "," + y);
    }

    @Test
    void rectanglesAndLinesIncludeTheirFirstPoint() {
        WBMPfile image = new WBMPfile(12, 8);
        // The outline from (1,1) with sizes 5 and 3 covers columns 1 to 6 and rows 1 to 4. The
        // filled rectangle from (7,2) covers columns 7 to 9 and rows 2 to 4. The zero-length line
        // still sets its single pixel at (0,7).
        image.drawRect(1, 1, 5, 3, false);
        image.drawRect(7, 2, 3, 2, true);
        image.drawLine(0, 7, 0, 7);
        assertArrayEquals(new String[] {
            "111111111111",
            "100000011111",
            "101111000011",
            "101111000011",
            "100000000011",
            "111111111111",
            "111111111111",
            "011111111111"}, rows(image));
    }

    @Test
    void circlesOvalsAndArcsFollowDegrees() {
        WBMPfile circle = new WBMPfile(120, 120);
        circle.drawCircle(60, 60, 50, 0, true);
        // With radius 50 around (60,60), the corners of the block 25 to 95 lie about 49.5 pixels
        // out, just inside the disc.
        assertAllBlack(circle, 25, 25, 95, 95);

        WBMPfile oval = new WBMPfile(200, 100);
        oval.drawOval(100, 5, 90, 60, true);
        // Taking (100,5) as the top-left of a 90 by 60 box puts the centre at (145,35). The
        // checked block reaches at most 25 columns and 15 rows from that centre, well inside the
        // ellipse.
        assertAllBlack(oval, 120, 20, 170, 50);

        WBMPfile firstQuarter = new WBMPfile(100, 100);
        firstQuarter.drawArc(10, 10, 80, 80, 0, 90);
        // Angles start at the right-hand point (90,50) and turn counterclockwise on screen. So 0
        // to 90 ends at the top, (50,10), and 90 to 180 continues to the left-hand point (10,50).
        assertKeepsTo(firstQuarter, 50, 10, 90, 50, 90, 50, 50, 10);
        WBMPfile secondQuarter = new WBMPfile(100, 100);
        secondQuarter.drawArc(10, 10, 80, 80, 90, 90);
        assertKeepsTo(secondQuarter, 10, 10, 50, 50, 50, 10, 10, 50);
    }

    @Test
    void pieOfTwentyFivePercentKeepsToOneQuarter() {
        // Through the chart helper, mode 100 with the single value 25 draws a slice whose pixels
        // stay within columns 15 to 29 and rows 0 to 10.
        WBMPfile pie = WBMPChartTest.chart(100, List.of("25"), List.of());
        assertKeepsTo(pie, 15, 0, 29, 10, 29, 10, 15, 1);
    }

    @Test
    void patternedLinesRepeatTheirOnOffSteps() {
        int[] types = {WBMPfile.LINE_POINT1, WBMPfile.LINE_POINT2, WBMPfile.LINE_POINT3,
                       WBMPfile.LINE_INT2_1, WBMPfile.LINE_INT2_2, WBMPfile.LINE_INT3_2,
                       WBMPfile.LINE_CHAIN3_1, WBMPfile.LINE_CHAIN3_2};
        String[] patterns = {
            "..#.#.#.#.#.#.#.#.#.#.#.#.#.#.",
            "...#..#..#..#..#..#..#..#..#..",
            "....#...#...#...#...#...#...#.",
            ".##.##.##.##.##.##.##.##.##.##",
            ".#..##..##..##..##..##..##..##",
            ".##..###..###..###..###..###..",
            ".##..#.###..#.###..#.###..#.##",
            ".##..##.###..##.###..##.###..#"};
        for (int t = 0; t < types.length; t++) {
            WBMPfile line = new WBMPfile(30, 1);
            line.drawSpecialLine(0, 0, 29, 0, types[t], 0);
            // Each 30-pixel line is compared with its pattern after '#' becomes black 0 and '.'
            // becomes white 1. For LINE_POINT1, columns 0 and 1 are white, then every even column
            // from 2 is black.
            assertEquals(patterns[t].replace('#', '0').replace('.', '1'), rows(line)[0], "line type " + types[t]);
        }
    }
}
