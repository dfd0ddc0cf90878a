/*
 * Owns the level's game objects: it loads them, with their waypoints, paths and puzzles, from a
 * level data file, runs each object's per-type behaviour every frame and draws them.
 * loadBinaryLevelObjects is called again and again until it returns true. It reads the file
 * section by section within a time budget and keeps its cursor in the static load_ fields. Each
 * frame, processObjects sends every object in m_GameObjs to a logic method chosen by m_iType, then
 * steps its physics in short sub-steps. displayObjects rebuilds m_CollObjs from the objects that
 * are on screen and not hidden, and draws them sorted by y. The logic methods signal each other
 * through bits in m_iFlags (hit, destroyed, on-screen, activation signal) and through the player
 * object and counters held by the game engine.
 */
package WelneTro;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * The object lists and the effect pool are static, so every instance shares them and
 * processObjects reads them as cObjectHandler.m_GameObjs. Constructing an instance replaces them
 * with new lists. Waypoints, paths and puzzles belong to the instance and are replaced on each
 * level load.
 */
public class cObjectHandler
{
 /**
  * Gives the frame time m_lCPSLastFrameTime used by every timer below, the screen size used for
  * the visibility tests, and the game engine state in m_Game, including playerobj.
  */
 private   cCanvas m_cnvs;
 /**
  * Gives the sprites, locale text, random numbers, trig tables and level tile map, and holds the
  * score counters that the logic methods update.
  */
 private   cGameResources m_res;
    
    /**
     * processObjects walks this list and removes, in place, each object that carries the removal
     * bit 0x40000. Loaders and spawners append to the end, and the loop re-reads size(), so an
     * object added during a pass is updated in that same pass once the index reaches it.
     */
    public static crlArrayList m_GameObjs; //the main list of objects - this is the CHANGING list
    /**
     * Rebuilt from scratch on each displayObjects pass. Targeting and explosion damage therefore
     * only see objects that were visible and not hidden (0x1000, type 22 excepted) in the last
     * drawn frame.
     */
    public static crlArrayList m_CollObjs; // list of objects that can be collided with.
    /**
     * A fixed pool of 70 objects built in the constructor. bFREE == 1 marks an entry as available,
     * and bARROBJ == 1 makes processObjects hand the entry back to the pool instead of dropping
     * it.
     */
    public static cGameObject[] m_EffectObjs; // pool of cGameObjects that are used as effects (decals, particles, etc)
    
    /**
     * Scratch values for the player's nearest-target search in obj_PlayerLogic, reset at the start
     * of every search. The best distance starts at 1000, so any target whose range is at most 1000
     * can win.
     */
    private static int playertargtest_best_distance, 
                        playertargtest_this_range;private static int playertargtest_angle;
    
    // waypoint and path stuff for the level data that is currently loaded in
    public       cWaypoint[] m_Waypoints;
    /**
     * Sized one larger than the path count read from the file. Entries are filled in file order
     * and indexed by the path ids held in objects and waypoints.
     */
    public       cPath[]     m_Paths;
    /**
     * Sized exactly to the puzzle count. processPuzzles calls process on every entry, so it
     * expects loading to have filled them all.
     */
    public       cPuzzle[]   m_Puzzles;
    
    // important numeric constants, affecting array sizes etc
    public final byte MAX_PATHS,
                MAX_WAYPOINTS,
                MAX_WAYPOINTS_PER_PATH;
    /**
     * Dead zone in pixels for path steering. A target within 4 pixels on an axis sets no key bit
     * for that axis, so the walker stops correcting that axis rather than swinging back and forth
     * across it.
     */
    public final        byte PATH_ACCURACY;
    /**
     * Player distances used by obj_ChangePathLogic. Within the outer 100 a signalled change-path
     * object starts flashing; within the inner 32 a flashing or armed one is retired.
     */
    public final        byte m_TRIGGER_RANGE_OUTER,
                             m_TRIGGER_RANGE_INNER;
    private  final       static int[] COMBOBAR_SPEEDS = { 600, 300, 100 };
    
    
    // [AIM_DIR8][...]
    // AIM_DIR8 = enemy's walking direction, using a byte-coded dir8 system. (0-7, where 0 is straight up)
    // [...][TORSO_DIR8]
    // TORSO_DIR8 = aiming direction, using the same dir8 system.
    public final static byte[][] AIM_DIR8_TO_WALK_DIR8 = {
        //  0  1  2  3  4  5  6  7 <- Torso Aiming Direction
            { 0, 1, 2, 7, 0, 1, 6, 7 }, // 0 <- Character Walking Direction
            { 0, 1, 2, 3, 0, 1, 2, 7 }, // 1 <- Character Walking Direction
            { 0, 1, 2, 3, 4, 1, 2, 3 }, // 2 <- Character Walking Direction
            { 4, 1, 2, 3, 4, 5, 2, 3 }, // 3 <- Character Walking Direction
            { 4, 5, 2, 3, 4, 5, 6, 3 }, // 4 <- Character Walking Direction
            { 4, 5, 6, 3, 4, 5, 6, 7 }, // 5 <- Character Walking Direction
            { 0, 5, 6, 7, 4, 5, 6, 7 }, // 6 <- Character Walking Direction
            { 0, 1, 6, 7, 0, 5, 6, 7 }  // 7 <- Character Walking Direction
    };

    // angle in degrees for each of the eight directions
    private final static int[] DIR8_TO_ANGLE = { 90, 45, 0, 315, 270, 225, 180, 135 };
    
    //Path follow speeds
    private final static byte[] PATH_SPEEDS= { 0, 9 , 12 , 14 , 16 };
    
    // maps a 4-bit key mask to a dir8 value; 8 means no direction
    private final int[] DIR8_FROM_KEY = new int[] {	8,
                                                          2,
                                                          6,
                                                          8,
                                                          0,
                                                          1,
                                                          7,
                                                          8,
                                                          4,
                                                          3,
                                                          5,
                                                          8,
                                                          8,
                                                          8,
                                                          8,
                                                          8 };
    
    private final static byte[][] m_iCat_Col = { 
        { 0, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 1, 2, 0, 3, 4, 5, 0 },
        { 0, 6, 7, 8, 0, 0, 0, 9 },
        { 0, 0, 10, 0, 11, 12, 13, 0 },
        { 0, 14, 0, 15, 0, 0, 0, 0 },
        { 0, 16, 0, 17, 0, 0, 0, 0 },
        { 0, 18, 0, 19, 0, 0, 20, 0 },
        { 0, 0, 21, 0, 0, 0, 0, 0 },
    };

/**
 * Player animation frame interval in milliseconds, indexed by the player's m_iCount, which is also
 * the index into PATH_SPEEDS. Indices 0, 1 and 2 give 80, 100 and 90 ms.
 */
private final static int[] ANIM_TIMER_SPD =
{
    80, 100, 90
};
//ANIM DATA
public final static byte ANIM_DATA [][]= {
                        { -1 },
                        { 0 },
                        { 0,1,2,3 },
                        { 1,2,3,4 },
                        { 4,3,2,1 },
                        { 2,1,0 },
                        { 0,1,2 },
                        { 2,1,0 },
                        { 0,1,2,3,4 },
                        { 0, 0, 1, 1, 2, 3, 4, 4, 5, 6, 7, 7
                                 ,7,7
                        },
                        { 4,5,6,7 },
                        { 0,1 },
                        { 32, 0,0, 1,0,0, 1,0,0, 2,-4,1, 3,0,2, 4,0,1, 4,0,0, 4,0,0, 5,-4,1, 6,-5,4, 7,0,5 },
                        { 33, 0,0, 20,2,0, 20,0,0, 27,0,0, 28,-3,0, 28,0,0, 28,0,0, 29,-7,1, 29,0,0, 29,0,0, 30,-3,1 },
                        { 32, 0,0, 12,3,-3, 17,-3,-4, 12,7,-4, 14,3,-3, 15,2,-4, 18,2,1, 19,3,-1 },
                        { 33, 0,0, 20,4,2, 26,0,1, 20,3,1, 21,0,0, 22,5,3, 24,1,7, 25,1,5 },
                        { 32, 0,0, 12,6,-4, 14,5,-3, 15,5,-2, 15,2,-1, 16,2,-1, 16,2,-1, 16,1,-1 },
                        { 33, 0,0, 21,4,2, 23,3,5, 24,1,2, 25,1,6, 25,1,1 },
                        { 32, 0,0, 12,6,-5, 13,4,-4, 13,9,-7, 14,10,-4, 15,3,-3, 15,3,-2, 16,2,-1, 16,1,-1, 16,1,-1 },
                        { 33, 0,0, 21,11,2, 22,6,1, 23,9,9, 24,4,5, 25,4,9, 25,2,2, 25,1,1 },
                        { 31, 0,0, 8,-1,0, 8,0,0, 9,1,0, 9,0,0, 10,0,0, 10,0,0, 9,0,0, 9,0,0, 10,0,0, 10,0,0
                                ,11,-4,3, 11,0,0, 11,0,0, 11,0,0, 11,0,0, 11,0,0 },
                        { 31, 0,0, 8,-1,0, 8,0,0, 9,1,0, 9,0,0, 10,0,0, 10,0,0, 9,0,0, 9,0,0, 10,0,0, 10,0,0
                                ,11,-4,3, 11,0,0, 11,0,0, 11,0,0, 11,0,0, 11,0,0 },
                        { 31, 0,0, 34,1,3, 34,0,0, 34,0,0, 35,0,0, 36,-2,1, 36,0,1, 37,1,0, 37,0,0, 38,-2,-2 },
                        { 31, 0,0, 34,1,3, 34,0,0, 34,0,0, 35,0,0, 36,-2,1, 36,0,1, 37,1,0, 37,0,0, 38,-2,-2 },
                        { 31, 0,0, 34,1,3, 34,0,0, 34,0,0, 35,0,0, 36,-2,1, 36,0,1, 37,1,0, 37,0,0, 38,-2,-2 },
                        { 0,1,2,3, 0,1,2,3, 0,1,2,3, 0,1,2,3 },
                        { 5 },
 };
            
//END ANIM DATA

            private final static byte DEATHANIM_EFFECT_DIR[][] =
            {
                { 22,12, 22,13, 23,13, 23,12 },
                { 22,14, 22,15, 23,15, 23,14 },
                { 22,16, 22,17, 23,17, 23,16 },
                { 22,18, 22,19, 23,19, 23,18 },
                { 22,20, 22,21, 23,21, 23,20 },
            };
            
            /**
             * Eight-entry tables indexed by a dir8 value 0-7, with each x entry paired with the y
             * entry at the same index. The turret pair holds larger offsets for the same eight
             * directions.
             */
            public final static byte MUZZLE_FLASH_XOFFSET[] = { 2,20,23,17,4,-13,-20,-17 };
            public final static byte MUZZLE_FLASH_YOFFSET[] = { -16,-4,2,15,27,15,2,-4 };
            public final static byte MUZZLE_FLASH_TURRET_XOFFSET[] = { 15,48,69,52,16,-21,-40,-23 };
            public final static byte MUZZLE_FLASH_TURRET_YOFFSET[] = { -60 ,-42, -17,20,35,20,-17, -43 };
	
            /**
             * Indexed by cGameResources.currentLevel, so level index 5 opens level_21_objects.dat.
             * The last entry, index 15, is used instead whenever m_bTUTORIAL is 1.
             */
            private final static String str_LevelObjectsDAT[] =
            {
                "/res/level_11_objects.dat",
                "/res/level_12_objects.dat",
                "/res/level_13_objects.dat",
                "/res/level_14_objects.dat",
                "/res/level_15_objects.dat",
                "/res/level_21_objects.dat",
                "/res/level_22_objects.dat",
                "/res/level_23_objects.dat",
                "/res/level_24_objects.dat",
                "/res/level_25_objects.dat",
                "/res/level_31_objects.dat",
                "/res/level_32_objects.dat",
                "/res/level_33_objects.dat",
                "/res/level_34_objects.dat",
                "/res/level_35_objects.dat",
                "/res/level_tutorial_objects.dat"
            };
        
            /**
             * The last plain value read, which the run-length codes in the waypoint, path and
             * puzzle sections repeat. It carries over from one record to the next, and from one
             * section into the next.
             */
            private static int load_lastval;
            
            /**
             * The most recent raw value from the stream, a sign-extended byte or short.
             */
            private static int load_i_data;
            /**
             * load_runlength holds the negative repeat count while a run is expanded.
             * load_fieldIndex is the slot being filled in the current record; it survives between
             * calls, so a record can resume where the last call stopped.
             */
            private static int load_runlength, load_fieldIndex;
            /**
             * These hold the counts from each section header, the size of m_GameObjs before this
             * level's objects were added, and how many records of the current section are
             * complete. load_createdcount goes back to 0 whenever a section finishes.
             */
            private static int load_numobjects, load_numwaypoints, load_numpaths, load_numpuzzles, load_numPreLoadLevelObjects, load_createdcount;
            /**
             * The GotNum flags say a header or per-record length has been read; the Loaded flags
             * say a section is finished. Each call skips straight to the first unfinished section.
             */
            private static boolean load_bGotNumObjects, load_bGotNumWaypoints, load_bGotNumPaths,	load_bGotNumWpPerPath,
                                   load_bGotNumPuzzles, load_bGotNumObjectsPerPuzzle, load_bLoadedObjects, load_bLoadedWaypoints,
                                   load_bLoadedPaths, load_bLoadedPuzzles;
            
            /**
             * The object most recently built from a complete nine-field record.
             */
            private static cGameObject load_obj;
            /**
             * Record lengths of the current path and puzzle, each its leading count plus one.
             */
            private static int load_DATA_PER_PATH = 0, load_DATA_PER_PUZZLE = 0;
            /**
             * Record buffers: nine fields per object and three per waypoint. The path and puzzle
             * buffers are allocated anew for each record because their length varies.
             */
            private static int[] load_objdata;
            private static int[] load_waypointdata;
            private static int[] load_pathdata;
            private static int[] load_puzzledata;
            /**
             * The resource stream for the level file, and the DataInputStream that reads
             * big-endian shorts and signed bytes from it. Both stay open across calls and are
             * closed once the last section is done.
             */
            private static InputStream load_file_input;
            private static DataInputStream load_data_in;
            
            /**
             * Time origin for the loader's 2000 ms budget. loadBinaryLevelObjects compares against
             * it but never sets it.
             */
            public static long load_startTime = 0;
            /**
             * Time taken at the most recent budget check.
             */
            public static long load_lastTime = 0;

    /**
     * Sets the size constants and clears every level structure, then creates both object lists and
     * fills the effect pool, so objects can be loaded or spawned once construction returns.
     */
    public cObjectHandler( cCanvas CnvParam, cGameResources res)
    {
                // constants - final
	MAX_PATHS									= 50;
        // Limits for path and waypoint arrays. The loader sizes its arrays from the counts in the
        // file, not from these values.
        MAX_WAYPOINTS							= 100;
        MAX_WAYPOINTS_PER_PATH			     = 50;
        
        PATH_ACCURACY						    = 4;
    
        m_TRIGGER_RANGE_OUTER					    = 100;
        m_TRIGGER_RANGE_INNER					 = 32;
       
                m_cnvs                                = CnvParam;
                m_res                                 = res;

        m_Waypoints					= null;
                                  m_Paths                       = null;
                                  m_Puzzles                     = null;
                                  m_GameObjs                    = null;
                                  m_CollObjs			   = null;

                m_Waypoints 			= null;
                m_Paths 				= null;
                m_Puzzles 				= null;
                
                // load_obj is static, so clearing it drops any object kept from an earlier level
                // load.
                load_obj 				= null;
                
                m_EffectObjs                          = null;
  
  m_cnvs.garbageWait();
  
                // object effects
		m_GameObjs 	= new crlArrayList( 550,550 );
		m_CollObjs		= new crlArrayList( 550,550 );
		
		m_EffectObjs = new cGameObject[ 70 ];// pool of particle/effect objects used for display
		
		for( int i=0; i< m_EffectObjs.length;i++)
		{
		    // Each pool entry starts as a type-0 object and only becomes a real effect when
		    // reInitAS_ObjectEffect claims it.
		    m_EffectObjs[i] = new cGameObject(m_cnvs, m_res, (byte) 0, 0,0, (byte) 0, (byte) 0, 0, 0, 99, 0);
		
		    // Marked free so createEffectObject may claim it, and marked pooled so that removal in
		    // processObjects frees it instead of discarding it.
		    m_EffectObjs[i].bFREE = 1;
		    m_EffectObjs[i].bARROBJ = 1;
		}
    }
            
     //--- function: createEffectObject ------------------------------------------
	/** Creates an object used to display a particle effect, like plasma etc.
	 * The particle will be added to 'm_GameObjs', and will be automatically 
	 * removed once finished with.
	 * Note that if there is no free effects object to use, the creation will
	 * fail.
	 * Params:
	 *   - byte cgEFFECT: the effect type; type 4 keeps a pointer to its parent object.
	 *   
	 *   - int x,y: location of the effect.
	 */
	private void createEffectObject( cGameObject Parent, byte cgEFFECT, int x, int y, byte Dir, byte Cat, int Misc1, int Misc2, int Misc3, int Misc4 )
	{
		// Scans for the first free pool entry. When all 70 are busy the request is dropped without
		// any error.
		for( int i=0;i<m_EffectObjs.length;i++ )
		{
			if( m_EffectObjs[i].bFREE == 1 )
			{
				// reInitAS_ObjectEffect decides whether the entry is used. If it leaves bFREE at
				// 1, the scan moves on to the next free entry.
				m_EffectObjs[i].reInitAS_ObjectEffect( cgEFFECT, x,y, Dir, Cat, Misc1, Misc2, Misc3, Misc4 );
				
				// only queue the object if the init actually claimed it
				if(  m_EffectObjs[i].bFREE == 0 )
				{
					// Only effect type 4 is given a parent. Callers pass the object the effect
					// should follow, as the turret, barrels and fire barrel do with themselves.
					if( cgEFFECT == 4 )
					{
						m_EffectObjs[i].ptr_ObjParent = Parent;
					}
					
					// Appended to m_GameObjs. If this runs during processObjects, the new effect
					// is updated later in the same pass.
					m_GameObjs.add( m_EffectObjs[i] );
					return;
				}
			}
		}
	}

