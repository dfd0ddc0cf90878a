package WelneTro;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads a level's terrain tiles and tile map in steps, draws the visible part, scrolls with a
 * character and resolves tile collisions. Most state is static, so every instance shares it.
 */
public class cLevel
{
	
	
	private cCanvas m_cnvs;
	private cGameResources m_res;
	private static int canvasWidth, canvasHeight;
	
	/*Size in pixels of terrain tiles*/
	public static byte TILE_WIDTH = 24, TILE_HEIGHT = 24;
	
	//Holds number of tiles for the sets of terrain tiles used for the different levels.
	private static final int[] LOW_TILESET_TILES = {192, 224, 147};
	
	//Holds collision tile offset value for the sets of terrain tiles used for the different levels.
		private static final byte[] TILESET_COLLISION_OFFSET = {53, 59, 59};
	
	//Size of the levels tile layers in tiles
	private static final byte[] levelxsizes = {85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85};
	private static final byte[] levelysizes = {85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85, 85};
	
	/**
	 * Reference to binary data files containing the low tile layer tile indexes
	 */
	private static final String []lowTilesetDataPaths = {"/res/level_11_road_layer_tiles.dat",
    													 "/res/level_12_road_layer_tiles.dat",
    													 "/res/level_13_road_layer_tiles.dat",
    													 "/res/level_14_road_layer_tiles.dat",
    													 "/res/level_15_road_layer_tiles.dat",
    													 "/res/level_21_road_layer_tiles.dat",
    													 "/res/level_22_road_layer_tiles.dat",
    													 "/res/level_23_road_layer_tiles.dat",
    													 "/res/level_24_road_layer_tiles.dat",
    													 "/res/level_25_road_layer_tiles.dat",
    													 "/res/level_31_road_layer_tiles.dat",
    													 "/res/level_32_road_layer_tiles.dat",
    													 "/res/level_33_road_layer_tiles.dat",
    													 "/res/level_34_road_layer_tiles.dat",
    													 "/res/level_35_road_layer_tiles.dat"};
													
	/*References to tile images for the terrain layers*/
	private static Image[] road_layer_tiles;
	
	/*Arrays to hold the tile indices for all the active level terrain layers*/
	public static byte[][]currentmaptiles_low;
	
	/*Number of tiles in each column and row of level*/
	private static byte TILE_NUM_COL, TILE_NUM_ROW;

	private static int terrainScrollx, terrainScrolly; 
	
	/**
	 * Loop state is kept between calls so that each loading stage can resume where the previous
	 * call stopped.
	 */
	private static int startTileX, startTileY, endTileX, endTileY, drawTileX, drawTileY,
	loadTileCount, tileset_section, tx, ty;
	
	private static Image tempTileImage;
	
	private static int LOAD_TILE_INCREMENT = 8;
	
	private static InputStream m_TileMap_file_input;
	private static DataInputStream m_TileMap_data_in;
	
 /*
	 * Public constructor.
	 * 
	 * Inputs: cnvs - Reference to the parent cCanvas class thread
	 *         res - Reference to the cGameResources class
	 */
	public cLevel( final cCanvas cnvs, final cGameResources res)
	{
		m_cnvs = cnvs;
		m_res = res;

		this.canvasWidth = m_cnvs.m_iWidth;
		this.canvasHeight = m_cnvs.m_iHeight;
		
		// -1 means the next stage call starts by setting up. Both load stages reset it to -1 when
		// they finish.
		loadTileCount = -1;
	}
	
