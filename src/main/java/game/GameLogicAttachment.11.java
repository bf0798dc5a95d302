package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

@SuppressWarnings("unused")
public class GameLogicAttachment implements GameFinal {

	GameLogic gl;


	void setBossNpcAnim(Man npc) {
		// Only state 50 resets the animation; other states leave it unchanged.
		switch (npc.npcState) {
		case 50:
			npc.setAnim(0, 0);
			break;

		default:
			break;
		}
	}

	//注册NPC被击顺序
	public void addNpc(int beHitPlace[][],int npcLayerID, int npcID) {//npc被击列表
		// Takes the first row whose layer is -1, so -1 marks a free slot and call order is hit
		// order. When every row is taken the hit is dropped, and duplicates are not checked.
		for (int i = 0; i < beHitPlace.length; i++) {
			if (beHitPlace[i][0] == -1) {
				beHitPlace[i][0] = npcLayerID;
				beHitPlace[i][1] = npcID;
				break;
			}
		}
	}

	//计算所有可被击活体的被击列表
	void calculateBeHitNpc(Man _npc[][], int npc_be_hit[][], int npcLayerID, int npcID){
		// In states 0, 3 and 6 the attack box is a 2x2 square centred on the aim point, and only
		// layers -2, -3, 0 and 2 are tested.
		switch (gl.gun.state) {
		case 0:
		case 3:
		case 6:
			//射击的判定位置是准星"中央",而不是子弹" 全部" ,所以只要准星进入目标碰撞框就判定为被击,跟子弹半径无关
			switch (npcLayerID) {//哪一层的npc
			// Layer -2 reads set 1 of map_rect_data and -3 reads set 0. Subtracting the ground
			// position turns map coordinates into screen ones.
			case -2://x-y格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					gl._ground[0].map_rect_data[1][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[1][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[1][npcID][2]*1/1,
					gl._ground[0].map_rect_data[1][npcID][3]*1/1)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			case -3://x-z格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					gl._ground[0].map_rect_data[0][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[0][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[0][npcID][2]*1/1,
					gl._ground[0].map_rect_data[0][npcID][3]*1/1)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			case 0:
			case 2:
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX -1 +gl.gun.aimOffX,//攻击点以准星中央为基准点
					gl.gun.posY -1 +gl.gun.aimOffY,
					2,2,
					_npc[npcLayerID][npcID].posX + _npc[npcLayerID][npcID].x_offx,
					_npc[npcLayerID][npcID].posY + _npc[npcLayerID][npcID].y_offy,
					_npc[npcLayerID][npcID].beHitWidth,
					_npc[npcLayerID][npcID].beHitHeight)){
					addNpc(npc_be_hit,npcLayerID, npcID);
				}
				break;
			}
			break;
		// State 1 widens the box by attackArea on each side and also tests layers 1 and 3. With
		// attackArea 5 the box starts 6 left of the aim point and is 12 wide.
		case 1:
			//射击的判定位置是准星"中央",而不是子弹" 全部" ,所以只要准星进入目标碰撞框就判定为被击,跟子弹半径无关 + "子弹半径"
			switch (npcLayerID) {//哪一层的npc
			case -2://x-y格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					gl._ground[0].map_rect_data[1][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[1][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[1][npcID][2]*1/1,
					gl._ground[0].map_rect_data[1][npcID][3]*1/1, gl.be_hit_area_rect[1][npcID])){
					addNpc(npc_be_hit, npcLayerID, npcID);
				}
				break;
			case -3://x-z格子 检测 -> NPC被击坐标(对应绘制map)
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					gl._ground[0].map_rect_data[0][npcID][0]*1/1-gl._ground[0].posX,
					gl._ground[0].map_rect_data[0][npcID][1]*1/1-gl._ground[0].posY,
					gl._ground[0].map_rect_data[0][npcID][2]*1/1,
					gl._ground[0].map_rect_data[0][npcID][3]*1/1, gl.be_hit_area_rect[0][npcID])){
					addNpc(npc_be_hit, npcLayerID, npcID);
				}
				break;
			case 0:
			case 1:
			case 2:
			case 3:
				if (UtilityTools.isIntersectingRect(
					gl.gun.posX-1 +gl.gun.aimOffX -gl.attackArea,//攻击点以准星中央为基准点
					gl.gun.posY-1 +gl.gun.aimOffY -gl.attackArea,
					2+ gl.attackArea*2, 2+ gl.attackArea*2,
					_npc[npcLayerID][npcID].posX + _npc[npcLayerID][npcID].x_offx,
					_npc[npcLayerID][npcID].posY + _npc[npcLayerID][npcID].y_offy,
					_npc[npcLayerID][npcID].beHitWidth,
					_npc[npcLayerID][npcID].beHitHeight, _npc[npcLayerID][npcID].be_hit_area)){
					addNpc(npc_be_hit, npcLayerID, npcID);
					// isBeAim is only set here and is never cleared in this method.
					_npc[npcLayerID][npcID].isBeAim = true;//被瞄准(准星是否在对象的碰撞框内)
				}

				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
