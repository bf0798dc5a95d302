package game;

import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2
, UCommandListener, UData
{
	int[] shop_select, shop_temp, teach_count;
	int tanchu_type, ui_length;

	UBaseUI[] uBaseUI;

	/*
	 * Refreshes the shop screen: fills in the description texts for the item selected
	 * on the current tab, updates the upgrade prices and advances the shop tutorial.
	 */
	private void gameShopRun()
	{
		String temp_str_1 = "";
		String temp_str_2 = "";
		
		int i, exmp, enemy_get, money_get, mole_get;

		// Both tab branches run only while ui_length is 1, so an open popup freezes the shop
		// texts. ui_length must still be at least 1, because the array is indexed before ui_length
		// is compared.
		if (uBaseUI[ui_length - 1].selectedTab == 0 && ui_length == 1)
		{
			// shop_select[4] records which tab was refreshed last: 0 here and 1 in the branch
			// below.
			shop_select[4] = 0;

			// Slots 4 to 7 set only the first text, so the description box is cleared to an empty
			// string.
			switch (shop_select[0])
			{
				case 0:
					enemy_get = bulletShotgun;
					temp_str_1 = "剩余数量:" + enemy_get;
					temp_str_2 = "散弹枪子弹，1弹匣=8发";
					break;
				case 1:
					money_get = bulletM4A1;
					temp_str_1 = "剩余数量:" + money_get;
					temp_str_2 = "冲锋枪子弹，1弹匣=30发";
					break;
				case 2:
					mole_get = item_sum[4];
					temp_str_1 = "剩余数量:" + mole_get;
					temp_str_2 = "血条变红时自动补满";
					break;
				case 3:
					// item_sum[14] counts in tens, so a stored 30 shows as 3 purchases.
					mole_get = item_sum[14] / 10;
					temp_str_1 = "已购买数量:" + mole_get;
					temp_str_2 = "可携带更多的装备";
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					temp_str_1 = "未开放";
					break;
			}

			// Stores the x,y pairs of label3..label6 in shop_temp from slot shop_select[2] onward.
			// For example, shop_select[2] = 2 fills indices 4 to 11, so shop_temp must be long
			// enough for that offset.
			for (i = 0; i < 4; i++)
			{
				shop_temp[(shop_select[2] + i) * 2] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
					getUIFromTitle("label" + (i + 3)).x;
				shop_temp[(shop_select[2] + i) * 2 + 1] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
						getUIFromTitle("label" + (i + 3)).y;
			}
			uBaseUI[ui_length - 1].getUIFromTitle("form0").getUIFromTitle("label36").setContent(temp_str_1);	
			uBaseUI[ui_length - 1].getUIFromTitle("form0").getUIFromTitle("textbox0").setContent(temp_str_2);
		} else if (uBaseUI[ui_length - 1].selectedTab == 1 && ui_length == 1)
		{
			shop_select[4] = 1;

			// Price slots do not follow i. Each slot is tied to one level entry; for example, slot
			// 6 is read by item_level[8], which is also the level shown for selection 0. Only the
			// first ten values of i write anything.
			for (i = 0; i < shop_price[1].length; i++)
			{
				switch (i)
				{
					case 0:
						// This lookup has no cap, so item_level[8] must stay within the length of
						// row 6.
						shop_price[1][6] = shop_price_2[6][item_level[8]];
						break;
					case 1:
						// Past level 6 the price grows by 5000 per level; level 8 costs
						// shop_price_2[0][6] + 10000.
						shop_price[1][0] = item_level[1] <= 6? 
								shop_price_2[0][item_level[1]]:
								shop_price_2[0][6] + (item_level[1] - 6) * 5000;
						break;
					case 2:
						shop_price[1][1] = shop_price_2[1][item_level[2]];
						break;
					case 3:
						// Past level 6 the price stays at the level-6 entry instead of growing.
						shop_price[1][4] = item_level[11] <= 6? shop_price_2[4][item_level[11]] :
								shop_price_2[4][6];
						break;
					case 4:
						shop_price[1][5] = shop_price_2[5][item_level[12]];
						break;
					case 5:
						shop_price[1][2] = item_level[6] <= 6? shop_price_2[2][item_level[6]] :
								shop_price_2[2][6];
						break;
					case 6:
						shop_price[1][3] = shop_price_2[3][item_level[7]];
						break;
					case 7:
						shop_price[1][7] = shop_price_2[7][item_level[3]];
						break;
					case 8:
						shop_price[1][8] = shop_price_2[8][item_level[9]];
						break;
					case 9:
						shop_price[1][9] = shop_price_2[9][item_level[13]];
						break;
				}
			}

			switch (shop_select[1])
			{
				case 0:
					exmp = item_level[8];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else if (item_level[8] == 1)
					{
						temp_str_1 = exmp + "级:普通火力大抵挡";
						temp_str_2 = "下级:普通火力全抵挡";
					} else if (item_level[8] == 2)
					{
						temp_str_1 = exmp + "级:普通火力全抵挡";
						temp_str_2 = "下级:强力火力小抵挡";
					} else if (item_level[8] == 3)
					{
						temp_str_1 = exmp + "级:强力火力小抵挡";
						temp_str_2 = "下级:强力火力大抵挡";
					} else if (item_level[8] == 4)
					{
						temp_str_1 = exmp + "级:强力火力大抵挡";
						temp_str_2 = "已强化至最高等级";
					}
					break;
				case 1:
					exmp = item_level[1];
					if (exmp <= 5)
					{
						// Past level 5 the damage grows by 30 per level; level 7 shows
						// gun_demage_num[0][5] + 60.
						temp_str_1 = exmp + "级:火力 " + gun_demage_num[0][exmp];
					} else
					{
						temp_str_1 = exmp + "级:火力 " + (gun_demage_num[0][5] + (exmp - 5) * 30);
					}
					if(exmp<4){
						if(exmp+1<=5){
							temp_str_2 = "下级火力 "+(exmp<=5?gun_demage_num[0][exmp]:gun_demage_num[0][5]+(exmp-5)*30)+"->"+
							gun_demage_num[0][exmp+1];
						}else{
							temp_str_2 = "下级火力 "+(exmp<=5?gun_demage_num[0][exmp]:gun_demage_num[0][5]+(exmp-5)*30)+"-> "+
							(gun_demage_num[0][5] + (exmp+1-5)*30);
						}
					}else temp_str_2="已强化至最高等级";
					break;
				case 2:
					exmp = item_level[2];
					// The reload time is kept in tenths of a second: 20 - 5 * level. Level 1 gives
					// 15, shown as 1.5 seconds; level 2 gives 10, shown as 1 second.
					if ((20 - exmp*5)%10==0)
						temp_str_1 = exmp + "级:装填时间" + ((20 - exmp*5)/10) + "秒";
					else temp_str_1 = exmp + "级:装填时间" + ((20 - exmp*5)/10) + "."+((20 - exmp*5)%10) + "秒";
					if (exmp < 4){
						// The next-level value is always printed with a decimal part, so level 1
						// shows 1.5秒->1.0秒.
						temp_str_2 = "下级:" + ((20 - exmp*5)%10==0?((20 - exmp*5)/10)+"秒":((20 - exmp*5)/10)+
								"."+((20 - exmp*5)%10)+"秒") + "->" + ((20 - (exmp+1)*5)/10)+"."+
							((20 - (exmp+1)*5)%10)+"秒";}
					else 
						temp_str_2 = "已强化至最高等级";
					break;
				case 3:
					exmp = item_level[11];
					if (exmp <= 0){
						temp_str_2 = "未开放";
					}
					else
					{
						if (exmp <= 5)
						{
							temp_str_1 = exmp + "级:火力" + gun_demage_num[2][exmp];
						} else
						{
							// Past level 5 the damage grows by 100 per level, and upgrades
							// continue up to level 99.
							temp_str_1 = exmp + "级:火力" + (gun_demage_num[2][5] + (exmp - 5) * 100);
						}
						if (exmp < 99)
						{
							temp_str_2 = "下级火力:" + (exmp<=5? gun_demage_num[2][exmp] :
								gun_demage_num[2][5] + (exmp-5) * 100)+"->"+(exmp + 1 <= 5 ? gun_demage_num[2][exmp + 1] :
									gun_demage_num[2][5] + (exmp + 1 - 5) * 100);
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 4:
					exmp = item_level[12];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Here the base is 30 tenths. Level 3 gives 15, which is 1.5 seconds, and
						// the maximum level 6 gives 0.
						if ((30 - exmp * 5)%10==0)
							temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "秒";
						else temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "." + ((30 - exmp * 5)%10) + "秒";
						if (exmp < 6){
							temp_str_2 = "下级:" + ((30 - exmp*5)%10==0?((30 - exmp*5)/10)+"秒":((30 - exmp*5)/10)+
									"."+((30 - exmp*5)%10)+"秒") + "->" + ((30 - (exmp+1)*5)%10==0? ((30 - (exmp+1)*5)/10)+"秒"
									:((30 - (exmp+1)*5)/10)+"."+((30 - (exmp+1)*5)%10)+"秒");
						}
						else temp_str_2 = "已强化至最高等级";
					}
					break;
				case 5:
					exmp = item_level[6];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if (exmp <= 6)
						{
							temp_str_1 = exmp + "级:火力" + gun_demage_num[1][exmp];
						} else
						{
							temp_str_1 = exmp + "级:火力" + (gun_demage_num[1][6] + (exmp - 6) * 100);
						}
						if (exmp < 99)
						{
							temp_str_2 = "下级火力 " + (exmp<=6? gun_demage_num[1][exmp] :gun_demage_num[1][6] + 
									(exmp - 6) * 100)+"->"+(exmp + 1 <= 6 ? gun_demage_num[1][exmp + 1] :
										gun_demage_num[1][6] + (exmp + 1 - 6)*100);
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 6:
					exmp = item_level[7];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if ((30 - exmp * 5)%10==0)
							temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "秒";
						else temp_str_1 = exmp + "级:装填时间" + ( (30 - exmp * 5)/10 ) + "." + ((30 - exmp * 5)%10) + "秒";
						if (exmp < 6){
							temp_str_2 = "下级:" + ((30 - exmp*5)%10==0?((30 - exmp*5)/10)+"秒":((30 - exmp*5)/10)+
									"."+((30 - exmp*5)%10)+"秒") + "->" + ((30 - (exmp+1)*5)%10==0? ((30 - (exmp+1)*5)/10)+"秒"
									:((30 - (exmp+1)*5)/10)+"."+((30 - (exmp+1)*5)%10)+"秒");
						}
						else temp_str_2 = "已强化至最高等级";
					}
					break;
				case 7:
					exmp = item_level[3];
					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Each level cuts the cooldown by 5 seconds; 50 / 10 keeps the value an
						// integer.
						temp_str_1 = exmp + "级:冷却时间减少" + (exmp * 50 / 10) + "秒";
						if (exmp < 4)
						{
							temp_str_2 = "下级:" + (exmp * 50) / 10 + "秒" + "->" + (((exmp + 1) * 50) / 10) + "秒";
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 8:
					exmp = item_level[9];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						if (item_level[9] == 1)
						{
							temp_str_1 = exmp + "级:免疫近战兵攻击";
							temp_str_2 = "下级:抵挡毒针攻击30%";
						} else if (item_level[9] == 2)
						{
							temp_str_1 = exmp + "级:抵挡毒针攻击30%";
							temp_str_2 = "下级:抵挡毒针攻击70%";
						} else if (item_level[9] == 3)
						{
							temp_str_1 = exmp + "级:抵挡毒针攻击70%";
							temp_str_2 = "下级:免疫普通毒针攻击";
						} else if (item_level[9] == 4)
						{
							temp_str_1 = exmp + "级：免疫普通毒针攻击";
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
				case 9:
					exmp = item_level[13];

					if (exmp <= 0)
					{
						temp_str_2 = "未开放";
					} else
					{
						// Regeneration is 10 * (level + 1) points per second, so level 1 gives 20.
						temp_str_1 = exmp + "级:恢复生命" + (10 * (exmp + 1)) + "点每秒";
						if (exmp < 4)
						{
							temp_str_2 = "下级:" + (10 * (exmp + 1)) + "点每秒" + "->" + (10 * (exmp + 2)) + "点每秒";
						} else
						{
							temp_str_2 = "已强化至最高等级";
						}
					}
					break;
			}


			for (i = 0; i < 4; i++)
			{
				shop_temp[(shop_select[3] + i) * 2] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
					getUIFromTitle("label" + (i + 3)).x;
				shop_temp[(shop_select[3] + i) * 2 + 1] = 
					uBaseUI[ui_length - 1].getUIFromTitle("form0").
						getUIFromTitle("label" + (i + 3)).y;
			}
			uBaseUI[ui_length - 1].getUIFromTitle("form1").getUIFromTitle("textbox2").setContent(temp_str_1);
			uBaseUI[ui_length - 1].getUIFromTitle("form1").getUIFromTitle("textbox1").setContent(temp_str_2);
		}

		// At tutorial stage 17, having 1000 money starts a five-call countdown to the next popup.
		if (teach_count[0] == 17 && teach_count[1] == 0 && money >= 1000 && ui_length == 1)
		{
			teach_count[1] = 5;
		}

		// tutorial countdown; when it reaches 1 the next tutorial popup is shown
		if (teach_count[1] > 1)
		{
			teach_count[1]--;
		} else if (teach_count[1] == 1 && teach_count[0] == 16)
		{
			teach_count[1] = 0;
			// Setting ui_length to 2 shows the popup layer and stops the tab refresh above.
			// Advancing teach_count[0] makes each popup appear only once.
			ui_length = 2;
			tanchu_type = 11;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 17;
		} else if (teach_count[1] == 1 && teach_count[0] == 17)
		{
			teach_count[1] = 0;
			ui_length = 2;
			tanchu_type = 15;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 20;
		} else if (teach_count[1] == 1 && teach_count[0] == 18)
		{
			teach_count[1] = 0;
			ui_length = 2;
			tanchu_type = 16;
			uBaseUI[ui_length - 1].getUIFromTitle("textbox0").setContent(tanchu[tanchu_type]);
			teach_count[0] = 20;
		}
	}
}