 /**
	 * Loads the terrain tiles for the current level in steps, cutting them
	 * out of the level's tile set images. Returns 1 when all tiles are
	 * loaded, 0 while still loading.
	 */
	public byte loadLevel_Stage1()
	{
		// The first call only allocates the tile array and returns 0. Tiles are cut from the next
		// call on.
		if (loadTileCount ==  -1)
		{
			// Create array to hold loaded tile images
			road_layer_tiles = new Image[LOW_TILESET_TILES[m_res.currentLevel /5 ]];
			
			tileset_section = 0;
			loadTileCount =  0;
			
			return 0;
		}
		
		try
		{
			// Java's remainder takes the sign of the dividend, so the % -16 test is true exactly
			// when loadTileCount is a multiple of 16. Each section image holds 16 tiles, 4 across
			// and 4 down. At 8 tiles per call, a new image opens every second call. Example: count
			// 16 opens section 1 at ty 0, and count 24 continues at ty 2.
			switch (m_res.currentLevel/5){
				case 0:
							// Load tile set image to read data from
							if( loadTileCount % -16 == 0 ) 
							{
								tempTileImage = Image.createImage("/res/level_1_road_layer_tiles"+tileset_section+".png");
								tileset_section ++;
								ty = 0;
							}else
							{
								// Moves below the row finished on the previous call, because tx
								// restarts at 0 below.
								ty ++;
							}
							
				break;	
					case 1:
						// Load tile set image to read data from
						if( loadTileCount % -16 == 0 ) 
						{
							tempTileImage = Image.createImage("/res/level_2_road_layer_tiles"+tileset_section+".png");
							tileset_section ++;
							ty = 0;
						}else
						{
							ty ++;
						}
						
			break;	
			case 2:
				// Load tile set image to read data from
				if( loadTileCount % -16 == 0 ) 
				{
					tempTileImage = Image.createImage("/res/level_3_road_layer_tiles"+tileset_section+".png");
					tileset_section ++;
					ty = 0;
				}else
				{
					ty ++;
				}

			break;
						
			}
		}catch( java.io.IOException e){}
		
		// Reset tile loop counters
		tx = 0;
		
		// Extracting tiles to new level_tile_set
		for (int a = 0; a < LOAD_TILE_INCREMENT; a++) 
		{
			// The last section may be partial. Tile set 2 has 147 tiles: 9 full sections and 3
			// more.
			if (loadTileCount >= LOW_TILESET_TILES[m_res.currentLevel / 5])
				break;
			
			// Section images are 4 tiles wide. This wrap and the ty step above assume
			// LOAD_TILE_INCREMENT is 8, which is two full rows per call.
			if (tx == 4) 
			{
				tx = 0;
				ty ++;
			}
			
			// create new image for each tile
			road_layer_tiles[loadTileCount] = Image.createImage(TILE_WIDTH, TILE_HEIGHT);
			// The negative offset brings the tile at column tx, row ty to 0,0 of the 24x24 image.
			// Example: tx 2, ty 1 draws the section at -48,-24.
			road_layer_tiles[loadTileCount].getGraphics().drawImage(tempTileImage, -(tx * TILE_WIDTH),-(ty * TILE_HEIGHT), 0);
			
			tx++;
			loadTileCount ++;
		}
		// Setting -1 makes loadLevel_Stage2 do its own setup on its next call. Map size is taken
		// per level, not per tile set.
		if( loadTileCount == LOW_TILESET_TILES[m_res.currentLevel / 5] )
		{
			tempTileImage = null;
			loadTileCount = -1;
			terrainScrollx = 0;
			terrainScrolly = 0;
			TILE_NUM_COL = levelxsizes[m_res.currentLevel];
			TILE_NUM_ROW = levelysizes[m_res.currentLevel];
			return 1;
		}
		
		//...still processing
		return 0;
	}
   
   public byte loadLevel_Stage2()
    {
    	try{
    		if( loadTileCount == -1 )
    		{
		    	// The map is row-major, with the row as the first index. At 300 bytes per call, an
		    	// 85x85 map (7225 bytes) takes 25 calls after this one.
		    	currentmaptiles_low = new byte[TILE_NUM_ROW][TILE_NUM_COL];
		    	
				//Open a DataInputStream to the level tile layers binary data files
				loadTileCount = 0;
				tx = 0;
				ty = 0;
																													
				m_TileMap_file_input = getClass().getResourceAsStream(lowTilesetDataPaths[m_res.currentLevel]);
				m_TileMap_data_in = new DataInputStream(m_TileMap_file_input);
				
				return 0;
    		}
    	
	    	for (int a = 0;a < 300; a++)
			{
			// Put tile in array from file
			try{
			// Tile indices are stored as signed bytes offset by -127, and every reader adds 127
			// back.
			currentmaptiles_low[ty][tx] = m_TileMap_data_in.readByte();
			}catch( java.io.EOFException e ){
				// When the data runs out, this returns 0 with all counters unchanged. Completion
				// comes only from the count check below.
				return 0;
			}
			
			tx++;
			
			// Check for new row
			if (tx == levelxsizes[m_res.currentLevel /5])
			{
				// The wrap uses the size entry for currentLevel/5. With every size at 85, this
				// matches TILE_NUM_COL.
				tx = 0;
				ty ++;
			}
			loadTileCount ++;
			
			// Check if reached the end of tiles for level
			if (loadTileCount == (TILE_NUM_COL * TILE_NUM_ROW))
	     	{
	     		
	     		// Close file input stream
				m_TileMap_data_in.close();
	            // -1 lets the next level load start again at the stage 1 setup.
	            loadTileCount = -1;
				// Return 1 to indicate completion
				return 1; 															
	     		}
			}
    	}
    	catch(IOException e)
    	{
			System.out.println("IO Exception =: " + e);
		}
    		// Return 0 to indicate still loading
    		return 0;
    }

