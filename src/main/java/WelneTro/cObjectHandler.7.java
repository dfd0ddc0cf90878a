package WelneTro;

// ==========================================
// Game Objects
// ==========================================
public class cObjectHandler
{
	/* Game pointers */
	private cCanvas m_cnvs;
	private cGameResources m_res;
	
	public static crlArrayList  m_GameObjs;
	
	/* Game Data */
	public cWaypoint[] m_Waypoints;
	public cPath[] m_Paths;
	
	//Path follow speeds
    private static final byte[] PATH_SPEEDS = {0, 9, 12, 14, 16};
   
//	 ==========================================
//	 AUTO DOOR LOGIC
//	 ==========================================
	private void obj_DynamicDoorLogic(cGameObject object)
	{
		switch(object.m_iState)
		{
             case 0: 
            	 //Type 25 doors block while closed
            	 if(object.m_iType == 25)
                 {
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
        case 2: 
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
               cGameEngine.m_bTutorialStopPlayer = 0;
            }
            
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            
            object.m_iState = 4;
        break;
        default: break;
    } 

    //FIX FLOOR
    if(object.m_iHealth < 0)
       object.m_iHealth = 0;
    
    object.m_iMainFrame = object.m_iHealth;

    if(object.m_iType == 3)
    {
        // FRICTION
        if((object.m_iFlags & 0x20000) != 0x20000)
        {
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
}
