package WelneTro;

import java.io.DataInputStream;
import java.io.InputStream;

public class cObjectHandler
{
 private   cCanvas m_cnvs;
 private   cGameResources m_res;
    
    public static crlArrayList m_GameObjs; //the main list of objects - this is the CHANGING list
    public static crlArrayList m_CollObjs; // list of objects that can be collided with.
    public static cGameObject[] m_EffectObjs; // pool of cGameObjects that are used as effects (decals, particles, etc)
    
    private static int playertargtest_best_distance, 
                        playertargtest_this_range;private static int playertargtest_angle;
    
    // waypoint and path stuff for the level data that is currently loaded in
    public       cWaypoint[] m_Waypoints;
    public       cPath[]     m_Paths;
    public       cPuzzle[]   m_Puzzles;
    
    // important numeric constants, affecting array sizes etc
    public final byte MAX_PATHS,
                MAX_WAYPOINTS,
                MAX_WAYPOINTS_PER_PATH;
    public final        byte PATH_ACCURACY;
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

    private final static int[] DIR8_TO_ANGLE = { 90, 45, 0, 315, 270, 225, 180, 135 };
    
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
            
            public final static byte MUZZLE_FLASH_XOFFSET[] = { 2,20,23,17,4,-13,-20,-17 };
            public final static byte MUZZLE_FLASH_YOFFSET[] = { -16,-4,2,15,27,15,2,-4 };
            public final static byte MUZZLE_FLASH_TURRET_XOFFSET[] = { 15,48,69,52,16,-21,-40,-23 };
            public final static byte MUZZLE_FLASH_TURRET_YOFFSET[] = { -60 ,-42, -17,20,35,20,-17, -43 };
	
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
        
            private static int load_lastval;
            
            private static int load_i_data;
            private static int load_runlength, load_a;
            private static int load_numobjects, load_numwaypoints, load_numpaths, load_numpuzzles, load_numPreLoadLevelObjects, load_createdcount;
            private static boolean load_bGotNumObjects, load_bGotNumWaypoints, load_bGotNumPaths,	load_bGotNumWpPerPath,
                                   load_bGotNumPuzzles, load_bGotNumObjectsPerPuzzle, load_bLoadedObjects, load_bLoadedWaypoints,
                                   load_bLoadedPaths, load_bLoadedPuzzles;
            
            private static cGameObject load_obj;
            private static int load_DATA_PER_PATH = 0, load_DATA_PER_PUZZLE = 0;
            private static int[] load_objdata;
            private static int[] load_waypointdata;
            private static int[] load_pathdata;
            private static int[] load_puzzledata;
            private static InputStream load_file_input;
            private static DataInputStream load_data_in;
            
            public static long load_startTime = 0;
            public static long load_lastTime = 0;

    public cObjectHandler( cCanvas CnvParam, cGameResources res)
    {
                // constants - final
	MAX_PATHS									= 50;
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
                
                load_obj 				= null;
                
                m_EffectObjs                          = null;
  
  m_cnvs.garbageWait();
  
                // object effects
		m_GameObjs 	= new crlArrayList( 550,550 );
		m_CollObjs		= new crlArrayList( 550,550 );
		
		m_EffectObjs = new cGameObject[ 70 ];// pool of particle/effect objects used for display
		
		for( int i=0; i< m_EffectObjs.length;i++)
		{
		    m_EffectObjs[i] = new cGameObject(m_cnvs, m_res, (byte) 0, 0,0, (byte) 0, (byte) 0, 0, 0, 99, 0);
		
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
		for( int i=0;i<m_EffectObjs.length;i++ )
		{
			if( m_EffectObjs[i].bFREE == 1 )
			{
				m_EffectObjs[i].reInitAS_ObjectEffect( cgEFFECT, x,y, Dir, Cat, Misc1, Misc2, Misc3, Misc4 );
				
				// only queue the object if the init actually claimed it
				if(  m_EffectObjs[i].bFREE == 0 )
				{
					if( cgEFFECT == 4 )
					{
						m_EffectObjs[i].ptr_ObjParent = Parent;
					}
					
					m_GameObjs.add( m_EffectObjs[i] );
					return;
				}
			}
		}
	}
}
