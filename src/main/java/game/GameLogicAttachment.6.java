package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

/**
 * Boss encounter AI. boss_count[0] is the phase (0 to 5) and boss_count[1] counts the opening
 * chain of right shifts. temp is only written here.
 */
public class GameLogicAttachment implements GameFinal
{
  int temp=0;
  int [] boss_count=new int [4];
  GameLogic gl;

/**
 * Runs one tick for npc[i]. It uses slots 0 to 4 of npc, gl.temp_npc slots i+76 (mine) and i+90
 * (hit effect), and gl.enemy_count[17] as the live count of respawned minions.
 */
void nurseBossAI(Man [] npc,int i)
{
		boolean isBox = false;
		// Capped at 50 so the per-npc counter stops growing. It is reset to 0 when this npc dies.
		if(gl.enemy_count[i] < 50)
        {
            gl.enemy_count[i]++;
        }
		int tempAttackRate = 2;
		int tempThrowMine = 2;
        // npc[0] skips all AI. It only copies npc[1]'s position, then moves and draws through the
        // shared tail below.
        if(i == 0)
        {
            npc[0].posX = npc[1].posX;
            npc[0].posY = npc[1].posY;
            npc[0].onGroundX = npc[1].onGroundX;
            npc[0].onGroundY = npc[1].onGroundY;
        } else
        {
            // The state machine runs only after enemyStateCounter[0] passes enemyStateCounter[10].
            // Until then the counter ticks up and the current state holds.
            if(npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10])
            {
                switch(npc[i].npcState)
                {
                case 0: // '\0'
                	if(i==1)
                	{
                		// Health is compared in integer fifths. With bloodMax 10000 and bloodNum
                		// 7999, 39995/10000 = 3 < 4, so below 80% the opening shift chain starts.
                		// The break skips this tick's attack roll.
                		if(boss_count[0]==0&&npc[1].bloodNum*5/npc[1].bloodMax<4)
                		{
                           boss_count[1]=1;
                           setNpcState(0, npc[i],37, 3);
                           break;
                		}
                		else if(boss_count[0]==2&&npc[1].bloodNum*5/npc[1].bloodMax<3)
                		{
                			// Phases 2, 3 and 4 revive npc[2], npc[3] and npc[4] once npc[1] drops
                			// below 60%, 40% and 20%. Each revival advances the phase, so each
                			// fires only once.
                			boss_count[0]++;
                			npc[2].isDead=false;
                			npc[2].isBeHitHead=false;
                			npc[2].isBeHit=false;
                			npc[2].falshTime=0;
                			npc[2].bloodMax=5000;
                			npc[2].bloodNum=npc[i].bloodMax;
                			npc[2].posX=npc[1].posX;
                			npc[2].posY=npc[1].posY;
                			npc[2].onGroundX=npc[1].onGroundX;
                			npc[2].onGroundY=npc[1].onGroundY;
                		    // A helper placed right of 320 starts with a 73px left shift (state
                		    // 32). Otherwise it starts with a 71px right shift (state 35).
                		    setNpcState(0,npc[2],npc[2].posX>320?32:35,3);
                		}
                		else if(boss_count[0]==3&&npc[1].bloodNum*5/npc[1].bloodMax<2)
                		{
                			boss_count[0]++;
                			npc[3].isDead=false;
                			npc[3].isBeHitHead=false;
                			npc[3].isBeHit=false;
                			npc[3].falshTime=0;
                			npc[3].bloodMax=5000;
                			npc[3].bloodNum=npc[i].bloodMax;
                			npc[3].posX=npc[1].posX;
                			npc[3].posY=npc[1].posY;
                			npc[3].onGroundX=npc[1].onGroundX;
                			npc[3].onGroundY=npc[1].onGroundY;
                		    setNpcState(0,npc[3],npc[3].posX>320?32:35,3);
                		}
                		else if(boss_count[0]==4&&npc[1].bloodNum*5/npc[1].bloodMax<1)
                		{
                			boss_count[0]++;
                			npc[4].isDead=false;
                			npc[4].isBeHitHead=false;
                			npc[4].isBeHit=false;
                			npc[4].falshTime=0;
                			npc[4].bloodMax=5000;
                			npc[4].bloodNum=npc[i].bloodMax;
                			npc[4].posX=npc[1].posX;
                			npc[4].posY=npc[1].posY;
                			npc[4].onGroundX=npc[1].onGroundX;
                			npc[4].onGroundY=npc[1].onGroundY;
                		    setNpcState(0,npc[4],npc[4].posX>320?32:35,3);
                		}
        		    }
                    // Attacks are rolled only while posX lies inside 13..590. At the edges the
                    // boss walks or shifts instead.
                    if(UtilityTools.Random(tempAttackRate, i) == 0 && npc[i].posX > 13 && npc[i].posX < 590)
                    {
                        if(UtilityTools.Random(tempThrowMine, i + 100) == 0)
                        {
                            npc[i].isReadyFireMine = true;
                            if(UtilityTools.Random(2, i) == 0)
                            {
                                npc[i].isReadyFireMine1 = true;
                            }
                            setNpcState(0, npc[i], 1, 10);
                        } else
                        {
                            setNpcState(0, npc[i], 1, 10);
                        }
                        break;
                    }
                    // Cases 0 and 3 share the keycode-4 walk. Case 1 is the keycode-6 walk. Case 2
                    // shifts.
                    switch(npc[i].isWelterCool ? UtilityTools.Random(2, i) : UtilityTools.Random(4, i))
                    {
                    default:
                        break;

                    case 0: // '\0'
                    case 3: // '\003'
                        setNpcState(0, npc[i], 4, 5);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                        break;

                    case 1: // '\001'
                        setNpcState(0, npc[i], 5, 5);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                        break;

                    case 2: // '\002'
                    	// The left shift is picked by band so the boss stays on screen. posX
                    	// 160-73 = 87, 320-93 = 227, 426-113 = 313.
                    	if(UtilityTools.Random(2, i) == 0&&npc[i].posX>=160)
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX>=426){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],33, 3);
                                } else
                                {
                                    temp = 3;
                                    setNpcState(0, npc[i], 34, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=320){
                            	setNpcState(0, npc[i],33, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=160){
                            	setNpcState(0, npc[i],32, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }
                        } else
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            // For the right shift, 160+118 = 278, 320+93 = 413, 426+71 = 497. Past
                            // 426 no shift state is set, so the boss just stops for this tick.
                            if(npc[i].posX<=160){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],36, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], 37, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=320){
                            	setNpcState(0, npc[i],36, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=426){
                            	 setNpcState(0, npc[i], 35, 3);
                                 setNpcStateCounter(1, npc[i], 30);
                            }
                        }
                        break;
                    }
                    break;