    /**
     * Loader driven by repeated calls. It returns false while work remains and true once every
     * section is in; an IOException also returns false and leaves the cursor where it stopped. The
     * file holds four sections in order: objects (short count, nine fields each), waypoints (short
     * count, three fields each), paths (short count, each a byte waypoint count n followed by n
     * bytes) and puzzles (byte count, each a leading byte count n followed by n shorts). Outside
     * the object section, a negative value means repeat the previous value.
     */
    public boolean loadBinaryLevelObjects(Class MidletClass)
    {
        try
        {
            // returns true when loading completely done, false otherwise
            // each call stops once 2 seconds have passed since load_startTime

                if(cLoadingBar.m_iCurrentLoadPos==0)// first go of this
                {
                    // reset static values to 0 as they are reused multiple times
                    load_lastval = 0;
                    load_i_data = 0;
                    load_runlength = 0;
                    load_fieldIndex = 0;

                    load_numwaypoints = 0;
                    load_numpaths = 0;
                    load_numpuzzles = 0;
                    
                    // Remembers how many objects were already in m_GameObjs. This level's objects
                    // are appended after them, and the count is passed to every cPuzzle.
                    load_numPreLoadLevelObjects=m_GameObjs.size();

                    load_numobjects = 0;// number of objects in file (shorts)
                    load_createdcount=0; // used to keep count of created objs when loading

                    // these are to indicate when we have got the numobjs/numwaypoints/numpaths/wps per path/puzzles/
                    // gobjects per puzzle values, so we can allocate the correct memory amounts
                    load_bGotNumObjects= false;
                    load_bGotNumWaypoints= false;
                    load_bGotNumPaths= false;
                    load_bGotNumWpPerPath= false;
                    load_bGotNumPuzzles= false;
                    load_bGotNumObjectsPerPuzzle= false;
                    load_bLoadedObjects = false;
                    load_bLoadedWaypoints = false;
                    load_bLoadedPaths = false;
                    load_bLoadedPuzzles = false;

                    // Fixed-size record buffers reused for every object and waypoint record.
                    load_objdata = new int[9];
                    load_waypointdata = new int[3];
                    // path/puzzle data are dynamically allocated

                    // open the particular file
                    if(m_res.m_bTUTORIAL==1)
                        load_file_input = MidletClass.getResourceAsStream(str_LevelObjectsDAT[15]);
                    else
                        load_file_input = MidletClass.getResourceAsStream(str_LevelObjectsDAT[cGameResources.currentLevel]);
                    // The first call only opens the stream and returns, so parsing starts on the
                    // next call. Parsing happens only while cLoadingBar.m_iCurrentLoadPos is
                    // non-zero; while it stays 0, every call resets the state and reopens the
                    // file.
                    load_data_in = new DataInputStream(load_file_input);

                    return false;
                }
                else
                {
                    // ------------CHECKING/LOADING OF OBJECTS------------------
                    if(!load_bLoadedObjects)
                    {
                        // Reads one field per iteration and leaves only through a return: on an
                        // empty count, at end of file, after the last object, or when the time
                        // budget has run out after a completed object.
                        while(true) // keeps going untill we load in all data numobj times
                        {
                            // not got numobjcts yet, so get them
                            try
                            {
                                // The object count is read once per load. A count of 0 or less
                                // finishes the section without reading any records.
                                if(!load_bGotNumObjects)
                                {
                                    // read 2 bytes, short
                                    load_numobjects = load_data_in.readShort();
                                    load_bGotNumObjects = true;
                                    if(load_numobjects<=0) // 0 num objs in
                                    {
                                        load_createdcount =0;
                                        load_bLoadedObjects = true; // just load waypoints etc anyway
                                        return false;
                                    }
                                }
                                // fields 1, 2, 5, 6 and 8 are shorts, the rest bytes
                                if( (load_fieldIndex==1) || (load_fieldIndex==2) || (load_fieldIndex==5) || (load_fieldIndex==6) || (load_fieldIndex==8) )
                                    load_i_data = load_data_in.readShort();
                                else
                                    load_i_data = load_data_in.readByte();
                            }// try
                            catch (EOFException e) // if end of file reached!
                            {
                                // A file that ends early closes the object section. The later
                                // sections then hit end of file too and are marked done in turn,
                                // so loading still completes.
                                load_bLoadedObjects = true;
                                return false;
                            }

                            load_lastval = load_i_data;
                            // Object records have no run-length decoding; a negative byte is kept
                            // as a negative field value.
                            load_objdata[load_fieldIndex] = load_i_data;
                            load_fieldIndex++;

                            if(load_fieldIndex==9) // finished creating an object!
                            {
                            	// The nine fields go to the cGameObject constructor in file order,
                            	// with the first, fourth and fifth narrowed to byte.
                            	load_obj = new cGameObject(m_cnvs,m_res,
							    						(byte) load_objdata[0],
							    						load_objdata[1],
							    						load_objdata[2],
							    						(byte) load_objdata[3],
							    						(byte) load_objdata[4],
							    						load_objdata[5],
							    						load_objdata[6],
							    						load_objdata[7],
							    						load_objdata[8]
							    					);
                                if (load_obj != null)
                                {
                                	m_GameObjs.add(load_obj);
                                }
                                load_fieldIndex = 0; // reset for next object

                                // The pre-increment makes the counter the number of finished
                                // objects, and equality with the header count ends the section.
                                if(++load_createdcount==load_numobjects) // we've done it all
                                {
                                    load_createdcount=0;
                                    load_bLoadedObjects= true;
                                    return false;
                                }

                                // load_startTime is not moved here. Once 2000 ms have passed since
                                // it, every later call builds one object and returns, unless the
                                // caller moves load_startTime.
                                load_lastTime=System.currentTimeMillis();
                                if(load_lastTime - load_startTime> 2000L)
                                {
                                    return false;// resume next loop
                                }
                            }// if created object


                        }// while len loop

                    } // if not loadedobjects yet

                // --------- CHECKING/ LOADING OF WAYPOINTS -------------
                if(!load_bLoadedWaypoints )
                {
                    // Same read loop for waypoints, with run-length decoding and a short as the
                    // third field.
                    while(true) // keeps going untill we load in all data numwaypoints times
                    {
                        // not got numwaypoints yet, so get them
                        try
                        {
                            if(!load_bGotNumWaypoints)
                            {
                                // One spare slot is allocated beyond the count. A count of 0 still
                                // allocates a one-entry array before the section is finished.
                                load_numwaypoints = load_data_in.readShort();
                                m_Waypoints = new cWaypoint[load_numwaypoints+1];
                                load_bGotNumWaypoints = true;

                                if(load_numwaypoints<=0) // only if 0 num waypoints
                                {
                                    load_createdcount =0;
                                    load_bLoadedWaypoints = true; // just load paths etc instead
                                    return false;
                                }
                            }
                            // third waypoint field is a short, the others bytes
                            if( (load_fieldIndex==2) )
                                load_i_data = load_data_in.readShort();
                            else
                                load_i_data = load_data_in.readByte();
                        }// try
                        catch (EOFException e) // if end of file reached!
                        {
                            load_bLoadedWaypoints = true;
                            return false;
                        }

                        // non-negative values are data, negative ones repeat the last value
                        if(load_i_data>-1)
                        {
                            // A plain value fills the next field and becomes the value that later
                            // runs repeat.
                            load_lastval = load_i_data;
                            load_waypointdata[load_fieldIndex] = load_i_data;
                            load_fieldIndex++;
                        }
                        else
                        {
                            // A value of -n writes load_lastval into the next n fields, which may
                            // complete several waypoints. For example, after a 7 the byte -3 fills
                            // three more fields with 7.
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_waypointdata[load_fieldIndex] = load_lastval;
                                load_fieldIndex++;


                                if(load_fieldIndex==3)
                                {
                                    // Fields 0 and 1 are tile column and tile row, converted to
                                    // the pixel centre of that tile; with 16-pixel tiles, column 3
                                    // becomes 3*16+8 = 56. The third field is passed through
                                    // unchanged.
                                    m_Waypoints[load_createdcount] = new cWaypoint(load_waypointdata[0]*cLevel.TILE_WIDTH+(cLevel.TILE_WIDTH>>1),
                                    											load_waypointdata[1]*cLevel.TILE_HEIGHT+(cLevel.TILE_HEIGHT>>1),
                                    											load_waypointdata[2]);

                                    load_fieldIndex = 0;

                                    if(++load_createdcount ==load_numwaypoints) // we've done it all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedWaypoints= true;
                                        return false;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    // only once the run is done, so none of it is lost
                                    if(load_runlength==-1 && load_lastTime-load_startTime> 2000L)
                                    {
                                       return false;// resume next loop
                                    }
                                }
                                // Counts the run up towards zero. The budget check above fires
                                // only on the last repetition, so a run is never split across
                                // calls.
                                load_runlength++;
                            }
                        }
                       // Handles a record completed by a plain value. A record completed inside a
                       // run was built in the loop above, which reset load_fieldIndex to 0, so it
                       // is not built twice.
                       if(load_fieldIndex==3) // finished creating a waypoint!
                        {
                            m_Waypoints[load_createdcount] = new cWaypoint(
                            		load_waypointdata[0]*cLevel.TILE_WIDTH+(cLevel.TILE_WIDTH>>1),
									load_waypointdata[1]*cLevel.TILE_HEIGHT+(cLevel.TILE_HEIGHT>>1),
									load_waypointdata[2]);
                            load_fieldIndex = 0; // reset for next object

                            if(++load_createdcount ==load_numwaypoints) // we've done it all
                            {
                                load_createdcount =0;
                                load_bLoadedWaypoints= true;
                                return false;
                            }

                            load_lastTime=System.currentTimeMillis();
                            if(load_lastTime- load_startTime > 2000L)
                            {
                                return false;// resume next loop
                            }
                        }// if created waypoint

                    }// while len loop

                } // if not loadedwaypoints yet

                // --------- CHECKING/ LOADING OF PATHS -------------
                if(!load_bLoadedPaths )
                {
                     while(true) // keeps going untill we load in all data numpaths times
                     {
                        // not got numpaths yet, so get them
                        try
                        {
                            if(!load_bGotNumPaths)
                            {
                                // Path ids index m_Paths directly, with one spare slot as for
                                // waypoints.
                                load_numpaths = load_data_in.readShort();
                                m_Paths = new cPath[load_numpaths+1];
                                load_bGotNumPaths = true;

                                if(load_numpaths<=0) // only if 0 num paths
                                {
                                    load_createdcount =0;
                                    load_bLoadedPaths = true; // just load in puzzles instead
                                    return false;
                                }
                            }

                            // path data are bytes, the first one of a path is its num wps
                            load_i_data = load_data_in.readByte();

                            // not got the num wps of this path yet, so work it out and allocate memory
                            if(!load_bGotNumWpPerPath)
                            {
                                // The first byte of each path record is its waypoint count n. The
                                // record is n+1 values long because the count itself stays at
                                // index 0, so a path of 4 waypoints uses a 5-int buffer.
                                load_DATA_PER_PATH = load_i_data+1;
                                load_pathdata = new int[load_DATA_PER_PATH];
                                load_bGotNumWpPerPath = true;
                            }
                        }// try
                        catch (EOFException e) // if end of file reached!
                        {
                            load_bLoadedPaths = true;
                            return false;
                        }

                        // non-negative values are data, negative ones repeat the last value
                        if(load_i_data>-1)
                        {
                            load_lastval = load_i_data;
                            load_pathdata[load_fieldIndex] = load_i_data;
                            load_fieldIndex++;
                        }
                        else
                        {
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_pathdata[load_fieldIndex] = load_lastval;
                                load_fieldIndex++;

                                if(load_fieldIndex==load_DATA_PER_PATH)
                                {
                                    // Built inside the run when a repeat completes the record.
                                    // Clearing load_bGotNumWpPerPath makes the next value read
                                    // become the next path's count.
                                    m_Paths[load_createdcount] = new cPath(load_pathdata);
                                    load_bGotNumWpPerPath = false;// as we need new value for next check
                                    load_fieldIndex = 0;

                                    if(++load_createdcount ==load_numpaths) // we've done them all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedPaths = true;
                                        return false;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    // only once the run is done, so none of it is lost
                                    if(load_runlength==-1 && load_lastTime- load_startTime> 2000L)
                                    {
                                        return false;// resume next loop
                                    }
                                }
                                load_runlength++;
                            }
                        }
                        if(load_fieldIndex==load_DATA_PER_PATH) // finished creating a path!
                        {
                            m_Paths[load_createdcount] = new cPath(load_pathdata);
                            load_bGotNumWpPerPath = false;
                            load_fieldIndex = 0;

                            if(++load_createdcount ==load_numpaths) // we've done them all
                            {
                                load_createdcount =0;
                                load_bLoadedPaths = true;
                                return false;
                            }

                            load_lastTime=System.currentTimeMillis();
                            if(load_lastTime- load_startTime> 2000L)
                            {
                                return false;// resume next loop
                            }
                        }// if created path

                     }// while len loop

                }// if loadingpaths == false


                // --------- CHECKING/ LOADING OF PUZZLES -------------
                if(!load_bLoadedPuzzles)
                {
                    while(true) // keeps going untill we load in all data numpuzzles times
                    {
                        // not got numpuzzles yet, so get them
                        try
                        {
                            if(!load_bGotNumPuzzles)
                            {
                                // Unlike the other sections, the puzzle count is a single byte,
                                // and the array has no spare slot.
                                load_numpuzzles = load_data_in.readByte();
                                m_Puzzles = new cPuzzle[load_numpuzzles];
                                load_bGotNumPuzzles = true;

                                if(load_numpuzzles<=0) // only if 0 puzzles
                                {
                                    load_createdcount =0;
                                    load_bLoadedPuzzles = true;
                                    return false;
                                }
                            }

                            // first value of a puzzle is a byte, the rest shorts
                            if(load_fieldIndex==0)
                                load_i_data = load_data_in.readByte();
                            else
                                load_i_data = load_data_in.readShort();


                            // not got the num objects of this puzzle yet, so work it out and allocate memory
                            if(!load_bGotNumObjectsPerPuzzle)
                            {
                                // The leading byte of a puzzle is its object count n. The record
                                // holds n+1 values, and all after the first are read as shorts.
                                load_DATA_PER_PUZZLE = load_i_data+1;
                                load_puzzledata = new int[load_DATA_PER_PUZZLE];
                                load_bGotNumObjectsPerPuzzle = true;
                            }
                        }// try
                        catch (EOFException e) // if end of file reached!
                        {
                            load_bLoadedPuzzles = true;
                            return false;
                        }

                        // non-negative values are data, negative ones repeat the last value
                        if(load_i_data>-1)
                        {
                            load_lastval = load_i_data;
                            load_puzzledata[load_fieldIndex] = load_i_data;
                            load_fieldIndex++;
                        }
                        else
                        {
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_puzzledata[load_fieldIndex] = load_lastval;
                                load_fieldIndex++;


                                if(load_fieldIndex==load_DATA_PER_PUZZLE)
                                {
                                    // Each puzzle receives its index, its record and the number of
                                    // objects that were in m_GameObjs before this level's objects.
                                    m_Puzzles[load_createdcount] = new cPuzzle(load_createdcount,load_puzzledata,load_numPreLoadLevelObjects);
                                    load_bGotNumObjectsPerPuzzle = false;// as we need new value for next check
                                    load_fieldIndex = 0;

                                    if(++load_createdcount ==load_numpuzzles) // we've done them all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedPuzzles = true;
                                        return false;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    // only once the run is done, so none of it is lost
                                    if(load_runlength==-1 && load_lastTime- load_startTime> 2000L)
                                    {
                                        return false;// resume next loop
                                    }
                                }
                                load_runlength++;
                            }
                        }
                        if(load_fieldIndex==load_DATA_PER_PUZZLE) // finished creating a puzzle!
                        {
                            m_Puzzles[load_createdcount] = new cPuzzle(load_createdcount,load_puzzledata,load_numPreLoadLevelObjects);
                            load_bGotNumObjectsPerPuzzle = false;// as we need new value for next check
                            load_fieldIndex = 0;

                            if(++load_createdcount ==load_numpuzzles) // we've done them all
                            {
                                load_createdcount =0;
                                load_bLoadedPuzzles = true;
                                return false;
                            }

                            load_lastTime=System.currentTimeMillis();
                            if(load_lastTime- load_startTime> 2000L)
                            {
                                return false;// resume next loop
                            }
                        }// if created puzzle


                    }// while len loop


                }// if loadingpuzzles==false

