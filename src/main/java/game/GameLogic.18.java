package game;

import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Graphics;

public class GameLogic extends GameInfo implements GameFinal, GameInfo1, GameInfo2, UCommandListener, UData {
	public static QCSCanvas canvas;
    Gun gun;

	String[] ui_now_name;
    Man[][] _npc;

	int ui_length;

	int talk_ord;

	public byte talk_type;

	public byte[] att_temp;

	int gun_speed_temp_x, gun_speed_temp_y;
	int ground_speed_temp_x1, ground_speed_temp_y1;
	int move_temp_x, move_temp_y;
	int move_temp_x1, move_temp_y1;
	int move_temp_x2, move_temp_y2;
	int move_temp_x3, move_temp_y3;

	int move_count;
	int temp_id;

	int a1, a2, a3;

	boolean temp1, temp2, temp3, temp4, test1;

	private void gameUpData_1() {

    }

	private void gameGraphics_0(Graphics g) {
		canvas.gamePaint_0(g);
	}

	private void gameGraphics_1(Graphics g) {
		canvas.gamePaint_1(g);


		if (!(ui_now_name[ui_length - 1].equals("/uidata/querentanchu2.uid"))) {
			paintTalk_str(talk_type, talk_ord);
			
		}
		g.setColor(0);
		canvas.paintTalk_Pic1(g);
		
	}	
	
	// Picks the closest eligible enemy lying in the given direction from the aim point
	private void AutoMoveKey(int type) {
		test1 = true;
		
		for (int i = 0; i < _npc[1].length; i++) {
			if (att_temp[i] == 3) 					a3 = 1;
			else if (att_temp[i] == 2) 				a2 = 1;
			else if (att_temp[i] == 1) 				a1 = 1;
		}
		
		for (int i = 0; i < _npc[1].length; i++) {
			if (((_npc[1][i].isDead) 
					|| (!UtilityTools.isIntersectingRect(gun.posX-1+gun.aimOffX, gun.posY-1+gun.aimOffY, 2, 2,
							_npc[1][i].posX + _npc[1][i].x_offx, _npc[1][i].posY + _npc[1][i].y_offy, _npc[1][i].beHitWidth, _npc[1][i].beHitHeight)))
					&& ((_npc[1][i].npcState != 38) && (_npc[1][i].npcState != 39) && (_npc[1][i].npcState != 40) && (_npc[1][i].npcState != 41))
					&& ((_npc[1][i].npcState == 0) || (_npc[1][i].EnemyKind != 20))
					&& (!((_npc[1][i].npcState >= 25) && (_npc[1][i].npcState <= 29)))
					&& (!(_npc[1][i].posX < 0) && (_npc[1][i].posX <= 230))
					&& (!((_npc[1][i].AIKind == 3) && (_npc[1][i].npcState == 30)))
					&& (!_npc[1][i].isDead)
					&& (!temp1)) {
				// Type 0 keeps targets above the aim point, 1 below, 2 left and 3 right. A target
				// level with the aim point on that axis is skipped.
				if ((!((_npc[1][i].posY - (gun.posY-1+gun.aimOffY) >= 0) && (type == 0)))
						&& (!((_npc[1][i].posY - (gun.posY-1+gun.aimOffY) <= 0) && (type == 1)))
						&& (!((_npc[1][i].posX - (gun.posX-1+gun.aimOffX) >= 0) && (type == 2)))
						&& (!((_npc[1][i].posX - (gun.posX-1+gun.aimOffX) <= 0) && (type == 3)))) {
					if (_npc[1][i].EnemyKind == 20) 		temp4 = true;
					else {
						if (a1 == 1) {
							if (att_temp[i] == 1) {
								temp4 = true;
							}
						} else {
							if (a2 == 1) {
								if (att_temp[i] == 2) {
									temp4 = true;
								}
							} else {
								if (a3 == 1) {
									if (att_temp[i] == 3) {
										temp4 = true;
									}
								} else {
									temp4 = true;
								}
							}
						}
					}
				}
				if (temp4) {
					if (!temp2) {
						move_temp_x = _npc[1][i].posX - (gun.posX-1+gun.aimOffX);
						move_temp_y = _npc[1][i].posY - (gun.posY-1+gun.aimOffY);
						temp2 = true;
						temp_id = i;
					}
					move_temp_x1 = _npc[1][i].posX - (gun.posX-1+gun.aimOffX);
					move_temp_y1 = _npc[1][i].posY - (gun.posY-1+gun.aimOffY);
					move_temp_x2 = move_temp_x1;
					move_temp_y2 = move_temp_y1;
					move_temp_x3 = move_temp_x;
					move_temp_y3 = move_temp_y;
					if (move_temp_x1 < 0) 			move_temp_x2 = 0 - move_temp_x1;
					if (move_temp_y1 < 0)			move_temp_y2 = 0 - move_temp_y1;
					if (move_temp_x < 0) 			move_temp_x3 = 0 - move_temp_x;
					if (move_temp_y < 0)			move_temp_y3 = 0 - move_temp_y;
					// Distance is Manhattan, e.g. offset (-3,4) counts as 7. A target at distance
					// 0 never replaces the current one.
					if ((move_temp_x3 + move_temp_y3) > (move_temp_x2 + move_temp_y2) && ((move_temp_x2 + move_temp_y2) != 0)) {
						move_temp_x = move_temp_x1;
						move_temp_y = move_temp_y1;
						temp_id = i;
					}
					temp4 = false;
				}
			}
		}
		// Cleared so the next call rebuilds the group flags from att_temp.
		a1 = 0;
		a2 = 0;
		a3 = 0;
	}
	
	/**
	 * Runs one step per call and takes five calls to finish. For x=10 the steps are 5,5,10,10,10,
	 * which is 40 in total. Odd values lose the half in x/2.
	 */
	private void AutoMove(int x, int y) {
		test1 = true;
		gun_speed_temp_x = gun.speedX;
		gun_speed_temp_y = gun.speedY;
		if (move_count == 0) {
			ground_speed_temp_x1 = x / 2;
			ground_speed_temp_y1 = y / 2;
		}
		else if (move_count == 2) {
			ground_speed_temp_x1 = x;
			ground_speed_temp_y1 = y;
		}
		gun.speedX = ground_speed_temp_x1;
		gun.speedY = ground_speed_temp_y1;
		gun.MoveUseSpeed();
		if (move_count == 4) {			
			test1 = false;
			move_count = 0;
			temp3 = false;
			temp_id = -1;
		}
		else {
			move_count++;
		}
		// The gun's own speed is put back so this step's speed never stays on it.
		gun.speedX = gun_speed_temp_x;
		gun.speedY = gun_speed_temp_y;
		move_temp_x = 0;
		move_temp_y = 0;
	}	
}
