package DalriLio;

import java.awt.Font;
import java.util.Vector;

/**
 * This class creates various WBMP charts
 */
public class WBMPChart extends WBMPfile
{
  private Vector  xData;       // datapoints on x axis
  private Vector  yData;       // datapoints on y axis
  private String  xCaption = "x";
  private String  yCaption = "y";
  private Font    axisFont = new Font("Courier", Font.PLAIN, 8);
  private Font    dataFont = new Font("Arial",   Font.PLAIN, 8);

  
  // chart modes
  public static final int CHART_PLAIN          = 1;
  public static final int CHART_POINT          = 2;
  public static final int CHART_PLAIN_FILLED   = 3;
  public static final int CHART_POINT_FILLED   = 4;
  private static final int CHART_HISTOGRAM      = 10;
  private static final int CHART_APPLEPIE_SIMPLE= 100;




  /**
   * xSize becomes the image length (columns) and ySize the width (rows).
   */
  public WBMPChart(int xSize, int ySize)
  {
    setWBMPLength(xSize);
    setWBMPWidth (ySize);
    createWBMPFile();    
  }// end WBMPChart(1)
  


  
  public WBMPChart(WBMPDimension imageDim)
  {
    setWBMPLength(imageDim.getDimensionLength());
    setWBMPWidth (imageDim.getDimensionWidth());
    createWBMPFile();
  }// end WBMPChart(2)
  
  
  
  
  
  /**
   * Creates a chart sharing the picture and size of the given file.
  */
  public WBMPChart(WBMPfile wbmpFile)
  {
    // Shares the given file's picture and size; the chart then draws onto that picture.
    WBMPpic   = wbmpFile.getWBMPpic();
    WBMPLength= wbmpFile.getWBMPLength();
    WBMPWidth = wbmpFile.getWBMPWidth();
    
  }// end WBMPChart(3)
  
  
  
  
  
  
  /**
   * Draws the chart of the given mode into a new WBMPfile and returns it.
  */
  public WBMPfile drawChart(int chartMode)
  {
    // Each call draws into a fresh WBMPfile built from this chart's picture and size; an unknown
    // mode returns it without drawing.
    WBMPfile wf = new WBMPfile(getWBMPLength(), getWBMPWidth(), getWBMPpic());
    
    switch(chartMode)
    {
      case CHART_PLAIN:
        drawChartPlain(wf); break;
      case CHART_POINT:
        drawChartPoint(wf); break;
      case CHART_PLAIN_FILLED:
        drawChartPlainFilled(wf); break;
      case CHART_POINT_FILLED:
        drawChartPointFilled(wf); break;
      case CHART_HISTOGRAM:
        drawChartHistogram(wf); break;
      case CHART_APPLEPIE_SIMPLE:
        drawApplePie(wf); break;    
    }// end switch
    
    return wf;
  }// end drawChart
  
  
  
  
  
  
  
  private WBMPfile drawChartPlain(WBMPfile in)
  {
    WBMPfile out = in;
    
    // draw axis
    drawAxis(in);
    
    int xSize = in.getWBMPLength() - 2;
    int ySize = in.getWBMPWidth () - 1;
    
    // scale and fit points into the chart
    double xMin    = getMinX();
    double yMin    = getMinY();
    // Every value in xData (and yData) must equal the same number or the span is zero and the
    // scale becomes infinite; all entries must be Strings that parse as doubles.
    double xScale  = xSize / (getMaxX() - getMinX());
    double yScale  = ySize / (getMaxY() - getMinY());
    
    // Holds the previous scaled point for the connecting line.
    int oldX=0, oldY=0;
    
    for(int i=0; i<xData.size(); i++)
    {
      // Maps the smallest x to column 1, the y axis, and the largest to the last column; with 102
      // columns and x from 0 to 50, xScale is 100/50 = 2 and x = 25 lands at column 51.
      int x = (int) (xScale*(Double.parseDouble((String) xData.get(i))-xMin))+1;
      // Screen y grows downward, so the value is subtracted from ySize to put the largest y at row
      // 0 and the smallest at the bottom.
      int y = ySize - (int)(yScale*(Double.parseDouble((String)yData.get(i))-yMin));
      out.drawPoint(x, y, 0);      
      // Joins each point to the previous one, so the first point only gets a dot.
      if (i > 0) out.drawLine(oldX, oldY, x, y);
      oldX=x; oldY=y;
    }// end for all xData and yData
    
    return out;
  }// end drawChartPlain();
  
  
  
  


