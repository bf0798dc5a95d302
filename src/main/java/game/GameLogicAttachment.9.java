package game;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

import javax.microedition.media.Player;

public class GameLogicAttachment implements GameFinal {
  GameLogic gl;

  /**路线交替状态*/
  void AutogateAI(int gl_ID){
    if(gl.lift_count[0]==gl.lift_count[1]&&gl.Box_count[0]==0)
    {
        gl.Box_count[0]=1;
    }
    if(gl.lift_count[0]==2&&gl.lift_count[1]==1&&gl.killerNum+gl.enemy_count[17]==gl.totalNum&&gl.Box_count[0]==0)
    {
      gl.lift_count[0]--;
        gl.Box_count[0]=1;
    }
    if(gl.Box_count[0]==1)
    {
        gl.Box_count[0]=2;
    }
    else if(gl.Box_count[0]==3)
    {
      gl.lift_count[0]=(byte)(UtilityTools.Random(3, gl_ID)+1);
      gl.lift_count[1]=0;
      // When at most one enemy is left, the next route is always 1.
      if(gl.killerNum+gl.enemy_count[17]>=gl.totalNum-1)
      {
        gl.lift_count[0]=1;
      }
      // Maps route 1..3 to index 0..2; any other value leaves lift_count[2] unchanged.
      if(gl.lift_count[0]==1)
      {
        gl.lift_count[2]=0;
      }
      else if(gl.lift_count[0]==2)
      {
        gl.lift_count[2]=1;
      }
      else if(gl.lift_count[0]==3)
      {
        gl.lift_count[2]=2;
      }
        gl.Box_count[0]=0;
    }
  }
  /**门AI*/
  void LiftAI(Man[] npc, int i) {
      debugNpcAI(npc[i]);
      if (gl.lift_count[0] == gl.lift_count[1] && gl.Box_count[npc[i].BoxOrd] == 0) {
          gl .Box_count[npc[i].BoxOrd]=1;
      }
      if (gl .lift_count[0]==2&& gl.lift_count[1] == 1 && gl.killerNum + gl.enemy_count[17] == gl.totalNum && gl.Box_count[npc[i].BoxOrd] == 0) {
          gl.lift_count[0]--;
          gl .Box_count[npc[i].BoxOrd]=1;
      }
      // State logic runs only after elapsed counter [0] exceeds duration [10]. A time of 10
      // therefore holds for 11 increments.
      if (npc[i].enemyStateCounter[0] > npc[i].enemyStateCounter[10]) {
          switch (npc[i].npcState) {
              case 0:
                  if (gl.Box_count[npc[i].BoxOrd] == 1) {//收到打开消息
                      // The open request waits 10 extra state ticks before it is acknowledged.
                      if (npc[i].Box_count_num >= 10) {//反应延时
                          gl.Box_count[npc[i].BoxOrd] = 2;
                          npc[i].Box_count_num = 0;
                          setNpcState(0, npc[i], 42, 9);
                      } else {
                          npc[i].Box_count_num++;
                      }
                  }
                  break;
              case 42://再次循环前停顿一般车门和电梯
                  setNpcState(0, npc[i], 43, 10);
                  break;
              case 43:
                  if (gl.Box_count[npc[i].BoxOrd] == 3) {//收到打开消息
                      if (npc[i].Box_count_num >= 5) {//反应延时
                          gl.lift_count[0] = (byte) (UtilityTools.Random(3, i) + 1);

                          gl.lift_count[1] = 0;
                          if (gl.killerNum + gl.enemy_count[17] >= gl.totalNum - 1) {
                              gl.lift_count[0] = 1;
                          }

                          if (gl.lift_count[0] == 1) {
                              gl.lift_count[2] = 0;
                          } else if (gl.lift_count[0] == 2) {
                              gl.lift_count[2] = 1;
                          } else if (gl.lift_count[0] == 3) {
                              gl.lift_count[2] = 2;
                          }
                          gl.Box_count[npc[i].BoxOrd] = 0;
                          npc[i].Box_count_num = 0;
                          setNpcState(0, npc[i], 44, 10);
                      } else {
                          npc[i].Box_count_num++;
                      }
                  }
                  break;
              case 44://再次循环前停顿一般车门和电梯
                  setNpcState(0, npc[i], 0, 5);
                  break;
          }
          setNpcAnim(npc[i]);
      } else {
          npc[i].enemyStateCounter[0]++;
      }
    // While falshTime is nonzero, upData replaces ground movement.
    if (npc[i].falshTime == 0) {
      npc[i].MoveOnGround();
    } else {
      npc[i].upData();
    }
    // Screen position is the ground position minus the offset of ground layer 0.
    npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
  }

