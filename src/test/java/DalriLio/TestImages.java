package DalriLio;

/**
 * Builds test images from rows of '0' (black) and '1' (white), and reads them back the same way
 * through getElementAt, which leaves the licence overlay alone.
 */
final class TestImages {
    private TestImages() {}

    /**
     * All rows must be as long as the first; at least one row is needed, because the width is read
     * from rows[0].
     */
    static WBMPfile image(String... rows) {
        WBMPfile image = new WBMPfile(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++)
                image.setElementAt(x, y, rows[y].charAt(x) - '0');
        return image;
    }

    static String[] rows(WBMPfile image) {
        // getWBMPWidth is the number of rows and getWBMPLength the number of columns: new
        // WBMPfile(10, 3) reports 10 and 3.
        String[] rows = new String[image.getWBMPWidth()];
        for (int y = 0; y < rows.length; y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < image.getWBMPLength(); x++)
                row.append(image.getElementAt(x, y));
            rows[y] = row.toString();
        }
        return rows;
    }

    static boolean black(WBMPfile image, int x, int y) {
        return image.getElementAt(x, y) == 0;
    }
}
