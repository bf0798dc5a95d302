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
 * The slot-machine minigame. gameTigerRun advances it by one tick, and tigerOrding lays out the
 * symbols on the reels.
 */
public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2,UCommandListener,UData
{

	/**
	 * Must hold at least 17 entries. Indices 2–4 are the reel animations, and 5–8, 9–12 and 13–16
	 * are the four cells of reels 1, 2 and 3.
	 */
	public Man[] temp_npc=null;
	int ui_length=0;
int ui_relation_size=0;
	int tiger_ord=0;
	int tiger_get=0;
	int[][] tiger_ord_num;
	int speed1=0;
	int speed2=0;
	int speed3=0;
/**
 * Phases are stored in tiger_ord: 0→1, then 2→4 (spin), then 4→5 (pay out), then 5→6. When the
 * tick counter reaches its limit, the current phase ends. This method never advances phases 1, 3
 * or 6.
 */
private void gameTigerRun()
{//老虎机
	int init_x=249;
	int init_y=72;
	int index=0;int s1=0;int s2=0;
	int add_x=-34;int add_y=-14;int ch_y=8;int ch_h=2;
	int reel_w=63;
	int img_h=49+13;
	int speed=0;
	 for(index=0;index<temp_npc.length;index++)
	  {
		  temp_npc[index].upData();
	  }
	
	if(state_count[0]==state_count[10])
	{
			switch(tiger_ord)
			{
			case 0:
				gla.setStateCount(0,0,2);
				tiger_ord=1;
			break;
			case 1:
			break;
			case 2:
					gla.setStateCount(0,0,100);
				tiger_ord=4;
			break;
			case 3:
			break;
			case 4:
				// str_temp is indexed by tiger_get (0–8). Its order must match the reward switch
				// below.
				loadUIRelation(new String[]{"/uidata/querentanchu1.uid"},new int[][]{{0,-1}},1,null);ui_relation_size=0;
				String[] str_temp={"很遗憾，您没有中奖。这是安慰奖金币100，欢迎下次再来！","恭喜您抽到了金钱二等奖！奖励您金币500！","恭喜您抽到了金钱一等奖！奖励您金币2000！","恭喜您抽到了手枪配件二等奖！您的手枪火力配件等级提升1！","恭喜您抽到了机枪配件二等奖！您的机枪火力配件等级提升1！","恭喜您抽到了散弹配件二等奖！您的散弹火力配件等级提升1！","恭喜您抽到了手枪配件一等奖！您的手枪火力配件等级提升2！","恭喜您抽到了机枪配件一等奖！您的机枪火力配件等级提升2！","恭喜您抽到了散弹配件一等奖！您的散弹火力配件等级提升2！"};
				uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("");
				uBaseUI[ui_length-1].getUIFromTitle("textbox0").setContent(str_temp[tiger_get]);
				switch(tiger_get)
				{
				case 0:
					money=money+100;
				break;
				case 1:
					money=money+500;
				break;
				case 2:
					money=money+2000;
				break;
				case 3:
					item_level[1]++;
				break;
				case 4:
					item_level[6]++;
				break;
				case 5:
					item_level[11]++;
				break;
				case 6:
					item_level[1]=item_level[1]+2;
				break;
				case 7:
					item_level[6]=item_level[6]+2;
				break;
				case 8:
					item_level[11]=item_level[11]+2;
				break;
				}
				// Each phase change calls setStateCount(0,0,n) with a different n, and the next
				// phase starts from that call.
				gla.setStateCount(0,0,5);tiger_ord=5;
			break;
			case 5:
				uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
				gla.setStateCount(0,0,10);
				tiger_ord=6;
			break;
			case 6:
			break;
			}
	}else
	{int ss=0;
		if(tiger_ord==2)
		{
			switch(state_count[0])
			{
			case 0:
				temp_npc[2].setAnim(1,0);
				temp_npc[3].setAnim(1,0);
				temp_npc[4].setAnim(1,0);
				for(index=5;index<=16;index++){temp_npc[index].posY=0;}
			break;
			}
		}else if(tiger_ord==4)
		{
			int[] temp_s={0,1,2,3,-1};
			switch(state_count[0])
			{
				case 0:
					 // Case 0 falls through into case 6, so the prize is rolled at tick 0 and
					 // rolled again at tick 6. The tick-6 roll is the one kept.
					 speed1=0;speed2=0;speed3=0;
				case 6:
					 ss=UtilityTools.Random(100,state_count[0]);
					// Any roll outside these bands gives prize 0 (100 coins). Prizes 4, 5, 7 and 8
					// also need item_level[5] or item_level[10] to be above zero.
					if(ss>=0&&ss<20)
					{
						tiger_get=1;
					}else if(ss>=30&&ss<34)
					{
						tiger_get=2;
					}else if(ss>=35&&ss<49)
					{
						tiger_get=3;
					}else if(ss>=41&&ss<45&&item_level[5]>0)
					{
						tiger_get=4;
					}else if(ss>=53&&ss<57&&item_level[10]>0)
					{
						tiger_get=5;
					}else if(ss>=59&&ss<60)
					{
						tiger_get=6;
					}else if(ss>=61&&ss<62&&item_level[5]>0)
					{
						tiger_get=7;
					}else if(ss>=63&&ss<64&&item_level[10]>0)
					{
						tiger_get=8;
					}else
					{
						tiger_get=0;
					}
				break;
				case 10:
					switch(tiger_get)
					{
						case 0:
							
								// This is a partial shuffle of {0,1,2,3} that uses temp_s[4] as
								// scratch space, so the three reels always differ.
								s1=UtilityTools.Random(4,state_count[0]);
								temp_s[4]=temp_s[0];
								temp_s[0]=temp_s[s1];
								if(s1!=0)
								{
									temp_s[s1]=temp_s[4];
								}
								s1=UtilityTools.Random(3,state_count[0]);
								temp_s[4]=temp_s[1];
								temp_s[1]=temp_s[s1+1];
								if(s1!=0)
								{
									temp_s[s1+1]=temp_s[4];
								}
								s1=UtilityTools.Random(2,state_count[0]);
								temp_s[4]=temp_s[2];
								temp_s[2]=temp_s[s1+2];
								if(s1!=0)
								{
									temp_s[s1+2]=temp_s[4];
								}
						break;
						case 1:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=0;temp_s[1]=0;temp_s[2]=0;
							// The odd reel is 1–3, so exactly two reels show symbol 0.
							temp_s[s2]=s1+1;
						break;
						case 2:
							temp_s[0]=0;temp_s[1]=0;temp_s[2]=0;
						break;
						case 3:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=1;temp_s[1]=1;temp_s[2]=1;
							// The replacement is never 1, so exactly two 1s remain.
							if(s1!=1)
							{
								temp_s[s2]=s1;
							}else{temp_s[s2]=3;}
						break;
						case 4:
							s1=UtilityTools.Random(3,state_count[0]);
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=2;temp_s[1]=2;temp_s[2]=2;
							if(s1!=2)
							{
								temp_s[s2]=s1;
							}else{temp_s[s2]=3;}
						break;
						case 5:
							s1=UtilityTools.Random(3,state_count[0]);
							temp_s[0]=3;temp_s[1]=3;temp_s[2]=3;
							s2=UtilityTools.Random(3,state_count[0]);
							temp_s[s2]=s1;
						break;
						case 6:
							temp_s[0]=1;temp_s[1]=1;temp_s[2]=1;
						break;
						case 7:
							temp_s[0]=2;temp_s[1]=2;temp_s[2]=2;
						break;
						case 8:
							temp_s[0]=3;temp_s[1]=3;temp_s[2]=3;
						break;
					}
					
					// The chosen symbols are passed in order to reels 1, 2 and 3.
					tigerOrding(temp_s[0],temp_s[1],temp_s[2]);
				break;
				case 15:
					temp_npc[2].setAnim(9,0);
					// For reel 1, x = 249−34+8 = 223. The cell y values are 56−62 = −6, then 56,
					// 118 and 180. Reels 2 and 3 are offset by reel_w, at x = 286 and x = 349.
					temp_npc[5].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[6].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h);
					temp_npc[7].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[8].setPos(init_x+add_x+ch_y,init_y+add_y-ch_h+img_h*2);
					
					 speed=16;
					speed1=speed;
				break;
				case 25:
					temp_npc[3].setAnim(9,0);
					temp_npc[9].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[10].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h);
					temp_npc[11].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[12].setPos(init_x+add_x+reel_w+ch_y,init_y+add_y-ch_h+img_h*2);
					 speed=16;
					 speed2=speed;
				break;
				case 45:
					temp_npc[4].setAnim(9,0);
					temp_npc[13].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h-img_h);
					temp_npc[14].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h);
					temp_npc[15].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h+img_h);
					temp_npc[16].setPos(init_x+add_x+reel_w*2+ch_y,init_y+add_y-ch_h+img_h*2);
					 speed=16;
					 speed3=speed;
				break;
			}
			speed1=getSpeed(speed1,state_count[0],2);
			speed2=getSpeed(speed2,state_count[0],2);
			speed3=getSpeed(speed3,state_count[0],2);
			
			for(index=5;index<=16;index++)
			{
				 if(index>=5&&index<=8)
				{
					temp_npc[index].posY+=speed1;
				}else if(index>8&&index<=12)
				{ 
					temp_npc[index].posY+=speed2;
				}else if(index>12&&index<=16)
				{
					temp_npc[index].posY+=speed3;
				}
				// A cell that passes y=236 moves back up by (62+5)*4 = 268, which keeps the strip
				// cycling.
				if(temp_npc[index].posY>236)
				{
					temp_npc[index].posY-=(img_h+5)*4;
				}	 
			}
		}
		state_count[0]++;
	}
}
int[] ss;
GameLogicAttachment gla;
UBaseUI[] uBaseUI;
/**
 * For each reel, this finds the index of the symbol in its tiger_ord_num row. If the symbol is
 * absent, the index is 0. That symbol goes into the second cell (5, 9 or 13 + 1), and the other
 * cells follow in row order. The animation id is the symbol + 3. Each row needs at least 4
 * entries.
 */
