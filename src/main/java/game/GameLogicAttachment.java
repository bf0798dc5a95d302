package game;

import game.cwa.GameFinal;

import javax.microedition.media.Player;

public class GameLogicAttachment implements GameFinal {

	GameLogic gl;
	GameLogicAttachment(GameLogic l){
		this.gl = l;
	}

	void setMiniGameStage(int miniStage) {
		gl.gameStage = miniStage;
	}
	
	void setCurrentFace(int i, int face){
		gl.current_face[0] = i;
		gl.current_face[1] = face;
	}
	
	/**
	 * Stores cont2 at slot cont1 and cont3 at slot cont1 + 10, so cont1 must leave room for cont1
	 * + 10 in the array. Both values are cast to byte, so anything outside -128..127 wraps.
	 */
	void setStateCount(int cont1, int cont2, int cont3) {
		gl.state_count[cont1] = (byte) cont2;
		gl.state_count[cont1 + 10] = (byte) cont3;
	}

	void setStateCount2(int cont1, int cont2, int cont3) {
		gl.state_count_2[cont1] = (byte) cont2;
		gl.state_count_2[cont1 + 10] = (byte) cont3;
	}

	/**
	 * When sID is already the current sound, the existing player gl.tools.sound is restarted
	 * instead of starting the ID again.
	 */
	void startSound(int sID,int loop) {
		if (gl.tools.soundID != sID) {
			gl.tools.soundStart(sID, loop,gl.volume);
		} else {
			gl.tools.soundStart(gl.tools.sound, loop,gl.volume);
		}
	}
	
	void startSoundT(Player sound,int sID,int loop,int volume){
		if(gl.tools.soundID != sID){
			gl.tools.soundStart(sound, sID, loop,volume);
		}else{
			gl.tools.soundStart(sound,loop,volume);
		}
	}
	
	/**
	 * part selects a pair in gun_part: gun_part[part] and gun_part[part + 1] are passed to the
	 * gun, and the second one also picks the level frame. Higher levels map to lower frames, e.g.
	 * level 1 gives frame 4 for case 0. A level not listed leaves temp_npc[74] unchanged.
	 */
	public void setGunState(int state){
		int part = 0;
		int bulletMax = 0,bullet = 0;
		switch(state){
		case 0:{
			part = 2;
			bullet = gl.bulletM4A1;
			bulletMax = gl.bulletM4A1_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(18, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(5, 2);break;
			case 1:gl.temp_npc[74].setAnim(4, 2);break;
			case 2:gl.temp_npc[74].setAnim(3, 2);break;
			case 3:gl.temp_npc[74].setAnim(2, 2);break;
			case 4:gl.temp_npc[74].setAnim(1, 2);break;
			case 5:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 3:{
			part = 0;
			bullet = gl.bulletHandgun;
			bulletMax = gl.bulletHandgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(7, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x + 15, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(3, 2);break;
			case 1:gl.temp_npc[74].setAnim(2, 2);break;
			case 2:gl.temp_npc[74].setAnim(1, 2);break;
			case 3:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 1:{
			part = 4;
			bullet = gl.bulletShotgun;
			bulletMax = gl.bulletShotgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(9, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(5, 2);break;
			case 1:gl.temp_npc[74].setAnim(5, 2);break;
			case 2:gl.temp_npc[74].setAnim(4, 2);break;
			case 3:gl.temp_npc[74].setAnim(3, 2);break;
			case 4:gl.temp_npc[74].setAnim(2, 2);break;
			case 5:gl.temp_npc[74].setAnim(1, 2);break;
			case 6:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}case 4:{
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(11, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			break;
		}case 6:{
			part = 0;
			bullet = gl.bulletHandgun;
			bulletMax = gl.bulletHandgun_use;
			
			//设置枪支名称智能标签
			gl.temp_npc[45].setAnim(9, 2);
			gl.temp_npc[45].setPos(gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").x, gl.uBaseUI[gl.ui_length-1].getUIFromTitle("label5").y+15);
			gl.temp_npc[45].isActivity = true;
			
			switch(gl.gun_part[part+1]){
			case 0:gl.temp_npc[74].setAnim(3, 2);break;
			case 1:gl.temp_npc[74].setAnim(2, 2);break;
			case 2:gl.temp_npc[74].setAnim(1, 2);break;
			case 3:gl.temp_npc[74].setAnim(0, 2);break;
			}
			break;
		}
		}
		gl.gun.setGunState(state,bullet,bulletMax,gl.gun_part[part],gl.gun_part[part+1]);
	}
	
	int patch_X, patch_Y, tempY, temp_X;
	boolean Half_L = false;


	int temp = 0;
	int strong_move = 0;
	int strong_attack = 0;
	int gameing = 0;
	int temp_random = 0;

	int[] boss_count = new int[4];
	int Height_h = 300;
	int Width_w = 200;

	void PrisonerAI(Man[] npc, int i) {
		easyPrisonerAI(npc, i);
		// The counter stops at 50.
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;
	}

	void PoliceAI(Man[] npc, int i) {
		FinalPoliceAI(npc, i);
		int kind = npc[i].EnemyKind;
		if (gl.enemy_count[i] < 50)
			gl.enemy_count[i]++;
	}
}
