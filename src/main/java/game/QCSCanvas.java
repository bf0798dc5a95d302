/*
 * Runs the game's frame loop and draws every screen on a canvas. gameStart launches a thread whose
 * run loop calls gl.update, then repaint and serviceRepaints, then sleeps so each tick lasts at
 * least sleepTime milliseconds. paint has GameLogic draw the scene into the off-screen imgBuff and
 * copies that buffer to the screen. Unless GameLogic.isNotifyPause is set, it then draws the UI
 * layers and the overlay picked by gl.gameState. Almost all state lives in the GameLogic instance
 * gl. Many paint methods also advance shared counters (shutter_count, finger_temp, temp_count and
 * gl.state_count entries), so animation speed follows paint frequency. Key, pointer and visibility
 * events are passed straight to gl.
 */
package game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.billing.SmsBilling;

import game.cwa.GameFinal;
import game.libGame.UtilityTools;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SCREEN_WIDTH, SCREEN_HEIGHT and the other bare constants come from the GameFinal interface. The
 * hard-coded 320, 180 and 360 used below assume the 640x360 layout of imgBuff.
 */
public class QCSCanvas extends Canvas implements Runnable,GameFinal {

	int[][] arr;
	/**
	 * The first Graphics handed to paint is stored here. uiPaint, paintLoadQuick and the
	 * single-line wordSollor draw through this field rather than through a parameter, so they need
	 * paint to have run at least once.
	 */
	Graphics g;
	int loadIndex;
	int visable_H;
	int visable_W;
	int visable_X;
	int visable_Y;
	public boolean isQuit = false;
	Paint mPaint = null;
	/**
	 * Font metrics are copied from UtilityTools once, when the canvas is built. Every
	 * line-wrapping and scrolling helper below measures text with these copies.
	 */
	Font font = UtilityTools.font;
	int FONTHEIGHT =  UtilityTools.FONTHEIGHT;
	int FONTWIDTH =  UtilityTools.FONTWIDTH;
	/**
	 * One-element array holding the tip that scrolls across the battle screen. gamePaint_0 swaps
	 * element 0 when a scroll pass ends, and wordSollorHorizontal reads it.
	 */
	String[] str_tip = {""};
	final int deltaX = 1;
	final int deltaY = 1;
	int directionY = 0;
	int directionX = 0;
	/**
	 * Off-screen buffer of 640x360. gl.buildGraphic draws the scene into it through gg on every
	 * paint, and the result is copied to the screen in one drawImage.
	 */
	Image imgBuff = Image.createImage(640, 360);
	Graphics gg = imgBuff.getGraphics();
	int[] wordSollorIndex = new int[1];
	int totalRow = 0;
 	int load_str_temp = 0;
	byte[][] drawMapData = new byte[][]{
			{0,18,20,22},
			{0,12,13,19},
			{0,4,18,20}
	};
	
	/**
	 * Curtain transition state for paintPullCurtain. It is reset to (640, 180) on the curtain's
	 * first step; the line then shrinks leftward and the band grows out from the middle row, y
	 * 180.
	 */
	int curtainX = 640;
	int curtainY = 180;
	/**
	 * Frame index cycling 0..4. paintItem, paintMainMenuUI and paintPanel use it to bob the
	 * tutorial finger image.
	 */
	public int finger_temp = 0;
	/**
	 * Second 0..4 cycle, advanced once per battle frame in gamePaint_0.
	 */
	public int finger_temp_1 = 0;
	/**
	 * Vertical bob offsets for the finger image, indexed by finger_temp: 6, 6, 4, 2, 2 pixels
	 * above the target point.
	 */
	public int[] temp_ss_y = new int[]{6, 6, 4, 2, 2};
	int space = 21;
	int temp_count = 0;
	int off_arrowhead_y = 0;
	int off_arrowhead_x = 0;
	/**
	 * Size of the boss health bar drawn by paintPanel: 250 px wide and 25 px tall, with a 1 px
	 * border around it.
	 */
	int rectWidthPlane = 250;
	int rectHeightPlane = 25;
	/**
	 * Geometry of the player health bar in paintTriangle. roleHpW (137 px) is the full fill width;
	 * roleHpY1 shifts the first bar up by 10 px and the second bar down by 10 px.
	 */
	int roleHpX = 30;
	int roleHpH = 16;
	int roleHpY = 15;
	int roleHpW = 137;
	int roleHpY1 = 10;
	int paltateX = 383;
	int paltateY = 293;
	int palBackX = 383;
	int temp_boos_y = 0;
	int moneyX = 600;
	int moneyY = 350;
	int[] pos_bullet = new int[]{6, 6, 6, 40, 90, 139};
	
	int h = 10;
	int w = 52;
	int Five_space = 25;
	int height = 78;
	int menuY = 77;
	int menuSpace = 52;                                    
	/**
	 * Shared frame counter for the shutter transitions and the talk screens. Each caller
	 * increments it up to its own cap (6, 10 or 50) and tests it to time text and prompts.
	 */
	public int shutter_count = 0;
	/**
	 * Typewriter counters for paintSrc. time2_count counts the wait before each line, time1_count
	 * counts the wait between characters, src_count[0] is the number of characters shown,
	 * src_count[1] is the current line and src_count[2] counts finished passes.
	 */
	public int time1_count = 0;
	public int time2_count = 0;
	public int[] src_count = new int[3];
	public long runEndTime;
	public long runStartTime;
	QCSMIDlet midlet;
    /**
     * Target length of one loop tick in milliseconds; run sleeps off whatever update and painting
     * leave unused.
     */
    public int sleepTime;
    GameLogic gl;
	
