package DalriLio;

/**
 * Custom text to graphics convertor
*/
public class WBMPCustomFont
{
  // supported fonts
  // 4x6 
  private static final int cFont4x6Length = 4;
  private static final int cFont4x6Width  = 6;
  private static final int cFont4x6[] =
  {3,5,9,15,9,9,14,9,14,9,9,14,15,8,8,8,8,15,14,9,9,9,9,14,15,8,
   14,8,8,15,15,8,14,8,8,8,15,8,11,9,9,14,9,9,15,9,9,9,15,4,4,4,
   4,15,15,2,2,2,9,7,9,10,12,10,9,9,8,8,8,8,8,15,9,15,9,9,9,9,9,
   13,11,9,9,9,15,9,9,9,9,15,15,9,9,14,8,8,15,9,9,13,11,15,14,9,
   14,9,9,9,15,8,15,1,1,15,15,2,2,2,2,2,9,9,9,9,9,15,9,9,9,9,9,6,
   9,9,9,9,15,15,9,9,6,9,9,9,9,9,6,2,2,2,15,1,2,4,8,15,6,9,11,13,
   9,6,1,3,1,1,1,1,15,1,1,2,4,15,14,1,14,1,1,14,9,9,15,1,1,1,15,8,
   14,1,1,14,7,8,14,9,9,15,15,1,1,2,4,8,6,9,6,9,9,6,6,9,9,7,1,6,0,
   0,0,0,2,0,0,0,0,0,2,4,0,2,0,0,2,0,0,2,0,2,4,0,0,0,15,0,0,0,0,0,
   0,0,0,15,0,15,0,15,0,0,0,2,7,2,0,0,0,1,2,4,8,0,0,8,4,2,1,0,0,
   5,15,5,15,5,2,7,10,6,3,14,0,9,2,4,9,0,6,9,1,2,0,2,2,2,2,2,0,2,
   0,5,5,0,0,0,6,8,8,8,8,6,6,1,1,1,1,6};
  
  private static final String cFont4x6String = 
  "ABCDEFGHIJKLMNOPQRSTUVWXYZ"+
  "0123456789"+
  ".,:;-_=+/\\#$%?!"+
  "\"()"
  ;


  
  
  // types of fonts
  public static final int FONT_4X6 = 1;


  /**
   * Renders the text with the selected font into a new WBMPfile.
  */
  public static WBMPfile getWBMPImage(String text, int usedFont)
  {
    // check for used fonts
    switch (usedFont)
    {
      // for 4x6 font 
      case FONT_4X6:
        // Upper-casing is needed because the font only holds capital letters.
        return getImageFromText(text.toUpperCase(), cFont4x6,
                                cFont4x6String,
                                cFont4x6Length, cFont4x6Width);
    }// end switch used font
    

    // unknown font, return an empty image
    return new WBMPfile(96, 65);
  }// end getWBMPImage();
  
  
  
  


  /**
   * Each character is stored as 6 rows; every row is a bit mask of the
   * character's pixels, lowest bit at the right.
  */
  private static WBMPfile getImageFromText(String text, int fontArray[], String fontString, 
                                   int len, int wid)
  {
    int tl = text.length();
    
    // Each glyph is len columns with one blank column between glyphs; three 4-wide letters need
    // 3*4+2 = 14 columns.
    int x = tl*len+Math.max(tl-1, 0);
    
    WBMPfile out = new WBMPfile(x, wid);
    
    for(int i=0; i<tl; i++)
    {
      // A character not found in the font string is left blank but still takes up its cell.
      int itemPos = fontString.indexOf(text.substring(i, i+1));
      
      if (itemPos != -1)
      {
        for(int k=0; k<wid; k++)
        {
          // Each glyph has six row masks, stored in the same order as the characters of
          // fontString.
          int q = fontArray[itemPos*wid+k];
          int qPos = len;
        
          while(q != 0)
          {
            qPos--;
            // An odd value means the lowest bit is set, so a pixel is drawn; bits are read from
            // the right edge of the cell leftwards.
            if (q/2*2!=q) { out.drawPoint(i*(len+1)+qPos, k, 0); }
            q=q/2;
          }// end while
        }// end for k 
      }// end if it is correct symbol
    }// end for all symbols
    
    return out;
  }// end getImageFromText();


}// end class WBMPCustomFont
