package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

/**
 * 用于处理游戏对象之间的逻辑关系
 */
public class GameLogicAttachment implements GameFinal{
	
	/**
	 * All npc arrays, the gun and the stored rectangles are reached through gl. It must be set
	 * before calculateDamage runs.
	 */
	GameLogic gl;	//负责处理游戏对象的类
	
	/**
	 * 伤害的最终计算。
	 * 根据命中列表计算各被命中对象受到的伤害，
	 * 列表每一项表示被命中对象的种类，和此种类下命中的具体对象序号
	 * 第一项值为-1时，说明无后续值
	 * 计算完毕后清空命中面积并还原命中列表
	*/
	void calculateDamage(int newNpcBeHit[][]){			//伤害
		// Single-hit mode. The loop stops at the first row whose kind is -1, -2, -3, 0 or 2. Only
		// kinds 1 and 3 let it continue to the next row.
		if(gl.gun.state == 0){
			loop:
			for(int j=0; j<newNpcBeHit.length;j++){
				switch(newNpcBeHit[j][0]){
					case -1:		//说明这个元素之后就没有别的数据了
					break loop;//终止循环
					case 0:
						// Kind 0 takes damage minus def, never below 0. Damage 30 with def 12
						// removes 18; with def 40 it removes 0.
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -2:
					break loop;//终止循环
					case 1:
						// In npcState 25 to 29 inclusive, the npc takes no damage and isBeHit is
						// not set.
						if(!((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState >= 25) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState <= 29) ) ){	//状态在25~29之间时不受伤害
							if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){		//有护盾，扣护盾
								// With double_demage a shielded npc loses the reduced damage
								// twice, for example 18 + 18 = 36.
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage)	//如果受到双倍伤害
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
							else{		//没护盾扣血
								// Kind 19 takes one reduced hit and skips the double-damage
								// branch.
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 19){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								else if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 20 ){
									// Kind 20 drops to 0 from any hit, whatever the damage or def.
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum;//血量直接清零
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 23) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 28) ){
									// When the group's index 0 npc is in state 85 or 86, kinds
									// 23/28 with AIKind 4 or 5 pass a quarter of the raw damage to
									// it. They keep a tenth themselves. Integer division applies:
									// damage 40 gives 10 and 4, damage 9 gives 2 and 0.
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == 85) || (gl._npc[newNpcBeHit[j][0]][0].npcState == 86) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= gl.gun.damage / 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage / 10;//伤害值
								}
								else{
									// double_demage adds one reduced hit on top of the base hit
									// below.
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage){		//是双倍吗？
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
											if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
												gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
										}
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
									}
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
										if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
									if( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)		//弱点了
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								// The clamp runs after all subtractions, so the half-health check
								// below never sees a negative value.
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								// bloodMax/2 is an int. With bloodMax 101 the threshold is 50, so
								// 49 switches HatState from 2 to 1 and 50 does not.
								if((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState == 2) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum < (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodMax/2) ) )//血量低于一半时改变帽子状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState = 1;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						}
					break;
					case 2:
						// Kind 2 takes the full gun.damage with no def reduction.
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -3:
					break loop;//终止循环
					case 3:
						// Kind 3 skips def. AIKind 7 npcs take double damage while weak.
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * ( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 7) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak) ) ? 2 : 1);//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break;
					default:
				}
				boolean isBeHit = gl._npc[1][j].isBeHit;
			}
		}
		else if(gl.gun.state == 1){		//AOE
			for(int j=0; j<newNpcBeHit.length;j++){
				if((newNpcBeHit[j][0])==-1){		//说明这个元素之后就没有别的数据了
					j = newNpcBeHit.length;//终止循环
				}
				else{
					switch(newNpcBeHit[j][0]){
						case -2:
						break;
						case 0:
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;	//伤害值
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
						break;
						case 1:
							// isIntersectingRect fills tempRect with the overlap rectangle. Only
							// its width and height ([2], [3]) are used, as the overlap area.
							int tempRect[] = new int[4];				//用来与命中的其他物体求得重合面积
							// totalBeHitArea starts as the width times the height of this npc's
							// hit area. It is then cut by its overlap with every earlier row (j2 <
							// j) only. The order of the list therefore decides who loses the
							// shared area: the first entry keeps its full area and later entries
							// pay for the overlap.
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2] * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3];
							for(int j2 = (j - 1); j2 >= 0; j2--){ //循环比较(从前一项往前检查)
								// Kind 1 rows never subtract area from one another. Kinds -3, -2,
								// 0 and 2 do.
								if(newNpcBeHit[j2][0]!= 1){			//跳过种类1
								switch(newNpcBeHit[j2][0] ){
									case -3:
									case -2:
										// Kind -3 reads be_hit_area_rect[0] and kind -2 reads
										// be_hit_area_rect[1]. Row [1] gives the index inside that
										// set.
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][0], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][1], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][2], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][3], tempRect) ){			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
										}
									break;
									case 0:
									case 2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[0], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[1], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[2], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[3], tempRect) )			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
									break;
									default:
								}
								}
							}
							if(	gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea > 0){		//非完全不重叠
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){				//有护盾，扣护盾
									// The AOE share is the reduced damage times 2 times the area,
									// divided by the square of (attackArea*2+2), then doubled if
									// weak. Java evaluates it left to right in ints. Example:
									// damage 30, def 10, area 50, attackArea 4: 20*2*50 = 2000,
									// 2000/100 = 20, doubled to 40 when weak. The division
									// truncates before the weak doubling.
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2) ) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 );	//伤害值
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind != 23) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind != 28) ){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 );	//伤害值
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
								}
								else{
									// This is the same quarter/tenth split as the single-hit path,
									// applied after the area scaling. Each share is truncated at
									// the final division.
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == 85) || (gl._npc[newNpcBeHit[j][0]][0].npcState == 86) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 )/ 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= (gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0) * 2 * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) * ( gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak ? 2 : 1 )/ 10;//伤害值
								}
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								// Every AOE hit taken while not weak counts toward weak_count[0].
								// The 4th hit sets isWeak, resets the count and puts 50 in
								// weak_count[1]. The damage above was already computed before
								// this, so the hit that triggers weakness is not doubled.
								if(!(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak))		//非弱点，就给他的weak_count[0]+1
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0]++;
								
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0] >= 4){		//伤害计数>=4;
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak = true;		//进入弱点状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[0] = 0;		//计数清零
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].weak_count[1] = 50;
								}
							}
						break;
						case 2:
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;	//伤害值
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
						break;
						case 3:
							tempRect = new int[4];				//用来与命中的其他物体求得重合面积
							gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2] * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3];
							for(int j2 = (j - 1); j2 >= 0; j2--){ //循环比较(从前一项往前检查)
								// Kind 3 ignores earlier kind 1 and kind 3 rows when it computes
								// overlap.
								if( ( newNpcBeHit[j2][0] != 1) && (newNpcBeHit[j2][0] != 3 ) ){			//跳过种类1和种类3
								switch(newNpcBeHit[j2][0] ){
									case -3:
									case -2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][0], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][1], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][2], gl.be_hit_area_rect[newNpcBeHit[j2][0] == -3 ? 0 : 1][newNpcBeHit[j2][1]][3], tempRect) ){			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
										}
									break;
									case 0:
									case 2:
										if( UtilityTools.isIntersectingRect(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[0], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[1], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[2], gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area[3], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[0], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[1], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[2], gl._npc[newNpcBeHit[j2][0]][newNpcBeHit[j2][1]].be_hit_area[3], tempRect) )			//如果发生重合
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea -= tempRect[2] * tempRect[3];
									break;
									default:
								}
								}
							}
							// The test is on the scaled amount, not the raw area, so a hit that
							// rounds down to 0 changes nothing and leaves isBeHit unset. For
							// example, damage 5, area 10 and divisor 100 give 50/100 = 0. Kind 3
							// takes no def reduction here.
							if(gl.gun.damage * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2)) > 0){				//非完全不重叠
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea / ((gl.attackArea * 2 + 2) * (gl.attackArea * 2 + 2));//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						break;
						default:
					}
				}
			}
		}
		else if(gl.gun.state == 3 || gl.gun.state == 6){
			loop:
			for(int j=0; j<newNpcBeHit.length;j++){
				switch(newNpcBeHit[j][0]){
					case -1:		//说明这个元素之后就没有别的数据了
					break loop;//终止循环
					case 0:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -2:
					break loop;//终止循环
					case 1:
						if(!( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState >= 25) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].npcState <= 29) ) )	{//状态在25~29之间时不受伤害
							if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isShield){		//有护盾，扣护盾
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage)	//如果受到双倍伤害
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].hp_Shield -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
							else{		//没护盾扣血
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 19){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								else if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 20 ){
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum;//血量直接清零
								}
								else if( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 23) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 28) ){
									if( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 4) || (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 5) ) && ( (gl._npc[newNpcBeHit[j][0]][0].npcState == 85) || (gl._npc[newNpcBeHit[j][0]][0].npcState == 86) ) ){
										//同时伤害该组第0个敌人
										gl._npc[newNpcBeHit[j][0]][0].bloodNum -= gl.gun.damage / 4;//伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage / 10;//伤害值
								}
								else {
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].double_demage){		//是双倍吗？
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
											if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
												gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
										}
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
									}
									if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5){
										if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
											gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
									}
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;	//伤害值
								}
								if(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].EnemyKind == 5) {
									if (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak)        //弱点了
										gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage > gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def ? gl.gun.damage - gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].def : 0;    //伤害值
								}
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
								
								if((gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState == 2) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum < (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodMax/2) ) )//血量低于一半时改变帽子状态
									gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].HatState = 1;
								gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
							}
						}
					break loop;//终止循环
					case 2:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage;//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break loop;//终止循环
					case -3:
					break loop;//终止循环
					case 3:
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum -= gl.gun.damage * ( ( (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].AIKind == 7) && (gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isWeak) ) ? 2 : 1);//伤害值
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum = gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum > 0 ? gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].bloodNum : 0;
						gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].isBeHit = true;
					break;
					default:
				}
				boolean isBeHit = gl._npc[1][j].isBeHit;
			}
		}
		// Cleanup runs for every gun.state, including states that applied no damage. It scans the
		// whole list without stopping at -1, and -1 rows fall to default. A single -2 or -3 row
		// clears all of be_hit_area_rect.
		for(int j=0; j<newNpcBeHit.length;j++){
			switch(newNpcBeHit[j][0]){
				case -3:
				case -2:
					UtilityTools.clearArrary(gl.be_hit_area_rect, 0);//将寄存面积的数组清零
				break;
				case 0:
				case 1:
				case 2:
				case 3:
					UtilityTools.clearArrary(gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].be_hit_area, 0);//将该敌人的面积数值清零
					gl._npc[newNpcBeHit[j][0]][newNpcBeHit[j][1]].totalBeHitArea = 0;
				break;
				default:
			}
		}
		// Resetting to -1 makes the first row read -1, so a call with no new hits ends at once.
		UtilityTools.clearArrary(newNpcBeHit, -1);//还原初值
	}
}