                // Every section finish returns false, so this is reached on the call after the
                // puzzle section ends. The stream is then closed and the record buffers released
                // once per load.
                if(!load_bLoadedPuzzles)
                    return false;
                else
                {
                    // finally done, free the load buffers
                    load_puzzledata=null;
                    load_pathdata=null;
                    load_waypointdata=null;
                    load_objdata=null;

                    load_data_in.close();

                    System.gc();
                    return true;

                }// else bLoadedPuzzles == true

                }// else load_currentloadpos != 0

        }// trycatch

			catch (IOException e)
			{
				// Any other read failure also returns false, so the next call resumes from the
				// saved cursor; the stream is left open.
				return false;
			}// if error reading,

    }

    // returns the first cgameobject of required type
    public cGameObject findObject(int iObjType)
    {
    	// Scans in list order and returns the first object whose m_iType matches, or null when
    	// none does. With several matches, only the earliest added is found.
    	for(int i=0;i<m_GameObjs.size();i++)
    	{
    		if(m_GameObjs.get(i).m_iType==iObjType)
    				return m_GameObjs.get(i)   ;
    	}
    	return null;
    }

	/*=================================================
	MAIN GAME OBJECT LOOP
	=================================================*/
	
	public void processObjects(int delta_time){
		//Force the engine to run in snapshots of 0.01 seconds WARNING: DO NOT CHANGE
		int snapshots = mathfp_32.toInt(mathfp_32.div(delta_time,m_res.fp_0p01)) + 1;
		// delta_time is split into snapshots equal fixed-point slices. A frame whose quotient by
		// 0.01 converts to 3 gets 4 slices, each a quarter of the frame time, and the physics loop
		// below simulates each slice.
		if(snapshots != 0){delta_time = mathfp_32.div(delta_time,mathfp_32.toFP(snapshots));}
		
		// size() is read again on every iteration because objects are removed and spawned during
		// the pass.
		for(int i = 0; i < cObjectHandler.m_GameObjs.size(); i++){
			cGameObject obj = cObjectHandler.m_GameObjs.get(i);
			
			// Bits 0x200000 and 0x400000 are set by firing code and last one frame. Both are
			// cleared here before logic runs, except that the player keeps 0x200000 until
			// obj_PlayerLogic clears it when its fire delay runs out.
			if (obj.m_iType != 1)
				obj.m_iFlags &= ~0x200000;
			obj.m_iFlags &= ~0x400000;
				
			if(obj != null){
				//Remove items that are tagged
				if((obj.m_iFlags & 0x40000) == 0x40000){
					
					// The player is never removed. Its removal bit, set when its death animation
					// ends, instead ends the level with exit_type 2.
					if (obj.m_iType == 1){
						m_cnvs.m_Game.exit_type = 2;
					}else{
					
						// i-- keeps the loop on the element that slid into slot i.
						cObjectHandler.m_GameObjs.remove(i);
						i--;
						// Non-pooled objects are dropped. Pool entries are marked free so
						// createEffectObject can reuse them.
						if(obj.bARROBJ == 0){
							obj = null;
							System.gc();
						}else{
							obj.bFREE = 1;
						}
					
					}
				}else{
					//Update the object depending on its type(s)...
					switch(obj.m_iType){
						// Player logic is skipped while the tutorial commentator is shown, except
						// in state 0, so the player is still placed on its path.
						case 1:
							//Dont update if tutorial is on freeze
							if(m_res.m_bTUTORIAL != 0 && m_cnvs.m_Game.m_bDisplayCommentator != 0 && obj.m_iState != 0){
								//DO NOTHING
							}else{
								obj_PlayerLogic(obj);
							}
							break;
						// Once the player's state reaches 99, enemies stop running their logic and
						// instead get 0x100 cleared and 0x8000 set every frame.
						case 2:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								// In the tutorial, objects with bit 0x800 stay frozen until
								// obj_TutorialTrigger_Logic clears that bit for their priority
								// group.
								if(!(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
									obj_StaticBadGuyLogic(obj);
								}
							}else{
								obj.m_iFlags &= ~0x100;
								obj.m_iFlags |= 0x8000;
							}
							break;
						case 7:
						case 49:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								if(!(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
									obj_DynamicBadGuyLogic(obj);
								}
							}else{
								obj.m_iFlags &= ~0x100;
								obj.m_iFlags |= 0x8000;
							}
							break;			
						case 3:
						case 8:
							// Many types update only while bit 0x80000000 is set, and
							// displayObjects sets it only for objects inside the screen on its
							// last pass. Off-screen objects of these types therefore pause.
							if(m_cnvs.m_Game.playerobj.m_iState < 99&& (obj.m_iFlags & 0x80000000) == 0x80000000&& !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
								obj_BarrelLogic(obj);
							}
							break;
						case 4:
							if(m_cnvs.m_Game.playerobj.m_iState < 99&& (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_SmokeLogic(obj);
							}
							break;
						// Type 18 keeps updating after the player's state passes 99, so its
						// collected state can react when the track-back starts.
						case 18:
							if(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800)){
								//DO NOTHING FOR THE TUTORIAL
							}else{	
								obj_SkullShotLogic(obj);
							}
							break;
						case 6:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_MedExplosionLogic(obj);
							}
							break;
						case 17:
						case 44:
						case 45:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){									
								if(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800)){
									//Do Nothing
								}else{
									obj_IndustrialDoorSpawnLogic(obj);
								}
							}
							break;
						case 20:
						case 23:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_HitStarLogic(obj);
							}
							break;
						case 21:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_TriggerLogic(obj);
							}
							break;
						case 22:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_ChangePathLogic(obj);
							}
							break;
						case 24:
						case 25:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_DynamicDoorLogic(obj);
							}else{
								// Once the player's state reaches 99, doors get 0x1000, which
								// takes them out of drawing and out of m_CollObjs.
								obj.m_iFlags |= 0x1000;
							}
							break;
						case 26:
						case 27:
						case 28:
						case 31:
						case 32:
						case 33:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000&& !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
								obj_Generic3FrameDestructable(obj);
							}
							break;
						case 34:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_DustLogic(obj);
							}
							break;
						case 35:
						case 36:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_GondolaLogic(obj);
							}
							break;
						case 42:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_FireBarrel_Logic(obj);
							}
							break;
						case 37:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_MineCartLogic(obj);
							}
							break;		
						case 41:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_GasExplosionLogic(obj);
							}
							break;	
						case 9:
						case 10:
						case 11:
						case 14:
						case 15:
						case 16:
							if(m_cnvs.m_Game.playerobj.m_iState < 99 && (obj.m_iFlags & 0x80000000) == 0x80000000&& !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
								obj_PickupLogic(obj);
							}
							break;
						case 48:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_TutorialTrigger_Logic(obj);
							}
							break;
						case 46:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_RemoveRoofLogic(obj);
							}
							break;	
						case 47:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_ReplaceRoofLogic(obj);
							}
							break;	
						case 50:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_BguyspawnLogic(obj);
							}
							break;		
						case 51:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
								obj_TriggerSpawnLogic(obj);
							}
							break;	
						case 52:
							if(m_cnvs.m_Game.playerobj.m_iState < 99&& !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
								obj_TurretLogic(obj);
							}
							break;				
						default:
							break;
					}
					
					//Update objects physics
					if(obj.m_massObj != null){
						// Each of the snapshots slices re-initialises the mass object and
						// simulates it for the shortened delta_time. Objects without a mass object
						// get no physics.
						for(int s = 0; s < snapshots; s++){
							obj.m_massObj.init();
							
							//Simulate physics depending on object type(s)...
							switch(obj.m_iType){
								case 1:
									if(m_res.m_bTUTORIAL != 0 && m_cnvs.m_Game.m_bDisplayCommentator != 0){//DO NOTHING
									}else{
										// While bit 0x20 is set, the player is carried by another
										// object. The player's position is then copied from that
										// object below instead of being simulated.
										if((obj.m_iFlags & 0x20) != 0x20){
											obj.m_massObj.simulatePlayerPhysics(obj,delta_time);
										}else{//WE ARE RIDING MOUNT
											//Our parent object is the one that moves us
										}
									}
									break;
								case 2:
								case 7:
								case 42:
								case 3:
								case 49:
									if(m_cnvs.m_Game.playerobj.m_iState < 99 && !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
										obj.m_massObj.simulateGeneralPhysics(obj,delta_time);
									}
									break;
								case 35:
									if(m_cnvs.m_Game.playerobj.m_iState < 99){
										obj.m_massObj.simulateGeneralPhysics(obj,delta_time);
									}
									// While carrying the player (state 4), this object writes its
									// position onto the player after every slice, so both move
									// together.
									if(obj.ptr_ObjParent == m_cnvs.m_Game.playerobj && obj.m_iState == 4){
										obj.ptr_ObjParent.m_massObj.pos.x = obj.m_massObj.pos.x;
										obj.ptr_ObjParent.m_massObj.pos.y = obj.m_massObj.pos.y;
									}
									break;
								case 36:
								case 37:
									if(m_cnvs.m_Game.playerobj.m_iState < 99){
										obj.m_massObj.simulateGeneralPhysics(obj,delta_time);
									}
									if(obj.ptr_ObjParent == m_cnvs.m_Game.playerobj && obj.m_iState == 4){
										obj.ptr_ObjParent.m_massObj.pos.x = obj.m_massObj.pos.x;
										//For the minecart
										if(obj.m_iType == 37){
											obj.ptr_ObjParent.m_massObj.pos.y = obj.m_massObj.pos.y;
										}else{
											obj.ptr_ObjParent.m_massObj.pos.y = obj.m_massObj.pos.y;
										}
									}
									break;
								default:
									break;
							}
							
							
						}
					}
					
				}
			}
		}
	}
	
	/*=================================================
	PROCESS PUZZLES
	=================================================*/
	
	public void processPuzzles(){
		// Calls process on each puzzle in index order. A level with no puzzles has a zero-length
		// array, so nothing runs.
		for(int i = 0; i < m_Puzzles.length; i++){
			m_Puzzles[i].process();
		}
	}
	
	/*=================================================
	SET AN OBJECT TO PLAY AN ANIMATION
	=================================================*/
	
	public static void startAnim(cGameObject obj, byte mainAnim, byte subAnim){
		// Selects a main and a sub animation row in ANIM_DATA and rewinds both to frame 0. Callers
		// that need a particular frame set it after this call.
		obj.m_iMainAnimDEF = mainAnim;
		obj.m_iMainFrame = 0;
		obj.m_iSubAnimDEF = subAnim;
		obj.m_iSubFrame = 0;
	}
	
	/*=================================================
	CHANGE THE OBJECTS GFX & ANIMATION SPRITE REF
	=================================================*/
	
	private void changeSpriteREF(cGameObject obj, cSprite _main, cSprite _sub, int off_x, int off_y){
		// Swaps both sprites and recentres the object. Each draw offset is half the main sprite's
		// frame size plus the given nudge, so a 32x40 frame with nudge (0,-8) gives offsets 16 and
		// 12.
		obj.m_MainSprite = _main;
		obj.m_SubSprite = _sub;
		obj.m_cxoffset = (_main.GetEqFrameWidth() >> 1) + off_x;
		obj.m_cyoffset = (_main.GetEqFrameHeight() >> 1) + off_y;
	}
	
	/*=================================================
	CHALK THE OBJECT MANUAL SELECT TYPES
	:::Simply draw it as dead 
	=================================================*/
	
	private void chalkObj(cGameObject obj){
		// Only types 2, 7 and 49 are redrawn; every other type is left as it is.
		switch(obj.m_iType){
			
			case 2:
			case 7:
			case 49:
				//Prevent looooops
				if(obj.m_MainSprite != m_res.m_chalk_outline){
					// The sprite check means the swap happens once, so repeated calls leave an
					// object that is already chalked unchanged.
					changeSpriteREF(obj,m_res.m_chalk_outline,m_res.m_chalk_outline,0,-8);
					obj.m_iFlags |= 0x100;
					
					startAnim(obj,(byte)1,(byte)0);
					obj.m_iMainFrame = 0;
					obj.m_iSubFrame = 0;
					obj.m_iDir8Walk = 0;
					obj.m_iDir8Aim = 0;
				}
				break;
			default:
				break;
		}
	}

    /**
     * Player update, run once per frame. It decays the score multiplier, applies a pending hit,
     * runs the state machine, advances the animation and, every m_iDelay ms, fires at targets
     * chosen from m_CollObjs.
     */
    private void obj_PlayerLogic(cGameObject obj) {
        // A player already tagged for removal does nothing more; processObjects turns that tag
        // into the level exit.
        if ((obj.m_iFlags & 0x40000) == 0x40000) {
            return;
        }
        // Count Down Score Multiplier
        m_cnvs.m_Game.player_MultiplierSeed = (m_cnvs.m_lCPSLastFrameTime * 100);

        // The timer grows by the frame time times (2 + multiplier) against a limit of 100 frame
        // times. At a steady frame rate the count therefore drops every 34 frames at multiplier 1
        // and every 11 frames at multiplier 8. resetComboTimer restarts the window on every hit.
        m_cnvs.m_Game.player_MultiplierTimer += m_cnvs.m_lCPSLastFrameTime * (2 + m_cnvs.m_Game.player_Multiplier);
        if (m_cnvs.m_Game.player_MultiplierTimer > m_cnvs.m_Game.player_MultiplierSeed) {
            m_cnvs.m_Game.player_MultiplierTimer = 0;
            if (m_cnvs.m_Game.player_MultiplierCount > 0) {
                // When the count runs out, the multiplier falls one level and the count refills to
                // 8. At multiplier 1 the count stays at 0.
                if (--m_cnvs.m_Game.player_MultiplierCount == 0) {
                    if (m_cnvs.m_Game.player_Multiplier > 1) {
                        m_cnvs.m_Game.player_MultiplierCount = 8;
                        m_cnvs.m_Game.player_Multiplier--;
                    }
                }
            }
        }
        // A path id of 99 means the player has no path, and nothing below runs, including hits and
        // shooting.
        if (obj.m_iPathID == 99) {
            return;
        }
        // if player hit then test for damage
        if (((obj.m_iFlags & 0x10000) == 0x10000) & ((obj.m_iFlags & 0x20000) != 0x20000)) {
            if (m_cnvs.m_Game.bPlayPlayererHitAnim == 0) {
                // The hit effect is spawned once per run of hits. obj_HitStarLogic clears
                // bPlayPlayererHitAnim when a type-23 object finishes, which allows the next one.
                createEffectObject(null, (byte) 23, obj.m_iXpos, obj.m_iYpos, obj.m_iPriority, (byte) 0, 99, 0, 0, 0); // Create Effect
                m_cnvs.m_Game.bPlayPlayererHitAnim = 1; // Stop it from playing every frame!!
            }
            // Each hit costs exactly one health point whatever its source, so a player with 1
            // health dies on the next hit.
            if (--obj.m_iHealth <= 0) {
                m_cnvs.m_Game.setHudMsg(m_res.mLocaleText[53], (byte) 2);
                obj.m_iFlags |= 0x20000;
                obj.m_massObj.vel.x = 0;
                obj.m_massObj.vel.y = 0;
                // Hit directions 0-3 give death facing 0 and 4-7 give facing 1. The sprite is
                // nudged -8 pixels for facing 0 and +8 for facing 1.
                if (obj.m_iHitDir < 4) {
                    obj.m_iDir8Aim = 0;
                } else {
                    obj.m_iDir8Aim = 1;
                }
                obj.m_iDir8Walk = obj.m_iDir8Aim;
                if (obj.m_iDir8Aim > 0) {
                    changeSpriteREF(obj, m_res.m_playerspr_death, m_res.m_playerspr_death, 8, -3);
                } else {
                    changeSpriteREF(obj, m_res.m_playerspr_death, m_res.m_playerspr_death, -8, -3);
                }
                // A player that is riding (0x20) uses death row 8, otherwise row 9. State 3 lets
                // the frame loop below play the row to its end.
                if ((obj.m_iFlags & 0x20) == 0x20) {
                    startAnim(obj, (byte) 0, (byte) 8);
                } else {
                    startAnim(obj, (byte) 0, (byte) 9);
                }
                obj.m_iState = 3;
            } else {
                // clear the hit flag
                obj.m_iFlags &= ~0x10000;
            }
        }

        switch (obj.m_iState) {
            // State 0 places the player on the first waypoint of its path, shifting pixels into
            // the 12-bit fixed-point position, and loads the current weapon's fire delay.
            case 0:
                obj.m_iWaypointID = 0;
                obj.m_iCount = 0;
                obj.m_massObj.pos.x = m_Waypoints[m_Paths[obj.m_iPathID].m_iSeqWaypoints[obj.m_iWaypointID]].m_iXpos << 12;
                obj.m_massObj.pos.y = m_Waypoints[m_Paths[obj.m_iPathID].m_iSeqWaypoints[obj.m_iWaypointID]].m_iYpos << 12;
                obj.m_iState = 1;
                obj.m_lBirth = 0;
                startAnim(obj, (byte) 1, (byte) 1);
                obj.m_iDelay = cGameEngine.WEAPON_DELAYS[m_cnvs.m_Game.player_Weapon];
                break;
            case 1:
                // State 1 idles until m_iCount, the speed index, rises above 0, then starts the
                // walking rows 3 and 2.
                if (obj.m_iCount > 0) {
                    obj.m_iState = 2;
                    startAnim(obj, (byte) 3, (byte) 2);
                    if (m_res.getRand(0, 1) == 1) {
                        cGameEngine.playSFX(2);
                    }
                }
                break;
            case 2:
                // State 2 walks the path unless the player is riding (0x20) or a kill-count event
                // is running. event_killcount is -1 when no event is active.
                if ((obj.m_iFlags & 0x20) != 0x20) {
                    if (m_cnvs.m_Game.event_killcount == -1) {
                        if (m_res.m_bTUTORIAL == 0) {
                            playerFollowPath(obj);
                        } else { // do we allow movement during tutorial?
                            // In the tutorial, movement also needs m_bTutorialStopPlayer to be 0;
                            // a stopped player has its velocity zeroed.
                            if (m_cnvs.m_Game.m_bTutorialStopPlayer == 0) {
                                if (obj.m_iMainAnimDEF != 3) {
                                    startAnim(obj, (byte) 3, (byte) 2);
                                }
                                playerFollowPath(obj);
                            } else {
                                obj.m_massObj.vel.x = 0;
                                obj.m_massObj.vel.y = 0;
                            }
                        }
                    }
                }
                break;
            // State 99 holds the first frame of both animations during the screen wipe. At wipe
            // stage 2 the player is hidden and moved to the start of the recorded track-back path.
            // At stage 0 the track-back begins with the commentator reset.
            case 99:
                obj.m_iMainFrame = ANIM_DATA[obj.m_iMainAnimDEF][0];
                obj.m_iSubFrame = ANIM_DATA[obj.m_iSubAnimDEF][0];
                if (m_cnvs.m_iWipeScreen == 2) {
                    obj.m_iFlags |= 0x1000;
                    obj.m_iWaypointID = 0;
                    obj.m_massObj.pos.x = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[obj.m_iWaypointID]].m_iXpos << 12;
                    obj.m_massObj.pos.y = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[obj.m_iWaypointID]].m_iYpos << 12;
                }
                if (m_cnvs.m_iWipeScreen == 0) {
                    m_res.bTRACKBACK_STARTED = true;
                    m_cnvs.m_Game.m_bDisplayCommentator = 1;
                    m_cnvs.m_Game.m_iDelayCommentator = 0;
                    m_cnvs.m_Game.m_iCommentatorScrollPos = 0;
                    m_cnvs.m_Game.m_iCountC = 0;
                    m_cnvs.m_Game.m_iScrollToC = 0;
                    m_cnvs.m_Game.m_iCommentTypeCount = 0;
                    obj.m_iState = 100;
                }
                break;
            case 100: // follow the track-back path
                obj_FollowPathTrackBack(obj);
                break;
            // State 101 waits 2000 ms of frame time, then asks for exit type 1 and rests in state
            // 102.
            case 101:
                obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                if (obj.m_iTimeElapsed > 2000) {
                    obj.m_iTimeElapsed = 0;
                    obj.m_iState = 102;
                    m_cnvs.m_Game.exit_type = 1;
                }
                break;
            case 102:
                break;
        }
        // Animation and shooting run only in states below 99, which includes the death state 3.
        if (obj.m_iState < 99) {
            // update frame from animation
            obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime; // increase the frame timer
            // The frame interval comes from ANIM_TIMER_SPD by speed index. Main and sub frames
            // each wrap at the end of their row.
            if (obj.m_iTimeElapsed > ANIM_TIMER_SPD[obj.m_iCount]) {
                obj.m_iTimeElapsed = 0;
                // update the frames for the sprite set(s)
                if (++obj.m_iMainFrame >= ANIM_DATA[obj.m_iMainAnimDEF].length) {
                    obj.m_iMainFrame = 0;
                }
                if (++obj.m_iSubFrame >= ANIM_DATA[obj.m_iSubAnimDEF].length) {
                    obj.m_iSubFrame = 0;
                    // In the death state the last frame is held and the removal bit set, which
                    // processObjects turns into exit_type 2.
                    if (obj.m_iState == 3) {
                        obj.m_iSubFrame = (byte) (ANIM_DATA[obj.m_iSubAnimDEF].length - 1);
                        obj.m_iFlags |= 0x40000;
                    }
                }
            } // finished frame updates
            // start the search for tagets to shoot, do NOT search for a target every frame
            if ((obj.m_iFlags & 0x20000) != 0x20000) {
                obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime; // timer since the last shot
                // m_lBirth doubles as the time since the last shot. A search happens only when it
                // reaches m_iDelay.
                if (obj.m_lBirth >= obj.m_iDelay) {
                    obj.m_lBirth = 0;
                    obj.m_iFlags &= ~0x200000;
                    if (m_CollObjs.size() > 0) { // find the nearest
                        playertargtest_best_distance = 1000;
                        playertargtest_this_range = 1000;
                        playertargtest_angle = 0;
                        m_res.m_GenericGameObject = null;
                        // For the ranged weapons, ptr_ObjParent is reused to hold the best target
                        // found so far.
                        obj.ptr_ObjParent = null;
                        int p = 0;
                        while (p < m_CollObjs.size()) {
                            m_res.m_GenericGameObject = m_CollObjs.get(p);
                            switch (m_res.m_GenericGameObject.m_iType) {
                                case 2:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 14:
                                case 15:
                                case 16:
                                case 18:
                                case 26:
                                case 27:
                                case 28:
                                case 31:
                                case 32:
                                case 33:
                                case 42:
                                case 49:
                                case 52: { // shootable enemies
                                    // Targets that are already dead, hidden (0x1000) or hit this
                                    // frame (0x10000) are skipped, so a target is not hit twice
                                    // before its hit is processed.
                                    if (((m_res.m_GenericGameObject.m_iFlags & 0x20000) != 0x20000) && ((m_res.m_GenericGameObject.m_iFlags & 0x1000) != 0x1000) && ((m_res.m_GenericGameObject.m_iFlags & 0x10000) != 0x10000)) {
                                        // The angle is in whole degrees, from the fixed-point
                                        // result shifted down 12 bits. The arc test that follows
                                        // accepts angles running up from player_AimAngleR to
                                        // player_AimAngleL, wrapping through 0 when L is below R.
                                        // So R=330, L=30 accepts 331-359 and 0-29, and R=30, L=150
                                        // accepts 31-149; both bounds are excluded.
                                        playertargtest_angle = (obj.m_massObj.pos.calcAngle2D(m_res.m_GenericGameObject.m_massObj.pos) >> 12); // get the angle to the target if we need it
                                        // is the target inside the arc of fire between the two aim angles?
                                        if (((m_cnvs.m_Game.player_AimAngleL < m_cnvs.m_Game.player_AimAngleR) && !(playertargtest_angle >= m_cnvs.m_Game.player_AimAngleL && playertargtest_angle <= m_cnvs.m_Game.player_AimAngleR)) || ((playertargtest_angle > m_cnvs.m_Game.player_AimAngleR) && (playertargtest_angle < m_cnvs.m_Game.player_AimAngleL))) {
                                            // check if all is clear for the shot so we dont have to make the
                                            // next check unless we are looking for ranged targets
                                            if (m_cnvs.m_Game.player_Weapon == 2) {
                                                // Weapon 2 hits every qualifying target in the arc
                                                // during the same search, because the break only
                                                // leaves the switch and the scan goes on to the next
                                                // collision object. Each such target takes 2 damage.
                                                int cx = obj.m_iXpos + obj.m_cxoffset;
                                                int cy = obj.m_iYpos + obj.m_cyoffset;
                                                if (objCanShoot(cx, cy, m_res.m_GenericGameObject)) {
                                                    obj.m_iDelay = cGameEngine.WEAPON_DELAYS[m_cnvs.m_Game.player_Weapon];
                                                    obj.m_iFlags |= 0x200000;
                                                    obj.m_iFlags |= 0x400000;
                                                    m_res.m_GenericGameObject.m_iFlags |= 0x10000;
                                                    m_res.m_GenericGameObject.m_iHitDir = obj.m_iDir8Aim;
                                                    m_res.m_GenericGameObject.m_iHitEffect = m_cnvs.m_Game.player_Weapon;
                                                    m_res.m_GenericGameObject.m_iDamage += 2;
                                                    resetComboTimer();
                                                }
                                                break;
                                            }
                                            // only the ranged weapons get this far
                                            playertargtest_this_range = objGetRange(obj.m_iXpos, obj.m_iYpos, m_res.m_GenericGameObject.m_iXpos, m_res.m_GenericGameObject.m_iYpos);
                                            if (playertargtest_this_range <= playertargtest_best_distance) { // get the nearest target
                                                int cx = obj.m_iXpos + obj.m_cxoffset;
                                                int cy = obj.m_iYpos + obj.m_cyoffset;
                                                if (objCanShoot(cx, cy, m_res.m_GenericGameObject)) { // is a direct line of site avaliable between the gun barrel and the target?
                                                    obj.ptr_ObjParent = m_res.m_GenericGameObject;
                                                    playertargtest_best_distance = playertargtest_this_range;
                                                }
                                            }
                                            break;
                                        }
                                        break;
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            } // switch
                            p++;
                        }
                        // The nearest target is hit once per search and costs one bullet. Weapon 3
                        // spawns effect type 6 at the target instead of flagging the hit directly;
                        // other weapons add 1 damage.
                        if (obj.ptr_ObjParent != null) {
                            if (m_cnvs.m_Game.player_Weapon != 2) { // the nearest target found is hit here
                                m_cnvs.m_Game.decrementPlayerBullets();
                                obj.m_iDelay = cGameEngine.WEAPON_DELAYS[m_cnvs.m_Game.player_Weapon];
                                obj.m_iFlags |= 0x200000;
                                obj.m_iFlags |= 0x400000;
                                obj.ptr_ObjParent.m_iHitDir = obj.m_iDir8Aim;
                                obj.ptr_ObjParent.m_iHitEffect = m_cnvs.m_Game.player_Weapon;
                                switch (m_cnvs.m_Game.player_Weapon) {
                                    case 2:
                                        break;
                                    default: {
                                        obj.ptr_ObjParent.m_iFlags |= 0x10000;
                                        obj.ptr_ObjParent.m_iDamage++;
                                        break;
                                    }
                                    case 3: {
                                        createEffectObject(null, (byte) 6, obj.ptr_ObjParent.m_iXpos, obj.ptr_ObjParent.m_iYpos, obj.ptr_ObjParent.m_iPriority, (byte) 0, 0, 0, 99, 0);
                                        break;
                                    }
                                }
                                resetComboTimer();
                            }
                        } else {
                            // With no target in reach, the next search comes after
                            // WEAPON_DELAYS[1] - 20 ms instead of the weapon's own delay.
                            if (m_cnvs.m_Game.player_Weapon != 2) {
                                obj.m_iDelay = cGameEngine.WEAPON_DELAYS[1] - 20;
                            }
                        }
                    } // if we have targets
                    // Weapon 2 costs one bullet per search in which anything was hit, however many
                    // targets that was.
                    if (m_cnvs.m_Game.player_Weapon == 2) {
                        if ((obj.m_iFlags & 0x200000) == 0x200000) {
                            m_cnvs.m_Game.decrementPlayerBullets();
                        }
                    }
                } // if delay done
            } // if player not damaged to 1

        } // < 99


    }
    /**
     * Zeroing the timer restarts the multiplier decay window. It is called on every player hit on
     * a target.
     */
    private void resetComboTimer() {
        m_cnvs.m_Game.player_MultiplierTimer = 0;
    }

    /**
     * Each kill adds one to the count. A ninth kill below multiplier 8 raises the multiplier and
     * restarts the count at 1; at multiplier 8 the count stays capped at 8.
     */
    private void registerComboKillObj(cGameObject object) {
        if (++m_cnvs.m_Game.player_MultiplierCount > 8) {
            m_cnvs.m_Game.player_MultiplierCount = 8;
            if (m_cnvs.m_Game.player_Multiplier < 8) {
                m_cnvs.m_Game.player_Multiplier++;
                m_cnvs.m_Game.player_MultiplierCount = 1;
            }
        }
        // The multiplier state at kill time is stored on the victim, so displayObjects can work
        // out the same score again during the track-back.
        object.m_iMultiValue = m_cnvs.m_Game.player_Multiplier;
        object.m_iMultiCount = m_cnvs.m_Game.player_MultiplierCount;
        // Score = birth value * (KILLVAL + player speed index) * multiplier + count * 10. With
        // birth value 2, KILLVAL plus speed 50, multiplier 3 and count 4, that is 2*50*3 + 40 =
        // 340. GAMESCORE grows only in game mode 1; REALGAMESCORE always grows.
        if (m_res.GAMEMODE == 1) {
            m_res.GAMESCORE += object.m_iBirthValue * (m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
        }
        m_res.REALGAMESCORE += object.m_iBirthValue * (m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
    }

    /**
     * Moves the player one step toward its current waypoint. When the waypoint is reached it
     * records it, then either takes a pending path change or advances; passing the last waypoint
     * finishes the level.
     */
    private void playerFollowPath(cGameObject object) {
        if (objCheckReverseWalk(object) == 1) {
            startAnim(object, (byte) 4, object.m_iSubAnimDEF);
        }
        // Speed index 0 means stop: the player returns to idle state 1 with zero velocity.
        if (object.m_iCount == 0) {
            object.m_iState = 1;
            startAnim(object, (byte) 1, (byte) 1);
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            return;
        }
        // PATH_SPEEDS maps speed index 1-4 to thrusts 9, 12, 14 and 16.
        basicPathFollow_Logic(object, PATH_SPEEDS[object.m_iCount]);
        // Nothing else happens until basicPathFollow_Logic reports the waypoint reached with
        // 0x4000000.
        if ((object.m_iFlags & 0x4000000) != 0x4000000) {
            return;
        }
        // Every reached waypoint id is appended to player_wps, building the route that the
        // track-back replays.
        recordPlayerPath(object);
        if (object.m_iType == 1) {
            // Waypoint flag 1 marks a junction armed by obj_ChangePathLogic, and flag 2 marks it
            // as already taken. The player switches to m_iNextPathID at the index where that path
            // holds the same waypoint.
            if ((m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags & 1) == 1 && (m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags & 2) != 2) {
                for (int i = 0; i < m_Paths[m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID].m_iNumWaypoints; i++) {
                    if (m_Paths[m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID].m_iSeqWaypoints[i] == m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]) {
                        // Flag 2 is set before switching. The next frame re-reaches the same
                        // waypoint on the new path, and the flag sends it to the normal advance
                        // instead of switching again.
                        m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags |= 2;
                        object.m_iPathID = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID;
                        object.m_iWaypointID = i;
                        break;
                    }
                }
                // If the new path does not hold the waypoint, nothing changes and the same check
                // repeats next frame.
                return;
            }
            // Past the last waypoint the player stops on it. The route recorded in player_wps is
            // copied into the track-back path before player_wps is released.
            if (++object.m_iWaypointID > m_Paths[object.m_iPathID].m_iNumWaypoints - 1 && object.m_iType == 1) {
                object.m_iCount = 0;
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;
                object.m_iWaypointID = m_Paths[object.m_iPathID].m_iNumWaypoints - 1;
                object.m_iTimeElapsed = 0;
                m_cnvs.m_Game.setHudMsg(m_res.mLocaleText[52], (byte) 2);
                m_cnvs.m_Game.playSFX(1);
                // Game mode 0 goes through the wipe and the track-back (state 99); other modes
                // wait in state 101 before exiting.
                if (m_res.GAMEMODE == 0) {
                    m_cnvs.startWipeOut();
                    object.m_iState = 99;
                } else {
                    object.m_iState = 101;
                }
                startAnim(object, (byte) 1, (byte) 1);
                m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints = new int[m_cnvs.m_Game.player_wps_index];
                m_cnvs.m_Game.player_trackback_path.m_iNumWaypoints = m_cnvs.m_Game.player_wps_index;
                for (int i = 0; i < m_cnvs.m_Game.player_trackback_path.m_iNumWaypoints; i++) {
                    m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[i] = m_cnvs.m_Game.player_wps[i];
                }
                m_cnvs.m_Game.player_wps = null;
            }
            return;
        }
        if (++object.m_iWaypointID > m_Paths[object.m_iPathID].m_iNumWaypoints - 1) {
            object.m_iWaypointID = 0;
            object.m_massObj.pos.x = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos << 12;
            object.m_massObj.pos.y = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos << 12;
        }
    }

    /**
     * Replays the recorded route at PATH_SPEEDS[2], steering as basicPathFollow_Logic does but
     * through player_trackback_path. It holds still unless the video is playing and the
     * commentator is hidden.
     */
    private void obj_FollowPathTrackBack(cGameObject object) {
        if (m_cnvs.m_Game.m_bVideoPlaying != 1 || m_cnvs.m_Game.m_bDisplayCommentator != 0) {
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            return;
        }
        object.m_iTargetX = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos;
        object.m_iTargetY = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos;
        // Key bits: 1 means the target is to the right, 2 to the left, 4 above and 8 below.
        // DIR8_FROM_KEY turns 5 into direction 1 and 10 into direction 5.
        int key = 0;
        if (object.m_iTargetX < object.m_iXpos - PATH_ACCURACY) {
            key |= 2;
        } else if (object.m_iTargetX > object.m_iXpos + PATH_ACCURACY) {
            key |= 1;
        }
        if (object.m_iTargetY < object.m_iYpos - PATH_ACCURACY) {
            key |= 4;
        } else if (object.m_iTargetY > object.m_iYpos + PATH_ACCURACY) {
            key |= 8;
        }
        objGetDir8FromKey(object, key);
        objMoveForwardDir8(object, PATH_SPEEDS[2]);
        object.m_iFlags &= 0xfbffffff;
        // Within 8 pixels by objGetRange the waypoint counts as reached, and m_iCommentTypeCount
        // cycles through 0-4.
        if (objGetRange(object.m_iXpos, object.m_iYpos, object.m_iTargetX, object.m_iTargetY) < 8) {
            object.m_iFlags |= 0x4000000;
            if (++m_cnvs.m_Game.m_iCommentTypeCount >= 5) {
                m_cnvs.m_Game.m_iCommentTypeCount = 0;
            }
            // At the end of the route the player stops. It moves on to state 101 only when
            // m_res.ADDSCORE is 0; otherwise it stays in state 100 and replays from the first
            // waypoint.
            if (++object.m_iWaypointID > m_cnvs.m_Game.player_trackback_path.m_iNumWaypoints - 1) {
                object.m_iWaypointID = 0;
                object.m_iTimeElapsed = 0;
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;
                if (m_res.ADDSCORE == 0) {
                    object.m_iState = 101;
                }
            }
            // Scoring is switched on when the replay reaches waypoint index m_iVideoLatestWP.
            if (m_cnvs.m_Game.m_iVideoLatestWP == object.m_iWaypointID) {
                m_cnvs.m_Game.m_bSCORING_ACTIVE = true;
            }
        }
    }

    /**
     * States: 0 aims and fires, 1 is a short hit pause, 2 is dying with explosions, and 777 is
     * finished.
     */
    private void obj_TurretLogic(cGameObject object) {
        if (object.m_iState == 777) {
            return;
        }
        if (m_res.m_bTUTORIAL == 1 && (object.m_iFlags & 0x4000) == 0x4000 && m_cnvs.m_Game.m_bDisplayCommentator == 1) {
            return;
        }
        if ((object.m_iFlags & 0x1000) == 4096) {
            return;
        }
        switch (object.m_iState) {
            case 0:
                // Clears the one-frame fire bit; the mask 0xffbfffff equals ~0x400000.
                object.m_iFlags &= 0xffbfffff;
                object.m_iDir8Aim = objPointAt(object.m_iXpos, object.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos);
                // A hit plays effect 20 and pauses 500 ms before damage is applied. Effect 4,
                // attached to the turret, is created only once per turret, guarded by 0x2000000.
                if ((object.m_iFlags & 0x10000) == 65536) {
                    createEffectObject(null, (byte) 20, object.m_iXpos, object.m_iYpos, object.m_iPriority, (byte) 0, 0, 0, 99, 0);
                    object.m_iState = 1;
                    object.m_lBirth = 0L;
                    object.m_lDeath = 500L;
                    if ((object.m_iFlags & 0x2000000) != 33554432) {
                        object.m_iFlags |= 0x2000000;
                        createEffectObject(object, (byte) 4, object.m_iXpos, object.m_iYpos, object.m_iPriority, (byte) 0, 0, 0, 99, 0);
                    }
                } else {
                    object.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                    if (object.m_lBirth >= object.m_iDelay) {
                        object.m_lBirth = 0L;
                        // Turret shots need no line of sight. A turret on screen and within
                        // m_iRange of the player hits on every expired delay.
                        if ((object.m_iFlags & 0x80000000) == 0x80000000 && objGetRange(object.m_iXpos, object.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) <= object.m_iRange) {
                            object.m_iFlags |= 0x400000;
                            m_cnvs.m_Game.playerobj.m_iFlags |= 0x10000;
                            m_cnvs.m_Game.playerobj.m_iHitDir = object.m_iDir8Aim;
                        }
                    }
                }
                return;
            case 1:
                object.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                if (object.m_lBirth >= object.m_lDeath) {
                    object.m_lBirth = 0L;
                    object.m_iFlags &= ~0x10000;
                    // Damage plus one extra point come off health. Health 3 with damage 2 ends at
                    // 0 and survives; any further hit then takes it below 0.
                    object.m_iHealth -= object.m_iDamage;
                    object.m_iDamage = 0;
                    object.m_iHealth--;
                    if (object.m_iHealth < 0) {
                        if ((object.m_iFlags & 0x1000000) != 16777216) {
                            object.m_iFlags |= 0x1000000;
                            object.m_iDeath_x = object.m_iXpos;
                            object.m_iDeath_y = object.m_iYpos;
                        }
                        registerComboKillObj(object);
                        object.m_iState = 2;
                        // The dying sequence steps every 100 ms.
                        object.m_lDeath = 100L;
                        object.m_iHealth = 0;
                        object.m_iFlags |= 0x20000;
                    } else {
                        object.m_iState = 0;
                    }
                }
                return;
            case 2:
                if ((object.m_iFlags & 0x80000000) == 0x80000000) {
                    object.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                    if (object.m_lBirth >= object.m_lDeath) {
                        // Each step while on screen spawns effect 6 within 20 pixels of the
                        // turret. After the fourth, the death sprite is shown and the tutorial
                        // player is released.
                        createEffectObject(null, (byte) 6, object.m_iXpos + m_res.getRand(-20, 20), object.m_iYpos + m_res.getRand(-20, 20), object.m_iPriority, (byte) 0, 0, 0, 99, 0);
                        object.m_lBirth = 0L;
                        if (++object.m_iCount >= 4) {
                            object.m_iCount = 0;
                            object.m_iState = 777;
                            if (m_res.m_bTUTORIAL == 1) {
                                m_cnvs.m_Game.m_bTutorialStopPlayer = 0;
                            }
                            object.m_MainSprite = m_res.m_turret_death;
                            object.m_cxoffset = object.m_MainSprite.GetEqFrameWidth() >> 1;
                            object.m_cyoffset = object.m_MainSprite.GetEqFrameHeight() >> 1;
                        }
                    }
                } else {
                    // A turret that is off screen skips the explosion sequence and goes straight
                    // to its dead sprite.
                    object.m_iState = 777;
                    if (m_res.m_bTUTORIAL == 1) {
                        m_cnvs.m_Game.m_bTutorialStopPlayer = 0;
                    }
                    object.m_MainSprite = m_res.m_turret_death;
                    object.m_cxoffset = object.m_MainSprite.GetEqFrameWidth() >> 1;
                    object.m_cyoffset = object.m_MainSprite.GetEqFrameHeight() >> 1;
                }
                return;
        }
    }

    /**
     * Stationary shooter. States: 0 idles facing the player, 1 attacks, 2 is the hit pause, 3 is
     * dying and 777 is done.
     */
    private void obj_StaticBadGuyLogic(cGameObject ptr_Obj) {

        if (ptr_Obj.m_iState == 777) {
            ptr_Obj.m_massObj.vel.x = 0;
            ptr_Obj.m_massObj.vel.y = 0;
            return;
        }

        // TUTORIAL ONLY - Is tutorial bodyguard?
        if (m_res.m_bTUTORIAL == 1 && (ptr_Obj.m_iFlags & 0x4000) == 0x4000) {
            if (m_cnvs.m_Game.m_bDisplayCommentator == 1) {
                return;
            }
        }

        // sleeping or locked down?
        if ((ptr_Obj.m_iFlags & 0x1000) == 0x1000) {
            return;
        }

        // doors controlling us saying open, hit, DIE
        if ((ptr_Obj.m_iFlags & 0x10000) == 0x10000) {
            // A new hit starts the 250 ms hit pause once. Further hits during the pause only add
            // to m_iDamage, and all of it is applied when the pause ends.
            if ((ptr_Obj.m_iFlags & 0x20000) != 0x20000) {
                if (ptr_Obj.m_iState != 2) {
                    ptr_Obj.m_iState = 2;
                    startAnim(ptr_Obj, (byte) 1, (byte) 1);
                    createEffectObject(null, (byte) 20, ptr_Obj.m_iXpos, ptr_Obj.m_iYpos,
                        ptr_Obj.m_iPriority, (byte) 0, 0, 0, 99, 0);
                    ptr_Obj.m_lBirth = 0;
                    ptr_Obj.m_lDeath = 250;
                    // clear the wait-until-in-range flag
                    ptr_Obj.m_iFlags &= ~0x10;
                }
            }
        }

     // Is bodyguard sleeping until activated?
        if ((ptr_Obj.m_iFlags & 0x10) == 0x10) {
            if (objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) > ptr_Obj.m_iRange)
                // don't go on - bodyguard is still sleeping
                return;
            else
                // Bodyguard is now ready to fire at the Playerobj
                ptr_Obj.m_iFlags &= ~0x10;
        }

        // Behaviour state
        switch (ptr_Obj.m_iState) {
            case 0:
                ptr_Obj.m_iDir8Aim = objPointAt(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos,
                        m_cnvs.m_Game.playerobj.m_iYpos);

                // maintain direction change
                ptr_Obj.m_iDir8Walk = ptr_Obj.m_iDir8Aim;

                // Engages at m_iRange but gives up only beyond m_iRange + 32, so a player near the
                // edge does not make it switch states every frame. With range 96 it engages at 96
                // and disengages past 128.
                if (objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) <= ptr_Obj.m_iRange) {
                    ptr_Obj.m_iState = 1;
                    ptr_Obj.m_lBirth = 0;
                }
                break;
            case 1:  // Bodyguard is aiming at / attacking Playerobj
            {
                ptr_Obj.m_iDir8Aim = objPointAt(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos,
                        m_cnvs.m_Game.playerobj.m_iYpos);
                // maintain direction change
                ptr_Obj.m_iDir8Walk = ptr_Obj.m_iDir8Aim;

                if (objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos,
                        m_cnvs.m_Game.playerobj.m_iYpos) > ptr_Obj.m_iRange + 32) {
                    // Playerobj out of range - back to idle
                    ptr_Obj.m_iState = 0;
                    startAnim(ptr_Obj, (byte) 1, (byte) 1);
                    break;
                }

                // Ready to fire?
                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                // Fires only when the player has no hit pending, and only along a clear line from
                // this object's offset position to the player.
                if (ptr_Obj.m_lBirth >= ptr_Obj.m_iDelay) {
                    ptr_Obj.m_lBirth = 0;
                    if ((m_cnvs.m_Game.playerobj.m_iFlags & 0x10000) != 0x10000) {
                        if (objCanShoot(
                            ptr_Obj.m_iXpos + ptr_Obj.m_cxoffset,
                            ptr_Obj.m_iYpos + ptr_Obj.m_cyoffset,
                            m_cnvs.m_Game.playerobj)) {
                            // P O W ! ! !
                            ptr_Obj.m_iFlags |= 0x200000;
                            ptr_Obj.m_iFlags |= 0x400000;

                            m_cnvs.m_Game.playerobj.m_iFlags |= 0x10000;
                            m_cnvs.m_Game.playerobj.m_iHitDir = ptr_Obj.m_iDir8Aim;
                        }
                    }
                }
            }
            break;
            case 2: // damaged

                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                if (ptr_Obj.m_lBirth >= ptr_Obj.m_lDeath) {
                    ptr_Obj.m_lBirth = 0;
                    // clear the hit flag
                    ptr_Obj.m_iFlags &= ~0x10000;

                    // Health that reaches exactly 0 survives; death needs it below 0.
                    ptr_Obj.m_iHealth -= ptr_Obj.m_iDamage;
                    ptr_Obj.m_iDamage = 0;

                    if (ptr_Obj.m_iHealth < 0) {
                        ptr_Obj.m_iState = 3;

                        if ((ptr_Obj.m_iFlags & 0x1000000) != 0x1000000) {
                            ptr_Obj.m_iFlags |= 0x1000000;

                            // Prepare for combo kill
                            ptr_Obj.m_iDeath_x = ptr_Obj.m_iXpos;
                            ptr_Obj.m_iDeath_y = ptr_Obj.m_iYpos;
                        }

                        registerComboKillObj(ptr_Obj);

                        if ((ptr_Obj.m_iFlags & 0x20) != 0x20) {
                            ptr_Obj.m_massObj.vel.x=0;
                            ptr_Obj.m_massObj.vel.y=0;
                        }

                        // objGetDeathAnimDirection turns hit directions 0-7 into an odd, diagonal
                        // direction, so only the odd columns of DEATHANIM_EFFECT_DIR are read. Hit
                        // effect 0 with direction 3 gives row 13.
                        objGetDeathAnimDirection(ptr_Obj);

                        // Bit 0x20 selects the instant-death row 24 facing direction 0. Otherwise
                        // the row comes from DEATHANIM_EFFECT_DIR, with a hit effect outside 0-4
                        // treated as 0.
                        if ((ptr_Obj.m_iFlags & 0x20) == 0x20) {
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 0;
                            startAnim(ptr_Obj, (byte) 0, (byte) 24);
                            // clear the instant death flag
                            ptr_Obj.m_iFlags &= ~0x20;

                        }

                       else
                        {

                            if (ptr_Obj.m_iHitEffect >= 0 && ptr_Obj.m_iHitEffect <= 4) {
                                // ok
                            } else {
                                ptr_Obj.m_iHitEffect = 0;
                            }

                            startAnim(ptr_Obj, (byte) 0, DEATHANIM_EFFECT_DIR[ptr_Obj.m_iHitEffect][ptr_Obj.m_iDir8Walk]);
                        }


                        // The death sprite has only two facings: directions 0-3 become 0 and 4-7
                        // become 1.
                        if (ptr_Obj.m_iDir8Walk < 4) {
                            // reduce to one of the two death anim directions
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 0;
                        } else {
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 1;
                        }

                        changeSpriteREF(ptr_Obj, m_res.m_bguy_death_anims, m_res.m_bguy_death_anims, 0, 0);

                        // Applies the first step of the death row at once as an immediate shove.
                        objDoInitialDeathMovement(ptr_Obj);

                        ptr_Obj.m_iHealth = 0;
                        // mark death as handled
                        ptr_Obj.m_iFlags |= 0x20000;

                        // can we neglect sfx according to weapon?
                        if (m_cnvs.m_Game.player_Weapon != 3 && m_res.getRand(0, 4) == 1) {
                            if (m_res.getRand(0, 1) == 1) {
                                cGameEngine.playSFX(4);
                            } else {
                                cGameEngine.playSFX(5);
                            }
                        }
                        // Room Controlling Object?
                        if ((ptr_Obj.m_iFlags & 0x20000000) == 0x20000000) {

                            // signal that this object has died
                            ptr_Obj.m_iFlags |= 0x40000000;
                        }
                        break;
                    }

                    // back to idle
                    ptr_Obj.m_iState = 0;
                    startAnim(ptr_Obj, (byte) 1, (byte) 1);
                }
                break;

            case 3:
                objAnimateDeath(ptr_Obj);
                // death animation is timed separately
                break;
        }

     // time animation
        if (ptr_Obj.m_iState < 3) {
            // The idle, attack and hit states animate at 70 ms per frame; objAnimateDeath times
            // the dying state.
            ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
            if (ptr_Obj.m_iTimeElapsed > 70) {
                ptr_Obj.m_iTimeElapsed = 0;
                if (++ptr_Obj.m_iMainFrame >= ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length) {
                    ptr_Obj.m_iMainFrame = 0;
                }
                if (++ptr_Obj.m_iSubFrame >= ANIM_DATA[ptr_Obj.m_iSubAnimDEF].length) {
                    ptr_Obj.m_iSubFrame = 0;
                }
            }
        }
    }

    //=========================================================
    // DESCRIPTION    : Handles generic actor logic
    // SUBSYTEM         : AI
    //=========================================================
    private void obj_DynamicBadGuyLogic( cGameObject ptr_Obj )
    {
        if( ptr_Obj.m_iState == 777 )
        {
            ptr_Obj.m_massObj.vel.x = 0;
            ptr_Obj.m_massObj.vel.y = 0;
            return;
        }

       // TUTORIAL ONLY - Is tutorial bodyguard?
        if(m_res.m_bTUTORIAL==1)
        {
            if( ( ptr_Obj.m_iFlags & 0x4000 ) == 0x4000 )
            {
                if(m_cnvs.m_Game.m_bDisplayCommentator == 1)
                {
                    return;
                }
            }
        }

     // Kill it - phantom - never spawns again!
        if( ptr_Obj.m_iPathID==99 )
        {
            // Morphs to static actor
            ptr_Obj.m_iType = 2;
            // A path id of 99 turns the object into type 2, so from the next frame
            // obj_StaticBadGuyLogic runs it.
            return;
        }

         // sleeping or locked down?
        if( ( ptr_Obj.m_iFlags & 0x1000 ) == 0x1000 )
            return;

        // doors controlling us saying open, hit, DIE
        if((ptr_Obj.m_iFlags & 0x10000)==0x10000)
        {
            if((ptr_Obj.m_iFlags & 0x20000) !=
                    0x20000)
            {
                if(ptr_Obj.m_iState != 2)
                {
                    ptr_Obj.m_iState = 2;
                    ptr_Obj.m_massObj.vel.x = 0;
                    ptr_Obj.m_massObj.vel.y = 0;
                    startAnim( ptr_Obj, (byte) 1, (byte) 1);
                    createEffectObject(null, (byte) 20, ptr_Obj.m_iXpos, ptr_Obj.m_iYpos,
                        ptr_Obj.m_iPriority, (byte) 0, 0 ,0,99,0);
                    ptr_Obj.m_lBirth = 0;
                    ptr_Obj.m_lDeath = 250;

                    // clear the wait-until-in-range flag
                    ptr_Obj.m_iFlags &= ~0x10;
                }

            }
        }

     // Is bodyguard sleeping until activated?
        if((ptr_Obj.m_iFlags & 0x10)==0x10)
        {
            if(objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos )>ptr_Obj.m_iRange)
            {
                // don't go on - bodyguard is still sleeping
                return;
            }
            else
            {
                // Bodyguard is now ready to fire at the Playerobj
                ptr_Obj.m_iFlags &= ~0x10;
            }
        }

        // type 49 waits for its activation signal
        if(ptr_Obj.m_iType == 49)
        {
            // Type 49 stays inactive until it is first on screen (0x80000000). From then on
            // 0x40000000 keeps it active even off screen.
            if((ptr_Obj.m_iFlags & 0x80000000) == 0x80000000)
            {
                ptr_Obj.m_iFlags |= 0x40000000;
            }
            if((ptr_Obj.m_iFlags & 0x40000000) != 0x40000000)
            {
                return;
            }
        }

     // Behaviour state
        switch( ptr_Obj.m_iState )
        {
            case 0: // just appeared - switch to chasing behaviour

              // change state
                ptr_Obj.m_iState=1;

             // morph anims
                startAnim( ptr_Obj, (byte) 3, (byte) 2 );
                break;

            case 1: // chasing and attacking other actors
                // The fire timer runs all through state 1, so a shooter entering range with a
                // long-expired timer fires at once.
                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;

                // chase around player
                ptr_Obj.m_iDir8Aim = objPointAt( ptr_Obj.m_iXpos, ptr_Obj.m_iYpos,
                                                                        m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos );

                // Ready to fire?

                if( (m_cnvs.m_Game.playerobj.m_iFlags & 0x10000) !=
                        0x10000 )
                {
                    // Fires only within m_iRange, with no hit already pending on the player, and
                    // along a clear line of sight.
                    if( objGetRange( ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos )
                            <= ptr_Obj.m_iRange )
                    {
                        if( ptr_Obj.m_lBirth >= ptr_Obj.m_iDelay )
                        {
                            ptr_Obj.m_lBirth = 0;
                            if( objCanShoot( ptr_Obj.m_iXpos + ptr_Obj.m_cxoffset, ptr_Obj.m_iYpos + ptr_Obj.m_cyoffset, m_cnvs.m_Game.playerobj ) )
                            {
                                // P O W ! ! !
                                ptr_Obj.m_iFlags |= 0x200000;
                                ptr_Obj.m_iFlags |= 0x400000;

                                m_cnvs.m_Game.playerobj.m_iFlags |= 0x10000;
                                m_cnvs.m_Game.playerobj.m_iHitDir = ptr_Obj.m_iDir8Aim;

                            }
                        }
                    }
                }

                // check to see if bodyguard is walking towards its behind
                if(objCheckReverseWalk(ptr_Obj )==1)
                {
                    // switch to reverse walking animation
                    startAnim( ptr_Obj, (byte) 4, ptr_Obj.m_iSubAnimDEF );
                }

                // type 49 stands still once it walks its path backwards
                if(ptr_Obj.m_iType == 49 && (ptr_Obj.m_iFlags & 0x8000000) == 0x8000000)
                {
                    // Type 49 halts once it reaches the end of its path instead of walking back.
                    ptr_Obj.m_massObj.vel.x = 0;
                    ptr_Obj.m_massObj.vel.y = 0;
                    break;
                }

                // walk along waypoints
                basicPathFollow_Logic( ptr_Obj, PATH_SPEEDS[3] );

             // bodyguard will go backwards and forwards along the path if needed
                if((ptr_Obj.m_iFlags & 0x4000000)==0x4000000)
                {
                    // Bit 0x8000000 means walking the path backwards, so the object goes back and
                    // forth. On a 4-waypoint path the targets run 0,1,2,3,3,2,1,0,0,1 and so on,
                    // with each end targeted twice.
                    if((ptr_Obj.m_iFlags & 0x8000000)==0x8000000)
                    {
                        if(--ptr_Obj.m_iWaypointID < 0)
                        {
                            ptr_Obj.m_iWaypointID=0;
                            ptr_Obj.m_iFlags &= ~0x8000000;
                        }
                    }
                    else
                    {
                        if( ++ptr_Obj.m_iWaypointID > m_Paths[ptr_Obj.m_iPathID].m_iNumWaypoints-1 )
                        {
                            ptr_Obj.m_iWaypointID = m_Paths[ptr_Obj.m_iPathID].m_iNumWaypoints-1;
                            ptr_Obj.m_iFlags |= 0x8000000;

                            if(ptr_Obj.m_iType==49)
                                startAnim( ptr_Obj, (byte) 1, (byte) 1 );
                        }
                    }
                }
           break;

            case 2: // damaged
                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
                if(ptr_Obj.m_lBirth >= ptr_Obj.m_lDeath )
                {
                    ptr_Obj.m_lBirth = 0;
                    // clear the hit flag
                    ptr_Obj.m_iFlags &= ~0x10000;

                    ptr_Obj.m_iHealth -= ptr_Obj.m_iDamage;
                    ptr_Obj.m_iDamage = 0;
                    if(ptr_Obj.m_iHealth < 0)
                    {
                        // morph to death state - this handles animation
                        ptr_Obj.m_iState = 3;

                        if((ptr_Obj.m_iFlags & 0x1000000)!= 0x1000000)
                        {
                            // Mark as dead - it can't die twice
                            ptr_Obj.m_iFlags |= 0x1000000;

                            // Prepare for combo kill
                            ptr_Obj.m_iDeath_x = ptr_Obj.m_iXpos;
                            ptr_Obj.m_iDeath_y = ptr_Obj.m_iYpos;
                        }

                       // kill count
                        registerComboKillObj(ptr_Obj);

                        // set animation and anim dir
                        ptr_Obj.m_massObj.vel.x = 0;
                        ptr_Obj.m_massObj.vel.y = 0 ;

                        objGetDeathAnimDirection(ptr_Obj );

                        if( (ptr_Obj.m_iFlags & 0x20) != 0x20 )
                        {
                            if(ptr_Obj.m_iHitEffect >= 0 && ptr_Obj.m_iHitEffect <= 4) {
                                // ok
                            }
                            else
                            {
                                ptr_Obj.m_iHitEffect = 0;
                            }

                            startAnim( ptr_Obj, (byte) 0, DEATHANIM_EFFECT_DIR[ptr_Obj.m_iHitEffect][ptr_Obj.m_iDir8Walk]);
                        }
                        else
                        {
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 0;
                            startAnim( ptr_Obj, (byte) 0, (byte) 24);
                        }

                        if(ptr_Obj.m_iDir8Walk < 4)
                        {
                             // reduce to one of the two death anim directions
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 0;
                        }
                        else
                        {
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 1;
                        }

                        changeSpriteREF( ptr_Obj, m_res.m_bguy_death_anims, m_res.m_bguy_death_anims, 0, 0 );

                        // do initial death movement
                        objDoInitialDeathMovement( ptr_Obj );

                        ptr_Obj.m_iHealth = 0;
                        // mark death as handled
                        ptr_Obj.m_iFlags |= 0x20000;

                        // corpse hit sound
                        if(m_res.getRand(0,1) == 1)
                            cGameEngine.playSFX(4);
                        else
                            cGameEngine.playSFX(5);

                        // count kills while a kill-count event is running
                        if(m_cnvs.m_Game.event_killcount != -1)
                        {
                            // event_killcount is -1 when no kill-count event runs.
                            // obj_TriggerSpawnLogic starts it at 0 and ends it once enough kills
                            // have been counted.
                            m_cnvs.m_Game.event_killcount++;
                        }
                        // Room Controlling Object?
                        if((ptr_Obj.m_iFlags & 0x20000000) == 0x20000000)
                        {

                            // signal that this object has died
                            ptr_Obj.m_iFlags |= 0x40000000;
                        }

                     break;
                  }
                  else
                  {
                   // just weak - back to idle
                      ptr_Obj.m_iState = 0;
                      startAnim( ptr_Obj, (byte) 1, (byte) 1 );
                  }
               }
               break;

            case 3:
                objAnimateDeath( ptr_Obj );
               // death animation is timed separately
               break;
        }

     // time animation
        if( ptr_Obj.m_iState < 3 )
        {
            ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
            if( ptr_Obj.m_iTimeElapsed > 70 )
            {
                ptr_Obj.m_iTimeElapsed = 0;

                if((++ptr_Obj.m_iMainFrame >= ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length))
                {
                    ptr_Obj.m_iMainFrame = 0;
                }
                if((++ptr_Obj.m_iSubFrame >= ANIM_DATA[ptr_Obj.m_iSubAnimDEF].length))
                {
                    ptr_Obj.m_iSubFrame = 0;
                }
            }
        }
    }

    // BODYGUARDSPAWN
    private void obj_BguyspawnLogic(cGameObject ptr_Obj) {
        // Once signalled, releases m_iPriority type-7 objects, one every m_iDelay ms. Each is
        // built with half of m_iDelay, m_iRange and m_iPathID as constructor arguments.
        switch (ptr_Obj.m_iState) {
            case 0: // waiting for activation

                // wait for the activation signal
                if ((ptr_Obj.m_iFlags & 0x10000000) == 0x10000000) {
                    // Needs both bit 0x10000000 and the signal 0x40000000; without 0x10000000 it
                    // never starts.
                    if ((ptr_Obj.m_iFlags & 0x40000000) == 0x40000000) {
                        // start working
                        ptr_Obj.m_iState = 1;

                        ptr_Obj.m_iCount = 0;
                        ptr_Obj.m_lBirth = 0;
                        ptr_Obj.m_iTimeElapsed = 0;
                    }
                }
                break;

            case 1: // Waiting to produce one wave of bguys
                ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                // ptr_ObjParent keeps only the most recent spawn; earlier spawns live on in
                // m_GameObjs.
                if (ptr_Obj.m_iTimeElapsed > ptr_Obj.m_iDelay) {
                    ptr_Obj.m_iTimeElapsed = 0;

                    // keep a reference to the spawned object
                    ptr_Obj.ptr_ObjParent = new cGameObject(m_cnvs, m_res, (byte) 7,
                            ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, // start point
                            (byte) 0, (byte) 0,
                            ptr_Obj.m_iDelay >> 1,
                            ptr_Obj.m_iRange,
                            ptr_Obj.m_iPathID,
                            0);

                    // register object
                    m_GameObjs.add(ptr_Obj.ptr_ObjParent);

                    // increment counter
                    if (++ptr_Obj.m_iCount == ptr_Obj.m_iPriority) {
                        // wave complete
                        ptr_Obj.m_iState = 2;
                    }
                }
                break;

            case 2: // wave released - nothing more to do
            default:
        }
    }

    /**
     * Opens with row 6, spawns type-7 objects every 640 + m_iDelay ms until m_iHealth of them have
     * appeared, then closes with row 7 and rests in state 4.
     */
    private void obj_IndustrialDoorSpawnLogic(cGameObject ptr_Obj) {
        switch (ptr_Obj.m_iState) {
            case 0:
                // waiting for activation signal
                if ((ptr_Obj.m_iFlags & 0x10000000) == 0x10000000) {
                    // Scripted doors wait for the signal. Other doors open when the player comes
                    // within m_iRange and, if 0x20000000 is set, raise the signal for others.
                    if ((ptr_Obj.m_iFlags & 0x40000000) == 0x40000000) {
                        // start opening door
                        ptr_Obj.m_iState = 1;
                        startAnim(ptr_Obj, (byte) 6, (byte) 6);
                        ptr_Obj.m_lBirth = 0;
                        ptr_Obj.m_iTimeElapsed = 0;
                    }
                } else {
                    // no signal needed - triggered by player range
                    if (objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos)
                        <= ptr_Obj.m_iRange) {
                        // start opening door
                        ptr_Obj.m_iState = 1;
                        startAnim(ptr_Obj, (byte) 6, (byte) 6);
                        ptr_Obj.m_lBirth = 0;
                        ptr_Obj.m_iTimeElapsed = 0;

                        if ((ptr_Obj.m_iFlags & 0x20000000) == 0x20000000) {
                            // pass on the activation signal
                            ptr_Obj.m_iFlags |= 0x40000000;
                        }
                    }
                }

                break;

            case 1: // open doors
                ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                if (ptr_Obj.m_iTimeElapsed >= 70) {
                    // animate door opening
                    ptr_Obj.m_iTimeElapsed = 0;

                    // The opening animation plays once and holds its last frame.
                    if (++ptr_Obj.m_iMainFrame >= ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length) {
                        ptr_Obj.m_iMainFrame = (byte) (ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length - 1);

                        // Door has opened - go to next stage
                        ptr_Obj.m_iState = 2;
                    }
                }
                break;

            case 2: // waiting to start spawning elements
                ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                // With m_iDelay 360, a new object appears every 1000 ms. Each is given this door's
                // m_iPriority, 3000, 96 and the door's path id as constructor arguments.
                if (ptr_Obj.m_iTimeElapsed >= 640 + ptr_Obj.m_iDelay) // delay between spawns
                {
                    // reset timer
                    ptr_Obj.m_iTimeElapsed = 0;

                    // spawn child
                    cGameObject ptr_Child = new cGameObject(m_cnvs, m_res, (byte) 7,
                            ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, // start point
                            ptr_Obj.m_iPriority,
                            (byte) 0, 3000,
                            96,
                            ptr_Obj.m_iPathID,
                            0);

                    // register object
                    m_GameObjs.add(ptr_Child);

                    // increment counter
                    if (++ptr_Obj.m_iCount >= ptr_Obj.m_iHealth) {
                        // spawn count reached
                        ptr_Obj.m_iState = 3;
                        // m_iHealth serves as the spawn total here, so a door with health 3
                        // releases three objects before closing.
                        startAnim(ptr_Obj, (byte) 7, (byte) 7);
                    }
                }
                break;

            case 3: // close doors
                ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                if (ptr_Obj.m_iTimeElapsed >= 70) {
                    // animate door closing
                    ptr_Obj.m_iTimeElapsed = 0;

                    if (++ptr_Obj.m_iMainFrame >= ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length) {
                        ptr_Obj.m_iMainFrame = (byte) (ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length - 1);

                        // Door has closed - go to next stage
                        ptr_Obj.m_iState = 4;
                    }
                }
                break;

            default:
        }
    }

