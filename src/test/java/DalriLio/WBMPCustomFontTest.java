/*
 * Renders text with the built-in 4 by 6 font, checks the image size, checks that lower case
 * matches upper case, and compares one glyph pixel by pixel against the expected rows.
 */
package DalriLio;

import static DalriLio.TestImages.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WBMPCustomFontTest {
    @Test
    void rendersFourBySixGlyphsWithOneColumnBetween() {
        WBMPfile text = WBMPCustomFont.getWBMPImage("a1", WBMPCustomFont.FONT_4X6);
        // Two 4-column glyphs plus one white column between them give a width of 9.
        assertEquals(9, text.getWBMPLength());
        assertEquals(6, text.getWBMPWidth());
        String[] rows = rows(text);
        assertArrayEquals(rows(WBMPCustomFont.getWBMPImage("A1", WBMPCustomFont.FONT_4X6)), rows);
        String[] glyphA = {"1100", "1010", "0110", "0000", "0110", "0110"};
        for (int y = 0; y < 6; y++) {
            assertEquals(glyphA[y], rows[y].substring(0, 4));
            // Column 4 is the white gap after the first glyph.
            assertEquals('1', rows[y].charAt(4));
        }
    }

    @Test
    void unknownFontGivesBlankImage() {
        // The renderer does not recognise font number 2, so it returns an all-white 96 by 65
        // image.
        WBMPfile blank = WBMPCustomFont.getWBMPImage("A", 2);
        assertEquals(96, blank.getWBMPLength());
        assertEquals(65, blank.getWBMPWidth());
        for (String row : rows(blank))
            assertTrue(row.matches("1+"));
    }
}