	public QCSCanvas(QCSMIDlet mid)
	{
		// The canvas is created full screen with a sleepTime of 100 ms. GameLogic receives this
		// canvas so that it can call back into it, and the bundled image is exported before the
		// loop starts.
		setFullScreenMode(true);
		midlet = mid;
		sleepTime=100;
		gl=new GameLogic(this);
		this.createFjImage();
	}
		  /**
		   * Reads face/fujian.png from the app assets, decodes it with BitmapFactory and writes it
		   * as a quality-100 JPEG to the app file Img0.jpg, opened with MODE_WORLD_READABLE.
		   * Exceptions from opening or decoding the asset are printed, and so are a missing output
		   * file and a failed close.
		   */
		  public void createFjImage()
		  {
			Bitmap image=null; 
		    try
		    {   InputStream is=CwaActivity.getInstance().getAssets().open("face/fujian.png");
		        image = BitmapFactory.decodeStream(is);
		        is.close();
		        }catch (Exception e)
		        {
		            e.printStackTrace();
		          }
		    					  
		    try  
		        {  
		        FileOutputStream Os=CwaActivity.getInstance().getApplicationContext().openFileOutput("Img0.jpg", Context.MODE_WORLD_READABLE);
		    						  
		        image.compress(Bitmap.CompressFormat.JPEG, 100, Os);//把位图输出到指定的文件中  
		        try {
					Os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		        } catch (FileNotFoundException e) {  
		        e.printStackTrace();  
		        }
		  }


	/**
	 * Starts a fresh thread on this canvas's run method; the loop ends only when isQuit becomes
	 * true or an exception escapes.
	 */
	public void gameStart() 
	{
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Fixed-rate loop. Example: if update and painting take 30 ms, the thread sleeps 100 - 30 = 70
	 * ms; if they take 120 ms, it does not sleep at all. tempTest keeps the last measured frame
	 * time. Once the loop exits, whether through isQuit or through an exception such as an
	 * interrupted sleep, midlet.destroyApp(true) runs.
	 */
	@Override
	public void run() 
	{
		try
		{
			while(!isQuit)
			{
				runStartTime = System.currentTimeMillis();
				gl.update();
				repaint();
	    		serviceRepaints();
	    	    runEndTime = System.currentTimeMillis();
	    	    tempTest = runEndTime-runStartTime;
	    	    // sleepTime - runEndTime + runStartTime is the same as sleepTime minus the time
	    	    // already spent in this tick.
	    	    if (runEndTime-runStartTime<sleepTime)
		    	    Thread.sleep(sleepTime-runEndTime+runStartTime);
			}
		}
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
			
			midlet.destroyApp(true);
	}
	long tempMemory;
	long tempTest;

	int[] tp;
	int[] colourNull;
	/**
	 * Synchronized, so a frame is composed in one pass. Order: the scene goes into imgBuff,
	 * imgBuff is copied to the screen, and then the UI and overlays are drawn straight onto the
	 * screen on top of it. While GameLogic.isNotifyPause is set, only the buffered scene is shown.
	 */
	@Override
	public synchronized void paint(Graphics g) 
	{
		// Keeps the first Graphics for the helpers that draw through the field g.
		if(this.g==null)this.g=g;
		gg.setFont(font);
		// The font is set on the buffer's Graphics every frame before GameLogic draws into it, so
		// text in the buffer always uses UtilityTools.font.
		gl.buildGraphic(gg);
		g.drawImage(imgBuff, 0, 0, 0);
		// uiPaint draws through the stored field g, while paintAfterUI uses the Graphics passed to
		// this call.
		if(!(GameLogic.isNotifyPause)){
				uiPaint();
				paintAfterUI(g);
		}
	}

	/**
	 * Draws the overlay for the current gl.gameState on top of the UI layers, then the tutorial
	 * typewriter or talk overlay. When gl.isScreenBlank is set, the whole screen is filled with
	 * 0xc7ccd2 instead and no overlay is drawn.
	 */
	public void paintAfterUI(Graphics g) {
		if(gl.isScreenBlank)
		{
			clearScreen(0xc7ccd2, g);
		}
		else
		{
			switch(gl.gameState)
			{
			case 14 : 
				paintTitle(g);
				gl.temp_npc[4].paint(gl.temp_img[28],GameLogic.temp_img_path[28],g);
				break;
			case 17 :
				if (gl.isChahua) paintLoadQuick(1);
				break;
			case 18:
				paintMainMenuUI(g);
				break;
			case 19 :
				paintload(g);
				break;
			// In state 20, stage 5 with a map talk returns at once, which also skips the tutorial
			// and talk overlays below. Stage 6 draws the mini map first and then goes on to the
			// panel and HUD.
			case 20 :
				switch(gl.gameStage)
				{
				case 5:
					if(gl.TALK_IN_MAP)
					{
						return;
					}
					break;
				case 6:
					paintMiniMap_1(g);
					break;
				}
					// The panel and in-game HUD are drawn in every stage of state 20 except stage
					// 4, and not during a map talk.
					if(gl.gameStage != 4 && !gl.TALK_IN_MAP)
					{
						paintPanel(g);
						paintGAMEING(g);
					}
				break;
			case 34:
				paintStartAnimation(g);
				break;
			case 46 : 
				paintSet(g);
				break;
			case 52 : 
				paintPause(g);
				break;
			case 59:
				if(gl.select_arr == 1)
					paintPullCurtain(gl.state_count[1], g);
				else 
					paintLoadQuick(0);
				break;
			case 64:
				if(gl.ui_length == 1)
					paintShop(g);
				break;
			}
			if(gl.gameState == 65 && gl.first_teach > 0)//新手教学
			{
					// first_teach 1 or 2 types out src_str[2 - first_teach] one character at a
					// time. When paintSrc reports that all lines are done, first_teach grows by 4
					// and the typewriter counters restart. Example: 1 becomes 5, and the else
					// branch then shows src_str[6 - 5] = src_str[1] in full, which is the same
					// text it was typing.
					if(gl.first_teach <= 2)
					{
						if(paintSrc(g, GameLogic.src_str[2 - gl.first_teach], 255, 100, 1, 5))
						{
							gl.first_teach += 4;
							time1_count = 0;
							src_count[0] = 0;
							src_count[1] = 0;
							src_count[2] = 0;
						}
					}
					else
						paintSrc_1(g, GameLogic.src_str[6 - gl.first_teach], 255, 100);
			}
			else if((gl.gameState == 65 || gl.TALK_IN_MAP)
					&& gl.talk_spec != -1)
				{
						paintTalk(g);
						// Talk types 4, 45, 8 and 9 always get the tap-to-continue prompt here,
						// centred at x 320 and 25 px above the bottom edge (anchor 17 is
						// HCENTER|TOP).
						if((gl.gameState == 65 || gl.TALK_IN_MAP)
								&&(gl.talk_type == 4
								|| gl.talk_type == 45
								|| gl.talk_type == 8
								|| gl.talk_type == 9))
						{
							g.drawString("点击屏幕继续", 320, 360 - Five_space, 17);
						}
				}
		}
	}

	/**
	 * Key events are forwarded to GameLogic unchanged; the canvas itself keeps no input state.
	 */
	@Override
	public void keyPressed(int keyCode) {gl.keyPressed(keyCode);
	}

	@Override
	public void keyReleased(int keyCode) {gl.keyReleased(keyCode);
	}


	
	/**
	 * Fills the whole screen with one colour; most screens call it first to wipe the previous
	 * frame.
	 */
	public void clearScreen(int colour, Graphics g)
	{
		g.setColor(colour);
		g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	/**
	 * Each pass draws an inset rectangle, the base rectangle and an outset rectangle. Their right
	 * and bottom edges all stay at startx + w and starty + h, so only the top and left edges
	 * thicken, by up to 4 px on each side.
	 */
	private void RectScreen(int colour,int startx,int starty,int w,int h,Graphics g)
	{
		g.setColor(colour);
		for(int i=0;i<5;i++){
			g.drawRect(startx+i*1,starty+i*1,w-i,h-i);
			g.drawRect(startx, starty, w, h);
			g.drawRect(startx-i,starty-i,w+i,h+i);	
		}
	}
	
	private void clearScreen(int colour, int width, int height, Graphics g)
	{
		g.setColor(colour);
		g.fillRect(0, 0, width, height);
	}
	
	/**
	 * The fill starts 80 px left of startx and is 80 px wider, so its right edge is still startx +
	 * w. paintSound passes (0, 0, W, H) and so covers x -80 to the screen width.
	 */
	private void clearScreen(int colour, int startx,int starty,int w,int h,Graphics g)
	{
		g.setColor(colour);
		g.fillRect(startx-80,starty, w+80, h);
	}

	/**
	 * Draws nothing when g is null. Otherwise the screen turns white and img[0] is centred on
	 * (320, 180).
	 */
	public void paintSpData(Image[] img, byte[] count, Graphics g)
	{
		if(g != null)
		{                                               
			clearScreen(0xffffff, g);
				g.drawImage(img[0], 320 - img[0].getWidth() / 2, 
					180 - img[0].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
		}
	}
	
	/**
	 * Fades img[0] out by drawing it through the Android canvas with an alpha value.
	 * gl.state_count[10] is the fade length and must be non-zero.
	 */
	public void paintCopyright(Image[] img, Graphics g)
	{
		if(g != null)
		{                                               
			clearScreen(0xffffff, g);
				// Alpha falls from 255 as state_count[0] rises. Example: with state_count[10] = 20
				// and state_count[0] = 10, alpha is 255 - 2550/20 = 128.
				mPaint.setAlpha(255 - gl.state_count[0] * 255 / gl.state_count[10]);
				g.getCanvas().drawBitmap(img[0].getBitMap(), 
						320 - img[0].getWidth() / 2, 
						180 - img[0].getHeight() / 2, mPaint);
		}
	}
	
	/**
	 * White background with temp_image[0] anchored by its bottom-right corner to the bottom-right
	 * corner of the screen.
	 */
	public void paintTrans(Graphics g)
	{
		clearScreen(0xffffff, g);
		g.drawImage(gl.temp_image[0], SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.RIGHT|Graphics.BOTTOM);
	}
	
	public void paintSound(Graphics g)
	{
		clearScreen(0, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, g);
	}
	
	public void paintLogo(Graphics g)
	{
		
	}
	
	/**
	 * Each TempSet row is x, y, width and height for a green filled rectangle. Row 0 is skipped.
	 */
	public void paintSet(Graphics g)
	{
		g.setColor(0x00ff00);
		for(int i=0;i<gl.TempSet.length;i++)
		{
		   if(i != 0)
		   g.fillRect(gl.TempSet[i][0],gl.TempSet[i][1],gl.TempSet[i][2],gl.TempSet[i][3]);
		}
	}

	public void paintHelp(Graphics g)
	{
		
	}

	public void paintAbout(Graphics g)
	{
				
	}
	
	public void paintStartAnimationInit(Graphics g)
	{
		
	}
	
	/**
	 * Draws the background, then the title centred horizontally at gl.temp_title_y. The prompt at
	 * y 319 appears only on odd values of state_count[0].
	 */
	public void paintStartAnimation(Graphics g)
	{
		g.drawImage(gl.temp_image[0], 0, 0, 0);
		g.drawImage(gl.temp_image[1], (SCREEN_WIDTH - gl.temp_image[1].getWidth()) / 2, gl.temp_title_y,
				0);
		// blinking prompt
		if (gl.state_count[0] % 2 != 0)
			g.drawImage(gl.temp_image[2],(SCREEN_WIDTH - gl.temp_image[2].getWidth()) / 2, 319, 0);
	}
	
	public void paintTitle(Graphics g)
	{
	}
	
	/**
	 * Vertical gradient from upcolor at row upy to downcolor at row downy, filled in bands h rows
	 * tall and w wide. Each channel is interpolated with integer division. Example: black to
	 * 0x0000ff over rows 0..100 gives the band at row 50 a blue of 50 * 255 / 100 = 127. If downy
	 * <= upy the loop never runs, so there is no division by zero.
	 */
	public static void DrawBack(Graphics g,int upcolor,int downcolor,int upx,int upy,int downy,int w,int h)
	{ 
		int range = downy - upy; 
		int blue=upcolor& 0xff;   
		int green=(upcolor>> 8)& 0xff;     
		int red=(upcolor>> 16)& 0xff;      
 	    int toblue=downcolor& 0xff;     
 	    int togreen=(downcolor>> 8)& 0xff;    
 	    int tored=(downcolor>> 16)& 0xff;   
 	    
 	    int toblue1=toblue-blue;   
 	    int togreen1=togreen-green;   
 	    int tored1=tored-red;  
 	    
        for(int i=upy;i<downy;i+=h)
        {
    	      int disaptch = i-upy;
    	      int b = blue+ disaptch * toblue1/range;
    	      int gn = green + disaptch * togreen1/range;
    	      int r = red + disaptch * tored1/range;
    	      g.setColor(b+ (gn << 8) + (r << 16));  
    	      g.fillRect(upx,i,w,h);
        }
    }
	
	public void paintSaveChoice(Graphics g)
	{
		clearScreen(0x444444, g);
		g.setColor(0xff0000);
	}
	
	public void paintStartWord(Graphics g)
	{
		clearScreen(0x8c8153, g);
	}
	
	/**
	 * Scrolls a block of lines upward through a clip window that is centred on the screen and
	 * covers y - height to y. wordY[0] grows by wordSollorSpeed on each call. The method returns
	 * true once every line and the window height have scrolled past. Example: FONTHEIGHT 20, 5
	 * rows and height 100 give a threshold of 22 * 5 + 100 = 210.
	 */
	private boolean wordSollor(String[] word,int startLine,int endLine,int totalRow,int x,int y,int width,int height,int[] colour,int anchor,Graphics g,int[] wordY,
            int wordSollorSpeed,int[][] arrData,int[] tp)
	{
	boolean returnValue = false;
	wordY[0]+= wordSollorSpeed;
	if(wordY[0] >= (FONTHEIGHT + 2) * totalRow + height)
	    returnValue = true;
	// The clip is centred on SCREEN_WIDTH / 2, whatever x is, and is reset to the full screen
	// afterwards so that later drawing is not cut off.
	g.setClip(SCREEN_WIDTH / 2 - (width >> 1), y + 0  - height, width,
		height);
	UtilityTools.manyStringDraw(word, startLine, endLine, x, y + 0 -wordY[0],
		width, colour, anchor, g, y + 0 - height, y + 0,
		arrData,tp);
	g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	return returnValue;

	}
	
	// horizontal scrolling of a single line
	private void wordSollor(String word,int x,int y,int width,int height,int[] option_inf_p)
	{
		// Draws through the stored field g. The offset grows 2 px per call and wraps back to 5
		// once the text has travelled its own width plus the window width.
		option_inf_p[0]+=2;
	if(option_inf_p[0] >= word.length() * FONTWIDTH + width)
	   option_inf_p[0] = 5;

	    // The text x is x + width - offset, so the line enters at the right edge of the clip and
	    // moves left.
	    g.setClip(x, y - height, width, height);
	    g.drawString(word, x - option_inf_p[0] + width, y - height, 0);
	    g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
	
	// splits the text into lines of num_per_line characters and draws them
	private void wordSollor_4(Graphics g,String sollor_word,int start_x,int start_y,int num_per_line)
	{
	 // The line count is the ceiling of length / num_per_line. Example: 25 characters at 10 per
	 // line give 3 lines of 10, 10 and 5. An empty string gives no lines, and num_per_line must be
	 // positive. Lines are FONTHEIGHT apart, starting 2 px below start_y.
	 String[] tmp_str = new String[sollor_word.length() % num_per_line == 0 ? 
	 sollor_word.length() / num_per_line : sollor_word.length() / num_per_line + 1];  
	    
	 int count = 0;
	    
	 for(int i = 0 ;i < tmp_str.length; i++)
	 {
	     if(num_per_line > sollor_word.length() - count)
	 	  tmp_str[i] = sollor_word.substring(count, sollor_word.length());
	     else
	      tmp_str[i] = sollor_word.substring(count, count + num_per_line);
	     
	     count += num_per_line;
	 }
	    
	 for(int i = 0; i < tmp_str.length; i++)
	 {
	  g.drawString(tmp_str[i], start_x, (FONTHEIGHT * i) + 2 + start_y, 0);  
	 }
	}
	
	// vertical scrolling of wrapped text
	private void wordSollor_2(String sollor_word,int word_start_y,int start_x,int start_y,int width,int height,int num_per_line,int y_dis,
	               int[] option_inf_p)
	{
	 // Uses the same ceiling split as wordSollor_4; the last line takes whatever remains.
	 String[] tmp_str = new String[sollor_word.length() % num_per_line == 0 ? 
	 sollor_word.length() / num_per_line : sollor_word.length() / num_per_line + 1];  
	    
	 int count = 0;
	    
	 for(int i = 0; i < tmp_str.length; i++)
	 {
	     if(num_per_line > sollor_word.length() - count)
	 	 tmp_str[i] = sollor_word.substring(count, sollor_word.length());
	     else
	      tmp_str[i] = sollor_word.substring(count, count + num_per_line);
	     
	     count += num_per_line;
	 }
	    
	 // total_height counts FONTHEIGHT per line only. It decides between the centred layout and the
	 // scrolling layout below.
	 int total_height = tmp_str.length * (FONTHEIGHT);
	    
	 g.setClip(start_x, start_y, width, height);
	 for(int i = 0; i < tmp_str.length; i++)
	 {
	     // Text that fits is centred vertically in the window. Example: 3 lines of 20 px in a
	     // window 100 px tall start at start_y + 20. Text that does not fit starts at the bottom
	     // of the window and rises by option_inf_p[1].
	     if(total_height < height)
	 	 g.drawString(tmp_str[i], start_x,(height - (tmp_str.length * FONTHEIGHT)) / 2 
	        + start_y + ((FONTHEIGHT + y_dis) * i), 0);
	     else
	      g.drawString(tmp_str[i], start_x, start_y + height - option_inf_p[1] + (FONTHEIGHT + y_dis) * i, 0);
	 }
	 
    
	 g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	    
	 // For text that fits, the scroll offset is pinned at 0. Otherwise it grows by 2 on every call
	 // with no upper limit, so long text scrolls up and out of the window.
	 if(total_height < height)
	     option_inf_p[1] = 0;
	 else
	     option_inf_p[1]+= 2;
	}
	
	/**
	 * Centres each line on start_x and scrolls the block up from the bottom of the window. The
	 * climb stops once option_inf_p[1] reaches height, which leaves the first line resting at
	 * start_y. Example: a window 80 px tall settles after 40 calls.
	 */
	private void wordSollor_3(String sollor_word,int word_start_y,int start_x,int start_y,int width,int height,int num_per_line,int y_dis,
            int[] option_inf_p)
	{
		String[] tmp_str = new String[sollor_word.length() % num_per_line == 0 ? 
		 sollor_word.length() / num_per_line : sollor_word.length() / num_per_line + 1];  
		    
		 int count = 0;
		    
		 for(int i = 0; i < tmp_str.length; i++)
		 {
		     if(num_per_line > sollor_word.length() - count)
		 	 tmp_str[i] = sollor_word.substring(count, sollor_word.length());
		     else
		      tmp_str[i] = sollor_word.substring(count, count + num_per_line);
		     
		     count += num_per_line;
		 }
		    
		 // The clip spans the full screen width but only the window's rows, so lines below the
		 // window stay hidden until they rise into view.
		 g.setClip(0, start_y, SCREEN_WIDTH, height);
		 
		 for(int i = 0; i < tmp_str.length; i++)
		 {
		      g.drawString(tmp_str[i], start_x, start_y + height - option_inf_p[1] + (FONTHEIGHT + y_dis) * i, 
		    		  Graphics.HCENTER | Graphics.TOP);
		 }
		 
	    
		 g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		    
		 // The offset lives in gl.option_inf_p and is shared with wordSollor_2; it is not reset
		 // here, so a new text continues from wherever the last scroll stopped.
		 if(option_inf_p[1] < height)
		     option_inf_p[1]+= 2;
	}
	
	public void paintMainMenu(Graphics g)
	{
		
	}
	
	public void paintMainFace(Graphics g)
	{
		clearScreen(0x444444, g);

	}
	public void paintProp(Graphics g)
	{
		clearScreen(0x444444, g);
	}
	
	
	
	/**
	 * Draws the two bottom soft-key labels, left- and right-aligned, each inset num px from its
	 * bottom corner.
	 */
	public void paintBottom(Graphics g, String left, String right, int num, int colour)
	{
		g.setColor(colour);
		g.drawString(left, num, SCREEN_HEIGHT - num,
				Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(right, SCREEN_WIDTH - num, SCREEN_HEIGHT - num,
				Graphics.BOTTOM | Graphics.RIGHT);
	}
	
		/**
		 * The button image is drawn only when exactly one UI layer is open and that layer is not
		 * /uidata/querentanchu2.uid. It is centred on x 320 with its top at y 345.
		 */
		public void paintButton5(Graphics g)
		{
			if(gl.ui_length == 1 && !gl.ui_now_name[gl.ui_length - 1].equals("/uidata/querentanchu2.uid"))
				g.drawImage(gl.createImage("/face/5.png"), 320, 345, 
					Graphics.HCENTER | Graphics.TOP);
		}

	
	
	/**
	 * Loading screen. A black background, an optional animation from temp_npc[75] while
	 * state_count[0] is between 1 and 24, a random tip wrapped at 10 characters per line, the tips
	 * image centred on screen, and an animated loading label near the bottom-right corner.
	 */
	public void paintload(Graphics g)
	{
		clearScreen(0x000000, g);
		 if(gl.state_count[0] < 25 && gl.state_count[0] > 0 && gl.temp_npc.length >= 76)
		{
			gl.temp_npc[75].upData();
			gl.temp_npc[75].paint(gl.temp_img[18], GameLogic.temp_img_path[18], g);
		}
		
		// The tip index is chosen once, on the frame where state_count[0] is 1. paintShutter later
		// reuses it to show the same tip.
		if(gl.state_count[0] == 1)
			load_str_temp = UtilityTools.Random(10,gl.state_count[0]);
		String str = "";
		// The dots cycle with state_count[0] % 4. Example: 6 gives two dots. A negative count
		// gives a negative remainder, which matches no case and leaves the label empty.
		switch(gl.state_count[0] % 4)
		{
		case 0:
			str = "Loading";
			break;
		case 1:
			str = "Loading .";
			break;
		case 2:
			str = "Loading . .";
			break;
		case 3:
			str = "Loading . . .";
			break;
		}
		
		g.setColor(0xffffff);
		int y1 = 100;
		int i = FONTWIDTH*12;
		wordSollor_4(g, GameLogic.tips_str[0][load_str_temp], 230,y1,10);
		if(gl.state_count[0] > 0&&gl.Image_tips!=null)
		{g.drawImage(gl.Image_tips,(SCREEN_WIDTH-gl.Image_tips.getWidth())/2,(SCREEN_HEIGHT-gl.Image_tips.getHeight())/2,0);
		}
		// The label's left edge is 6 character widths in from the right edge, and its top is one
		// line height above the bottom edge.
		g.drawString(str, SCREEN_WIDTH - 6*FONTWIDTH - 0,
				SCREEN_HEIGHT - FONTHEIGHT -0, 0);
		
		// Before loading starts (state_count[0] <= 0), a random loadIndex is picked.
		if (gl.state_count[0] <= 0)
			loadIndex = UtilityTools.Random(10);
	}
	
	/**
	 * Fills the screen with 0x444444. Each listed gl.current_face[0] value returns straight away,
	 * so nothing is drawn on top of the fill.
	 */
	public void paintInterface(Graphics g)
	{
		clearScreen(0x444444, g);
		g.fillRect(0, 0, SCREEN_WIDTH,SCREEN_HEIGHT);
		switch(gl.current_face[0])
		{
			case 0:
				switch(gl.current_face[1])
				{
					default:
						return;
				}
			case 1:
				switch(gl.current_face[1])
				{
					default:
						return;
				}
			case 2:
				switch(gl.current_face[1])
				{
					default:
						return;
				}
		}
			
	}

	public void paintConfrimScreen(Graphics g, int type)
	{
	}
	
	public void paintWin(Graphics g)
	{
		clearScreen(0x444444, g);
	}
	
	public void paintLost(Graphics g)
	{
		clearScreen(0x444444, g);
	}

	
	/**
	 * Draws the in-game scene for gl.gameStage. Stage 0 gives a black screen and stage 4 the
	 * closing curtain. Stages 1, 2, 7, 8 and 9 get the full layered scene with HUD effects. Stages
	 * 5 and 6 get only the back layer and ground layer 1. Other stages draw nothing.
	 */
	public void gamePaint_0(Graphics g)
	{
		
		switch(gl.gameStage)
		{
		case 0:
			clearScreen(0x000000, g);
			break;
		case 1: 
		case 2:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			
			// Diameter of the enemy health disc: 20 px when the gun is strengthened or the
			// tutorial is running, otherwise 16. It matches the disc image chosen at the drawing
			// step.
			int ARC_BLOOD_SIZE;
			if(gl.gun.isGunStrengthen || gl.isTeach)
				ARC_BLOOD_SIZE = 20;
			else
				ARC_BLOOD_SIZE = 16;
			clearScreen( gl.groundColour[gl.groundColourIndex], g);
			// While the screen is blank, effect sprite 105 is kept on action 2 and its counter is
			// rearmed to count 4 frames. Once blanking ends, state_count[2] climbs each frame, and
			// when it reaches state_count[12] the sprite switches to animation 3 and is
			// deactivated.
			if(gl.isScreenBlank)
			{
				gl.temp_npc[105].isActivity = true;
				gl.temp_npc[105].Actor_Index= 2;
				gl.state_count[2] = 0;
				gl.state_count[12] = 4;
			}
			else
			{
				if(gl.state_count[2] == gl.state_count[12])
				{
					gl.temp_npc[105].isActivity = false;
					gl.temp_npc[105].setAnim(3,0);
				}
				gl.state_count[2]++;
			}
			gl.temp_npc[105].upData();
			
			//背景的绘制 
			gl._ground[0].isPaintSky = true;
			// Ground layer 0 is drawn with isPaintSky set. Layers 1 and 2 are drawn later with the
			// flag cleared, so the objects drawn in between sit between the ground layers.
			gl._ground[0].paint(0/*type*/,
					gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			// Stages 5 and 6 skip this whole block and fall through to the ground-layer-1 paint
			// after it.
			if(gl.gameStage != 5 && gl.gameStage != 6)
			{
			
			//NPC中景绘制
			
			for(int i = 0; i < gl._npc[2].length; i++){
				// Middle-distance characters (_npc[2]) go before ground layer 1 so the ground can
				// overlap them. Each one's image slot comes from npc_data[2][i][0].
				gl._npc[2][i].paint(gl.npc_img[gl.npc_data[2][i][0]],GameLogic.npc_path[gl.npc_data[2][i][0]], g);
			}
			
			//地面绘制
			gl._ground[0].isPaintSky = false;
			gl._ground[0].paint(1/*type*/,
					gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			g.setColor(0x000000);
			// A bulletTrack[1] entry with x >= 0 is live. World coordinates become screen
			// coordinates by subtracting the ground scroll. Example: track x 500 with posX 300 is
			// drawn as a 2x2 dot at screen x 200.
			for(int i = 0; i < gl.bulletTrack[1].length; i++)
			{
				if(gl.bulletTrack[1][i][0] >= 0)
					g.fillRect(gl.bulletTrack[1][i][0] - gl._ground[0].posX
							, gl.bulletTrack[1][i][1] - gl._ground[0].posY, 2, 2);
			}
			// Enemies (_npc[1]) are painted after ground layer 1. Dead enemies skip sprite and
			// health drawing, but the aim marker and attack-indicator checks further down still
			// run for every slot.
			for(int i = 0; i < gl._npc[1].length; i++)
			{
				if(gl._npc[1][i].isDead == false&&gl._npc[1][i]!=null)
				{
					// In mission kind 6, slot 0 always uses image set 25. While that enemy is
					// weak, a 52x6 gauge centred over its hit box shows (26 -
					// enemyStateCounter[0]) * 2 px of cyan. Example: counter 0 gives 52 px, 13
					// gives 26 px and 26 gives none.
					if(gl.missionKind == 6 && i == 0)
					{
						gl._npc[1][i].paint(gl.npc_img[25], GameLogic.npc_path[25], g);//boss
						if(gl._npc[1][i].isWeak == true)
						{
							g.setColor(0x0000ff);
							g.drawRect(gl._npc[1][i].posX + (gl._npc[1][i].beHitWidth >> 1) - 26
									, gl._npc[1][i].posY - 20 - 3, 52, 6);
							g.setColor(0x00ffff);
							g.fillRect(gl._npc[1][i].posX + (gl._npc[1][i].beHitWidth >> 1) - 26, gl._npc[1][i].posY - 20 - 2
									, (26 - gl._npc[1][i].enemyStateCounter[0]) * 2, 4);
						}
					}
					else if(gl._npc[1][i].AIKind != 1 
							&& gl._npc[1][i].AIKind != 2
							&& gl._npc[1][i].AIKind != 3)
					{
						// Every other enemy is painted with npc_img[npc_data[1][i][0]], whatever
						// its AIKind.
						if(gl._npc[1][i].AIKind != 6 && gl._npc[1][i].AIKind != 7)
							gl._npc[1][i].paint(gl.npc_img[gl.npc_data[1][i][0]], GameLogic.npc_path[gl.npc_data[1][i][0]], g);
						else
							gl._npc[1][i].paint(gl.npc_img[gl.npc_data[1][i][0]], GameLogic.npc_path[gl.npc_data[1][i][0]], g);
					}
					else
						gl._npc[1][i].paint(gl.npc_img[gl.npc_data[1][i][0]], GameLogic.npc_path[gl.npc_data[1][i][0]], g);
					
					//血量绘制
					if(gl._npc[1][i].isBeAim)
					{
						// The aim animation and health disc are shown only while isBeAim_num is at
						// most 13 and the enemy's npcState is not 8, 9, 25..29 or 32..37.
						if(gl._npc[1][i].isBeAim_num <= 13 && gl._npc[1][i].npcState != 9
								&& !(gl._npc[1][i].npcState >= 32 && gl._npc[1][i].npcState <= 37)
								&& gl._npc[1][i].npcState != 8 && !(gl._npc[1][i].npcState >= 25 
										&& gl._npc[1][i].npcState <= 29))
						{
							if(gl._npc[1][i].bloodNum >= 0)
							{
								// isBeAim_num runs 0, 1, ... 13 and then wraps to 0. It starts
								// from 0 after an un-aimed frame because that frame set it to -1.
								if(gl._npc[1][i].isBeAim_num >= 13)
									gl._npc[1][i].isBeAim_num = 0;
								else if(gl._npc[1][i].isBeAim_num < 13)
									gl._npc[1][i].isBeAim_num++;
								
								// Steps 0..2 hold animation 0, steps 3 and 4 play animations 1 and
								// 2, and steps 5..13 cycle animations 9, 10 and 11 three times.
								// The shared sprite temp_npc[11] is then moved to this enemy.
								switch(gl._npc[1][i].isBeAim_num)
									{
									case 0:
									case 1:
									case 2:
										gl.temp_npc[11].setAnim(0,0);
										break;
									case 3:
										gl.temp_npc[11].setAnim(1,0);
										break;
									case 4:
										gl.temp_npc[11].setAnim(2,0);
										break;
									case 5:
									case 8:
									case 11:
										gl.temp_npc[11].setAnim(9,0);
										break;
									case 6:
									case 9:
									case 12:
										gl.temp_npc[11].setAnim(10,0);
										break;
									case 7:
									case 10:
									case 13:
										gl.temp_npc[11].setAnim(11,0);
										break;
									}
									// The marker is centred on the hit box horizontally, posX +
									// x_offx + beHitWidth / 2, and sits 17 px below posY + y_offy.
									gl.temp_npc[11].setPos(gl._npc[1][i].posX + gl._npc[1][i].x_offx + gl._npc[1][i].beHitWidth / 2,
											gl._npc[1][i].posY + gl._npc[1][i].y_offy + 17);
									
								if(gl._npc[1][i].isBeAim_num <= 13 && gl._npc[1][i].EnemyKind != 19 && gl._npc[1][i].EnemyKind != 20
											&& gl._npc[1][i].EnemyKind != 21&& gl._npc[1][i].EnemyKind != 22 
											&& gl._npc[1][i].EnemyKind != 23 && gl._npc[1][i].EnemyKind != 24
											&& gl._npc[1][i].EnemyKind != 27 && gl._npc[1][i].EnemyKind != 28
											&& gl._npc[1][i].EnemyKind != 30 && !((gl._npc[1][i].AIKind == 3
													|| gl._npc[1][i].AIKind == 9) && gl._npc[1][i].npcState == 30)
													&& gl.gun.state != 0)
									{
										int state = gl.gun.state;
									}
							}
							//血量
							if(gl._npc[1][i].EnemyKind != 19 && gl._npc[1][i].EnemyKind != 21
									&& gl._npc[1][i].EnemyKind != 20 && gl._npc[1][i].EnemyKind != 22
									&& gl._npc[1][i].EnemyKind != 23 && gl._npc[1][i].EnemyKind != 24
									&& gl._npc[1][i].EnemyKind != 28
									&& !(gl._npc[1][i].EnemyKind == 30 && i <= 1)
									&& !((gl._npc[1][i].AIKind == 3
													|| gl._npc[1][i].AIKind == 9) && gl._npc[1][i].npcState == 30)
											)
							{
								
								// The disc is skipped for enemy kinds 19..24 and 28, for kind 30
								// in slots 0 and 1, and for AIKind 3 or 9 while in npcState 30.
								// (beHitWidth - ARC_BLOOD_SIZE) >> 1 centres the disc over the hit
								// box, 15 px above posY.
								g.drawImage(gl.gun.isGunStrengthen || gl.isTeach ? gl.temp_image[9] : gl.temp_image[2]
												   , gl._npc[1][i].posX + (gl._npc[1][i].beHitWidth - ARC_BLOOD_SIZE >> 1), 
												   gl._npc[1][i].posY - 15, Graphics.LEFT | Graphics.TOP);
							
							
								g.setColor(0x0);
								// A black arc starting at 0 degrees covers the lost share of
								// health. Example: 30 of 120 health gives 360 - 90 = 270 degrees
								// covered, leaving a 90-degree wedge visible. At full health the
								// arc angle is 0.
								g.fillArc(gl._npc[1][i].posX + (gl._npc[1][i].beHitWidth - ARC_BLOOD_SIZE >> 1) - 0
										, gl._npc[1][i].posY - 15 - 0, ARC_BLOOD_SIZE, ARC_BLOOD_SIZE, 0, 
										gl._npc[1][i].bloodNum == gl._npc[1][i].bloodMax ? 0 : 360-gl._npc[1][i].bloodNum * 360 / gl._npc[1][i].bloodMax);
							}
						}
					}
					else
					{
						// Resetting to -1 makes the next aimed frame replay the lock-on animation
						// from step 0.
						gl._npc[1][i].isBeAim_num = -1;
					}
				}
				// Enemies in npcState 1 show their aim bitmaps at full alpha through the Android
				// canvas. Kind 3 centres them 23 px right of and 15 px below its position; all
				// others use 15 px and 12 px.
				if(gl._npc[1][i].npcState == 1
						&&gl._npc[1][i].EnemyKind==3)
				{
				mPaint.setAlpha(255);
				mPaint.setAntiAlias(true);
				if (gl._npc[1][i].aimbitmap!=null)
				g.getCanvas().drawBitmap(gl._npc[1][i].aimbitmap, 
						gl._npc[1][i].posX-gl._npc[1][i].aimbitmap.getWidth()/2 +23,
						gl._npc[1][i].posY+15-gl._npc[1][i].aimbitmap.getHeight()/2,mPaint);
				if (gl._npc[1][i].aimbitmap2!=null)
				g.getCanvas().drawBitmap(gl._npc[1][i].aimbitmap2, 
						gl._npc[1][i].posX-gl._npc[1][i].aimbitmap2.getWidth()/2 +23,
						gl._npc[1][i].posY+15-gl._npc[1][i].aimbitmap2.getHeight()/2,mPaint);
					
				// While enemyStateCounter[0] is between 10 and 30, four red triangles pulse around
				// the aim point. The offset is c = counter % 6, used as c when c > 3 and as c - 3
				// otherwise. Example: counter 14 gives -1, 16 gives 4.
				if (gl._npc[1][i].aimbitmap!=null&&gl._npc[1][i].enemyStateCounter[0]>=10&&gl._npc[1][i].enemyStateCounter[0]<=30)
				paintAimTrang(g,gl._npc[1][i].posX + 23,gl._npc[1][i].posY +15,
						gl._npc[1][i].enemyStateCounter[0]%6 >3?gl._npc[1][i].enemyStateCounter[0]%6 :gl._npc[1][i].enemyStateCounter[0]%6 -3, 
						gl._npc[1][i].enemyStateCounter[0]%6 >3?gl._npc[1][i].enemyStateCounter[0]%6 :gl._npc[1][i].enemyStateCounter[0]%6 -3);
				}
				else if(gl._npc[1][i].npcState == 1)
				{
					mPaint.setAlpha(255);
					mPaint.setAntiAlias(true);
					if (gl._npc[1][i].aimbitmap!=null)
						g.getCanvas().drawBitmap(gl._npc[1][i].aimbitmap, 
								gl._npc[1][i].posX-gl._npc[1][i].aimbitmap.getWidth()/2 +15,
								gl._npc[1][i].posY+12-gl._npc[1][i].aimbitmap.getHeight()/2,mPaint);
						if (gl._npc[1][i].aimbitmap2!=null)
						g.getCanvas().drawBitmap(gl._npc[1][i].aimbitmap2, 
								gl._npc[1][i].posX-gl._npc[1][i].aimbitmap2.getWidth()/2 +15,
								gl._npc[1][i].posY+12-gl._npc[1][i].aimbitmap2.getHeight()/2,mPaint);
						
					if (gl._npc[1][i].aimbitmap!=null&&gl._npc[1][i].enemyStateCounter[0]>=10&&gl._npc[1][i].enemyStateCounter[0]<=30)
					paintAimTrang(g,gl._npc[1][i].posX + 15,gl._npc[1][i].posY +12,
							gl._npc[1][i].enemyStateCounter[0]%6 >3?gl._npc[1][i].enemyStateCounter[0]%6 :gl._npc[1][i].enemyStateCounter[0]%6 -3, 
							gl._npc[1][i].enemyStateCounter[0]%6 >3?gl._npc[1][i].enemyStateCounter[0]%6 :gl._npc[1][i].enemyStateCounter[0]%6 -3);
				}
				
				// While att_temp[i] is set and the enemy lives, the shared sprite temp_npc[11]
				// gets animation 7, or 8 when the enemy is ready to fire mines, and is placed at
				// the enemy's right edge. Because one sprite serves every slot, the last slot
				// handled decides its final state. A dead enemy's att_temp entry is cleared.
				if(gl.att_temp[i] != 0 && gl._npc[1][i].isDead == false)
				{
					if(gl._npc[1][i].isReadyFireMine == false&&gl._npc[1][i].isReadyFireManyMine==false)
					{
					gl.temp_npc[11].setAnim(7,0);
					}
					else
					{
					gl.temp_npc[11].setAnim(8,0);
					}
					gl.temp_npc[11].setPos(gl._npc[1][i].posX + gl._npc[1][i].x_offx + gl._npc[1][i].beHitWidth
							, gl._npc[1][i].posY + 10);
					if(gl._npc[1][i].isDead == false)
					{
						int time_re = gl._npc[1][i].enemyStateCounter[0] % 2;
					}
				}
				else if(gl._npc[1][i].isDead == true)
					gl.att_temp[i] = 0;
			}
			
			// Ground layer 2 goes over the enemies, and the nearest characters (_npc[0]) go over
			// that.
			gl._ground[0].isPaintSky = false;
			gl._ground[0].paint(2/*type*/,
					gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
		
				// finger_temp_1 cycles 0..4, one step per battle frame.
				finger_temp_1++;
				if(finger_temp_1 > 4)
					finger_temp_1 = 0; 
				for(int i = 0; i < gl._npc[0].length; i++){
					
					gl._npc[0][i].paint(gl.npc_img[gl.npc_data[0][i][0]],GameLogic.npc_path[gl.npc_data[0][i][0]], g);
					}
			
			//炸弹爆炸
			
			g.setColor(0x000000);
			// Effects and the player's bullet tracks are drawn after the front layer. Player
			// tracks use the same world-to-screen shift as the enemy tracks above.
			paintBoomAlone(g);
			paintFIRE(g);
			for(int i = 0; i < gl.bulletTrack[0].length; i++)
			{
				if(gl.bulletTrack[0][i][0] >= 0)
					g.fillRect(gl.bulletTrack[0][i][0] - gl._ground[0].posX
							, gl.bulletTrack[0][i][1] - gl._ground[0].posY, 2, 2);
			}
					paintTiaoDao(g);
					paintEnemyboom(g);
					
					if(gl.temp_npc[4].isActivity == true)
					{
						gl.temp_npc[4].paint(gl.temp_img[4],GameLogic.temp_img_path[4] , g);
					}
					
					switch(gl.missionKind)
					{
					case 0:
						
						if(gl.temp_npc[0].isActivity)
							g.drawImage(gl.temp_image[8], gl.temp_npc[0].posX, gl.temp_npc[0].posY, 0);
						break;
					}
					
				// Floating numbers, then the gun, which is hidden in stages 7, 8 and 9.
				paintNumArrary(gl.num_arrary, gl.temp_image[3], g);
			if(gl.gameStage != 7
					&& gl.gameStage != 8
					&& gl.gameStage != 9)
				gl.gun.paint(gl.gun_img, gl.gun_path[0], g);
			// While the debuff is active (debuff_count[0] == 1), overlay sprite 87 shows. Each
			// painted frame spends one tick of debuff_count[1] and drains health, so the drain per
			// second follows the paint rate. When the ticks run out, the debuff is switched off.
			if(gl.debuff_count[0] == 1)
			{
				gl.temp_npc[87].isActivity = true;
				gl.temp_npc[87].upData();
				if(gl.debuff_count[1] > 0)
				{
					gl.debuff_count[1]--;
					
					if(!gl.HP_USED)
					{
					// The drain per frame depends on the level in gun_part[6]: level 0 takes 3;
					// level 1 takes 3 with two bosses, otherwise 2; level 2 takes 3 or 0; level 3
					// takes 1 or 0. Example: level 1 with one boss over 10 frames takes 20 health.
					// No drain is applied while HP_USED is set.
					switch(gl.gun_part[6])
					{
					case 0:
						gl.bloodNum -= 3;
						break;
					case 1:
						if(gl.boss_count == 2)
							gl.bloodNum -= 3;
						else
							gl.bloodNum -= 2;
						break;
					case 2:
						if(gl.boss_count == 2)
							gl.bloodNum -= 3;
						else
							gl.bloodNum -= 0;
						break;
					case 3:
						if(gl.boss_count == 2)
							gl.bloodNum -= 1;
						else
							gl.bloodNum -= 0;
						break;
					}
					
					// The first time health falls below 150 while a health item is in stock, one
					// item is spent, HP_USED is set and hp_count[0] restarts.
					if(gl.bloodNum < 150 && gl.item_sum[4] > 0)
					{
						gl.HP_USED = true;
						gl.hp_count[0] = 0;
						gl.item_sum[4]--;
					}
					}
					
					// Health is clamped at 0. When a health item is pending it is held at 1
					// instead.
					if(gl.bloodNum < 0)
					{
						gl.bloodNum = 0;
						if(gl.HP_USED)
							gl.bloodNum++;
					}
				}
				else
				{
					gl.debuff_count[0] = 0;
				}
			}
			else
			{
				gl.temp_npc[87].isActivity = false;
			}
			
			// The hit flash (sprite 73) plays while isBeHit holds, unless gun state 5 is active
			// outside the tiaodao mode. state_count[3] counts frames up to state_count[13], and
			// then isBeHit is cleared. Otherwise the sprite is switched off and the count reset.
			if(gl.isBeHit && (gl.gun.state != 5 || gl.isTiaoDao))
			{
				gl.temp_npc[73].isActivity = true;
				gl.temp_npc[73].upData();
				if(gl.state_count[3] == gl.state_count[13])
				{
					gl.isBeHit = false;
				}
				else
				{
					int g1 = gl.state_count[3] % 2;
					gl.state_count[3]++;
				}
			}
			else
			{
				gl.temp_npc[73].isActivity = false;
				gl.isBeHit = false;
				gl.state_count[3] = 0;
			}
			// The buy-ammo hint appears at (240, 80), drawn as outlined text, when the gun in
			// state 0 has at most 60 rounds or the gun in state 1 has at most 16.
			if((gl.gun.state == 0 && gl.bulletM4A1 <= 60)
					|| (gl.gun.state == 1 && gl.bulletShotgun <= 16))
				paintStrings(g, "点触补充弹药图标购买子弹！", 240, 80, Graphics.HCENTER | Graphics.TOP
						, 0xfff374, 0x030302);
			
			// The tip scrolls for a fixed number of frames, derived from its length, the screen
			// width and gl.wordSollorHSpeed.
			if(gl.isSollorTip)
			{
				gl.tipCount++;
				// Example: a 10-character tip with FONTWIDTH 20, SCREEN_WIDTH 640 and speed 8
				// gives (220 + 640) / 8 = 107, then 107 * 3 - 10 = 311 frames.
				if(gl.tipCount < ((str_tip[0].length() + 1) * FONTWIDTH + SCREEN_WIDTH) / gl.wordSollorHSpeed * 3 - 10)
				{
					g.setColor(0x00ff00);
					wordSollorHorizontal(str_tip, 0, 0, FONTHEIGHT + 90, SCREEN_WIDTH, g, gl.wordX, 1, gl.isWordXAtStartPos);
				}
				else
				{
					// In tutorial mode the next tip follows teach_count[0]: step 1 picks tip 0,
					// steps 2..4 pick tip 1, step 6 picks tip 2, and any other step keeps the
					// current text.
					if(gl.isTeach)
					{
						switch(gl.teach_count[0])
						{
						case 1:
							str_tip[0] = GameLogic.teach_str_tip[0];
							break;
						case 2:
						case 3:
						case 4:
							str_tip[0] = GameLogic.teach_str_tip[1];
							break;
						case 6:
							str_tip[0] = GameLogic.teach_str_tip[2];
							break;
						}
					}
					else
					{
						// Outside the tutorial, a random case picks the tip. Case 0 gives tip 2
						// when gun_part[8] is owned, else tip 4. Case 1 gives tip 4. Case 2 gives
						// tip 1 when at least two of gun_part[0], [2] and [4] are owned, else tip
						// 4.
						int ss = UtilityTools.Random(3, gl.state_count[0]);
						switch(ss)
						{
						case 0:
							if(gl.gun_part[8] > 0)
							{
								str_tip[0] = GameLogic.teach_str_tip[2];
								break;
							}
							else
							{
								str_tip[0] = GameLogic.teach_str_tip[4];
								break;
							}
							
						case 1:
							str_tip[0] = GameLogic.teach_str_tip[4];
							break;
						case 2:
							int temp_s = 0;
							if(gl.gun_part[0] > 0)temp_s++;
							if(gl.gun_part[2] > 0)temp_s++;
							if(gl.gun_part[4] > 0)temp_s++;
							if(temp_s >= 2)
								str_tip[0] = GameLogic.teach_str_tip[1];
							else
								str_tip[0] = GameLogic.teach_str_tip[4];
							break;
						}
						
						// Low ammo overrides the random choice with tip 3. The limits here (50 and
						// 20) differ from the on-screen hint's limits (60 and 16).
						if((gl.gun.state == 0 && gl.bulletM4A1 <= 50)
								|| (gl.gun.state == 1 && gl.bulletShotgun <= 20))
							str_tip[0] = GameLogic.teach_str_tip[3];
					}
					// Ending the pass clears isSollorTip and moves wordX[1] back to the right
					// edge, so the new text shows only once something sets isSollorTip again.
					gl.isSollorTip = false;
					gl.tipCount = 0;
					gl.wordX[1] = SCREEN_WIDTH;
				}
			}
			
			// The fever gauge fill is clipped to killerCount / killerFeverLimit of
			// fever_image[6]'s width. Example: 15 of 60 on a 100 px image shows 25 px. In fever
			// mode a frame from fever_image[1..3] cycles with state_count_2[0].
			if(gl.killerViolent
					)
			{
				g.drawImage(gl.fever_image[Math.abs(gl.state_count_2[0] % 3) + 1], -4, 35, 0);
				g.drawImage(gl.fever_image[7], 10, 70, 0);
				// In fever mode the fill shows only when state_count_2[0] % 6 is above 2, so it
				// blinks three frames on and three off.
				if(gl.state_count_2[0] % 6 > 2)
				{
					g.setClip(10, 74, gl.killerCount * gl.fever_image[6].getWidth() / gl.killerFeverLimit, gl.fever_image[6].getHeight());
					g.drawImage(gl.fever_image[6], 11, 74, 0);
					g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				}
			}
			else
			{
				g.drawImage(gl.fever_image[7], 10, 70, 0);
				g.setClip(10, 74, gl.killerCount * gl.fever_image[6].getWidth() / gl.killerFeverLimit, gl.fever_image[6].getHeight());
				g.drawImage(gl.fever_image[6], 11, 74, 0);
				g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			}
			// The player health bar is drawn in every stage handled here except stage 2.
			if(gl.gameStage != 2 && gl.gameStage != 4)paintTriangle(g);
			
			if(gl.passResult == -1)
				paintGraduallyRect(gl.state_count[0], g);
			break;
			}
			// Reached only in stages 5 and 6, where only the back layer and ground layer 1 are
			// drawn.
			gl._ground[0].isPaintSky = false;
			gl._ground[0].paint(1/*type*/,
					gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			break;

		case 4:
			paintPullCurtain(gl.state_count[1], g);
			break;
		}
	}
	
	/**
	 * Paints the active drops on the given layer that are at least partly on screen. Example:
	 * onGroundX 900 with ground posX 300 gives screen x 600. That drop is drawn if 600 is below
	 * SCREEN_WIDTH and above -beHitWidth.
	 */
	void paintDropProp(int layerID, Graphics g)
	{
		for(int i = 0; i < gl.drop_prop.length; i++)
		{
			if(gl.drop_prop[i].npcLlayerID == layerID)
				if(gl.drop_prop[i].isActivity)
				{
					if(gl.drop_prop[i].onGroundX - gl._ground[0].posX > -gl.drop_prop[i].beHitWidth &&
							gl.drop_prop[i].onGroundX - gl._ground[0].posX < SCREEN_WIDTH)
					gl.drop_prop[i].paint(gl.temp_img[2], GameLogic.temp_img_path[2], g);
				}
		}
	}
	
	/**
	 * Same visibility test as paintDropProp, for gl.drop_item with image set 12.
	 */
	void paintDropItem(int layerID, Graphics g)
	{
		for(int i = 0; i < gl.drop_item.length; i++)
		{
			if(gl.drop_item[i].npcLlayerID == layerID)
				if(gl.drop_item[i].isActivity)
				{
					if(gl.drop_item[i].onGroundX - gl._ground[0].posX > -gl.drop_item[i].beHitWidth &&
							gl.drop_item[i].onGroundX - gl._ground[0].posX < SCREEN_WIDTH)
					gl.drop_item[i].paint(gl.temp_img[12], GameLogic.temp_img_path[12], g);
				}
		}
	}
	
	/**
	 * Rows whose [0] is negative are unused. The value in column 6 is drawn at ([1], [2]) from an
	 * 11-glyph strip, with a leading '/'. Example: 25 becomes "/25", which paintNum draws as
	 * glyphs 0, 3 and 6.
	 */
	void paintNumArrary(int numArrary[][], Image img, Graphics g)
	{
		for(int i = 0; i < numArrary.length; i++)
		{
			if(numArrary[i][0] >= 0)
			{
				paintNum(g, "/" + numArrary[i][6], numArrary[i][1]
						, numArrary[i][2], img, 11);
			}
		}
	}
	
	/**
	 * Draws each active mine explosion with image set 4.
	 */
	void paintEnemyboom(Graphics g)
	{
		for(int i = 0; i < gl.fire_mine_boom.length; i++)
		{
			if(gl.fire_mine_boom[i].isActivity)
			{
				gl.fire_mine_boom[i].paint(gl.temp_img[4], GameLogic.temp_img_path[4], g);//boom
			}
		}
	}
	
	/**
	 * Eight nested 1 px outlines, each inset by one more pixel, form an 8 px border in the given
	 * colour.
	 */
	private void screenSwitchColour(int colour, Graphics g)
	{
		
		for(int i = 0; i < 8; i++)
		{
			g.setColor(colour);
			g.drawRect(i, i, SCREEN_WIDTH - i * 2, SCREEN_HEIGHT - i * 2);
		}
	}

	/**
	 * Fills the ground colour and then black over it, so the frame ends up black; the sky flag is
	 * cleared for the next ground paint.
	 */
	public void gamePaint_1(Graphics g)
	{
		
		clearScreen( gl.groundColour[gl.groundColourIndex], g);
		clearScreen( 0x000000, g);
		gl._ground[0].isPaintSky = false;
	}
	
	/**
	 * A bullet_arrary entry is live when [0] >= 0 and is placed at ([1], [2]). Group 0 bullets
	 * reuse sprite temp_npc[0] and all other groups reuse temp_npc[1], each moved and painted once
	 * per bullet.
	 */
	void bulletGraphic(Graphics g)
	{
		for(int j = 0; j < gl.bullet_arrary.length; j++)
		{
			for(int i = 0; i < gl.bullet_arrary[j].length; i++)
			{
				if(gl.bullet_arrary[j][i][0] >= 0)
				{
					if(j == 0)
					{
						gl.temp_npc[0].setPos(gl.bullet_arrary[j][i][1], gl.bullet_arrary[j][i][2]);
						gl.temp_npc[0].paint(gl.mini_game_img[gl.miniGameIndex[0]], gl.mini_game_img_path[gl.miniGameIndex[0]], g);
					}
					else
					{
						gl.temp_npc[1].setPos(gl.bullet_arrary[j][i][1], gl.bullet_arrary[j][i][2]);
						gl.temp_npc[1].paint(gl.mini_game_img[gl.miniGameIndex[0]], gl.mini_game_img_path[gl.miniGameIndex[0]], g);
					}
				}
			}
		}
		// Only one explosion plays per frame, and boom 0 goes first. Each flag clears when its
		// sprite reports the animation ended.
		if(gl.isBulletBoom0)
		{
			gl.temp_npc[2].paint(gl.mini_game_img[gl.miniGameIndex[0]], gl.mini_game_img_path[gl.miniGameIndex[0]], g);
			if(gl.temp_npc[2].isAnimEnd)
				gl.isBulletBoom0 = false;
		}
		else if(gl.isBulletBoom1)
		{
			gl.temp_npc[3].paint(gl.mini_game_img[gl.miniGameIndex[0]], gl.mini_game_img_path[gl.miniGameIndex[0]], g);
			if(gl.temp_npc[3].isAnimEnd)
				gl.isBulletBoom1 = false;
		}
	}
	
	/**
	 * Stages 1 and 2 draw all three ground layers, the front characters, the gun and the optional
	 * sprite 0. Characters 1..4 that are in npcState 30 get a dark red outline at fixed offsets,
	 * so _npc[0] must hold at least 5 entries.
	 */
	public void gamePaint_2(Graphics g)
	{
		switch(gl.gameStage)
		{
		case 1:
		case 2:
			clearScreen(gl.groundColour[gl.groundColourIndex], g);
			gl._ground[0].paint(0, gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			gl._ground[0].paint(1, gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			gl._ground[0].paint(2, gl.ground_img[gl.groundIndex], gl.ground_path[gl.groundIndex], g, gl.ground_type);
			for(int i = 0; i < gl._npc[0].length; i++)
			{
				gl._npc[0][i].paint(gl.mini_game_img[gl.miniGameIndex[0]], gl.mini_game_img_path[gl.miniGameIndex[0]], g);
			}
			gl.gun.paint(gl.gun_img, gl.gun_path[0], g);
			if(gl.temp_npc[0].isActivity)
				gl.temp_npc[0].paint(gl.temp_img[9], GameLogic.temp_img_path[9], g);
			if(gl._npc[0][1].npcState == 30)
			{
				g.setColor(0xab0a0a);
				g.drawRect(gl._npc[0][1].posX - 100, gl._npc[0][1].posY + 40, 60, 35);
			}
			if(gl._npc[0][2].npcState == 30)
			{
				g.setColor(0xab0a0a);
				g.drawRect(gl._npc[0][2].posX, gl._npc[0][2].posY + 63, 60, 35);
			}
			if(gl._npc[0][3].npcState == 30)
			{
				g.setColor(0xab0a0a);
				g.drawRect(gl._npc[0][3].posX + 40, gl._npc[0][3].posY + 35, 55, 40);
			}
			if(gl._npc[0][4].npcState == 30)
			{
				g.setColor(0xab0a0a);
				g.drawRect(gl._npc[0][4].posX - 49, gl._npc[0][4].posY + 60, 60, 40);
			}
			break;
		case 4:
			paintPullCurtain(gl.state_count[1], g);
			break;
		}
	}
	
	void paintPromptFrame(Graphics g)
	{
		
	}
	
	/**
	 * Fills the cooldown gauge from boom_cd[0] of boom_cd[1] as a horizontal gradient. Example:
	 * with the field w = 52, the full width is 60, and a half-charged 30/60 shows 60 * 30 / 60 + 1
	 * = 31 px.
	 */
	public void boom_burst(Graphics g, int x, int y, int h)
	{
		int s = gl.boom_cd[0];
		int max = gl.boom_cd[1];
		// The clip sets how much of the gradient shows. The gradient itself always spans x - 2 to
		// x + w + 9.
		g.setClip(x - 2, y + 2, (w + 8) * s / max + 1, h - 2);
		DrawBack_1(g, 0xdd7132, 0xfef2ae
				, x - 2, y + 1, w + x + 8 + 1, 10, h);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
	
	void paintGraduallyRect(int state_count, Graphics g)
	{
	}
	
	/**
	 * A curtain sequence keyed on state_count. When called once per count: at 1 or below,
	 * resources are freed and the curtain reset; at 2..10, a 3 px line grows leftward 64 px per
	 * step, reaching x 64; at 11..18, a black band grows from the middle; at 19, the screen is
	 * black; at 30, the screen is black and select_arr is set to -1, which ends the curtain in
	 * state 59.
	 */
	void paintPullCurtain(int state_count, Graphics g)
	{
		g.setColor(0x000000);
		if(state_count <= 1)
		{
			gl.freeRes1();
			curtainX = 640;
			curtainY = 180;
		}
		else if(state_count <= 10)
		{
			curtainX -= 64;
			
			g.drawLine(curtainX + 1, 179, SCREEN_WIDTH, 179);
			g.drawLine(curtainX, 180, SCREEN_WIDTH, 180);
			g.drawLine(curtainX + 1, 181, SCREEN_WIDTH, 181);
		}
		else if(state_count < 19)
		{
			// The band stays centred on row 180 and grows 36 px taller per step. Example: at
			// curtainY 162 it covers y 82..278; after eight steps curtainY is 36 and the band
			// covers -44..404, past the screen.
			curtainY -= 18;
			g.fillRect(0, curtainY - 80, SCREEN_WIDTH, (180 - curtainY) * 2 + 160);
		}
		else if(state_count == 19)
		{
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		}
		else if(state_count == 30)
		{
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			gl.select_arr = -1;
		}
	}
	
	/**
	 * Centres a one-line box on the string using the current font, padded 10 px on each side and 5
	 * px above and below. Anchor 20 is TOP|LEFT.
	 */
	private void MessageBox(Graphics g, String str, int color)
	{
		Font font = g.getFont();
		// - binds tighter than >>, so this is (SCREEN_WIDTH - text width) / 2.
		int Width = SCREEN_WIDTH - font.stringWidth(str) >> 1;
		int Height = SCREEN_HEIGHT - font.getHeight() >> 1;
		g.setColor(0x000000);
		g.fillRect(Width - 10, Height - 5, font.stringWidth(str) + 20, font.getHeight() + 10);
		g.setColor(color);
		g.drawRect(Width - 10, Height - 5, font.stringWidth(str) + 20, font.getHeight() + 10);
		g.drawString(str, Width + 1, Height + 1, 20);
	}
	
	/**
	 * Sizes a multi-line box from width / FONTWIDTH characters per line and the line count from
	 * UtilityTools.lineCount. The box width is measured on the first line's characters, so str
	 * must hold at least that many. Only the box is drawn, not the text.
	 */
	private void MessageBox(Graphics g, String str, int width, int color)
	{
		int wordNum = width / FONTWIDTH;
		int lineNum = UtilityTools.lineCount(str.length(), wordNum);
		int Width = SCREEN_WIDTH - font.stringWidth(str.substring(0, wordNum)) >> 1;
		int Height = SCREEN_HEIGHT - FONTHEIGHT * lineNum >> 1;
		g.setColor(0x000000);
		g.fillRect(Width - 10, Height - 5, font.stringWidth(str.substring(0, wordNum)) + 20,
				(FONTHEIGHT + 2) * lineNum + 10);
		g.setColor(color);
		g.drawRect(Width - 10, Height - 5, font.stringWidth(str.substring(0, wordNum)) + 20,
				(FONTHEIGHT + 2) * lineNum + 10);
	}
	
	/**
	 * Nothing is drawn for a negative time. The digits come from gl.time: the small strip from 10
	 * up, and below 10 a pulse driven by count[4], which is small for 0..2, large for 3..4 and
	 * small again afterwards. count[4] grows on every call and is not reset here.
	 */
	void paintCountDown(Graphics g, int time, int x, int y, Image numImgMini, Image numImgBig, int numNum, byte[] count)
	{
		if(time < 0)
			return;
		
		if(time >= 10)
			paintNum(g, gl.time + "", x, y, numImgMini, numNum);
		else
		{
			if(count[4] < 3)
				paintNum(g, gl.time + "", x, y, numImgMini, numNum);
			else if(count[4] < 5)
				paintNum(g, gl.time + "", x, y, numImgBig, numNum);
			else
				paintNum(g, gl.time + "", x, y, numImgMini, numNum);
			count[4]++;
		}
	}
	
	/**
	 * Same pulse as the overload above, but passes juzhong on to paintNum's alignment modes.
	 */
	void paintCountDown(Graphics g, int time, int x, int y, Image numImgMini, Image numImgBig, int numNum, byte[] count
			, int juzhong)
	{
		if(time < 0)
			return;
		
		if(time >= 10)
			paintNum(g, gl.time + "", x, y, numImgMini, numNum, juzhong);
		else
		{
			if(count[4] < 3)
				paintNum(g, gl.time + "", x, y, numImgMini, numNum, juzhong);
			else if(count[4] < 5)
				paintNum(g, gl.time + "", x, y, numImgBig, numNum, juzhong);
			else
				paintNum(g, gl.time + "", x, y, numImgMini, numNum, juzhong);
			count[4]++;
		}
	}
	
	/**
	 * Draws a two-digit time: the tens digit at x, or "0" for values up to 10, then time % 10 one
	 * numWidth to the right. Example: 37 draws 3 and 7, and 7 draws 0 and 7.
	 */
	void paintTime(int x, int y, Image numImg, int numWidth, int numHeight, int time, int numNum, Graphics g)
	{
		if(time >= 0)
		{
			if(time > 10)
			{
				paintNum(g, time / 10 + "", x, y, numImg, numNum);
			}
			else
			{
				paintNum(g, 0 + "", x, y, numImg, numNum);
			}
			paintNum(g, time % 10 + "", x + numWidth, y, numImg, numNum);
		}
	}
	
	/**
	 * The image is a strip of numNum equal-width glyphs. Each character selects glyph (char -
	 * '/'), so '/' is glyph 0 and '0'..'9' are glyphs 1..10. Example: a 110 px strip of 11 glyphs
	 * gives 10 px cells, and "42" takes cells at x 50 and 30.
	 */
	public static void paintNum(Graphics g, String num, int starX, int starY, Image img, int numNum)
	{
		int len = num.length();
		int clipY = 0;
		int clipWidth = img.getWidth() / numNum;
		int clipHeight = img.getHeight();
		for(int i = 0; i < len; i++)
		{
			int clipX = (num.charAt(i) - '/') * clipWidth;
			UtilityTools.drawClip(g, starX + clipWidth * i + 2, starY, img, clipX, clipY
					, clipWidth, clipHeight, 20, 0, 0);
		}
	}
	
	/**
	 * Mode 1 draws left-aligned and vertically centred on starY. Mode 0 centres the run on starX
	 * using a width of len * clipWidth + (len - 1) * 2. Example: 3 glyphs of 10 px give 34, so the
	 * run starts 17 px left of starX, plus the constant 2. Other modes draw nothing.
	 */
	public static void paintNum(Graphics g, String num, int starX, int starY, Image img, int numNum, 
			int typeJuZhong)
	{
		int len = num.length();
		int clipY = 0;
		int clipWidth = img.getWidth() / numNum;
		int clipHeight = img.getHeight();
		int clipX;
		
		switch(typeJuZhong)
		{
		case 1:
			for(int i = 0; i < len; i++)
			{
				clipX = (num.charAt(i) - '/') * clipWidth;
				UtilityTools.drawClip(g, starX + clipWidth * i + 2, starY - (clipHeight >> 1), img, clipX, clipY
						, clipWidth, clipHeight, 20, 0, 0);
			}
			break;
		case 0:
			for(int i = 0; i < len; i++)
			{
				clipX = (num.charAt(i) - '/') * clipWidth;
				UtilityTools.drawClip(g, starX - ((len * clipWidth + (len - 1) * 2) >> 1) + (clipWidth * i + 2), 
						starY - (clipHeight >> 1), img, clipX, clipY, clipWidth, clipHeight, 20, 0, 0);
			}
			break;
		}
	}
	
	/**
	 * Fills fw by fh + dis in outColour, then outlines a rectangle inset by dis at the top-left,
	 * fw - 3*dis wide and fh - 2*dis high.
	 */
	private void drawFrame(int fx,int fy,int fw,int fh,int dis,int outColour,int frameColour,Graphics g)
	{
		g.setColor(outColour);
		g.fillRect(fx, fy, fw, fh + dis);
		g.setColor(frameColour);
		g.drawRect(fx + dis, fy + dis, fw - dis * 3, fh - dis * 2);
	}
	
	/**
	 * Stacks row frames fh apart, starting dis px above y. Each frame is drawn with an inset of 1,
	 * whatever dis is.
	 */
	private void drawManyFrame(int x,int y,int fw,int fh,int row,int dis,int outColour,int frameColour,Graphics g)
	{
		for(int i=0;i<row;i++)
			drawFrame(x,i*fh+y-dis,fw,fh,1,outColour,frameColour,g);

	}
	
	/**
	 * Top and bottom bars dis thick in hColour, left and right bars between them in vColour, then
	 * outer and inner outlines in frameColour.
	 */
	private void drawColourRect(int x,int y,int w,int h,int dis,int frameColour,
								int hColour,int vColour,Graphics g)
	{
		g.setColor(hColour);
		g.fillRect(x, y, w, dis);
		g.fillRect(x,y-dis+h,w,dis);
		g.setColor(vColour);
		g.fillRect(x,y+dis,dis,h-dis*2);
		g.fillRect(x-dis+w,y+dis,dis,h-dis*2);
		g.setColor(frameColour);
		g.drawRect(x, y, w, h);
		g.drawRect(x+dis,y+dis,w-dis*2,h-dis*2);
	}
	
	/**
	 * Draws word[lineIndex] at wordX[type]. On first use, flagged by isWordXAtStartPos, and
	 * whenever the text has moved fully past the left side, the position returns to the right
	 * edge, x + width. The method itself does not advance wordX. The text is always drawn in
	 * green.
	 */
	private void wordSollorHorizontal(String[] word,int lineIndex,int x,int y,int width,Graphics g,int[] wordX,
			int type,boolean[] isWordXAtStartPos)
	{
		if(isWordXAtStartPos[type])
		{
			wordX[type] = x + width;
			isWordXAtStartPos[type] = false;
		}
		else if(wordX[type] < x - word[lineIndex].length() * FONTWIDTH) 
			wordX[type] = x + width;
		
		// The clip is one line tall, starting half a line below y, so only that row of the
		// scrolling text shows.
		g.setClip(x + 0, y + 0 + (FONTHEIGHT >> 1), width,
				FONTHEIGHT + 2);
		g.setColor(0x00ff00);
		g.drawString(word[lineIndex], wordX[type], (FONTHEIGHT >> 1) + y, 20);
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	
	/**
	 * Visibility changes are passed to GameLogic, which owns pausing.
	 */
	@Override
	public void hideNotify() {gl.hideNotify();
	}
	
	@Override
	public void showNotify() {gl.showNotify();
		
	}
	/**
	 * SmsBilling.pay runs synchronously. Success stores 1 in gl.smsState and failure stores 2, and
	 * then gl.smsResult acts on the outcome.
	 */
	public void G_gameBuy(){
		gl.smsState = (byte) (SmsBilling.pay(gl.smsKind) ? 1 : 2);
		gl.smsResult();
	}


	/**
	 * Renders the open UI layers bottom-first through the stored field g. Nothing is drawn in
	 * state 20, stage 4, outside a map talk.
	 */
	public void uiPaint(){
	        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	        if(!(gl.gameState == 20 && gl.gameStage == 4&&(!gl.TALK_IN_MAP)))
	        {
		        for (int i = 0; i < gl.ui_length; i++)
		        {
		        	// In state 20 stage 2 with three layers, and in state 14 with three layers,
		        	// layer 1 is left out.
		        	if(gl.gameState == 20 && gl.gameStage == 2&& gl.ui_length == 3)
		        	{
		        		if(i != 1)
							 gl.uBaseUI[i].render(g, 0, 0);
		        	}else if(gl.gameState == 60){
		        		// In state 60, paintItem runs once for each layer rendered. With up to two
		        		// layers it follows each layer; with more, it goes underneath each layer.
		        		if(gl.ui_length<=2){
			    		   gl.uBaseUI[i].render(g, 0, 0);
			    		   paintItem(g);
		        		}else{
		        			paintItem(g);
			    		    gl.uBaseUI[i].render(g, 0, 0);
		        		}
		        	}
		        	else if(gl.gameState == 14 && gl.ui_length == 3)
					 {
						 if(i != 1)
							 gl.uBaseUI[i].render(g, 0, 0);
					 }
		        	else
		        		{
		        		
		        		    if (gl.uBaseUI != null)
		        		    {
		        		        gl.uBaseUI[i].render(g, 0, 0);
		        		        // In state 64 with more than one layer, the shop list is drawn
		        		        // right after layer 0, so the upper layers cover it.
		        		        if(gl.gameState == 64 && gl.ui_length > 1 && i ==0)
		        		        	paintShop(g);
		        		    
		        		    }
		        		
		        		}
		        }
	        }
	}
	/**
	 * Item screen extras. With one layer it shows the mini map and sprite 0. With two layers it
	 * shows money and prices at the label positions of the top layer, plus sprites 1..3. It also
	 * draws the bobbing tutorial finger, and finally sprite 4.
	 */
	public void paintItem(Graphics g){
		Image item_change = gl.item_change;
        if(gl.ui_length == 1)
        {
        	
        	paintMiniMap_1(g);
        	 if(gl.temp_npc[0].isActivity)
	             gl.temp_npc[0].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
        }
        else if(gl.ui_length == 2 && gl.uBaseUI[gl.ui_length - 1] != null)
        {
        	// The currency icon num_image[11] goes at label24 with the money beside it. Each item
        	// shows the price at shop_price[1][item * 2] by label27.
        	g.drawImage(gl.num_image[11], gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label24").x, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label24").y + 5, 0);
        	paintNum(gl.money, g, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label24").x + gl.num_image[11].getWidth() + 1
        			, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label24").y + 5, gl.num_image);
	          g.drawImage(gl.num_image[11], gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label27").x, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label27").y + 5, 0);
	          paintNum(GameLogic.shop_price[1][gl.items_open[gl.items_select] * 2], g, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label27").x + gl.num_image[11].getWidth() + 1
	        			, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label27").y + 5, gl.num_image);
	          // Only items below 4 have a second price, at shop_price[1][item * 2 + 1], drawn by
	          // label28.
	          if(gl.items_open[gl.items_select] < 4)
	          {
	        	  g.drawImage(gl.num_image[11], gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label28").x, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label28").y + 5, 0);
	        	  paintNum(GameLogic.shop_price[1][gl.items_open[gl.items_select] * 2 + 1], g, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label28").x + gl.num_image[11].getWidth() + 1
	        			, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label28").y + 5, gl.num_image);
	          }
	          if(gl.temp_npc[1].isActivity)
	              gl.temp_npc[1].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
          	    gl.temp_npc[2].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
          		gl.temp_npc[3].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
          		  // Black boxes cover fixed screen regions: one for items 4 and above, and one for
          		  // item 3.
          		  if(gl.items_open[gl.items_select] >= 4)
	          		{
          			  g.setColor(0x000000);
          			  g.fillRect(184, 280, 256, 32);
	          		}
          		if(gl.items_open[gl.items_select] == 3)
          		{
          			g.setColor(0x000000);
          			g.fillRect(27, 222, 155, 98);
          		}
          }
    // The finger is shown while gl.finger_s[0] is 1, at the point (finger_s[1], finger_s[2]), and
    // only with one layer or when shop_count[1] is 5 or 6. finger_s[3] == 0 draws the finger above
    // the point, otherwise finger1 below it.
    if(gl.finger_s[0] == 1){
    	finger_temp++;
    	if(finger_temp > 4)
    		finger_temp = 0; 
    	if(gl.ui_length == 1 || gl.shop_count[1] == 5
    			|| gl.shop_count[1] == 6)
    	{
    	      if(gl.finger_s[3] == 0){
    	        	    g.drawImage(gl.finger, gl.finger_s[1] + 15, gl.finger_s[2] - gl.finger.getHeight() - temp_ss_y[finger_temp], 0);  
    	      }else{
    	        	    g.drawImage(gl.finger1, gl.finger_s[1] + 15, gl.finger_s[2] + gl.finger1.getHeight()  - temp_ss_y[finger_temp], 0); 
    	      }
    	}
    }else{
    	finger_temp = 0;
    }
    gl.temp_npc[4].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);

	}
	
	/**
	 * Main menu extras: sprite 4, the bobbing finger on label1 while stage_select[0] is 0 and one
	 * layer is open, and badges on uncleared chapters. temp_count cycles 0..19 with one layer
	 * open.
	 */
	public void paintMainMenuUI(Graphics g)
	{
		gl.temp_npc[4].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
		if(gl.stage_select[0] == 0)
		{
    		finger_temp++;
    		if(finger_temp > 4)
    			finger_temp = 0;
    		if(gl.ui_length == 1)
    			g.drawImage(gl.finger, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label1").x + 15
    				, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label1").y
    				- gl.finger1.getHeight() - temp_ss_y[finger_temp], 0);
		}
		// Open chapters not yet cleared (stage_select[i] is 0) get the badge temp_image[0] over
		// label i + 10. While chapter 0 is one of them, only label1 gets it, on every pass.
		for(byte i = 0; i < 10;i++)
    	{
    		if(gl.stage_select[0] == 0)
    			g.drawImage(gl.temp_image[0],gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label1").x
               			, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label1").y, 0);
    		else if(gl.stage_select[i] == 0)
    		{
    			g.drawImage(gl.temp_image[0],gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label" + (i + 10)).x
               			, gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label" + (i + 10)).y, 0);
    		}
    	}
    	
	    	if(gl.ui_length == 1)
	    	{
	    		temp_count++;
		        if(temp_count == 20)
		              temp_count = 0;
	    	}
	}
	
	/**
	 * Renders every open layer, then one marker per minimap_state row at ([0], [1]). Column [3] is
	 * the kind and [4] the status. Kinds 0 and 1 use image 1 for status 1, images 6 and 7 for
	 * status 2 and image 0 otherwise. Kinds 3 and 4 use image 2, with image 7 added for status 2.
	 * Other kinds draw nothing.
	 */
	public void paintMiniMap_1(Graphics g)
	{
		for(int i = 0;i < gl.ui_length;i++)
  	    	gl.uBaseUI[i].render(g, 0, 0);
		//地图内画点
		for(int i = 0; i < gl.minimap_state.length; i++)
		{
			switch(gl.minimap_state[i][3])
			{
				case 0:
				case 1:
					if(gl.minimap_state[i][4] == 1)
					{
						g.drawImage(gl.mini_image[1], gl.minimap_state[i][0]
								, gl.minimap_state[i][1], Graphics.TOP | Graphics.LEFT);
					}
					else if(gl.minimap_state[i][4] == 2)
					{
					g.drawImage(gl.mini_image[6], gl.minimap_state[i][0]
							, gl.minimap_state[i][1], Graphics.TOP | Graphics.LEFT);
					// Image 7 is anchored by its bottom-left corner 2 px right of the marker and
					// 61 px below its top.
					g.drawImage(gl.mini_image[7], gl.minimap_state[i][0] + 2
							, gl.minimap_state[i][1] + 61, Graphics.BOTTOM | Graphics.LEFT);
					}
					else
					{
						g.drawImage(gl.mini_image[0], gl.minimap_state[i][0]
								, gl.minimap_state[i][1], Graphics.TOP | Graphics.LEFT);
					}
					break;
				case 3:
					g.drawImage(gl.mini_image[2], gl.minimap_state[i][0]
							, gl.minimap_state[i][1], Graphics.TOP | Graphics.LEFT);
					if(gl.minimap_state[i][4] == 2)
					{
						g.drawImage(gl.mini_image[7], gl.minimap_state[i][0] + 2
							, gl.minimap_state[i][1] + 61, Graphics.BOTTOM | Graphics.LEFT);
					}
					break;
				case 4:
					g.drawImage(gl.mini_image[2], gl.minimap_state[i][0]
							, gl.minimap_state[i][1], Graphics.TOP | Graphics.LEFT);
					if(gl.minimap_state[i][4] == 2)
					{
						g.drawImage(gl.mini_image[7], gl.minimap_state[i][0] + 2
							, gl.minimap_state[i][1] + 61, Graphics.BOTTOM | Graphics.LEFT);
					}
					break;
			}
		}
		// marker on the selected stage
		if(gl.uBaseUI[gl.ui_length - 1].selectedTab < 21)
			g.drawImage(gl.mini_image[4], gl.minimap_state[gl.stage_select_num[2]][0] - 6
					, gl.minimap_state[gl.stage_select_num[2]][1] - 5,
					Graphics.TOP | Graphics.LEFT);
		
		// temp_count cycles 0..19 here, but paintTriangle wraps the same field after 6.
		temp_count++;
	if(temp_count == 20)
		temp_count = 0;
	}
	
	/**
	 * Active sprites 12..15 are drawn unless exactly two layers are open. In stage 5, an outlined
	 * hint about viewing the map is added at y 230.
	 */
	public void paintStageSelectNext(Graphics g)
	{
		for(int i = 12; i < 16; i++)
		{
			if(gl.temp_npc[i].isActivity)
			if(gl.ui_length != 2)
				gl.temp_npc[i].paint(gl.temp_img[15], GameLogic.temp_img_path[15], g);
		}
		if(gl.gameStage == 5)
		{
			paintStrings(g, "0键查看地图", SCREEN_WIDTH / 2, 230, Graphics.HCENTER | Graphics.TOP,
					0x000000, 0xffffff);
		}
	}
	
	
	/**
	 * Draws panel sprites 43..69, the boss health bar when there is one, and the tutorial finger.
	 * The finger target is recomputed on every call from the tutorial progress.
	 */
	public void paintPanel(Graphics g)
	{
		for (byte i = 0; i < 27; i++) 
			if(gl.temp_npc[i + 43].isActivity)
			gl.temp_npc[i + 43].paint(gl.temp_img[28], GameLogic.temp_img_path[28], g);
              // The boss bar is shown when slot 0 is enemy kind 23 or 28 and column 2 of that
              // stage's map_25 row is not 4. The row is stage_select_num[1] * 21 +
              // stage_select_num[2]; for example, 1 and 3 give row 24.
              if((gl._npc[1][0].EnemyKind == 23 || gl._npc[1][0].EnemyKind == 28)
        		  && GameLogic.map_25[gl.stage_select_num[1] * 21 + gl.stage_select_num[2]][2] != 4)
        	  {
        		 int s1 = gl._npc[1][0].bloodMax;
        		 int s2 = gl._npc[1][0].bloodNum;
        		 g.drawImage(gl.temp_image[8], (SCREEN_WIDTH - rectWidthPlane - 2) / 2 + 60 - gl.temp_image[8].getWidth(), temp_boos_y + 335, 0);
        	      g.setColor(0x56737c);
        	      g.fillRect((SCREEN_WIDTH - rectWidthPlane - 2) / 2 + 60, temp_boos_y + 334, rectWidthPlane + 2, rectHeightPlane + 2);
        	      g.setColor(0x7ba8b6);
		          g.fillRect((SCREEN_WIDTH - rectWidthPlane) / 2 + 60, temp_boos_y + 335, rectWidthPlane, rectHeightPlane);
	        	  // The fill is clipped to rectWidthPlane * bloodNum / bloodMax. Example: 300 of
	        	  // 1200 shows 62 px. Two 175 px gradients, dark red to red and then red to
	        	  // orange, run side by side beneath the clip.
	        	  g.setClip((SCREEN_WIDTH - rectWidthPlane) / 2 + 60, temp_boos_y + 335, rectWidthPlane * s2/ s1, rectHeightPlane);
	        	  DrawBack_1(g,0x761f0a,0xed0707,(SCREEN_WIDTH-rectWidthPlane)/2+60,temp_boos_y + 335,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+60,rectHeightPlane,rectHeightPlane);
	        	  DrawBack_1(g,0xed0707,0xfa8406,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+60,temp_boos_y + 335,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+175+60,rectHeightPlane,rectHeightPlane);
	        	  g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	        		 }  
		          // With two bosses, slot 1's bar is drawn at the same position, over slot 0's
		          // bar.
		          if(gl.boss_count == 2)
		          {
		 			int s1 = gl._npc[1][1].bloodMax;
		 			int s2 = gl._npc[1][1].bloodNum;
		 			g.drawImage(gl.temp_image[8], (SCREEN_WIDTH - rectWidthPlane - 2) / 2 + 60 - gl.temp_image[8].getWidth(), temp_boos_y + 335, 0);
		 		    g.setColor(0x56737c);
		 		    g.fillRect((SCREEN_WIDTH - rectWidthPlane - 2) / 2 + 60, temp_boos_y + 334, rectWidthPlane + 2, rectHeightPlane + 2);
		 		    g.setColor(0x7ba8b6);
			 	    g.fillRect((SCREEN_WIDTH - rectWidthPlane) / 2 + 60, temp_boos_y + 335, rectWidthPlane, rectHeightPlane);
	        	    g.setClip((SCREEN_WIDTH - rectWidthPlane) / 2 + 60, temp_boos_y + 335, rectWidthPlane * s2/ s1, rectHeightPlane);
	        	    DrawBack_1(g,0x761f0a,0xed0707,(SCREEN_WIDTH-rectWidthPlane)/2+60,temp_boos_y + 335,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+60,rectHeightPlane,rectHeightPlane);
	       			DrawBack_1(g,0xed0707,0xfa8406,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+60,temp_boos_y + 335,((SCREEN_WIDTH-rectWidthPlane)/2+175)*1/1+175+60,rectHeightPlane,rectHeightPlane);
	        		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				   }
        	
        // finger_s[0] is cleared every call. Tutorial steps 3, 4 and 12 point at label3, label6
        // and label4, and steps 5 and 13 hide the finger. In stage 1, fruition[11] values 1..4
        // then override this with label3, label8 or label13.
        gl.finger_s[0] = 0;
        switch(gl.new_teach_count[0])
        {
        	case 3:
        		gl.finger_s[0] = 1;
        		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label3").x;
        		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label3").y;
        		break;
        	case 4:
        		gl.finger_s[0] = 1;
        		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label6").x;
        		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label6").y;
        		break;
        	case 5:
        	case 13:
        		gl.finger_s[0] = 0;
        		break;
        	case 12:
        		gl.finger_s[0] = 1;
        		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label4").x;
        		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label4").y;
        		break;
        }
        if(gl.gameStage == 1)
        {
        	switch(GameLogic.fruition[11])
            {
            	case 1:
            	case 2:
            		gl.finger_s[0] = 1;
            		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label3").x;
            		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label3").y;
            		break;
            	case 3:
            		gl.finger_s[0] = 1;
            		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label8").x;
            		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label8").y;
            		break;
            	case 4:
            		gl.finger_s[0] = 1;
            		gl.finger_s[1] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label13").x;
            		gl.finger_s[2] = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label13").y;
            		break;
            }
        }
        if(gl.finger_s[0] == 1)
        {
        	int temp_ss_x = 0;
        	// The bob offsets match temp_ss_y (6, 6, 4, 2, 2). finger_temp advances here too, so
        	// it moves faster on frames where paintItem also runs.
        	switch(finger_temp)
        	{
        		case 0:
        			temp_ss_x = 6;
        			break;
        		case 1:
        			temp_ss_x = 6;
        			break;
        		case 2:
        			temp_ss_x = 4;
        			break;
        		case 3:
        			temp_ss_x = 2;
        			break;
        		case 4:
        			temp_ss_x = 2;
        			break;
        	}
        	finger_temp++;
        	if(finger_temp > 4)
        		finger_temp = 0;
        	g.drawImage(gl.finger, gl.finger_s[1] + 15, gl.finger_s[2] - gl.finger.getHeight() - temp_ss_x, 0);
        }
        else
        {
        	finger_temp = 0;
        }
	}
	
	public void paintBossBloodNum(Graphics g)
	{
		
	}
	
	/**
	 * Player health bar, shown in state 20 outside stages 5 and 6. The colour is white above 1500,
	 * yellow above 1000 and otherwise flashes between dark and bright red as temp_count cycles
	 * 0..6. An icon is drawn at y 0 on every call. A second, green bar under it appears when
	 * bloodMax exceeds 2000.
	 */
	public void paintTriangle(Graphics g)
	{
		if(gl.gameState == 20 && gl.gameStage != 6
				&&gl.gameStage != 5){
			temp_count++;
			if(temp_count > 6)temp_count = 0;
			int colour2;
			if(gl.bloodNum > 1500)
				colour2 = 0xffffff;
			else if(gl.bloodNum > 1000)
				colour2 = 0xfae321;
			else
				colour2 = temp_count < 3 ? 0x5c1616 : 0xf71e15;
			g.setColor(colour2);
			// The first bar covers health up to 2000. It is full above 2000; otherwise it shows
			// bloodNum of bloodMax, or of 2000 when bloodMax is higher, over 137 px, so 1000 of
			// 2000 gives 68. It sits 20 px above the second bar (clip top 6 versus 26).
			if(gl.bloodNum > 2000)
				g.setClip(30, 16 - (roleHpY1), roleHpW, 16);
			else
				g.setClip(30, 16 - (roleHpY1), roleHpW * gl.bloodNum / Math.min(gl.bloodMax, 2000), 16);
			// The bar shape is a small cap, a slanted triangle, a 113 px body and a tail ending at
			// x 158, all cut to the fill width by the clip above.
			g.fillRect(roleHpX, roleHpY + 2 - (roleHpY1), 10, 5);
			g.fillTriangle(roleHpX, roleHpY + 6 - (roleHpY1), roleHpX + 10
					, roleHpY + 6 - (roleHpY1), roleHpX + 11, roleHpY + 16 - (roleHpY1));
			g.fillRect(roleHpX + 10, roleHpY + 2 - (roleHpY1), roleHpW - 12 * 2, roleHpY);
			g.fillRect(145, 30 - (roleHpY1), 13, 2);
			g.fillTriangle(145, 16 - (roleHpY1), 145, 30 - (roleHpY1), 158, 30 - (roleHpY1));
			g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			if(gl.bloodNum > 1500)
				g.drawImage(gl.temp_image[5], roleHpX - 2, roleHpY - 1 - (roleHpY1), 0);
			else if(gl.bloodNum > 1000)
				g.drawImage(gl.temp_image[1], roleHpX - 2, roleHpY - 1 - (roleHpY1), 0);
			else
				g.drawImage(gl.temp_image[7], roleHpX - 2, roleHpY - 1 - (roleHpY1), 0);
			
				
		}
		g.drawImage(gl.temp_image[14], roleHpX - 2 - (gl.temp_image[14].getWidth()),
				roleHpY1 - (roleHpY1), 0);
		
		int colour3;
		colour3 = 0x7dfa7f;
		if(gl.bloodMax > 2000)
		{
			
			g.setColor(colour3);
			// The second bar covers health above 2000. Example: bloodMax 3000 and bloodNum 2500
			// give 137 * 500 / 1000 = 68 px; at 2000 or less the clip is 0 px wide.
			if(gl.bloodMax == 2000 || gl.bloodNum <= 2000)
				g.setClip(30, 16 + roleHpY1, 0, 16);
			else
				g.setClip(30, 16 + roleHpY1, roleHpW * (gl.bloodNum - 2000) / (gl.bloodMax - 2000), 16);
			g.fillRect(roleHpX, roleHpY + (roleHpY1) + 2, 10, 5);
			g.fillTriangle(roleHpX, roleHpY + (roleHpY1) + 6, roleHpX + 10
					, roleHpY + (roleHpY1) + 6, roleHpX + 11, roleHpY + (roleHpY1) + 16);
			g.fillRect(roleHpX + 10, roleHpY + (roleHpY1) + 2, roleHpW - 12 * 2, roleHpY);
			g.fillRect(145, (roleHpY1) + 30, 13, 2);
			g.fillTriangle(145, (roleHpY1) + 16, 145, (roleHpY1) + 30, 158, (roleHpY1) + 30);
			g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.drawImage(gl.temp_image[13], roleHpX - 2 - (gl.temp_image[13].getWidth()), roleHpY + (roleHpY1), 0);
		    g.drawImage(gl.temp_image[12], roleHpX - 2, roleHpY + (roleHpY1) - 1, 0);	
			
		}
		
	}
	
	/**
	 * HUD on top of the UI. It draws the debuff, hit and blank overlays and sprite 74, the bomb
	 * cooldown button in stage 1, the ammo counter for gun states 0, 1 and 3 in state 20 outside
	 * stages 5 and 6, and ground drops when no overlay layer is open.
	 */
	public void paintGAMEING(Graphics g)
	{
		
		if(gl.temp_npc[87].isActivity)
			gl.temp_npc[87].paint(gl.temp_img[16], GameLogic.temp_img_path[16], g);
		if(gl.temp_npc[73].isActivity)
			gl.temp_npc[73].paint(gl.temp_img[16], GameLogic.temp_img_path[16], g);
		if(gl.temp_npc[105].isActivity)
			gl.temp_npc[105].paint(gl.temp_img[16], GameLogic.temp_img_path[16], g);
		// Sprite 74 plays only with one layer open, the gun not in state 5 and stage 1. Under any
		// other condition it is rewound, deactivated and gl.planTime zeroed, so the next showing
		// restarts from frame 0.
		if(gl.temp_npc[74].isActivity && gl.ui_length == 1 && gl.gun.state != 5
				&& gl.gameStage == 1)
			gl.temp_npc[74].paint(gl.temp_img[19], GameLogic.temp_img_path[19], g);
		else
		{
			gl.temp_npc[74].Frame_Index = 0;
			gl.temp_npc[74].ActionTime = 0;
			gl.temp_npc[74].isActivity = false;
			gl.planTime = 0;
		}
		
		if(gl.gameStage == 1)
		{
			temp_count++;
			if(temp_count == 20)
				temp_count = 0;
			if(gl.gun_num[3] >= 0 && gl.ui_length == 1)
			{
				for(int j = 0; j < gl.gun_ord.length; j++)
					if(gl.gun_ord[j] == 3)
					{
						int i = j + 4;
					}
				
				// The cooldown button sits at label13. temp_image[4] is revealed left to right in
				// proportion to boom_cd[0] / boom_cd[1] and shown whole once charged. Example:
				// 45/90 on a 60 px image shows 30 px.
				int posx = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label13").x;
				int posy = gl.uBaseUI[gl.ui_length - 1].getUIFromTitle("label13").y;
				g.drawImage(gl.temp_image[6], posx, posy, 0);
				
				if(gl.boom_cd[0] < gl.boom_cd[1])
				{
					g.setClip(posx, posy, gl.boom_cd[0] * gl.temp_image[4].getWidth() / gl.boom_cd[1]
							, gl.temp_image[4].getHeight());
					g.drawImage(gl.temp_image[4], posx, posy, 0);
					g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				}
				else if(gl.boom_cd[0] >= gl.boom_cd[1])
				{
					g.setClip(posx, posy, gl.temp_image[4].getWidth()
							, gl.temp_image[4].getHeight());
					g.drawImage(gl.temp_image[4], posx, posy, 0);
					g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				}
			}
		}
		int space = 13;
		if(gl.gameState == 20 &&
				gl.gameStage != 6 && gl.gameStage != 5)
		{
			// Each gun state reads its own pair of bullet_num entries and draws them at (56, 264)
			// with 13 px slots.
			if(gl.gun.state == 0)
			{
				paintNum1(gl.bullet_num[2], gl.bullet_num[3],
						g, 56, 264, gl.num_image_big, space);
			}
			else if(gl.gun.state == 1)
			{
				paintNum1(gl.bullet_num[4], gl.bullet_num[5],
						g, 56, 264, gl.num_image_big, space);
			}
			else if(gl.gun.state == 3)
			{
				paintNum1(gl.bullet_num[0], gl.bullet_num[1],
						g, 56, 264, gl.num_image_big, space);
			}
		}
		
		// Drops on layers 3 and then 1 are drawn only when at most one layer is open.
		if(!(gl.ui_length > 1))
		{
			paintDropProp(3, g);
			paintDropProp(1, g);
		}
	}
	
	/**
	 * Draws each active fire sprite from 90 to 98 with image set 27.
	 */
	public void paintFIRE(Graphics g)
	{
		for(int i = 0; i < 9; i++)
		{
			if(gl.temp_npc[i + 90].isActivity)
				gl.temp_npc[i + 90].paint(gl.temp_img[27], GameLogic.temp_img_path[27], g);
		}
	}
	
	/**
	 * Explosion sprite 76 + i belongs to enemy slot i. Kind 27 enemies use image set 25 and all
	 * others use set 17, so _npc[1] needs at least nine slots whenever these sprites are active.
	 */
	public void paintBoomAlone(Graphics g)
	{
		
		for(int i = 0; i < 9; i++)
		{
			if(gl.temp_npc[i + 76].isActivity)
			{
				if(gl._npc[1][i].EnemyKind == 27)
				{
				gl.temp_npc[i + 76].paint(gl.temp_img[25], GameLogic.temp_img_path[25], g);
				}
				else{
				gl.temp_npc[i + 76].paint(gl.temp_img[17], GameLogic.temp_img_path[17], g);
				}
			}
		}
		
	}
	
	/**
	 * The finger moves 25 px right and 25 px up per tiaodao_teach[0] step. Example: step 0 is at
	 * (230, 320) and step 2 at (280, 270).
	 */
	public void paintTiaodaoTeach(Graphics g)
	{
		g.drawImage(gl.finger, gl.tiaodao_teach[0] * 25 + 230
			, 320 - gl.tiaodao_teach[0] * 25, 0);
	}
	
	/**
	 * Nothing is drawn unless tiaodaoType is 0 or more. With two bosses, sprite 86 uses image set
	 * 24. Otherwise it uses set 22 + tiaodaoType and adds the teaching finger. Sprites 70..72 are
	 * drawn in both cases.
	 */
	public void paintTiaoDao(Graphics g)
	{
		if(gl.tiaodaoType >= 0)
		{
			if(gl.boss_count == 2)
			{
	   			if(gl.temp_npc[86].isActivity)
	   				gl.temp_npc[86].paint(gl.temp_img[24], GameLogic.temp_img_path[24], g);
				for(int i = 0; i < 3; i++)
				{
					if(gl.temp_npc[i + 70].isActivity)
						gl.temp_npc[i + 70].paint(gl.temp_img[29], GameLogic.temp_img_path[29], g);
				}
			}else{
			if(gl.temp_npc[86].isActivity)
			{
				gl.temp_npc[86].paint(gl.temp_img[gl.tiaodaoType + 22], GameLogic.temp_img_path[gl.tiaodaoType + 22], g);
				if(gl.tiaodaoTeach)
					paintTiaodaoTeach(g);
			}
			for(int i = 0; i < 3; i++)
			{
				if(gl.temp_npc[i + 70].isActivity)
					gl.temp_npc[i + 70].paint(gl.temp_img[29], GameLogic.temp_img_path[29], g);
			}
		}
		}
	}
	
	public void paintShop(Graphics g)
	{
		int x1 = 140 + 10;
		int x1_2 = x1 + 5;
		int y1 = 0 + 7;
		// Rows of tab 0: icon image, name image, optional second name image (-1 for none) and
		// index into shop_price[0]. Only four rows exist, so shop_select[2] must be 0.
		final int[][] temp_1 = new int[][]{
			{0, 18, 21, 0},
			{1, 17, 21, 1},
			{2, 20, -1, 2},
			{3, 7, -1, 3}
		};
		// Rows of tab 1: icon, name, optional second name, index into shop_price[1] and a flag.
		// With ten rows and four shown, shop_select[3] can run from 0 to 6.
		final int[][] temp_2 = new int[][]{
				{14, 25, -1, 6, 0},
				{8, 23, 25, 0, -1},
				{9, 24, 25, 1, -1},
				{12, 23, 25, 4, 0},
				{13, 24, 25, 5, 0},
				{10, 23, 25, 2, 0},
				{11, 24, 25, 3, 0},
				{15, 25, -1, 7, 0},
				{16, 25, -1, 8, 0},
				{26, 25, -1, 9, 0}
			};
		int x2 = 50 + 140;
		int x2_2 = 70 + 140;
		int y2 = 0;
		int off_y = 0;
	if(gl.shop_select[4] == 0)
	{
          for(int i = gl.shop_select[2]; i < gl.shop_select[2] + 4; i++)
          {
      	    // The position of visible row i comes from the pair shop_temp[i * 2], shop_temp[i * 2
      	    // + 1], offset by the fixed margins. The name follows the icon with a 7 px gap, and
      	    // the price is drawn at x 367.
      	    g.drawImage(gl.shop_image[temp_1[i][0]], gl.shop_temp[i * 2] + x1 * 1 / 1, gl.shop_temp[i * 2 + 1] + y1 * 1 / 1, Graphics.TOP | Graphics.LEFT);
      	    g.drawImage(gl.shop_image[temp_1[i][1]], gl.shop_temp[i * 2] + x1_2 * 1 / 1 + gl.shop_image[0].getWidth() + 7, gl.shop_temp[i * 2 + 1] + y1 * 1 / 1 + off_y, Graphics.TOP | Graphics.LEFT);
      	    if(temp_1[i][2] >= 0)
                g.drawImage(gl.shop_image[temp_1[i][2]], gl.shop_temp[i * 2] + x1_2 * 1 / 1 + gl.shop_image[0].getWidth() + 7 + gl.shop_image[temp_1[i][1]].getWidth(), gl.shop_temp[i * 2 + 1] + y1 * 1 / 1 + off_y, Graphics.TOP | Graphics.LEFT);
          	    paintNum(GameLogic.shop_price[0][temp_1[i][3]], g, x2 + 177, gl.shop_temp[i * 2 + 1] + 12 + y2
          	    		, gl.num_image);
          	    }
      }
	else
       if(gl.shop_select[4] == 1)
       {
          for(int i = gl.shop_select[3]; i < gl.shop_select[3] + 4; i++)
          {
      	    g.drawImage(gl.shop_image[temp_2[i][0]], gl.shop_temp[i * 2] + x1 * 1 / 1, gl.shop_temp[i * 2 + 1] + y1 * 1 / 1, Graphics.TOP | Graphics.LEFT);
      	    g.drawImage(gl.shop_image[temp_2[i][1]], gl.shop_temp[i * 2] + x1_2 * 1 / 1 + gl.shop_image[temp_2[i][0]].getWidth() + 7, gl.shop_temp[i * 2 + 1] + y1 * 1 / 1 + off_y, Graphics.TOP | Graphics.LEFT);
      	    if(temp_2[i][2] >= 0)
                g.drawImage(gl.shop_image[temp_2[i][2]], gl.shop_temp[i * 2] + x1_2 * 1 / 1 + gl.shop_image[temp_2[i][0]].getWidth() + 7 + gl.shop_image[temp_2[i][1]].getWidth(), gl.shop_temp[i * 2 + 1] + y1 * 1 / 1 + off_y, Graphics.TOP | Graphics.LEFT);
          	    // A negative price shows shop_image[27] in place of digits, whatever the row's
          	    // flag holds.
          	    if(temp_2[i][4] < 0&&GameLogic.shop_price[1][temp_2[i][3]]<0){
          	        g.drawImage(gl.shop_image[27], x2_2 + 150,gl.shop_temp[i * 2 + 1] +8,Graphics.TOP | Graphics.LEFT);
          	    	
          	    }else {
          	    if(GameLogic.shop_price[1][temp_2[i][3]]<0){
          	    	g.drawImage(gl.shop_image[27], x2_2 + 150,gl.shop_temp[i * 2 + 1] +8,Graphics.TOP | Graphics.LEFT);
          	    } else{
        	    paintNum(GameLogic.shop_price[1][temp_2[i][3]], g,
            	    		x2_2 + 157, gl.shop_temp[i * 2 + 1] + 14 + y2, gl.num_image);
        	      }
      			}
          }
          
         // The detail panel at (528, 96) shows the level image and overlay of the item picked by
         // shop_select[1], and only once that item's item_level entry is above 0.
         int gx=432+96;
         int gy=96;
         switch(gl.shop_select[1])
         {
        case 0:
        	if(gl.item_level[8] > 0){
        	g.drawImage(gl.item_image[gl.item_level[8] + 15]
        			, gl.item_level[8] == 4 ? gx - 4 : gx
        			, gl.item_level[8] == 4 ? gy : gy - 2
        			, Graphics.TOP | Graphics.LEFT);
        	g.drawImage(gl.item_image[31], gx
        			, gy - 2
        			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 1:
        	// In cases 1, 3 and 5, levels 1..5 use item_image[level + 14] and level 6 and up use
        	// item_image[19]; from level 5 the image shifts 4 px left and 2 px down. Example:
        	// level 3 gives image 17 at (528, 94). Cases 0, 7, 8 and 9 use item_image[level + 15]
        	// instead.
        	if(gl.item_level[1] > 0){
        	g.drawImage(gl.item_level[1] < 6 ? gl.item_image[gl.item_level[1] + 14]
        	 		: gl.item_image[19], gl.item_level[1] >= 5 ? gx - 4 : gx, gl.item_level[1] >= 5 ? gy : gy - 2, Graphics.TOP | Graphics.LEFT);
        	g.drawImage(gl.item_image[20], gx + 1
        			, gy - 4
        			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 2:
        	if(gl.item_level[1] > 0)
        	g.drawImage(gl.item_image[20], gx - 2 - 5
        			, gy - 4 - 2
        			, Graphics.TOP | Graphics.LEFT);
        	break;
        case 3:
        	if(gl.item_level[11] > 0){
        	g.drawImage(gl.item_level[11] < 6 ? gl.item_image[gl.item_level[11] + 14]
        	 		: gl.item_image[19], gl.item_level[11] >= 5 ? gx - 4 : gx, gl.item_level[11] >= 5 ? gy : gy - 2, Graphics.TOP | Graphics.LEFT);
        	g.drawImage(gl.item_image[22], gx + 2
        			, gy + 2
        			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 4:
        	if(gl.item_level[11] > 0)
        	g.drawImage(gl.item_image[22], gx + 2
        			, gy + 2
        			, Graphics.TOP | Graphics.LEFT);
        	break;
        case 5:
        	if(gl.item_level[6] > 0){
        		g.drawImage(gl.item_level[6] < 6 ? gl.item_image[gl.item_level[6] + 14]
            	        	 		: gl.item_image[19]
            	        			, gl.item_level[6] >= 5 ? gx - 4 : gx, gl.item_level[6] >= 5 ? gy : gy - 2
            	        			, Graphics.TOP | Graphics.LEFT);
        		g.drawImage(gl.item_image[21], gx - 8
    			, gy
    			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 6:
        	if(gl.item_level[6] > 0)
        	g.drawImage(gl.item_image[21], gx + 2
		        	, gy
		        	, Graphics.TOP | Graphics.LEFT);
        	break;
        case 7:
        	if(gl.item_level[3] > 0){
        		g.drawImage(gl.item_image[gl.item_level[3] + 15]
        			, gl.item_level[3] >= 4 ? gx - 4 : gx
        			, gl.item_level[3] >= 4 ? gy : gy - 2
        			, Graphics.TOP | Graphics.LEFT);
        		g.drawImage(gl.item_image[23], gx + 1
        	    			, gy
        	    			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 8:
        	if(gl.item_level[9] > 0){
        	g.drawImage(gl.item_image[gl.item_level[9] + 15]
        			, gl.item_level[9] >= 4 ? gx - 4 : gx
        			, gl.item_level[9] >= 4 ? gy : gy - 2
        			, Graphics.TOP | Graphics.LEFT);
        	g.drawImage(gl.item_image[32]
        			, gx
        			, gy
        			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
        case 9:
        	if(gl.item_level[13] > 0){
        	g.drawImage(gl.item_image[gl.item_level[13] + 15]
        			, gl.item_level[13] >= 4 ? gx - 4 : gx
        			, gl.item_level[13] >= 4 ? gy : gy - 2
        			, Graphics.TOP | Graphics.LEFT);
        	g.drawImage(gl.item_image[33]
        			, gx
        			, gy
        			, Graphics.TOP | Graphics.LEFT);
        	}
        	break;
         }
       }
       
       paintNum(gl.money, g, 246, 311, gl.num_image);
       
      // While sms_array[0] is 1 or more, an outlined buy-money prompt sits one line height plus 4
      // px above the bottom.
      if(gl.sms_array[0]>=1)
       {
    	   paintStrings(g, "点此购买金钱",SCREEN_WIDTH/2,360-(FONTHEIGHT+4)*1/1, Graphics.HCENTER | Graphics.TOP,
    	           	0x36271d,0xffe955);
       }
	}
	
	/**
	 * Background for a talk before its text. talk_type picks a full-width picture at (320, 40) or
	 * (320, 5), a portrait, or both. The portrait position comes from pos_x and pos_y indexed by
	 * temp_image_name, so that index must be 0..5. Several types hide the portrait while
	 * /uidata/querentanchu2.uid is the top layer.
	 */
	public void paintTalk_Pic1(Graphics g)
	{
		final int[] pos_x = new int[]{0, 0, 546, 492, 493, 547};
		final int[] pos_y = new int[]{0, 169, 216, 212, 142, 223};
		switch(gl.talk_type)
		{
		case 0:
			clearScreen(0x000000, g);
			// Type 0 reveals the portrait in 10 strips over 10 frames, with its bottom edge on y
			// 360.
			if(gl.talk_spec == 0)
				paintShutterImg(g, gl.talk_image[gl.temp_image_name], 10, 10, 0,
						360 - gl.talk_image[gl.temp_image_name].getHeight());
			break;
		case 1:
			clearScreen(0x000000, g);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			if(gl.talk_spec <= 0)
				paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
			break;
		case 6:
		case 7:
		case 9:
			if(gl.talk_spec <= 0)
			{
				paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
				if(!gl.ui_now_name[gl.ui_length - 1].equals("/uidata/querentanchu2.uid"))
					paintTalk_Npc(g, gl.talk_image[gl.temp_image_name]
				     	        		, pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			}
			break;
		case 8:
		case 17:
		case 18:
		case 24:
		case 25:
		case 45:
		case 51:
			if(gl.talk_spec <= 0)
			{
				paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
				paintTalk_Npc(g, gl.talk_image[gl.temp_image_name], 
	     	        		pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			}
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 46:
		case 47:
		case 48:
			if(gl.talk_spec <= 0 && !gl.ui_now_name[gl.ui_length - 1].equals("/uidata/querentanchu2.uid"))
				paintTalk_Npc(g, gl.talk_image[gl.temp_image_name], 
      	        		pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			break;
		case 26:
		case 28:
			if(gl.talk_spec <= 0)
				paintTalk_Npc(g, gl.talk_image[gl.temp_image_name], 
	     	        		pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			else 
				paintTalk_Pic(g, gl.talk_pic[0], 320, 5);
			break;
		case 27:
		case 29:
		case 30:
			if(gl.talk_spec <= 0)
			{
				paintTalk_Pic(g, gl.talk_pic[0], 320, 5);
				paintTalk_Npc(g, gl.talk_image[gl.temp_image_name], 
						pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			}
			break;
		case 49:
		case 50:
			clearScreen(0x000000, g);
			if(gl.talk_spec <= 0 && !gl.ui_now_name[gl.ui_length - 1].equals("/uidata/querentanchu2.uid"))
				paintTalk_Npc(g, gl.talk_image[gl.temp_image_name], 
       	        		pos_x[gl.temp_image_name], pos_y[gl.temp_image_name]);
			break;
		}
	}
	
	
	
	/**
	 * Cut-scene frames for talks with talk_spec above 0, or exactly 1 for types 1 and 8. Most
	 * types draw the picture, start scrolling their caption after shutter_count passes 10 or 20,
	 * and show the continue prompt once it reaches 50 (type 8 uses 30).
	 */
	public void paintTalk(Graphics g)
	{
		int y_1 = 0;
		 switch(gl.talk_type)
         {
         case 1:
        	 if(gl.talk_spec == 1)
        	 {
        		 int x1 = 0;
        		 // Screen shake. Until state_count[6] reaches state_count[16], the picture jumps
        		 // by a random amount of up to 6 px, to the right on even counts and to the left
        		 // on odd ones.
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 if(gl.state_count[6] % 2 == 0)
        				 x1 = UtilityTools.Random(6);
        			 else
        				 x1 = -UtilityTools.Random(6);
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], x1 + 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_3(GameLogic.talk_pic_str[0], FONTHEIGHT, 320, 180, FONTWIDTH * 10, FONTHEIGHT * 4,
        					 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 2:
         {
        	 // Type 2 scrolls talk_pic_str[1] through a 3-line window with its top at y 210, using
        	 // wordSollor_2. The picture alone is drawn while talk_spec is 0 or less.
        	 int s = 1;
        	 int s1 = 3;
        	 y_1 = 210;
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 10)
        			 wordSollor_2(GameLogic.talk_pic_str[s], FONTHEIGHT, (SCREEN_WIDTH - FONTWIDTH * 10) / 2, y_1 * 1 / 1,
        					 FONTWIDTH * 10, FONTHEIGHT * s1, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        		 return;
        	 }
        	 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        	 return;
         }
         case 3:
        	 if(gl.talk_spec > 0)
        	 {
        		 y_1 = 0;
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40 - y_1);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 10)
        			 wordSollor_3(GameLogic.talk_pic_str[2], FONTHEIGHT, 320, 180 - y_1 * 1, FONTWIDTH * 10,
        					 FONTHEIGHT * 4, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         // Type 4 breaks instead of returning, so the trailing block below also runs for it.
         case 4:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40 - y_1);
        		 g.setColor(0xffffff);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 break;
         case 5:
        	 break;
         // Type 6 caps shutter_count at 10 and has no caption or prompt.
         case 6:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count < 10)
        			 shutter_count++;
        	 }
        	 return;
         case 7:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 25:
         case 27:
         case 30:
         case 31:
         case 32:
         case 33:
         case 46:
         case 47:
         case 48:
         case 49:
         case 50:
        	 // These types show only the picture, skipped when talk_pic[0] is null, while
        	 // shutter_count climbs to 50. None of them adds text or a prompt here.
        	 if(gl.talk_spec > 0)
        	 {
        		 if(gl.talk_pic[0] != null)
        			 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count < 50)
        			 shutter_count++;
        	 }
        	 return;
         case 8:
        	 if(gl.talk_spec == 1)
        	 {
        		 int x1 = 0;
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 if(gl.state_count[6] % 2 == 0)
        				 x1 = UtilityTools.Random(6);
        			 else
        				 x1 = -UtilityTools.Random(6);
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], x1 + 320, 40);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 30)
        		 {
        			 g.setColor(0xffffff);
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        		 }
        	 }
        	 return;
         case 9:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count < 50)
        			 shutter_count++;
        	 }
        	 return;
         case 17:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_3(GameLogic.talk_pic_str[4], FONTHEIGHT, 320, 180, FONTWIDTH * 10,
        					 FONTHEIGHT * 4 - 5, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 24:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_3(GameLogic.talk_pic_str[5], FONTHEIGHT, 320, 180, FONTWIDTH * 10,
        					 FONTHEIGHT * 4 - 5, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 26:
        	 if(gl.talk_spec > 0)
        	 {
        		 int x1 = 0;
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 // sound effect on the first shake frame
        			 if(gl.state_count[6] == 0)
        				 gl.gla.startSoundT(UtilityTools.sound0, 10, 1, gl.volume);
        			 if(gl.state_count[6] % 2 == 0)
        				 x1 = UtilityTools.Random(6);
        			 else
        				 x1 = -UtilityTools.Random(6);
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], x1 + 320, 5);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_3(GameLogic.talk_pic_str[6], FONTHEIGHT, 320, 180, FONTWIDTH * 10, FONTHEIGHT * 4,
        					 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 28:
        	 if(gl.talk_spec > 0)
        	 {
        		 int x1 = 0;
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 if(gl.state_count[6] % 2 == 0)
        				 x1 = UtilityTools.Random(6);
        			 else
        				 x1 = -UtilityTools.Random(6);
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], x1 + 320, 5);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 10)
        			 wordSollor_3(GameLogic.talk_pic_str[7], FONTHEIGHT, 320, 120, FONTWIDTH * 10, FONTHEIGHT * 3,
        					 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 29:
        	 if(gl.talk_spec > 0)
        	 {
        		 int x1 = 0;
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 if(gl.state_count[6] % 2 == 0)
        				 x1 = UtilityTools.Random(6);
        			 else
        				 x1 = -UtilityTools.Random(6);
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], x1 + 320, 5);
        		 g.setColor(0xffffff);
        		 // Type 29 picks its caption by talk_spec: spec 1 uses string 8 after 20 frames in
        		 // a 12-character window, and specs 2 and 3 use strings 9 and 10 after 5 frames.
        		 if(shutter_count > 20 && gl.talk_spec == 1)
        			 wordSollor_3(GameLogic.talk_pic_str[8], FONTHEIGHT, 320, 215, FONTWIDTH * 12, FONTHEIGHT * 3,
        					 10, 0, gl.option_inf_p);
        		 else if(shutter_count > 5 && gl.talk_spec == 2)
        			 wordSollor_3(GameLogic.talk_pic_str[9], FONTHEIGHT, 320, 215, FONTWIDTH * 10, FONTHEIGHT * 3,
        					 10, 0, gl.option_inf_p);
        		 else if(shutter_count > 5 && gl.talk_spec == 3)
        			 wordSollor_3(GameLogic.talk_pic_str[10], FONTHEIGHT, 320, 215, FONTWIDTH * 10, FONTHEIGHT * 3,
        					 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         // Type 43 scrolls a fixed closing caption and shows no continue prompt.
         case 43:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_3("恭喜通关", FONTHEIGHT, 320, 180, FONTWIDTH * 10,
        					 FONTHEIGHT * 4 - 5, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        	 }
        	 return;
         case 45:
        	 if(gl.talk_spec > 0)
        	 {
        		 paintTalk_Pic(g, gl.talk_pic[0], 320, 40 - y_1);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 10)
        			 wordSollor_3(GameLogic.talk_pic_str[3], FONTHEIGHT, 320, 180, FONTWIDTH * 10,
        					 FONTHEIGHT * 4 - 5, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         case 51:
        	 if(gl.talk_spec > 0)
        	 {
        		 int x1 = 0;
        		 int y1 = 0;
        		 // picture slides in from the bottom right
        		 if(gl.state_count[6] != gl.state_count[16])
        		 {
        			 // The slide-in offset shrinks linearly. Example: with state_count[16] = 10
        			 // and count 5, x1 = 320 and y1 = 180, so the picture is at (7, 180). Once the
        			 // counts match, the offsets are 0 and the picture rests at (327, 0).
        			 x1 = 640 - gl.state_count[6] * 640 / gl.state_count[16];
        			 y1 = 360 - gl.state_count[6] * 360 / gl.state_count[16];
        			 gl.state_count[6]++;
        		 }
        		 paintTalk_Pic(g, gl.talk_pic[0], 327 - x1, y1 + 0);
        		 g.setColor(0xffffff);
        		 if(shutter_count > 20)
        			 wordSollor_2(GameLogic.talk_pic_str[11], FONTHEIGHT, (SCREEN_WIDTH - FONTHEIGHT * 10) / 2, 245,
        					 FONTWIDTH * 10, FONTHEIGHT * 3 - 1, 10, 0, gl.option_inf_p);
        		 if(shutter_count < 50)
        			 shutter_count++;
        		 if(shutter_count >= 50)
        			 g.drawString("点击屏幕继续", 320, 360 - Five_space, Graphics.HCENTER | Graphics.TOP);
        	 }
        	 return;
         default:
        	 return;
         }
		 // Only types 4 and 5 get here, since every other case returns. It repaints the picture
		 // and advances shutter_count.
		 if(gl.talk_spec > 0)
		 {
			 paintTalk_Pic(g, gl.talk_pic[0], 320, 40);
			 g.setColor(0xffffff);
			 if(shutter_count < 50)
				 shutter_count++;
		 }
	}
	
	/**
	 * Draws every active sprite with image set 20 on black. Setting the clip at sprite 2 confines
	 * the following sprites to the band from y 60, 158 px tall; the full clip comes back only once
	 * sprite 16 is painted.
	 */
	public void paintTiger(Graphics g)
	{
		clearScreen(0x000000, g);
		for(int i = 0; i < gl.temp_npc.length; i++)
		{
			if(gl.temp_npc[i].isActivity)
			{
				if(i == 2)g.setClip(0, 60, SCREEN_WIDTH, 158);
				gl.temp_npc[i].paint(gl.temp_img[20], GameLogic.temp_img_path[20], g);
				if(i == 16)g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			}
		}
	}
	
	/**
	 * Draws sprite 0 with image set 26 on a black screen.
	 */
	public void paintIndex(Graphics g)
	{
		clearScreen(0x000000, g);
		gl.temp_npc[0].paint(gl.temp_img[26], GameLogic.temp_img_path[26], g);
	}
	
	public void paintNewTalk(Graphics g)
	{
		clearScreen(0, g);
	}
	
	public void paintNewTalkInit(Graphics g)
	{
		clearScreen(0x000000, g);
	}
	
	public void paintPause(Graphics g)
	{
	}
	
	/**
	 * Sprite 27 uses image set 9 and the others set 21. Sprite 18 is held back from the loop and
	 * painted last, so it ends up on top.
	 */
	public void paintMini(Graphics g)
	{
		clearScreen(0x000000, g);
		
		for(int i = 0; i < gl.temp_npc.length; i++)
		{
			if(gl.temp_npc[i].isActivity)
			{
				if(i == 27)
					gl.temp_npc[i].paint(gl.temp_img[9], GameLogic.temp_img_path[9], g);
				else if(i != 18)
					gl.temp_npc[i].paint(gl.temp_img[21], GameLogic.temp_img_path[21], g);
			}
		}
		if(gl.temp_npc[18].isActivity)
			gl.temp_npc[18].paint(gl.temp_img[21], GameLogic.temp_img_path[21], g);
	}
	
	/**
	 * Draws through the stored field g. Type 0 runs the plain shutter and type 1 runs the
	 * illustrated one with gl.chahua; both close while state_count[0] is below 10 and open after.
	 */
	public void paintLoadQuick(int type)
	{
		if(type == 0)
		{
			if (gl.state_count[0] < 10)
				paintShutter(g, 10, 6, 0);
			else
				paintShutter(g, 10, 6, 1);
		}
		else if(type == 1)
		{
			if (gl.state_count[0] < 10)
				paintShutter1(g, 10, 6, 0, gl.chahua);
			else
				paintShutter1(g, 10, 6, 1, gl.chahua);
		}
	}
	
	/**
	 * Splits num into decimal digits, least significant first, then draws them from most
	 * significant with cells image[0].getWidth() apart. Example: 305 becomes [5, 0, 3] and is
	 * drawn as 3, 0, 5; 0 draws a single 0. num must not be negative, since a negative remainder
	 * would be used as an image index.
	 */
	public void paintNum(int num, Graphics g, int start_x, int start_y, Image[] image)
	{
		int temp = 0;
		int[] temp_1 = new int[10];
		for(int i = 0; i <= 10; i++)
		{
			if(num / 10 <= 0)
			{
				temp_1[i] = num % 10;
				temp = i;
				break;
			}
			else
			{
				temp_1[i] = num % 10;
				num /= 10;
			}
		}
		int s = 0;
		for(int i = temp; i >= 0; i--)
		{
			g.drawImage(image[temp_1[i]], image[0].getWidth() * s + start_x, start_y, 
					Graphics.TOP | Graphics.LEFT);
			s++;
		}
	}
	
	/**
	 * Slots space px apart hold num1's tens digit, its units digit, image[10] and then
	 * temp_image[16] when loaded. Example: 27 with space 13 at x 56 places 2 at 56, 7 at 69, the
	 * separator at 82 and the icon at 95. num1 must stay within 0..99.
	 */
	public void paintNum1(int num1, int num2, Graphics g, int start_x, int start_y, Image[] image, int space)
	{
		int[] temp_1 = new int[2];
		int[] temp_2 = new int[3];
		temp_1[0] = num1 / 10;
		temp_1[1] = num1 % 10;
		temp_2[0] = num2 / 100;
		temp_2[1] = num2 % 100 / 10;
		temp_2[2] = num2 % 10;
		for(int i = 0; i <= 5; i++)
			switch(i)
			{
			case 0:
			case 1:
				g.drawImage(image[temp_1[i]], i * space + start_x, start_y, 
						Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.drawImage(image[10], i * space + start_x, start_y, 
						Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				if(gl.temp_image[16] != null)
				g.drawImage(gl.temp_image[16], i * space + start_x, start_y, 
						Graphics.TOP | Graphics.LEFT);
				break;
			}
	}
	
	/**
	 * Four red triangles point inward at (x, y) from 20..30 px away. A positive sy or sx moves the
	 * vertical or horizontal pair inward, and a negative one moves it outward.
	 */
	public void paintAimTrang(Graphics g,int x,int y,int sx,int sy)
	{
		g.setColor(0xff0000);
g.fillTriangle(x - 10, y - 30 + sy, x + 10, y - 30 + sy, x, y - 20 + sy);
g.fillTriangle(x - 10, y + 30 - sy, x + 10, y + 30 - sy, x, y + 20 - sy);
g.fillTriangle(x - 30 + sx, y - 10, x - 30 + sx, y + 10, x - 20 + sx, y);
g.fillTriangle(x + 30 - sx, y - 10, x + 30 - sx, y + 10, x + 20 - sx, y);
	}
	
	/**
	 * Horizontal gradient from upcolor at column upx to downcolor at downx, one w by h rectangle
	 * every 2 px. Example: 0x761f0a to 0xed0707 over 175 px gives a red of 118 + 70 * 119 / 175 =
	 * 165 at 70 px. Callers set a clip to cut it to a bar's fill.
	 */
	public static void DrawBack_1(Graphics g,int upcolor,int downcolor,int upx,int upy,int downx,int w,int h)
	{ 
		int range = downx - upx; 
		int blue=upcolor& 0xff;   
		int green=(upcolor>> 8)& 0xff;     
		int red=(upcolor>> 16)& 0xff;      
	   int toblue=downcolor& 0xff;     
	   int togreen=(downcolor>> 8)& 0xff;    
	   int tored=(downcolor>> 16)& 0xff;   
	   
	   int toblue1=toblue-blue;   
	   int togreen1=togreen-green;   
	   int tored1=tored-red;  
	   
	  for(int i=upx;i<downx;i+=2)
	  {
	     int disaptch = i-upx;
	     int b = blue+ disaptch * toblue1/range;
	     int gn = green + disaptch * togreen1/range;
	     int r = red + disaptch * tored1/range;
	     g.setColor(b+ (gn << 8) + (r << 16));  
	     g.fillRect(i,upy,w,h);
	  } 
	}
	
	/**
	 * Draws the image and then part_num black strips over it, which narrow as shutter_count rises
	 * to end_count and uncover the image. Example: a 400 px image in 10 strips with end 10 and
	 * count 4 leaves 40 - 16 = 24 px covered per strip.
	 */
	public void paintShutterImg(Graphics g, Image image, int part_num, int end_count, int start_x, int start_y)
	{
		g.drawImage(image, start_x, start_y, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x000000);
		int t1 = image.getWidth() / part_num;
		int t2 = image.getHeight();
		for(int i = 0; i < part_num; i++)
		{
			g.fillRect(t1 * i + start_x, start_y, t1 - (shutter_count * t1 / end_count), t2);
		}
		if(shutter_count < end_count)
			shutter_count++;
	}
	
	/**
	 * Type 0 widens the strips from 0 to the full strip width, closing the screen; type 1 narrows
	 * them, opening it. Example: 10 strips of 64 px with end 6 and count 3 give 32 px strips. Once
	 * shutter_count passes end_count, the screen turns black and the loading tip scrolls in a
	 * window 10 lines tall.
	 */
	public void paintShutter(Graphics g, int part_num, int end_count, int type)
	{
		if(shutter_count <= end_count)
		{
			g.setColor(0x000000);
			int t1 = SCREEN_WIDTH / part_num;
			int t2 = SCREEN_HEIGHT;
			int t3 = 0;
			switch(type)
			{
			case 0:
				t3 = end_count - shutter_count;
				break;
			case 1:
				t3 = shutter_count;
				break;
			}
			for(int i = 0; i < part_num; i++)
			{
				g.fillRect(t1 * i, 0, t1 - (t1 * t3 / end_count), t2);
			}
			shutter_count++;
		}
		if(shutter_count > end_count)
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.setColor(0xffffff);
			int y1 = 30;
			int width = FONTWIDTH * 12;
			wordSollor_2(GameLogic.tips_str[0][load_str_temp], FONTHEIGHT, 25, y1, width, FONTHEIGHT * 10,
			11, 0,gl.option_inf_p);
		}
	}
	
	/**
	 * Type 1 paints the illustration full screen, when present, without strips or the black end
	 * screen. Type 0 draws the closing strips, skipping frame end_count - 1, and ends on black.
	 */
	public void paintShutter1(Graphics g, int part_num, int end_count, int type, Image img)
	{
		if(type == 1)
		{
			clearScreen(0x000000, g);
			if(img != null)
			g.drawImage(img, 0, 0, 0);
		}
		if(shutter_count <= end_count)
		{
			g.setColor(0x000000);
			int t1 = SCREEN_WIDTH / part_num;
			int t2 = SCREEN_HEIGHT;
			int t3 = 0;
			switch(type)
			{
			case 0:
				t3 = end_count - shutter_count;
				break;
			case 1:
				t3 = shutter_count;
				break;
			}
			if(shutter_count != end_count - 1 && type != 1)
			for(int i = 0; i < part_num; i++)
			{
				g.fillRect(t1 * i, 0, t1 - (t1 * t3 / end_count), t2);
			}
			shutter_count++;
		}
		if(shutter_count > end_count && type != 1)
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.setColor(0xffffff);
			int width = FONTWIDTH * 12;
		}
	}
	
	/**
	 * Cross-shaped transition. A horizontal and a vertical black band, centred on screen, grow by
	 * (screen size - first size) / end_count per step in type 0, or shrink in type 1. Example:
	 * width 640 with first_width 40 and end 10 gives 60 px per step, so the vertical band is 340
	 * px at step 5.
	 */
	public void paintShizi(Graphics g, int end_count, int first_width, int first_height, int type)
	{
		if(shutter_count <= end_count)
		{
			switch(type)
			{
			case 0:
				g.setColor(0x000000);
				int t1 = (SCREEN_WIDTH - first_width) / end_count;
				int t2 = (SCREEN_HEIGHT - first_height) / end_count;
				g.fillRect(0, SCREEN_HEIGHT / 2 - (shutter_count * t2 + first_height) / 2, SCREEN_WIDTH,
						(shutter_count * t2 + first_height));
				g.fillRect(SCREEN_WIDTH / 2 - (shutter_count * t1 + first_width) / 2, 0,
						(shutter_count * t1 + first_width), SCREEN_HEIGHT);
				break;
			case 1:
				g.setColor(0x000000);
				t1 = (SCREEN_WIDTH - first_width) / end_count;
				t2 = (SCREEN_HEIGHT - first_height) / end_count;
				g.fillRect(0, SCREEN_HEIGHT / 2 - ((end_count - shutter_count) * t2 + first_height) / 2
						, SCREEN_WIDTH, ((end_count - shutter_count) * t2 + first_height));
				g.fillRect(SCREEN_WIDTH / 2 - ((end_count - shutter_count) * t1 + first_width) / 2, 0,
						((end_count - shutter_count) * t1 + first_width), SCREEN_HEIGHT);
				break;
			}
			shutter_count ++;
		}
	}
	
	/**
	 * Typewriter. It waits time2 calls before each line, then shows one more character every time1
	 * + 1 calls. Example: time1 1 and time2 5 show the first character on the 7th call and the
	 * next one 2 calls later. str must not be empty. It returns true on the call that follows the
	 * last character, drawing every line in full, and the caller must reset the counters.
	 */
	public boolean paintSrc(Graphics g, String[] str, int start_x, int start_y, int time1, int time2)
	{

		clearScreen(0x000000, g);
		g.setColor(0xffffff);
		int s1 = str.length;
		int[] s2 = new int[s1];
		for(int i = 0; i < s2.length; i++)
			s2[i] = str[i].length();
		if(time2_count == time2)
		{
			if(time1_count == time1)
			{
				src_count[0]++;
				// A finished line moves on to the next one and restarts the line wait. After the
				// last line, the line index wraps to 0 and src_count[2] records the completed
				// pass.
				if(src_count[0] >= s2[src_count[1]])
				{
					time2_count = 0;
					src_count[0] = 0;
					src_count[1]++;
					if(src_count[1] >= s1)
					{
						src_count[1] = 0;
						src_count[2]++;
					}	
				}
				time1_count = 0;
			}
			else
				time1_count++;
		}
		else{

			time2_count++;

		}
		for(int i = 0; i <= src_count[1]; i++)
		{
			if(i < src_count[1])
				g.drawString(str[i], start_x, i * 23 + start_y, 0);
			else
				g.drawSubstring(str[i], 0, src_count[0], start_x, start_y + i * 23, 0);
		}
		if(src_count[2] != 0)
		{
			for(int i = 0; i < s1; i++)
					g.drawString(str[i], start_x, i * 23 + start_y, 0);
			src_count[2] = 0;

			return true;
		}
		else{

			return false;
		}
		
	}
	
	/**
	 * Shows all lines at once, 23 px apart on black, with the continue prompt at (320, 320).
	 */
	public void paintSrc_1(Graphics g, String[] str, int start_x, int start_y)
	{

		clearScreen(0x000000, g);
		g.setColor(0xffffff);
		int s1 = str.length;
		int[] s2 = new int[s1];
		for(int i = 0; i < s2.length; i++)
			s2[i] = str[i].length();
		for(int i = 0; i < s1; i++)
				g.drawString(str[i], start_x, i * 23 + start_y, 0);
		g.drawString("点击屏幕继续", 320, 320, Graphics.HCENTER | Graphics.TOP);
	}
	
	/**
	 * Clears the screen to black before centring the picture on start_x, so portraits must be
	 * drawn after this call.
	 */
	public void paintTalk_Pic(Graphics g, Image image, int start_x, int start_y)
	{
		clearScreen(0x000000, g);
		g.drawImage(image, start_x, start_y, Graphics.HCENTER | Graphics.TOP);
	}
	
	public void paintTalk_Npc(Graphics g, Image image, int start_x, int start_y)
	{
		g.drawImage(image, start_x, start_y, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Eight copies offset by 1 px in color1 form an outline, and the text in color2 goes on top.
	 */
	public void paintStrings(Graphics g, String str, int x, int y, int z, int color1, int color2)
	{
            //文字绘制
		g.setColor(color1);
		g.drawString(str, x - 1, y - 1, z);
		g.drawString(str, x - 1, y, z);
		g.drawString(str, x - 1, y + 1, z);
		g.drawString(str, x, y - 1, z);
		g.drawString(str, x, y + 1, z);
		g.drawString(str, x + 1, y - 1, z);
		g.drawString(str, x + 1, y, z);
		g.drawString(str, x + 1, y + 1, z);
		g.setColor(color2);
		g.drawString(str, x, y, z);
	}
	/**
	 * True when GameLogic is not paused and the state is one of: 20 outside a map talk, 17 in
	 * stage 4, 66 in stage 2, or 19, 46, 52, 69, 71 and 72.
	 */
	protected boolean isOffMap() {
		return (((gl.gameState == 20) && (!gl.TALK_IN_MAP)) || ((gl.gameState == 17) && (gl.gameStage == 4)) || ((gl.gameState == 66) && (gl.gameStage == 2)) || (gl.gameState == 19) || (gl.gameState == 72)  || (gl.gameState == 71)  || (gl.gameState == 69)|| (gl.gameState == 52)|| (gl.gameState == 46))
				&& !GameLogic.isNotifyPause;
	}
	
    /**
     * Touch events go to GameLogic with the raw screen coordinates.
     */
    @Override
	protected void pointerPressed(int x, int y) {
		gl.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		gl.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		gl.pointerDragged(x, y);
	}
}
