package DalriLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pixels are stored as WBMPpic[x][y]. The first index is the column, from 0 up to
 * getExcNum(WBMPLength) minus 1. The second index is the row, from 0 up to WBMPWidth minus 1. A
 * nonzero value is written as a set bit.
 */
public class WBMPfile {
	public final static int MIX_MODE_XOR = 1;
	public final static int MIX_MODE_AND = 2;
	public final static int MIX_MODE_OR	 = 3;
	public final static int MIX_MODE_NOT = 4;
        
        //Append modes
        public final static int APPEND_MODE_DIVISION =		1;
	public final static int APPEND_MODE_CONTINUOUS =	2;
        
	protected int WBMPLength;
	protected int WBMPWidth;
	protected int[][] WBMPpic;
        protected java.awt.image.Raster r;
        protected java.awt.image.BufferedImage img;
        protected java.awt.Graphics g;
        protected WBMPfile outFile;

        private String licenseExpires = "31.12.2099";
        private String licenseNumber = "LICENSE_FOR_VERSION_1_23";
        private String licenseOwner = "Unknown user";

	private static boolean isLicenseValid = false;


	/*
	 *  constructors
	 */

        public WBMPfile() {};

	public WBMPfile(String filename){
	openWBMPFile(filename);
	}

	public WBMPfile(int length, int width){
		WBMPLength=length;
		WBMPWidth=width;
		createWBMPFile();
	}

	public WBMPfile(int length, int width, int[][] picData) {
		setWBMPLength(length);
		setWBMPWidth(width);
		createWBMPFile();
		// The given array replaces the one just allocated as is, so its first dimension should be
		// the padded length.
		WBMPpic=picData;//to do сделать через setElementAt
	}

	public void setWBMPLength(int newLength) {
		WBMPLength=newLength;
	}

	public int getWBMPLength() {
		return WBMPLength;
	}

	public void setWBMPWidth(int newWidth) {
		WBMPWidth=newWidth;
	}

	public int getWBMPWidth() {
		return WBMPWidth;
	}

	/*
	 * creates the matrix with the length rounded up to a multiple of 8
	 * and the width, and fills all its elements with ones
	 */
	public void createWBMPFile() {
		WBMPpic=null;
		WBMPpic=new int[getExcNum(WBMPLength)][WBMPWidth];
		for (int i=0; i<(getExcNum(WBMPLength)); i++)
			for (int j=0; j<WBMPWidth; j++)
				WBMPpic[i][j]=1;
	}

	/*
	 * set pointer to WBMPpic to null
	 */
	public void destroyWBMPFile() {
		WBMPpic=null;
	}

	/*
	 * set element of WBMPpic[X][Y] to value
	 * if index is out of bounds of array
	 * nothing is performed
	 */
	public void setElementAt(int X, int Y, int value) {
		// Any exception, including one from a null matrix, is swallowed and the write is dropped.
		try {
			WBMPpic[X][Y]=value;
		}
		catch(Exception e) {
		}
	}

	/*
	 * return WBMPpic[X][Y] value
	 */

	public int getElementAt(int X, int Y) {
		return WBMPpic[X][Y];
	}

	/*
	 * method allows to save current WBMPfile to specified file
	 */
	public void saveWBMP2File(String filename) {
                WBMPfile wf = this;
                // When isLicenseValid is false, putCopyrightString XORs an overlay into this same
                // object, not into a copy, so the saved pixels are changed in memory too.
                if (!this.isLicenseValid)
                    wf=this.putCopyrightString(wf);
		int excLen=getExcNum(WBMPLength);//consider that the length is always divisible by 8
		int excWid=WBMPWidth;
                byte num2write = 0;
                int numInLine = excLen/8;
                File saveFile=new File(filename);
                if (saveFile.exists())
                    saveFile.delete();
		try (FileOutputStream fos=new FileOutputStream(saveFile)) {

                    // The header is two zero bytes followed by the length and the width, one byte
                    // each. The (byte) cast keeps only the low 8 bits, so a size of 300 is written
                    // as 44.
                    fos.write((byte)0);
                    fos.write((byte)0);

                    fos.write((byte)WBMPLength);
                    fos.write((byte)WBMPWidth);

						for (int i=0; i<excWid; i++) {
						    for (int j=0; j<numInLine; j++) {
							    num2write=0;
							    for (int k=7;k>=0; k--)//сохраняем в виде битовой последовательности
								    if (wf.WBMPpic[8*j+7-k][i]!=0) num2write+=power2(k);
							    fos.write(num2write);
						    }


						}

		}
		catch (IOException e) {
			// An I/O failure is handed to the caller, once the stream is closed.
			throw new java.io.UncheckedIOException(e);
			}
	}