//	 ==========================================
//	 AUTO DOOR LOGIC
//	 ==========================================
	private void obj_DynamicDoorLogic(cGameObject object)
	{
		// Doors open once. State 0 waits for a signal or for the player within 40 pixels, state 1
		// plays the opening rows to their last frames, and state 2 leaves the door open.
		switch(object.m_iState)
		{
             case 0: 
            	 //Type 25 doors block while closed
            	 if(object.m_iType == 25)
                 {
               	     // Type 25 sets 0x1000 every frame while closed, which keeps it out of drawing
               	     // and out of m_CollObjs. The bit is cleared as soon as the door starts
               	     // opening.
               	     object.m_iFlags |= 0x1000;
                 }
            	 
            	 //Are we scripting it ?
                 if((object.m_iFlags & 0x10000000) == 0x10000000)
                 {
                     if((object.m_iFlags & 0x40000000) == 0x40000000)
                     {
                         //Play its anim
                         object.m_iState = 1;
                         startAnim(object,(byte)6,(byte)6);
                         object.m_lBirth = 0;
                         object.m_iTimeElapsed = 0;
                     }
                 }
                 else
                 {
                 //Get distance to player
                 if(objGetRange(object.m_iXpos,object.m_iYpos,cGameEngine.playerobj.m_iXpos,cGameEngine.playerobj.m_iYpos) <= 40)
                 {
                     //Open door
                     object.m_iState = 1;

                     startAnim(object,(byte)6,(byte)6);

                     object.m_lBirth = 0;
                     object.m_iTimeElapsed = 0;
                     
                     //Is it triggerable ?
                     if((object.m_iFlags & 0x20000000) == 0x20000000)
                     {
                         object.m_iFlags |= 0x40000000;
                     }
                 }
                 
                 }
                 //Clear obstacles flag
                 if(object.m_iState == 1)
                 {
                  object.m_iFlags &= ~0x1000;   
                 }
             break;
             
             case 1: 
            	 object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
                 if(object.m_iTimeElapsed >= 70)
                 {
                 //Next frame
                     if (++object.m_iMainFrame >= ANIM_DATA[object.m_iMainAnimDEF].length)
                     {
                         object.m_iMainFrame = (byte)(ANIM_DATA[object.m_iMainAnimDEF].length - 1);
                     }

                 // The state changes when the sub animation has run out, whatever the main
                 // animation is doing.
                 if (++object.m_iSubFrame >= ANIM_DATA[object.m_iSubAnimDEF].length)
                 {
                     object.m_iSubFrame = (byte)(ANIM_DATA[object.m_iSubAnimDEF].length - 1);

                     if(object.m_iType == 24)
                     {   
                         object.m_iState = 2;
                     }
                     else
                     {
                         //Stay open
                         object.m_iState = 2;
                     }
                     }
                 }
             break;
            
            default: return;     
		}	
	}
	
	
	//	==========================================
	//	Generic Destructable 3 frame
	//	==========================================
	void obj_Generic3FrameDestructable(cGameObject object)
	{
	    // Shows damage by frame. Each processed hit advances one frame, and the hit that passes
	    // the sprite's last frame destroys it. With 3 frames, the third hit destroys it and frame
	    // 2 stays shown.
	    if(object.m_iState == 1) return;
	    
	    switch(object.m_iState)
	    {
	        case 0: 
	            //Passive state
	            if((object.m_iFlags & 0x10000) == 0x10000)
	            {
	                object.m_iMainFrame++;
	                //Check we havnt destroyed it
	                if(object.m_iMainFrame >= object.m_MainSprite.m_iFramesWide)
	                {
	                    //Destroy it
	                    if((object.m_iFlags & 0x1000000) != 0x1000000)
	                    {
	                        object.m_iFlags |= 0x1000000;
	                        //Store death position
	                        object.m_iDeath_x = object.m_iXpos;
	                        object.m_iDeath_y = object.m_iYpos;
	                    }
	                    
	                    //clamp it
	                    object.m_iMainFrame = (byte)(object.m_MainSprite.m_iFramesWide - 1);
	                    
	                    //Is it scripted destroyable ?
	                    if((object.m_iFlags & 0x20000000) == 0x20000000)
	                    {
	                        object.m_iFlags |= 0x40000000;
	                    }
	                   
	                    //Do we need to create an effect ?
	                    if(object.m_iType == 33)
	                    {
	                        createEffectObject(null,(byte)41,object.m_iXpos,object.m_iYpos,object.m_iPriority,(byte)0,0,0,99,0);
	                    }

	                    //Transfer to done state
	                    object.m_iState = 1;
	                    
	                    return;
	                }
	                // Only a hit the object survives clears the hit bit; a destroyed object keeps
	                // it.
	                object.m_iFlags &= ~0x10000;

	            }
	        break;
	        
	        default: return;  
	        }
	        return;
	    }

	
	// ==========================================
	//	GONDOLA ATTACK LOGIC
	// ==========================================
    void obj_GondolaLogic(cGameObject object)
    {
    // With bit 0x80, the object is placed at the waypoint whose id equals m_iPriority and waits to
    // carry the player. Without it, the object spawns a type-2 rider and shuttles it back and
    // forth along the path.
    switch(object.m_iState)
    {
        case 0: 
            //Check to see if its on a path or not
            if((object.m_iFlags & 0x80) == 0x80)
            {
                //Is it on a path ?
                if(object.m_iPathID != 99)
                {
                    //Find the waypoint on the path
                    for(object.m_iWaypointID=0;object.m_iWaypointID<m_Paths[object.m_iPathID].m_iNumWaypoints;object.m_iWaypointID++)
                    {
                        //Is it on the path ?
                        if(m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID] == object.m_iPriority)
                        {
                            //Place on center of this waypoint
                            object.m_massObj.pos.x = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos << 12;
                            object.m_massObj.pos.y = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos << 12;

                            // The for loop leaves m_iWaypointID at the matching index. If no
                            // waypoint on the path matches, the state stays 0 and the search
                            // repeats next frame.
                            object.m_iState = 1;
                            break;
                        }
                    }
                }
            }
            else
            {
                //Its a path based object
                if(object.m_iPathID != 99)
                {
                    //Set to start
                    object.m_iWaypointID = 0;
                    object.m_iCount = 0;

                    //Place on the first waypoint of the path
                    object.m_massObj.pos.x = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos << 12;
                    object.m_massObj.pos.y = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos << 12;

                    //Set up parent object
                    object.ptr_ObjParent = new cGameObject(m_cnvs,m_res,(byte)2,0,0,object.m_iPriority,(byte)1,1000,80,0,0);

                    // The rider is flagged 0x20. When it dies, obj_StaticBadGuyLogic uses the
                    // instant-death row and clears 0x20, which state 2 below notices and stops.
                    object.ptr_ObjParent.m_massObj.pos.operatorEquals(object.m_massObj.pos);
                    object.ptr_ObjParent.m_iFlags |= 0x20;
                    object.ptr_ObjParent.m_iFlags |= 0x8000;

                    startAnim(object.ptr_ObjParent,(byte)1,(byte)1);
                    
                    //Add to active list
                    m_GameObjs.add(object.ptr_ObjParent);

                    //Move to next state
                    object.m_iState = 2;
                }
            }
            
        break;
        case 1: 
            //Check to see if player is in range
            if(objGetRange((object.m_massObj.pos.x >> 12),(object.m_massObj.pos.y >> 12),(cGameEngine.playerobj.m_massObj.pos.x >> 12),(cGameEngine.playerobj.m_massObj.pos.y >> 12)) <= 24)
            {
                //Shoot player off
                if(cGameEngine.playerobj.m_iState == 2)
                {
                    // The player is launched only when within 24 pixels, walking (state 2) and not
                    // already riding.
                    if((cGameEngine.playerobj.m_iFlags & 0x20) != 0x20)
                    {
                        //Set ragdoll
                        object.ptr_ObjParent = cGameEngine.playerobj;
                        object.ptr_ObjParent.m_iFlags |= 0x20;
                        object.ptr_ObjParent.m_iFlags |= 0x8000;
                        // objProjectile with thrust 4 aims the player at this object's fixed-point
                        // position.
                        objProjectile(object.ptr_ObjParent,4,object.ptr_ObjParent.m_massObj.pos.calcAngle2DXY((object.m_massObj.pos.x),(object.m_massObj.pos.y))>>12);
                        
                        //Normalise velocity to maintain speed
                        object.ptr_ObjParent.m_massObj.vel.normalize();
                        
                        //Transfer to player flying state
                        object.m_iState = 3;
                    }
                }
            }
        break;
        case 2: 
            // The shuttle runs while the rider still has 0x20; once that bit is gone, this object
            // stops for good in state 5.
            if((object.ptr_ObjParent.m_iFlags & 0x20) == 0x20)
            {
                //Follow path and check for start waypoint
                basicPathFollow_Logic(object,PATH_SPEEDS[2]);

                //Update object
                if((object.m_iFlags & 0x4000000) == 0x4000000)
                {
                    //Check direction
                    if((object.m_iFlags & 0x8000000) == 0x8000000)
                    {
                        //Decrease waypoint and check for limits
                        object.m_iWaypointID--;

                        if(object.m_iWaypointID < 0)
                        {
                            object.m_iWaypointID = 0;
                            object.m_iFlags &= ~0x8000000;
                        }
                    }
                    else
                    {
                        //Increase waypoint and check for limits
                        object.m_iWaypointID++;

                        if(object.m_iWaypointID > (m_Paths[object.m_iPathID].m_iNumWaypoints - 1))
                        {
                            object.m_iWaypointID = m_Paths[object.m_iPathID].m_iNumWaypoints - 1;
                            object.m_iFlags |= 0x8000000;
                        }
                    }
                }
                //Move with gondola
                object.ptr_ObjParent.m_massObj.pos.x = object.m_massObj.pos.x;
                object.ptr_ObjParent.m_massObj.pos.y = object.m_massObj.pos.y;

            }
            else
            {
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;

                object.m_iState = 5;
            }
        break;        
        // The player moves by its own velocity, applied here once per frame, until it is within 4
        // pixels of this object.
        case 3: 
            //Move in direction 
            object.ptr_ObjParent.m_massObj.pos.x += object.ptr_ObjParent.m_massObj.vel.x;
            object.ptr_ObjParent.m_massObj.pos.y += object.ptr_ObjParent.m_massObj.vel.y;

            //Check we landed on gondola
            if(objGetRange((object.m_massObj.pos.x >> 12),(object.m_massObj.pos.y >> 12),(object.ptr_ObjParent.m_massObj.pos.x >> 12),(object.ptr_ObjParent.m_massObj.pos.y >> 12)) <= 4)
            {
                //Set ROLL
                startAnim(object.ptr_ObjParent,(byte)1,(byte)1);
                object.m_iState = 4;
            }
        break;
        case 4:  
            //Check to see if the player is alive
            if(cGameEngine.playerobj.m_iHealth > 0)
            {
                // While carrying the player, each reached waypoint is snapped to and recorded into
                // the player's route, and the next one is targeted. The ride ends on the waypoint
                // whose id equals m_iHealth.
                basicPathFollow_Logic(object,PATH_SPEEDS[2]);

                //Check for reached waypoint
                if((object.m_iFlags & 0x4000000) == 0x4000000)
                {
                    //Record the post and dot up gondola on it
                    recordPlayerPath(object);

                    object.m_massObj.pos.x = (object.m_iTargetX << 12);
                    object.m_massObj.pos.y = (object.m_iTargetY << 12);

                    object.m_massObj.vel.x = 0;
                    object.m_massObj.vel.y = 0;

                    //Are we on the end waypoint ?
                    if(m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID] == object.m_iHealth)
                    {
                        //Set parent back to idle and arrest
                        object.ptr_ObjParent.m_iWaypointID = object.m_iWaypointID;
                        // The player resumes at this object's waypoint index, with walking rows 3
                        // and 2 and its riding bits cleared.
                        startAnim(object.ptr_ObjParent,(byte)3,(byte)2);
                        
                        //Reset flags
                        object.ptr_ObjParent.m_iFlags &= ~0x20;
                        object.ptr_ObjParent.m_iFlags &= ~0x8000;
                        
                        object.ptr_ObjParent = null;

                        object.m_massObj.vel.x = 0;
                        object.m_massObj.vel.y = 0;

                        object.m_iState = 5;
                    }
                    else
                    {
                        //Not the end
                        object.m_iWaypointID++;
                    }
                }
            }
            else
            {
                // If the player dies on board, the object lets go and stops.
                object.ptr_ObjParent = null;

                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;

                object.m_iState = 5;
            }
        break;
       } 
    return;
    }

    //	****************************************
    //	**** MINE CART LOGIC ****
    //	****************************************
    void obj_MineCartLogic(cGameObject object)
{
    // Same ride sequence as the player-carrying branch of obj_GondolaLogic, with states 0, 2, 3
    // and 4. It parks at the waypoint with id m_iPriority, launches a walking player within 24
    // pixels, flies the player in, then carries the player to the waypoint whose id equals
    // m_iHealth.
    switch(object.m_iState)
    {
    case 0: 
        //Is it on a path ?
        if(object.m_iPathID != 99)
        {
            //Find the waypoint on the path
            for(object.m_iWaypointID=0;object.m_iWaypointID<m_Paths[object.m_iPathID].m_iNumWaypoints;object.m_iWaypointID++)
            {
                //Is it on the path ?
                if(m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID] == object.m_iPriority)
                {
                    //Place on center of this waypoint
                    object.m_massObj.pos.x = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos << 12;
                    object.m_massObj.pos.y = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos << 12;

                    object.m_iState = 2;
                    break;
                }
            }
        }
     break;
    
    case 2:  
        //Check to see if player is in range
        if(objGetRange((object.m_massObj.pos.x >> 12),(object.m_massObj.pos.y >> 12),(cGameEngine.playerobj.m_massObj.pos.x >> 12),(cGameEngine.playerobj.m_massObj.pos.y >> 12)) <= 24)
        {
            //Shoot player off
            if(cGameEngine.playerobj.m_iState == 2)
            {
                if((cGameEngine.playerobj.m_iFlags & 0x20) != 0x20)
                {
                    //Set ragdoll
                    object.ptr_ObjParent = cGameEngine.playerobj;
                    object.ptr_ObjParent.m_iFlags |= 0x20;
                    object.ptr_ObjParent.m_iFlags |= 0x8000;
                    objProjectile(object.ptr_ObjParent,4,object.ptr_ObjParent.m_massObj.pos.calcAngle2DXY((object.m_massObj.pos.x),(object.m_massObj.pos.y))>>12);
                    
                    //Normalise velocity to maintain speed
                    object.ptr_ObjParent.m_massObj.vel.normalize();
                    
                    //Transfer to player flying state
                    object.m_iState = 3;
                }
            }
        }
    
    break;        
    
    case 3: 
        //Move in direction 
        object.ptr_ObjParent.m_massObj.pos.x += object.ptr_ObjParent.m_massObj.vel.x;
        object.ptr_ObjParent.m_massObj.pos.y += object.ptr_ObjParent.m_massObj.vel.y;

        //Check we landed on the cart
        if(objGetRange((object.m_massObj.pos.x >> 12),(object.m_massObj.pos.y >> 12),(object.ptr_ObjParent.m_massObj.pos.x >> 12),(object.ptr_ObjParent.m_massObj.pos.y >> 12)) <= 4)
        {
            //Set ROLL
            startAnim(object.ptr_ObjParent,(byte)0,(byte)1);

            // Rolling uses rows 0 and 1 here, where obj_GondolaLogic uses 1 and 1.
            object.m_iState = 4;
        }
    
     break;
    case 4:  
        //Check to see if the player is alive
        if(cGameEngine.playerobj.m_iHealth > 0)
        {
            basicPathFollow_Logic(object,PATH_SPEEDS[2]);

            //Check for reached waypoint
            if((object.m_iFlags & 0x4000000) == 0x4000000)
            {
                //Record the post and dot up cart on it
                recordPlayerPath(object);

                object.m_massObj.pos.x = (object.m_iTargetX << 12);
                object.m_massObj.pos.y = (object.m_iTargetY << 12);

                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;

                //Are we on the end waypoint ?
                if(m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID] == object.m_iHealth)
                {

                    //Set parent back to idle and arrest
                    object.ptr_ObjParent.m_iWaypointID = object.m_iWaypointID;
                    startAnim(object.ptr_ObjParent,(byte)3,(byte)2);

                    //Reset flags
                    object.ptr_ObjParent.m_iFlags &= ~0x20;
                    object.ptr_ObjParent.m_iFlags &= ~0x8000;
                    
                    object.ptr_ObjParent = null;
                    
                    object.m_massObj.vel.x = 0;
                    object.m_massObj.vel.y = 0;
                    
                    object.m_iState = 5;
                }
                else
                {
                    //Not at the end
                    object.m_iWaypointID++;
                }
            }
        }
        else
        {
            object.ptr_ObjParent = null;

            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            
            object.m_iState = 5;
        }
     break;

    }
