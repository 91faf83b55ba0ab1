/*
 * Base for menu screens: each scene owns a group holding a background, the sliding content in
 * elements, and the top and bottom bar groups. animate(true) slides the content in from the left
 * across one screen width while the bars move in vertically. animate(false) reverses this, and at
 * its end MenuProcessor is notified so it can swap scenes. Between animations update() reads
 * released taps and maps the touched rectangle, through tapIds, to a MenuActions id. Subclasses
 * must build the group with createMenuSceneButtonsAndTapZones before animate is called.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.scenes.BaseScene;
import com.jalrorel.game.scenes.SceneProcessor;

import java.util.HashMap;

public abstract class MenuScene {

	// --------------------------
	public static final int MENU_SCENE_DIALOG = 0;
	public static final int MENU_SCENE_DIFFICULTY = 1;
	public static final int MENU_SCENE_FINISH = 2;
	public static final int MENU_SCENE_GAME_TYPE = 3;
	public static final int MENU_SCENE_INFO = 4;
	public static final int MENU_SCENE_KEYBOARD = 5;
	public static final int MENU_SCENE_LANGUAGE = 6;
	public static final int MENU_SCENE_LEVEL_LIST = 7;
	public static final int MENU_SCENE_MAIN = 8;
	public static final int MENU_SCENE_MARKET = 9;
	public static final int MENU_SCENE_PAUSE = 10;
	public static final int MENU_SCENE_POPUP = 11;
 	public static final int MENU_SCENE_PRIZES = 12;
	public static final int MENU_SCENE_PROFILE = 13;
	public static final int MENU_SCENE_RECORDS = 14;
	public static final int MENU_SCENE_SETTINGS = 15;
	public static final int MENU_SCENE_STATISTIC = 16;
	public static final int MENU_SCENE_RECORDS_SERVER = 17;
	public static final int MENU_SCENE_REKLAMA = 18;
	

	public static MenuFlyBirdsManager flyBirdsManager;
	
	// --------------------------
	protected static final int SCENE_DIALOG = 0;
	protected static final int SCENE_LIST = 1;
	protected static final int SCENE_TEXT = 2;
	// --------------------------
	public static final int ANIM_FROM_UP = 0;
	public static final int ANIM_FROM_UP_START_Y = 600;
	public static final int ANIM_FROM_UP_END_Y = 0;
	public static final int ANIM_FROM_UP_DURATION = 500;
	// --------------------------
	public static final float RIGHT_SOFT_BUTTON_X = AlignData.hWidth
			- 112;
	public static final float RIGHT_SOFT_BUTTON_Y = -AlignData.hHeight
			+ 31 + 36;
	// --------------------------
	public static final float LEFT_SOFT_BUTTON_X = -AlignData.hWidth
			+ 50;
	public static final float LEFT_SOFT_BUTTON_Y = -AlignData.hHeight
			+ 31 + 34;
	// --------------------------
	protected long animStartTime;
	protected long animTime;
	protected long animLastTime;
	protected int animType;
	public HashMap<GenaRectangle, Integer> tapIds;
	protected MenuListener listener;
	protected GenaGroup group;
	/**
	 * 1 while showing, -1 while hiding, 0 when idle and taking taps.
	 */
	public int inAnimation = 1;
	protected GenaGroup elements, bottombar, topbar;
	public GenaNode BG, barBottom, barTop, barBottomDecorLeft,
			barBottomDecorRight, buttonBottomLeft, buttonBottomRight;
	/**
	 * Distance in pixels that each bar travels during an animation.
	 */
	private float barAnimDy = 85;
	protected float animLeftPosition, animRightPosition;
	
	
	//------------------------
	protected MenuScene() {
		animTime = 350;
	}
	// --------------------------
	
	protected void dissmiss()
	{
		if(listener!=null){
			listener.onSceneClosed(this);
		}
		GlDataManager.gameWorld.removeChild(group);
	}
	
	// --------------------------
	public boolean inAnimation(){
		return (inAnimation != 0);
	}
	
	/**
	 * @return уникальный код сцены
	 */
	public abstract int getMenuSceneType();
	
	public void setMenuListener(MenuListener listener){
		this.listener = listener;
	}
	
	/**
	 * Order per frame: a queued external action, then the birds, then either the animation step or
	 * tap handling.
	 */
	public void update()
	{
		// если из программы пришла какая-то инструкция типа открыть меню - обрабатываем
		if (MainActivity.nextAction != -1)
		{
			MenuActions.action(MainActivity.nextAction);
			MainActivity.nextAction = -1;
		}
		if (flyBirdsManager != null)
		{
			flyBirdsManager.update();
		}
		
		if(inAnimation()){
			animate();
		}
		else
			processEvent();
	}
	
	/**
	 * Runs every frame. Once more than animTime (350 ms by default) has passed since
	 * animStartTime, the final positions are set.
	 */
	protected void animate(){
		long curTime = System.currentTimeMillis();
		animateElements(curTime);
		animateBars(curTime);

		if(curTime - animStartTime > animTime)
			finishAnimation();
		
		animLastTime = curTime;
	}
	protected void processEvent(){
		if (Data.newReleasedEvent) {
			GenaRectangle t = RectanglesManager.getRectangle(
					Data.releasedEvent.getX(), Data.releasedEvent.getY());
			// The event is consumed even when it hits no rectangle or an unmapped one.
			Data.newReleasedEvent = false;
			if(t != null){
				if(tapIds.containsKey(t))
					MenuActions.action(tapIds.get(t));
				}
			}
	}
	
	protected void finishAnimation(){
		if(inAnimation == 1)
		{
			setTranslationElementsX(animRightPosition);
			bottombar.setTranslation(0, 0);
			topbar.setTranslation(0, 0);
			// Input flags are cleared so taps made while the menu slid in do not fire once it
			// becomes interactive.
			Data.newPressedEvent = false;
			Data.newMotionEvent = false;
			Data.newReleasedEvent = false;

			inAnimation = 0;
		}
		else if(inAnimation == -1)
		{
			setTranslationElementsX(animLeftPosition);
			bottombar.setTranslation(0, 0);
			topbar.setTranslation(0, 0);
			
			// The hiding scene hands control back so the queued scene can replace it.
			MenuProcessor.animationComplete();
		}
	}
	
	protected void animateBars(long curTime)
	{
		// barDX grows from 0 to barAnimDy over animTime. For example, at 175 of 350 ms it is 42.5.
		float barDX = (float) (barAnimDy * ((double) (curTime - animStartTime) / animTime));

		if(inAnimation == 1)
		{
			if(curTime - animStartTime > animTime){
				bottombar.setTranslation(0, 0);
				topbar.setTranslation(0, 0);
			}
			else
			{
				// Showing moves the bottom bar from -85 up to 0 and the top bar from 85 down to 0.
				// Halfway through, they sit at -42.5 and 42.5.
				bottombar.setTranslation(0, barDX - barAnimDy);
				topbar.setTranslation(0, -barDX + barAnimDy);

			}
		}
		
		else if(inAnimation == -1)
		{
			if(curTime - animStartTime > animTime){
				bottombar.setTranslation(0, 0);
				topbar.setTranslation(0, 0);
			}
			else
			{
				// Hiding moves the bars off-screen the opposite way. Past animTime they are reset
				// to 0, because the group is then dismissed anyway.
				bottombar.setTranslation(0, -barDX);
				topbar.setTranslation(0, barDX);

			}
		}

	}
	
	protected void animateElements(long curTime)
	{
		// animDX is the share of the full slide distance, the screen width, covered so far. For
		// example, with a width of 800 it is 400 after 175 ms.
		float animDX = (float) ((animRightPosition - animLeftPosition) * ((curTime - animStartTime) / (double) animTime)) ;

		if(inAnimation == 1){
			// Showing moves from -width toward 0, and is clamped at 0 when the frame runs late.
			if (animLeftPosition + animDX > animRightPosition || curTime - animStartTime > animTime) 
				setTranslationElementsX(animRightPosition);
			else
				setTranslationElementsX(animLeftPosition + animDX );
		}
		
		else if(inAnimation == -1){
			
			// Hiding moves from 0 back toward -width.
			if (animRightPosition - animDX < animLeftPosition || curTime - animStartTime > animTime)
				setTranslationElementsX(animLeftPosition);
			else
				setTranslationElementsX(animRightPosition - animDX);
		}

	}
	
	private void translateElementsX(float x)
	{
		elements.translate(x, 0);
	}
	
	protected void setTranslationElementsX(float x)
	{
		elements.setTranslationX(x);
	}
	
	protected void prepareAnimation(boolean showAnim)
	{
		// Content slides between one screen width to the left and its resting X of 0.
		animLeftPosition = -AlignData.width;
		animRightPosition = 0;
		
		if(showAnim)
		{
			// This is a relative move, so the content starts one width to the left of wherever it
			// currently sits.
			translateElementsX(animLeftPosition - animRightPosition);
		}

		animLastTime = System.currentTimeMillis();
		animStartTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Only scenes opened from the game's menu base scene get a background. It is pushed back to z
	 * -10 so that it draws behind the other children.
	 */
	protected void addBG()
	{
		if (SceneProcessor.curScene.getTypeOfScene() == BaseScene.GAME_MENU_SCENE_TYPE)
		{
			BG = MeshHolder.menuBG.duplicate();
			BG.translate(0, 0, -10);
			group.addChild(BG);	
		}
	}
	
	/**
	 * Builds a fresh group, elements, bars and an empty tapIds map, so any previous tap mapping is
	 * lost.
	 */
	protected void createMenuSceneButtonsAndTapZones()
	{
		group = new GenaGroup();
		elements = new GenaGroup();
		topbar = new GenaGroup();
		bottombar = new GenaGroup();
		tapIds = new HashMap<GenaRectangle, Integer>();

		addBG();
		
		group.addChild(elements);
		
		group.addChild(topbar);
		
		group.addChild(bottombar);
		
		//рисуем верхнюю полосу
			{
				// The top bar reuses the bottom bar mesh.
				barTop = MeshHolder.barBottom.duplicate();
				
				// Bars are stretched only when widthScale is noticeably above 1.
				if (AlignData.widthScale > 1.01f)
				{
					barTop.setScale(AlignData.widthScale, 1, 1);
				}
				
				barTop.setTranslation(-AlignData.hWidth, AlignData.hHeight);
				topbar.addChild(barTop);
				
			}
			//рисуем нижнюю полосу

			{
				barBottom = MeshHolder.barBottom.duplicate();

				if (AlignData.widthScale > 1.01f)
				{
					barBottom.setScale(AlignData.widthScale, 1, 1);
				}
				
				barBottom.setTranslation(-AlignData.hWidth, -AlignData.hHeight + 31);
				
				
				bottombar.addChild(barBottom);
				
				
			}
			//рисуем левую полоску
			{
				barBottomDecorLeft = MeshHolder.barBottomDecorLeft.duplicate();
				barBottomDecorLeft.setTranslation(LEFT_SOFT_BUTTON_X,
						-AlignData.hHeight + 31 + 19);
				bottombar.addChild(barBottomDecorLeft);
				
			}
			//рисуем правую полоску

			{
				barBottomDecorRight = MeshHolder.barBottomDecorRight
						.duplicate();
				barBottomDecorRight.setTranslation(AlignData.hWidth - 148,
						-AlignData.hHeight + 31 + 54);
				bottombar.addChild(barBottomDecorRight);
			}
			// The bars start displaced by barAnimDy so the show animation can slide them into
			// place.
			topbar.setTranslation(0, barAnimDy);
			bottombar.setTranslation(0, -barAnimDy);
		
	}
	
	/**
	 * The start time is reset here, so the animation is measured from this call.
	 */
	public void animate(boolean showAnim){
		if(showAnim)
			inAnimation = 1;
		else
			inAnimation = -1;
		
		prepareAnimation(showAnim);
		animStartTime = System.currentTimeMillis();
	}
	
	public MenuListener getMenuListener(){
		return listener;
	}
}
