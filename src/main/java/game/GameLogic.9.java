package game;

import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;

/*
 * Tiger prize-draw: key handling for the draw steps, and setup of the tiger NPCs
 * and their dialog UI.
 */
public class GameLogic extends GameInfo
	implements GameFinal , GameInfo1, GameInfo2 ,UCommandListener ,UData {

	public Man[] temp_npc;
	
	int money_used;
	int ui_length;
	int ui_relation_size;
	boolean SHOP_IN_MAP;
	
    int[][] tiger_ord_num;
	int[] ss;
	GameLogicAttachment gla;
	UBaseUI[] uBaseUI;
	
	/**
	 * Key handler for the draw steps. Each step moves on only when state_count[0] equals
	 * state_count[10] and key 5 is pressed once. tiger_ord 11 resets to 0 and consumes one draw.
	 */
	private void gameTigerKey(){
		
		if(tiger_ord ==1 && state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           				tiger_ord = 2;
           				gla.setStateCount(0, 0,10);
           				temp_npc[1].setAnim(7, 2);
           			}
        }else if(tiger_ord == 3 && state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           				tiger_ord = 4;
           				gla.setStateCount(0, 0,50);
           				
           			}
        }else if(tiger_ord == 6&&state_count[0] ==state_count[10]){
           if(GameKey.getInstance(transType).getKeyOnce(5)){
           		   temp_npc[1].setAnim(0, 2);
           		if(money_used > 0){     //draws left: show the remaining count
           				 tiger_ord = 10;
           				 gla.setStateCount(0, 0,10);
           				String[] ss = new String[]{"/uidata/querentanchu1.uid"};
						 loadUIRelation(ss,new int [][]{{0,-1}},1,null);
						 ui_relation_size = 0;
						 // Relies on the dialog just loaded sitting at index ui_length-1.
						 uBaseUI[ui_length-1].
                                getUIFromTitle("textbox0").setContent("您抽奖机会还剩余"+money_used+"次！");
                         uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
           			}else{
           				// With no draws left, the shop exits either to state 59, with
           				// state_count[0] cleared, or through ShopAfter().
           				if(SHOP_IN_MAP){
           				state_count[0] = 0;
           				changeState(59);
           				}else
           				ShopAfter();
           			}
           				
           			}
		}else if(tiger_ord ==10 && state_count[0] ==state_count[10]){
            if(GameKey.getInstance(transType).getKeyOnce(5)){
            			  uBaseUI[ui_length-1].
                                getUIFromTitle("textbox0").setContent("摇出两个相同的配件就获得火力配件一枚，三个相同的配件即可获得高级配件");
            			      tiger_ord = 11;
           				 	 gla.setStateCount(0, 0,5);
            }
		}else if(tiger_ord == 11&&state_count[0] ==state_count[10]){
            		if(GameKey.getInstance(transType).getKeyOnce(5)){
            			// This is the only place a draw is consumed. The count shown at step 6 is
            			// therefore taken before this decrement.
            			money_used--;
            			 tiger_ord = 0;
            			 gla.setStateCount(0, 0,5);
						 realseUI();
            		}
           
			}
	}
	
	/**
	 * Builds the 18 tiger sprites and the opening dialog, then enters state 67 at step 10. From
	 * there the key handler shows the rules and moves to step 11.
	 */
	private void gameTigerInit(){
					realseUI();
					temp_npc = new Man[18];
					// Index 0 must be built first, because every other entry is copied from
					// temp_npc[0].
					for(int i = 0;i < temp_npc.length;i++)
					if(i ==0)
						temp_npc[i] = new Man(temp_img[20],temp_img_path[20],false,specific_img);
					else
						temp_npc[i] = new Man(temp_npc[0]);
						
				int var_x = 249;
				int var_y = 72;
				int space_x = -34;
				int space_y = -14;
				int space_x2 = -29;
				int space_equip_x = 8;
				int space_equip_y = 4;
				int equip_xy = 63;
				int equip_h = 62;
                int wing_x_y = 30;
				
				for(int i = 0;i < temp_npc.length ;i++){
					temp_npc[i].isActivity = true;
					switch(i){
					   case 0:temp_npc[i].setAnim(2, 2);
					          temp_npc[i].setPos(var_x+space_x,var_y+space_y);
					          break;
					   case 1:temp_npc[i].setAnim(0, 2);
					   		 temp_npc[i].setPos(var_x,var_y);
					   		 break;
					   case 2:temp_npc[i].setAnim(9, 0);
					   		 temp_npc[i].setPos(var_x+space_x2,var_y+space_y);
					   		 break;
					   case 3:
					   		  temp_npc[i].setAnim(9, 0);
					   		  temp_npc[i].setPos(var_x+space_x2+equip_xy,var_y+space_y);
					   		 break;   	 
					   case 4: temp_npc[i].setAnim(9, 0);
					   		  temp_npc[i].setPos(var_x+space_x+equip_xy*2,var_y+space_y);
					   		 break;
					   case 5:
                            // Sprites 5 to 16 form a 3-column by 4-row grid, so tiger_ord_num
                            // needs at least 3 rows of 4 values. The animation is the stored value
                            // plus 3. For example, sprite 5 sits at 249-29+8 = 228, 72-14+4 = 62.
                            // Rows step down by 62.
                            temp_npc[i].setAnim(tiger_ord_num[0][0] + 3, 0);
					   		temp_npc[i].setPos(var_x+space_x2+space_equip_x,var_y+space_y+space_equip_y);
					   		 break;
					   case 6:
					   			temp_npc[i].setAnim(tiger_ord_num[0][1] + 3, 0);
					   			// The +2 on the second row shifts it right: 249-34+8+2 = 225.
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x + 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
					   case 7:temp_npc[i].setAnim(tiger_ord_num[0][2] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
					   case 8:temp_npc[i].setAnim(tiger_ord_num[0][3] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 9:  temp_npc[i].setAnim(tiger_ord_num[1][0] + 3, 0);
					   			temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y);
					   			break;
					   case 10: temp_npc[i].setAnim(tiger_ord_num[1][1] + 3, 0);
					   				temp_npc[i].setPos(var_x+space_x+space_equip_x + equip_xy+ 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
                       case 11: temp_npc[i].setAnim(tiger_ord_num[1][2] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
                       case 12: temp_npc[i].setAnim(tiger_ord_num[1][3] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 13: temp_npc[i].setAnim(tiger_ord_num[2][0] + 3, 0);
									// Third column: 249-34+8+63*2 = 349.
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y);
					   			break;
					   case 14: temp_npc[i].setAnim(tiger_ord_num[2][1] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2 + 2,var_y+space_y+space_equip_y+equip_h);
					   			break;
					    case 15: temp_npc[i].setAnim(tiger_ord_num[2][2] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y+equip_h*2);
					   			break;
					    case 16: temp_npc[i].setAnim(tiger_ord_num[2][3] + 3, 0);
									temp_npc[i].setPos(var_x+space_x+space_equip_x+equip_xy*2,var_y+space_y+space_equip_y+equip_h*3);
					   			break;
					   case 17:temp_npc[i].setAnim(8, 0);
					   			temp_npc[i].setPos(var_x - wing_x_y - 15,var_y + 6);
					   			break;
					}
				}
				String[] ss = new String[]{"/uidata/querentanchu1.uid"};
				 loadUIRelation(ss,new int [][]{{0,-1}},1,null);
				 ui_relation_size = 0;
				 uBaseUI[ui_length-1].
                        getUIFromTitle("textbox0").setContent("您成功的强化了装备，赠送您抽奖机会"+money_used+"次！");
                 uBaseUI[ui_length-1].getUIFromTitle("label13").setContent("点击屏幕继续");
                 
				// Starting at 10 makes the first key press replace this text with the rules.
				tiger_ord = 10;
				gla.setStateCount(0, 0,10);
				changeState(67);
	}
	
    int tiger_ord;
    public int transType;
	
}