return;
}

//	*********************
//	**** BARREL LOGIC ****
//	*********************
void obj_BarrelLogic(cGameObject object)
{

    //**** PRELIM TESTS ****

    //Check to see if its destroyed
    if((object.m_iFlags & 0x20000) == 0x20000) return;

    //Check for hit
    if((object.m_iFlags & 0x10000) == 0x10000)
    {
        // A hit is used up at once. The damage comes off health; health below 1 destroys the
        // object (state 3), and anything else shows the hit (state 1).
        object.m_iFlags &= ~0x10000;

        object.m_iHealth -= object.m_iDamage;

        if(object.m_iHealth < 1)
        {
            object.m_iState = 3;

            if((object.m_iFlags & 0x1000000) != 0x1000000)
            {
                object.m_iFlags |= 0x1000000;
        
                object.m_iDeath_x = object.m_iXpos;
                object.m_iDeath_y = object.m_iYpos;
            }
        }
        else
            object.m_iState = 1;
        
    }

    switch(object.m_iState)
    {
        case 1: 
            // Type 3 gets effect 4 attached to itself, only the first time it is hit.
            if(object.m_iType == 3)
            {
                //Only show stars once
                if((object.m_iFlags & 0x2000000) != 0x2000000)
                {
                    object.m_iFlags |= 0x2000000;
                    
                    //Display stars
                    createEffectObject(object,(byte)4,object.m_iXpos,object.m_iYpos,object.m_iPriority,(byte)0,0,0,99,0);
                }
            }
           object.m_iState = 2;
        break;
        
        case 2:  
            
            object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

            if(object.m_iTimeElapsed > 320)
            {
                object.m_iTimeElapsed = 0;
            }
        break;

        case 3:
            //Check to see if its a plank barrel
            if(object.m_iType == 3)
            {
                //Barrel break
                createEffectObject(null,(byte)6,object.m_iXpos,object.m_iYpos,object.m_iPriority,(byte)0,0,0,99,0);
                
                //Is it scripted destroyable ?
                if((object.m_iFlags & 0x20000000) == 0x20000000)
                {
                    object.m_iFlags |= 0x40000000;
                }
                
            }
            else
            {
                //Barrel break
                createEffectObject(null,(byte)34,object.m_iXpos,object.m_iYpos - 4,object.m_iPriority,(byte)0,0,0,99,0);
                
                //Is it scripted destroyable ?
                if((object.m_iFlags & 0x20000000) == 0x20000000)
                {
                    object.m_iFlags |= 0x40000000;
                }
            }
            //Set as destroyed
            object.m_iFlags |= 0x20000;

            //Tutorial go for it
            if(m_res.m_bTUTORIAL == 1)
            {
               // Releases the tutorial player held back for this object.
               cGameEngine.m_bTutorialStopPlayer = 0;
            }
            
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            
            // Destruction has spawned effect 6 for type 3, or effect 34 4 pixels higher for
            // others, and raised the death signal when asked; state 4 is handled by no case.
            object.m_iState = 4;
        break;
        default: break;
    } 

    //FIX FLOOR
    if(object.m_iHealth < 0)
       object.m_iHealth = 0;
    
    // Remaining health doubles as the frame index, so 2 health left shows frame 2 and a destroyed
    // object shows frame 0.
    object.m_iMainFrame = object.m_iHealth;

    if(object.m_iType == 3)
    {
        // FRICTION
        if((object.m_iFlags & 0x20000) != 0x20000)
        {
            // Type 3 loses speed by FP_FRICTION each frame while intact, so any velocity it has
            // dies away.
            object.m_massObj.vel.x = mathfp_32.mul(object.m_massObj.vel.x,m_res.FP_FRICTION);
            object.m_massObj.vel.y = mathfp_32.mul(object.m_massObj.vel.y,m_res.FP_FRICTION);
        }
    }
   
return;
}
//	**********************************
//	**** SMOKE - LISTEN  ** LOGIC ****
//	**********************************
void obj_SmokeLogic(cGameObject object)
{
    //Kick out if destroyed
    if((object.m_iFlags & 0x40000) == 0x40000)
    return;

    // Follows its parent 4 pixels above it, animating at 70 ms per frame. Once the parent is null,
    // tagged for removal or destroyed, it tags itself for removal.
    switch(object.m_iState)
    {
    case 0: 
        //Check validity of parent
        if(object.ptr_ObjParent != null && (object.ptr_ObjParent.m_iFlags & 0x40000) != 0x40000 && (object.ptr_ObjParent.m_iFlags & 0x20000) != 0x20000)
        {
            //Update main anim frame
            object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

            if(object.m_iTimeElapsed > 70)
            {
                //Update time
                object.m_iTimeElapsed = 0;

                if (++object.m_iMainFrame >= ANIM_DATA[object.m_iMainAnimDEF].length)
                {
                    object.m_iMainFrame = 0;
                }
            }

            //Update position
            object.m_iXpos = object.ptr_ObjParent.m_iXpos;
            object.m_iYpos = object.ptr_ObjParent.m_iYpos - 4;
        }
        else
        {
            //Parent gone so die
        	object.m_iFlags |= 0x40000;
            
        	object.m_iState = 1;
        }
     break;
      
     default: return; 
     }

return;
}

    //********************************
    //**** BREAKBALE DUST - LOGIC ****
	//********************************