private void tigerOrding(int cards1,int cards2,int cards3)
{
	int j1=0;
	int j2=0;		
	int j3=0;
	for(int j=0;j<tiger_ord_num[0].length;j++)
	{
		if(tiger_ord_num[0][j]==cards1)
		{
			j1=j;
			break;
		}
	}
	for(int j=0;j<tiger_ord_num[1].length;j++)
	{
		if(tiger_ord_num[1][j]==cards2)
		{
			j2=j;
			break;
		}
	}
	for(int j=0;j<tiger_ord_num[2].length;j++)
	{
		if(tiger_ord_num[2][j]==cards3)
		{
			j3=j;
			break;
		}
	}
	// Adding 1 and wrapping at 4 makes case j place row[j−1] in the second cell. Example: if the
	// symbol is found at index 3, then j1 = 0, and cell 6 gets row[3].
	j1+=1;
	j2+=1;
	j3+=1;
	
	if(j1>=4){j1-=4;}
	if(j2>=4){j2-=4;}
	if(j3>=4){j3-=4;}
	switch(j1)
	{
	case 0:
		temp_npc[5].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][1]+3,0);
	break;
	case 1:
		temp_npc[5].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][2]+3,0);
	break;
	case 2:
		temp_npc[5].setAnim(tiger_ord_num[0][0]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][3]+3,0);
	break;
	case 3:
		temp_npc[5].setAnim(tiger_ord_num[0][1]+3,0);
		temp_npc[6].setAnim(tiger_ord_num[0][2]+3,0);
		temp_npc[7].setAnim(tiger_ord_num[0][3]+3,0);
		temp_npc[8].setAnim(tiger_ord_num[0][0]+3,0);
	break;
	}
	switch(j2)
	{
	case 0:
		temp_npc[9].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][1]+3,0);
	break;
	case 1:
		temp_npc[9].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][2]+3,0);
	break;
	case 2:
		temp_npc[9].setAnim(tiger_ord_num[1][0]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][3]+3,0);
	break;
	case 3:
		temp_npc[9].setAnim(tiger_ord_num[1][1]+3,0);
		temp_npc[10].setAnim(tiger_ord_num[1][2]+3,0);
		temp_npc[11].setAnim(tiger_ord_num[1][3]+3,0);
		temp_npc[12].setAnim(tiger_ord_num[1][0]+3,0);
	break;
	}
	switch(j3)
	{
	case 0:
		temp_npc[13].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][1]+3,0);
	break;
	case 1:
		temp_npc[13].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][2]+3,0);
	break;
	case 2:
		temp_npc[13].setAnim(tiger_ord_num[2][0]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][3]+3,0);
	break;
	case 3:
		temp_npc[13].setAnim(tiger_ord_num[2][1]+3,0);
		temp_npc[14].setAnim(tiger_ord_num[2][2]+3,0);
		temp_npc[15].setAnim(tiger_ord_num[2][3]+3,0);
		temp_npc[16].setAnim(tiger_ord_num[2][0]+3,0);
	break;
	}
}
}