                case 1: // '\001'
                    gl.att_temp[i] = 0;
                    // A mine is launched only from state 1 and only if it was armed when the
                    // attack was chosen. The flag is cleared so the next state-1 visit does not
                    // launch again.
                    if(npc[i].isReadyFireMine)
                    {
                        if(npc[i].isReadyFireMine1)
                        {
                        	gl.temp_npc[i + 76].setAnim(3, 2);
                        } else
                        {
                        	gl.temp_npc[i + 76].setAnim(4, 2);
                        }
                        setNpcState(0, npc[i], 10, 10);
                        gl.temp_npc[i + 76].setPos(npc[i].posX, npc[i].posY);
                        gl.temp_npc[i + 76].isActivity = true;
                        npc[i].isReadyFireMine = false;
                    } else
                    {
                        setNpcState(0, npc[i], 2, 5);
                    }
                    break;

                case 2: // '\002'
                case 10: // '\n'
                    gl.att_temp[i] = 0;
                    if((npc[i].AIKind == 4 || npc[i].AIKind == 8) && isBox)
                        setNpcState(0, npc[i], 30, 5);
                    else
                        setNpcState(0, npc[i], 0, 5);
                    break;

                case 4: // '\004'
                case 5: // '\005'
                    if(UtilityTools.Random(tempAttackRate, i) == 0&& npc[i].posX > 13 && npc[i].posX < 460)
                    {
                        if(npc[i].AIKind == 0 || npc[i].AIKind == 5)
                        {
                            setNpcState(0, npc[i], 1, 10);
                        } else
                        if(UtilityTools.Random(tempThrowMine, i + 100) == 0)
                        {
                            npc[i].isReadyFireMine = true;
                            if(UtilityTools.Random(2, i) == 0)
                            {
                                npc[i].isReadyFireMine1 = true;
                            }
                            setNpcState(0, npc[i], 1, 10);
                        } else
                        {
                            setNpcState(0, npc[i], 1, 10);
                        }
                        break;
                    }
                    switch(npc[i].isWelterCool ? UtilityTools.Random(2, i) : UtilityTools.Random(4, i))
                    {
                    default:
                        break;

                    case 0: // '\0'
                    case 3: // '\003'
                        setNpcState(0, npc[i], 4, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                        break;

                    case 1: // '\001'
                        setNpcState(0, npc[i], 5, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                        break;

                    case 2: // '\002'
                    	if(UtilityTools.Random(2, i) == 0&&npc[i].posX>=160)
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX>=426){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],33, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], 34, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=320){
                            	setNpcState(0, npc[i],33, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX>=160){
                            	setNpcState(0, npc[i],32, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }
                        } else
                        {
                            npc[i].speedX = 0;
                            npc[i].setKeyCodeStste(0);
                            if(npc[i].posX<=160){
                            	if(UtilityTools.Random(3, i) == 0)
                                {
                                    setNpcState(0, npc[i],36, 3);
                                } else
                                {
                                    setNpcState(0, npc[i], 37, 3);
                                }
                                setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=320){
                            	setNpcState(0, npc[i],36, 3);
                            	setNpcStateCounter(1, npc[i], 30);
                            }else if(npc[i].posX<=426){
                            	 setNpcState(0, npc[i], 35, 3);
                                 setNpcStateCounter(1, npc[i], 30);
                            }
                        }
                        break;
                    }
                    break;

