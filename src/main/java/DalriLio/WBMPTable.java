package DalriLio;

import java.awt.Font;
import java.util.Vector;

/**
 * This class is inherited from WBMPfile class and creates textual table images.
 * @see WBMPfile
 * <p>Basic sintax is following:
 * <ol>
 * <li>create object from WBMPTable class</li>
 * <li>set application values and call following methods:</li>
 * <ol><li>setColumnNames();          - set the header text of the table</li>
 * <li>setColumnData();              - set the data rows of the table</li>
 * <li>setTableSize();               - set size of each resulting table image</li>
 * <li>setHeaderFont();              - set font of the header text</li>
 * <li>setDataFont();                - set font of the data rows</li>
 * <li>saveWBMPTable();              - save the table into one or more WBMP files</li>
 * </ol>
 * </ol>
*/
public class WBMPTable extends WBMPfile
{
  /**
   * Header text of the table.
  */  
  private String columnNames;
  
  /**
   * Data rows of the table, one String per row.
  */  
  private Vector columnData;
  
  private int tableColumns;
  
  private Font headerFont;
  
  private Font dataFont;
  
  
  /**
   * Size of each table image.
  */
  private WBMPDimension tableSize;
  
  
  
  public WBMPTable()
  {
  }// end WBMPTable();





  /**
   * Constructor with direct parameters setting.
  */
  public WBMPTable(String newColumnNames, Vector newColumnData)
  {
    columnNames = newColumnNames;
    columnData  = newColumnData;
  }// end WBMPTable(String, Vector);






  public void setColumnNames(String newColumnNames)
  {
    columnNames = newColumnNames;
  }// end setColumnNames();


  
  
  
  public String getColumnNames()
  {
    return columnNames;
  }// end getColumnNames();
  
  
  
  
  
  
  public void setColumnData(Vector newColumnData)
  {
    columnData = newColumnData;
  }// end setColumnData();
  
  
  
  
  

  public Vector getColumnData()
  {
    return columnData;
  }// end getColumnData();
  
  
  
  
  
  
  public void setHeaderFont(Font newHeaderFont)
  {
    headerFont = newHeaderFont;
  }// end setHeaderFont();
  
  
  
  
  
  
  public Font getHeaderFont()
  {
    return headerFont;
  }// end getHeaderFont();
  
  
  
  



  public void setDataFont(Font newDataFont)
  {
    dataFont = newDataFont;
  }// end setDataFont();
  
  
  
  
  


  public Font getDataFont()
  {
    return dataFont;
  }// end getDataFont();
  
  
  
  
  

  public void setTableSize(WBMPDimension newTableSize)
  {
    tableSize = newTableSize;
  }// end setTableSize();
  
  
  
  
  public WBMPDimension getTableSize()
  {
    return tableSize;
  }// end getTableSize();
  
  
  
  
  /**
   * Method which create WBMP files containing data from the table and save this table to file.<br>
   * @param filename - name of file where table is converted.
   * @param headerOnEachPiece - set to true if user want to each piece hase header
   *
  */
  public void saveWBMPTable(String filename, boolean headerOnEachPiece)
  {
    getWBMPTable(filename, headerOnEachPiece);
  }// end saveWBMPTable();
  
  
  

  
  
