/*
 * Holds the state of one game entity (position, health, timing, flags, animation and sprites) and
 * draws it. The constructor sets the shared canvas and resource references and resets every field.
 * It then picks sprites, a mass object, flags and a starting animation by type, and for enemies
 * and turrets applies the difficulty setting. reInitAS_ObjectEffect lets an existing instance be
 * reused for a short-lived effect type. objDisplay draws by type from screen coordinates and
 * animation indices that other code must fill in first, and calls displayMuzzleFlash when the
 * muzzle-flash flag bit is set.
 */
package WelneTro;

import javax.microedition.lcdui.Graphics;

public class  cGameObject{

	//Turret barrel draw offsets per aiming direction
	private static final byte[] m_ss_turret_xoffsets = {15, 14, 17, 15, 17, 36, 34, 37};
	private static final byte[] m_ss_turret_yoffsets = {-34, -27, -12, -12, -12, -12, -12, -27};

	/**
	 * Static, so all objects share one canvas and one resource set. Every constructor call
	 * overwrites them, and reInitAS_ObjectEffect relies on the values left by the last
	 * constructor.
	 */
	private static cCanvas m_cnvs;
	private static cGameResources m_res;

	/**
	 * Applied only to types 2, 7, 49 and 52. Easy adds EASY_DELAY to the given delay. Hard
	 * subtracts HARD_DELAY and then raises the result to MINIMUM_DELAY if it falls below it.
	 */
	private static int EASY_DELAY = 200;					//+200
	private static int HARD_DELAY = 200;				//-200
	private static int MINIMUM_DELAY = 300;				//300



	public byte m_iType;			//Type of object
	public long m_lBirth;			//Time this object was born
	public long m_lDeath;			//If this object dies, how long will it last?
	public int m_iDelay;			//How often to execute behavior
	public int m_iRange;			//..attack range
	public byte m_iLifeSpan;		//..how long it has to life (for death animations)
	public int m_iDamage;			//How much damage to inflict
	public int m_iFlags;		//Bitfield arrays used for various states
	public int m_iHitDir;			//Direction this obj was hit from in sms format

	public byte m_iHitEffect;		//0.none, 1.Blood
	public int m_iDeath_x = -100;		//This is the x-location of a mass object that was killed. = -100 for "none"
	public int m_iDeath_y = -100;		//same but for y
	/**
	 * Values this class reacts to: 1 lets type 2 draw its aiming line, 2 makes pickups play their
	 * animation, and 777 with health at or below zero switches a turret to its death sprite.
	 */
	public int m_iState;
	
	public cMassObject m_massObj;
	public cGameObject ptr_ObjParent;

	/**
	 * Cleared by both initialisers; reInitAS_ObjectEffect sets it to 1 when the requested type is
	 * not one of its effect types.
	 */
	public byte bFREE;
	public byte bARROBJ;
	
	public int m_iXpos,m_iYpos;		//World coordinates
	public int m_iScreenX,m_iScreenY;	//Screen Coordinates
	public int m_cxoffset,m_cyoffset;		//Center Screen Offset for blitting
	public byte m_iPriority;		//Priority
	public byte m_iHealth;			//Remaining Health
	/**
	 * Set to health+1 for enemies and turrets, so the cap of 2 gives 3, and 0 on easy level one
	 * gives 1.
	 */
	public byte m_iBirthValue;		//How much health this obj was born with
	public byte m_iMultiValue;		//An arbitrary multiplier for things like itex2 and itex3, etc.
	public byte m_iMultiCount;		//a int multi-functioning multiplier (mulitiplies the multiplier as needed)
	public int m_iPathID;			//Path ID to follow for movement
	public int m_iWaypointID;		//Current WP ID this NPC is moving towards
	public int m_iCount;			//Arbitrary int variable usable for AI tricks
	public int m_iTargetX,m_iTargetY;	//The last known x/y position of the target (used for particles, too)