	public WBMPfile openWBMPFile(String filename) {
		File f1=new File(filename);
                int numBytes=0;
                int currentLine=0;
		try (FileInputStream fis=new FileInputStream(f1)) {
			// The two header bytes are skipped unchecked. At end of stream read() returns -1, and
			// convertBytes2Points turns that into 255, so a short file yields rows of ones.
			fis.read();fis.read();
			WBMPLength=fis.read();
                        WBMPWidth=fis.read();
                        createWBMPFile();
                        numBytes=getExcNum(WBMPLength)/8;
                        // Each row takes getExcNum(WBMPLength)/8 bytes. For example, a length of
                        // 10 is padded to 16, which gives 2 bytes per row.
                        int [] oneLine = new int [numBytes];
                        for (currentLine=0; currentLine<WBMPWidth;currentLine++) {
                            for (int i=0; i<numBytes;i++)
                                oneLine[i]=fis.read();
                            convertBytes2Points(oneLine, numBytes, currentLine);
                        }
		}
                catch(Exception e){e.printStackTrace();}
	return this;
	}

    /**
     * if oldNum divided by 8 without rest
     * returns oldNum
     * otherwise returns length which is divisible by 8
     * and is grater than oldNum
     */
	protected int getExcNum(int oldNum) {
		// This rounds up to a multiple of 8. For example, 10 gives 16, 16 gives 16 and 0 gives 0.
		int newNum=oldNum/8;
		if (newNum*8==oldNum) return oldNum;
		else return (newNum+1)*8;
	}


	/**
	 * Meant for exponents 0 to 7. A negative exponent returns 1.
	 */
	protected int power2(int pow) {
		int retval=1;
		for(int i=0;i<pow;i++)
			retval*=2;
		return retval;
	}

	/*
	 * * for console WBMPfile's image printing*
	 */

	public void printWBMPImage(){
            WBMPfile wf = this;
            if (!isLicenseValid)
                wf=this.putCopyrightString(wf);
		for (int j=0;j<this.getWBMPWidth();j++)
		{
			for (int i=0;i<this.getWBMPLength();i++)
			{
                            // Only the unpadded columns are printed. println("\n") leaves a blank
                            // line between rows.
                            System.out.print(wf.WBMPpic[i][j]);
			}
			System.out.println("\n");
		}
	}

	/*
	 * change TRUE to FALSE and vice versa
	 * in WBMPfile's image
	 */

	public void invertWBMPImage() {
		int i=0, j=0;
		try {
			// This also inverts the padding columns past WBMPLength. An exception stops it
			// silently partway through.
			for (i=0; i<getExcNum(WBMPLength);i++)
				for (j=0; j<WBMPWidth; j++){
					if (WBMPpic[i][j]==0) WBMPpic[i][j]=1;
					else WBMPpic[i][j]=0;
					}
					}
					catch(Exception e){}
	}

	/*
	 * method converts the bytes of one line
	 * to points of the matrix, 8 points per byte
	 */

	protected void convertBytes2Points(int[] bytes, int bytesQuant, int index) {
		for (int i=0; i<bytesQuant; i++) {
			// Values are reduced bit by bit from the highest bit down. For example, 160 gives 1
			// (leaving 32), 0, 1 (leaving 0), and then zeros, so the row reads 1,0,1,0,0,0,0,0. A
			// value of -1 from end of stream becomes 255.
			int tmpByte=bytes[i];if (tmpByte<0) tmpByte+=0x100;
			for (int j=7; j>=0; j--) {
				WBMPpic[7-j+8*i][index]=tmpByte/power2(j);
				if (tmpByte>=power2(j)) tmpByte=tmpByte-power2(j);
			}
		}
	}

