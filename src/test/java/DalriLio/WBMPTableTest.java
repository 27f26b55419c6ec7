package DalriLio;

import static DalriLio.TestImages.black;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WBMPTableTest {
    @TempDir
    Path dir;

    /** Saves a 96 by 65 table of rows "row0".."rowN-1" and opens the files it wrote. */
    private List<WBMPfile> save(int rows, boolean headerOnEachPiece) {
        Vector<String> data = new Vector<>();
        for (int i = 0; i < rows; i++)
            data.add("row" + i);
        WBMPTable table = new WBMPTable("Name Age", data);
        table.setTableSize(new WBMPDimension(0, 0, 96, 65));
        table.setHeaderFont(new Font("Arial", Font.PLAIN, 10));
        table.setDataFont(new Font("Arial", Font.PLAIN, 10));
        // Each call gets its own prefix, so the files from an earlier call in the same test are
        // not counted again.
        String name = dir.resolve(rows + "-" + headerOnEachPiece + "-").toString();
        table.saveWBMPTable(name, headerOnEachPiece);
        List<WBMPfile> files = new ArrayList<>();
        for (int i = 0; Files.exists(Path.of(name + i + ".wbmp")); i++)
            files.add(new WBMPfile(name + i + ".wbmp"));
        return files;
    }

    /** Counts the black pixels left of the licence overlay between two rows, the frame left out. */
    private static int blackBetween(WBMPfile image, int fromRow, int toRow) {
        int count = 0;
        // Starting at column 2 skips the frame, and stopping before 60 keeps clear of the licence
        // overlay.
        for (int x = 2; x < 60; x++)
            for (int y = fromRow; y <= toRow; y++)
                if (black(image, x, y))
                    count++;
        return count;
    }

    @Test
    void everyRowLandsInOneOfAsManyFilesAsTheRowsNeed() {
        // Without headers: four rows below the header on the first piece, five on each later one.
        List<WBMPfile> pieces = save(10, false);
        // Four rows, then five, then one: row9 is the first row on the third piece.
        assertEquals(3, pieces.size());
        assertTrue(blackBetween(pieces.get(2), 2, 11) > 0, "row9 on the last piece");
        assertEquals(0, blackBetween(pieces.get(2), 13, 50), "nothing after row9");

        // With headers: four rows on every piece, so row9 is the second row of the third.
        pieces = save(10, true);
        assertEquals(3, pieces.size());
        assertTrue(blackBetween(pieces.get(2), 25, 34) > 0, "row9 on the last piece");
        assertEquals(0, blackBetween(pieces.get(2), 37, 50), "nothing after row9");

        // Two rows fit on one piece.
        assertEquals(1, save(2, true).size());
        // Even with no rows, one file is still written.
        assertEquals(1, save(0, false).size());
    }

    @Test
    void frameRunsBelowTheLastRow() {
        WBMPfile first = save(4, false).get(0);
        // The image's last row is getWBMPWidth() - 1, because getWBMPWidth counts rows.
        int last = first.getWBMPWidth() - 1;
        for (int x = 0; x < 60; x++)
            assertTrue(black(first, x, last), "bottom edge at column " + x);
        // An edge through row 53 would blacken all 58 counted columns, from 2 to 59.
        assertTrue(blackBetween(first, 53, 53) < 58, "no edge through the last row's text");
    }
}
