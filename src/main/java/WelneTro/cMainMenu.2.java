package WelneTro;

import Coral.crlCanvas;

public class cMainMenu
{
	private cCanvas m_cnvs;
	private cGameResources m_res;

	private static byte splash_cnt = 0;
	private static int splash_wipe = 0;
	
	private static boolean bDisplayQuitConformation = false;
	private static byte mainmenu_selected_option = 0;
	private static byte gamemode_selected_option = 0;
	private static int m_iCreditsScrollPos = 0;
	
	private static int m_InstructionsPage = 0; 
	private static int m_iInstructionsScrollPos = 0;
	private static int bLockedToBankPage = 0;
	
	private static byte career_continue_option = 0;
	private static byte bConfirmNewGame = 0;

	private static byte bEnterHighScore  = 0;
	private static byte bCheck4HighScore = 0;
	private static int active_entername_box = 0;
	// Character codes ('A'..'Z') shown in the three name entry boxes
	private static byte[] highscore_char;
	
	private static int m_menu_risk = 0, m_menu_bank = 0;
	private static int m_banking_option = 0;
	private static int tutorial_option = 0;
	public static byte m_bSelectDifficulty = 0;
	private static int options_selected_option = 0;
	private static int state = 0;

	protected void keyPress( int keyCode )
	{
		if (m_cnvs.m_bGamePaused && state==1)
			m_cnvs.resumeFromPause();

		if (m_cnvs.m_bGamePaused)
		{
			if ((crlCanvas.mPadDB==1))
				if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
					m_cnvs.resumeFromPause();

			return;
		}
		
		if (crlCanvas.mPadDB==1)
		{
			switch(state)
			{
				case 1: // Sound on/off prompt
				{
					if ((keyCode & 0x200)==0x200)
					{
						 m_res.m_soundVolume=0;

						 m_cnvs.setState((byte) 1);
					}
					if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
					{
						 m_res.m_soundVolume=3;
						 m_cnvs.setState((byte) 1);
					}
					break;
				}
				case 2: // STATE: Sega Splash Screen
				{
					if ((keyCode != 0))
					{
						splash_wipe = m_res.splash_sega.getWidth()+2;

						if (m_cnvs._ms_devCreditDisable.equals("TRUE"))
						{
							if (++splash_cnt>=2)
							{
								splash_cnt = 1;
								state = 3;
							}
						}
						else
						{
							if (++splash_cnt>=3)
							{
								splash_cnt = 2;
								state = 3;
							}
						}
					}
					break;
				}
				case 3: // STATE: Splash screen
				{
					if ( ((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10) )
						state = 4;
					break;
				}
				case 4: // STATE: Main Menu
				{
					if (bDisplayQuitConformation==false)
					{
						if (keyCode == 1)
						{
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 6;
								}
								else
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 5;
								}
							}
							else if(m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{
								if(--mainmenu_selected_option < 0)
									mainmenu_selected_option = 6;
							}
							else if(!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0"))
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 5;
								}
								else
								{
									if(--mainmenu_selected_option < 0)
										mainmenu_selected_option = 4;
								}
							}
							else if(--mainmenu_selected_option < 0)
							{
								mainmenu_selected_option = 5;
							}
						}
						if (keyCode == 2)
						{
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(++mainmenu_selected_option > 6)
										mainmenu_selected_option = 0;
								}
								else
								{
									if(++mainmenu_selected_option > 5)
										mainmenu_selected_option = 0;
								}
							}
							else if(m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0") )
							{
								if(++mainmenu_selected_option > 6)
									mainmenu_selected_option = 0;
							}
							else if(!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0"))
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									if(++mainmenu_selected_option > 5)
										mainmenu_selected_option = 0;
								}
								else
								{
									if(++mainmenu_selected_option > 4)
										mainmenu_selected_option = 0;
								}
							}
							else if(++mainmenu_selected_option > 5)
								mainmenu_selected_option = 0;
						}
						if (((keyCode & 0x100)==0x100)||((keyCode & 0x10)==0x10))
						{
							if(!m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0"))
							{	
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											if(m_cnvs._ms_demoMode.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
											setState( 17 ); 
								  
											break;
										}
										case 1:
										{
											state=16;
											gamemode_selected_option=0;
		
											break;
										}
										case 2:
										{
											if(m_cnvs._ms_upsell.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
												state = 15;
											
											break;
										}	
										case 3:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 4:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 6:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
								else
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											state=16;
											gamemode_selected_option=0;
											break;
										}
										case 1:
										{
											if(m_cnvs._ms_upsell.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
												state = 15;
											
											break;
										}	
										case 2:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 3:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
							}
							else if((m_cnvs._ms_demoMode.equals("0") && !m_cnvs._ms_upsell.equals("0")) )
							{
								switch(mainmenu_selected_option)
								{
									case 0:
									{
										state = 5;
										gamemode_selected_option = 0;
										m_iInstructionsScrollPos = 0;
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
												m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
	      	
										break;
									}
									case 1:
									{
										if(m_cnvs._ms_upsell.equals("2"))
										{
											try{
												m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_upsellUrl);
												m_cnvs.quitApp();
												}catch(Exception e){m_cnvs.quitApp();}
										}
										else
											state = 15;
										
										break;
									}
									case 2:
									{    	
										state = 10;
										m_res.currentLevel = 0;
										m_res.GAMEMODE = 1;
		
										gamemode_selected_option = 0;
										break;
									}
									case 3:
									{
										state=13;
										options_selected_option = 0;
										m_res.m_iClearRMSState=0;
		
										break;
									}
									case 4:
									{
										state=12;
		
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
												m_res.mLocaleText[57], 220,900,2);
							
										gamemode_selected_option=0;
										break;
									}
									case 5:
									{
										state=11;
										gamemode_selected_option=0;
										break;
									}
									case 6:
									{
										bDisplayQuitConformation=true;
										break;
									}
								}
							}
							else if((!m_cnvs._ms_demoMode.equals("0") && m_cnvs._ms_upsell.equals("0")) )
							{
								if(m_cnvs._ms_demoMode.equals("2"))
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											if(m_cnvs._ms_demoMode.equals("2"))
											{
												try{
													m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
													m_cnvs.quitApp();
													}catch(Exception e){m_cnvs.quitApp();}
											}
											else
											setState( 17 ); 
								  
											break;
										}
										case 1:
										{
											state=16;
											gamemode_selected_option=0;

											break;
										}	
										case 2:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}	
										case 3:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 5:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
								else
								{
									switch(mainmenu_selected_option)
									{
										case 0:
										{
											state=16;
											gamemode_selected_option=0;
											break;
										}
										case 1:
										{
											state=13;
											options_selected_option = 0;
											m_res.m_iClearRMSState=0;
		
											break;
										}
										case 2:
										{
											state=12;
		
											m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
													m_res.mLocaleText[57], 220,900,2);
							
											gamemode_selected_option=0;
											break;
										}
										case 3:
										{
											state=11;
											gamemode_selected_option=0;
											break;
										}
										case 4:
										{
											bDisplayQuitConformation=true;
											break;
										}
									}
								}
							}
							else
							{
								switch(mainmenu_selected_option)
								{
									case 0:
									{
										state = 5;
										gamemode_selected_option = 0;
										m_iInstructionsScrollPos = 0;
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
												m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
	      	
										break;
									}
									case 1:
									{    	
										state = 10;
										m_res.currentLevel = 0;
										m_res.GAMEMODE = 1;
		
										gamemode_selected_option = 0;
										break;
									}
									case 2:
									{
										state=13;
										options_selected_option = 0;
										m_res.m_iClearRMSState=0;
		
										break;
									}
									case 3:
									{
										state=12;
		
										m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
												m_res.mLocaleText[57], 220,900,2);
							
										gamemode_selected_option=0;
										break;
									}
									case 4:
									{
										state = 11;
										gamemode_selected_option = 0;
										break;
									}
									case 5:
									{
										bDisplayQuitConformation=true;
										break;
									}
								}
							}
						}
					}
					else
					{
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							m_cnvs.quitApp(); 
						if ((keyCode & 0x200)==0x200)
							bDisplayQuitConformation=false; 
					}
					
					break;
				}
				case 5: // View list of instructions
				{
					if (keyCode == 4)
					{
						if(--gamemode_selected_option < 0)
							gamemode_selected_option = 1;
		
						m_iInstructionsScrollPos = 0;
						m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
								m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
					}
					if (keyCode == 8)
					{
						if (++gamemode_selected_option >= 2)
							gamemode_selected_option = 0;
		
						m_iInstructionsScrollPos = 0;
						m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
								m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
					}
					
					if (keyCode == 1)
					{
						if (--m_iInstructionsScrollPos < 0)
							m_iInstructionsScrollPos=0;
					}
					if (keyCode == 2)
					{
						++m_iInstructionsScrollPos;
					}
		
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						switch(gamemode_selected_option)
						{
							case 0: // Career
							{
								m_res.m_bTUTORIAL = 0;
								m_res.GAMEMODE = 0;
								m_res.currentLevel = 0;
								bConfirmNewGame = 0;
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								state = 6;
		 		
								break;
							}
							case 1: // Carnage
							{
								m_res.m_bTUTORIAL = 0;
								m_res.GAMEMODE = 1;
								m_res.currentLevel = 0;

								state = 8;
								m_bSelectDifficulty = 0;
		 		
								break;
							}
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						state = 4;
						mainmenu_selected_option = 0;
						m_iInstructionsScrollPos = 0;
						m_res.instructionsText = null;
					}
		  	
					break;
				}
				case 6:
				{
					if (m_res.m_RMSRECORD.bGameSaveExists==1)
					{
						if (bConfirmNewGame==0)
						{
							if (keyCode == 1)
							{
								if (--career_continue_option<0)
									career_continue_option = 1;
							}
							
							if (keyCode == 2)
							{
								if (++career_continue_option>1)
									career_continue_option = 0;
							}

							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								if (career_continue_option==0) // NEW GAME
									bConfirmNewGame = 1;
								else
									gotoCorrectCareerScreen();
							}
							
							if ((keyCode & 0x200)==0x200)
								state = 5;
						}
						else
						{
							if ((keyCode & 0x200)==0x200)
								bConfirmNewGame = 0;

							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								startNewCareer();
								gotoCorrectCareerScreen();
							}
						}
					}
					else // No Save Exists
					{
						if ((keyCode & 0x200)==0x200)
							state = 5;

						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{
							startNewCareer();
							gotoCorrectCareerScreen();
						}
					}
					break;
				}
				case 8:
				{
					if (m_bSelectDifficulty==1)
					{
						if (keyCode == 1)
						{
							if (--m_res.m_RMSRECORD.m_Difficulty<0)
									m_res.m_RMSRECORD.m_Difficulty = 2;
						}
						if (keyCode == 2)
						{
							if (++m_res.m_RMSRECORD.m_Difficulty>2)
									m_res.m_RMSRECORD.m_Difficulty = 0;
						}
					}
					else
					{
						if (m_res.GAMEMODE==1)
						{
							if (keyCode == 1)
							{
								if(m_res.currentLevel>0)
									if((m_res.m_RMSRECORD.unlocked_carnage_levels&(1<<(m_res.currentLevel-1))) == (1<<(m_res.currentLevel-1)))
										m_res.currentLevel--;
							}
							if (keyCode == 2)
							{
								if(m_res.currentLevel<14)
									if((m_res.m_RMSRECORD.unlocked_carnage_levels&(1<<(m_res.currentLevel+1))) == (1<<(m_res.currentLevel+1)))
										m_res.currentLevel++;
							}
						}
					}
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						if (m_res.GAMEMODE==0)
						{
							if (m_res.currentLevel==0)
							{
								if (m_bSelectDifficulty==1)
								{
									if (m_res.currentLevel==0)  // Tutorial check
									{
										state = 14;
										tutorial_option=1;
									}
									else
									{
										startGame();		
									}
								}
								else
									m_bSelectDifficulty = 1; // Select difficulty
							}
							else  // Career past the first level uses the stored difficulty
							{
								m_res.getDifficultyRMS();
								if (m_res.currentLevel==0)  // Tutorial check
								{
									state = 14;
									tutorial_option=1;
								}
								else
								{
									startGame();
								}
							}
						}
						else  // Carnage
						{
							if (m_bSelectDifficulty==1)
							{
								if (m_res.currentLevel==0)  // Tutorial check
								{
									state = 14;
									tutorial_option=1;
								}
								else
								{
									startGame();		
								}
							}
							else
								m_bSelectDifficulty = 1; // Select difficulty
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						if (m_bSelectDifficulty==1)
							m_bSelectDifficulty = 0;
						else
						{
							if (m_res.GAMEMODE==0)
							{
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								bConfirmNewGame = 0;
								state = 6;
							}
							else
							{
								career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
								bConfirmNewGame = 0;
								state = 5;
							}
						}
					}
					break;
				}
				case 10:
				{
					if (keyCode == 4 || keyCode == 8)
					{
						if (m_res.GAMEMODE==0)
							m_res.GAMEMODE = 1;
						else
							m_res.GAMEMODE = 0;
						m_res.currentLevel = 0;
					}
					if (keyCode == 1)
					{
						if (m_res.GAMEMODE==1)
						{
							if (--m_res.currentLevel < 0)
								m_res.currentLevel = 14;
						}
					}
					if (keyCode == 2)
					{
						if (m_res.GAMEMODE==1)
						{
							if (++m_res.currentLevel > 14)
								m_res.currentLevel = 0;
						}
					}
					if ((keyCode & 0x200)==0x200)
					{
						m_res.currentLevel = 0;
						m_res.GAMEMODE = 0;
						state = 4;
						mainmenu_selected_option = 0;
					}
					break;
				}
				case 11:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}
		  		
					break;
				}
				case 14:
				{
					if (keyCode == 1)
					{
						if (--tutorial_option<0)
							tutorial_option = 1;
					}
					
					if (keyCode == 2)
					{
						if (++tutorial_option>1)
							tutorial_option = 0;
					}

					if ((keyCode & 0x200)==0x200)
					{
						m_res.m_bTUTORIAL = 0;
						tutorial_option = 1;
						state = 8;	
						m_bSelectDifficulty = 0;
					}
					
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						if (tutorial_option==0) // Tutorial Option - 0: Yes
						{
							m_res.m_bTUTORIAL = 1;
							m_res.OLDGAMEMODE = m_res.GAMEMODE;
							m_res.GAMEMODE = 1;
							m_res.m_RMSRECORD.m_Difficulty = 1;
							startGame();
						}
						else // Tutorial Option - 1: No
						{
							m_res.m_bTUTORIAL = 0;
							startGame();
						}
					}
					break;
				}
				case 16:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}
		  		
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						m_res.m_bTUTORIAL = 0;
						m_res.GAMEMODE = 1;
						m_res.currentLevel = 0;
						m_res.m_RMSRECORD.m_Difficulty = 0;
						startGame();
					}
					break;
				}
				case 15:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}

					break;
				}
				case 17:
				{
					if (keyCode == 1)
					{
						if (--m_iCreditsScrollPos < 0)
							m_iCreditsScrollPos = 0;
					}
					if (keyCode == 2)
						++m_iCreditsScrollPos;
		  
					if ((keyCode & 0x200)==0x200)
					{
						resetAllMenus(1);
		 				
						state=4;
						mainmenu_selected_option=0;
					}

					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						if(m_cnvs._ms_demoMode.equals("2"))
						{
							try{
								m_cnvs.m_gmMidlet.platformRequest(m_cnvs._ms_demoUrl);
								m_cnvs.quitApp();
								}catch(Exception e){m_cnvs.quitApp();}
						}
					}

					break;
				}
				case 12:
				{  	  				
					if(bLockedToBankPage==0)
					{
						if (keyCode == 4)
						{
							if(--m_InstructionsPage < 0)
								m_InstructionsPage = 12 ;
		 							
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
									m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
						}
						if (keyCode == 8)
						{
							if (++m_InstructionsPage > 12)
								m_InstructionsPage = 0;
		
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont,
									m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
						}
					}
		  			
					if (keyCode == 1)
					{
						if (--m_iInstructionsScrollPos < 0)
							m_iInstructionsScrollPos=0;
					}
					if (keyCode == 2)
					{
						++m_iInstructionsScrollPos;
					}
		
					if ((keyCode & 0x200)==0x200)
					{
						if(bLockedToBankPage==0)
						{
							resetAllMenus(1);
							m_res.instructionsText = null;
		
							state=4;
							mainmenu_selected_option=0;
						}
						else
						{
							m_iInstructionsScrollPos = 0;
							m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
									m_res.mLocaleText[59+gamemode_selected_option], 220,900,2);
							state=9;
							m_banking_option = 5;
						}
					}
					
					break;
				}
				case 9:
				{
					if (keyCode == 1)
						if (--m_banking_option<0)
							m_banking_option = 5;
		  				
					if (keyCode == 2)
						if (++m_banking_option>5)
							m_banking_option = 0;
	  				
					if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
					{
						switch(m_banking_option)
						{
							case 0: // Bank option - Keep it all
							{
								m_res.m_RMSRECORD.BANK+=m_res.m_RMSRECORD.RISK;
								m_res.m_RMSRECORD.RISK=0;
								break;
							}
							case 1: // Bank option - Take 50%
							{
								m_res.m_RMSRECORD.BANK+=(m_res.m_RMSRECORD.RISK>>1);
								m_res.m_RMSRECORD.RISK-=(m_res.m_RMSRECORD.RISK>>1);
								break;
							}
	  				  
							case 2: // Bank option - Take 25%
							{
								m_res.m_RMSRECORD.BANK+=(m_res.m_RMSRECORD.RISK>>2);
								m_res.m_RMSRECORD.RISK-=(m_res.m_RMSRECORD.RISK>>2);
								break;
							}
	  				  
							case 3: // Bank option - Cancel - Keep existing money and risk
							{
								m_res.m_RMSRECORD.BANK=m_menu_bank;
								m_res.m_RMSRECORD.RISK=m_menu_risk;
								break;
							}
	  				 		
							case 4: // Bank option - Display Instructions
							{
								m_InstructionsPage = 4;
								bLockedToBankPage = 1;
		 										
								m_res.instructionsText = m_res.multiLineFormat(m_res.m_TinySolidFont, 
										m_res.mLocaleText[57+m_InstructionsPage], 220,900,2);
								state = 12;
		 		  						
								break;
							}
		  									  
							case 5:
							{
								m_bSelectDifficulty = 0;
								bLockedToBankPage=0;
								state = 8;
								break;
							}
						}
		 	  				
						if (m_res.m_RMSRECORD.BANK<0)
							m_res.m_RMSRECORD.BANK = 0;
						if (m_res.m_RMSRECORD.BANK>=999999999)
								m_res.m_RMSRECORD.BANK=999999999;	
						if (m_res.m_RMSRECORD.RISK<0)
							m_res.m_RMSRECORD.RISK=0;	
						if (m_res.m_RMSRECORD.RISK>=999999999)
								m_res.m_RMSRECORD.RISK=999999999;		
					}
					if ((keyCode & 0x200)==0x200)
					{
						career_continue_option = m_res.m_RMSRECORD.bGameSaveExists;
						bConfirmNewGame = 0;
						gamemode_selected_option = 0;
						m_res.m_RMSRECORD.BANK = m_menu_bank;
						m_res.m_RMSRECORD.RISK = m_menu_risk;
						state = 6;
						bLockedToBankPage=0;
					}
					break;
				}
				case 13: // OPTIONS STATE
				{
					if(bConfirmNewGame==0)
					{
						if (keyCode == 1)
						{
							if (--options_selected_option<0)
								options_selected_option = 1;
						}
						
						if (keyCode == 2)
						{
							if (++options_selected_option>1)
								options_selected_option = 0;
						}
	
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{
							if (options_selected_option==0) // Sound Option
							{
								if (m_res.m_soundVolume==3)
								{
									m_res.m_audioManager.stopAll();
									m_res.m_soundVolume = 0;
								}
								else
								{
									m_res.m_soundVolume = 3;
								}
							}
							else if (options_selected_option==1)  // Clear RMS Option
							{
								bConfirmNewGame=1;
							}
						}
						
						if ((keyCode & 0x200)==0x200)
						{	
							resetAllMenus(1);
							state=4;
							mainmenu_selected_option=0;
						}	  
					}
					else
					{
						if(m_res.m_iClearRMSState==0)
						{
							if ((keyCode & 0x200)==0x200)
								bConfirmNewGame=0;
							if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
							{
								m_res.m_iClearRMSState=1;
							}
						}
					}
					break;
				}
				case 99: // If a High Score, enter characters before continuing
				{
					if (bCheck4HighScore == 1)
					{
						if (bEnterHighScore == 1)
						{
							if( keyCode == 4 )
							{
								if( --active_entername_box < 0 )
									active_entername_box = 2;
							}
	
							if( keyCode == 8 )
							{
								if( ++active_entername_box > 2 )
									active_entername_box = 0;
							}
	
							if( keyCode == 1 )
							{
								if( --highscore_char[active_entername_box] < 65 )
									highscore_char[active_entername_box] = 90;
							}
	
							if( keyCode == 2 )
							{
								if( ++highscore_char[active_entername_box] > 90 )
									highscore_char[active_entername_box] = 65;
							}
						}
	
						if ((keyCode & 0x100)==0x100||((keyCode & 0x10)==0x10))
						{		   	 				
							if (bEnterHighScore == 1)
							{
								if (m_res.GAMEMODE == 1)
								{
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][0] = highscore_char[0];
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][1] = highscore_char[1];
									m_res.m_RMSRECORD.carnage_scores_abc[m_res.currentLevel][2] = highscore_char[2];
									m_res.m_RMSRECORD.updateAllSettingsRMS();
								}
								else
								{
									m_res.m_RMSRECORD.career_score_abc[0] = highscore_char[0];
									m_res.m_RMSRECORD.career_score_abc[1] = highscore_char[1];
									m_res.m_RMSRECORD.career_score_abc[2] = highscore_char[2];
									m_res.m_RMSRECORD.updateAllSettingsRMS();
								}
							}
							
							if (m_res.GAMEMODE==1)
							{
								resetAllMenus(0);
	
								gamemode_selected_option = 1;
								state = 8;
								m_bSelectDifficulty = 0;
							}
							else
							{
								if (m_res.currentLevel == 14 && this.m_cnvs.m_Game.exit_type!=2)
								{
									resetAllMenus(1);
									m_res.resetCareerMode();							

									state = 4;
								}
								else
								{
									if(this.m_cnvs.m_Game.exit_type==2)
									{
										m_res.m_RMSRECORD.RISK -= (m_res.m_RMSRECORD.RISK - this.m_res.GAMESCORE);
										if (m_res.m_RMSRECORD.RISK<=0)
											m_res.m_RMSRECORD.RISK = 0;
									}
									resetAllMenus(1);
									gotoCorrectCareerScreen();
										
									m_res.m_RMSRECORD.bGameSaveExists=1;
								}
								m_res.saveCareerMode();
							}
						}
					}
					break;
				}
			}
		}
	}
	
}
