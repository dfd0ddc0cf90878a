package WelneTro;

public class cObjectHandler
{
    private cCanvas m_cnvs;
    private cGameResources m_res;

    // game objects
    public static crlArrayList m_GameObjs;
    public cPath[] m_Paths;

    // path speeds
    private static final byte[] PATH_SPEEDS = { 0, 9, 12, 14, 16 };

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
            int GetRange = objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos);
            if (GetRange > ptr_Obj.m_iRange)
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

                int GetRange = objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos);
                if (GetRange <= ptr_Obj.m_iRange) {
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

                int GetRange2 = objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos,
                        m_cnvs.m_Game.playerobj.m_iYpos);
                if (GetRange2 > ptr_Obj.m_iRange + 32) {
                    // Playerobj out of range - back to idle
                    ptr_Obj.m_iState = 0;
                    startAnim(ptr_Obj, (byte) 1, (byte) 1);
                    break;
                }

                // Ready to fire?
                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;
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

                        objGetDeathAnimDirection(ptr_Obj);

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


                        if (ptr_Obj.m_iDir8Walk < 4) {
                            // reduce to one of the two death anim directions
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 0;
                        } else {
                            ptr_Obj.m_iDir8Aim = ptr_Obj.m_iDir8Walk = 1;
                        }

                        changeSpriteREF(ptr_Obj, m_res.m_bguy_death_anims, m_res.m_bguy_death_anims, 0, 0);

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
            int GetRange = objGetRange(ptr_Obj.m_iXpos, ptr_Obj.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos );
            if(GetRange>ptr_Obj.m_iRange)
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
                ptr_Obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime;

                // chase around player
                ptr_Obj.m_iDir8Aim = objPointAt( ptr_Obj.m_iXpos, ptr_Obj.m_iYpos,
                                                                        m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos );

                // Ready to fire?

                if( (m_cnvs.m_Game.playerobj.m_iFlags & 0x10000) !=
                        0x10000 )
                {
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
                    ptr_Obj.m_massObj.vel.x = 0;
                    ptr_Obj.m_massObj.vel.y = 0;
                    break;
                }

                // walk along waypoints
                basicPathFollow_Logic( ptr_Obj, PATH_SPEEDS[3] );

             // bodyguard will go backwards and forwards along the path if needed
                if((ptr_Obj.m_iFlags & 0x4000000)==0x4000000)
                {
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
        switch (ptr_Obj.m_iState) {
            case 0: // waiting for activation

                // wait for the activation signal
                if ((ptr_Obj.m_iFlags & 0x10000000) == 0x10000000) {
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

    private void obj_IndustrialDoorSpawnLogic(cGameObject ptr_Obj) {
        switch (ptr_Obj.m_iState) {
            case 0:
                // waiting for activation signal
                if ((ptr_Obj.m_iFlags & 0x10000000) == 0x10000000) {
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

                    if (++ptr_Obj.m_iMainFrame >= ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length) {
                        ptr_Obj.m_iMainFrame = (byte) (ANIM_DATA[ptr_Obj.m_iMainAnimDEF].length - 1);

                        // Door has opened - go to next stage
                        ptr_Obj.m_iState = 2;
                    }
                }
                break;

            case 2: // waiting to start spawning elements
                ptr_Obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime;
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


}
