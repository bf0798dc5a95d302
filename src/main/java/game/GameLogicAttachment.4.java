package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

public class GameLogicAttachment implements GameFinal
{   
	/**
	 * These are fields of this object, not of an enemy, so every npc passed to StrongEnemyAI
	 * shares the same movement stage and attack toggle.
	 */
	int strong_move = 0;                              //精英敌人状态
	int strong_attack = 0;

	GameLogic gl;

	
	/**
	 * Per-frame update for one elite enemy, npc[index]. It reads and writes the slots index, 15,
	 * 16 and 17 of gl.enemy_count and the effect slots index+76 and index+90 of gl.temp_npc.
	 */
	void StrongEnemyAI(Man npc[], int index)
	{  

		// Frame count per enemy, capped at 50.
		if (gl.enemy_count[index] < 50)
		{
			gl.enemy_count[index]++;
		}
		  
		if(npc[index].npcState == 1)
		{
			// att_temp grades how far counter 0 is below counter 10. With counter 0 = 5: counter
			// 10 = 12 gives 1, 22 gives 2, 32 gives 3, and 35 or more leaves it unchanged.
			if ((npc[index].enemyStateCounter[0] + 10) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 1;
			}
			else if((npc[index].enemyStateCounter[0] + 20) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 2;
			}
			else if((npc[index].enemyStateCounter[0] + 30) > npc[index].enemyStateCounter[10])
			{
				gl.att_temp[index] = 3;
			}
		}
		
		int levelDiff = 5 - gl.enmeyLevel;
		
		// The state advances only once counter 0 passes counter 10. Until then, counter 0 rises by
		// one per call.
		if (npc[index].enemyStateCounter[0] > npc[index].enemyStateCounter[10])
		{
			switch (npc[index].npcState)
			{
			case 0:
			{
				// strong_attack alternates, so every second turn in state 0 attacks (state 1) and
				// the other turn walks left (state 4).
				if (strong_attack == 0)
				{
					npc[index].isReadyFireMine = true;
					setNpcState(0, npc[index], 1, 36 - 2);
					gl.temp_npc[index + 76].setAnim(0, 2);
					npc[index].ActionTime = 0;
					gl.temp_npc[index + 76].ActionTime = 0;
					gl.temp_npc[index + 76].setPos(npc[index].posX, npc[index].posY);
					gl.temp_npc[index + 76].isActivity = true;
					strong_attack = 1;
				}
				else
				{
					strong_attack = 0;
					setNpcState(0, npc[index], 4, 30);
				}
			}
				break;

			case 1:
			{
				setNpcState(0, npc[index], 2, 3);
				gl.isScreenShake = true;
			}
				break;

			case 4: //左移动
			{
				npc[index].posX -= 23;
				npc[index].onGroundX -= 23;
				// Walking left stops at 420, then at 220, in stage order. At 100 or less it turns
				// right whatever the stage.
				if (npc[index].posX <= 420 && strong_move == 0)
				{
					strong_move = 1;
					setNpcState(0, npc[index], 0, 13);
					npc[index].speedX = 0;
				}
				else if (npc[index].posX <= 220 && strong_move == 1)
				{
					strong_move = 2;
					setNpcState(0, npc[index], 0, 13);
				}
				else if (npc[index].posX <= 100)
				{
					npc[index].x_offx = 20;
					npc[index].y_offy = 0;
					strong_move = 3;
					setNpcState(0, npc[index], 5, 13);
					npc[index].speedX = 0;
				}
				else
				{
					setNpcState(0, npc[index], 4, 10);
				}
			}
				break;
				
			case 5://右移动
			{
				npc[index].posX += 23;
				npc[index].onGroundX += 23;
				// Coming back from stage 3 stops the right walk at 220 and resumes at stage 1. At
				// 490 it walks left again.
				if (npc[index].posX >= 220 && strong_move == 3)
				{
					strong_move = 1;
					npc[index].x_offx = -20;//人物参数
					npc[index].y_offy = 0;//人物参数
					setNpcState(0, npc[index], 4, 13);
				}
				else if (npc[index].posX >= 490)
				{
					setNpcState(0, npc[index], 4, 13);
				}
				else if (npc[index].posX >= 160)
				{
					setNpcState(0, npc[index], 5, 13);
				}
				else
				{
					setNpcState(0, npc[index], 5, 13);
				}
			}
				break;
				
			case 2:
			case 10:
			{
				
				gl.temp_npc[index + 76].isActivity = false;
				gl.att_temp[index] = 0;
				setNpcState(0, npc[index], 0, 5);
			}
				break;

			case 9://敌人出现
			{
				// Spawns only while kills plus live enemies (enemy_count[17]) are below totalNum
				// and at most 9 are alive. There is a 1 in 10 chance per try, unless
				// enemy_count[16] is negative.
				if ((gl.killerNum+ gl.enemy_count[17]) < gl.totalNum)
				{
					if(gl.enemy_count[17] < 9 && 
							(gl.enemy_count[index] >= 0 && gl.enemy_count[15] >= 0)
							&&(npc[index].EnemyOrd == 0 || 
									(npc[index].EnemyOrd == 1 && gl.enemy_count[16] >= 0)  ||
									(npc[index].EnemyOrd == 2 && gl.enemy_count[16] >= 0) )
							&&
							(UtilityTools.Random(10, index) == 0 || gl.enemy_count[16] < 0)
							)
					{
						gl.enemy_count[17]++;
						gl.enemy_count[15] = 0;
						npc[index].isDead = false;
						strong_move = 0;

						npc[index].isBeHitHead = false;
						npc[index].isBeHit = false;
						npc[index].falshTime = 0;
						npc[index].bloodNum = npc[index].bloodMax;
						// 690 is right of the 640 limit used in the on-screen checks below.
						npc[index].posX = 690;
						npc[index].posY = npc[index].refreshY;
						npc[index].onGroundX = 690;
						npc[index].onGroundY = npc[index].refreshY;
						
						setNpcState(0, npc[index], 4, 13);
					}
				}
			}
				break;

			default:
				break;
			}
			
			setNpcAnim(npc[index]);
		}
		else
		{
			npc[index].enemyStateCounter[0]++;
		}
		

		if (gl.temp_npc[index + 76].isActivity)
		{
			gl.temp_npc[index + 76].upData();
		}
		
		// Excluding state 9 runs death handling once per kill, and only within -beHitWidth to 640.
		if(npc[index].bloodNum <= 0 &&
				 (
						 npc[index].posX >= -npc[index].beHitWidth
						 && npc[index].posX <= 640 
						 )
				 && npc[index].npcState != 9
		)
		{
			setNpcState(0, npc[index], 9, 40);
			
			if (npc[index].isBeHitHead)
			{
				// A head hit adds 25 to killerCount, clamped at killerFeverLimit.
				gl.killerCount += 25;
				setStateCount2(0, 0, 10);
				if (gl.killerCount >= gl.killerFeverLimit)//连续击杀
				{
					gl.killerCount = gl.killerFeverLimit;
					setStateCount2(3, 0, 20);
				}
			}
			
			gl.isScreenBlank = true;
			gl.tools.playMusic(6, gl.volume, 1);
			if (!gl.isBigBoom)
			{
				if(gl.gun.state != 3)
				{	
					gl.temp_npc[index + 90].setAnim(UtilityTools.Random(3, index)+2, 2);
				}
				else
				{
					gl.temp_npc[index + 90].setAnim(0, 2);
				}
				
				if (gl.gun.state == 3)
				{
					gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10+UtilityTools.Random(20, index), npc[index].posY+UtilityTools.Random(40, index));
				}
				else
				{
					gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10, npc[index].posY);
				}

				gl.temp_npc[index + 90].ActionTime = 0;
				gl.temp_npc[index + 90].isActivity = true;
			}
			
			
			gl.temp_npc[index + 76].isActivity = false;
			gl.enemy_count[index] = 0;
			// Frees the live-enemy slot counted at spawn.
			gl.enemy_count[17]--;
			npc[index].bloodNum = 0;
			dropProp(gl.drop_prop, npc[index], 0, index);//死后掉落道具
			
