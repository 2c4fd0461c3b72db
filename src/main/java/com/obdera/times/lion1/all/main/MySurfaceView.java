/*
 * Shows an animated pet on a full-screen surface, plays the frame animation and sound that a touch
 * on its body or on a side button selects, and opens other screens from the photo, tip and more
 * buttons. The constructor loads sounds, then builds one FileAnimation per action from numbered
 * frame paths, registers them and the button sprites with a SurfaceRenderer, and starts the
 * prologue. mStatus records which animation was started last. The photo button turns mStatus and
 * FileAnimation.mCurrent into a frame path for PopActivity. Every start of an animation comes
 * right after a call to stopAnimation, and each surface creation replaces gThread with a new
 * thread that is already flagged to stop.
 */
package com.obdera.times.lion1.all.main;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.obdera.times.lion1.all.CandroidSurfaceView;
import com.obdera.times.lion1.all.background.Background;
import com.obdera.times.lion1.all.background.FixedBackground;
import com.obdera.times.lion1.all.background.MultibleBackground;
import com.obdera.times.lion1.all.renderable.FileAnimation;
import com.obdera.times.lion1.all.renderable.Sprite;
import com.obdera.times.lion1.all.renderer.SurfaceRenderer;
import com.obdera.times.lion1.all.sound.SFXManager;
import com.obdera.times.lion1.all.texture.Texture;
import com.obdera.times.lion1.all.texture.TextureAtlas;
import com.obdera.times.lion1.all.texture.TextureManager;
import com.obdera.times.lion1.all.utils.GameUtil;

import java.util.HashMap;

/**
 * Each override here still calls the superclass version, and the renderer built in the constructor
 * is handed to the superclass through setRendererAndStart.
 */
public class MySurfaceView extends CandroidSurfaceView
{
	/**
	 * Assigned only in surfaceCreated, so it stays null until the first surface exists; touch
	 * handling and surfaceDestroyed call setStopFlag on whichever thread is current.
	 */
	public GameBackGroundThread gThread;
	/**
	 * Created in loadSound and its reference copied into every FileAnimation that plays a sound,
	 * so stopAnimation can stop any of their clips by key through this one object.
	 */
	private SFXManager sfx;
	/**
	 * Keys are the State codes 0..15, and values are frame-path patterns.
	 */
	public HashMap<Integer, String> mHash = new HashMap<Integer, String>();
	/**
	 * Frame path built when the photo button was last pressed and sent to PopActivity; it keeps
	 * its previous value, or null, when no key from 0 to 15 equals mStatus.
	 */
	private String fileName;
	
	/**
	 * Set right after each animation start to that animation's State constant; the photo button
	 * uses it as the mHash key, so every started animation needs a map entry with the same frame
	 * path it loads.
	 */
	public int mStatus;		//记录状态码
	/**
	 * Still true when the constructor reaches its check, so the prologue starts on every
	 * construction; onTouchDown reads it afterwards.
	 */
	public boolean isFirstComing = true;		//第一次进游戏,放一段序幕动画
	//设置纹理数量
	int IMG_ACTION1=145;			//动画纹理数量
	Texture[] petTexture_action1 =new Texture[IMG_ACTION1];			//动画纹理列表
	int IMG_ACTION2=61;			//动画纹理数量
	Texture[] petTexture_action2 =new Texture[IMG_ACTION2];			//动画纹理列表
	int IMG_ACTION3=85;			//动画纹理数量
	Texture[] petTexture_action3 =new Texture[IMG_ACTION3];			//动画纹理列表
	int IMG_ACTION4=121;			//动画纹理数量
	Texture[] petTexture_action4 =new Texture[IMG_ACTION4];			//动画纹理列表
	int IMG_ACTION5=97;			//动画纹理数量
	Texture[] petTexture_action5 =new Texture[IMG_ACTION5];			//动画纹理列表
	int IMG_IDLE1=37;			//动画纹理数量
	Texture[] petTexture_idle1 =new Texture[IMG_IDLE1];			//动画纹理列表
	int IMG_IDLE2=49;			//动画纹理数量
	Texture[] petTexture_idle2 =new Texture[IMG_IDLE2];			//动画纹理列表
	int IMG_IDLE3=20;			//动画纹理数量
	Texture[] petTexture_idle3 =new Texture[IMG_IDLE3];			//动画纹理列表
	int IMG_PROLOGUE = 49;		//序幕动画
	Texture[] petTexture_prologue = new Texture[IMG_PROLOGUE];	
	