  private WBMPfile drawChartPoint(WBMPfile in)
  {
    WBMPfile out = in;
    
    // draw axis
    drawAxis(in);
    
    // Three columns and three rows are reserved so the one-pixel cross drawn around each point
    // stays inside the image on the right and at the bottom.
    int xSize = in.getWBMPLength() - 3;
    int ySize = in.getWBMPWidth () - 3;
    
    // scale and fit points into the chart
    double xMin    = getMinX();
    double yMin    = getMinY();
    double xScale  = xSize / (getMaxX() - getMinX());
    double yScale  = ySize / (getMaxY() - getMinY());
    
    for(int i=0; i<xData.size(); i++)
    {
      int x = (int) (xScale*(Double.parseDouble((String) xData.get(i))-xMin))+1;
      // The extra +1 shifts points down so the upper arms of the cross at y-1 stay on row 0 or
      // below.
      int y = ySize - (int)(yScale*(Double.parseDouble((String)yData.get(i))-yMin))+1;
      // Draws a small X shape: the centre plus its four diagonal neighbours.
      out.drawPoint(x, y, 0);      
      out.drawPoint(x-1, y-1, 0);
      out.drawPoint(x+1, y-1, 0);
      out.drawPoint(x-1, y+1, 0);
      out.drawPoint(x+1, y+1, 0);
    }// end for all xData and yData
    
    return out;
  }// end drawChartPoint();
  
  




 
 
  
  /**
   * fill all space under filled areas with points
  */ 
  private WBMPfile drawChartPlainFilled(WBMPfile in)
  {
    WBMPfile out = in;
    
    // draw axis
    drawAxis(in);
    
    int xSize = in.getWBMPLength() - 2;
    int ySize = in.getWBMPWidth () - 2;
    
    // scale and fit points into the chart
    double xMin    = getMinX();
    double yMin    = getMinY();
    double xScale  = xSize / (getMaxX() - getMinX());
    // The curve spans rows 0 to ySize-1, the bottom of the fill.
    double yScale  = (ySize-1) / (getMaxY() - getMinY());
    
    int oldX=0, oldY=0;
    
    for(int i=0; i<xData.size(); i++)
    {
      int x = (int) (xScale*(Double.parseDouble((String) xData.get(i))-xMin))+1;
      // The -1 keeps the bottom of the curve one row above the row over the x axis.
      int y = ySize - (int)(yScale*(Double.parseDouble((String)yData.get(i))-yMin))-1;
      out.drawPoint(x, y, 0);      

      if (i > 0) 
      {
        // fill with points
        for(int j=oldX; j<=x; j++)
        {
          // Slope of the segment; when two points share a column it is taken as 0, so that column
          // is filled from oldY.
          double tgalpha = (x == oldX) ? 0 : ((double)(y-oldY) / (x-oldX));
          int yi = (int) (oldY + tgalpha*(j-oldX));
          out.drawLine(j, yi, j, ySize-1);
       }// end for all new line points
      }// end if

      oldX=x; oldY=y;
    }// end for all xData and yData
    
    return out;
  }// end drawChartPlainFilled();
  
  
  
  
  /**
   * fill all space under filled areas with points
  */ 
  private WBMPfile drawChartPointFilled(WBMPfile in)
  {
    WBMPfile out = in;
    
    // draw axis
    drawAxis(in);
    
    int xSize = in.getWBMPLength() - 2;
    int ySize = in.getWBMPWidth () - 2;
    
    // scale and fit points into the chart
    double xMin    = getMinX();
    double yMin    = getMinY();
    double xScale  = xSize / (getMaxX() - getMinX());
    double yScale  = (ySize-1) / (getMaxY() - getMinY());
    
    for(int i=0; i<xData.size(); i++)
    {
      int x = (int) (xScale*(Double.parseDouble((String) xData.get(i))-xMin))+1;
      int y = ySize - (int)(yScale*(Double.parseDouble((String)yData.get(i))-yMin))-1;
      // Draws one vertical bar per data point from the value down to the bottom edge.
      out.drawLine(x, y, x, ySize-1);      
    }// end for all xData and yData
    
    return out;
  }// end drawChartPointFilled();
  
  
  
  
  
  
  
  
  
  
  
  
  private WBMPfile drawChartHistogram(WBMPfile in)
  {
    WBMPfile out = in;
    
    // draw axis
    drawAxis(in);
    
    int ySize = in.getWBMPWidth () - 1;
    // The columns right of the y axis are shared equally, one bar a data point.
    int barLength = (in.getWBMPLength() - 2) / xData.size();
    
    // scale the bars' tops as in drawChartPlain
    double yMin    = getMinY();
    double yScale  = ySize / (getMaxY() - getMinY());
    
    for(int i=0; i<xData.size(); i++)
    {
      int y = ySize - (int)(yScale*(Double.parseDouble((String)yData.get(i))-yMin));
      // The bar's bottom rests on the x axis.
      out.drawRect(2+i*barLength, y, barLength-1, ySize-y, false);
    }// end for all xData and yData
    
    return out;
  }// end drawChartHistogram();






