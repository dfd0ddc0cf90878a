package WelneTro;

//
// CLASS: cObjectHandler
// DESCRiPTiON: Object handler for game objects
//

public class cObjectHandler
{

    //----------------------------- 
    // Statics
    //-----------------------------

    public static crlArrayList m_CollObjs;

    // angle in degrees for each of the eight directions
    private static final int[] DIR8_TO_ANGLE = {90, 45, 0, 315, 270, 225, 180, 135};

    //-----------------------------
    // Class Members
    //-----------------------------

    private cCanvas m_cnvs;
    private cGameResources m_res;

    //-----------------------------
    // object logic functions
    //-----------------------------

    void obj_FireBarrel_Logic( cGameObject object )
    {
        // object not active so return
        if ((object.m_iFlags & 0x20000) == 0x20000)
            return;


        switch (object.m_iState) {
            // Wait 
            case 0:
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
                if (cGameResources.bTRACKBACK_STARTED) {
                    object.m_iFlags &= ~0x1000;
                    object.m_iMainFrame = 0;
                    return;
                    }
                break;
        }
    }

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
                                cGameEngine.player_Weapon = (byte) (object.m_iType - 9 + 1);
                                m_cnvs.m_Game.givePlayerBullets( object.m_iHealth );
                                break;

                            // Give small amount of energy
                            case 14:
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

}
