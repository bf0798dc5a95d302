package game;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;

/**
 * Holds the state of a running mission and advances it once per frame. Per-enemy and effect logic
 * is delegated to gla.
 */
public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2,UCommandListener,UData{

	int bloodNum, bloodMax;
	int totalNum, killerNum;// 目标击杀数，当前杀敌数
	int killerNum_sum;//杀敌总数统计
	Gun gun;
	public Man temp_npc[];
	Man _npc[][];
	Ground[] _ground;
	int bulletTrack[][][], btIndex[], num_arrary[][], new_teach_count[];// 子弹轨迹数组//当前枪子弹轨迹索引//伤害数字显示//新手教学计数
	int[][] tempbulletTrack;// 本次开火的子弹轨迹点
	boolean isBigBoom, isNpcBigBoom, isScreenBlank;// 大炸弹,NPc大炸弹，屏幕闪白
	int shakeOffY;// 屏幕抖动
	int debuff_count[];
	boolean TALK_IN_MAP,isGUNTOUCH,isBeHit,isTeach,isTiaoDao;//地图对话，是否受到攻击，是否教学
	boolean Dead;// 玩家是否死亡
	boolean HP_USED;
	public byte talk_type;// 对话
	int planTime, gun_num[], gun_part[], boom_cd[], gun_old_state_1, hp_count[],
			boss_count, select_arr, tiaodaoTeach1, tiaodaoType, ui_length;// 换弹计时//炸弹冷却//记录原先的枪的状态//HP计数器//boss计数
	byte[] stage_select_num;
	public int[] enemy_count;
	boolean gun_change_Dragged, isSwitchBullet;// 换枪变量//换弹中
	int gun_change_state;
	int gun_temp_x, gun_temp_y;
	int killerCount;// 连杀计数
	boolean killerViolent;// 狂乱状态
	public byte[] tanchu_spacing, product_Ad;// 弹出间隔，广告剧情
	Man drop_prop[], drop_item[], fire_mine_boom[];
	int[][] npc_be_hit;// npc被击中信息集
	int move_count;
	int npcRefreshTime;
	long time;

	GameLogicAttachment gla;
	UBaseUI uBaseUI[];
	/**
	 * One frame of game logic, dispatched on gameStage. Stages 1 and 2 run the mission, and stage
	 * 2 also handles the result. Stage 4 is the settlement, stage 6 sets the four stage-mark
	 * actors, and stages 7 to 9 are scripted sequences.
	 */
	private void gameUpData_0() {// 游戏主逻辑
		// The label lets the talk search leave the whole switch from inside its loop.
		stageSwitch:
		switch (gameStage) {
		case 1:
		case 2:// 任务场景运行状态
			{
				// new_teach_count[0] is the tutorial phase, [1] a frame counter and [2] its limit.
				// When the limit is reached, the phase advances and the limit becomes 15.
				if (new_teach_count[0] == 1) {
					if (new_teach_count[1] >= new_teach_count[2]) {
						new_teach_count[0]++;
						new_teach_count[1] = 0;
						new_teach_count[2] = 15;
						ui_length = 2;
						uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/alert/04.png"));
						uBaseUI[ui_length - 1].getUIFromTitle("label7")
								.setBGImage(
										createImage("/frame/word/alert/10.png"));
						playerState = 15;
						// This break leaves the whole stage switch, so on the frame the first
						// tutorial popup opens no movement, combat or result logic runs. Phase 10
						// below does not break, and its frame continues.
						break;
					} else {
						new_teach_count[1]++;
					}
				} else if (new_teach_count[0] == 10) {
					if (new_teach_count[1] < new_teach_count[2]) {
						new_teach_count[1]++;
					} else {
						new_teach_count[1] = 0;
						new_teach_count[2] = 15;
						new_teach_count[0]++;
						ui_length = 2;
						playerState = 15;
						uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/alert/05.png"));
					}
				}
				// tiaodaoTeach1 moves from 1 to 2, so this popup is opened only once.
				if (tiaodaoTeach1 == 1) {
					tiaodaoTeach1 = 2;
					ui_length = 2;
					playerState = 15;
					uBaseUI[ui_length - 1].getUIFromTitle("label1")
							.setBGImage(
									createImage("/frame/word/alert/08.png"));
					uBaseUI[ui_length - 1].getUIFromTitle("label7")
							.setBGImage(
									createImage("/frame/word/alert/09.png"));
				}
				if (gun.isGunStrengthen) {
				}

				int ARC_SHRINK_SIZE = 40;
				// These two counters count frames up to 1501 and 101, then stop.
				if (enemy_count[16] <= 1500) {
					enemy_count[16]++;
				}
				if (enemy_count[15] <= 100) {
					enemy_count[15]++;
				}
				missionCurrentTime=System.currentTimeMillis();
				// 开火时的屏幕抖动
				_ground[0].posY = _ground[0].posY - shakeOffY;
				shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
						: 0) * 1)
						: 0);
				_ground[0].posY = _ground[0].posY + shakeOffY;
				gla.screenShake();
				// Keeps the 640-wide view inside the map, with posX ending between 0 and MaxX -
				// 640. The < 0 check runs second, so a map narrower than 640 pins posX at 0.
				if((_ground[0].posX+640)>=_ground[0].MaxX)
				{
					_ground[0].posX=(_ground[0].MaxX-640);
				}
				if (_ground[0].posX < 0) {
					_ground[0].posX = 0;
				}
				if (_ground[0].posY < 0) {
					_ground[0].posY = 0;
				}
				_ground[0].Move();
				if (isGUNTOUCH) {
					gunTouch(gun_temp_x, gun_temp_y);
				}
				// The gun moves at speed 14 only while move_count is 0.
				if (move_count == 0) {
					gun.setSpeed(14);
					gun.Move();
				}
				gla.dropPropLogic(drop_prop);

				CheckBulletNum(2);

				/** hp道具逻辑 */
				if (HP_USED) {
					// hp_count[0] counts frames up to hp_count[1]. Frame 0 starts the effect on
					// temp_npc[49]; on the last frame 300 blood is added and capped at bloodMax.
					if (hp_count[0] == hp_count[1]) {
						HP_USED = false;
						temp_npc[49].isActivity = false;
						bloodNum = bloodNum + 300;
						if (bloodNum > bloodMax)
							bloodNum = bloodMax;
					} else {
						switch (hp_count[0]) {
						case 0:
							temp_npc[49].setAnim(23, 2);
							temp_npc[49].Frame_Index = 0;
							temp_npc[49].ActionTime = 0;
							temp_npc[49].isActivity = true;
							break;
						}
						hp_count[0]++;
					}
				}
				// Automatic reload when the magazine is empty. The swap takes cassettedown + 1
				// frames of planTime. Example: singleCassetteNum 30 and cassette 45 load 30 and
				// leave 15; the next reload loads 15 and leaves 0. In teaching, or when
				// rms_array[86] is 2 or more, the reserve is not reduced.
				if (gun.bullet <= 0 && gun.state != 4) {// 子弹打空，自动换弹
					if (gun.cassette > 0) {
						isSwitchBullet = true;
						planTime++;
						if (planTime > gun.cassettedown) {
							planTime = 0;
							if (gun.cassette >= gun.singleCassetteNum) {
								gun.bullet = gun.singleCassetteNum;
								if (!isTeach && rms_array[86] < 2) {
									gun.cassette -= gun.singleCassetteNum;
								}
							} else {
								gun.bullet = gun.cassette;
								if (!isTeach && rms_array[86] < 2) {
									gun.cassette = 0;
								}
							}
							temp_npc[74].Frame_Index = 0;
							isSwitchBullet = false;
							temp_npc[74].isActivity = false;
						} else {
							temp_npc[74].upData();
							temp_npc[74].isActivity = true;
						}
					}
				} else {
					// A reload already started with isSwitchBullet runs the same timer even though
					// bullets remain.
					if (isSwitchBullet) {
						if (gun.cassette > 0) {
							isSwitchBullet = true;
							planTime++;
							if (planTime > gun.cassettedown) {
								planTime = 0;
								if (gun.cassette >= gun.singleCassetteNum) {
									gun.bullet = gun.singleCassetteNum;
									if (!isTeach && rms_array[86] < 2) {
										gun.cassette -= gun.singleCassetteNum;
									}
								} else {
									gun.bullet = gun.cassette;
									if (!isTeach && rms_array[86] < 2) {
										gun.cassette = 0;
									}
								}

								temp_npc[74].Frame_Index = 0;
								isSwitchBullet = false;
								temp_npc[74].isActivity = false;
							} else {
								temp_npc[74].upData();
								temp_npc[74].isActivity = true;
							}
						}
					} else {
						temp_npc[74].Frame_Index = 0;
						temp_npc[74].isActivity = false;
						// playerState 13 is reset to 0 once no reload is running.
						if (playerState == 13)
							playerState = 0;
					}
				}

				// Regeneration requires blood below max but above 0, gun.state 5, debuff_count[0]
				// at 0, and more than 4 ms since armorTime (System.currentTimeMillis). The gain is
				// item_level[13] + 1 when gun_part[7] is above 0, otherwise 1.
				if (bloodNum < bloodMax && gun.state == 5 && debuff_count[0] == 0
						&& bloodNum > 0
						&& missionCurrentTime-armorTime>4L) {// 自动回血
					armorTime = missionCurrentTime;
					if (gun_part[7] > 0) {
						bloodNum = bloodNum + (item_level[13] + 1);
					} else {
						bloodNum++;
					}
				}

				if (bloodNum > bloodMax)
					bloodNum = bloodMax;

				gla.boomLogic(fire_mine_boom);
				// These flags are cleared every frame and raised only for the frame that triggers
				// them. isBigBoom is true only while temp_npc[4] shows frame 2.
				isBigBoom = false;
				isNpcBigBoom = false;
				isScreenBlank = false;
				if (temp_npc[4].isActivity)// 大爆炸动画
				{
					temp_npc[4].upData();
					if (temp_npc[4].isAnimEnd) {
						temp_npc[4].isActivity = false;
					} else if (temp_npc[4].Frame_Index == 2) {
						isBigBoom = true;
					}
				}

				if(gameStage != 2)
				{
					switch(missionKind)
					{
					case 0:
						// time drops by one on each frame where state_count[8] is a multiple of
						// 10, as long as time is 0 or more. It therefore reaches -1, and the check
						// below ends the mission: a fail in kind 0, a pass in kinds 1 and 4.
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						// The threshold shrinks with level: gameLevel 2 gives 12, gameLevel 5
						// gives 0. playerState 11 is set only on the frame temp_npc[0] first
						// becomes active.
						if(time <= 20-gameLevel*4){
							if (!temp_npc[0].isActivity) {
								playerState = 11;
							}
							temp_npc[0].isActivity = true;
						}

						if(time<0L)
						{
							passResult=-1;
						}
                        gla.oppositeMoveWidthOnScreenPos(temp_npc[0]);
						break;
					case 1:
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						if(time<0L)
						{
							passResult=1;
						}
						break;
					case 2:
						if((killerNum)>=totalNum)
						{
							// On reaching the kill target, every enemy is put in state 9 and moved
							// to x -1350.
							for (int i = 0; i < _npc[1].length; i++) {
								_npc[1][i].npcState=9;
								_npc[1][i].posX=-1350;
							}
							passResult=1;
						}
						else if(mapIndex == 21 && _npc[1][0].npcState == 78 &&_npc[1][0].posY>320){
							passResult=1;
						}
						break;
					case 4:
						if(time>=0L && state_count[8]%10 == 0)
						{
							time=time-1L;
							state_count[4]=0;
						}
						for (int i = 0; i < _npc[1].length; i++) {
	                        // npcRefreshTime must not be zero, or the modulo throws
	                        // ArithmeticException. The break activates at most one inactive enemy
	                        // per frame.
	                        if(time % npcRefreshTime == 0L && _npc[1][i].isActivity == false)
	                        {
	                            _npc[1][i].isActivity = true;
	                            break;
	                        }
	                    }
	                    temp_npc[0].MoveOnGround();
	                    gla.oppositeMoveWidthOnScreenPos(temp_npc[0]);
	                    if(temp_npc[0].Actor_Index == 1 && temp_npc[0].isAnimEnd)
	                    {
	                        if(bloodNum < 0)
	                            bloodNum = 0;
	                        isBeHit = true;
	                        temp_npc[73].setAnim(3,0);//被撞到了

	                        temp_npc[0].setAnim(0,0);
	                    }
						if(time<0L)
						{
							passResult=1;
						}
						break;
					case 6:
						if(_npc[1][0].bloodNum <= 0 && _npc[1][0].isAnimEnd){
							passResult = 1;
						}
						break;
					}

					// The mission fails only when blood is gone and item_sum[4] is also 0 or less.
					if(bloodNum <= 0 && item_sum[4] <= 0)// 玩家已经无血
					{
						 passResult=-1;
					}

					// The result waits until the big explosion on temp_npc[4] has finished. Kinds
					// 0, 3 and 5 show no banner; the others play animation 0 on a pass and 1 on a
					// fail.
					if(passResult!=0&&!temp_npc[4].isActivity)
					{
						if(missionKind != 0 && missionKind != 3 && missionKind != 5){
							temp_npc[44].isActivity=true;
							temp_npc[44].setAnim(passResult==1?0:1,2);
						}
						changeStage(2);
						gla.setStateCount(0, 0, 20);
					}
				}
				// 开火帧计算本次的子弹轨迹点
				int btLength = 0;
                // fireTopFrame - 2 is the one frame per shot on which trajectories are built and
                // all hit tests run. On every other frame btLength stays 0.
                if (gun.fireTime == gun.fireTopFrame - 2)
                {
                    switch (gun.state)
                    {
					case 0:
					case 3:
						btLength = 1;
						// A single point with a jitter of random(4) and random(5), in map
						// coordinates: the screen aim point plus the ground scroll.
						tempbulletTrack[0][0] = gun.posX + gun.aimOffX+_ground[0].posX + UtilityTools.random(4);
						tempbulletTrack[0][1] = gun.posY + gun.aimOffY+_ground[0].posY + UtilityTools.random(5);
                        break;
					case 1:
                        // State 1 fills every slot of tempbulletTrack, spreading each point
                        // roughly 15 px either way around the aim point.
                        btLength = tempbulletTrack.length;
						for (int i = 0; i < btLength; i++) {// 子弹轨迹加点
							tempbulletTrack[i][0] = gun.posX + gun.aimOffX+_ground[0].posX + UtilityTools.Random(30, i) - 15 + UtilityTools.random(4, i);//在地图上的位置坐标
							tempbulletTrack[i][1] = gun.posY + gun.aimOffY+_ground[0].posY + UtilityTools.Random(29, i) - 15 + UtilityTools.random(5, i);
						}
						break;
                    }
                }
				int i;
				for (i = 0; i < _npc[0].length; i++) {
					gla.nearNpcAI(_npc[0], i);
					if (!_npc[0][i].isDead && gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, 0, i);
					}
				}

				// Group 1 map rectangles (layer -2) are hit-tested only on the shot frame.
				for (i = 0; i < _ground[0].map_rect_data[1].length; i++) {
					if (gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, -2, i);
					}
				}

				// 敌方逻辑
				gun.aimColor = 0xff00;
				for (i = 0; i < _npc[1].length; i++) {
					_npc[1][i].isBeAim = false;
					if (gun.state == 0 || gun.state == 3 || gun.state == 6) {
                        // The aim test checks a 2x2 box at the aim point against the enemy's hit
                        // box. Enemies that are dead, still flashing, or AIKind 3/9 in npcState 30
                        // cannot be aimed at.
                        if(((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9 ) && _npc[1][i].npcState == 30) == false && _npc[1][i].falshTime ==0
                            && _npc[1][i].isDead == false && UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY-1, 2, 2,
                                _npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth,
                                _npc[1][i].beHitHeight))
                        {
                            gun.aimColor = 0xff0000;
                            _npc[1][i].isBeAim = true;
                            if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
                                && _npc[1][i].npcState == 30) == false || !UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY-1, 2, 2,
                                _npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth,
                                _npc[1][i].beHitHeight/2))
                            {
                                if (gun.state == 3 && stage_select_num[0] >= 1)
                                {
                                    _npc[1][i].isBeAim_num = 12;
                                } else if (_npc[1][i].npcState != 25)
                                {
                                    _npc[1][i].isBeAim_num = 5;
                                }
                                if(_npc[1][i].enemyStateCounter[0] >=10 && _npc[1][i].enemyStateCounter[0] <=30 && _npc[1][i].npcState ==1)
                                {
                                    _npc[1][i].isBeAim_num = 12;
                                }
                            }

                            // Only values 6 to 12 crit, so the plain value 5 never does. Example:
                            // gun.state 3 with stage_select_num[0] at 1 or more sets 12 above, so
                            // every aimed shot in that state crits.
                            if (_npc[1][i].isBeAim_num >= 6 && _npc[1][i].isBeAim_num < 13) {// 瞄准值决定是否暴击
                                _npc[1][i].isCR = true;
                            } else {
                                _npc[1][i].isCR = false;
                            }


                            if (_npc[1][i].beAimCount>0)_npc[1][i].beAimCount--;

                            if (gun.fireTime == gun.fireTopFrame - 2) {


                                // A crit kills outright on every kind not listed: bloodNum drops
                                // to 0, the head-hit flag is set and the screen flashes. Kinds 2
                                // and 5 are excluded here but not from the next branch, so for
                                // them a crit means double damage instead. The remaining listed
                                // kinds take a normal hit.
                                if (_npc[1][i].isCR
                                        && _npc[1][i].EnemyKind != 2
                                        && _npc[1][i].EnemyKind != 5
                                        && _npc[1][i].EnemyKind != 24
                                        && _npc[1][i].EnemyKind != 23
                                        && _npc[1][i].EnemyKind != 28
                                        && _npc[1][i].EnemyKind != 27
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 19
                                        && _npc[1][i].EnemyKind != 20
                                        && _npc[1][i].EnemyKind != 21
                                        && _npc[1][i].EnemyKind != 22
                                        ) {
                                    _npc[1][i].bloodNum = 0;
                                    _npc[1][i].isBeHitHead = true;
                                    _npc[1][i].isBeHit = true;
                                    isScreenBlank = true;
                                } else if ( _npc[1][i].isCR
                                        && _npc[1][i].EnemyKind != 24
                                        && _npc[1][i].EnemyKind != 23
                                        && _npc[1][i].EnemyKind != 28
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 27
                                        && _npc[1][i].EnemyKind != 30
                                        && _npc[1][i].EnemyKind != 19
                                        && _npc[1][i].EnemyKind != 20
                                        && _npc[1][i].EnemyKind != 21
                                        && _npc[1][i].EnemyKind != 22
                                        ) {
                                    _npc[1][i].double_demage = true; // 2倍暴击伤害
                                    gla.addNpc(npc_be_hit, 1, i);
                                    // ARC_SHRINK_SIZE/4 is 10.
                                    _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                                } else {
                                    gla.addNpc(npc_be_hit, 1, i);
                                    _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                                }
                            }

                        }else
                        {
                            _npc[1][i].beAimCount = ARC_SHRINK_SIZE/4;
                        }

					} else if (gun.state == 1) {
						if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
								&& _npc[1][i].npcState == 30) == false && _npc[1][i].isDead == false
								&& UtilityTools.isIntersectingRect(gun.posX + gun.aimOffX -1, gun.posY + gun.aimOffY -1, 2, 2,
									_npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy,
									_npc[1][i].beHitWidth, _npc[1][i].beHitHeight)) {
							_npc[1][i].isBeAim = true;
							gun.aimColor = 0xff0000;
						}
						if (((_npc[1][i].AIKind == 3 || _npc[1][i].AIKind == 9)
								&& _npc[1][i].npcState == 30) == false && gun.fireTime == gun.fireTopFrame - 2
								&& _npc[1][i].falshTime == 0 && _npc[1][i].isDead == false) {
							gla.calculateBeHitNpc(_npc, npc_be_hit, 1, i);
						}
					}
					// A hit flash lasts two frames: falshTime goes to 1, then 2, and is reset to
					// 0. While it is non-zero, the checks above skip this enemy.
					if (_npc[1][i].isBeHit) {// 中枪闪烁
						_npc[1][i].falshTime++;
						if (_npc[1][i].falshTime > 1) {
							_npc[1][i].isBeHit = false;
							_npc[1][i].falshTime = 0;
						}
					}
					// Maps 44 to 46 run AutogateAI for every enemy, in addition to the AI of its
					// kind.
					if (mapIndex == 44 || mapIndex == 45 || mapIndex == 46)
						gla.AutogateAI(i);

					switch (_npc[1][i].EnemyKind) {//根据敌人种类进行ai逻辑判断
					case 0:
					case 1:
						// 俘虏逻辑
						gla.PrisonerAI(_npc[1], i);
						break;
					case 2:
						gla.PoliceAI(_npc[1], i);
						break;// 警察
					case 3:
						gla.nurseEnemyAI(_npc[1], i);
						break;// 护士
					case 5:
						gla.bossEnemyAI(_npc[1], i);
						break;
					case 7:
						gla.bossEnemyAI(_npc[1], i);
                        break;
					case 13:
                        gla.nearNpcAI(_npc[1], i);
                        break;
                    case 19:
                    case 20:
                        gla.trapBoomEnemyAI(_npc[1], i);
                        break;
                    case 21:
                    case 22:
                        gla.trapLightEnemyAI(_npc[1], i);
                        break;
                    case 23:
                    case 24:
                        gla.planeAI_2(_npc[1], i);
                        break;
                    case 27:
                        gla.StrongEnemyAI(_npc[1], i);
                        break;//强敌
                    case 28:
                    case 29:
                    	 // map_25 has one row per stage and 21 rows per group: stage_select_num[1]
                    	 // 3 and stage_select_num[2] 13 select row 76. A value of 4 in column 2
                    	 // switches kinds 28 and 29 to mengAI.
                    	 if(map_25[stage_select_num[1]*21+stage_select_num[2]][2] ==4){
                             gla.mengAI(_npc[1], i);
                        }else{
                        	gla.tankAI(_npc[1], i);
                        }
                        break;// 坦克
                    case 30:
                    	gla.nurseBossAI(_npc[1], i);
                        break;
					}
				}

				// Combo decay. state_count_2[0] counts frames within a window of
				// state_count_2[10]*3 frames normally and *30 in frenzy; once the window is used
				// up, decay stops. On every third value of state_count[2], the count drops by 1,
				// or by 2 in frenzy, and reaching 0 ends frenzy. Example: state_count_2[10] of 4
				// gives windows of 12 and 120 frames.
				if (state_count_2[0] < state_count_2[10]*3 && killerViolent == false) {
					state_count_2[0]++;
					if (state_count[2] % 3 == 0) {// 连杀计数衰减
						killerCount--;
						if (killerCount <= 0) {
							killerViolent = false;
							killerCount = 0;
						}
					}
				} else if (killerViolent && state_count_2[0] < state_count_2[10]*30) {
					state_count_2[0]++;
					if (state_count[2] % 3 == 0) {
						killerCount -= 2;// 狂乱状态下计数衰减更快
						if (killerCount <= 0) {
							killerViolent = false;
							killerCount = 0;
						}
					}
				} else {
					byte killerStep = state_count_2[0];
					byte killerStepLimit = state_count_2[10];
				}
				// A count of 100 or more enters frenzy, which is left only by decaying to 0.
				if (killerCount >= 100 && killerViolent == false)// 狂乱状态
				{
					killerViolent = true;
				}
				int m;
				// In layer 2, kind 15 uses LiftAI and every other kind uses nearNpcAI.
				for (m = 0; m < _npc[2].length; m++) {
					if (_npc[2][m].EnemyKind == 15) {
						gla.LiftAI(_npc[2], m);
					} else {
						gla.nearNpcAI(_npc[2], m);
					}
					if (!_npc[2][m].isDead
							&& gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, 2, m);
					}
				}

				gla.dropRun(drop_item,0);//运行掉落道具

				for (i = 0; i < _ground[0].map_rect_data[0].length; i++) {
					if (gun.fireTime == gun.fireTopFrame - 2) {
						gla.calculateBeHitNpc(_npc, npc_be_hit, -3, i);
					}
				}
				// 计算子弹轨迹和地图元素的碰撞
				for (i = 0; i < _ground[0].map_rect_data[2].length; i++) {
					// Trajectories are tested against group 2 rectangles every frame, with
					// btLength 0 outside the shot frame.
					gla.calculateBulletTrack(btIndex, bulletTrack,
							_ground[0].map_rect_data[2][i], 1, tempbulletTrack, btLength);
				}
				// With boss_count 2, the boss jump runs when gla.boss_count[0] is 1 or 5 or
				// isTiaoDao is set. Otherwise any tiaodaoType of 0 or more is passed on, and a
				// negative value disables the jump.
				if(boss_count == 2)
				{
					if(gla.boss_count[0]==1||gla.boss_count[0]== 5 || isTiaoDao)
					{

						enemyTiaoDao(2);//boss跳刀
					}
				}else
				{
					if(tiaodaoType>=0)
					{				
						enemyTiaoDao(tiaodaoType);	
					}
				}

					gla.numLogic(num_arrary);//数字显示
				
				// Damage is applied once per shot. Keep it after all the hit-collecting loops for
				// layers 0, 1, 2 and the map rectangles, so every entry of this shot is in
				// npc_be_hit when it runs.
				if (gun.fireTime == gun.fireTopFrame - 2)// 伤害计算
				{
					for (i = 0; i < npc_be_hit.length; i++) {
						int j = npc_be_hit[i][0];
					}
					gla.calculateDamage(npc_be_hit);
				}

				// Updates the 27 overlay actors temp_npc[43] to temp_npc[69].
				for (i = 0; i < 27; i++) {
					if (temp_npc[i + 43].isActivity) {
						temp_npc[i + 43].upData();
					}
				}

				// When the gun-switch animation ends, the number of owned guns (gun_num 0 or more)
				// picks the next one: 2 guns give 22, 3 or 4 give 21, and other counts keep the
				// current animation. gun_change_state toggles between 0 and 2.
				if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
				{
					if (gun_change_state == 0) {
						byte getGunNum=0;
						for(byte j=0;j<gun_num.length;j++) {
							if (gun_num[j]>=0) {
								getGunNum++;
							}
						}
						switch (getGunNum) {
						case 2:
							temp_npc[43].setAnim(22, 2);
							break;

						case 3:
							temp_npc[43].setAnim(21, 2);
							break;
						case 4:
							temp_npc[43].setAnim(21, 2);
							break;
						}
						gun_change_state = 2;
						gun_change_Dragged = false;
					} else {
						temp_npc[43].setAnim(17, 2);
						gun_change_state = 0;
						gun_change_Dragged = true;
					}
				}

				if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
				{
					temp_npc[43].setAnim(17, 2);
				}

				// Once a state 4 shot has finished (fireTime 0) while boom_cd[0] is below
				// boom_cd[1], the gun returns to the state saved in gun_old_state_1.
				if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
						&& boom_cd[0] < boom_cd[1]) {
					gla.setGunState(gun_old_state_1);
				}
				// In the result stage, state_count[0] counts up to state_count[10]. The sound and
				// the kill-total packing run on its first frame, and the result handling on the
				// last.
				if (gameStage==2)
				{
					if(state_count[0] == state_count[10])
					{
						// Gun state 6 is never saved into rms_array[14].
						if (gun.state!=6) {
							rms_array[14] = (byte)gun.state;
						}
						
						if (passResult == 1) {
							
							// While a popup is shown (ui_length 2 or 3), this break leaves the
							// whole stage switch without incrementing state_count[0]. The result
							// branch therefore runs again next frame and waits here until the
							// popup is closed.
							if (ui_length==2||ui_length==3) {
								break;
							}
							// One-time rewards after stage 13 of groups 3, 4 and 6, each guarded
							// by its own fruition entry. Each sets ui_length 2, so the following
							// frames stop at the popup check above.
							if (stage_select_num[1] == 3 && stage_select_num[2] == 13
									&& fruition[0] <= 0) {
								ui_length = 2;
								item_sum[10] = 1;
								item_sum[11] = 1;
								item_sum[12] = 1;
								item_level[11]=3;
								item_level[12]=1;
								temp_npc[44].isActivity = false;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img0.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/44.png"));
								fruition[11]=1;
								savePlayer();
								break;
							}
							if (stage_select_num[1] == 4 && stage_select_num[2] == 13
									&& fruition[1] <= 0) {
								ui_length = 2;
								item_sum[3] = 1;
								item_level[3]=3;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img2.png"));
								fruition[11]=4;
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/45.png"));
								savePlayer();
								temp_npc[44].isActivity = false;
								break;
							}
							if (stage_select_num[1] == 6 && stage_select_num[2] == 13
									&& fruition[2] <= 0) {
								ui_length = 2;
								item_sum[9] = 1;
								item_level[9]=1;
								uBaseUI[ui_length - 1].getUIFromTitle("label1")
								.setBGImage(
										createImage("/frame/word/tips/Img1.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label3")
								.setBGImage(createImage("/frame/face/41.png"));
								savePlayer();
								temp_npc[44].isActivity = false;
								break;
							}
							// The popup opens whenever the win counter tanchu_spacing[0] equals
							// its limit; the counter is also kept in rms_forever[0].
							if (tanchu_spacing[0] == tanchu_spacing[1]) {
								ui_length = 3;
								uBaseUI[ui_length - 1].getUIFromTitle("label15")
								.setBGImage(
										createImage("/frame/new/5.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label13")
								.setBGImage(
										createImage("/frame/new/6.png"));
								uBaseUI[ui_length - 1].getUIFromTitle("label14")
								.setBGImage(
										createImage("/frame/new/7.png"));
								rms_forever[0] = tanchu_spacing[0];
								temp_npc[44].isActivity = false;
								break;
							}
							// For a stage whose map_25 column 2 is 3 and that is not yet cleared,
							// the first talk entry at or after talk_type matching this group and
							// stage with flag 1 starts its dialogue through state 100.
							if(map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3 &&
									stage_rms[stage_select_num[2]] !=1){
								product_Ad[4] = 1;
								product_Ad[2] = 0;
								for(byte i2=0;i2<new_talk_type.length;i2++)
								{
									if(new_talk_type[i2][0] == stage_select_num[1] &&
											new_talk_type[i2][1] == stage_select_num[2] &&
											new_talk_type[i2][2] == 1 && talk_type <= i2)
									{
										talk_type = i2;
										stage_rms[stage_select_num[2]] = 1;
										stage_select[14] = stage_select_num[1];
										rms_mission_array[stage_select_num[1]*21 + stage_select_num[2]] = 1;
										gameWinSave();
										changeState(100);
										// The labelled break leaves both the talk search loop and
										// the stage switch. It skips the generic clear-save below
										// and the state_count[0] increment; this stage has already
										// been marked cleared and saved just above.
										break stageSwitch;
									}
								}
							}
							stage_rms[stage_select_num[2]] = 1;
							stage_select[14] = stage_select_num[1];
							rms_mission_array[stage_select_num[1]*21 + stage_select_num[2]] = 1;
							// stage_rms was set to 1 just above, so only the map_25 column decides
							// between state 17 and the settlement stage.
							if(stage_rms[stage_select_num[2]] ==1 && 
									map_25[stage_select_num[1]*21+stage_select_num[2]][2] == 3)
							{
								gameWinSave();
								changeState(17);
							}else if(isTeach == false)
							{
								select_arr = -1;
								savePlayer();
								saveMission();
								gla.setStateCount(1, 0, 15);
								changeStage(4);
							}
							// These sends and saves run on every pass that reaches here, including
							// in teaching.
							sendMsg();
							savePlayer();
							saveMission();
							
						}else if(passResult==-1){
							Dead = true;
							savePlayer1();
							gla.setStateCount(1, 0, 15);
							changeStage(4);
						}
						// Runs after both a pass and a fail.
						saveForever();
						sendLocationMsg();
						break;
					}
					if (state_count[0] ==0)
					{
						if (fruition[17]<=0) {
							fruition[17]=0;
						}
						// The total is capped at 15000 so the high part (at most 117) fits in a
						// byte. It is stored as base-128 digits: 300 gives fruition[17] 2 and
						// fruition[18] 44. Totals below 127 are not written.
						if (killerNum_sum>15000) {
							killerNum_sum=15000;
						}
						if (killerNum_sum>=127) {
							fruition[18]=(byte) (killerNum_sum%128);
							fruition[17]=(byte) (killerNum_sum/128);
						}
						if (passResult == 1) {
							// Sound 6 on a pass, 7 on a fail. A pass also advances the popup
							// counter up to its limit.
							gla.startSound(6, 1);
							if (tanchu_spacing[0]<tanchu_spacing[1]) {
								tanchu_spacing[0]++;
							}
						} else {
							gla.startSound(7, 1);
						}
					}
					state_count[0]++;
				}
				break;
			}
		case 4:// 任务结算状态
			// The settlement waits while state_count[1] counts up to state_count[11]. Kinds 0, 3
			// and 5 go to state 19 on a pass, with gameMode 4, 5 or 6, and to state 24 on a fail.
			// The other kinds go to state 59 and clear boss_count on a fail.
			if (state_count[1] == state_count[11])
			{
				switch (missionKind) {
				case 0:
					if (passResult == 1) {
						gameMode = 4;
						gla.setStateCount(0, 0, 15);
						changeState(19);
					} else {
						changeState(24);
						gla.setStateCount(0, 0, 30);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 1:
					changeState(59);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 2:
					changeState(59);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 3:
					if (passResult == 1) {
						gameMode = 5;
						gla.setStateCount(0, 0, 15);
						changeState(19);
					} else {
						changeState(24);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 4:
					changeState(59);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				case 5:
					if (passResult == 1) {
						gameMode = 6;
						gla.setStateCount(0, 0, 15);
						changeState(19);
					} else {
						changeState(24);
					}
					gla.setStateCount(0, 0, 30);
					break;
				case 6:
					changeState(59);
					select_arr=1;
					gla.setStateCount(0, 0, 16);
					if (boss_count!=0&&passResult !=1) {
						boss_count=0;
					}
					break;
				default:
					break;
				}
			} else {
				state_count[1]++;
			}
			break;
		case 6:
			// Slots temp_npc[50] to temp_npc[53] follow map_25 columns 7 to 10 of the current
			// stage. A value of 1 shows animation 30 + j; anything else shows animation 22 at
			// frame 0. All four stay inactive.
			for(int j=0;j<4;j++)
			{
				if(	map_25[stage_select_num[1]*21+stage_select_num[2]][j+7] ==1 )
				{
					temp_npc[j+43+7].Actor_Index = 30+j;
					temp_npc[j+43+7].isActivity = false;
					temp_npc[j+43+7].upData();
				}else
				{
					temp_npc[j+43+7].Actor_Index = 22;
					temp_npc[j+43+7].Frame_Index = 0;
					temp_npc[j+43+7].isActivity = false;
				}
			}
			break;
		// Scripted sequence with state_count[0] as the step. Ground, gun and enemies are moved
		// here instead of by the mission loop. The firing shake is computed but then forced to 0,
		// except in the steps that set it.
		case 7:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			// At the last step, enemy states and input are reset and control returns to the
			// mission loop in gameStage 1.
			if (state_count[0] == state_count[10]) {

				// 对npc的位置和状态进行重置
				if (_npc[1][0].npcState != 62
						&& _npc[1][0].npcState != 51
						&& _npc[1][0].npcState != 50
						&& _npc[1][0].npcState != 52
						&& _npc[1][0].npcState != 61
						&& _npc[1][0].npcState != 69
						&& _npc[1][0].npcState != 63
						&& _npc[1][0].npcState != 70
						&& _npc[1][0].npcState != 75) {
					_npc[1][0].npcState = 86;
				} else {
					_npc[1][0].npcState = 85;
				}
				_npc[1][1].npcState = 64;

				// 对玩家的状态进行重置
				gun.setKeyCodeStste(0);
				_ground[0].setKeyCodeStste(0);

				_npc[1][2].speedX = 0;
				_npc[1][2].setKeyCodeStste(0);
				_npc[1][2].setOnGroundPos(700, 100, _ground[0]);
				_npc[1][0].enemyStateCounter[0] = 0;
				_npc[1][0].enemyStateCounter[10] = 10;
				gameStage = 1;

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][1].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][2].setAnim(24, 0);
					_npc[1][2].onGroundX = 600;
					_npc[1][2].onGroundY = 100;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][2].setAnim(36, 2);
					break;
				case 24:
					_npc[1][2].setAnim(26, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					_npc[1][2].speedX = -14;
					_npc[1][2].setKeyCodeStste(6);
					break;
				case 26:
					_npc[1][2].speedX = 0;
					if (_npc[1][0].npcState != 62
							&& _npc[1][0].npcState != 51
							&& _npc[1][0].npcState != 50
							&& _npc[1][0].npcState != 52
							&& _npc[1][0].npcState != 61
							&& _npc[1][0].npcState != 69
							&& _npc[1][0].npcState != 63
							&& _npc[1][0].npcState != 70
							&& _npc[1][0].npcState != 75) {
						_npc[1][0].setAnim(31, 2);
					} else {
						_npc[1][0].setAnim(30, 2);
					}
					_npc[1][0].bloodNum=_npc[1][0].bloodNum-1500;
					_npc[1][2].setAnim(27, 2);
					isScreenBlank = true;
					shakeOffY=10;
				// Step 26 takes 1500 blood once and then falls through steps 27 and 28 into the
				// walking steps, so each of these steps ends with shakeOffY at 5.
				case 27:

					shakeOffY=8;
				case 28:
					shakeOffY=5;
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:

					gun.isMove = true;
				if (_ground[0].posX <= 0&& gun.posX >=0 ||
						_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
					gun.setKeyCodeStste(4);
					_ground[0].setKeyCodeStste(0);
				} else {
					_ground[0].setKeyCodeStste(4);
					gun.setKeyCodeStste(0);
				}
					break;

				}
				// 移动到指定位置前停留在当前步骤
				if ((state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) &&
						(state_count[0]!=25||_npc[1][2].posX<=_npc[1][1].posX+240)) {
					state_count[0]++;
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			// An enemy's screen position is its ground position minus the camera offset.
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}

			if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
			{
				temp_npc[43].setAnim(17, 2);
			}

			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;

		case 8:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			// At the last step, map dialogue 19 is started and quickLoad(1) runs.
			if (state_count[0] == state_count[10]) {

				// 对玩家的状态进行重置
				gun.setKeyCodeStste(0);
				_ground[0].setKeyCodeStste(0);
				gameStage = 1;
				TALK_IN_MAP=true;
				talk_type = 19;
				quickLoad(1);

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][0].npcState=66;
					_npc[1][0].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][1].setAnim(24, 0);
					_npc[1][1].onGroundX = 600;
					_npc[1][1].onGroundY = 100;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][1].setAnim(36, 2);
					break;
				case 24:
					_npc[1][1].setAnim(24, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}

					break;
				case 26:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						gun.setKeyCodeStste(4);
						_ground[0].setKeyCodeStste(0);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					break;

				}
				// 移动到指定位置前停留在当前步骤
				if ((state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) &&
						(state_count[0]!=25||_npc[1][0].posX>=10)) {
					state_count[0]++;
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}
			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;
		case 9:

			missionCurrentTime=System.currentTimeMillis();

			_ground[0].posY = _ground[0].posY - shakeOffY;
			shakeOffY = ((gun.fireTime < 5) ? (-((gun.fireTime > 2) ? gun.fireTime
					: 0) * 1)
					: 0);
			shakeOffY= 0;
			if (state_count[0] == state_count[10]) {

				// With passResult 1 and gameStage 1, the mission loop's result check ends the
				// mission on a following frame.
				passResult = 1;
				gameStage = 1;

			} else {
				switch (state_count[0])// 状态机
				{
				case 0:
					_npc[1][0].setAnim(32, 0);
					_npc[1][0].speedX = 0;
					_npc[1][1].setAnim(24, 0);
					_npc[1][1].onGroundX = 600;
					_npc[1][1].onGroundY = 110;
					break;
				case 7:
					if (_ground[0].posX < _ground[0].width - 640) {
						if (_ground[0].posX <= 0&& gun.posX <= 320 ||
								_ground[0].posX>=_ground[0].width-640&&gun.posX<=640) {
							gun.setKeyCodeStste(6);
							_ground[0].setKeyCodeStste(0);
						} else {
							_ground[0].setKeyCodeStste(6);
							gun.setKeyCodeStste(0);
						}
					}
					break;
				case 8:
					_npc[1][1].setAnim(36, 2);
					break;
				case 24:
					_npc[1][1].setAnim(26, 0);
					break;
				case 25:
					gun.isMove = true;
					if (_ground[0].posX <= 0&& gun.posX >=0 ||
							_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
						_ground[0].setKeyCodeStste(0);
						gun.setKeyCodeStste(4);
					} else {
						_ground[0].setKeyCodeStste(4);
						gun.setKeyCodeStste(0);
					}
					_npc[1][1].speedX = -14;
					_npc[1][1].setKeyCodeStste(6);
					break;
				case 26:
					_npc[1][1].speedX = 0;
					_npc[1][1].ActionTime=0;
					_npc[1][1].setAnim(35, 2);
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:

					gun.isMove = true;
				if (_ground[0].posX <= 0&& gun.posX >=0 ||
						_ground[0].posX>=_ground[0].width-640&&gun.posX>=320) {
					gun.setKeyCodeStste(4);
					_ground[0].setKeyCodeStste(0);
				} else {
					_ground[0].setKeyCodeStste(4);
					gun.setKeyCodeStste(0);
				}
					break;

				}
				if (state_count[0]!=7||_ground[0].posX>=_ground[0].width-640) {
					// At step 25, while _npc[1][1] is more than 10 px right of _npc[1][0], the
					// step holds and _npc[1][0] is kept at 1 blood in state 64.
					if (state_count[0] ==25&&_npc[1][1].posX>_npc[1][0].posX+10) {
						_npc[1][0].bloodNum = 1;
						_npc[1][0].npcState = 64;
					}else {
						state_count[0]++;
					}
				}

			}
			_ground[0].posY = _ground[0].posY + shakeOffY;

			gla.screenShake();
			if((_ground[0].posX+640)>=_ground[0].MaxX)
			{
				_ground[0].posX=(_ground[0].MaxX-640);
			}
			if (_ground[0].posX < 0) {
				_ground[0].posX = 0;
			}
			if (_ground[0].posY < 0) {
				_ground[0].posY = 0;
			}
			_ground[0].Move();
			gun.Move();
			for (int i = 0; i < _npc[1].length; i++) {
				_npc[1][i].MoveOnGround();
				_npc[1][i].upData();
				_npc[1][i].setPos(_npc[1][i].onGroundX - _ground[0].posX,
						_npc[1][i].onGroundY - _ground[0].posY);
			}
			isScreenBlank = false;
			for (int i = 0; i < 27; i++) {
				if (temp_npc[i + 43].isActivity) {
					temp_npc[i + 43].upData();
				}
			}

			if (temp_npc[43].Actor_Index == 15 && temp_npc[43].isAnimEnd)// 换枪动画结束
			{
				if (gun_change_state == 0) {
					byte getGunNum=0;
					for(byte j=0;j<gun_num.length;j++) {
						if (gun_num[j]>=0) {
							getGunNum++;
						}
					}
					switch (getGunNum) {
					case 2:
						temp_npc[43].setAnim(22, 2);
						break;
					case 3:
						temp_npc[43].setAnim(21, 2);
						break;
					case 4:
						temp_npc[43].setAnim(21, 2);
						break;
					}
					gun_change_state = 2;
					gun_change_Dragged = false;
				} else {
					temp_npc[43].setAnim(17, 2);
					gun_change_state = 0;
					gun_change_Dragged = true;
				}
			}

			if (temp_npc[43].Actor_Index == 14 && temp_npc[43].isAnimEnd)// 切换枪械状态恢复动画
			{
				temp_npc[43].setAnim(17, 2);
			}

			if (gun.state == 4 && gun.fireTime == 0// 恢复原来的枪械状态
					&& boom_cd[0] < boom_cd[1]) {
				gla.setGunState(gun_old_state_1);
			}

			break;

		default:
			break;
		}

	}
}