  /**
   * Draws the table into images and saves them as filename0.wbmp, filename1.wbmp, ...
  */
  private void getWBMPTable(String filename, boolean headerOnEachPiece)
  {
    // calculate image sizes
    int xSizeAll = getTableSize().getDimensionLength();
    // The header is two pixels taller than the header font size.
    int headerY  = getHeaderFont().getSize()+2;
    int ySize    = getTableSize().getDimensionWidth() - headerY;
    
    int ySizeAll;
    if (headerOnEachPiece)
    {
      ySizeAll   = ySize;
    }
    else
    {
      ySizeAll   = getTableSize().getDimensionWidth();  
    }

    
    int linesSize  = getDataFont().getSize()+2;
    // Number of data rows that fit the first image below the header; each row is the data font
    // size plus two pixels.
    int linesQuantImage = ySize/linesSize;
    
    // create header of table
    WBMPfile header = new WBMPfile(xSizeAll, headerY);
    
    // fill in header
    header.drawRect(0, 0, xSizeAll - 1, headerY-2, false); 
    header.drawString(columnNames, 2, headerY-3, headerFont);
    
    
    WBMPfile body = null;  // declare this table image
    
    // create table body and immediately fill in data of table
    body = new WBMPfile(xSizeAll,  headerY+linesQuantImage*linesSize);
    
    for(int i=0; i<linesQuantImage && i<getColumnData().size(); i++)
    {
      int DXc = 2;
      // Text is drawn at its baseline, so each row sits two pixels above the bottom of its line.
      int DYc = headerY+(i+1)*linesSize-2;

      // put row of data into proper cell of the table
      body.drawString((String) getColumnData().elementAt(i), DXc, DYc, getDataFont());
    }// end for all data vectors
    
    int linesRead = Math.min(linesQuantImage, getColumnData().size());
    
    // frame around the data rows
    body.drawRect(0, headerY, xSizeAll - 1, body.getWBMPWidth()-1-headerY, false);
    
    // mix joins two image together
    body.mix(header, MIX_MODE_OR, 0, 0);

    // number of image pieces when user want to splite table between several files
    int imageQuant = 1;
    // Later pieces without a header can use the whole image height for rows.
    linesQuantImage = ySizeAll/linesSize;
    
    // Rounds (rows not drawn on the first piece) / rows per later piece up; with 25 rows, 10 on
    // the first piece and 10 per later piece, 15/10 gives 2 more pieces, 3 in all.
    if ((columnData.size()-linesRead)/linesQuantImage*linesQuantImage == 
                                                 columnData.size()-linesRead)
    {
      imageQuant += (columnData.size()-linesRead)/linesQuantImage;
    }
    else
    {
      imageQuant += (columnData.size()-linesRead)/linesQuantImage+1;
    }


    // Files are numbered from 0 and the number follows the given name directly.
    body.saveWBMP2File(filename+0+".wbmp");               // first image


    for(int i=1; i<imageQuant; i++)
    {
      // Clears the shared image before each further piece is drawn.
      body.createWBMPFile();    // clear internal map of points

      // fill in some image body with data if any left
      if (headerOnEachPiece)
      {
        // headerOnEachPiece is true
        for(int j=0; j<linesQuantImage; j++)
        {
          int DYc = headerY+(j+1)*linesSize-2;
          
          // Once every row has been drawn, the remaining lines of the last piece stay empty.
          if (linesRead == getColumnData().size()) {}  // do not do anything
            else
          {
            // put row of data into proper cell of the table
            body.drawString((String) getColumnData().elementAt(linesRead), 2, 
                                                        DYc, getDataFont());
            
            linesRead++;
          }// end if
        }// end for all data vectors
        
        // frame around the data rows
        body.drawRect(0, headerY, xSizeAll - 1, body.getWBMPWidth()-1-headerY, false);
        
        // mix joins two image together
        body.mix(header, MIX_MODE_OR, 0, 0);
        
        
        body.saveWBMP2File(filename+i+".wbmp");

      }// end if headerOnEachPiece - true
      else
      {
        // headerOnEachPiece is false
        for(int j=0; j<linesQuantImage; j++)
        {
          // Without a header, rows start at the top of the image.
          int DYc = 1+(j+1)*linesSize-2;  
          
          if (linesRead == getColumnData().size()) {}  // do not do anything
            else
          {
            // put row of data into proper cell of the table
            body.drawString((String) getColumnData().elementAt(linesRead), 2, 
                                                        DYc, getDataFont());
            
            linesRead++;
          }// end if
        }// end for all data vectors

        // frame around the data rows without any header
        body.drawRect(0, 0, xSizeAll - 1, body.getWBMPWidth()-1, false);
      
        body.saveWBMP2File(filename+i+".wbmp");
      }// end else when headerOnEachPiece - false and create image for each piece
      
    }// end for all image pieces
       
    // release the image
    body = null;

  }// end getWBMPTable();
  
  


}// end class WBMPTable
