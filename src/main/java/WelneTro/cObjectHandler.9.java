package WelneTro;

public class cObjectHandler {
    private cCanvas m_cnvs;

    private cGameResources m_res;

    public static crlArrayList m_GameObjs;

    public cWaypoint m_Waypoints[];

    public cPath m_Paths[];

    
    void obj_TutorialTrigger_Logic(cGameObject o) {
    	
		if( (o.m_iFlags & 0x40000) == 0x40000 ) return;
		switch ( o.m_iState ) { // determine logic state
			
//Waiting
			case 0:
				//check for player proximity
				if ( objGetRange( o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos ) <= o.m_iRange ) {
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
				for(int i = 0; i < m_GameObjs.size(); ++i) {
					o.ptr_ObjParent = m_GameObjs.get(i);
					if(o.ptr_ObjParent.m_iPriority == o.m_iPriority) {
						o.ptr_ObjParent.m_iFlags &= ~0x800;
						if((o.ptr_ObjParent.m_iType < 9) || (o.ptr_ObjParent.m_iType > 16)) {
							o.ptr_ObjParent.m_iFlags &= ~0x1000;
						}
						
					}
						
				}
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
    	
		if( o.m_iState > 3 ) return;	
		if( (o.m_iFlags & 0x80000) != 0x80000 ) return;
			
		if( o.m_iState > 0 && o.m_iState < 3 ) {
			if(objGetRange(o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) < 32 || (o.m_iFlags & 0x80000000) != 0x80000000) {
				o.m_iState = 4;
				o.m_iFlags |= 0x20000;
				o.m_iFlags |= 0x1000;
			}
		}				

		switch ( o.m_iState ) { // determine logic state
		
//Waiting
			case 0:
				o.m_iFlags |= 0x1000;
				if((o.m_iFlags & 0x40000000) == 0x40000000) {
					
					if(objGetRange(o.m_iXpos, o.m_iYpos, m_cnvs.m_Game.playerobj.m_iXpos, m_cnvs.m_Game.playerobj.m_iYpos) < 100) {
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
    
}
