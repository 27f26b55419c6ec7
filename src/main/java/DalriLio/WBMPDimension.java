package DalriLio;

/**
 * Constraint object to set location and dimension of WBMPfile object.
 */

public class WBMPDimension
{
  
  // object position
  private int X, Y;

  // object dimension
  private int DimensionLength,
              DimensionWidth;
  

  public WBMPDimension(int x, int y,
                        int length, int width)
  {
    // Position and size are stored as given, with no range checks.
    X = x;
    Y = y;
    DimensionLength = length;
    DimensionWidth  = width;
  }// end WBMPDimension();
  

  public void setDimensionLength(int newLength)
  {
    DimensionLength = newLength;
  }// end setDimensionLength();
  
  
  
  

  public int getDimensionLength()
  {
    return DimensionLength;
  }// end getDimensionLength();
  
  
  
  
  public void setDimensionWidth(int newWidth)
  {
    DimensionWidth = newWidth;  
  }// end setDimensionWidth();
  
  
  
  
  public int getDimensionWidth()
  {
    return DimensionWidth;
  }// end getDimensionWidth();
  

  


  public void setX(int newX)
  {
    X = newX;
  }// end setX();
  
  
  
  
  public int getX()
  {
    return X;
  }// end getX();




  public void setY(int newY)
  {
    Y = newY;
  }// end setY();
  
  
  
  
  
  public int getY()
  {
    return Y;
  }// end getY();

}// end class WBMPDimension