                case 9: // '\t'
                	// Minions respawn only while phase 1 is active and the count of kills plus
                	// live minions is under 20.
                	if(npc[i].EnemyOrd==1&&boss_count[0]==1&&gl.killerNum + gl.enemy_count[17] < 20)
                	{
                		gl.enemy_count[17]++;
                     	npc[i].isDead = false;
                 		npc[i].isBeHitHead = false;
                 		npc[i].isBeHit = false;
                 		npc[i].falshTime = 0;
                        npc[i].bloodMax = 1000;
                        npc[i].bloodNum = npc[i].bloodMax;
                        npc[i].posX = npc[i].refreshX;
                        npc[i].posY = npc[i].refreshY;
                        npc[i].onGroundX = npc[i].refreshX;
                        npc[i].onGroundY = npc[i].refreshY;
                        // A refresh point right of 200 is pushed 490px further right. For example,
                        // 201 becomes 691, which is past 640, so the minion enters from that side.
                        if(npc[i].posX > 200)
                        {
                            npc[i].posX += 480+10;
                            npc[i].onGroundX += 480+10;
                        }
                            // Only an off-screen respawn gets a walk-in state. Right of 640 it
                            // takes state 22, left of 0 it takes state 23.
                            if(npc[i].posX<0)
                            {
                            	setNpcState(0, npc[i], 23, 5);
                            }else if(npc[i].posX>=640){
                            	setNpcState(0, npc[i], 22, 5);
                            }
                	}
                    break;