	/*
	 * apply WBMPfile to this object with some mix mode and offset
	 */

	public WBMPfile mix(WBMPfile layer1, int mixMode) {
		return mix(layer1, mixMode, 0, 0);
	}

	protected int xor(int n1, int n2) {
		// Returns 1 when the two values are equal.
		if (n1==n2) return 1;
		return 0;
	}

	protected int and(int n1, int n2){
		// Returns 0 only when both values are 0.
		if (n1==0&&n2==0) return 0;
		return 1;
	}

	protected int or(int n1, int n2){
	// Returns 1 only when both values are nonzero.
	if (n1!=0&&n2!=0) return 1;
		return 0;
	}
	protected int not(int n1, int n2){
		int notn1;
		if (n1==0) notn1=1; else notn1=0;
		// Computes and() on the inverted first value and the second.
		return and(notn1, n2);
	}

	/**
	 * The layer is written into this object in place, with its origin at (X,Y), and this is
	 * returned. setElementAt drops writes that fall outside, but reading this outside its bounds
	 * through getElementAt throws. Modes other than 1 to 4 change nothing.
	 */
	public WBMPfile mix(WBMPfile layer1, int mixMode, int X, int Y) {
	    for (int i=0;i<layer1.getWBMPLength();i++) {
			for (int j=0;j<layer1.getWBMPWidth();j++) {
				switch (mixMode) {
					case MIX_MODE_XOR:setElementAt(i+X, j+Y, xor(layer1.getElementAt(i, j), getElementAt(i+X, j+Y)));break;
					case MIX_MODE_AND:setElementAt(i+X, j+Y, and(layer1.getElementAt(i, j), getElementAt(i+X, j+Y)));break;
					case MIX_MODE_OR:setElementAt(i+X, j+Y, or(layer1.getElementAt(i, j), getElementAt(i+X, j+Y)));break;
					case MIX_MODE_NOT:setElementAt(i+X, j+Y, not(layer1.getElementAt(i, j), getElementAt(i+X, j+Y)));break;
				}
			}
		}
		return this;
	}

	protected WBMPfile text2WBMP(String text, java.awt.Font textFont, int resX, int resY, int X, int Y) {
		prepareRaster(resX,resY);
	        g.setFont(textFont);
		g.drawString(text, X, Y);
		copyDataToOutLayer();//r to outFile
		clearRaster();
	return outFile;
	}

	public void drawString(String text, int X, int Y, java.awt.Font inFont) {
		// Text pixels come back as 0 and background pixels as 1, so MIX_MODE_OR keeps a pixel at 1 only
		// where both images are 1. Text therefore cuts zeros into this image.
		mix(text2WBMP(text, inFont, WBMPLength, WBMPWidth, X, Y),MIX_MODE_OR);
	}

        /*
         * Functions for drawing.
         * By default, there are now shading of the drawed images
         */
        /**
         * draws points from (x_1, y_1) to (x_2, y_2)
         */
	public void drawLine(int x_1, int y_1, int x_2, int y_2) {
		// Uses color 0, as do the other public shape methods.
		drawColoredLine(x_1, y_1, x_2, y_2, 0);
	}

        /**
         * method allows to draw ellipse at x,y point
         * @param length - axis a of ellipse(or)
         * @param width - axis b of ellipse(or)
         * @param isFilled- specifies whether the image will be filled up or not
         */
	public void drawOval(int x, int y, int length, int width, boolean isFilled) {
		drawColoredOval(x, y, length, width, 0, isFilled);
	}

        /**
         * draws point at (x, y), with specified color
         */
        public void drawPoint(int x, int y, int color) {
            setElementAt(x, y, color);
        }

        /**
         * method allows to draw rectangle to matrix
         * @param length - length of rectangle
         * @param width - width of rectangle
         * @param isFilled - specifies whether the image will be filled up or not
         */
	public void drawRect(int x, int y, int length, int width, boolean isFilled) {
		drawColoredRect(x, y, length, width, 0, isFilled);
	}

