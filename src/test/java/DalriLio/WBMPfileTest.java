/*
 * Checks WBMPfile's own operations: the saved byte layout, reading it back from a file or an HTTP
 * URL, text drawing, mixing, inverting, rotating, the string, array, print and stream exports, and
 * cutting out a rectangle. Most tests start from the marked 10 by 3 image. Its two black pixels
 * sit in opposite corners, so both the row padding and the pixel order show up in the bytes. A
 * temporary folder holds the files the tests write.
 */
package DalriLio;

import static DalriLio.TestImages.black;
import static DalriLio.TestImages.image;
import static DalriLio.TestImages.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WBMPfileTest {
    @TempDir
    Path dir;

    /** A 10 by 3 image with its top-left and one right-hand pixel black. */
    private static WBMPfile marked() {
        WBMPfile image = new WBMPfile(10, 3);
        image.setElementAt(0, 0, 0);
        image.setElementAt(9, 2, 0);
        return image;
    }

    private byte[] saved(WBMPfile image) throws Exception {
        Path file = dir.resolve("saved.wbmp");
        image.saveWBMP2File(file.toString());
        return Files.readAllBytes(file);
    }

    /** What the call writes to standard output. */
    private static byte[] printed(Runnable call) {
        // The previous stream is restored in finally, so a failing call cannot leave standard
        // output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return printed.toByteArray();
    }

    @Test
    void saveWritesHeaderAndRowsPaddedToWholeBytes() throws Exception {
        // The bytes are type 0 and header 0, then width 10 and height 3, then two bytes per row,
        // because 10 pixels pad out to 16 bits with white 1s. 0x7F carries the black (0,0) as its
        // top bit, and 0xBF = 10111111 has the black (9,2) as its second bit.
        byte[] expected = {0, 0, 10, 3, (byte) 0x7F, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                           (byte) 0xFF, (byte) 0xBF};
        assertArrayEquals(expected, saved(marked()));
        // Saving into a folder that does not exist fails with UncheckedIOException.
        assertThrows(UncheckedIOException.class,
                     () -> marked().saveWBMP2File(dir.resolve("missing/x.wbmp").toString()));
    }

    @Test
    void openReadsSavedPixelsBack() throws Exception {
        Path file = dir.resolve("open.wbmp");
        marked().saveWBMP2File(file.toString());
        // Given a path, the constructor opens and decodes the saved file.
        WBMPfile opened = new WBMPfile(file.toString());
        assertEquals(10, opened.getWBMPLength());
        assertEquals(3, opened.getWBMPWidth());
        assertArrayEquals(rows(marked()), rows(opened));
    }

    @Test
    void drawStringBlackensPixelsInsideTheTextBoxOnly() {
        WBMPfile image = new WBMPfile(60, 30);
        image.drawString("HI", 10, 20, new Font("Dialog", Font.PLAIN, 12));
        int inside = 0;
        for (int x = 0; x < 60; x++)
            for (int y = 0; y < 30; y++)
                if (black(image, x, y)) {
                    // Text placed at (10,20) must stay within columns 9 to 35 and rows 5 to 21,
                    // and more than ten pixels must turn black.
                    assertTrue(x >= 9 && x <= 35 && y >= 5 && y <= 21, "pixel at " + x + "," + y);
                    inside++;
                }
        assertTrue(inside > 10);
    }

    /** The rows "00", "11" after the layer "01", "01" is mixed into them in the given mode. */
    private static String[] mixed(int mode) {
        WBMPfile base = image("00", "11");
        base.mix(image("01", "01"), mode);
        return rows(base);
    }

    @Test
    void mixAppliesEachModesPixelRuleAtTheOffset() {
        // Each mode treats black (0) as set. XOR, AND and OR combine black pixels; NOT keeps a
        // base pixel black only where the layer is white. So base row "00" under layer "01" gives
        // "10" for XOR and "01" for AND.
        assertArrayEquals(new String[] {"10", "01"}, mixed(WBMPfile.MIX_MODE_XOR));
        assertArrayEquals(new String[] {"01", "11"}, mixed(WBMPfile.MIX_MODE_AND));
        assertArrayEquals(new String[] {"00", "01"}, mixed(WBMPfile.MIX_MODE_OR));
        assertArrayEquals(new String[] {"10", "11"}, mixed(WBMPfile.MIX_MODE_NOT));

        WBMPfile shifted = image("1111", "1111", "1111");
        // The offset places the layer's top-left pixel at column 2, row 1.
        shifted.mix(image("0"), WBMPfile.MIX_MODE_OR, 2, 1);
        assertArrayEquals(new String[] {"1111", "1101", "1111"}, rows(shifted));
    }

    @Test
    void invertSwapsBlackAndWhite() {
        WBMPfile image = image("011", "100");
        image.invertWBMPImage();
        assertArrayEquals(new String[] {"100", "011"}, rows(image));
    }

    @Test
    void rotateTurnsByQuarterTurns() {
        WBMPfile image = image("011", "111");
        // All three calls start from the same 3 by 2 image, and each step is a quarter turn
        // counterclockwise on screen. The black top-left pixel moves to the bottom-left after one
        // turn, the bottom-right after two, and the top-right after three.
        assertArrayEquals(new String[] {"11", "11", "01"}, rows(image.rotate(1)));
        assertArrayEquals(new String[] {"111", "110"}, rows(image.rotate(2)));
        assertArrayEquals(new String[] {"10", "11", "11"}, rows(image.rotate(3)));
    }

    @Test
    void exportsShowTheSavedBytesAndPixels() throws Exception {
        WBMPfile image = marked();
        // ISO-8859-1 maps each char to one byte, so the string holds exactly the saved file's
        // bytes.
        assertArrayEquals(saved(marked()), image.getString().getBytes(StandardCharsets.ISO_8859_1));
        int[][] pic = image.getWBMPpic();
        // The array is indexed [x][y]: the black pixel at column 9, row 2 reads 0, and its left
        // neighbour reads 1.
        assertEquals(0, pic[9][2]);
        assertEquals(1, pic[8][2]);

        String printed = new String(printed(() -> image("011", "101").printWBMPImage()));
        // Each printed line is one row of 0/1 digits; blank lines are dropped before comparing.
        assertArrayEquals(new String[] {"011", "101"}, printed.lines().filter(line -> !line.isEmpty()).toArray());
    }

    @Test
    void loadsTheWholeImageFromAUrl() throws Exception {
        byte[] body = saved(marked());
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.wbmp", exchange -> {
            // A length of 0 sends the body chunked, with no declared size.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream os = exchange.getResponseBody()) {
                // The body comes in two parts, so one read() of what is available gets too little.
                os.write(body, 0, 6);
                os.flush();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again, since catching the exception cleared it.
                    Thread.currentThread().interrupt();
                }
                os.write(body, 6, body.length - 6);
            }
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            // The URL and the port are passed separately, and all 10 bytes must arrive despite the
            // pause.
            WBMPfile loaded = new WBMPfile("http://127.0.0.1/image.wbmp", port);
            assertEquals(10, loaded.getWBMPLength());
            assertEquals(3, loaded.getWBMPWidth());
            assertArrayEquals(rows(marked()), rows(loaded));
            // Without the http scheme, the body is not read, and the result is a 96 by 44 image
            // instead.
            WBMPfile fallback = new WBMPfile("127.0.0.1/image.wbmp", port);
            assertEquals(96, fallback.getWBMPLength());
            assertEquals(44, fallback.getWBMPWidth());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void streamsWriteTheSavedFilesBytes() throws Exception {
        byte[] expected = saved(marked());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // writeToOutputStream returns true and writes the same bytes as a save; getStream writes
        // those bytes to standard output.
        assertTrue(marked().writeToOutputStream(written));
        assertArrayEquals(expected, written.toByteArray());
        assertArrayEquals(expected, printed(() -> marked().getStream()));
    }

    @Test
    void rectAreaCutsTheAskedSizeUpToTheImagesEdge() {
        WBMPfile source = new WBMPfile(20, 10);
        // The pattern (x + 2y) mod 3 makes neighbouring rows differ, so a cut taken from the wrong
        // offset would not match.
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 10; y++)
                source.setElementAt(x, y, (x + 2 * y) % 3 == 0 ? 0 : 1);
        String[] rows = rows(source);

        // WBMPDimension(3, 2, 5, 4) cuts columns 3 to 7 and rows 2 to 5.
        WBMPfile area = source.getRectArea(new WBMPDimension(3, 2, 5, 4));
        assertArrayEquals(new String[] {rows[2].substring(3, 8), rows[3].substring(3, 8),
                                        rows[4].substring(3, 8), rows[5].substring(3, 8)}, rows(area));

        // Asked for 10 by 10 from (15,6), the cut ends at the image edge and holds only columns 15
        // to 19 and rows 6 to 9.
        WBMPfile edge = source.getRectArea(new WBMPDimension(15, 6, 10, 10));
        assertArrayEquals(new String[] {rows[6].substring(15), rows[7].substring(15),
                                        rows[8].substring(15), rows[9].substring(15)}, rows(edge));
    }
}