                case 11: // '\013'
                    setNpcState(0, npc[i], 0, 5);
                    break;
                case 22:
                	// The minion keeps walking until posX falls below 590 minus a roll of up to
                	// 20. The roll keeps the minions from lining up.
                	if(npc[i].posX>=590-UtilityTools.Random(20, i))
                	{
                		setNpcState(0, npc[i], 22, 10);
                        npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(4);
                	}else
                		setNpcState(0, npc[i], 0, 2);
                	break;
                case 23:
                	// The minion keeps walking while posX is at most 36 plus a roll of up to 20.
                	if(npc[i].posX<= UtilityTools.Random(20, i)+36)
                	{
                		npc[i].speedX = 9;
                        npc[i].setKeyCodeStste(6);
                		setNpcState(0, npc[i], 23, 10);
                	}else
                		setNpcState(0, npc[i], 0, 2);
                	break;
                case 32://shift left
                	// Shift states move posX and onGroundX together. The screen position is
                	// rebuilt from onGroundX at the end of the tick.
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=73;
                    npc[i].onGroundX-=73;
                            setNpcState(0, npc[i],0, 5);
                	break;
                case 33://shift left
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=93;
                    npc[i].onGroundX-=93;
                            setNpcState(0, npc[i], 0, 5);
                	break;
                case 34://shift left
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX-=113;
                    npc[i].onGroundX-=113;
                            setNpcState(0, npc[i], 0, 5);
                	break;
                case 35://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=71;
                    npc[i].onGroundX+=71;
                            setNpcState(0, npc[i], 0, 5);
                	break;
                case 36://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=93;
                    npc[i].onGroundX+=93;
                            setNpcState(0, npc[i], 0, 5);
                	break;
                case 37://shift right
                	npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    gl.att_temp[i] = 0;
                    npc[i].posX+=118;
                    npc[i].onGroundX+=118;
                            setNpcState(0, npc[i], 0, 5);
                  // The opening chain re-enters state 37 while boss_count[1] is 1..4. That makes
                  // five 118px steps, 590px in all, before phase 1 begins in state 62.
                  if(i==1){
                  	if(boss_count[1]<=4&&boss_count[1]>0)
                  	{
                  		boss_count[1]++;
                  		setNpcState(0, npc[i], 37, 3);
                  	}
                  	else if(boss_count[1]==5)
                  	{
                  		boss_count[0]=1;
                  		setNpcState(0, npc[i], 62, 5);
                  	}
                  }
                   break;
                case 62:
                	// Phase 1 ends only when killerNum is exactly 10 and isTiaoDao is clear. The
                	// boss then walks via state 22.
                	if(gl.killerNum==10&&boss_count[0]==1&&!gl.isTiaoDao)
                	{
                      boss_count[0]++;
                	  setNpcState(0, npc[i], 22, 1);
                	}
                	
