package WelneTro;

import javax.microedition.lcdui.Graphics;

public class cObjectHandler {
    private cCanvas m_cnvs;
    private cGameResources m_res;
    public static crlArrayList m_GameObjs;
    public static crlArrayList m_CollObjs;
    public cWaypoint[] m_Waypoints;
    public cPath[] m_Paths;
    private final int[] DIR8_FROM_KEY;
    private static final int[] DIR8_TO_ANGLE = {90, 45, 0, 315, 270, 225, 180, 135};

    boolean objCanShoot(int p_posX, int p_posY, cGameObject otherObj) {
        if (otherObj.m_iScreenX + otherObj.m_cxoffset <= 0 || otherObj.m_iScreenX >= (this.m_cnvs.m_iWidth) || otherObj.m_iScreenY + otherObj.m_cyoffset <= 0 || otherObj.m_iScreenY >= (this.m_cnvs.m_iHeight)) {
            return false;
        }
        int p_end_map_x = otherObj.m_iXpos + otherObj.m_cxoffset;
        int p_end_map_y = otherObj.m_iYpos + otherObj.m_cyoffset;
        int pos_x, pos_y;
        int dx;
        int dy, sx, sy, e, fr;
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
        dx <<= 1;
        pos_x = p_posX;
        pos_y = p_posY;
        if (tilemaskCollisionSlow(this.m_res.m_gmLevel.currentmaptiles_low[pos_y / this.m_res.m_gmLevel.TILE_HEIGHT][pos_x / this.m_res.m_gmLevel.TILE_WIDTH], pos_x - (this.m_res.m_gmLevel.TILE_WIDTH * (pos_x / this.m_res.m_gmLevel.TILE_WIDTH)), pos_y - (this.m_res.m_gmLevel.TILE_HEIGHT * (pos_y / this.m_res.m_gmLevel.TILE_HEIGHT)))) {
            return false;
        }
        if (dx > dy) {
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

    private int objGetRange(int s_xpos, int s_ypos, int e_xpos, int e_ypos) {
        int sq_x = this.m_res.qABS(e_xpos - s_xpos);
        int sq_y = this.m_res.qABS(e_ypos - s_ypos);

        if (sq_x > sq_y) {
            return sq_x + (sq_y >> 1);
        } else {
            return sq_y + (sq_x >> 1);
        }
    }

    public int objPointAt(int nStartX, int nStartY, int nTargetX, int nTargetY) {
        int base = 1;
        int v13 = this.m_res.qABS(nTargetX - nStartX);
        int v5 = this.m_res.qABS(nTargetY - nStartY);
        if ((v5 >> 1) > v13) {
            base = 0;
        } else if ((v13 >> 1) > v5) {
            base = 2;
        }
        if (nTargetY - nStartY > 0) {
            base = 4 - base;
        }
        if (nTargetX - nStartX < 0) {
            base = 8 - base;
        }
        return base & 0x7;
    }

    public void objGetDir8FromKey(cGameObject object, int nKeyPressed) {
        int value = this.DIR8_FROM_KEY[nKeyPressed];
        if (value != 8) {
            object.m_iDir8Walk = value;
        }
    }

    public void objProjectile(cGameObject object, int nThrust, int nAngle) {
        object.m_massObj.vel.x = nThrust * this.m_res.COS_TABLE_FP32[nAngle];
        object.m_massObj.vel.y = -(nThrust * this.m_res.SIN_TABLE_FP32[nAngle]);
    }

    public void objMoveForwardDir8(cGameObject object, int nThrust) {
        int angle = DIR8_TO_ANGLE[object.m_iDir8Walk];
        objProjectile(object, nThrust, angle);
    }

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

    private void objDoInitialDeathMovement(cGameObject object) {
        object.m_massObj.vel.x = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 1] << 12;
        object.m_massObj.vel.y = ANIM_DATA[object.m_iSubAnimDEF][object.m_iSubFrame + 2] << 12;
        object.m_massObj.pos.x += object.m_massObj.vel.x;
        object.m_massObj.pos.y += object.m_massObj.vel.y;
    }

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

    private void basicPathFollow_Logic(cGameObject object, int nJOG_SPEED) {
        if (object.m_iPathID == 99) {
            return;
        }
        object.m_iTargetX = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iXpos;
        object.m_iTargetY = m_Waypoints[m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID]].m_iYpos;
        int key = 0;
        if (object.m_iTargetX < object.m_iXpos - 4) {
            key |= 2;
        } else {
            if (object.m_iTargetX > object.m_iXpos + 4) {
                key |= 1;
            }
        }
        if (object.m_iTargetY < object.m_iYpos - 4) {
            key |= 4;
        } else {
            if (object.m_iTargetY > object.m_iYpos + 4) {
                key |= 8;
            }
        }
        objGetDir8FromKey(object, key);
        objMoveForwardDir8(object, nJOG_SPEED);
        object.m_iFlags &= 0xfbffffff;
        if (objGetRange(object.m_iXpos, object.m_iYpos, object.m_iTargetX, object.m_iTargetY) < 8) {
            object.m_iFlags |= 0x4000000;
        }
    }

