package WelneTro;

public class cObjectHandler {
    private cCanvas m_cnvs;
    private cGameResources m_res;
    public cWaypoint[] m_Waypoints;
    public cPath[] m_Paths;
    private static final byte[] PATH_SPEEDS = {
        0, 9, 12, 14, 16
    };

    private void registerComboKillObj(cGameObject object) {
        if (++m_cnvs.m_Game.player_MultiplierCount > 8) {
            m_cnvs.m_Game.player_MultiplierCount = 8;
            if (m_cnvs.m_Game.player_Multiplier < 8) {
                m_cnvs.m_Game.player_Multiplier++;
                m_cnvs.m_Game.player_MultiplierCount = 1;
            }
        }
        object.m_iMultiValue = m_cnvs.m_Game.player_Multiplier;
        object.m_iMultiCount = m_cnvs.m_Game.player_MultiplierCount;
        if (m_res.GAMEMODE == 1) {
            m_res.GAMESCORE += object.m_iBirthValue * (m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
        }
        m_res.REALGAMESCORE += object.m_iBirthValue * (m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
    }

    private void playerFollowPath(cGameObject object) {
        if (objCheckReverseWalk(object) == 1) {
            startAnim(object, (byte) 4, object.m_iSubAnimDEF);
        }
        if (object.m_iCount == 0) {
            object.m_iState = 1;
            startAnim(object, (byte) 1, (byte) 1);
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            return;
        }
        basicPathFollow_Logic(object, PATH_SPEEDS[object.m_iCount]);
        if ((object.m_iFlags & 0x4000000) != 0x4000000) {
            return;
        }
        recordPlayerPath(object);
        if (object.m_iType == 1) {
            if ((m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags & 1) == 1 && (m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags & 2) != 2) {
                for (int i = 0; i < m_Paths[m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID].m_iNumWaypoints; i++) {
                    if (m_Paths[m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID].m_iSeqWaypoints[i] == m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]) {
                        m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iFlags |= 2;
                        object.m_iPathID = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iNextPathID;
                        object.m_iWaypointID = i;
                        break;
                    }
                }
                return;
            }
            if (++object.m_iWaypointID > m_Paths[object.m_iPathID].m_iNumWaypoints - 1 && object.m_iType == 1) {
                object.m_iCount = 0;
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;
                object.m_iWaypointID = m_Paths[object.m_iPathID].m_iNumWaypoints - 1;
                object.m_iTimeElapsed = 0;
                m_cnvs.m_Game.setHudMsg(m_res.mLocaleText[52], (byte) 2);
                m_cnvs.m_Game.playSFX(1);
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

    private void obj_FollowPathTrackBack(cGameObject object) {
        if (m_cnvs.m_Game.m_bVideoPlaying != 1 || m_cnvs.m_Game.m_bDisplayCommentator != 0) {
            object.m_massObj.vel.x = 0;
            object.m_massObj.vel.y = 0;
            return;
        }
        object.m_iTargetX = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos;
        object.m_iTargetY = m_Waypoints[m_cnvs.m_Game.player_trackback_path.m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos;
        int i = 0;
        if (object.m_iTargetX < object.m_iXpos - 4) {
            i |= 2;
        } else if (object.m_iTargetX > object.m_iXpos + 4) {
            i |= 1;
        }
        if (object.m_iTargetY < object.m_iYpos - 4) {
            i |= 4;
        } else if (object.m_iTargetY > object.m_iYpos + 4) {
            i |= 8;
        }
        objGetDir8FromKey(object, i);
        objMoveForwardDir8(object, PATH_SPEEDS[2]);
        object.m_iFlags &= 0xfbffffff;
        if (objGetRange(object.m_iXpos, object.m_iYpos, object.m_iTargetX, object.m_iTargetY) < 8) {
            object.m_iFlags |= 0x4000000;
            if (++m_cnvs.m_Game.m_iCommentTypeCount >= 5) {
                m_cnvs.m_Game.m_iCommentTypeCount = 0;
            }
            if (++object.m_iWaypointID > m_cnvs.m_Game.player_trackback_path.m_iNumWaypoints - 1) {
                object.m_iWaypointID = 0;
                object.m_iTimeElapsed = 0;
                object.m_massObj.vel.x = 0;
                object.m_massObj.vel.y = 0;
                if (m_res.ADDSCORE == 0) {
                    object.m_iState = 101;
                }
            }
            if (m_cnvs.m_Game.m_iVideoLatestWP == object.m_iWaypointID) {
                m_cnvs.m_Game.m_bSCORING_ACTIVE = true;
            }
        }
    }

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
                object.m_iFlags &= 0xffbfffff;
                object.m_iDir8Aim = objPointAt(object.m_iXpos, object.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos);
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
}
