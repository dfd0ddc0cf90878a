package WelneTro;

public class cObjectHandler{
	
	private cCanvas m_cnvs;
	private cGameResources m_res;
	public static crlArrayList m_GameObjs;
	public cPuzzle m_Puzzles[];
	
	/*=================================================
	MAIN GAME OBJECT LOOP
	=================================================*/
	
	public void processObjects(int delta_time){
		//Force the engine to run in snapshots of 0.01 seconds WARNING: DO NOT CHANGE
		int snapshots = mathfp_32.toInt(mathfp_32.div(delta_time,m_res.fp_0p01)) + 1;
		if(snapshots != 0){delta_time = mathfp_32.div(delta_time,mathfp_32.toFP(snapshots));}
		
		for(int i = 0; i < cObjectHandler.m_GameObjs.size(); i++){
			cGameObject obj = (cGameObject)cObjectHandler.m_GameObjs.get(i);
			
			if (obj.m_iType != 1)
				obj.m_iFlags &= ~0x200000;
			obj.m_iFlags &= ~0x400000;
				
			if(obj != null){
				//Remove items that are tagged
				if((obj.m_iFlags & 0x40000) == 0x40000){
					
					if (obj.m_iType == 1){
						m_cnvs.m_Game.exit_type = 2;
					}else{
					
						cObjectHandler.m_GameObjs.remove(i);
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
						case 1:
							//Dont update if tutorial is on freeze
							if(m_res.m_bTUTORIAL != 0 && m_cnvs.m_Game.m_bDisplayCommentator != 0 && obj.m_iState != 0){
								//DO NOTHING
							}else{
								obj_PlayerLogic(obj);
							}
							break;
						case 2:
							if(m_cnvs.m_Game.playerobj.m_iState < 99){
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
							if(m_cnvs.m_Game.playerobj.m_iState < 99&& (obj.m_iFlags & 0x80000000) == 0x80000000&& !(m_res.m_bTUTORIAL != 0 && ((obj.m_iFlags & 0x800) == 0x800))){
								obj_BarrelLogic(obj);
							}
							break;
						case 4:
							if(m_cnvs.m_Game.playerobj.m_iState < 99&& (obj.m_iFlags & 0x80000000) == 0x80000000){
								obj_SmokeLogic(obj);
							}
							break;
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
							}
							obj.m_iFlags |= 0x1000;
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
						for(int s = 0; s < snapshots; s++){
							obj.m_massObj.init();
							
							//Simulate physics depending on object type(s)...
							switch(obj.m_iType){
								case 1:
									if(m_res.m_bTUTORIAL != 0 && m_cnvs.m_Game.m_bDisplayCommentator != 0){//DO NOTHING
									}else{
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
		for(int i = 0; i < m_Puzzles.length; i++){
			m_Puzzles[i].process();
		}
	}
	
	/*=================================================
	SET AN OBJECT TO PLAY AN ANIMATION
	=================================================*/
	
	public static void startAnim(cGameObject obj, byte mainAnim, byte subAnim){
		obj.m_iMainAnimDEF = mainAnim;
		obj.m_iMainFrame = 0;
		obj.m_iSubAnimDEF = subAnim;
		obj.m_iSubFrame = 0;
	}
	
	/*=================================================
	CHANGE THE OBJECTS GFX & ANIMATION SPRITE REF
	=================================================*/
	
	private void changeSpriteREF(cGameObject obj, cSprite _main, cSprite _sub, int off_x, int off_y){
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
		switch(obj.m_iType){
			
			case 2:
			case 7:
			case 49:
				//Prevent looooops
				if(obj.m_MainSprite != m_res.m_chalk_outline){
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
}