	int IMG_LEFT = 25;
	Texture[] petTexture_left = new Texture[IMG_LEFT];
	int IMG_RIGHT = 25;
	Texture[] petTexture_right = new Texture[IMG_RIGHT];
	int IMG_LAUGH = 25;
	Texture[] petTexture_laugh = new Texture[IMG_LAUGH];
	int IMG_HEAD = 25;
	Texture[] petTexture_head = new Texture[IMG_HEAD];
	int IMG_TRUNL = 37;
	Texture[] petTexture_trunl = new Texture[IMG_TRUNL];
	int IMG_TRUNR = 37;
	Texture[] petTexture_trunr = new Texture[IMG_TRUNR];
	/**
	 * A single still frame, loaded from a path with no number pattern and set to repeat.
	 */
	int IMG_LISTEN = 1;
	Texture[] petTexture_listen = new Texture[IMG_LISTEN];
	/**
	 * Speak frames are set to repeat and get no sound entry, unlike the touch and button
	 * animations.
	 */
	int IMG_SPEAK = 8;
	Texture[] petTexture_speak = new Texture[IMG_SPEAK];
	
	
	
	
	
	/**
	 * Used to start the other screens, to call stopRecord and as the context of every
	 * FileAnimation.
	 */
	MainActivity mcontext;
	/**
	 * Screen size used for button placement, background scaling, the touch zones and the size of
	 * every FileAnimation.
	 */
	public DisplayMetrics dismetric;
	
	/**
	 * Holds the 17 animations, the 8 button sprites and the background, and is handed to the
	 * surface in the constructor.
	 */
	private SurfaceRenderer spriteRenderer;
	
	private Texture blueBackground;
	private Texture btnAction1,btnAction2,btnAction3,btnAction4,btnAction5,btnActiontip;
	private Texture btnPhoto;
	private Texture btnMore;
	FixedBackground bluescreen;
	/**
	 * Wraps a one-element array holding only bluescreen; the renderer uses it as its background.
	 */
	MultibleBackground allinone;
	/**
	 * Maps touch coordinates to the pet's head, belly and foot zones for onTouchDown.
	 */
	private PointingStick ps;
	private RateDialog rDialog;//提示按钮对应的dialog
	//动画
	FileAnimation petAni_action1,petAni_action2,petAni_action3,petAni_action4,petAni_action5;
	FileAnimation petAni_idle1,petAni_idle2,petAni_idle3;
	FileAnimation petAni_prologue;
	FileAnimation petAni_left,petAni_right,petAni_head,petAni_laugh;
	FileAnimation petAni_trunl,petAni_trunr;
	/**
	 * Public, unlike the other animations; stopAnimation stops these two as well.
	 */
	public FileAnimation petAni_listen,petAni_speak;
	
	/**
	 * Hit areas tested in onTouchDown; they exist only after addButton has run in the constructor.
	 */
	private Sprite btnAction1_spt,btnAction2_spt,btnAction3_spt,btnAction4_spt,btnAction5_spt,btnActionTip_spt;
	private Sprite btnPhoto_spt;
	private Sprite btnMore_spt;
	
