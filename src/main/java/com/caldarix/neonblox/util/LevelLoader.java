package com.caldarix.neonblox.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

/**
 * Holds the current level in static fields shared by all instances. loadLevel overwrites them, and
 * applySplitPreset then replaces blockColumn, blockRow and the other block's cell.
 */
public class LevelLoader
{
    public static Context context;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * Height of a tile in the sheet R.drawable.d.
     */
    public static final int tileHeight = 20;

    /**
     * The block's animation phase: 0 drop-in, 1 rolling, 5 resting, 10 sinking, 11 gone.
     */
    public static volatile byte blockPhase = 0;

    public static int levelWidth = 480;
    public static int levelHeight = 800;

    public static int startX = 20;

    public static byte blockTotal = 0;

    public static int[][] entries;
    public static byte entryCount = 0;

    public static byte[][] tiles;

    public static byte rowCount = 1;
    public static byte colCount = 1; 
    
    public static byte blockColumn = 0;
    public static byte blockRow = 0;

    public static byte otherColumn = 0;
    public static byte otherRow = 0;

    public static byte stageId = 1;
        
    public static byte splitState = 0;
    
    public static byte[][] splitPresets = new byte[][]
    {
		{10, 1, 10, 7},
		{12, 1, 2, 1},
		{12, 1, 9, 1},
		{13, 1, 1, 8},
		{1, 0, 0, 1},
		{1, 2, 0, 1},
		{0, 1, 2, 1},
		{2, 1, 1, 0},
		{7, 1, 5, 1},
		{13, 1, 13, 7},
		{12, 7, 2, 2},
		{5, 6, 7, 6},
		{11, 3, 10, 5},
		{14, 6, 12, 9}
    };
    
    public static byte emptyTile = 33;
    
    public LevelLoader(Context context)
    {
        this.context = context;
    }

    public static int computeX()
    {
        // For example, blockRow 1, colCount 10 and blockColumn 2 give 250 + 7 - 7 * 22 = 103, and
        // computeY gives 11 + 7 * 4 = 39.
        return 250 + 7 * blockRow - (colCount - 1 - blockColumn) * 22;
    }
    
    public static int computeY()
    {
        return 11 * blockRow + (colCount - 1 - blockColumn) * 4;
    }
    
    /**
     * Stages not listed use row 0. So does stage 16 with an unmatched blockColumn/blockRow pair.
     * Call this after loadLevel, since it reads the header values and then replaces them.
     */
    public static void applySplitPreset()
    {
		int index = 0;
        
        if(stageId == 8)
        {
        	index = 0;
		}
        else if(stageId == 9)
        {
        	index = 1;
        }
        else if(stageId == 10)
        {
        	index = 2;
        }
        else if(stageId == 15)
        {
        	index = 3;
        }
        else if(stageId == 16)
        {
        	if(blockColumn == 9 && blockRow == 6)
            {
        		index = 4;
        	}
        	else if(blockColumn == 1 && blockRow == 2)
            {
        		index = 5;
        	}
        	else if(blockColumn == 2 && blockRow == 1)
            {
        		index = 6;
        	}
        	else if(blockColumn == 0 && blockRow == 1)
            {
        		index = 7;
        	}
        	else if(blockColumn == 1 && blockRow == 0)
            {
        		index = 8;
        	}
		}
        else if(stageId == 20)
        {
        	index = 9;
		}
		else if(stageId == 23)
        {
        	index = 10;
		}
        else if(stageId == 24)
        {
        	index = 11;
		}
        else if(stageId == 26)
        {
        	index = 12;
		}
        else if(stageId == 28)
        {
        	index = 13;
        }
        
        blockColumn = splitPresets[index][0];
        blockRow = splitPresets[index][1];
        otherColumn = splitPresets[index][2];
        otherRow = splitPresets[index][3];
    }
    
    // File layout: 4 header bytes (columns, rows, block row, block column), the tile rows,
    // then per tile index one byte, followed by two data bytes for tiles of type 2 or 3.
    public void loadLevel(byte levelId)
    {
    	// Reset first so records from the previous level are not counted.
    	entryCount = 0;
    	
        try
        {
            AssetManager assets = ((Activity)context).getAssets();
            InputStream in = assets.open(levelId + ".dat");
            // Read before any bytes are consumed, so this is the full asset length.
            int streamLength = in.available();
            byte header[] = new byte[4];
            in.read(header);

            rowCount = header[1];
            colCount = header[0];
            
            blockColumn = header[3];
            blockRow = header[2];
            
            tiles = new byte[rowCount][colCount];

            for (byte row = 0; row < rowCount; row++)
            {
                in.read(tiles[row]);
            }

            // Bytes left after the header and grid. For example, a 10x12 grid uses 124 bytes, so a
            // 130-byte file leaves 6.
            int deltaLength = streamLength - rowCount * colCount - 4;

            if (deltaLength > 0)
            {
            	int i, j;
                byte data[] = new byte[deltaLength];
                in.read(data);
                // Sized for the worst case, where every record takes three bytes.
                entries = new int[deltaLength / 3][3];

                for (i = 0; i < deltaLength;)
                {
                    j = data[i++];

                    // The tile index is an unsigned byte (0 to 255), so only the first 256 grid
                    // cells can carry records.
                    if (j < 0)
                    {
                        j += 256;
                    }

                    byte block = tiles[j / colCount][j % colCount];

                    // Only type 2 and 3 tiles consume two data bytes; any other tile's record is
                    // the index byte alone.
                    if (block == 2 || block == 3)
                    {
                        entries[entryCount][0] = j;
                        entries[entryCount][1] = data[i++];
                        entries[entryCount][2] = data[i++];
                        entryCount++;
                    }
                }
            }

            in.close();

            System.gc();
        }
        catch (Exception exc)
        {
            System.out.println(exc.toString());
        }
    }
}