			gl.money_get += 100;
			gl.money += 100;
			gl.money_get_sum += 100;
			
			if(gl.isFever)
			{
				gl.killerInFever++;
			}
			
			setNpcAnim(npc[index]);
			
			if (npc[index].isReadyFireMine)
			{
				npc[index].isReadyFireMine = false;
			}
		}
		else if(npc[index].npcState == 9 && npc[index].isAnimEnd &&
			!npc[index].isDead)
		{
			npc[index].isDead = true;
		}
		else if(gl.isBigBoom && npc[index].npcLlayerID == 1 
				&& index == 0 && gl.missionKind == 6
				&& 
				(
					npc[index].posX >= -npc[index].beHitWidth
					&& npc[index].posX <= 640
				)
		)
		{
			// Bomb damage only; the kill itself is handled by the death branch on a later call.
			npc[index].bloodNum -= 600;
			if(npc[index].bloodNum < 0)
			{
				npc[index].bloodNum = 0;
			}
			if (npc[index].isReadyFireMine)
			{
				npc[index].isReadyFireMine = false;
			}
		}
		// 受击闪动时播放击中特效
		if ((npc[index].npcState < 25 || npc[index].npcState > 29)
				&& npc[index].Actor_Index != 9 && npc[index].Actor_Index != 10
				&& npc[index].falshTime == 1 && npc[index].bloodNum > 0)
		{
			
			if(gl.gun.state != 3)
			{	
				gl.temp_npc[index + 90].setAnim(UtilityTools.Random(3, index)+2, 2);
			}
			else
			{
				gl.temp_npc[index + 90].setAnim(0, 2);
			}
			
			if (gl.gun.state == 3)
			{
				gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10+UtilityTools.Random(20, index), npc[index].posY+UtilityTools.Random(40, index));
			}
			else
			{
				gl.temp_npc[index + 90].setOnGroundPos1(npc[index].posX-10, npc[index].posY);
			}

			gl.temp_npc[index + 90].ActionTime = 0;
			gl.temp_npc[index + 90].isActivity = true;
		}


		if (gl.temp_npc[index + 90].isActivity)
		{
			gl.temp_npc[index + 90].upData();
			if (gl.temp_npc[index + 90].isAnimEnd)
			{
				gl.temp_npc[index + 90].isActivity = false;
			}
		}
		

		if ((npc[index].Actor_Index == 7 || npc[index].Actor_Index == 23)
				&& npc[index].isAnimEnd)
		{
			gl.att_temp[index] = 0;
			setNpcState(0, npc[index], 0, 20);
			setNpcAnim(npc[index]);
		}
		
		//精英敌人超出活动范围时掉头
		if (npc[index].npcLlayerID == 3) 
		{
			if((npc[index].onGroundX <= npc[index].MinX)&& npc[index].npcState != 9)
			{
				setNpcState(0, npc[index], 5, 10);
				npc[index].speedX = UtilityTools.Random(4, index) + 1;
				npc[index].setKeyCodeStste(6);
				setNpcAnim(npc[index]);
			}
			else if((npc[index].onGroundX >= npc[index].MaxX)&& npc[index].npcState != 9)
			{
				setNpcState(0, npc[index], 4, 10);
				npc[index].speedX = UtilityTools.Random(4, index) + 1;
				npc[index].setKeyCodeStste(4);
				setNpcAnim(npc[index]);
			}
		}
		

		// att_temp is nonzero only during states 1, 2 and 10.
		if ((npc[index].npcState != 1 )&&(npc[index].npcState != 2 )&& (npc[index].npcState != 10)&&
				gl.att_temp[index] > 0)
		{
			gl.att_temp[index] = 0;
		}
		
		// Ground movement is skipped while the hit flash runs.
		if(npc[index].falshTime == 0)
			npc[index].MoveOnGround();
		else
			npc[index].upData();
		// Screen position is ground position minus the ground layer's scroll.
		npc[index].setPos(npc[index].onGroundX - gl._ground[0].posX, npc[index].onGroundY -gl._ground[0].posY);
		
	}
	 
}