void obj_DustLogic(cGameObject object)
{
    // Falls 4 pixels and advances one frame every 80 ms, then holds its last frame in state 1.
    switch(object.m_iState)
    {
        case 0: 
            //Update time
            object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

            //Update life cycle (hard set)
            if(object.m_iTimeElapsed > 80)
            {
                object.m_iYpos += 4;

                //Update time
                object.m_iTimeElapsed = 0;

                //Update frame 
                if (++object.m_iMainFrame >= ANIM_DATA[object.m_iMainAnimDEF].length)
                    {
                        object.m_iMainFrame = (byte)(ANIM_DATA[object.m_iMainAnimDEF].length - 1);

                    	object.m_iState = 1;
                    }
            }
        break;
        default: return;
        }
    return;
}

//****************************************
//**** HIT STARS ATTACH TO PLAYER LOGIC **
//****************************************
void obj_HitStarLogic(cGameObject object)
{

//Are we destroyed ?
  if((object.m_iFlags & 0x40000) == 0x40000)
  {
      return;
  }
  else
  {
      //Attach to player
	  if(object.m_iType == 23)
      {
          //Update effect with player
          if(cGameEngine.playerobj != null)
          {
              // Type 23 follows the player's position every frame.
              object.m_iXpos = cGameEngine.playerobj.m_iXpos;
              object.m_iYpos = cGameEngine.playerobj.m_iYpos;
          }
      }

      //Update life cycle
      object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

      //Update life cycle
      if(object.m_iTimeElapsed > 80)
      {
          //Update time
          object.m_iTimeElapsed = 0;

         //Update frame 
          if (++object.m_iMainFrame >= ANIM_DATA[object.m_iMainAnimDEF].length)
          {
              // After one run through its row, the object tags itself for removal, and a type-23
              // object allows the player's hit effect to play again.
              object.m_iMainFrame = (byte)(ANIM_DATA[object.m_iMainAnimDEF].length - 1);
  
              if(object.m_iType == 23)
            	  cGameEngine.bPlayPlayererHitAnim = 0;
            	  
              //Destroy it 
              object.m_iFlags |= 0x40000;
          }
      }
  }
return;
}

    //-----------------------------
    // object logic functions
    //-----------------------------

    void obj_FireBarrel_Logic( cGameObject object )
    {
        // object not active so return
        if ((object.m_iFlags & 0x20000) == 0x20000)
            return;


        // States: 0 waits, 1 rolls downward, 2 explodes, 3 is spent.
        switch (object.m_iState) {
            // Wait 
            case 0:
                // With 0x10000000 the barrel starts on the signal 0x40000000, which it also raises
                // itself when on screen. Without that bit, being on screen starts it directly.
                if ((object.m_iFlags & 0x10000000) == 0x10000000) {
                    if ((object.m_iFlags & 0x80000000) == 0x80000000)
                        object.m_iFlags |= 0x40000000;

                    if ((object.m_iFlags & 0x40000000) == 0x40000000) {
                        object.m_iState = 1;

                        // remember the starting y position for the range check
                        object.m_iCount = object.m_massObj.pos.y >> 12;

                        // cap the speed
                        if (object.m_iDelay > 16)
                            object.m_iDelay = 16;

                        // Launched straight down (angle 270) with m_iDelay as thrust, capped at
                        // 16. m_iCount keeps the start y in pixels for the distance check.
                        objProjectile( object, object.m_iDelay, DIR8_TO_ANGLE[ 4 ] );

                        startAnim( object, (byte) 3, (byte) 3 );

                        object.m_lBirth = 0; // special use of this var
                        object.m_iTimeElapsed = 0;		// does not matter but to avoid confusion
                        }
                    break;
                }
                if ((object.m_iFlags & 0x80000000) == 0x80000000) {
                    object.m_iState = 1;

                    // remember the starting y position for the range check
                    object.m_iCount = object.m_massObj.pos.y >> 12;

                    // cap the speed
                    if (object.m_iDelay > 16)
                        object.m_iDelay = 16;

                    objProjectile( object, object.m_iDelay, DIR8_TO_ANGLE[ 4 ] );

                    startAnim( object, (byte) 3, (byte) 3 );

                    object.m_lBirth = 0; // special use of this var
                    object.m_iTimeElapsed = 0;		// does not matter but to avoid confusion
                    }
                break;

            //------------------------
            // Moving
            //------------------------
            case 1:
                // hit by something: spawn the smoke once and take a life
                if ((object.m_iFlags & 0x10000) == 0x10000) {
                    // Each hit takes one health. Effect 4, attached to the barrel, is created on
                    // the first hit only.
                    if ((object.m_iFlags & 0x2000000) != 0x2000000) {
                        object.m_iFlags |= 0x2000000;

                        createEffectObject( object, (byte) 4, object.m_iXpos, object.m_iYpos, object.m_iPriority, (byte) 0, 0, 0, 99, 0 );
                    }

                    object.m_iHealth--;

                    if (object.m_iHealth <= 0) {
                        object.m_iHealth = 0;
                        object.m_iState = 2;
                        object.m_massObj.vel.x = 0;
                        object.m_massObj.vel.y = 0;
                    } else {
                        object.m_iFlags &= ~0x10000;
                        }
                }

                // has the object moved the maximum distance?
                // If so kill moving barrel
                if (((object.m_massObj.pos.y >> 12) - object.m_iCount) >= object.m_iRange) {
                    // After rolling m_iRange pixels down from its start, the barrel explodes;
                    // start y 100 with range 80 explodes at y 180.
                    object.m_iFlags |= 0x10000;
                    object.m_iHealth = 0;
                    object.m_iState = 2;
                    object.m_massObj.vel.x = 0;
                    object.m_massObj.vel.y = 0;
                }

                // -----------------------------------
                // Check if barrel hit the player
                // -----------------------------------
                int xpos = object.m_massObj.pos.x >> 12;
                int ypos = object.m_massObj.pos.y >> 12;

                // Coming within 24 pixels of the player also explodes it; the player takes no hit
                // here.
                if (objGetRange( xpos, ypos, cGameEngine.playerobj.m_massObj.pos.x >> 12, cGameEngine.playerobj.m_massObj.pos.y >> 12 ) <= 24) {
                    // The barrel hit the player! So kill the barrel
                    object.m_iFlags |= 0x10000;
                    object.m_iHealth = 0;
                    object.m_iState = 2;
                    object.m_massObj.vel.x = 0;
                    object.m_massObj.vel.y = 0;
                    }
                break;

            //----------------------
            // Explode
            //----------------------
            case 2:
                // record the death location but only once
                if ((object.m_iFlags & 0x1000000) != 0x1000000) {
                    object.m_iFlags |= 0x1000000;
                    object.m_iDeath_x = object.m_iXpos;
                    object.m_iDeath_y = object.m_iYpos;
                }
                // The explosion spawns effect 6 at the barrel and raises the death signal when
                // asked.
                createEffectObject( null, (byte) 6, object.m_iXpos, object.m_iYpos, object.m_iPriority, (byte) 0, 0, 0, 99, 0 );
                if ((object.m_iFlags & 0x20000000) == 0x20000000)
                    object.m_iFlags |= 0x40000000;
                object.m_iFlags |= 0x20000;
                object.m_iState = 3;
                break;
            // Do not perform logic for these
            case 3:
                break;
        }

        // Do not animate if dead
        if (object.m_iHealth == 0) {
            // Health 0 means spent: movement stops and row 26 is restarted every frame.
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            object.m_iMainFrame = 0;
            startAnim( object, (byte) 26, (byte) 26 );
        } else {
            // animate
            object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

            if (object.m_iTimeElapsed > 80) {
                object.m_iTimeElapsed = 0;
                object.m_iMainFrame++;

                if (object.m_iMainFrame >= ANIM_DATA[ object.m_iMainAnimDEF ].length)
                    object.m_iMainFrame = 0;
                }
        }

    }

    /**
     * A hit in standby plays row 10 once and raises the multiplier one level, up to 8, with its
     * count reset to 1. The object then hides until the track-back shows it again.
     */
    void obj_SkullShotLogic( cGameObject object )
    {
        // in the tutorial, wait while the commentator is displayed
        if ((m_res.m_bTUTORIAL == 1) && ((object.m_iFlags & 0x4000) == 0x4000) && (m_cnvs.m_Game.m_bDisplayCommentator == 1))
            return;

        // check if hit
        if ((object.m_iFlags & 0x10000) == 0x10000) {
            // The only state when this can happen is at the start
            if (object.m_iState == 0) {
                // record the death location but only once
                if ((object.m_iFlags & 0x1000000) != 0x1000000) {
                    object.m_iFlags |= 0x1000000;
                    object.m_iDeath_x = object.m_iXpos;
                    object.m_iDeath_y = object.m_iYpos;
                }


                // change the animation and just reset the frame
                startAnim( object, (byte) 10, (byte) 10 );

                // increment multiplier if not max
                if (cGameEngine.player_Multiplier < 8) {
                    cGameEngine.player_Multiplier++;
                    cGameEngine.player_MultiplierCount = 1;
                }

                // goto death state
                object.m_iState = 1;

                // save state
                if ((object.m_iFlags & 0x20000000) == 0x20000000)
                    object.m_iFlags |= 0x40000000;
            }

        }


        switch (object.m_iState) {

            // Default	(standby)
            case 0:
                // animate
                object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

                if (object.m_iTimeElapsed > 80) {
                    object.m_iTimeElapsed = 0;
                    object.m_iMainFrame++;

                    if (object.m_iMainFrame >= ANIM_DATA[ object.m_iMainAnimDEF ].length)
                        object.m_iMainFrame = 0;
                }
                break;
            //------------------------
            // Death
            //------------------------
            case 1:
                // animate death once
                object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

                if (object.m_iTimeElapsed > 80) {
                    object.m_iTimeElapsed = 0;
                    object.m_iMainFrame++;

                    if (object.m_iMainFrame >= ANIM_DATA[ object.m_iMainAnimDEF ].length) {
                        object.m_iMainFrame = (byte) (ANIM_DATA[ object.m_iMainAnimDEF ].length - 1);

                        // Hiding with 0x1000 removes it from drawing and from m_CollObjs, so it
                        // cannot be hit again.
                        object.m_iFlags |= 0x1000;
                        object.m_iState = 2;

                        // in the tutorial, collecting a skull shot releases the player
                        if (m_res.m_bTUTORIAL == 1) {
                            cGameEngine.m_bTutorialStopPlayer = 0;
                        }
                    }

                }
                break;
            //------------------------
            // Collected
            //------------------------
            case 2:
                // During the track-back it becomes visible again on frame 0. Its state stays 2, so
                // it is not re-armed.
                if (cGameResources.bTRACKBACK_STARTED) {
                    object.m_iFlags &= ~0x1000;
                    object.m_iMainFrame = 0;
                    return;
                    }
                break;
        }
    }

    /**
     * Plays its row at 40 ms per frame. On the last frame it damages everything in reach once,
     * then tags itself for removal.
     */
    void obj_MedExplosionLogic( cGameObject object )
    {
        // object not active
        if ((object.m_iFlags & 0x40000) == 0x40000)
            return;

        object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

        // animate once
        if (object.m_iTimeElapsed > 40) {
            object.m_iTimeElapsed = 0;
            object.m_iMainFrame++;

            if (object.m_iMainFrame >= ANIM_DATA[ object.m_iMainAnimDEF ].length) {
                // Calculate explosion damage
                // We have a range (radius) of 54

                // subtract one from the the animation so it will not loop
                object.m_iMainFrame = (byte) (ANIM_DATA[ object.m_iMainAnimDEF ].length - 1);

                // check each element of the list for a valid enemy
                for (int i = 0; i < m_CollObjs.size(); i++) {
                    // get the item from the current playlist
                    m_res.m_GenericGameObject = m_CollObjs.get( i );

                    // can the object be hurt by the explosion?
                    switch (m_res.m_GenericGameObject.m_iType) {
                        // The player (type 1) is in the list too, so a nearby blast hits the
                        // player as well. The player loses one health per hit whatever the damage.
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 14:
                        case 15:
                        case 16:
                        case 18:
                        case 26:
                        case 27:
                        case 28:
                        case 31:
                        case 32:
                        case 33:
                        case 42:
                        case 49:
                        case 52:

                            // hurt it if not dead
                            if ((m_res.m_GenericGameObject.m_iFlags & 0x20000) != 0x20000) {
                                // Reach is objGetRange < 54 from the explosion. dx 40, dy 20
                                // (range 50) is hit; dx 50, dy 10 (range 55) is not.
                                if (objGetRange( object.m_iXpos, object.m_iYpos, m_res.m_GenericGameObject.m_iXpos, m_res.m_GenericGameObject.m_iYpos ) < 54) {
                                    m_res.m_GenericGameObject.m_iFlags |= 0x10000;
                                    m_res.m_GenericGameObject.m_iHitDir = m_res.getRand( 0, 7 );

                                    m_res.m_GenericGameObject.m_iHitEffect = 3;

                                    m_res.m_GenericGameObject.m_iDamage += 2;
                                    }
                            }
                    }

                }


                cGameEngine.playSFX( 3 );

                // kill the object
                object.m_iFlags |= 0x40000;
            }

        }
    }

    /**
     * Damage is dealt on every 20 ms tick while the row plays, and only to types 2, 7 and 49. An
     * object in reach therefore collects 2 damage per tick.
     */
    void obj_GasExplosionLogic( cGameObject object )
    {
        // object not active
        if ((object.m_iFlags & 0x40000) == 0x40000)
            return;

        object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

        // animate once
        if (object.m_iTimeElapsed > 20) {
            // Calculate explosion damage
            // We have a range (radius) of 54

            // check each element of the list for a valid enemy
            for (int i = 0; i < m_CollObjs.size(); i++) {
                // get the item from the current playlist
                m_res.m_GenericGameObject = m_CollObjs.get( i );

                // is the object an enemy?
                switch (m_res.m_GenericGameObject.m_iType) {
                    case 2:
                    case 7:
                    case 49:
                        // it this is a normal enemy hurt if not dead
                        if ((m_res.m_GenericGameObject.m_iFlags & 0x20000) != 0x20000) {
                            if (objGetRange( object.m_iXpos, object.m_iYpos, m_res.m_GenericGameObject.m_iXpos, m_res.m_GenericGameObject.m_iYpos ) < 54) {
                                m_res.m_GenericGameObject.m_iFlags |= 0x10000;
                                m_res.m_GenericGameObject.m_iHitDir = m_res.getRand( 0, 7 );

                                m_res.m_GenericGameObject.m_iHitEffect = 4;

                                m_res.m_GenericGameObject.m_iDamage += 2;
                                }
                        }
                }

            }

            object.m_iTimeElapsed = 0;
            object.m_iMainFrame++;
            if (object.m_iMainFrame >= ANIM_DATA[ object.m_iMainAnimDEF ].length) {
                // subtract one from the the animation so it will not loop
                object.m_iMainFrame = (byte) (ANIM_DATA[ object.m_iMainAnimDEF ].length - 1);

                // kill the object
                object.m_iFlags |= 0x40000;
            }

        }

    }

    /**
     * May stay hidden until signalled. It is then collected when the player comes within 32 pixels
     * or when it has taken damage.
     */
    void obj_PickupLogic( cGameObject object )
    {
        // object not active
        if ((object.m_iFlags & 0x40000) == 0x40000)
            return;

        switch (object.m_iState) {
            // Flying around
            case 0:
                // check if ammo is flying about
                if ((object.m_iFlags & 0x10000000) == 0x10000000) {
                    // Start with the object flying around
                    object.m_iFlags |= 0x1000;

                    // is the ammo placed?
                    if ((object.m_iFlags & 0x40000000) == 0x40000000) {
                        // After the signal it becomes visible and waits four 80 ms ticks before it
                        // can be collected.
                        object.m_iFlags &= ~0x1000;

                        // fly down
                        object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;

                        if (object.m_iTimeElapsed > 80) {
                            object.m_iTimeElapsed = 0;
                            object.m_iCount++;
                            if (object.m_iCount == 4)
                                object.m_iState = 1;
                        }
                    }

                } else
                    object.m_iState = 1;
                break;

            //--------------------------------
            // Check for object collision
            //--------------------------------
            case 1:
                // only while the player is alive
                if (cGameEngine.playerobj.m_iHealth > 0) {
                    // player in range, or the pickup has taken damage
                    if (objGetRange( object.m_iXpos, object.m_iYpos, cGameEngine.playerobj.m_iXpos, cGameEngine.playerobj.m_iYpos ) < 32 || object.m_iDamage > 0) {

                        switch (object.m_iType) {
                            case 9:
                            case 10:
                            case 11:
                                // Types 9, 10 and 11 select weapon 1, 2 and 3 and give m_iHealth
                                // bullets.
                                cGameEngine.player_Weapon = (byte) (object.m_iType - 9 + 1);
                                m_cnvs.m_Game.givePlayerBullets( object.m_iHealth );
                                break;

                            // Give small amount of energy
                            case 14:
                                // Types 14, 15 and 16 add 2, 4 or 8 health, and the total is
                                // capped at 8 below, so 7 + 4 ends at 8.
                                cGameEngine.playerobj.m_iHealth += 2;
                                break;
                            case 15:
                                cGameEngine.playerobj.m_iHealth += 4;
                                break;
                            case 16:
                                cGameEngine.playerobj.m_iHealth += 8;
                                break;

                        }

                        // max the health of the player
                        if (cGameEngine.playerobj.m_iHealth > 8)
                            cGameEngine.playerobj.m_iHealth = 8;

                        // Pickup and remove object
                        object.m_iFlags |= 0x40000;

                        // save state
                        if ((object.m_iFlags & 0x20000000) == 0x20000000)
                            object.m_iFlags |= 0x40000000;

                        object.m_iState = 2;
                    }

                }
                break;
            //------------------------
            // Picked up
            //------------------------
            case 2:

                break;
        }

    }

    //	-------------------------------------
    //	LOGIC : REMOVE ROOF AFTER PROXIMITY
    //	-------------------------------------
    void obj_RemoveRoofLogic( cGameObject object )
    {
        //---------------------------------------------
        // Are we in the active state?
        //---------------------------------------------
        switch (object.m_iState) {
            // Two distances give hysteresis: the object becomes active within 64 and inactive
            // again only beyond 80, so standing near 64 does not make it switch every frame.
            case 0:
                //---------------------------------------------
                // check for proximity
                //---------------------------------------------
                if (objGetRange( object.m_iXpos, object.m_iYpos, cGameEngine.playerobj.m_iXpos, cGameEngine.playerobj.m_iYpos ) <= 64)
                    object.m_iState = 1;
                break;
            case 1:
                //------------------------------------------------
                // if greater than activation range then deactivate
                //------------------------------------------------
                if (objGetRange( object.m_iXpos, object.m_iYpos, cGameEngine.playerobj.m_iXpos, cGameEngine.playerobj.m_iYpos ) > 80)
                    object.m_iState = 0;
                break;
        }
    }

    //	-----------------------------------------
    //	LOGIC : REPLACE ROOF AFTER INITIAL PASS
    //	-----------------------------------------
    void obj_ReplaceRoofLogic( cGameObject object )
    {
        //---------------------------------------------
        // Are we in the active state?
        //---------------------------------------------
        switch (object.m_iState) {
            // Same 64/80 switching as obj_RemoveRoofLogic.
            case 0:
                //---------------------------------------------
                // check for proximity
                //---------------------------------------------
                if (objGetRange( object.m_iXpos, object.m_iYpos, cGameEngine.playerobj.m_iXpos, cGameEngine.playerobj.m_iYpos ) <= 64)
                    object.m_iState = 1;
                break;
            case 1:
                //------------------------------------------------
                // if greater than activation range then deactivate
                //------------------------------------------------
                if (objGetRange( object.m_iXpos, object.m_iYpos, cGameEngine.playerobj.m_iXpos, cGameEngine.playerobj.m_iYpos ) > 80)
                    object.m_iState = 0;
                break;
        }
    }

    
    void obj_TutorialTrigger_Logic(cGameObject o) {
    	
		if( (o.m_iFlags & 0x40000) == 0x40000 ) return;
		switch ( o.m_iState ) { // determine logic state
			
//Waiting
			case 0:
				//check for player proximity
				if ( objGetRange( o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos ) <= o.m_iRange ) {
					// Triggers with 0x800 show their text without stopping the player; others halt
					// the player in idle rows 1 and 1.
					if((o.m_iFlags & 0x800) != 0x800) {
						m_cnvs.m_Game.m_bTutorialStopPlayer = 1;
						startAnim(m_cnvs.m_Game.playerobj, (byte) 1, (byte) 1);
					}
					o.m_iState = 1;
					m_cnvs.m_Game.m_bDisplayCommentator = 1;
					m_cnvs.m_Game.m_iDelayCommentator = 0;
					m_cnvs.m_Game.m_iCommentatorScrollPos = 0;
					m_cnvs.m_Game.m_iCountC = 0;
					m_cnvs.m_Game.m_iScrollToC = 0;
					
					// Priorities 0-12 select locale text 90-102 for the commentator; other
					// priorities leave the previous text in place.
					switch(o.m_iPriority) {
					case 0:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[90], 220, 720+180, 2 );
						break;
						
					case 1:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[91], 220, 720+180, 2 );
						break;
						
					case 2:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[92], 220, 720+180, 2 );
						break;
						
					case 3:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[93], 220, 720+180, 2 );
						break;
						
					case 4:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[94], 220, 720+180, 2 );
						break;

					case 5:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[95], 220, 720+180, 2 );
						break;
						
					case 6:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[96], 220, 720+180, 2 );
						break;
						
					case 7:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[97], 220, 720+180, 2 );
						break;
						
					case 8:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[98], 220, 720+180, 2 );
						break;
						
					case 9:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[99], 220, 720+180, 2 );
						break;
						
					case 10:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[100], 220, 720+180, 2 );
						break;
						
					case 11:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[101], 220, 720+180, 2 );
						break;
						
					case 12:
						m_res.commentatorText = m_res.multiLineFormat( m_res.m_TinySolidFont, m_res.mLocaleText[102], 220, 720+180, 2 );
						break;
					}
		
				}			
				break;

