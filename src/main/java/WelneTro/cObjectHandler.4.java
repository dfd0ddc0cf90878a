package WelneTro;

public class cObjectHandler {
    private static final int ANIM_TIMER_SPD[] = new int[]{80, 100, 90};
    private static int playertargtest_angle;
    private static int playertargtest_best_distance;
    private static int playertargtest_this_range;
    // public access variables
    public cWaypoint m_Waypoints[];
    public cPath m_Paths[];
    private cCanvas m_cnvs;
    private cGameResources m_res;
    public static crlArrayList m_CollObjs;
    private void obj_PlayerLogic(cGameObject obj) {
        if ((obj.m_iFlags & 0x40000) == 0x40000) {
            return;
        }
        // Count Down Score Multiplier
        m_cnvs.m_Game.player_MultiplierSeed = (m_cnvs.m_lCPSLastFrameTime * 100);

        m_cnvs.m_Game.player_MultiplierTimer += m_cnvs.m_lCPSLastFrameTime * (2 + m_cnvs.m_Game.player_Multiplier);
        if (m_cnvs.m_Game.player_MultiplierTimer > m_cnvs.m_Game.player_MultiplierSeed) {
            m_cnvs.m_Game.player_MultiplierTimer = 0;
            if (m_cnvs.m_Game.player_MultiplierCount > 0) {
                if (--m_cnvs.m_Game.player_MultiplierCount == 0) {
                    if (m_cnvs.m_Game.player_Multiplier > 1) {
                        m_cnvs.m_Game.player_MultiplierCount = 8;
                        m_cnvs.m_Game.player_Multiplier--;
                    }
                }
            }
        }
        if (obj.m_iPathID == 99) {
            return;
        }
        // if player hit then test for damage
        if (((obj.m_iFlags & 0x10000) == 0x10000) & ((obj.m_iFlags & 0x20000) != 0x20000)) {
            if (m_cnvs.m_Game.bPlayPlayererHitAnim == 0) {
                createEffectObject(null, (byte) 23, obj.m_iXpos, obj.m_iYpos, obj.m_iPriority, (byte) 0, 99, 0, 0, 0); // Create Effect
                m_cnvs.m_Game.bPlayPlayererHitAnim = 1; // Stop it from playing every frame!!
            }
            if (--obj.m_iHealth <= 0) {
                m_cnvs.m_Game.setHudMsg(m_res.mLocaleText[53], (byte) 2);
                obj.m_iFlags |= 0x20000;
                obj.m_massObj.vel.x = 0;
                obj.m_massObj.vel.y = 0;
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
                if (obj.m_iCount > 0) {
                    obj.m_iState = 2;
                    startAnim(obj, (byte) 3, (byte) 2);
                    if (m_res.getRand(0, 1) == 1) {
                        cGameEngine.playSFX(2);
                    }
                }
                break;
            case 2:
                if ((obj.m_iFlags & 0x20) != 0x20) {
                    if (m_cnvs.m_Game.event_killcount == -1) {
                        if (m_res.m_bTUTORIAL == 0) {
                            playerFollowPath(obj);
                        } else { // do we allow movement during tutorial?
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
            case 99:
                obj.m_iMainFrame = (byte) ANIM_DATA[(int) obj.m_iMainAnimDEF][0];
                obj.m_iSubFrame = (byte) ANIM_DATA[(int) obj.m_iSubAnimDEF][0];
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
        if (obj.m_iState < 99) {
            // update frame from animation
            obj.m_iTimeElapsed += m_cnvs.m_lCPSLastFrameTime; // increase the frame timer
            if (obj.m_iTimeElapsed > ANIM_TIMER_SPD[(int) obj.m_iCount]) {
                obj.m_iTimeElapsed = 0;
                // update the frames for the sprite set(s)
                if (++obj.m_iMainFrame >= ANIM_DATA[(int) obj.m_iMainAnimDEF].length) {
                    obj.m_iMainFrame = 0;
                }
                if (++obj.m_iSubFrame >= ANIM_DATA[(int) obj.m_iSubAnimDEF].length) {
                    obj.m_iSubFrame = 0;
                    if (obj.m_iState == 3) {
                        obj.m_iSubFrame = (byte) (ANIM_DATA[(int) obj.m_iSubAnimDEF].length - 1);
                        obj.m_iFlags |= 0x40000;
                    }
                }
            } // finished frame updates
            // start the search for tagets to shoot, do NOT search for a target every frame
            if ((obj.m_iFlags & 0x20000) != 0x20000) {
                obj.m_lBirth += m_cnvs.m_lCPSLastFrameTime; // timer since the last shot
                if (obj.m_lBirth >= obj.m_iDelay) {
                    obj.m_lBirth = 0;
                    obj.m_iFlags &= ~0x200000;
                    if (m_CollObjs.size() > 0) { // find the nearest
                        playertargtest_best_distance = 1000;
                        playertargtest_this_range = 1000;
                        playertargtest_angle = 0;
                        m_res.m_GenericGameObject = null;
                        obj.ptr_ObjParent = null;
                        int p = 0;
                        while (p < m_CollObjs.size()) {
                            m_res.m_GenericGameObject = (cGameObject) m_CollObjs.get(p);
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
                                    if (((m_res.m_GenericGameObject.m_iFlags & 0x20000) != 0x20000) && ((m_res.m_GenericGameObject.m_iFlags & 0x1000) != 0x1000) && ((m_res.m_GenericGameObject.m_iFlags & 0x10000) != 0x10000)) {
                                        playertargtest_angle = (obj.m_massObj.pos.calcAngle2D(m_res.m_GenericGameObject.m_massObj.pos) >> 12); // get the angle to the target if we need it
                                        // is the target inside the arc of fire between the two aim angles?
                                        if (((m_cnvs.m_Game.player_AimAngleL < m_cnvs.m_Game.player_AimAngleR) && !(playertargtest_angle >= m_cnvs.m_Game.player_AimAngleL && playertargtest_angle <= m_cnvs.m_Game.player_AimAngleR)) || ((playertargtest_angle > m_cnvs.m_Game.player_AimAngleR) && (playertargtest_angle < m_cnvs.m_Game.player_AimAngleL))) {
                                            // check if all is clear for the shot so we dont have to make the
                                            // next check unless we are looking for ranged targets
                                            if (m_cnvs.m_Game.player_Weapon == 2) {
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
                                                    m_cnvs.m_Game.decrementPlayerBullets();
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
                        if (obj.ptr_ObjParent != null) {
                            if (m_cnvs.m_Game.player_Weapon != 2) { // the nearest target found is hit here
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
                            if (m_cnvs.m_Game.player_Weapon != 2) {
                                obj.m_iDelay = cGameEngine.WEAPON_DELAYS[1] - 20;
                            }
                        }
                    } // if we have targets
                    if (m_cnvs.m_Game.player_Weapon == 2) {
                        if ((obj.m_iFlags & 0x200000) == 0x200000) {
                            m_cnvs.m_Game.decrementPlayerBullets();
                        }
                    }
                } // if delay done
            } // if player not damaged to 1

        } // < 99


    }
    private void resetComboTimer() {
        m_cnvs.m_Game.player_MultiplierTimer = 0;
    }




}