	public int m_iDir8Walk;			//The eight-way cardinal direction - standard
	public int m_iDir8Aim;			//The eight-way cardinal direction - for aiming
	public cSprite m_MainSprite;		//The pointer to the main sprite structure for the sprite engine
	public cSprite m_SubSprite;		//Secondary sprite (for aiming, etc)
	public byte m_iMainAnimDEF;		//The animation DEF in use by the main object (WALKING/DYING/SHOOTING)
	public byte m_iMainFrame;		//The animation FRAME in use by the main object
	public byte m_iSubAnimDEF;		//The animation DEF in use by the secondary object (AIMING)
	public byte m_iSubFrame;		//The animation FRAME in use by the secondary object
	public int m_iTimeElapsed;		//The time elapsed

	// shortcut variables Fast indexed tile lookups
	public int tilecoordx=0;	//tile lookup ox
	public int tilecoordy=0;	//tile lookup oy

	//*--------------------------------------------------------------------------------------------------*
	//	Initializes a single object of specified attributes
	//*--------------------------------------------------------------------------------------------------*
	public cGameObject(cCanvas cnvs, cGameResources res, byte ty, int ox, int oy, byte pr, byte he, int de, int range, int path, int flags){

		// These are static, so constructing any object repoints the canvas and resources for every
		// instance.
		m_cnvs = cnvs;
		m_res = res;
		
		m_iType = ty;
		// Types 26 to 28 become 8 before the sprite switch runs, so they load as crates, with the
		// crate sprite, health 2 and animation 5.
		switch(ty){
			case 26:
			case 27:
			case 28:
				//These are treated as crates
				m_iType = 8;
				break;
			default:
				break;
		}
		m_iXpos = ox;
		m_iYpos = oy;
		m_iPriority = pr;
		m_iHealth = he;
		m_iPathID = path;
		m_iDelay = de;
		m_iRange = range;
		m_iFlags = flags;

		m_iHitDir = 0;
		m_massObj = null;
		m_cxoffset = 0;
		m_cyoffset = 0;
		// Birth time is taken with the paused time removed, so it stays comparable with other
		// timestamps on the same pause-adjusted clock.
		this.m_lBirth = System.currentTimeMillis() - cGameResources.pausedTimeMillis;
		m_lDeath = 0;
		m_iLifeSpan = 0;
		m_iDamage = 0;
		m_iState = 0;
		m_iDir8Walk = 0;
		m_iDir8Aim = 0;
		m_iTimeElapsed = 0;
		m_iCount = 0;
		m_iBirthValue = 0;
		m_iMultiValue = 0;
		m_iMultiCount = 0;
		bFREE = 0;
		bARROBJ = 0;	
					
		//Load the sprites
		switch(m_iType){
			case 1:	//player
				m_MainSprite = m_res.m_playerspr_legs;
				m_SubSprite = m_res.m_playerspr_torso;
				
				// The centre offset is half the frame size. For example, a 32x40 frame gives
				// offsets 16 and 20, which callers add to screen coordinates to reach the sprite
				// centre.
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				
				// The mass object takes the position shifted left by 12 (times 4096). The last
				// argument, 4096, equals 1<<12 on that same scale.
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				m_iCount=0;
				// The player always starts with health 8 and flag 0x400 set, whatever health and
				// flags were passed in.
				m_iFlags |= 0x400;
				m_iHealth = 8;
				cObjectHandler.startAnim(this,(byte)1,(byte)1);
				break;

			case 2:
			case 7:
			case 49:
				m_MainSprite = m_res.m_playerspr_legs;
				m_SubSprite = m_res.m_bguy_torso;	//body
				
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);


				//Cap the health
				if(this.m_iHealth > 2) this.m_iHealth = 2;

				//ALSO check for a difficulty
				if(m_res.m_RMSRECORD.m_Difficulty == 0){
					// Easy lengthens the behaviour delay, for example 400 becomes 600.
					this.m_iDelay += EASY_DELAY;

					//On easy, enemies of the first level get no extra health
					if(m_res.currentLevel == 0){
						// With health 0 the object still shows one health skull, because the
						// display loop draws health+1 of them.
						this.m_iHealth = 0;
					}
				}
				else if(m_res.m_RMSRECORD.m_Difficulty == 2){
					// On hard, a delay of 400 becomes 200 and is then raised to 300. A delay of
					// 250 passed in also ends at 300, longer than what was given.
					this.m_iDelay -= HARD_DELAY;
					if(m_iDelay < MINIMUM_DELAY) m_iDelay = MINIMUM_DELAY;
				}

				// Taken after the cap and the difficulty change, so it records the adjusted health
				// and not the value passed in.
				m_iBirthValue = (byte)(m_iHealth+1);

				// The range is capped at 80 unless flag 0x200 is set, so a range of 120 drops to
				// 80 without that flag.
				if((this.m_iFlags & 0x200) != 0x200 && this.m_iRange > 80){
					this.m_iRange = 80;	//Cap the attack range
				}
				
				cObjectHandler.startAnim(this,(byte)1,(byte)1);

				break;

			case 52:	//turret
				m_MainSprite = m_res.m_turret_base;
				// Only a placeholder. objDisplay replaces the sub sprite every frame with the
				// barrel sprite for the current aim direction.
				m_SubSprite = m_res.m_turret_dir4;		//Just to cache
				
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				//ALSO check for a difficulty
				if(m_res.m_RMSRECORD.m_Difficulty == 0){
					this.m_iDelay += EASY_DELAY;

					//On easy, turrets of the first level get no extra health
					if(m_res.currentLevel == 0){
						this.m_iHealth = 0;
					}
				}
				else if(m_res.m_RMSRECORD.m_Difficulty == 2){
					this.m_iDelay -= HARD_DELAY;
					if(m_iDelay < MINIMUM_DELAY) m_iDelay = MINIMUM_DELAY;
				}

				// Turrets skip the health cap of 2 that enemies get, so the given health counts
				// fully on normal and hard.
				m_iBirthValue = (byte)(m_iHealth+1);

				break;

			case 27:
				m_MainSprite = m_res.m_couch;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 26:
				m_MainSprite = m_res.m_table;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 28:
				m_MainSprite = m_res.m_tv;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 32:
				m_MainSprite = m_res.m_pot_plant;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;

			case 9:
			case 10:
			case 11:
			case 14:
			case 15:
			case 16:

				m_MainSprite = m_res.m_pickups;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				// Pickups set flag 0x8000, as the effect types do, and start no animation here.
				this.m_iFlags |= 0x8000;
				break;

			case 17:
				m_MainSprite = m_res.m_door_spawn;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				this.m_iFlags |= 0x100;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;

			case 22:
				m_MainSprite = m_res.m_changepath;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				cObjectHandler.startAnim(this,(byte)1,(byte)1);
				break;

			case 31:
				m_MainSprite = m_res.m_barber_pole;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 33:
				m_MainSprite = m_res.m_gas_canister;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 37:
				m_MainSprite = m_res.m_minecart_m;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				this.m_iFlags |= 0x100;
				this.m_iFlags |= 0x400;

				cObjectHandler.startAnim(this,(byte)1,(byte)1);
				
				break;
			case 35:
				m_MainSprite = m_res.m_gondola_v;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				this.m_iFlags |= 0x100;
				cObjectHandler.startAnim(this,(byte)1,(byte)1);

				break;



			case 3:
				m_MainSprite = m_res.m_blue_barrel;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				
				
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				// Destructible props set health 2 here no matter what value was passed.
				this.m_iHealth = 2;
				cObjectHandler.startAnim(this,(byte)5,(byte)5);
				break;
			case 18:
				m_MainSprite = m_res.m_skullshot;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				cObjectHandler.startAnim(this,(byte)2,(byte)2);

				break;
			case 8:
				m_MainSprite = m_res.m_crate;
				this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);
				this.m_iHealth = 2;
				cObjectHandler.startAnim(this,(byte)5,(byte)5);

