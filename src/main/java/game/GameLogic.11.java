package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;

public class GameLogic extends GameInfo implements GameFinal ,GameInfo1,GameInfo2,UCommandListener,UData
{
		
	public Man[] temp_npc;//npc
	int ui_length;
	int ui_relation_size ;
	int tiger_ord;
	int shop_type;
	byte[] stage_select_num;
	int mapback;
	public int transType;
	int temp_3;
	int pass;
	int[] ss;
	int[] ss_1;
	int password_sum;
	int mini_time_count;
	GameLogicAttachment gla;
	UBaseUI[] uBaseUI ; //UI内容
	private void gameMiniKey() 
	{
		// Input is handled only when state_count[0] equals state_count[10]. tiger_ord runs 10, 11,
		// 0 for the intro pages, then 2, 3 for entry, and ends in 4 or 5.
		if (tiger_ord == 2 && state_count[0] == state_count[10]) 
		{
			if (GameKey.getInstance(transType).getKeyOnce(5)|| GameKey.getInstance(transType).getKeyOnce(14) ) 
			{
				mini_time_count = 99;
				tiger_ord = 3;
				gla.setStateCount(0,0, 3);
				realseUI();
				GameKey.getInstance(transType).setKeyType(3);
				temp_npc[1].setAnim(23, 0);
				temp_npc[2].setAnim(22, 0);
				temp_npc[3].setAnim(27, 0);
				temp_npc[4].setAnim(24, 0);
				temp_npc[5].setAnim(25, 0);
				temp_3 = 0;
				pass = -1;
			}
		}else 
		if (tiger_ord == 3 && state_count[0] == state_count[10]) 
		{
			for (int i = 0; i <password_sum; i++) 
			{
				// An entered digit that matches lights indicator 21 + i. Any entered mismatch
				// fails the attempt at once. Slots still at -1 are skipped.
				if (ss[i] == ss_1[i]) 
				{
					temp_npc[i + 21].setAnim(32, 0);
				} 
				if (ss[i] != ss_1[i])
				{
					if (ss_1[i] != -1) 
					{
						pass = 0;
						tiger_ord = 5;
						gla.setStateCount(0,0, 30);
						return;
					}
				}
			}
			// Every slot is filled. Show the result: pass 1 goes to state 4 and pass 0 goes to
			// state 5.
			if (temp_3 == password_sum) 
			{
				temp_npc[3].setAnim(26, 0);
				// Each random offset lands in 14 or above, because the result is added to 14.
				temp_npc[4].setAnim(UtilityTools.Random(9, state_count[0]) + 14, 0);
				temp_npc[5].setAnim(UtilityTools.Random(9, state_count[0]) + 14, 0);
				GameKey.getInstance(transType).setKeyType(1);
				if (pass == 1) 
				{
					tiger_ord =4;
					gla.setStateCount(0,0, 30);
					return;
				} 
				else if (pass == 0)
				{
					tiger_ord = 5;
					gla.setStateCount(0,0, 30);
				
				}
				return;
			}
			// The input cursor is the first empty (-1) slot. If none is empty, temp_3 keeps its
			// previous value.
			for (int i = 0; i < ss_1.length; i++) 
			{
				if (ss_1[i] == -1) 
				{
					temp_3 = i;
					break;
				}
			}
			// Keys 14 to 23 store digits 0 to 9 in the current slot. This works only if ss_1 was
			// reset to -1 in gameMiniInit.
			if (GameKey.getInstance(transType).getKeyOnce(14)) 
			{
				if (volume > 0)
				gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
				ss_1[temp_3] = 0;
			} else 
			{
				if (GameKey.getInstance(transType).getKeyOnce(15)) 
				{
					if (volume > 0)
					gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
					ss_1[temp_3] = 1;
				} else 
				{
					if (GameKey.getInstance(transType).getKeyOnce(16)) 
					{
						if (volume > 0)
						gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
						ss_1[temp_3] = 2;
					} else 
					{
						if (GameKey.getInstance(transType).getKeyOnce(17)) 
						{
							if (volume > 0)
							gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
							ss_1[temp_3] = 3;
						} else 
						{
							if (GameKey.getInstance(transType).getKeyOnce(18)) 
							{
								if (volume > 0)
								gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
								ss_1[temp_3] = 4;
							} else 
							{
								if (GameKey.getInstance(transType).getKeyOnce(19)) 
								{
									gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
									ss_1[temp_3] = 5;
								} else
								{
									if (GameKey.getInstance(transType).getKeyOnce(20)) 
									{
										if (volume > 0)
										gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
										ss_1[temp_3] = 6;
									} else 
									{
										if (GameKey.getInstance(transType).getKeyOnce(21)) 
										{
											if (volume > 0)
											gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
											ss_1[temp_3] = 7;
										} else 
										{
											if (GameKey.getInstance(transType).getKeyOnce(22)) 
											{
												if (volume > 0)
												gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
												ss_1[temp_3] = 8;
											} else 
											{
												if (GameKey.getInstance(transType).getKeyOnce(23)) 
												{
													if (volume > 0)
													gla.startSoundT(UtilityTools.sound0, 13, 1, volume);
													ss_1[temp_3] = 9;
												}
											}
										}

									}

								}

							}

						}

					}

				}

			}
			// Digit d lights keypad sprite 6 + d, so 0 is sprite 6 and 9 is sprite 15. With no key
			// pressed the slot still holds -1, which gives index 5, an already active sprite.
			temp_npc[ss_1[temp_3] + 6].isActivity = true;
			if (temp_3 >= password_sum)
			{
				for (int i = 0; i < password_sum; i++)
				if (ss[i] != ss_1[i])
				pass = 0;
				if (pass != 0)
				pass = 1;
			}
			if (ss_1[temp_3] != -1) 
			{
				gla.setStateCount(0,0, 4);
			}

		}else if(tiger_ord==4&&state_count[0]==state_count[10]) 
		{
				if (GameKey.getInstance(transType).getKeyOnce(5))
				{}
		}else if(tiger_ord==5&&state_count[0]==state_count[10]) 
		{
			if (GameKey.getInstance(transType).getKeyOnce(5))
			{}
		}else 
			if(tiger_ord==10&&state_count[0]==state_count[10]) 
			{
				if (GameKey.getInstance(transType).getKeyOnce(5)||GameKey.getInstance(transType).getKeyOnce(14) )
				{
				uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
				.setContent("并在限制的时间内准确输入密码。");
				tiger_ord=11;
				gla.setStateCount(0,0, 5);
				}
				
			}else 
				if(tiger_ord==11&&state_count[0]==state_count[10]) 
				{
					if (GameKey.getInstance(transType).getKeyOnce(5)||GameKey.getInstance(transType).getKeyOnce(14) )
					{
					tiger_ord=0;
					gla.setStateCount(0,0, 20);
					realseUI();
					
					}
				}
				else 
					if(tiger_ord==22&&state_count[0]==state_count[10]) 
					{
						if (GameKey.getInstance(transType).getKeyOnce(5))
						{}
					}
		
	
	}
	private void minimapinit() 
	{
	mapback=1;
	// The map_25 row is chapter * 21 + stage. For example, chapter 2, stage 3 gives row 45. Flags
	// 7, 8, 9 and 10 open the stage 7 before, 7 after, 1 before and 1 after. They do so only when
	// the current stage_rms is above 0 and the neighbour is still -1. The flag must never point
	// past the ends of stage_rms.
	if ( map_25[stage_select_num[1]*21+stage_select_num[2]][7]==1&&
	stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2]-7] == -1)
	{
	stage_rms[stage_select_num[2]-7] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]-7)] = 0;
	}
	if ( map_25[stage_select_num[1]*21+stage_select_num[2]][8]==1&&
	stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2]+7] == -1)
	{
	stage_rms[stage_select_num[2]+7] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]+7)] = 0;
	}
	if (stage_rms[stage_select_num[2]] == -1) 
	{
	stage_rms[stage_select_num[2]] = 0;
	}
	if (map_25[stage_select_num[1]*21+stage_select_num[2]][9]==1 &&stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2] - 1] == -1)
	{
	stage_rms[stage_select_num[2] - 1] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]-1)] = 0;
	}	
	if (map_25[stage_select_num[1]*21+stage_select_num[2]][10]==1 &&stage_rms[stage_select_num[2]] > 0 && stage_rms[stage_select_num[2] + 1] == -1)
	{
	stage_rms[stage_select_num[2] + 1] = 0;
	rms_mission_array[stage_select_num[1]*21+(stage_select_num[2]+1)] = 0;
	}
	for (int i = 0; i < minimap_state.length; i++) 
	{
	// Stage i takes its position from the widget "label" + (i + 2), so stage 0 uses label2.
	minimap_state[i][0] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+2)).x;
	minimap_state[i][1] = uBaseUI[ui_length-1].getUIFromTitle("label"+(i+2)).y;
	minimap_state[i][2] = CheckMiniMap(i);
	minimap_state[i][3] = map_25[stage_select_num[1]*21+i][2];
	// The status becomes 1 for stage_rms above 0, 2 for 0, and 0 for anything below 0.
	if (stage_rms[i] > 0) 
	{
	minimap_state[i][4] = 1;
	} else if (stage_rms[i] == 0) 
	{
	minimap_state[i][4] = 2;
	} else 
	{
	minimap_state[i][4] = 0;
	}
	}
	uBaseUI[ui_length-1].selectedTab=21;
	savePlayer();
	saveMission();
	}
	private void gameMiniInit() 
	{
	realseUI();
	// Four digits is the base length. It grows by one when stage_rms is 1 and again for chapters
	// above 4, with a cap of 5. Both conditions together give 6, which is cut to 5.
	password_sum=4;
	if (stage_rms[stage_select_num[2]]==1) 
	{
	 password_sum++;
	}
	if (stage_select_num[1]>4)
	{
	password_sum++;
	if (password_sum>=6) 
	{
	password_sum=5;
	}
	}
	pass=-1;
	shop_type=0;
	mini_time_count=-1;
	// -1 marks an empty slot. gameMiniKey relies on this to find the cursor and to skip unentered
	// digits.
	for (int i = 0; i < ss_1.length; i++) 
	{
	ss_1[i]=-1;
	}
	int start_x1=240,start_y1=60;
	int off_x1=36,off_x11=37,off_y11=4;
	int start_x2=217,start_y2=165;
	int off_x2=73,off_y2=45;
	int lineX=205;
	int s1=300;int s2=103;
	int start_x3=237,start_y3=87;
	int off_x3=9,off_y3=3,off_x4=-16,off_x5=8,x3=44;
	int temp_x=9,temp_y=8;
	int num5=0;
	int temp0=5;
	int temp12=12;
	temp_npc = new Man[28];
	// Sprite 0 must be built first, because sprites 1 to 26 are copied from it. Sprite 27 uses its
	// own image.
	for (int i = 0; i < temp_npc.length; i++) 
	{
	if (i==0) 
	{
	temp_npc[i] = new Man(temp_img[21], temp_img_path[21], false,specific_img);
	}else if (i<27) 
	{
	temp_npc[i] = new Man(temp_npc[0]);
	}else 
	{
	temp_npc[i] = new Man(temp_img[9], temp_img_path[9], false,specific_img);
	}
	}
	for (int i = 0; i < temp_npc.length; i++) 
	{
	switch (i) 
	{
	case 0:
	temp_npc[i].setAnim(0,2);
	temp_npc[i].setPos(s1, s2);
	temp_npc[i].isActivity = true;
	break;
	case 1:
	temp_npc[i].setAnim(14,0);
	temp_npc[i].setPos(start_x1, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 2:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(start_x1+off_x1, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 3:
	temp_npc[i].setAnim(26,0);
	temp_npc[i].setPos(276+off_x11, start_y1+off_y11);
	temp_npc[i].isActivity = true;
	break;
	case 4:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(276+off_x11+15, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 5:
	temp_npc[i].setAnim(23,0);
	temp_npc[i].setPos(364 + num5, start_y1);
	temp_npc[i].isActivity = true;
	break;
	case 6:
	temp_npc[i].setAnim(11, 0);
	temp_npc[i].setPos(start_x2 + off_x2, start_y2+off_y2 * 3);
	break;
	case 7:
	case 8:
	case 9:
	case 10:
	case 11:
	case 12:
	case 13:
	case 14:
	case 15:
	temp_npc[i].setAnim(i + 2-7, 0);
	// The 3x3 keypad grid for sprites 7 to 15 starts at (217,165) and ends at (363,255).
	temp_npc[i].setPos(start_x2 + ((i-7) % 3 * off_x2), start_y2 + ((i-7) / 3 *off_y2));
	break;
	case 16:
	temp_npc[i].setAnim(12, 0);
	temp_npc[i].setPos(start_x2+temp12+off_x2*2,  start_y2+off_y2 * 3+off_y3);
	break;
	case 17:
	temp_npc[i].setAnim(13, 0);
	temp_npc[i].setPos(start_x2+temp12,  start_y2+off_y2 * 3+off_y3);
	break;
	case 18:
	temp_npc[i].setAnim(28, 0);
	temp_npc[i].setPos(lineX+90, start_y2-38-10);
	break;
	case 19:
	temp_npc[i].setAnim(1, 0);
	break;
	case 20:
	switch (password_sum) 
	{
	case 4:
	temp_npc[i].setAnim(29,2);
	temp_y=off_x5;
	break;
	case 5:
	temp_npc[i].setAnim(30,2);
	temp_y=off_x4;
	break;
	case 6:
	temp_npc[i].setAnim(31,2);
	temp_y=off_x3;
	break;
	}
	temp_npc[i].setPos(start_x3, start_y3);
	temp_npc[i].isActivity = true;
	break;
	case 21:
	case 22:
	case 23:
	case 24:
	case 25:
	case 26:
	temp_npc[i].setAnim(33, 2);
	// Indicators stack 44 apart at x = 126. With four digits the first one sits at y = 111.
	temp_npc[i].setPos(start_x3+temp_x-120,
	start_y3+temp_y+(i-21)*x3+16);
	temp_npc[i].isActivity = true;
	break;
	case 27:
	temp_npc[i].setAnim(0, 0);
	temp_npc[i].setPos(320/2-temp0,15);
	break;
	}
	}
	loadUIRelation(new String[] { "/uidata/querentanchu1.uid" },
	new int[][] { { 0, -1 } }, 1, null);
	ui_relation_size = 0;
	uBaseUI[ui_length - 1].getUIFromTitle("textbox0")
	.setContent("触摸屏幕对密码锁进行扫描后，请快速记忆数字的出现顺序，");
	uBaseUI[ui_length - 1].getUIFromTitle("label13")
	.setContent("点击屏幕继续");
	// The intro text opens in state 10. gameMiniKey changes it to the second page and then closes
	// it.
	tiger_ord = 10;
	gla.setStateCount(0,0, 5);
	changeState(70);//事件状态
	}
}