  private WBMPfile drawAxis(WBMPfile in)
  {
    WBMPfile out = in;
    
    int xSize = in.getWBMPLength();
    int ySize = in.getWBMPWidth();
    
    // draw axis
    out.drawLine(1,       1,        1, ySize-1);
    out.drawLine(1, ySize-1, xSize-1, ySize-1);
    
    return out;
  }// end drawAxis();




  /**
   * Draws a pie-style arc covering the given percent of a full circle, plus a radius line from the
   * centre to the right edge.
   */
  private WBMPfile drawApplePie(WBMPfile in)
  {
    WBMPfile out = in;
    
    double percent = 100;
    
    try
    {
      // get percent from first element of xData Vector
      percent = Double.parseDouble((String) xData.get(0));
    }
    
    catch (Exception e) { }
    
    int xSize = out.getWBMPLength();
    int ySize = out.getWBMPWidth();
    
    // 3.6 degrees per percent, so 25 percent gives a 90 degree arc.
    out.drawArc(1, 1, xSize-2, ySize-2, 0, (int)(3.6*percent));
    out.drawLine(xSize/2, ySize/2, xSize-1, ySize/2);  
    
    return out;
  }// end drawApplePie();




  
  
  
  /**
   * returns minimal x value
  */
  private double getMinX()
  {
    // Starts from the first value, or 0 if there is none or it does not parse; the loop below
    // still throws on any non-numeric entry.
    double out=0;
    
    try
    {
      out = Double.parseDouble((String) xData.get(0));
    }
    catch (Exception e) { }
    
    int totalData = xData.size();
    
    for(int i=0; i<totalData; i++)
    {
      // Keeps the smaller value, so after the loop out holds the minimum.
      if (out > Double.parseDouble((String) xData.get(i)))
        out = Double.parseDouble((String) xData.get(i));
    }// end for TotalData
    
    return out;
  }// end getMinX();




  /**
   * returns minimal y value
  */
  private double getMinY()
  {
    double out=0;
    
    try
    {
      out = Double.parseDouble((String) yData.get(0));
    }
    
    catch (Exception e) { }
    
    int totalData = yData.size();
    
    for(int i=0; i<totalData; i++)
    {
      if (out > Double.parseDouble((String) yData.get(i)))
        out = Double.parseDouble((String) yData.get(i));
    }// end for TotalData
    
    return out;
  }// end getMinY();




  /**
   * returns maximal x value
  */
  private double getMaxX()
  {
    double out=0;
    
    try
    {
      out = Double.parseDouble((String) xData.get(0));
    }
    catch (Exception e) { }
    
    int totalData = xData.size();
    
    for(int i=0; i<totalData; i++)
    {
      // Keeps the larger value, so after the loop out holds the maximum.
      if (out < Double.parseDouble((String) xData.get(i)))
        out = Double.parseDouble((String) xData.get(i));
    }// end for TotalData
    
    return out;
  }// end getMaxX();




  /**
   * returns maximal y value
  */
  private double getMaxY()
  {
    double out=0;
    
    try
    {
      out = Double.parseDouble((String) yData.get(0));
    }
    
    catch (Exception e) { }
    
    int totalData = yData.size();
    
    for(int i=0; i<totalData; i++)
    {
      if (out < Double.parseDouble((String) yData.get(i)))
        out = Double.parseDouble((String) yData.get(i));
    }// end for TotalData
    
    return out;
  }// end getMaxY();



  
  
  
  
  
  
  
  public void setXData(Vector newXData)
  {
    // The vector is stored as given, not copied; entries must be numeric Strings matching yData
    // index by index.
    xData = newXData;  
  }// end setXData();
  
  
  
  
  public Vector getXData()
  {
    return xData;
  }// end getXData();
  
  
  
  
  
  public void setYData(Vector newYData)
  {
    // Must hold at least as many entries as xData, since points are read by the same index.
    yData = newYData;  
  }// end setYData();
  
  
  
  
  public Vector getYData()
  {
    return yData;
  }// end getYData();
  
  

}// end class WBMPChart