 /**
	 * Render routine for the level
	 * 
	 * Inputs: gc - Device graphics context for screen output
	 */
	public void drawLevel( final Graphics gc)
	{
		
		// The range starts one tile before the first visible tile and is then clamped to the map.
		// Example: scroll 100 gives startTileX 3.
		startTileX = terrainScrollx/TILE_WIDTH - 1;
		startTileY = terrainScrolly/TILE_HEIGHT - 1;

		// The +1 added here as safety cushion to ensure no graphical gaps
		endTileX = (cGameResources.qABS(terrainScrollx) + canvasWidth) /TILE_WIDTH + 1;
		endTileY = (cGameResources.qABS(terrainScrolly) + canvasHeight) /TILE_HEIGHT + 1;

		//Check if tiling off right edge 
		if( endTileX >= TILE_NUM_COL) endTileX = TILE_NUM_COL - 1;
		
		//Check if tiling off bottom edge
		if( endTileY >= TILE_NUM_ROW) endTileY = TILE_NUM_ROW - 1;

		//Check if tiling off the left edge
		if( startTileX < 0) startTileX = 0;
		
		//Check if tiling off the top edge
		if( startTileY < 0 ) startTileY = 0;

		// Draws from the last row and column back to the first, both inclusive.
		for (drawTileY = endTileY; (drawTileY + 1) > startTileY; drawTileY--) 
		{
				
      	for (drawTileX = endTileX; (drawTileX + 1 ) > startTileX; drawTileX--)
      	{
      		// A stored -127 maps to tile 0, which marks an empty cell and is not drawn.
      		if ((currentmaptiles_low[drawTileY][drawTileX] + 127) != 0) //0: empty tiles
				{    		
      		gc.drawImage(
      			road_layer_tiles[currentmaptiles_low[drawTileY][drawTileX]
      			                                  + 127],(drawTileX * TILE_WIDTH) - terrainScrollx,(drawTileY * TILE_HEIGHT) - terrainScrolly,0);
				} // end if
   		}
      } //end for		
	}//end render levels
   
	
	/**
	 * Centres the view on the character, then clamps it to between 0 and the level size minus the
	 * canvas size. The level size is 85 tiles x 24 = 2040 pixels. The right and bottom clamps run
	 * last, so on a level smaller than the canvas the scroll goes negative.
	 */
	public void setCamera( final cGameObject chr )
	{
		if( chr == null ) return; 
		
		//Fix to center of character
		terrainScrollx = chr.m_iXpos - ( canvasWidth>>1 );
		terrainScrolly = chr.m_iYpos - ( canvasHeight>>1 );
		
		//Clamp to the level edges...
		
		//Level left edge
		if( terrainScrollx < 0 ) 
			terrainScrollx = 0;
		
		//Level right edge
		if( terrainScrollx > (TILE_WIDTH * TILE_NUM_COL)-canvasWidth ) 
			terrainScrollx = (TILE_WIDTH * TILE_NUM_COL) - canvasWidth;
		
		//Level top edge 
		if( terrainScrolly < 0 ) 
			terrainScrolly = 0;
		
		//Level bottom edge  
		if( terrainScrolly > (TILE_HEIGHT * TILE_NUM_ROW)-canvasHeight ) 
			terrainScrolly = (TILE_HEIGHT * TILE_NUM_ROW) - canvasHeight;
	}//end set camera
	
	public int getterrainScrollx(){
		return terrainScrollx;
	}
	
	public int getterrainScrolly(){
		return terrainScrolly;
	}
	
	
	/**
	 * Tests the map row at ty across the columns that cover tx to tx + object_width. Returns 1 at
	 * the first tile whose index exceeds the tile set's collision offset, and 0 otherwise,
	 * including anywhere outside the map. The row is stored in object.tilecoordy for the caller's
	 * snap. Example: tx 50 with width 30 tests columns 2 and 3.
	 */
	public int collision_horizontal(cGameObject object, int tx, int ty , int object_width){
		
		// End of the span is measured from the unaligned start position
		int endx = tx + object_width;
		// Java's % and / truncate toward zero, so a small negative position aligns to 0 and tests
		// column or row 0.
		tx = tx - tx%TILE_WIDTH;
		int col = 0;
		object.tilecoordy = ty/TILE_HEIGHT;
		col = tx/TILE_WIDTH;
		
		while(tx<=endx){
			
			if(col < 0 || col > TILE_NUM_COL -1 || object.tilecoordy < 0 
					|| object.tilecoordy > TILE_NUM_ROW -1)
				return 0;
			
			if(currentmaptiles_low[object.tilecoordy][col] 
			                    + 127 > TILESET_COLLISION_OFFSET[m_res.currentLevel /5]){
				return 1;
			}
			else{
				col++;
				tx+=TILE_WIDTH;
			}
		}
		
		return 0;
	}

	
	/**
	 * The same test down the column at tx, over the rows covering ty to ty + object_height. The
	 * column is stored in object.tilecoordx.
	 */
	public int collision_vertical(cGameObject object, int tx, int ty , int object_height){
		
		// End of the span is measured from the unaligned start position
		int endy = ty + object_height;
		ty = ty - ty%TILE_HEIGHT;
		int row = 0;
		object.tilecoordx = tx/TILE_WIDTH;
		row = ty/TILE_HEIGHT;
		
		while(ty<=endy){
			
			if(object.tilecoordx < 0 || object.tilecoordx > TILE_NUM_COL -1 || 
					row < 0 || row > TILE_NUM_ROW -1)
				return 0;
			
			if(currentmaptiles_low[row][object.tilecoordx] + 
					127 > TILESET_COLLISION_OFFSET[m_res.currentLevel /5]){
				return 1;
			}
			else{
				ty += TILE_HEIGHT;
				row++;
			}
		}
		
		return 0;
	}
	