//Enable the objects with the same priority
			case 1:
				// Unfreezes every object that shares this trigger's priority by clearing 0x800.
				// Objects of types 9-16 also keep their hidden bit 0x1000.
				for(int i = 0; i < m_GameObjs.size(); ++i) {
					o.ptr_ObjParent = m_GameObjs.get(i);
					if(o.ptr_ObjParent.m_iPriority == o.m_iPriority) {
						o.ptr_ObjParent.m_iFlags &= ~0x800;
						if((o.ptr_ObjParent.m_iType < 9) || (o.ptr_ObjParent.m_iType > 16)) {
							o.ptr_ObjParent.m_iFlags &= ~0x1000;
						}
						
					}
						
				}
				// The trigger then retires itself by tagging itself for removal.
				o.m_iState = 2;
				o.m_iFlags |= 0x40000;
				break;

//Destroyed
			case 2: 
				break;
				
			
		}
		
	} //obj_TutorialTrigger_Logic()
    
    void obj_TriggerLogic(cGameObject o) {
		if( (o.m_iFlags & 0x40000) == 0x40000 ) return;
		switch ( o.m_iState ) { // determine logic state
			
//Waiting
			case 0:
				// A signalled trigger fires on 0x40000000. A proximity trigger fires within
				// m_iRange and can raise that signal for others. Only state 0 is handled, so a
				// fired trigger does nothing more here.
				if ( (o.m_iFlags & 0x10000000) == 0x10000000 ) { //automatic trigger
					if( (o.m_iFlags & 0x40000000) == 0x40000000 ) { //enabled?
						o.m_iState = 1; //trigger
					}
				} else { // requires player proximity
					if ( objGetRange( o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos ) <= o.m_iRange ) {
						o.m_iState = 1; //trigger
						if ( (o.m_iFlags & 0x20000000) == 0x20000000 ) { //toggle?
								o.m_iFlags |= 0x40000000;
						}
					}	
				}
				break;
		}
	}
    
    void obj_TriggerSpawnLogic(cGameObject o) {
		if( (o.m_iFlags & 0x40000) == 0x40000 ) return;
		switch ( o.m_iState ) { // determine logic state
			
//Waiting
			case 0:
				if ( (o.m_iFlags & 0x10000000) == 0x10000000 ) { //automatic trigger
					if( (o.m_iFlags & 0x40000000) == 0x40000000 ) { //enabled?
					
						// Starting the event stops the player and sets event_killcount to 0, which
						// stops obj_PlayerLogic from walking until the event ends.
						if(m_cnvs.m_Game.playerobj != null && m_cnvs.m_Game.playerobj.m_iHealth > 0) {
							m_cnvs.m_Game.event_killcount = 0;
							m_cnvs.m_Game.playerobj.m_massObj.vel.x = 0;
							m_cnvs.m_Game.playerobj.m_massObj.vel.y = 0;
							startAnim(m_cnvs.m_Game.playerobj, (byte) 1, (byte) 1);
							o.m_iState = 1; //trigger event
						}
						
					}
				} else { // requires player proximity
					if ( objGetRange( o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos ) <= o.m_iRange ) {
						if(m_cnvs.m_Game.playerobj.m_iHealth > 0) {
							m_cnvs.m_Game.event_killcount = 0;
							m_cnvs.m_Game.playerobj.m_massObj.vel.x = 0;
							m_cnvs.m_Game.playerobj.m_massObj.vel.y = 0;
							startAnim(m_cnvs.m_Game.playerobj, (byte) 1, (byte) 1);
							if ( (o.m_iFlags & 0x20000000) == 0x20000000 ) { //toggle?
									o.m_iFlags |= 0x40000000;
							}
							o.m_iState = 1; //trigger event
						}
					}	
				}
				break;
				
//Triggered
			case 1: //wait until enough kills were made
				// When m_iPriority kills have been counted, the event ends: the counter returns to
				// -1 and the player resumes walking rows 3 and 2.
				if(m_cnvs.m_Game.event_killcount >= o.m_iPriority) {
					m_cnvs.m_Game.event_killcount = -1;
					startAnim(m_cnvs.m_Game.playerobj, (byte) 3, (byte) 2);
					o.m_iState = 2;
				}		
				break;

//Destroyed
			case 2: 
				break;
				
			
		}
	} //obj_triggerspawnlogic
    
    void obj_ChangePathLogic(cGameObject o) {
    	
		// States above 3 are finished. Nothing runs until displayObjects has marked the object as
		// seen (0x80000), which it does for type 22 even while hidden.
		if( o.m_iState > 3 ) return;	
		if( (o.m_iFlags & 0x80000) != 0x80000 ) return;
			
		if( o.m_iState > 0 && o.m_iState < 3 ) {
			// A flashing or armed object is retired (state 4, destroyed and hidden) when the
			// player comes within 32 pixels or it was off screen on the last display pass.
			if(objGetRange(o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) < m_TRIGGER_RANGE_INNER || (o.m_iFlags & 0x80000000) != 0x80000000) {
				o.m_iState = 4;
				o.m_iFlags |= 0x20000;
				o.m_iFlags |= 0x1000;
			}
		}				

		switch ( o.m_iState ) { // determine logic state
		
//Waiting
			case 0:
				// Waits hidden until the signal is set and the player is within 100 pixels, then
				// registers as the game's changePathObj and starts flashing.
				o.m_iFlags |= 0x1000;
				if((o.m_iFlags & 0x40000000) == 0x40000000) {
					
					if(objGetRange(o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) < m_TRIGGER_RANGE_OUTER) {
						o.m_iState = 1;
						o.m_iFlags &= ~0x1000;
						m_cnvs.m_Game.changePathObj = o;
					}
				}
				break;
			
//Flashing
			case 1:
				if ( m_cnvs.m_Game.bFlash) {
					o.m_iFlags |= 0x1000;
				} else {
					o.m_iFlags &= ~0x1000;
				}
				break;
				
//Placed, build data and update
			case 2:
				// State 2 arms the junction. On the player's current path, the waypoint with id
				// m_iDelay gets flag 1 and the next path m_iHealth, which playerFollowPath takes
				// when it reaches that waypoint.
				for ( int l = 0; l < m_Paths[m_cnvs.m_Game.playerobj.m_iPathID].m_iNumWaypoints; ++l	) { //cycle through all waypoints for this path
					if(m_Paths[m_cnvs.m_Game.playerobj.m_iPathID].m_iSeqWaypoints[l] == o.m_iDelay) {
						m_Waypoints[m_Paths[m_cnvs.m_Game.playerobj.m_iPathID].m_iSeqWaypoints[l]].m_iFlags |= 0x01;
						m_Waypoints[m_Paths[m_cnvs.m_Game.playerobj.m_iPathID].m_iSeqWaypoints[l]].m_iPrevPathID = m_cnvs.m_Game.playerobj.m_iPathID;
						m_Waypoints[m_Paths[m_cnvs.m_Game.playerobj.m_iPathID].m_iSeqWaypoints[l]].m_iNextPathID = o.m_iHealth;
						break;
					}
				}
				
				o.m_iState = 3;
				o.m_iFlags &= ~0x1000;	
				// The arrow sprite is then shown, facing direction m_iPriority, and flashes in
				// state 3.
				o.m_MainSprite = m_res.m_changepath_arrow;
				startAnim(o, (byte) 11, (byte) 11);
				o.m_cxoffset  = o.m_MainSprite.GetEqFrameWidth() >> 1;
				o.m_cyoffset  = o.m_MainSprite.GetEqFrameHeight() >> 1;
				o.m_iDir8Walk = o.m_iPriority;
				o.m_iDir8Aim = o.m_iPriority;
				o.m_iFlags |= 0x20000;
				break;
				
//Placed, flash the arrow
			case 3:
				if ( m_cnvs.m_Game.bFlash) {
					o.m_iMainFrame = 0;
				} else {
					o.m_iMainFrame = 1;
				}
				
				break;
			
			case 4:
				break;
				
			case 5: 
				break;
		}
		
	}// obj_ChangePathLogic()

    /**
     * Line-of-sight test from a shooter point to the target's offset point. Targets outside the
     * screen rectangle fail at once. Otherwise the line is walked pixel by pixel through the low
     * tile layer and fails at the first pixel that tilemaskCollisionSlow reports.
     */
    boolean objCanShoot(int p_posX, int p_posY, cGameObject otherObj) {
        if (otherObj.m_iScreenX + otherObj.m_cxoffset <= 0 || otherObj.m_iScreenX >= (this.m_cnvs.m_iWidth) || otherObj.m_iScreenY + otherObj.m_cyoffset <= 0 || otherObj.m_iScreenY >= (this.m_cnvs.m_iHeight)) {
            return false;
        }
        int p_end_map_x = otherObj.m_iXpos + otherObj.m_cxoffset;
        int p_end_map_y = otherObj.m_iYpos + otherObj.m_cyoffset;
        int pos_x, pos_y;
        int dx;
        int dy, sx, sy, fr;
        dy = p_end_map_y - p_posY;
        dx = p_end_map_x - p_posX;

        if (dy < 0) {
            dy = -dy;
            sy = -1;
        } else {
            sy = 1;
        }
        if (dx < 0) {
            dx = -dx;
            sx = -1;
        } else {
            sx = 1;
        }

        // Bresenham walk from the shooter to the target, stopping at the first blocking tile
        dy <<= 1;
        // Doubling dx and dy lets the error term start at half a step without fractions.
        dx <<= 1;
        pos_x = p_posX;
        pos_y = p_posY;
        if (tilemaskCollisionSlow(this.m_res.m_gmLevel.currentmaptiles_low[pos_y / this.m_res.m_gmLevel.TILE_HEIGHT][pos_x / this.m_res.m_gmLevel.TILE_WIDTH], pos_x - (this.m_res.m_gmLevel.TILE_WIDTH * (pos_x / this.m_res.m_gmLevel.TILE_WIDTH)), pos_y - (this.m_res.m_gmLevel.TILE_HEIGHT * (pos_y / this.m_res.m_gmLevel.TILE_HEIGHT)))) {
            return false;
        }
        if (dx > dy) {
            // Error term for a shallow line, where y steps when fr is not negative. From (0,0) to
            // (4,2) it visits (1,1), (2,1), (3,2) and (4,2).
            fr = dy - (dx >> 1);
            while (pos_x != p_end_map_x) {
                if (fr >= 0) {
                    pos_y += sy;
                    fr -= dx;
                }
                pos_x += sx;
                fr += dy;
                if (tilemaskCollisionSlow(this.m_res.m_gmLevel.currentmaptiles_low[pos_y / this.m_res.m_gmLevel.TILE_HEIGHT][pos_x / this.m_res.m_gmLevel.TILE_WIDTH], pos_x - (this.m_res.m_gmLevel.TILE_WIDTH * (pos_x / this.m_res.m_gmLevel.TILE_WIDTH)), pos_y - (this.m_res.m_gmLevel.TILE_HEIGHT * (pos_y / this.m_res.m_gmLevel.TILE_HEIGHT)))) {
                    return false;
                }
            }
        } else {
            // Steep lines swap roles: y advances every step and x follows the error term.
            fr = dx - (dy >> 1);
            while (pos_y != p_end_map_y) {
                if (fr >= 0) {
                    pos_x += sx;
                    fr -= dy;
                }
                pos_y += sy;
                fr += dx;
                if (tilemaskCollisionSlow(this.m_res.m_gmLevel.currentmaptiles_low[pos_y / this.m_res.m_gmLevel.TILE_HEIGHT][pos_x / this.m_res.m_gmLevel.TILE_WIDTH], pos_x - (this.m_res.m_gmLevel.TILE_WIDTH * (pos_x / this.m_res.m_gmLevel.TILE_WIDTH)), pos_y - (this.m_res.m_gmLevel.TILE_HEIGHT * (pos_y / this.m_res.m_gmLevel.TILE_HEIGHT)))) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean tilemaskCollisionSlow(int tile, int p_xpos, int p_ypos) {
        return false;
    }

    /**
     * Cheap distance estimate: the larger axis difference plus half the smaller. (30, 40) gives 40
     * + 15 = 55 against a true 50. It is exact along the axes and overestimates by up to about 12
     * percent.
     */
    private int objGetRange(int s_xpos, int s_ypos, int e_xpos, int e_ypos) {
        int dx = this.m_res.qABS(e_xpos - s_xpos);
        int dy = this.m_res.qABS(e_ypos - s_ypos);

        if (dx > dy) {
            return dx + (dy >> 1);
        } else {
            return dy + (dx >> 1);
        }
    }

    /**
     * Rounds a direction to dir8 without trig: 0 is up, and the values run clockwise to 7,
     * up-left. It starts diagonal, becomes vertical when dy/2 > dx or horizontal when dx/2 > dy,
     * then mirrors for targets below and to the left. A target 30 left and 10 down gives 2, then
     * 4-2 = 2, then 8-2 = 6.
     */
    public int objPointAt(int nStartX, int nStartY, int nTargetX, int nTargetY) {
        int dir8 = 1;
        int dx = this.m_res.qABS(nTargetX - nStartX);
        int dy = this.m_res.qABS(nTargetY - nStartY);
        if ((dy >> 1) > dx) {
            dir8 = 0;
        } else if ((dx >> 1) > dy) {
            dir8 = 2;
        }
        if (nTargetY - nStartY > 0) {
            dir8 = 4 - dir8;
        }
        if (nTargetX - nStartX < 0) {
            dir8 = 8 - dir8;
        }
        // & 7 turns 8 - 0 into 0, for a target almost straight up and slightly to the left.
        return dir8 & 0x7;
    }

    /**
     * Entry 8 in DIR8_FROM_KEY means no movement (no bits, or opposite bits together), and the
     * walk direction is then left as it was.
     */
    public void objGetDir8FromKey(cGameObject object, int nKeyPressed) {
        int value = this.DIR8_FROM_KEY[nKeyPressed];
        if (value != 8) {
            object.m_iDir8Walk = value;
        }
    }

    /**
     * Sets velocity from thrust and an angle in whole degrees using the fixed-point cos and sin
     * tables. y is negated because screen y grows downward, so angle 90 moves up.
     */
    public void objProjectile(cGameObject object, int nThrust, int nAngle) {
        object.m_massObj.vel.x = nThrust * this.m_res.COS_TABLE_FP32[nAngle];
        object.m_massObj.vel.y = -(nThrust * this.m_res.SIN_TABLE_FP32[nAngle]);
    }

    /**
     * Maps the walk direction through DIR8_TO_ANGLE, so direction 2 moves at angle 0, to the
     * right.
     */
    public void objMoveForwardDir8(cGameObject object, int nThrust) {
        objProjectile(object, nThrust, DIR8_TO_ANGLE[object.m_iDir8Walk]);
    }

    /**
     * Straight hit directions become a random neighbouring diagonal (0 to 1 or 7, 2 to 1 or 3, 4
     * to 3 or 5, 6 to 5 or 7); odd directions are kept.
     */
    private void objGetDeathAnimDirection(cGameObject object) {
        object.m_iDir8Aim = object.m_iHitDir;
        switch (object.m_iDir8Aim) {
            case 0:
                if (this.m_res.getRand(0, 1) == 1) {
                    object.m_iDir8Aim = 1;
                } else {
                    object.m_iDir8Aim = 7;
                }
                break;
            case 2:
                if (this.m_res.getRand(0, 1) == 1) {
                    object.m_iDir8Aim = 1;
                } else {
                    object.m_iDir8Aim = 3;
                }
                break;
            case 4:
                if (this.m_res.getRand(0, 1) == 1) {
                    object.m_iDir8Aim = 3;
                } else {
                    object.m_iDir8Aim = 5;
                }
                break;
            case 6:
                if (this.m_res.getRand(0, 1) == 1) {
                    object.m_iDir8Aim = 5;
                } else {
                    object.m_iDir8Aim = 7;
                }
                break;
            default:
                break;
        }
        object.m_iDir8Walk = object.m_iDir8Aim;
    }

    /**
     * Death rows in ANIM_DATA are read as triples of frame, x step and y step. This applies the
     * current triple's steps as velocities in 12-bit fixed point and moves the object by them at
     * once.
     */
    private void objDoInitialDeathMovement(cGameObject object) {
        object.m_massObj.vel.x = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 1] << 12;
        object.m_massObj.vel.y = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 2] << 12;
        object.m_massObj.pos.x += object.m_massObj.vel.x;
        object.m_massObj.pos.y += object.m_massObj.vel.y;
    }

    /**
     * Every 70 ms it moves to the next triple. Past the end it steps back to the last triple,
     * chalks the body in game mode 1, and ends in state 777.
     */
    private void objAnimateDeath(cGameObject object) {
        object.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
        if (object.m_iTimeElapsed > 70) {
            object.m_iTimeElapsed = 0;
            object.m_iSubFrame += 3;
            if (object.m_iSubFrame >= ANIM_DATA[object.m_iSubAnimDEF].length) {
                object.m_iSubFrame -= 3;
                if (object.m_iSubFrame < 0) {
                    object.m_iSubFrame = 0;
                }
                if (this.m_res.GAMEMODE == 1) {
                    chalkObj(object);
                    if (this.m_res.m_bTUTORIAL == 1) {
                        m_cnvs.m_Game.m_bTutorialStopPlayer = 0;
                    }
                }
                object.m_iState = 777;
            } else if ((object.m_iFlags & 0x80000000) == 0x80000000) {
                if ((object.m_iFlags & 0x2000) != 8192) {
                    object.m_massObj.vel.x = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 1] << 12;
                    if (object.m_iDir8Walk > 0) {
                        object.m_massObj.vel.x = -object.m_massObj.vel.x;
                    }
                    object.m_massObj.vel.y = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 2] << 12;
                    if (object.m_iSubAnimDEF == 22 || object.m_iSubAnimDEF == 23 || object.m_iSubAnimDEF == 24) {
                        object.m_massObj.pos.x += object.m_massObj.vel.x;
                        object.m_massObj.pos.y += object.m_massObj.vel.y;
                    } else {
                        m_res.m_gmLevel.TileBasedCheckCollision(object, 8, 8);
                    }
                }
            } else {
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;
            }
        }
    }

    /**
     * Returns the degrees from the current waypoint to the next, or 90 (up) when there is no path.
     * It needs at least one waypoint after m_iWaypointID.
     */
    public int setPlayerStartDir(cGameObject object) {
        if (object.m_iPathID == 99) {
            return 90;
        }
        object.m_iTargetX = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos;
        object.m_iTargetY = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos;
        int nDir8Walk = objPointAt(object.m_iTargetX, object.m_iTargetY,
                m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID + 1]].m_iXpos,
                m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID + 1]].m_iYpos);
        return DIR8_TO_ANGLE[nDir8Walk];
    }

    /**
     * Steers one step toward the current waypoint. It builds the key mask with the PATH_ACCURACY
     * dead zone, picks the dir8, sets velocity and sets 0x4000000 within 8 pixels. Advancing the
     * waypoint index is left to the caller.
     */
    private void basicPathFollow_Logic(cGameObject object, int nJOG_SPEED) {
        if (object.m_iPathID == 99) {
            return;
        }
        object.m_iTargetX = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos;
        object.m_iTargetY = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos;
        int key = 0;
        if (object.m_iTargetX < object.m_iXpos - PATH_ACCURACY) {
            key |= 2;
        } else {
            if (object.m_iTargetX > object.m_iXpos + PATH_ACCURACY) {
                key |= 1;
            }
        }
        if (object.m_iTargetY < object.m_iYpos - PATH_ACCURACY) {
            key |= 4;
        } else {
            if (object.m_iTargetY > object.m_iYpos + PATH_ACCURACY) {
                key |= 8;
            }
        }
        objGetDir8FromKey(object, key);
        objMoveForwardDir8(object, nJOG_SPEED);
        // The reached bit is cleared first, so it is set only on frames where the object is within
        // range.
        object.m_iFlags &= 0xfbffffff;
        if (objGetRange(object.m_iXpos, object.m_iYpos, object.m_iTargetX, object.m_iTargetY) < 8) {
            object.m_iFlags |= 0x4000000;
        }
    }

    /**
     * Returns 1 when sub animation row 4 is active and the walk direction is exactly opposite the
     * aim, that is (walk + 4) & 7 == aim. Callers then switch the main row to 4.
     */
    public int objCheckReverseWalk(cGameObject object) {
        boolean bReverse = false;
        if (object.m_iSubAnimDEF != 4) {
            return 0;
        }
        if (object.m_iDir8Walk == 0 && object.m_iDir8Aim == 4) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 1 && object.m_iDir8Aim == 5) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 2 && object.m_iDir8Aim == 6) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 3 && object.m_iDir8Aim == 7) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 4 && object.m_iDir8Aim == 0) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 5 && object.m_iDir8Aim == 1) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 6 && object.m_iDir8Aim == 2) {
            bReverse = true;
        }
        if (object.m_iDir8Walk == 7 && object.m_iDir8Aim == 3) {
            bReverse = true;
        }
        if (bReverse) {
            return 1;
        }
        return 0;
    }

    /**
     * Appends the current waypoint id, narrowed to byte, to player_wps. player_wps must have room
     * for every waypoint of the route.
     */
    private void recordPlayerPath(cGameObject object) {
        m_cnvs.m_Game.player_wps[m_cnvs.m_Game.player_wps_index] = (byte) m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID];
        m_cnvs.m_Game.player_wps_index++;
    }

    /**
     * Runs once per frame. It rebuilds m_CollObjs, updates screen positions and visibility bits,
     * then draws the visible list sorted by y. During the track-back it also tallies results and
     * draws score labels.
     */
    public void displayObjects(Graphics g, int nXscroll, int nYscroll) {
        cGameObject object;
        m_CollObjs.clear();
        int i = 0;
        while (i < m_GameObjs.size()) {
            object = m_GameObjs.get(i);
            // 0x7fffffff clears the on-screen bit 0x80000000 on every object, so only objects
            // found visible below have it this frame.
            object.m_iFlags &= 0x7fffffff;
            // During the track-back, objects with a recorded death are drawn at their death
            // position.
            if (this.m_res.bTRACKBACK_STARTED) {
                if ((object.m_iFlags & 0x1000000) == 0x1000000) {
                    if (object.m_massObj != null) {
                        object.m_massObj.pos.x = object.m_iDeath_x << 12;
                        object.m_massObj.pos.y = object.m_iDeath_y << 12;
                    }
                    object.m_iXpos = object.m_iDeath_x;
                    object.m_iYpos = object.m_iDeath_y;
                }
            }
            if (object != null) {
                if (object.m_MainSprite != null) {
                    if (object.m_massObj != null) {
                        // Physics objects take their pixel position from the 12-bit fixed-point
                        // position.
                        object.m_iXpos = object.m_massObj.pos.x >> 12;
                        object.m_iYpos = object.m_massObj.pos.y >> 12;
                    }
                    // The screen position is the top-left corner: the pixel position minus the
                    // centre offset, minus the scroll.
                    object.m_iScreenX = (object.m_iXpos - object.m_cxoffset) - nXscroll;
                    object.m_iScreenY = (object.m_iYpos - object.m_cyoffset) - nYscroll;
                    if (object.m_iType == 1 || (object.m_iFlags & 0x40000) != 0x40000) {
                        // Visible means overlapping the screen, with m_iOffscreenTopBorder as the
                        // top limit instead of 0.
                        if (!((object.m_iScreenX + object.m_MainSprite.GetEqFrameWidth() <= 0) || (object.m_iScreenX >= this.m_cnvs.m_iWidth) || (object.m_iScreenY + object.m_MainSprite.GetEqFrameHeight() <= m_cnvs.m_Game.m_iOffscreenTopBorder) || (object.m_iScreenY >= this.m_cnvs.m_iHeight))) {
                            object.m_iFlags |= 0x80000000;
                            // Hidden objects (0x1000) keep the on-screen bit but stay out of
                            // m_CollObjs, except type 22, which is added while hidden.
                            if ((object.m_iFlags & 0x1000) == 0x1000 && object.m_iType != 22) {
                            } else {
                                m_CollObjs.add(object);
                                // Outside the track-back, 0x80000 records that the object has been
                                // seen; type 49 counts as seen only once activated. The track-back
                                // later draws only objects that were seen.
                                if (!this.m_res.bTRACKBACK_STARTED) {
                                    switch (object.m_iType) {
                                        case 49:
                                            if ((object.m_iFlags & 0x40000000) == 0x40000000) {
                                                object.m_iFlags |= 0x80000;
                                            }
                                            break;
                                        default:
                                            object.m_iFlags |= 0x80000;
                                            break;
                                    }
                                }
                            }
                        } else {
                            // Off-screen objects with m_iLifeSpan 1 are destroyed and tagged for
                            // removal.
                            if (object.m_iLifeSpan == 1) {
                                object.m_iFlags |= 0x20000;
                                object.m_iFlags |= 0x40000;
                            }
                        }
                    }
                }
            }
            i++;
        }
        // The collision list is sorted by y before the draw pass.
        m_CollObjs.sortBY_Y();
        i = 0;
        while (i < m_CollObjs.size()) {
            object = m_CollObjs.get(i);
            if ((object.m_iFlags & 0x1000) != 0x1000) {
                if (m_res.bTRACKBACK_STARTED) {
                    // In the track-back, only objects seen during play are drawn.
                    if ((object.m_iFlags & 0x80000) == 0x80000) {
                        object.objDisplay(g);
                        // Scoring happens once per object (0x100000). The totals count objects on
                        // screen at that time, each once via 0x800000, and the shot counts take
                        // those with a recorded death.
                        if (m_cnvs.m_Game.m_bSCORING_ACTIVE && (object.m_iFlags & 0x100000) != 0x100000) {
                            object.m_iFlags |= 0x100000;
                            switch (object.m_iType) {
                                case 2:
                                case 7:
                                case 49:
                                case 52:
                                    if ((object.m_iFlags & 0x800000) != 0x800000 && (object.m_iFlags & 0x80000000) == 0x80000000) {
                                        object.m_iFlags |= 0x800000;
                                        m_cnvs.m_Game.m_iEnemiesCounted++;
                                    }
                                    if ((object.m_iFlags & 0x1000000) == 0x1000000) {
                                        m_cnvs.m_Game.m_iEnemiesShot++;
                                        // Shot targets of these types are set to 777, so their
                                        // score is added below and a label is drawn over them.
                                        object.m_iState = 777;
                                    }
                                    break;
                                case 3:
                                case 33:
                                case 42:
                                    if ((object.m_iFlags & 0x800000) != 0x800000 && (object.m_iFlags & 0x80000000) == 0x80000000) {
                                        object.m_iFlags |= 0x800000;
                                        m_cnvs.m_Game.m_iExplosivesCounted++;
                                    }
                                    if ((object.m_iFlags & 0x1000000) == 0x1000000) {
                                        m_cnvs.m_Game.m_iExplosivesShot++;
                                    }
                                    break;
                                case 8:
                                case 26:
                                case 27:
                                case 28:
                                case 31:
                                case 32:
                                    if ((object.m_iFlags & 0x800000) != 0x800000 && (object.m_iFlags & 0x80000000) == 0x80000000) {
                                        object.m_iFlags |= 0x800000;
                                        m_cnvs.m_Game.m_iComboStopsCounted++;
                                    }
                                    if ((object.m_iFlags & 0x1000000) == 0x1000000) {
                                        m_cnvs.m_Game.m_iComboStopsShot++;
                                    }
                                    break;
                                case 18:
                                    if ((object.m_iFlags & 0x800000) != 0x800000 && (object.m_iFlags & 0x80000000) == 0x80000000) {
                                        object.m_iFlags |= 0x800000;
                                        m_cnvs.m_Game.m_iSkullShotsCounted++;
                                    }
                                    if ((object.m_iFlags & 0x1000000) == 0x1000000) {
                                        m_cnvs.m_Game.m_iSkullShotsShot++;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            if (object.m_iState == 777) {
                                // ADDSCORE uses the same formula as registerComboKillObj, with the
                                // multiplier values stored on the object at kill time.
                                this.m_res.ADDSCORE += object.m_iBirthValue * (this.m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
                            }
                        }

                        if (object.m_iState == 777) {
                            // The label is drawn 8 pixels above the object's screen position, for
                            // every object in state 777.
                            this.m_res.drawTinyBoxAndFont(g, object.m_iScreenX, object.m_iScreenY - 8, " " + (object.m_iBirthValue * (this.m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10) + " ", 0xae2c25, false);
                        }
                    }
                } else {
                    object.objDisplay(g);
                }
            }
            i++;
        }
    }
}
