package WelneTro;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class cObjectHandler {

    private cCanvas m_cnvs;
    private cGameResources m_res;

    // --- lists/arrays
    public static crlArrayList m_GameObjs;
    public cWaypoint[] m_Waypoints;
    public cPath[] m_Paths;
    public cPuzzle[] m_Puzzles;

    // ---- load state, kept between calls of loadBinaryLevelObjects
    private static int load_lastval;
    private static int load_i_data;
    private static int load_runlength;
    private static int load_a;
    private static int load_numobjects;
    private static int load_numwaypoints;
    private static int load_numpaths;
    private static int load_numpuzzles;
    private static int load_numPreLoadLevelObjects;
    private static int load_createdcount;

    private static boolean load_bGotNumObjects;
    private static boolean load_bGotNumWaypoints;
    private static boolean load_bGotNumPaths;
    private static boolean load_bGotNumWpPerPath;
    private static boolean load_bGotNumPuzzles;
    private static boolean load_bGotNumObjectsPerPuzzle;
    private static boolean load_bLoadedObjects;
    private static boolean load_bLoadedWaypoints;
    private static boolean load_bLoadedPaths;
    private static boolean load_bLoadedPuzzles;

    private static cGameObject load_obj;

    private static int load_DATA_PER_PATH = 0;
    private static int load_DATA_PER_PUZZLE = 0;
    private static int[] load_objdata;
    private static int[] load_waypointdata;
    private static int[] load_pathdata;
    private static int[] load_puzzledata;

    private static InputStream load_file_input;
    private static DataInputStream load_data_in;

    public static long load_startTime = 0L;
    public static long load_lastTime = 0L;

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
                    load_a = 0;

                    load_numwaypoints = 0;
                    load_numpaths = 0;
                    load_numpuzzles = 0;
                    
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

                    load_objdata = new int[9];
                    load_waypointdata = new int[3];
                    // path/puzzle data are dynamically allocated

                    // open the particular file
                    if(m_res.m_bTUTORIAL==1)
                        load_file_input = MidletClass.getResourceAsStream(str_LevelObjectsDAT[15]);
                    else
                        load_file_input = MidletClass.getResourceAsStream(str_LevelObjectsDAT[cGameResources.currentLevel]);
                    load_data_in = new DataInputStream(load_file_input);

                    return false;
                }
                else
                {
                    // ------------CHECKING/LOADING OF OBJECTS------------------
                    if(!load_bLoadedObjects)
                    {
                        while(true) // keeps going untill we load in all data numobj times
                        {
                            // not got numobjcts yet, so get them
                            try
                            {
                                if(!load_bGotNumObjects)
                                {
                                    // read 2 bytes, short
                                    load_numobjects = (int) load_data_in.readShort();
                                    load_bGotNumObjects = true;
                                    if(load_numobjects<=0) // 0 num objs in
                                    {
                                        load_createdcount =0;
                                        load_bLoadedObjects = true; // just load waypoints etc anyway
                                        return false;
                                    }
                                }
                                // fields 1, 2, 5, 6 and 8 are shorts, the rest bytes
                                if( (load_a==1) || (load_a==2) || (load_a==5) || (load_a==6) || (load_a==8) )
                                    load_i_data = (int) load_data_in.readShort();
                                else
                                    load_i_data = (int) load_data_in.readByte();
                            }// try
                            catch (EOFException e) // if end of file reached!
                            {
                                load_bLoadedObjects = true;
                                return false;
                            }

                            load_lastval = load_i_data;
                            load_objdata[load_a] = load_i_data;
                            load_a++;

                            if(load_a==9) // finished creating an object!
                            {
                            	load_obj = new cGameObject(m_cnvs,m_res,
							    						(byte) load_objdata[0],
							    						load_objdata[1] + ( (load_objdata[1]/24) * 0 ),
							    						load_objdata[2] + ( (load_objdata[2]/24) * 0 ),
							    						(byte) load_objdata[3],
							    						(byte) load_objdata[4],
							    						load_objdata[5],
							    						load_objdata[6] + ( (load_objdata[6]/24) * 0 ),
							    						(byte) load_objdata[7],
							    						load_objdata[8]
							    					);
                                if (load_obj != null)
                                {
                                	m_GameObjs.add(load_obj);
                                }
                                load_a = 0; // reset for next object

                                if(++load_createdcount==load_numobjects) // we've done it all
                                {
                                    load_createdcount=0;
                                    load_bLoadedObjects= true;
                                    return false;
                                }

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
                    while(true) // keeps going untill we load in all data numwaypoints times
                    {
                        // not got numwaypoints yet, so get them
                        try
                        {
                            if(!load_bGotNumWaypoints)
                            {
                                load_numwaypoints = (int) load_data_in.readShort();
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
                            if( (load_a==2) )
                                load_i_data = (int) load_data_in.readShort();
                            else
                                load_i_data = (int) load_data_in.readByte();
                        }// try
                        catch (EOFException e) // if end of file reached!
                        {
                            load_bLoadedWaypoints = true;
                            return false;
                        }

                        // non-negative values are data, negative ones repeat the last value
                        if(load_i_data>-1)
                        {
                            load_lastval = load_i_data;
                            load_waypointdata[load_a] = load_i_data;
                            load_a++;
                        }
                        else
                        {
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_waypointdata[load_a] = load_lastval;
                                load_a++;


                                if(load_a==3)
                                {
                                    m_Waypoints[load_createdcount] = new cWaypoint(load_waypointdata[0]*cLevel.TILE_WIDTH+(cLevel.TILE_WIDTH>>1),
                                    											load_waypointdata[1]*cLevel.TILE_HEIGHT+(cLevel.TILE_HEIGHT>>1),
                                    											load_waypointdata[2]);

                                    load_a = 0;

                                    if(++load_createdcount ==load_numwaypoints) // we've done it all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedWaypoints= true;
                                        break;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    if(load_lastTime-load_startTime> 2000L)
                                    {
                                       break;
                                    }
                                }
                                load_runlength++;
                            }
                        }
                       if(load_a==3) // finished creating a waypoint!
                        {
                            m_Waypoints[load_createdcount] = new cWaypoint(
                            		load_waypointdata[0]*cLevel.TILE_WIDTH+(cLevel.TILE_WIDTH>>1),
									load_waypointdata[1]*cLevel.TILE_HEIGHT+(cLevel.TILE_HEIGHT>>1),
									load_waypointdata[2]);
                            load_a = 0; // reset for next object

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
                                load_numpaths = (int) load_data_in.readShort();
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
                            load_i_data = (int) load_data_in.readByte();

                            // not got the num wps of this path yet, so work it out and allocate memory
                            if(!load_bGotNumWpPerPath)
                            {
                                load_DATA_PER_PATH = (int) load_i_data+1;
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
                            load_pathdata[load_a] = load_i_data;
                            load_a++;
                        }
                        else
                        {
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_pathdata[load_a] = load_lastval;
                                load_a++;

                                if(load_a==load_DATA_PER_PATH)
                                {
                                    m_Paths[load_createdcount] = new cPath(load_pathdata);
                                    load_bGotNumWpPerPath = false;// as we need new value for next check
                                    load_a = 0;

                                    if(++load_createdcount ==load_numpaths) // we've done them all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedPaths = true;
                                        break;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    if(load_lastTime- load_startTime> 2000L)
                                    {
                                        break;
                                    }
                                }
                                load_runlength++;
                            }
                        }
                        if(load_a==load_DATA_PER_PATH) // finished creating a path!
                        {
                            m_Paths[load_createdcount] = new cPath(load_pathdata);
                            load_bGotNumWpPerPath = false;
                            load_a = 0;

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
                                load_numpuzzles = (int) load_data_in.readByte();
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
                            if(load_a==0)
                                load_i_data = (int) load_data_in.readByte();
                            else
                                load_i_data = (int) load_data_in.readShort();


                            // not got the num objects of this puzzle yet, so work it out and allocate memory
                            if(!load_bGotNumObjectsPerPuzzle)
                            {
                                load_DATA_PER_PUZZLE = (int) load_i_data+1;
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
                            load_puzzledata[load_a] = load_i_data;
                            load_a++;
                        }
                        else
                        {
                            load_runlength = load_i_data; // negative number
                            while(load_runlength<0)
                            {
                                load_puzzledata[load_a] = load_lastval;
                                load_a++;


                                if(load_a==load_DATA_PER_PUZZLE)
                                {
                                    m_Puzzles[load_createdcount] = new cPuzzle(load_createdcount,load_puzzledata,load_numPreLoadLevelObjects);
                                    load_bGotNumObjectsPerPuzzle = false;// as we need new value for next check
                                    load_a = 0;

                                    if(++load_createdcount ==load_numpuzzles) // we've done them all
                                    {
                                        load_createdcount =0;
                                        load_bLoadedPuzzles = true;
                                        break;
                                    }

                                    load_lastTime=System.currentTimeMillis();
                                    if(load_lastTime- load_startTime> 2000L)
                                    {
                                        break;
                                    }
                                }
                                load_runlength++;
                            }
                        }
                        if(load_a==load_DATA_PER_PUZZLE) // finished creating a puzzle!
                        {
                            m_Puzzles[load_createdcount] = new cPuzzle(load_createdcount,load_puzzledata,load_numPreLoadLevelObjects);
                            load_bGotNumObjectsPerPuzzle = false;// as we need new value for next check
                            load_a = 0;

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
				return false;
			}// if error reading,

    }

    // returns the first cgameobject of required type
    public cGameObject findObject(int iObjType)
    {
    	for(int i=0;i<m_GameObjs.size();i++)
    	{
    		if(m_GameObjs.get(i).m_iType==iObjType)
    				return m_GameObjs.get(i)   ;
    	}
    	return null;
    }
}