				break;

			case 4:
				m_MainSprite = m_res.m_smoke_particles;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				// The y offset is the full frame height rather than half, so the smoke's bottom
				// edge sits on the object position.
				m_cyoffset = m_MainSprite.GetEqFrameHeight();	//X is always centered. Y is at the bottom
				// Each effect type sets life span 1 and flag 0x8000 together.
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 6:
				m_MainSprite = m_res.m_explosion_medium;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)2,(byte)2);
				break;
			case 20:
				m_MainSprite = m_res.m_hitstar;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				// The hit stars use a fixed y offset of 8 instead of one taken from the frame
				// height.
				m_cyoffset = 8;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 23:
				m_MainSprite = m_res.m_phitstar;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = 8;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;

			case 24:
				m_MainSprite = m_res.m_dynamic_door_front;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 25:
				m_MainSprite = m_res.m_dynamic_door_side;
				// The side door keeps zero offsets, so it is placed by its top-left corner and not
				// its centre.
				m_cxoffset = 0;
				m_cyoffset = 0;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;

			case 34:
				m_MainSprite = m_res.m_dust_cloud;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)8,(byte)8);
				break;

			case 41:
				m_MainSprite = m_res.m_gas_cloud;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)25,(byte)25);
				break;

			case 42:
				m_MainSprite = m_res.m_firebarrel;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;

				m_massObj = new cMassObject(m_cnvs,m_res,m_iXpos<<12,m_iYpos<<12,4096);

				this.m_iHealth = 2;	//force it to be small
				cObjectHandler.startAnim(this,(byte)1,(byte)1);
				break;

			case 44:
				m_MainSprite = m_res.m_venice_door;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iFlags |= 0x100;

				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;

			case 45:
				m_MainSprite = m_res.m_industrial_door;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
				
			case 46:
				// Type 46 only sets flag bit 1 and gets no sprite. The null check in objDisplay's
				// default branch therefore draws nothing for it.
				m_iFlags |= 1;
				break;

			default:
				break;
				
		}

		//Initial walking direction
		if((m_iFlags & 2) == 2){
			// Flag bit 2 chooses starting walk direction 6 instead of 0. This runs after the type
			// switch, so bits added by the switch are included.
			m_iDir8Walk = 6;
		}
		else{
			m_iDir8Walk = 0;
		}

	}

	/**
	 * Reuses this instance for an effect with the same field reset as the constructor, but it does
	 * not remap types 26 to 28, set the canvas and resources, or touch bARROBJ. Only types 4, 6,
	 * 20, 23, 34 and 41 get a sprite; any other type is marked free.
	 */
	public void reInitAS_ObjectEffect(byte ty, int ox, int oy, byte pr, byte he, int de, int range, int path, int flags){
		m_iType = ty;
		m_iXpos = ox;
		m_iYpos = oy;
		m_iPriority = pr;
		m_iHealth = he;
		m_iPathID = path;
		m_iDelay = de;
		m_iRange = range;
		m_iFlags = flags;
		m_iHitDir = 0;
		// The mass object reference is dropped, so a reused instance has no mass object.
		m_massObj = null;
		m_cxoffset = 0;
		m_cyoffset = 0;
		this.m_lBirth = System.currentTimeMillis() - cGameResources.pausedTimeMillis;
		m_lDeath = 0;
		m_iLifeSpan = 0;
		m_iDamage = 0;
		m_iState = 0;
		m_iDir8Walk = 0;
		m_iDir8Aim = 0;
		m_iTimeElapsed = 0;
		m_iCount = 0;
		m_iBirthValue = 0;
		m_iMultiValue = 0;
		m_iMultiCount = 0;
		// Cleared here, so it stays 0 only if the switch below matches an effect type.
		bFREE = 0;

		switch (m_iType){
			case 4:
				m_MainSprite = m_res.m_smoke_particles;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight();	//X is always centered. Y is at the bottom
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 6:
				m_MainSprite = m_res.m_explosion_medium;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)2,(byte)2);

				break;
			case 20:
				m_MainSprite = m_res.m_hitstar;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = 8;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 23:
				m_MainSprite = m_res.m_phitstar;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = 8;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)6,(byte)6);
				break;
			case 34:
				m_MainSprite = m_res.m_dust_cloud;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)8,(byte)8);
				break;

			case 41:
				m_MainSprite = m_res.m_gas_cloud;
				m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
				m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;
				m_iLifeSpan = 1;
				m_iFlags |= 0x8000;
				cObjectHandler.startAnim(this,(byte)25,(byte)25);
				break;

			default:
				// An unmatched type is flagged through bFREE and keeps whatever sprites the
				// instance already held.
				bFREE = 1;
		} //Switch

		//Initial walking direction
		if((m_iFlags & 2) == 2){
			// Same starting-direction rule as the constructor, using the flags passed to this
			// call.
			m_iDir8Walk = 6;
		}
		else{
			m_iDir8Walk = 0;
		}
	}

	//*--------------------------------------------------------------------------------------------------*
	//	Paints an object's sprite onto the graphics output
	//*--------------------------------------------------------------------------------------------------*
	public void objDisplay(Graphics g){

		//Render according to object type
		switch(m_iType){

			case 1:
			case 7:
			case 49:
				// An ANIM_DATA entry of -1 means nothing is drawn for that layer this frame. The
				// legs row comes from AIM_DIR8_TO_WALK_DIR8 with the aim and walk directions, so
				// the legs direction depends on both.
				if(m_MainSprite != null && cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame] != -1){
					if(m_MainSprite.m_SpriteMIDP2 != null){
						// The sprite's MIDP2 image, when present, takes the direction as its own
						// argument. Without it the direction is folded into the frame index below.
						m_MainSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],cObjectHandler.AIM_DIR8_TO_WALK_DIR8[m_iDir8Aim][m_iDir8Walk],m_iScreenX,m_iScreenY);
					}else{
						// Frame index is the animation frame plus one row of m_iFramesWide per
						// direction. For example, frame 2 with 6 frames per row and direction 3
						// gives 2+18=20.
						m_MainSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame]+(m_MainSprite.m_iFramesWide*cObjectHandler.AIM_DIR8_TO_WALK_DIR8[m_iDir8Aim][m_iDir8Walk]),m_iScreenX,m_iScreenY);
					}
				}

				if(m_SubSprite != null && cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame] != -1){
					if(m_SubSprite.m_SpriteMIDP2 != null){
						// The torso always follows the aim direction, so it can face away from the
						// legs.
						m_SubSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame],m_iDir8Aim,m_iScreenX,m_iScreenY);
					}else{
						m_SubSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame]+(m_SubSprite.m_iFramesWide*m_iDir8Aim),m_iScreenX,m_iScreenY);
					}
				}
				// Bit 0x400000 adds the muzzle flash on top of the body.
				if((m_iFlags&0x400000) == 0x400000){
					displayMuzzleFlash(g);
				}
				break;

			case 2:
				if(m_MainSprite != null && cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame] != -1){
					if(m_MainSprite.m_SpriteMIDP2 != null){
						// Unlike types 1, 7 and 49, type 2 takes its legs row straight from the
						// walk direction.
						m_MainSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],m_iDir8Walk,m_iScreenX,m_iScreenY);
					}else{
						m_MainSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame]+(m_MainSprite.m_iFramesWide*m_iDir8Walk),m_iScreenX,m_iScreenY);
					}
				}

				if(m_SubSprite != null && cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame] != -1){
					if(m_SubSprite.m_SpriteMIDP2 != null){
						m_SubSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame],m_iDir8Aim,m_iScreenX,m_iScreenY);
					}else{
						m_SubSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame]+(m_SubSprite.m_iFramesWide*m_iDir8Aim),m_iScreenX,m_iScreenY);
					}
				}
				if((m_iFlags&0x400000) == 0x400000){
					displayMuzzleFlash(g);
				}

				//Render the aiming line and the "target reticule" on the player
				if((m_iFlags&0x200) == 0x200 && (m_iFlags&0x10000) != 0x10000 && (m_iFlags&0x20000) != 0x20000 && (m_iFlags&0x1000) != 0x1000){
					// Reached only with flag 0x200 set and bits 0x10000, 0x20000 and 0x1000 all
					// clear. The line also needs a player object and state 1.
					if(m_cnvs.m_Game.playerobj != null && this.m_iState == 1){
						g.setColor(0xff0000);
						// Draws a red line from the player's centre (screen position plus centre
						// offsets) to this object's centre.
						g.drawLine(m_cnvs.m_Game.playerobj.m_iScreenX+m_cnvs.m_Game.playerobj.m_cxoffset,m_cnvs.m_Game.playerobj.m_iScreenY+m_cnvs.m_Game.playerobj.m_cyoffset,this.m_iScreenX+m_cxoffset,m_iScreenY+m_cyoffset);
						// Centres the reticule on the player by subtracting half its frame size
						// from the player's centre.
						m_res.m_target_reticule.DrawFrame(g,0,m_cnvs.m_Game.playerobj.m_iScreenX+m_cnvs.m_Game.playerobj.m_cxoffset - (m_res.m_target_reticule.GetEqFrameWidth()>>1),m_cnvs.m_Game.playerobj.m_iScreenY+m_cnvs.m_Game.playerobj.m_cyoffset - (m_res.m_target_reticule.GetEqFrameHeight()>>1));
					}
				}
				break;

			case 9:
			case 10:
			case 11:
			case 14:
			case 15:
			case 16:
				//State 2 plays the pickup animation, otherwise the pickup's own icon frame is drawn
				if(m_iType >= 14){
					if(m_iState != 2){
						// Types 14 to 16 use icon frame type-10, which gives frames 4 to 6.
						m_MainSprite.DrawFrame(g,m_iType-1-9,m_iScreenX,m_iScreenY);
						break;
					}
					m_MainSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],m_iScreenX,m_iScreenY);
					break;
				}
				if(m_iState != 2){
					// Types 9 to 11 use icon frame type-8, which gives frames 1 to 3.
					m_MainSprite.DrawFrame(g,m_iType+1-9,m_iScreenX,m_iScreenY);
					break;
				}
				m_MainSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],m_iScreenX,m_iScreenY);
				break;

			case 52:
				//Which animation to display
				if(m_iHealth <= 0 && m_iState == 777){
					// The death sprite is assigned to m_MainSprite and stays there, and the
					// offsets are recomputed from its frame size.
					m_MainSprite = m_res.m_turret_death;
					this.m_cxoffset = m_MainSprite.GetEqFrameWidth()>>1;
					this.m_cyoffset = m_MainSprite.GetEqFrameHeight()>>1;

					// The death frame has two variants, 0 for aim directions below 5 and 1 for
					// directions 5 to 7.
					if(m_iDir8Aim < 5){
						m_MainSprite.DrawFrameMIDP2(g,0,0,m_iScreenX,m_iScreenY);
					}else{
						m_MainSprite.DrawFrameMIDP2(g,0,1,m_iScreenX,m_iScreenY);
					}
				}else{
					// The turret base is always frame 0 of the main sprite, with no animation.
					m_MainSprite.DrawFrame(g,0,m_iScreenX,m_iScreenY);

					//Which aiming direction to use; directions 5-7 reuse the sprites of 3-1 mirrored
					switch(m_iDir8Aim){
						case 0: m_SubSprite = m_res.m_turret_dir0; break;
						case 1:	m_SubSprite = m_res.m_turret_dir1; break;
						case 2: m_SubSprite = m_res.m_turret_dir2; break;
						case 3: m_SubSprite = m_res.m_turret_dir3; break;
						case 4: m_SubSprite = m_res.m_turret_dir4; break;
						case 5: m_SubSprite = m_res.m_turret_dir3; break;
						case 6: m_SubSprite = m_res.m_turret_dir2; break;
						case 7: m_SubSprite = m_res.m_turret_dir1; break;
						default: break;
					}

					// For aim directions 0 to 4 the barrel is drawn as variant 0 at the table
					// offset. For example, aim 2 draws at screen x+17, y-12.
					if(m_iDir8Aim < 5){
						m_SubSprite.DrawFrameMIDP2(g,0,0,m_iScreenX+m_ss_turret_xoffsets[m_iDir8Aim],m_iScreenY+m_ss_turret_yoffsets[m_iDir8Aim]);
					}else{
						// For mirrored directions the frame width is subtracted, so the right edge
						// lands at the offset. With aim 6 (offset 34) and a 20-wide frame, the
						// barrel starts at screen x+14.
						m_SubSprite.DrawFrameMIDP2(g,0,1,(m_iScreenX+m_ss_turret_xoffsets[m_iDir8Aim]) - m_SubSprite.GetEqFrameWidth(),m_iScreenY+m_ss_turret_yoffsets[m_iDir8Aim]);
					}
				}
				if((m_iFlags&0x400000) == 0x400000){
					displayMuzzleFlash(g);
				}
				break;

			default:
				//Simplified object render

				if(m_MainSprite != null && cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame] != -1){
					// The default branch is used by props, doors and effects.
					if(m_MainSprite.m_SpriteMIDP2 != null){
						m_MainSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],m_iDir8Walk,m_iScreenX,m_iScreenY);
					}else{
						// Without a MIDP2 image the default branch adds no direction row, so only
						// the animation frame picks the image.
						m_MainSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iMainAnimDEF][m_iMainFrame],m_iScreenX,m_iScreenY);
					}
				}
				if(m_SubSprite != null && cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame] != -1){
					if(m_SubSprite.m_SpriteMIDP2 != null){
						m_SubSprite.DrawFrameMIDP2(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame],m_iDir8Walk,m_iScreenX,m_iScreenY);
					}else{
						m_SubSprite.DrawFrame(g,cObjectHandler.ANIM_DATA[m_iSubAnimDEF][m_iSubFrame],m_iScreenX,m_iScreenY);
					}
				}
		}

		//Render any health status on guys
		if(m_MainSprite != null && (m_iType == 2 || m_iType == 7 || m_iType == 49) && (m_iFlags&0x20000) != 0x20000){
			// Draws health+1 skulls, so health 0 shows one and negative health shows none. Bit
			// 0x20000 hides them.
			for(int i=0;i<m_iHealth+1;i++){
				// The shift applies to the whole product, so the row is centred over the main
				// sprite. With health 2, 6-wide skulls and a 32-wide sprite, the row starts at
				// 16-9=7 and skulls sit at x+7, +13 and +19, 8 pixels above the object.
				m_res.m_hpskull.DrawFrame(g,0,m_iScreenX+((m_MainSprite.GetEqFrameWidth()>>1)-((m_iHealth+1)*m_res.m_hpskull.GetEqFrameWidth()>>1))+(i*m_res.m_hpskull.GetEqFrameWidth()),m_iScreenY-8);
			}
		}
	}

	/**
	 * Picks the offset tables by type: turrets use the turret tables and every other type uses the
	 * general ones. Both are indexed by m_iDir8Aim.
	 */
	private void displayMuzzleFlash(Graphics g){
		// The MIDP2 path passes the aim direction as the variant argument and frame 0. The
		// fallback uses the aim direction directly as the frame index.
		if(this.m_iType == 52){
			if(m_res.m_muzzle_flash.m_SpriteMIDP2 != null){
				m_res.m_muzzle_flash.DrawFrameMIDP2(g,0,m_iDir8Aim,m_iScreenX+cObjectHandler.MUZZLE_FLASH_TURRET_XOFFSET[m_iDir8Aim],m_iScreenY+cObjectHandler.MUZZLE_FLASH_TURRET_YOFFSET[m_iDir8Aim]);
			}else{
				m_res.m_muzzle_flash.DrawFrame(g,m_iDir8Aim,m_iScreenX+cObjectHandler.MUZZLE_FLASH_TURRET_XOFFSET[m_iDir8Aim],m_iScreenY+cObjectHandler.MUZZLE_FLASH_TURRET_YOFFSET[m_iDir8Aim]);
			}
		}
		else{
			if(m_res.m_muzzle_flash.m_SpriteMIDP2 != null){
				m_res.m_muzzle_flash.DrawFrameMIDP2(g,0,m_iDir8Aim,m_iScreenX+cObjectHandler.MUZZLE_FLASH_XOFFSET[m_iDir8Aim],m_iScreenY+cObjectHandler.MUZZLE_FLASH_YOFFSET[m_iDir8Aim]);
			}else{
				m_res.m_muzzle_flash.DrawFrame(g,m_iDir8Aim,m_iScreenX+cObjectHandler.MUZZLE_FLASH_XOFFSET[m_iDir8Aim],m_iScreenY+cObjectHandler.MUZZLE_FLASH_YOFFSET[m_iDir8Aim]);
			}
		}
	}

}