	/**
	 * Positions and velocities are 12-bit fixed point (4096 = 1 pixel), and pos is the object's
	 * centre. Each axis tests its leading edge after this step's movement. A hit snaps the object
	 * against the tile, sets flag 0x2000 and changes the velocity; otherwise the velocity is
	 * added. Horizontal runs first, so the vertical test uses the updated x.
	 */
	public void TileBasedCheckCollision(cGameObject object, int width, int height){
		
		int x;
		int y;
		
		// A vel.x of 0 skips horizontal movement.
		if(object.m_massObj.vel.x > 0){
			x = 	(object.m_massObj.pos.x >> 12) + 
					(object.m_massObj.vel.x >> 12)-(width >>1)+width;

			y = 	(object.m_massObj.pos.y >> 12) - (height >> 1);
			
			switch(collision_vertical(object, x, y, height))
			{
				case 1:
						object.m_iFlags |= 0x2000;
						// Puts the right edge one pixel before the hit column. Example: column 10
						// and width 16 give centre 231 and right edge 239, with the tile starting
						// at 240.
						object.m_massObj.pos.x = ((object.tilecoordx * TILE_WIDTH) - 1) << 12;
						object.m_massObj.pos.x -= ((width >> 1) << 12);
						object.m_massObj.vel.x = 0;
					break;
					
				default:
						object.m_massObj.pos.x += object.m_massObj.vel.x;
					break;
			}									
		}
		else if(object.m_massObj.vel.x < 0){
			x = 	(object.m_massObj.pos.x >> 12) + 
					(object.m_massObj.vel.x >> 12) - (width >> 1);

			y = 	(object.m_massObj.pos.y >> 12) - (height >> 1);
			
			switch(collision_vertical(object, x, y, height))
			{
				case 1:
						object.m_iFlags |= 0x2000;
						// Puts the left edge on the first pixel after the hit column.
						object.m_massObj.pos.x = ((object.tilecoordx + 1) * TILE_WIDTH) << 12;
						object.m_massObj.pos.x += ((width >> 1) << 12);
						object.m_massObj.vel.x = 0;
					break;
					
				default:
						object.m_massObj.pos.x += object.m_massObj.vel.x;
					break;
			}									
		}
		
		
		if(object.m_massObj.vel.y < 0){

			x = 	(object.m_massObj.pos.x >> 12) - ((width >> 1));

			y = 	(object.m_massObj.pos.y >> 12) + (object.m_massObj.vel.y >> 12) - (height >> 1);
			
			switch(collision_horizontal(object, x, y, width))
			{
				case 1:
						object.m_iFlags |= 0x2000;
						// Puts the top edge on the first pixel below the hit row.
						object.m_massObj.pos.y = ((object.tilecoordy + 1) * TILE_HEIGHT) << 12;
						object.m_massObj.pos.y += ((height >> 1) << 12);
						object.m_massObj.vel.y = 0;
					break;
					
				default:
						object.m_massObj.pos.y += object.m_massObj.vel.y;
					break;
			}									
		}
		else{
			
			// A vel.y of 0 also takes this branch, so an object at rest keeps testing the row
			// under it.
			x = 	(object.m_massObj.pos.x >> 12) - ((width >> 1));

			y = 	(object.m_massObj.pos.y >> 12) + (object.m_massObj.vel.y >> 12)-(height >>1)+height;
			
			switch(collision_horizontal(object, x, y, width))
			{
				case 1:
						object.m_iFlags |= 0x2000;
						// Puts the bottom edge one pixel above the hit row.
						object.m_massObj.pos.y = ((object.tilecoordy * TILE_HEIGHT) - 1) << 12;
						object.m_massObj.pos.y -= ((height >> 1) << 12);
						// After landing, vel.y becomes 4096, one pixel per step downward, so the
						// next step tests the ground again.
						object.m_massObj.vel.y = 4096;
					break;
					
				default:
						object.m_massObj.pos.y += object.m_massObj.vel.y;
					break;
			}		
		}
	}
}