	public void draw3DRect(int x, int y, int length, int width, boolean isFilled, boolean isRaised) {
		drawColored3DRect(x, y, length, width, 0, isFilled, isRaised);
	}

        /**
         * method implemets arc drawing
         * @param startAngle - specifies where the arc begins
         * @param arcAngle - specifies arc size
         */
        public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle){
		drawColoredArc(x, y, width, height, startAngle, arcAngle, 0);
	}
        /*
         * draws a rectangle, outlined or filled,
         * with lines of the specified color
         */
        private void drawColoredRect(int x, int y, int length, int width, int color, boolean isFilled) {
            if (isFilled)
                for (int i=0; i<length; i++) {
                    // A filled rectangle is drawn as one vertical line per column, for columns x
                    // to x+length-1.
                    drawColoredLine(x+i, y, x+i, y+width, color);
                }
            else {
                drawColoredLine(x, y, x+length, y, color);
                drawColoredLine(x, y, x, y+width, color);
                drawColoredLine(x+length, y, x+length, y+width, color);
                drawColoredLine(x, y+width, x+length, y+width, color);
            }
	}

        private void drawColoredLine(int x1, int y1, int x2, int y2, int color) {
            double lineLen=0;
            int dx=x2-x1;
            int dy=y2-y1;
            // Points are stepped one unit at a time along the rounded length, from (x1,y1) at i=0
            // to (x2,y2). Equal endpoints give a length of 0 and set that one point.
            lineLen=Math.sqrt(dx*dx+dy*dy);
            double cosX=dx/lineLen;
            double sinY=dy/lineLen;

            for (int i=0; i<=Math.round(lineLen); i++)
                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
        }

        private void drawColoredPoint(int x, int y, int color) {
            try {
		WBMPpic[x][y]=color;
            }
            catch (Exception e) {};
        }

        private void drawColored3DRect(int x, int y, int length, int width, int color, boolean isFilled, boolean isRaised) {
            drawColoredRect(x, y, length, width, color, isFilled);
            if (isRaised) {
                // The raised edge is an extra line one pixel to the right and one pixel below the
                // outline.
                drawColoredLine(x+length+1, y+1, x+length+1, y+width+1, color);
                drawColoredLine(x+1, y+width+1, x+length+1, y+width+1, color);
            }
        }

        public void drawCircle(int x, int y, int radius, int color, boolean isFilled) {
            if (isFilled) {
                // i steps through whole degrees, turned into radians for Math.cos and Math.sin.
                for (int i=0; i<180; i++) {
                    int k=(int)(x+radius*Math.cos(Math.toRadians(i)));
                    drawColoredLine(k, (int)(y+radius*Math.sin(Math.toRadians(i))), k, (int)(y-radius*Math.sin(Math.toRadians(i))), color);
                }
            }
            else
                for (int i=0; i<360; i++) {
                    drawColoredPoint((int)(x+radius*Math.cos(Math.toRadians(i))), (int)(y+radius*Math.sin(Math.toRadians(i))), color);
            }
        }
        private void drawColoredOval(int x, int y, int length, int width, int color, boolean isFilled) {
            int xCentre=x+length/2;
            int yCentre=y+width/2;
            if (isFilled) {
                for (int i=0; i<360; i++) {
                    // i/2 is integer division, so each angle is used for two iterations in a row.
                    int k=xCentre-(int)((double)length/2*Math.cos(Math.toRadians(i/2)));
                    drawColoredLine( k, yCentre+(int)((double)width/2*Math.sin(Math.toRadians(i/2))), k, yCentre-(int)((double)width/2*Math.sin(Math.toRadians(i/2))), color);
                }
            }
            else
                for (int i=0; i<360; i++) {
                    drawColoredPoint(xCentre+(int)((double)length/2*Math.cos(Math.toRadians(i))), yCentre-(int)((double)width/2*Math.sin(Math.toRadians(i))), color);
            }
        }

        private void drawColoredArc(int x, int y, int length, int width, int startAngle, int arcAngle, int color) {
            int xCentre=x+length/2;
            int yCentre=y+width/2;
            // Both angles are in degrees. The loop covers startAngle through startAngle plus
            // arcAngle inclusive.
            for (int i=startAngle; i<startAngle+arcAngle+1; i++) {
                    drawColoredPoint(xCentre+(int)(length/2*Math.cos(Math.toRadians(i))), yCentre-(int)(width/2*Math.sin(Math.toRadians(i))), color);
            }
        }

        /*
         * here is functions for drawing lines with special types
         */
        public final static int LINE_POINT1 = 1;// each 2nd point
        public final static int LINE_POINT2 = 2;//each 3rd pixel
        public final static int LINE_POINT3 = 3;
        public final static int LINE_INT2_1 = 21;
        public final static int LINE_INT2_2 = 22;
        public final static int LINE_INT3_2 = 32;
        public final static int LINE_CHAIN3_1 = 131;
        public final static int LINE_CHAIN3_2 = 132;

        public void drawSpecialLine(int x1, int y1, int x2 ,int y2, int line_type, int color) {
            double lineLen=0;
            int dx=x2-x1;
            int dy=y2-y1;
            lineLen=Math.sqrt(dx*dx+dy*dy);
            double cosX=dx/lineLen;
            double sinY=dy/lineLen;
            switch (line_type){
                // Draws only even steps, that is, every 2nd point.
                case LINE_POINT1:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i/2*2==i)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }break;
                case LINE_POINT2:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i/3*3==i)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                // Draws every 4th step.
                case LINE_POINT3: for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i/4*4==i)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                // Skips every 3rd step, giving two points on and one off.
                case LINE_INT2_1:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i/3*3!=i)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                case LINE_INT2_2:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i/4*4==i || i/4*4==i-1)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                // The step modulo 5 is below 3, giving three points on and two off.
                case LINE_INT3_2:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                            if (i-i/5*5<3)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                case LINE_CHAIN3_1:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                           // Draws steps whose position modulo 7 is 0, 1, 2 or 5.
                           int chain=i-i/7*7;
                            if (chain<3 || chain==5)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
                case LINE_CHAIN3_2:for (int i=1; i<=Math.round(lineLen); i++)
                        {
                           // Draws steps whose position modulo 8 is 0, 1, 2, 5 or 6.
                           int chain=i-i/8*8;
                            if (chain<3 || chain==5||chain==6)
                                drawPoint((int)(x1+Math.round(i*cosX)), (int)(y1+Math.round(i*sinY)), color);
                        }
                        break;
            }
        }

        protected void prepareRaster(int resX, int resY) {
                // Each call replaces outFile and the image. clearRaster releases the image, raster
                // and graphics again after use.
                outFile=new WBMPfile(resX, resY);
		img = new java.awt.image.BufferedImage(resX, resY,java.awt.image.BufferedImage.TYPE_USHORT_GRAY);
		g = img.getGraphics();
        }

       /*
        * method allows to copy data from img.getData() to WBMPfile object (outLayer)
        */
       protected void copyDataToOutLayer() {
       	       r = img.getData();
               int[] iArray = new int[1];
	               for (int j=0; j<WBMPLength; j++) {
		               for (int k=0; k<WBMPWidth; k++) {
		               		// A nonzero gray value, meaning drawn text, maps to 0 and a black
		               		// background maps to 1. Columns or rows beyond outFile are ignored.
		               		int[] jArray = r.getPixel(j, k, iArray);
               	       		try {
		               		  if (jArray[0]!=0) outFile.setElementAt(j, k, 0);
                                       else outFile.setElementAt(j, k, 1);
                               }
                        	  catch(Exception e){}
               	       }
	               }
       }

       protected void clearRaster(){
       		r = null;
       		g = null;
       		img = null;
       }

       /*
        * returns String, which contains WBMPfile's data
        */
       public String getString() {
       		WBMPfile wf = this;
                if (!this.isLicenseValid)
                    wf=this.putCopyrightString(wf);
	        String str="";
	        // Each char holds one byte value from 0 to 255, and the layout matches saveWBMP2File.
	        str=str.concat(String.valueOf('\0'));//2 header 0 bytes
	        str=str.concat(String.valueOf('\0'));
	        int num2write=WBMPLength;
	        str=str.concat(String.valueOf((char)num2write));//write length 1 byte
	        num2write=WBMPWidth;
	        str=str.concat(String.valueOf((char)num2write));//write width 1 byte
	        int numInLine = getExcNum(WBMPLength)/8;
		for (int i=0; i<WBMPWidth; i++) {
			for (int j=0; j<numInLine; j++) {
				num2write=0;
				for (int k=7;k>=0; k--)//сохраняем в виде битовой последовательности
						if (wf.WBMPpic[8*j+7-k][i]!=0) num2write+=power2(k);
				str=str.concat(String.valueOf((char)num2write));
			}
		}
	return str;
       }

       public WBMPfile rotate(int angle) {
          // angle counts quarter turns. A multiple of 4 returns this object itself, not a copy.
          if (angle/4*4==angle) return this;
          // An even count turns the image 180 degrees into a new object of the same size.
          if (angle/2*2==angle) {
              outFile=new WBMPfile(WBMPLength,WBMPWidth);
              for (int i=0; i<WBMPLength; i++)
		for (int j=0; j<WBMPWidth; j++)
                    outFile.setElementAt(WBMPLength-1-i, WBMPWidth-1-j, getElementAt(i,j));
          }
          else {
              // An odd count swaps the sizes. The new matrix pads its length to a multiple of 8,
              // so extra columns stay at 1.
              outFile=new WBMPfile(WBMPWidth,WBMPLength);
              // Counted modulo 4, so -1 falls into the 270 branch, and -3 into the 90 branch.
              if (Math.floorMod(angle, 4)==1) {//90 degrees
                  for (int i=0; i<WBMPWidth; i++)
                    for (int j=0; j<WBMPLength; j++)
                        outFile.setElementAt(i, WBMPLength-1-j, getElementAt(j,i));
              }
              else {//270 degrees
                  for (int i=0; i<WBMPWidth; i++)
                        for (int j=0; j<WBMPLength; j++)
                            outFile.setElementAt(WBMPWidth-1-i, j, getElementAt(j,i));
              }
          }
          return outFile;
       }

       /*
        * extract select area
        */
       public WBMPfile getRectArea(WBMPDimension area) {
           // The size is clamped to the pixels left from (x,y). When that exceeds the area, the
           // area size is used. For example, an image 100 long with x=90 gives 10, and an
           // area length of 5 then gives 5.
           int xRem=getWBMPLength()-area.getX();int yRem=getWBMPWidth()-area.getY();
           if (xRem>area.getDimensionLength()) xRem=area.getDimensionLength();
           if (yRem>area.getDimensionWidth()) yRem=area.getDimensionWidth();
           outFile=new WBMPfile(xRem, yRem);
           try {
               int i_upper=area.getX(); int j_upper=area.getY();
               for (int i=0;i<xRem;i++)
		for (int j=0;j<yRem;j++)
                    outFile.setElementAt(i, j, getElementAt(i+i_upper,j+j_upper));
           }
           catch(ArrayIndexOutOfBoundsException e){};
           if (!isLicenseValid)
               putCopyrightString(outFile);
           return outFile;
       }

       /*
        * prints WBMPfile's length, width and data to a PrintStream over System.out
        */

       public java.io.PrintStream getStream() {
       		WBMPfile wf = this;
                if (!this.isLicenseValid)
                    wf=this.putCopyrightString(wf);
	        // As in saveWBMP2File, two zero header bytes, the sizes and the rows, written as bytes.
	        java.io.PrintStream ps=new java.io.PrintStream(System.out);
	        ps.write(0);ps.write(0);//2 header 0 bytes
	        int num2write=WBMPLength;
	        ps.write(num2write);//write length 1 byte
	        num2write=WBMPWidth;
	        ps.write(num2write);//write width 1 byte
	        int numInLine = getExcNum(WBMPLength)/8;
		for (int i=0; i<WBMPWidth; i++) {
			for (int j=0; j<numInLine; j++) {
				num2write=0;
				for (int k=7;k>=0; k--)//сохраняем в виде битовой последовательности
						if (wf.WBMPpic[8*j+7-k][i]!=0) num2write+=power2(k);
				ps.write(num2write);
			}
		}
		ps.flush();
	return ps;
       }

       public int [][] getWBMPpic() {
		WBMPfile wf = this;
                if (!this.isLicenseValid)
                    wf=this.putCopyrightString(wf);
                return wf.WBMPpic;
       }

       public boolean writeToOutputStream(java.io.OutputStream os) {
       		WBMPfile wf = this;
                if (!this.isLicenseValid)
                    wf=this.putCopyrightString(wf);
       		int num2write;
       		int numInLine;
                try {
                    num2write=WBMPLength;
                    // OutputStream.write(int) keeps the low 8 bits. As in saveWBMP2File, two zero
                    // header bytes come first.
                    os.write(0);os.write(0);//2 header 0 bytes
                    os.write(num2write);//write length 1 byte
                    num2write=WBMPWidth;
                    os.write(num2write);//write width 1 byte
                    numInLine = getExcNum(WBMPLength)/8;
                    for (int i=0; i<WBMPWidth; i++) {
			for (int j=0; j<numInLine; j++) {
			     num2write=0;
				     for (int k=7;k>=0; k--)//write data as a bit sequence
				         if (wf.WBMPpic[8*j+7-k][i]!=0) num2write+=power2(k);
				      os.write(num2write);
                    }
                 }
                }
                catch (Exception e)
                {return false;}
                return true;
       }

       /**
        * Images smaller than 35 by 7 are returned unchanged. Larger ones get an overlay XORed into
        * their bottom-right 35 by 7 corner.
        */
       WBMPfile putCopyrightString (WBMPfile in) {
           WBMPfile out=in;
           int x = in.getWBMPLength();
           int y = in.getWBMPWidth();
           if (x>=35 && y>=7) {
               out.mix(WBMPCustomFont.getWBMPImage("(c) Kim",1), WBMPfile.MIX_MODE_XOR, x-35, y-7);
           }
               return out;
       }

       //constructor loading the image from a URL

       public WBMPfile(String url, int port) {
	try {
		// This needs "://" and a "/" after the host. Without them substring throws, and the catch
		// below gives a blank 96 by 44 image.
		String protocol=url.substring(0,url.indexOf("://"));
		String urlWithoutFile=url.substring(url.indexOf("://")+3);
		String file=urlWithoutFile.substring(urlWithoutFile.indexOf("/"));
		urlWithoutFile=urlWithoutFile.substring(0,urlWithoutFile.indexOf("/"));
		java.net.URL wbmpInstance = new java.net.URL(protocol, urlWithoutFile, port, file);
		java.net.URLConnection uconn = wbmpInstance.openConnection();
		java.io.InputStream is = uconn.getInputStream();
		// The whole body is read into the buffer.
		byte[] buf = is.readAllBytes();
		int len;
		is.close();
                len=buf[2];
		if (len<0) len+=0x100;
                setWBMPLength(len);
		len=buf[3];if (len<0) len+=0x100;
                setWBMPWidth(len);
                createWBMPFile();
		// Pre-incremented, so the first pixel byte is buf[4], right after the 4-byte header.
		int bufIndex=3;
                int numBytes=getExcNum(WBMPLength)/8;
		int [] oneLine=new int[numBytes];
		int currentLine=0;
                for (currentLine=0;currentLine<WBMPWidth;currentLine++) {
                            for (int i=0; i<numBytes;i++){
                            bufIndex++;oneLine[i]=buf[bufIndex];
                                                     }
                            convertBytes2Points(oneLine, numBytes, currentLine);
                }
	}
	catch (Exception e) {
			// Any failure, including a buffer shorter than the declared size, falls back to a 96
			// by 44 image of ones.
			WBMPLength=96;
			WBMPWidth=44;
			createWBMPFile();
	}
       }

}