  void nearNpcAI(Man[] npc, int i) {
      // The blood check runs only in state 0, so a hit in another state defers death until the NPC
      // returns to 0.
      if (npc[i].bloodNum <= 0 && npc[i].npcState == 0)//没有血时
      {
          if (npc[i].EnemyKind == 17 || npc[i].EnemyKind == 7 || npc[i].EnemyKind == 15 || npc[i].EnemyKind == 12 || npc[i].EnemyKind == 10 || npc[i].EnemyKind == 11 || npc[i].EnemyKind == 29) {//直接打晕的
              setNpcState(0, npc[i], 24, 15);
              // Restoring 1 blood stops this branch from firing again while the stun plays.
              npc[i].bloodNum = 1;
              setNpcAnimBox(npc[i]);
          } else {
              if (npc[i].EnemyKind == 6 || npc[i].EnemyKind == 18)//倒下时
              {
                  dropProp(gl.drop_prop, npc[i], 1, i);
              }
              setNpcState(0, npc[i], 13, 15);
              // BoxOrd -1 means the NPC has no box to signal.
              if (npc[i].BoxOrd != -1) {
                  gl.Box_count[npc[i].BoxOrd] = 1;
              }
              setNpcAnimBox(npc[i]);
              if (npc[i].EnemyKind == 8) {
                  gl.isNpcBigBoom = true;
                  calculateAllEnemy(gl._npc, 200);
              }
              teachTest(npc[i].AIKind == 10 ? 5 : 4);
          }
      }

      // The isDead guard makes this transition happen once.
      if ((npc[i].npcLlayerID == 0 && npc[i].Actor_Index == 1 || npc[i].npcLlayerID == 2 && npc[i].Actor_Index == 4) && npc[i].isAnimEnd && !npc[i].isDead && npc[i].npcState == 13)//倒下时
      {
          npc[i].isDead = true;
          if (npc[i].BoxOrd != -1) {
              gl.Box_count[npc[i].BoxOrd] = 1;
          }
          setNpcState(0, npc[i], 14, 15);
          setNpcAnimBox(npc[i]);
      }
      if (npc[i].isAnimEnd && npc[i].npcState == 24) {
          setNpcState(0, npc[i], 14, 15);
          setNpcAnimBox(npc[i]);
      }
    if (npc[i].falshTime == 0) {
      npc[i].MoveOnGround();
    } else {
      npc[i].upData();
    }
    npc[i].setPos(npc[i].onGroundX - gl._ground[0].posX, npc[i].onGroundY - gl._ground[0].posY);
  }

  void setNpcState(int stateIndex, Man npc, int npcState, int stateTime)//设置状态及其持续时间
  {
    npc.npcState = npcState;
    // The enemyStateCounter array needs at least stateIndex + 11 entries.
    npc.enemyStateCounter[stateIndex + 0] = 0;
    npc.enemyStateCounter[stateIndex + 10] = stateTime;
  }

  void setNpcStateCounter(int stateIndex, Man npc, int stateTime)//set state counter
  {
    npc.enemyStateCounter[stateIndex + 0] = 0;
    npc.enemyStateCounter[stateIndex + 10] = stateTime;
  }

  void setNpcAnimBox(Man npc) {
    // Only states 0 and 13 change the animation. Other states keep the current one.
    switch (npc.npcState) {
      case 0:
        if (npc.EnemyKind == 11)//直接打晕的.跑步的
        {
          npc.setAnim(1, 0);
        } else if (npc.EnemyKind == 29)//直接打晕的.跑步的
        {
          npc.setAnim(3, 0);
        } else {
          npc.setAnim(0, 0);
        }
        npc.setKeyCodeStste(0);
        npc.speedX = 0;
        npc.speedY = 0;
        break;
      case 13:
        npc.setAnim(1, 2);
        npc.setKeyCodeStste(0);
        npc.speedX = 0;
        npc.speedY = 0;
        if (gl.volume > 0) {
          if (npc.EnemyKind == 8)//爆炸音效
          {
            gl.gla.startSoundT(UtilityTools.sound0, 10, 1, 3);
          }
        }
        break;
    }
  }
}