	public MySurfaceView(Context context,DisplayMetrics dm)
	{
		super(context,dm);
		// The context must be a MainActivity, otherwise this cast throws ClassCastException.
		mcontext=(MainActivity)context;
		dismetric=dm;
	    // Create renderer
		spriteRenderer = new SurfaceRenderer();
		
		// 加载纹理
		TextureAtlas atlas = new TextureAtlas();
		
		 //Create the various textures and add them to the texture atlas
		blueBackground = new Texture("drawable/bg.jpg");			//蓝色背景
		atlas.addTexture(blueBackground);
		
		btnAction1 = new Texture("drawable/btn_act1_normal.png");			//五个动画按钮
		atlas.addTexture(btnAction1);
		btnAction2 = new Texture("drawable/btn_act2_normal.png");		
		atlas.addTexture(btnAction2);
		btnAction3 = new Texture("drawable/btn_act3_normal.png");		
		atlas.addTexture(btnAction3);
		btnAction4 = new Texture("drawable/btn_act4_normal.png");		
		atlas.addTexture(btnAction4);
		btnAction5 = new Texture("drawable/btn_act5_normal.png");		
		atlas.addTexture(btnAction5);
		btnActiontip = new Texture("drawable/btn_tip_normal.png");		
		atlas.addTexture(btnActiontip);
		
		btnPhoto = new Texture("drawable/camera.png");		
		atlas.addTexture(btnPhoto);
		btnMore = new Texture("drawable/more.png");		
		atlas.addTexture(btnMore);
		
		// Loads the atlas once, after all nine textures (background plus eight buttons) are added;
		// the animation frames are built separately in loadAnimation and are not added to this
		// atlas.
		TextureManager.load(context, atlas);
		//载入音效
		loadSound();
		//载入动画
		loadAnimation();
		//根据大小修改背景图大小
		bluescreen = new FixedBackground(blueBackground,dismetric);
		//指点棍子
		ps=new PointingStick(dismetric);
		//allinone背景编号
		Background[] background = {bluescreen};
		//放入容器
		allinone = new MultibleBackground(background);
		
		
		// Shown by the tip button in onTouchDown.
		rDialog=new RateDialog(mcontext);
		
		
		// Add all the sprites that we created via textures loaded previously
		//前景动画
		spriteRenderer.addRenderable(petAni_action1);
		// All 17 animations are registered here while stopped; a new animation must also be added
		// to stopAnimation, or it would keep running when another one starts.
		spriteRenderer.addRenderable(petAni_action2);
		spriteRenderer.addRenderable(petAni_action3);
		spriteRenderer.addRenderable(petAni_action4);
		spriteRenderer.addRenderable(petAni_action5);
		spriteRenderer.addRenderable(petAni_idle1);
		spriteRenderer.addRenderable(petAni_idle2);
		spriteRenderer.addRenderable(petAni_idle3);
		spriteRenderer.addRenderable(petAni_prologue);
		
		spriteRenderer.addRenderable(petAni_laugh);
		spriteRenderer.addRenderable(petAni_left);
		spriteRenderer.addRenderable(petAni_head);
		spriteRenderer.addRenderable(petAni_right);
		spriteRenderer.addRenderable(petAni_trunr);
		spriteRenderer.addRenderable(petAni_trunl);
		spriteRenderer.addRenderable(petAni_listen);
		spriteRenderer.addRenderable(petAni_speak);
		
		//背景按钮
		addButton();
		//状态与图片路径循环
		initMap();
		
		spriteRenderer.setBackground(allinone);
		setRendererAndStart(spriteRenderer);
		
		//是否第一次进入我们的应用
		if(isFirstComing)
		{
			// This block always runs: stopAnimation halts everything, the flag is cleared, and the
			// prologue starts with mStatus set to PROLOGUE so a photo taken now maps to prologue
			// frames.
			stopAnimation();
			isFirstComing=false;		//置为false，以后不再放序幕动画
			petAni_prologue.start();
			mStatus=State.PROLOGUE;
		}
	}
	//创建按钮精灵
	private void addButton() {
		/*
		 *实现缩放
		 */
		if(GameUtil.bitmpScaleY-1 < 0)
		{
			// Layout for bitmpScaleY below 1: left column at 5 scaled units, rows 300, 215 and 130
			// scaled units above the bottom, right column 90 units in from the right edge. With a
			// 480 by 800 screen and both scales 0.5, action1 lands at (2, 650), since (int)2.5 is
			// 2 and 800 minus 150 is 650, and action4 at (435, 650).
			btnAction1_spt=new Sprite(btnAction1,(int)(5*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-300*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			btnAction2_spt=new Sprite(btnAction2,(int)(5*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-215*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			btnAction3_spt=new Sprite(btnAction3,(int)(5*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-130*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);			
			
			btnAction4_spt=new Sprite(btnAction4,(int)(dismetric.widthPixels-90*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-300*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			btnAction5_spt=new Sprite(btnAction5,(int)(dismetric.widthPixels-90*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-215*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			btnActionTip_spt=new Sprite(btnActiontip,(int)(dismetric.widthPixels-90*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-130*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			btnPhoto_spt=new Sprite(btnPhoto,(int)(dismetric.widthPixels-90*GameUtil.bitmpScaleX),(int)(90*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
			btnMore_spt=new Sprite(btnMore,(int)(dismetric.widthPixels-90*GameUtil.bitmpScaleX),(int)(5*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
		}
		else if(GameUtil.bitmpScaleY-1 <= 0)
		{
			// Reached only when bitmpScaleY is exactly 1, because the first test already took
			// every value below 1; rows sit 240, 170 and 100 units above the bottom and the right
			// column 70 units in. On 480 by 800 with both scales 1, action1 is at (10, 560),
			// action4 at (410, 560), photo at (410, 80) and more at (410, 10).
			btnAction1_spt=new Sprite(btnAction1,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-240*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			btnAction2_spt=new Sprite(btnAction2,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-170*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			btnAction3_spt=new Sprite(btnAction3,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-100*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);			
			
			btnAction4_spt=new Sprite(btnAction4,(int)(dismetric.widthPixels-70*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-240*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			btnAction5_spt=new Sprite(btnAction5,(int)(dismetric.widthPixels-70*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-170*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			btnActionTip_spt=new Sprite(btnActiontip,(int)(dismetric.widthPixels-70*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-100*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			btnPhoto_spt=new Sprite(btnPhoto,(int)(dismetric.widthPixels-70*GameUtil.bitmpScaleX),(int)(80*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
			btnMore_spt=new Sprite(btnMore,(int)(dismetric.widthPixels-70*GameUtil.bitmpScaleX),(int)(10*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
		}
		else
		{
			// For bitmpScaleY above 1 the left column matches the branch above, but the right
			// column moves to 55 scaled units in and photo and more to 65 and 15. With scales 1.5
			// on 720 by 1280, action1 is at (15, 920) and action4 at (637, 920), since 720 minus
			// 82.5 truncates to 637.
			btnAction1_spt=new Sprite(btnAction1,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-240*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			btnAction2_spt=new Sprite(btnAction2,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-170*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			btnAction3_spt=new Sprite(btnAction3,(int)(10*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-100*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);			
			
			btnAction4_spt=new Sprite(btnAction4,(int)(dismetric.widthPixels-55*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-240*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			btnAction5_spt=new Sprite(btnAction5,(int)(dismetric.widthPixels-55*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-170*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			btnActionTip_spt=new Sprite(btnActiontip,(int)(dismetric.widthPixels-55*GameUtil.bitmpScaleX),(int)(dismetric.heightPixels-100*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);
			
			btnPhoto_spt=new Sprite(btnPhoto,(int)(dismetric.widthPixels-55*GameUtil.bitmpScaleX),(int)(65*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnPhoto_spt);
			btnMore_spt=new Sprite(btnMore,(int)(dismetric.widthPixels-55*GameUtil.bitmpScaleX),(int)(15*GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
		}
		
	}
	/*
	 * 动画和图片循环
	 */
	private void initMap()
	{
		// Each pattern must match the frame path that loadAnimation uses for the animation started
		// with that State, since the photo button formats it with the current frame index;
		// TOUCH_FEET1 maps to the feet2 frames here just as petAni_left, which onTouchDown starts
		// for TOUCH_FEET1, loads feet2.
		mHash.put(State.SPEAK, "animation/speak/speak_%03d.jpg");			//出声
		mHash.put(State.PROLOGUE, "animation/prologue/prologue_%03d.jpg");			//序幕
		
		mHash.put(State.TURN_RIGHT, "animation/turnr/turnright_%03d.jpg");			//向右转头
		mHash.put(State.TURN_LEFT, "animation/turnl/turnleft_%03d.jpg");			//向左转头
		mHash.put(State.TOUCH_HEAD, "animation/head/touchhead_%03d.jpg");			//碰头
		mHash.put(State.TOUCH_BELLY, "animation/belly/touchbelly_%03d.jpg");			//碰肚子
		mHash.put(State.TOUCH_FEET1, "animation/feet2/touchfeet2_%03d.jpg");			//碰左脚
		mHash.put(State.TOUCH_FEET2, "animation/feet/touchfeet1_%03d.jpg");			//碰右脚
		mHash.put(State.ACTION1, "animation/action1/action1_%03d.jpg");			//动作1
		mHash.put(State.ACTION2, "animation/action2/action2_%03d.jpg");			//动作2		
		mHash.put(State.ACTION3, "animation/action3/action3_%03d.jpg");			//动作3

		mHash.put(State.ACTION4, "animation/action4/action4_%03d.jpg");			//动作4
		mHash.put(State.ACTION5, "animation/action5/action5_%03d.jpg");			//动作5		
		mHash.put(State.IDLE1, "animation/idle1/idle1_%03d.jpg");			//循环1
		mHash.put(State.IDLE2, "animation/idle2/idle2_%03d.jpg");			//循环2
		mHash.put(State.IDLE3, "animation/idle3/idle3_%03d.jpg");			//循环3
	}
	//加载动画
	private void loadAnimation()
	{
		// Each block fills its array with paths numbered by %03d, so k equal to 7 gives
		// action1_007.jpg, then builds a full-screen FileAnimation and stops it at once so nothing
		// plays until a touch or the prologue starts it.
		for(int k=0; k<IMG_ACTION1; k++)						//动作1动画序列，图片数量
		{
			petTexture_action1[k] = new Texture(String.format("animation/action1/action1_%03d.jpg",k));
		}
		petAni_action1 = new FileAnimation(mcontext, petTexture_action1, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_action1.stop();
		// sfx is already set here because the constructor calls loadSound before loadAnimation; in
		// the other order every animation would receive null.
		petAni_action1.sfx=sfx;
		// Maps the string "5" to the ACTION1 sound key; every value put into a soundlist must be a
		// key registered in loadSound.
		petAni_action1.soundlist.put("5", "ACTION1");
		
		for(int k=0; k<IMG_ACTION2; k++)						//动作2动画序列
		{
			petTexture_action2[k] = new Texture(String.format("animation/action2/action2_%03d.jpg",k));
		}
		petAni_action2 = new FileAnimation(mcontext, petTexture_action2, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_action2.stop();
		petAni_action2.sfx=sfx;
		petAni_action2.soundlist.put("8", "ACTION2");
		
		for(int k=0; k<IMG_ACTION3; k++)						//动作3动画序列
		{
			petTexture_action3[k] = new Texture(String.format("animation/action3/action3_%03d.jpg",k));
		}
		petAni_action3 = new FileAnimation(mcontext, petTexture_action3, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_action3.stop();
		petAni_action3.sfx=sfx;
		petAni_action3.soundlist.put("1", "ACTION3");
		
		for(int k=0; k<IMG_ACTION4; k++)						//动作4动画序列
		{
			petTexture_action4[k] = new Texture(String.format("animation/action4/action4_%03d.jpg",k));
		}
		petAni_action4 = new FileAnimation(mcontext, petTexture_action4, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_action4.stop();
		petAni_action4.sfx=sfx;
		petAni_action4.soundlist.put("10", "ACTION4");
		
		for(int k=0; k<IMG_ACTION5; k++)						//动作5动画序列
		{
			petTexture_action5[k] = new Texture(String.format("animation/action5/action5_%03d.jpg",k));
		}
		petAni_action5 = new FileAnimation(mcontext, petTexture_action5, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_action5.stop();
		petAni_action5.sfx=sfx;
		petAni_action5.soundlist.put("5", "ACTION5");
		
		for(int k=0; k<IMG_IDLE1; k++)						//循环动作1动画序列
		{
			petTexture_idle1[k] = new Texture(String.format("animation/idle1/idle1_%03d.jpg",k));
		}
		petAni_idle1 = new FileAnimation(mcontext, petTexture_idle1, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		// Idle animations get neither sfx nor soundlist entries, so stopAnimation has no sound to
		// stop for them.
		petAni_idle1.stop();
		
		for(int k=0; k<IMG_IDLE2; k++)						//循环动作2动画序列
		{
			petTexture_idle2[k] = new Texture(String.format("animation/idle2/idle2_%03d.jpg",k));
		}
		petAni_idle2 = new FileAnimation(mcontext, petTexture_idle2, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_idle2.stop();
		
		for(int k=0; k<IMG_IDLE3; k++)						//循环动作3动画序列
		{
			petTexture_idle3[k] = new Texture(String.format("animation/idle3/idle3_%03d.jpg",k));
		}
		petAni_idle3 = new FileAnimation(mcontext, petTexture_idle3, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_idle3.stop();
		
		
		for(int k=0; k<IMG_PROLOGUE; k++)					//序幕动画
		{
			petTexture_prologue[k] = new Texture(String.format("animation/prologue/prologue_%03d.jpg",k));
		}
		petAni_prologue = new FileAnimation(mcontext, petTexture_prologue, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_prologue.stop();
		petAni_prologue.sfx=sfx;
		petAni_prologue.soundlist.put("2", "PROLOGUE");
		
		for(int k=0; k<IMG_LEFT; k++)						//碰左脚
		{
			petTexture_left[k] = new Texture(String.format("animation/feet2/touchfeet2_%03d.jpg",k));
		}
		petAni_left = new FileAnimation(mcontext, petTexture_left, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_left.stop();
		petAni_left.sfx=sfx;
		petAni_left.soundlist.put("4", "LEFT");
		
		for(int k=0; k<IMG_RIGHT; k++)						//碰右脚
		{
			petTexture_right[k] = new Texture(String.format("animation/feet/touchfeet1_%03d.jpg",k));
		}
		petAni_right = new FileAnimation(mcontext, petTexture_right, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_right.stop();
		petAni_right.sfx=sfx;
		petAni_right.soundlist.put("4", "RIGHT");
		
		for(int k=0; k<IMG_HEAD; k++)						//碰头
		{
			petTexture_head[k] = new Texture(String.format("animation/head/touchhead_%03d.jpg",k));
		}
		petAni_head = new FileAnimation(mcontext, petTexture_head, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_head.stop();
		petAni_head.sfx=sfx;
		petAni_head.soundlist.put("2", "HEAD");
		
		for(int k=0; k<IMG_LAUGH; k++)						//碰肚子
		{
			petTexture_laugh[k] = new Texture(String.format("animation/belly/touchbelly_%03d.jpg",k));
		}
		petAni_laugh = new FileAnimation(mcontext, petTexture_laugh, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_laugh.stop();
		petAni_laugh.sfx=sfx;
		petAni_laugh.soundlist.put("2", "LAUGH");
		
		for(int k=0; k<IMG_TRUNL; k++)						//向左转头
		{
			petTexture_trunl[k] = new Texture(String.format("animation/turnl/turnleft_%03d.jpg",k));
		}
		petAni_trunl = new FileAnimation(mcontext, petTexture_trunl, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_trunl.stop();
		petAni_trunl.sfx=sfx;
		// Both head-turn animations share the single TRUN sound key, so stopAnimation stops it
		// once for both.
		petAni_trunl.soundlist.put("2", "TRUN");
		
		for(int k=0; k<IMG_TRUNR; k++)						//向右转头
		{
			petTexture_trunr[k] = new Texture(String.format("animation/turnr/turnright_%03d.jpg",k));
		}
		petAni_trunr = new FileAnimation(mcontext, petTexture_trunr, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_trunr.stop();
		petAni_trunr.sfx=sfx;
		petAni_trunr.soundlist.put("2", "TRUN");
		
		// One fixed path with no index fills the length-1 array.
		petTexture_listen[0] = new Texture("animation/listen/listen.jpg");		//聆听
		petAni_listen = new FileAnimation(mcontext, petTexture_listen, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_listen.stop();
		// Only listen and speak are set to repeat in this method.
		petAni_listen.setRepeat();		//设为重复动画
		
		for(int k=0; k<IMG_SPEAK; k++)						//诉说
		{
			petTexture_speak[k] = new Texture(String.format("animation/speak/speak_%03d.jpg",k));
		}
		petAni_speak = new FileAnimation(mcontext, petTexture_speak, dismetric.widthPixels, dismetric.heightPixels, 70,this); // x, y, 动画帧切换时间,context
		petAni_speak.stop();
		petAni_speak.setRepeat();		//设为重复动画

	}
	
	/**
	 * Must run before loadAnimation, which copies the sfx reference into the animations; the keys
	 * registered here are the ones used in soundlist entries and in stopAnimation.
	 */
	private void loadSound()
	{
		sfx = new SFXManager(mcontext);
		sfx.addSound("PROLOGUE", "sounds/prologue.mp3");
		sfx.addSound("ACTION1", "sounds/action1.mp3");
		sfx.addSound("ACTION2", "sounds/action2.mp3");
		sfx.addSound("ACTION3", "sounds/action3.mp3");
		sfx.addSound("ACTION4", "sounds/action4.mp3");
		sfx.addSound("ACTION5", "sounds/action5.mp3");
		sfx.addSound("LEFT", "sounds/leftfoot.mp3");
		sfx.addSound("RIGHT", "sounds/rightfoot.mp3");
		sfx.addSound("HEAD", "sounds/head.mp3");
		sfx.addSound("LAUGH", "sounds/laugh.mp3");
		sfx.addSound("TRUN", "sounds/trun.mp3");
	}

	/**
	 * The checks in the else branch form one else-if chain: photo, head, belly, left foot, right
	 * foot, the five action buttons, tip, then more, and only the first match acts;
	 * super.onTouchDown runs afterwards whether or not anything matched.
	 */
	@Override
	public void onTouchDown(int x, int y, int pointerIndex)
	{
		{
			// The constructor has cleared isFirstComing, so while the prologue plays this branch
			// handles only the photo button. FileAnimation sets it again when the prologue ends.
			if(!isFirstComing)					//根据我们需要定义，是否要第一次进来的时候播放动画
			{
				// Photo handling here is identical to the else branch: flag the thread to stop,
				// stop recording, build fileName and open PopActivity.
				if(btnPhoto_spt.pointOnSprite(x, y))			//拍照按钮
				{
					gThread.setStopFlag();			//UI界面停止绘图
					mcontext.stopRecord();
					// Scans keys 0 to 15 for one equal to mStatus and formats its pattern with the
					// static FileAnimation.mCurrent; with mStatus ACTION1 and mCurrent 7 this
					// yields animation/action1/action1_007.jpg.
					for(int i=0;i<16;i++)			//找出动作匹配的图片路径
					{
						if(i==mStatus)
							fileName=String.format(mHash.get(i),FileAnimation.mCurrent);
					}
					//跳出页面
					Intent intent = new Intent(mcontext,PopActivity.class);
					// PopActivity receives the path string under "bmpValue", not image data.
					intent.putExtra("bmpValue", fileName);
					mcontext.startActivity(intent);
				}
			}
			else
			{
				if(btnPhoto_spt.pointOnSprite(x, y))			//拍照按钮
				{
					gThread.setStopFlag();			//UI界面停止绘图
					mcontext.stopRecord();
					for(int i=0;i<16;i++)
					{
						if(i==mStatus)					//属性匹配，图片路径
							fileName=String.format(mHash.get(i),FileAnimation.mCurrent);
					}
					Intent intent = new Intent(mcontext,PopActivity.class);
					intent.putExtra("bmpValue", fileName);
					mcontext.startActivity(intent);
				}
				//手指碰小动物头部，动画1
				else if(ps.touchLocale(x, y)==PointingStick.E_HEAD)
				{
					// Each pet and action branch keeps the same order: stopAnimation first so the
					// previous animation and its sound end, then start the new one, record its
					// State in mStatus, and flag the thread and recording to stop.
					stopAnimation();
					petAni_head.start();
					mStatus=State.TOUCH_HEAD;
					//停止创建bitmap的线程
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				//碰小动物的肚子---动画2
				else if(ps.touchLocale(x, y)==PointingStick.E_BELLY)
				{
					stopAnimation();
					petAni_laugh.start();
					mStatus=State.TOUCH_BELLY;
					//停止创建bitmap的线程
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				//碰小动物的左脚---动画3
				else if(ps.touchLocale(x, y)==PointingStick.E_FOOT)
				{
					stopAnimation();
					petAni_left.start();
					mStatus=State.TOUCH_FEET1;
					//停止创建bitmap的线程
					gThread.setStopFlag();
					mcontext.stopRecord();
				}			
				//碰小动物的右脚---动画4
				else if(ps.touchLocale(x, y)==PointingStick.E_FOOT2)
				{
					stopAnimation();
					petAni_right.start();
					mStatus=State.TOUCH_FEET2;
					//停止创建bitmap的线程
					gThread.setStopFlag();
					mcontext.stopRecord();
				}			
				// 第一个按钮动画
				else if(btnAction1_spt.pointOnSprite(x, y))
				{
					stopAnimation();
					petAni_action1.start();
					mStatus=State.ACTION1;
					//停止创建bitmap的线程
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				// 第二个按钮动画
				else if(btnAction2_spt.pointOnSprite(x, y))
				{
					stopAnimation();
					petAni_action2.start();
					mStatus=State.ACTION2;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				// 第三个按钮动画
				else if(btnAction3_spt.pointOnSprite(x, y))
				{
					stopAnimation();
					petAni_action3.start();
					mStatus=State.ACTION3;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				// 第四个按钮动画
				else if(btnAction4_spt.pointOnSprite(x, y))
				{
					stopAnimation();
					petAni_action4.start();
					mStatus=State.ACTION4;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}			
				// 第五个按钮动画
				else if(btnAction5_spt.pointOnSprite(x, y))
				{
					stopAnimation();
					petAni_action5.start();
					mStatus=State.ACTION5;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				// 最右侧的提示按钮
				else if(btnActionTip_spt.pointOnSprite(x, y))
				{
					// Unlike the other buttons, the tip button leaves gThread running and only
					// stops recording before showing the dialog.
					mcontext.stopRecord();
					rDialog.show();
				}
				//更多按钮
				else if(btnMore_spt.pointOnSprite(x, y))
				{
					// Flags the thread and recording to stop, then opens DialogActivity with no
					// extras.
					gThread.setStopFlag();
					mcontext.stopRecord();
					//跳转下一界面
					
					Intent intent = new Intent(mcontext,DialogActivity.class);
					mcontext.startActivity(intent);
				}
			}
		}
		// Runs for every touch, including ones that matched a button.
		super.onTouchDown(x, y, pointerIndex);
	}
	//停掉所有动画的函数
	public void stopAnimation()
	{
		// Stops all 17 animations and all 11 registered sound keys; idle, listen and speak have no
		// sound, so they are stopped without an sfx call.
		petAni_action1.stop();			//动画1停止
		sfx.stop("ACTION1");
		petAni_action2.stop();
		sfx.stop("ACTION2");
		petAni_action3.stop();
		sfx.stop("ACTION3");
		petAni_action4.stop();
		sfx.stop("ACTION4");
		petAni_action5.stop();
		sfx.stop("ACTION5");
		
		petAni_idle1.stop();
		petAni_idle2.stop();
		petAni_idle3.stop();
		petAni_prologue.stop();
		sfx.stop("PROLOGUE");
		petAni_left.stop();
		sfx.stop("LEFT");
		petAni_right.stop();
		sfx.stop("RIGHT");
		petAni_head.stop();
		sfx.stop("HEAD");
		petAni_laugh.stop();
		sfx.stop("LAUGH");
		petAni_listen.stop();
		petAni_speak.stop();
		petAni_trunl.stop();
		petAni_trunr.stop();
		sfx.stop("TRUN");
	}
	
	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		// A new thread is created each time the surface is created. setStopFlag comes before
		// start, so the new thread cannot start an idle animation over the running one.
		gThread=new GameBackGroundThread(this);
		gThread.setStopFlag();
		gThread.start();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// Teardown order: animations and sounds stop, then the superclass onDestroy runs, then the
		// current thread is flagged and interrupted, and recording stops last.
		stopAnimation();
		onDestroy();
		gThread.setStopFlag();
		gThread.interrupt();
		mcontext.stopRecord();
	}
	
	
}