                	break;
                default:
                    break;
                }
                

                setNpcAnim(npc[i]);
            } else
            {
                // Waits out the current state.
                npc[i].enemyStateCounter[0]++;
            }
            // npc[1]'s death zeroes the helpers' blood. Each helper then runs its own death
            // handling on its own tick.
            if(npc[1].bloodNum<=0){
            	  gl.isTiaoDao=false;
            	  npc[2].bloodNum=0;
            	  npc[3].bloodNum=0;
          			npc[4].bloodNum=0;
            }
            // Entering state 9 happens once per death, because the check excludes npcs already in
            // state 9.
            if(npc[i].bloodNum <= 0 && npc[i].npcState != 9)
            {
                setNpcState(0, npc[i], 9, 20);
                gl.isScreenBlank = true;
                if(!gl.isBigBoom)
                {
                    if(gl.gun.state != 3)
                    {
                    	gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
                    } else
                    {
                    	gl.temp_npc[i + 90].setAnim(0, 2);
                    }
                    if(gl.gun.state == 3)
                    	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10 + UtilityTools.Random(20, i), npc[i].posY + UtilityTools.Random(40, i));
                    else
                    	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10,npc[i].posY);
                    gl.temp_npc[i + 90].ActionTime = 0;
                    gl.temp_npc[i + 90].isActivity = true;
                }
                // Every death here, the boss's included, decrements the minion count and
                // increments both kill totals.
                gl.enemy_count[i] = 0;
                gl.enemy_count[17]--;
                npc[i].bloodNum = 0;
                gl.killerNum++;
                gl.killerNum_sum++;
                if(npc[i].isCR)
                    gl.hitHeadNum++;
                setNpcAnim(npc[i]);
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            } else
            if(npc[i].npcState == 9 && npc[i].isAnimEnd && !npc[i].isDead)
            {
                // isDead is set only after the death animation ends. passResult is set only for
                // npc[1].
                npc[i].isDead = true;
                if(i == 1)
                {
                	gl.passResult = 1;
                }
                
            } else
            if(gl.isBigBoom && npc[i].npcLlayerID == 1 && i==0 && npc[i].posX >= 0 - npc[i].beHitWidth && npc[i].posX <= 640)
            {
                if(i == 1)
                {
                    npc[i].bloodNum -= npc[i].bloodMax/10;
                } else
                {
                    npc[i].bloodNum -= npc[i].bloodMax / 2;
                }
                if(npc[i].bloodNum < 0)
                    npc[i].bloodNum = 0;
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            }
            // dodge when the crosshair comes near the boss
            if(npc[i].npcState != 32 && npc[i].posX >= 0 && npc[i].AIKind != 4 && npc[i].AIKind != 8 && npc[i].AIKind != 3 && npc[i].AIKind != 9 && npc[i].AIKind != 5 && !npc[i].isReadyFireMine && npc[i].npcState != 2 && npc[i].npcState != 1 && npc[i].npcState != 10 && npc[i].npcState != 9 && npc[i].npcState != 11
                    && !npc[i].isWelterCool && UtilityTools.isIntersectingRect(gl.gun.posX - 1 + gl.gun.aimOffX, gl.gun.posY - 1 + gl.gun.aimOffY, 2, 2,
                    npc[i].posX + npc[i].x_offx + (npc[i].beHitWidth >> 1) - 10, npc[i].posY + npc[i].y_offy + (npc[i].beHitHeight >> 1) - 10,
                    npc[i].beHitWidth + 20, npc[i].beHitHeight + 20))
            {
                // The crosshair test uses a box of beHitWidth+20 by beHitHeight+20. It starts 10px
                // before the hit box's half-width and half-height mark. With beHitWidth 60, x
                // spans posX+x_offx+20 to +100. The dodge uses the same bands as case 2 but is
                // skipped while firing, dying, cooling or holding a mine.
                if(UtilityTools.Random(2, i) == 0&&npc[i].posX >= 160)
                {
                    npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    if(npc[i].posX>=426){
                    	if(UtilityTools.Random(3, i) == 0)
                        {
                            setNpcState(0, npc[i],33, 3);
                        } else
                        {
                            temp = 3;
                            setNpcState(0, npc[i], 34, 3);
                        }
                    }else if(npc[i].posX>=320){
                    	setNpcState(0, npc[i],33, 3);
                    }else if(npc[i].posX>=160){
                    	setNpcState(0, npc[i],32, 3);
                    }
                } else
                {
                    npc[i].speedX = 0;
                    npc[i].setKeyCodeStste(0);
                    if(npc[i].posX<=160){
                    	if(UtilityTools.Random(3, i) == 0)
                        {
                            setNpcState(0, npc[i],36, 3);
                        } else
                        {
                            setNpcState(0, npc[i], 37, 3);
                        }
                    }else if(npc[i].posX<=320){
                    	setNpcState(0, npc[i],36, 3);
                    }else if(npc[i].posX<=426){
                    	 setNpcState(0, npc[i], 35, 3);
                    }
                }
                // Lower health gives a shorter hold value. With bloodMax 9000, 2999 gives 5, 5999
                // gives 10, and above that gives 20.
                if(npc[i].bloodNum < npc[i].bloodMax / 3)
                    setNpcStateCounter(1, npc[i], 5);
                else
                if(npc[i].bloodNum < (npc[i].bloodMax * 2) / 3)
                    setNpcStateCounter(1, npc[i], 10);
                else
                    setNpcStateCounter(1, npc[i], 20);
                setNpcAnim(npc[i]);
                if(npc[i].isReadyFireMine)
                    npc[i].isReadyFireMine = false;
            } else
            if((npc[i].npcState < 25 || npc[i].npcState > 29) && npc[i].Actor_Index != 9 && npc[i].Actor_Index != 10 && npc[i].falshTime == 1 && npc[i].bloodNum > 0)
            {
                // The hit effect plays on the first flash frame only. In gun state 3 the effect is
                // scattered by up to 20px across and 40px down.
                if(gl.gun.state != 3)
                {
                	gl.temp_npc[i + 90].setAnim(UtilityTools.Random(3, i) + 2, 2);
                } else
                {
                	gl.temp_npc[i + 90].setAnim(0, 2);
                }
                if(gl.gun.state == 3)
                {
                	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10 + UtilityTools.Random(20, i), npc[i].posY + UtilityTools.Random(40, i));
                } else
                {
                	gl.temp_npc[i + 90].setOnGroundPos1(npc[i].posX - 10,npc[i].posY);
                }
                gl.temp_npc[i + 90].ActionTime = 0;
                gl.temp_npc[i + 90].isActivity = true;
            }
            // Each effect slot is updated only while active and is freed when its animation ends.
            if(gl.temp_npc[i + 90].isActivity)
            {
            	gl.temp_npc[i + 90].upData();
                if(gl.temp_npc[i + 90].isAnimEnd)
                	gl.temp_npc[i + 90].isActivity = false;
            }
            if(gl.temp_npc[i + 76].isActivity)
            {
            	gl.temp_npc[i + 76].upData();
                if(gl.temp_npc[i + 76].isAnimEnd)
                {
                    // A mine that lands while its thrower is off screen is dropped without effect.
                    if(npc[i].posX >= 0 && npc[i].posX <= 640 - npc[i].beHitWidth)
                    {
                        gl.isScreenShake = true;
                        if(gl.temp_npc[i + 76].Actor_Index == 3)
                        {
                    		gl.tiaodao_count[1]=1;
                        	gl.debuff_count[0]=1;
                        	// The debuff time is raised to at least 30 and is never shortened
                        	// here.
                        	if(gl.debuff_count[1]<30)
                        		gl.debuff_count[1]=30;
                        	gl.temp_npc[87].setAnim(0, 0);
                         if(gl.gun.state==5)
                          {
                        	 gl.gun.gun.setAnim(13, 0);
                        	 gl.isBeHit=true;
                        	 gl.temp_npc[73].setAnim(1, 0);
                             }
                            gl.isBeHit = true;
                            gl.gun.BeHit = true;
                            gl.temp_npc[73].setAnim(1, 0);
                        }else
                        	addBoom(gl.fire_mine_boom, npc[i], 0, 0);
                    }
                    gl.temp_npc[i + 76].isActivity = false;
                }
            }
            // An Actor_Index 7 animation returns the npc to idle once it ends.
            if(npc[i].Actor_Index == 7 && npc[i].isAnimEnd)
            {
                gl.att_temp[i] = 0;
                setNpcState(0, npc[i], 0, 5);
                setNpcAnim(npc[i]);
            }
            // The cooldown ends when enemyStateCounter[1] reaches enemyStateCounter[11].
            if(npc[i].isWelterCool)
            {
                npc[i].enemyStateCounter[1]++;
                if(npc[i].enemyStateCounter[1] >= npc[i].enemyStateCounter[11])
                    npc[i].isWelterCool = false;
            }
            if((npc[i].AIKind == 4 || npc[i].AIKind == 8) && !isBox && npc[i].npcState == 25)
            {
                npc[i].posY -= 24;
                npc[i].onGroundY -= 24;
                setNpcState(0, npc[i], 0, 5);
                setNpcAnim(npc[i]);
            }
            // att_temp is kept only through the firing states 1, 2 and 10.
            if(npc[i].npcState != 1 && npc[i].npcState != 2 && npc[i].npcState != 10)
                if(gl.att_temp[i] > 0)
                    gl.att_temp[i] = 0;
        }
        // An npc moves on the ground only while not flashing. During a flash it updates its
        // animation in place.
        if(npc[i].falshTime == 0)
        	npc[i].MoveOnGround();
        else
        	npc[i].upData();
        // Screen position is the ground position minus the scroll of _ground[0]. This also places
        // npc[0].
        npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
    }
}
