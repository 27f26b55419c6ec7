/*
 * Writes three sample images into one folder, each by a different route: a WBMPfile drawn on
 * directly and saved, a WBMPChart whose drawChart returns a new image that is then saved, and a
 * WBMPTable that saves itself as numbered files. The folder is created first so that the saves
 * have somewhere to go. Each name is printed after its save.
 */
import DalriLio.WBMPChart;
import DalriLio.WBMPCustomFont;
import DalriLio.WBMPDimension;
import DalriLio.WBMPTable;
import DalriLio.WBMPfile;

import java.awt.Font;
import java.io.File;
import java.util.Vector;

/**
 * Writes a drawn image, a line chart and a table split over several files into the folder given
 * as the first argument, and prints the names of the files it wrote.
 */
public class Example {
    public static void main(String[] args) {
        String dir = args.length > 0 ? args[0] : ".";
        new File(dir).mkdirs();

        WBMPfile image = new WBMPfile(96, 64);
        // The false last argument gives an unfilled frame.
        image.drawRect(2, 2, 91, 40, false);
        image.drawString("Hello WAP", 6, 20, new Font("Serif", Font.PLAIN, 12));
        // MIX_MODE_OR leaves a pixel black if it is black in either image, so the glyphs placed at
        // column 6, row 30 join the frame without erasing it.
        image.mix(WBMPCustomFont.getWBMPImage("4x6 font", WBMPCustomFont.FONT_4X6),
                  WBMPfile.MIX_MODE_OR, 6, 30);
        String imageName = dir + "/image.wbmp";
        image.saveWBMP2File(imageName);
        System.out.println(imageName);

        WBMPChart chart = new WBMPChart(96, 64);
        Vector<String> x = new Vector<>();
        Vector<String> y = new Vector<>();
        String[][] points = {{"0", "3"}, {"1", "7"}, {"2", "4"}, {"3", "9"}, {"4", "6"}};
        for (String[] point : points) {
            x.add(point[0]);
            y.add(point[1]);
        }
        chart.setXData(x);
        chart.setYData(y);
        String chartName = dir + "/chart.wbmp";
        // drawChart returns the drawn image, and that image is what gets saved.
        chart.drawChart(WBMPChart.CHART_PLAIN).saveWBMP2File(chartName);
        System.out.println(chartName);

        Vector<String> rows = new Vector<>();
        for (int i = 0; i < 12; i++)
            rows.add("row " + i);
        WBMPTable table = new WBMPTable("Name Age", rows);
        table.setTableSize(new WBMPDimension(0, 0, 96, 65));
        table.setHeaderFont(new Font("Serif", Font.BOLD, 10));
        table.setDataFont(new Font("Serif", Font.PLAIN, 10));
        String tableName = dir + "/table";
        // The true flag repeats the header on every piece.
        table.saveWBMPTable(tableName, true);
        // The pieces are numbered from 0, so the loop stops at the first missing index.
        for (int i = 0; new File(tableName + i + ".wbmp").exists(); i++)
            System.out.println(tableName + i + ".wbmp");
    }
}