    public int objCheckReverseWalk(cGameObject object) {
        boolean B = false;
        if (object.m_iSubAnimDEF != 4) {
            return 0;
        }
        if (object.m_iDir8Walk == 0 && object.m_iDir8Aim == 4) {
            B = true;
        }
        if (object.m_iDir8Walk == 1 && object.m_iDir8Aim == 5) {
            B = true;
        }
        if (object.m_iDir8Walk == 2 && object.m_iDir8Aim == 6) {
            B = true;
        }
        if (object.m_iDir8Walk == 3 && object.m_iDir8Aim == 7) {
            B = true;
        }
        if (object.m_iDir8Walk == 4 && object.m_iDir8Aim == 0) {
            B = true;
        }
        if (object.m_iDir8Walk == 5 && object.m_iDir8Aim == 1) {
            B = true;
        }
        if (object.m_iDir8Walk == 6 && object.m_iDir8Aim == 2) {
            B = true;
        }
        if (object.m_iDir8Walk == 7 && object.m_iDir8Aim == 3) {
            B = true;
        }
        if (B) {
            return 1;
        }
        return 0;
    }

    private void recordPlayerPath(cGameObject object) {
        m_cnvs.m_Game.player_wps[m_cnvs.m_Game.player_wps_index] = (byte) m_Paths[object.m_iPathID].m_iSeqWaypoints[object.m_iWaypointID];
        m_cnvs.m_Game.player_wps_index++;
    }

    public void displayObjects(Graphics g, int nXscroll, int nYscroll) {
        cGameObject object;
        m_CollObjs.clear();
        int i = 0;
        while (i < m_GameObjs.size()) {
            object = m_GameObjs.get(i);
            object.m_iFlags &= 0x7fffffff;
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
                        object.m_iXpos = object.m_massObj.pos.x >> 12;
                        object.m_iYpos = object.m_massObj.pos.y >> 12;
                    }
                    object.m_iScreenX = (object.m_iXpos - object.m_cxoffset) - nXscroll;
                    object.m_iScreenY = (object.m_iYpos - object.m_cyoffset) - nYscroll;
                    if (object.m_iType == 1 || (object.m_iFlags & 0x40000) != 0x40000) {
                        if (!((object.m_iScreenX + object.m_MainSprite.GetEqFrameWidth() <= 0) || (object.m_iScreenX >= this.m_cnvs.m_iWidth) || (object.m_iScreenY + object.m_MainSprite.GetEqFrameHeight() <= m_cnvs.m_Game.m_iOffscreenTopBorder) || (object.m_iScreenY >= this.m_cnvs.m_iHeight))) {
                            object.m_iFlags |= 0x80000000;
                            if ((object.m_iFlags & 0x1000) == 0x1000 && object.m_iType != 22) {
                            } else {
                                m_CollObjs.add(object);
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
        m_CollObjs.sortBY_Y();
        i = 0;
        while (i < m_CollObjs.size()) {
            object = m_CollObjs.get(i);
            if ((object.m_iFlags & 0x1000) != 0x1000) {
                if (m_res.bTRACKBACK_STARTED) {
                    if ((object.m_iFlags & 0x80000) == 0x80000) {
                        object.objDisplay(g);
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
                                this.m_res.ADDSCORE += object.m_iBirthValue * (this.m_res.KILLVAL + m_cnvs.m_Game.playerobj.m_iCount) * object.m_iMultiValue + object.m_iMultiCount * 10;
                            }
                        }

                        if (object.m_iState == 777) {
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
