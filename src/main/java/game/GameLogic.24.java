package game;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import com.delphi.ui.UBaseUI;
import com.delphi.ui.UCommandListener;
import com.delphi.ui.UData;

import game.cwa.GameFinal;
import game.cwa.GameInfo;
import game.cwa.GameInfo1;
import game.cwa.GameInfo2;
import game.cwa.GameKey;
import game.libGame.UtilityTools;
import javax.microedition.lcdui.Image;

import org.lorritor.m.fanActivity;

public class GameLogic extends GameInfo implements GameFinal,GameInfo1,GameInfo2,UCommandListener,UData{
	public static boolean isNotifyPause = false;
	Gun gun;
	boolean isGUNTOUCH;
	public Man[] temp_npc;
	Man[][] _npc;
	int ui_length;//记录ui的数量
	int[] gun_num;//将现在装备的武器做成一个数组
	int[] gun_ord;//将gun_num[]的位子编号记录
	int gun_change_state;//换枪状态	0=没有动
	public int transType;
	final int[] KEY_NUM;
	int gun_temp_x,gun_temp_y;
	int start_x2;
	int offX2;
	int start_y2;
	int offY2;
	int Num_W;
	int Num_H;
	int[][] botton_pos;
	int[] botton_index;
	long time;
	long times;
	int timerState;
	long[] timer;
	UBaseUI[] uBaseUI;
	void checkArea(int x,int y){
		// Every call deactivates all buttons first, so checkButton only hit-tests those enabled
		// below.
		UtilityTools.clearArrary(botton_index, -1);
		if(isNotifyPause){
			botton_index[0] = 1;
			botton_index[1] = 1;
			botton_index[9] = 1;
		}else {
			switch (gameState) {
			case 20:
				if(gameStage==5 || gameStage==6){
					botton_index[0] = 1;
					botton_index[1] = 1;
				}else
			if(gameStage==1){
				// A touch on button 12 while a gun change is open skips aiming. Any other touch
				// outside buttons 10, 11, 14 and 15 closes the change and may start aiming.
				if(gun_change_state==0 || checkPointInRange(x, y, botton_pos[12])==-1){
					if(checkPointInRange(x, y, botton_pos[10])==-1 && checkPointInRange(x, y, botton_pos[11])==-1){
						if(checkPointInRange(x, y, botton_pos[14])==-1 && checkPointInRange(x, y, botton_pos[15])==-1){
							if(gun_change_state!=0){
								temp_npc[43].setAnim(17, 2);
								gun_change_state = 0;
							}
							if(gun.state == 4 && gun.fireTime > 0){
								
							}else{
								isGUNTOUCH = true;
								gun_temp_x = x;
								gun_temp_y = y;
								int x1 = gun.posX;
								int y1 = gun.posY;
								// With a single UI layer, any touch arms button 6, or button 8
								// when the gun state is 5, however far it is from the gun.
								if(ui_length==1  && gun.state!=5){
									botton_index[6] = 1;
								}else if(gun.state==5  && ui_length==1){
									botton_index[8] = 1;
								}else if((x - x1) > -15 && (x - x1) < 15&& (y - y1) > -15 && (y - y1) < 15){
									botton_index[6] = 1;
								}
							}
						}
					}
				}
			}
				break;
			case 64:
				if(sms_array[0]>=1){
					botton_index[2] = 1;//安全锁
				}	
				break;
			case 34:
				botton_index[13] = 1;//繼續戰鬥
				break;
			case 67:
				botton_index[6] = 1;//有线遥控
				break;
			case 70:
				miniTouch(x, y);
				break;
			}
		}
	}
	private void miniTouch(int x,int y){
		// Key 0 sits alone in a fourth row under column 0.
		if(UtilityTools.isIntersectingRect(x, y,1, 1,start_x2+offX2, start_y2+offY2*3,Num_W,Num_H)){
			GameKey.getInstance(transType).setKeyCode(KEY_NUM[0]);
		}
		for(int i=1;i<=9;i++){
			// Keys 1-9 fill a 3x3 grid row by row. For example, i=5 gives column 4%3=1 and row
			// 4/3=1, the centre cell.
			if(UtilityTools.isIntersectingRect(x, y,1, 1,start_x2+offX2*((i-1)%3), start_y2+offY2*((i-1)/3),Num_W,Num_H)){
				GameKey.getInstance(transType).setKeyCode(KEY_NUM[i]);
			}
		}
	}
	// returns the key code of the touched active button, or 17 when none is hit
	int checkButton(int x,int y){
		// When rectangles overlap, the lowest active index wins.
		for(int i=0;i<botton_index.length;i++){
			if(botton_index[i]>=0){
				if(checkPointInRange(x, y, botton_pos[i])!=-1){
					return botton_pos[i][4];
				}
			}
		}
		return 17;
	}
	private void isLoadZhandou() {
		int i_man_k=0;
		for(int i=0;i<27;i++){
			switch(i){
			case 0:
			case 1:
			case 2:
			case 3:
				i_man_k = 0;
				switch(gun_ord[i]){
				case -1:
					temp_npc[i+43].setAnim(22, 2);
				break;
				// Gun 0 falls through into cases 1-3 on purpose, so it gets the x offset of 13 as
				// well as animation 39.
				case 0:
					i_man_k = 13;
				case 1:
				case 2:
				case 3:
					temp_npc[i+43].setAnim(gun_ord[i]+39, 2);
					break;
				}
				temp_npc[i+43].setPos(i_man_k+0, 12);
				temp_npc[i+43].isActivity = true;
				break;
			case 4:
				if(gun_num[3]>=0){
					for(int j=0;j<gun_ord.length;j++){
						if(gun_ord[j]==3){
						}
					}
					temp_npc[i+43].setAnim(36, 0);
					temp_npc[i+43].setPos(16, 44);
					temp_npc[i+43].isActivity = true;
				}
				break;
			case 5:
				temp_npc[i+43].setAnim(15, 0);
				temp_npc[i+43].setPos(30, 30);
				temp_npc[i+43].isActivity = true;
				temp_npc[7].setAnim(29, 0);
				temp_npc[7].setPos(31, 30);
				temp_npc[7].isActivity = true;
				break;
			case 6:
				temp_npc[i+43].setAnim(22, 0);
				// Needs at least one UI layer whose top layer has "label27".
				temp_npc[i+43].setPos(uBaseUI[ui_length-1].getUIFromTitle("label27").x+1, uBaseUI[ui_length-1].getUIFromTitle("label27").y-8);
				break;
			case 7:
				temp_npc[i+43].setAnim(30, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 8:
				temp_npc[i+43].setAnim(31, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 9:
				temp_npc[i+43].setAnim(32, 0);
				temp_npc[i+43].isActivity = false;
				break;
			case 10:
				temp_npc[i+43].setAnim(33, 0);
				temp_npc[i+43].isActivity = false;
				break;
			}
		}
	}
	/**
	 * 存档一些数据
	 */
	public void saveFruition(){
		// Fruition data lives in rms_array from index 101, so rms_array needs at least 101 +
		// fruition.length slots.
		for(int i=0;i<fruition.length;i++){
			rms_array[i+101] = fruition[i];
		}
	}
	public void loadFruition(){
		for(int i=0;i<fruition.length;i++){
			fruition[i] = rms_array[i+101];
		}
	}
	public void sendMsg(){
		Message msg=new Message();
		msg.what=10;
		Bundle bundle=new Bundle();
		bundle.putString("Money", ""+money);
		bundle.putString("GunLast", ""+rms_array[14]);
		bundle.putString("Totaltime", ""+loadTotalTime(0));
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	protected void sendRecommendType(byte[] recommend_id,int num){
		Message msg=new Message();
		msg.what=4;
		Bundle bundle=new Bundle();
		bundle.putByteArray("Recommend", recommend_id);
		bundle.putInt("Data", num);
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	public void sendTimeMsg(){
		UtilityTools.msg.what=12;
		Bundle bundle=new Bundle();
		long temp;
		// When no start time is set, the message goes out with an empty bundle. Restarting
		// startTime means the next call only counts time since this one.
		if(startTime>0){
			overTime=System.currentTimeMillis();
			temp=overTime-startTime;
			startTime=System.currentTimeMillis();
			bundle.putString("Totaltime", ""+(loadTotalTime(0)+temp));
		}
		
		UtilityTools.msg.setData(bundle);
		fanActivity.handler.sendMessage(UtilityTools.msg);
	}
	public void sendLocationMsg(){
		Message msg=new Message();
		msg.what=13;
		Bundle bundle=new Bundle();
		bundle.putByteArray("Game_Location", checkLoction());
		msg.setData(bundle);
		fanActivity.handler.sendMessage(msg);
	}
	public byte[] checkLoction() {
		byte[] Location = new byte[2];
		byte i;
		for (i = 0; i < stage_select.length; i++) {
			// If no stage is unselected, both bytes stay 0.
			if (stage_select[i] == 0) {
				Location[0] = i; // 记录当前关卡
				break;
			}
		}
		for (i = 0; i < stage_rms.length; i++) {
			// Missions are stored 21 per stage. For example, stage 2, mission 3 is index 45.
			if (rms_mission_array[Location[0] * 21 + i] == 0) {
				Location[1] = i; // 记录当前大关卡选中关数
				break;
			}
		}
		return Location;
	}
	public void showAdview(){	
		if(timerState==0){
			timer[0] = System.currentTimeMillis();
			timerState = 1;
		}
		if(timerState==1){
			timer[1] = System.currentTimeMillis();
			// Message 8 repeats on every call from time until time+900 ms after the start. Then
			// state 2 takes over, timing from the same start.
			if((timer[1]-timer[0])>=time){
				if((timer[1]-timer[0])>=time+900){
					timerState = 2;
				}
					Message msg=new Message();
					msg.what=8;
					if(gameState==60){
						msg.arg1 = 60;
					}
					fanActivity.handler.sendMessage(msg);
			
			}
		}else if(timerState==2){
			timer[1] = System.currentTimeMillis();
			if((timer[1]-timer[0])>=times){
				if((timer[1]-timer[0])>=times+900){
					// Returning to state 0 restarts the timer on the next call.
					timerState = 0;
				}
					Message msg=new Message();
					msg.what=7;
					if(gameState==60){
						msg.arg1 = 60;
					}
					fanActivity.handler.sendMessage(msg);
			
			}
			
		}
	}
	
	public Bitmap ImageRoate(Image img,float scalex,float scaley,float rotate){
		Matrix martix = new Matrix();
		martix.postRotate(rotate);
		martix.postScale(scalex, scaley);
		Bitmap mImage = Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), martix, true);
		return mImage;
	}
	public Bitmap ImageAnimation(Image img,float scaleX,float scaleY,float rotate){
		Matrix martix = new Matrix();
		martix.postScale(scaleX, scaleY);
		martix.postRotate(rotate,img.getWidth()/2, img.getHeight()/2);
		Bitmap mImage = Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), martix, true);
		return mImage;
	}
	public static Bitmap rotate(Bitmap b, int degrees) {  
		if (degrees != 0 && b != null) {  
		Matrix m = new Matrix();  
		m.setRotate(degrees,  
		(float) b.getWidth() / 2, (float) b.getHeight() / 2);  
		try {  
			Bitmap b2 = Bitmap.createBitmap(  
			b, 0, 0, b.getWidth(), b.getHeight(), m, true);  
			if (b != b2) {  
				// The input is recycled when a new bitmap is made, so callers must use only the
				// return value. On OutOfMemoryError the unrotated input comes back.
				b.recycle();  
				b = b2;  
			}  
		} catch (OutOfMemoryError ex) {  
		} 
		}  
		return b;  
	}  
	public void AimAlertAnimation(int i ,int count){
		if(count==0){
			// Compound assignments yield the new value, so this frame draws at scale 1.0 and
			// rotation 20.
			_npc[1][i].sx = 1.05f;
			_npc[1][i].sy = 1.05f;
			_npc[1][i].rotate = 10;
			_npc[1][i].aimbitmap = ImageAnimation(temp_image[17],
					_npc[1][i].sx-=0.05, 
					_npc[1][i].sy-=0.05, 
					_npc[1][i].rotate+=10);
			_npc[1][i].aimbitmap2 = null;
			}else if(count>0 && count<10){
			_npc[1][i].aimbitmap = ImageAnimation(temp_image[17],
					_npc[1][i].sx-=0.04, 
					_npc[1][i].sy-=0.04, 
					_npc[1][i].rotate+=10);
				_npc[1][i].aimbitmap2 = null;
			}else if(count>=10 && count<=31 ){
				_npc[1][i].sx = 1;
				_npc[1][i].sy = 1;
				_npc[1][i].aimbitmap = ImageAnimation(temp_image[19],
						_npc[1][i].sx, 
						_npc[1][i].sy, 
						_npc[1][i].rotate+=20);
				// The second image spins the opposite way. Counts above 31 leave both bitmaps as
				// they were.
				_npc[1][i].aimbitmap2 = ImageAnimation(temp_image[20], 
						_npc[1][i].sx, 
						_npc[1][i].sy, 
						-_npc[1][i].rotate);
			}
	}
}
