/*
 * Builds and runs the main menu scene: the constructor copies decor and button meshes from
 * MeshHolder, places them relative to the AlignData screen half-sizes, and maps each button's
 * child 2000 rectangle to an action code in tapIds. processEvent finds the rectangle under a
 * released touch and passes its code to MenuActions, or else calls returnToInitState, which hides
 * the secondary buttons and rebuilds tapIds. prepareAnimation must run before animate, because it
 * sets the start and end positions that animateElements interpolates by the elapsed fraction of
 * animTime. Which buttons exist depends on GlRenderer.ECAP(), demo mode and profile checks.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.YourCraftProfile;

public class MenuSceneMain extends MenuScene {

	public static final float LOGO_Y = -20.0f;
	public static final float MAIN_COLUMN_DX = 50f;
	public static final float QUICK_PLAY_ZONE_SIZE_X = 100f;
	public static final float QUICK_PLAY_ZONE_SIZE_Y = 60f;
	public static final float QUICK_PLAY_DY = 30.0f;

	public GenaNode buttonQuickPlay;

	public GenaNode buttonPlay;
	public GenaNode buttonAchivments;
	public GenaNode buttonSettings;
	public GenaNode buttonOnline;
	public GenaNode buttonMoreGames;
	public GenaNode buttonMoreGames1;
	public GenaNode buttonBuyFullVersion;
	public GenaNode buttonPocketChange;
	 
	public GenaNode logo;
	public GenaNode sun;

	public GenaNode buttonPrizes;
	public GenaNode buttonRecords;
	public GenaNode buttonStats;
	
	public GenaNode buttonFacebook;
	public GenaNode buttonTwitter;
	public GenaNode buttonVkontakte;
	public GenaNode buttonTellFriends;

	/**
	 * Horizontal end points of the clouds' slide; both are set only by prepareAnimation(true) and
	 * read by animateElements.
	 */
	private float cloudsLeftX;
	private float cloudsRightX;

	/**
	 * Vertical end points of the trees' slide, set by prepareAnimation(true); treesDownY sits 262
	 * below treesUpY.
	 */
	private float treesDownY;
	private float treesUpY;

	private float cablesBelchDownY;
	private float cablesBelchUpY;

	private float birdOnCableDownY;
	private float birdOnCableUpY;

	/**
	 * Stays true when ECAP() is 0 and no social button was created, so animateElements never
	 * reveals buttonOnline; ECAP() values 1 and 2 clear it.
	 */
	private boolean disableOnline;

	/**
	 * Left edge of the main column, 50 in from the screen's left edge. Lower rows step further
	 * left: play is at +50, achievements at 0, settings at -21 and online at -42.
	 */
	private float mainColumnLeftBorder = - AlignData.hWidth + MAIN_COLUMN_DX;
	
	/**
	 * Vertical step between the rows of the main column.
	 */
	public static final float DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL = 103;

	private float logoX = AlignData.hWidth - 163f;
	
	private float sunCentrX = AlignData.hWidth - 66f;
	private float sunCentrY = AlignData.hHeight - 86f;

	/**
	 * Top row y works out to hHeight - 51 (31 below the top edge, less the 20 gap). The static
	 * constant can be read here even though it is declared further down.
	 */
	private float mainColumnTopBorder = AlignData.hHeight - 31f - DISTANCE_BETWEEN_BUTTONS_VERTICAL;

	// decor
	public GenaNode clouds;
	public GenaNode trees;
	public GenaNode cablesBelch;
	public GenaNode birdOnCable;
	public GenaGroup decorGroup;

	public static final float DISTANCE_BETWEEN_BUTTONS_HORIZONTAL = 20;
	public static final float DISTANCE_BETWEEN_BUTTONS_VERTICAL = 20;

	/**
	 * Instance field initializers run before this body, so the layout fields above are already set
	 * when the buttons are placed.
	 */
	public MenuSceneMain() {
		createButtonsAndTapZones();
	}

	/**
	 * Creates every node and tap zone once. The optional buttons stay null when their condition
	 * fails, so later methods null-check them.
	 */
	private void createButtonsAndTapZones() {
		decorGroup = new GenaGroup();

		clouds = MeshHolder.clouds.duplicate();
		decorGroup.addChild(clouds);

		trees = MeshHolder.trees.duplicate();
		decorGroup.addChild(trees);

		cablesBelch = MeshHolder.cablesBelch.duplicate();
		decorGroup.addChild(cablesBelch);

		sun = MeshHolder.sun.duplicate();
		decorGroup.addChild(sun);

		birdOnCable = MeshHolder.birdOnCable.duplicate();
		decorGroup.addChild(birdOnCable);

		logo = MeshHolder.logo.duplicate();
		decorGroup.addChild(logo);

		createMenuSceneButtonsAndTapZones();

		// The bird decor has its own tap zone with action code 5.
		tapIds.put((GenaRectangle) birdOnCable.find(2000), 5);

		group.addChild(decorGroup);

		// Buttons
		buttonPlay = MeshHolder.buttonGames.duplicate();
		buttonPlay.setTranslation(mainColumnLeftBorder + MAIN_COLUMN_DX, mainColumnTopBorder);
		elements.addChild(buttonPlay);
		// tap zone
		tapIds.put((GenaRectangle) buttonPlay.find(2000), 1);

		buttonAchivments = MeshHolder.buttonAchivments.duplicate();
		buttonAchivments.setTranslation(mainColumnLeftBorder, mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL);
		elements.addChild(buttonAchivments);
		// tap zone
		tapIds.put((GenaRectangle) buttonAchivments.find(2000), 2);

		buttonSettings = MeshHolder.buttonSettings.duplicate();
		buttonSettings.setTranslation(mainColumnLeftBorder - 21, mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * 2);
		elements.addChild(buttonSettings);
		// tap zone
		tapIds.put((GenaRectangle) buttonSettings.find(2000), 3);
		
		if (GlRenderer.ECAP() == 0) {
			buttonOnline = MeshHolder.buttonOnlines.duplicate();
			buttonOnline.setTranslation(mainColumnLeftBorder - 42, mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * 3);
			elements.addChild(buttonOnline);
			// tap zone
			tapIds.put((GenaRectangle) buttonOnline.find(2000), 4);
		}
		
		buttonPrizes = MeshHolder.buttonPrizes.duplicate();
		// The secondary row lines up right of achievements. Each button is placed after the
		// previous one's width (122, 93, 92) plus the 20 gap, and starts hidden. Their codes 8, 9
		// and 78 stay in tapIds until returnToInitState rebuilds the map without them.
		buttonPrizes.setTranslation(buttonAchivments.getX() + 122 + DISTANCE_BETWEEN_BUTTONS_HORIZONTAL, buttonAchivments.getY());
		elements.addChild(buttonPrizes);
		tapIds.put((GenaRectangle) buttonPrizes.find(2000), 8);
		buttonPrizes.setRenderingEnable(false);

		buttonRecords = MeshHolder.buttonRecords.duplicate();
		buttonRecords.setTranslation(buttonPrizes.getX() + 93 + DISTANCE_BETWEEN_BUTTONS_HORIZONTAL, buttonAchivments.getY());
		elements.addChild(buttonRecords);
		tapIds.put((GenaRectangle) buttonRecords.find(2000), 9);
		buttonRecords.setRenderingEnable(false);
		
		buttonStats = MeshHolder.buttonStatistics.duplicate();
		buttonStats.setTranslation(buttonRecords.getX() + 92 + DISTANCE_BETWEEN_BUTTONS_HORIZONTAL, buttonAchivments.getY());
		elements.addChild(buttonStats);
		tapIds.put((GenaRectangle) buttonStats.find(2000), 78);
		buttonStats.setRenderingEnable(false);
		
		
		// Cleared by each social button that is actually created; if it stays true, the online
		// button is hidden at the end of this block.
		disableOnline = true;		
		
		if (GlRenderer.ECAP() == 0) {
			// Social buttons form a row on the online button's line. It starts 133 right of that
			// button (123 plus half the 20 gap) and steps 95 for each button present. If only
			// checks 2 and 0 pass, those buttons land at +133 and +228.
			float currentX = buttonOnline.getX() + 123 + 0.5f * DISTANCE_BETWEEN_BUTTONS_HORIZONTAL;
			float currentY = buttonOnline.getY();
			if (Profile.instance.isExternalNetworkURLAvailable(1)) {
				buttonFacebook = MeshHolder.buttonFacebook.duplicate();
				buttonFacebook.setTranslation(currentX, currentY);
				elements.addChild(buttonFacebook);
				tapIds.put((GenaRectangle) buttonFacebook.find(2000), 10);
				buttonFacebook.setRenderingEnable(false);
				currentX += 95;
				disableOnline = false;
			}
			if (Profile.instance.isExternalNetworkURLAvailable(2)) {
				buttonTwitter = MeshHolder.buttonTwitter.duplicate();
				buttonTwitter.setTranslation(currentX, currentY);
				elements.addChild(buttonTwitter);
				tapIds.put((GenaRectangle) buttonTwitter.find(2000), 11);
				buttonTwitter.setRenderingEnable(false);
				currentX += 95;
				disableOnline = false;
			}
			if (Profile.instance.isExternalNetworkURLAvailable(0)) {
				buttonVkontakte = MeshHolder.buttonVkontakte.duplicate();
				buttonVkontakte.setTranslation(currentX, currentY);
				elements.addChild(buttonVkontakte);
				tapIds.put((GenaRectangle) buttonVkontakte.find(2000), 12);
				buttonVkontakte.setRenderingEnable(false);
				currentX += 95;
				disableOnline = false;
			}

			// Last in the row, so currentX is not advanced after it.
			if (YourCraftProfile.isFeatureSupported(256L)) {
				buttonTellFriends = MeshHolder.buttonTellFriends.duplicate();
				buttonTellFriends.setTranslation(currentX, currentY);
				elements.addChild(buttonTellFriends);
				tapIds.put((GenaRectangle) buttonTellFriends.find(2000), 83);
				buttonTellFriends.setRenderingEnable(false);
				disableOnline = false;
			}
			
			if (disableOnline) {
				buttonOnline.setRenderingEnable(false);
			}
		}
		// In modes 1 and 2 the online slot uses the more-games mesh with code 100 and is always
		// rendered.
		if (GlRenderer.ECAP() == 1) {
			buttonOnline = MeshHolder.buttonMoreGames.duplicate();
			buttonOnline.setTranslation(mainColumnLeftBorder - 42, mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * 3);
			elements.addChild(buttonOnline);
			tapIds.put((GenaRectangle) buttonOnline.find(2000), 100);
			buttonOnline.setRenderingEnable(true);
			disableOnline = false;			
		} else if (GlRenderer.ECAP() == 2) {
			buttonOnline = MeshHolder.buttonMoreGames.duplicate();
			buttonOnline.setTranslation(mainColumnLeftBorder - 42, mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * 3);
			elements.addChild(buttonOnline);
			tapIds.put((GenaRectangle) buttonOnline.find(2000), 100);
			buttonOnline.setRenderingEnable(true);
			disableOnline = false;
			// for ecap mode 2
			buttonMoreGames = MeshHolder.buttonMoreGames1.duplicate();
			buttonMoreGames.setTranslation(sunCentrX, sunCentrY);
			elements.addChild(buttonMoreGames);
			tapIds.put((GenaRectangle) buttonMoreGames.find(2000), 102);
		} else {
			// For any other ECAP() value, a button appears at the sun's centre only when the
			// profile reports a URL; it uses code 106.
			if (Profile.instance.isMoreGamesURLAvailable()) {
				// for ecap mode none
				buttonMoreGames = MeshHolder.buttonMoreGames.duplicate();
				buttonMoreGames.setTranslation(sunCentrX, sunCentrY);
				elements.addChild(buttonMoreGames);
				tapIds.put((GenaRectangle) buttonMoreGames.find(2000), 106);
			}
		}
		
		// Both demo variants use code 86. For ECAP() above 0 it sits under records on the fourth
		// row; otherwise it uses the soft-key mesh at the right soft-button spot.
		if (HCLib.isDemoVersion()) {
			if (GlRenderer.ECAP() > 0) {
				buttonBuyFullVersion = MeshHolder.buttonEcapDemo.duplicate();
				buttonBuyFullVersion.setTranslation(buttonRecords.getX(), mainColumnTopBorder - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * 3);
				elements.addChild(buttonBuyFullVersion);
				tapIds.put((GenaRectangle) buttonBuyFullVersion.find(2000), 86);				
			} else {
				buttonBuyFullVersion = MeshHolder.hudSoftKeyLeft.duplicate();
				buttonBuyFullVersion.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
				elements.addChild(buttonBuyFullVersion);
				tapIds.put((GenaRectangle) buttonBuyFullVersion.find(2000), 86);
			}
		}
	}
	
	/**
	 * Handles at most one pending release per call and clears the flag on both paths. A tap on a
	 * mapped rectangle runs its action; a tap anywhere else, or on nothing, resets the menu.
	 */
	public void processEvent() {
		if (Data.newReleasedEvent) {
			GenaRectangle rect = RectanglesManager.getRectangle(Data.releasedEvent.getX(), Data.releasedEvent.getY());
			if (rect != null && tapIds.containsKey(rect)) {
				Data.newReleasedEvent = false;	
				MenuActions.action(tapIds.get(rect));
			} else {			
				returnToInitState();
				Data.newReleasedEvent = false;
			}			
		}
	}
	

	/**
	 * Hides all secondary and social buttons, then rebuilds tapIds with only the main-column, sun,
	 * bird and demo zones. This leaves the hidden buttons with no tap codes.
	 */
	public void returnToInitState() {
		if (buttonPrizes != null) {
			buttonPrizes.setRenderingEnable(false);
		}
		
		if (buttonRecords != null) {
			buttonRecords.setRenderingEnable(false);
		}
		
		if (buttonStats != null) {
			buttonStats.setRenderingEnable(false);
		}
		
		if (buttonFacebook != null) {
			buttonFacebook.setRenderingEnable(false);
		}
		
		if (buttonTwitter != null) {
			buttonTwitter.setRenderingEnable(false);
		}
		
		if (buttonVkontakte != null) {
			buttonVkontakte.setRenderingEnable(false);
		}
		
		if (buttonTellFriends != null) {
			buttonTellFriends.setRenderingEnable(false);
		}
		
		
		tapIds.clear();
		tapIds.put((GenaRectangle) buttonPlay.find(2000), 1);
		tapIds.put((GenaRectangle) buttonAchivments.find(2000), 2);
		tapIds.put((GenaRectangle) buttonSettings.find(2000), 3);
		// The online slot keeps code 4 in mode 0 and 100 in every other mode, matching how it was
		// registered at construction.
		if (GlRenderer.ECAP() == 0) {
			tapIds.put((GenaRectangle) buttonOnline.find(2000), 4);
		} else {
			tapIds.put((GenaRectangle) buttonOnline.find(2000), 100);
		}
		
		// Mode 1 never creates buttonMoreGames and mode 2 always does. Other modes create it only
		// when a URL is available, hence the null check.
		if (GlRenderer.ECAP() != 1) {
			if (GlRenderer.ECAP() == 2) {
				tapIds.put((GenaRectangle) buttonMoreGames.find(2000), 102);
			} else {
				if (buttonMoreGames != null) {
					tapIds.put((GenaRectangle) buttonMoreGames.find(2000), 106);
				}			
			}
		}
		tapIds.put((GenaRectangle) birdOnCable.find(2000), 5);
		
		if (HCLib.isDemoVersion()) {
			tapIds.put((GenaRectangle) buttonBuyFullVersion.find(2000), 86);
		}
	}
	
	/**
	 * The background is pushed to z -10 so it draws behind the decor and buttons.
	 */
	protected void addBG() {
		BG =  MeshHolder.menuMainBG.duplicate();
		BG.translate(0, 0, -10.0f);
		group.addChild(BG);		
	}

	/**
	 * With fromSplash, hides every element and moves the decor to its off-screen start, recording
	 * both end points for the intro. Otherwise it hides only the secondary row and defers to the
	 * inherited preparation.
	 */
	public void prepareAnimation(boolean fromSplash) {

		sun.setTranslation(sunCentrX, sunCentrY);
		logo.setTranslation(logoX, LOGO_Y);

		if (fromSplash) {
			sun.setRenderingEnable(false);
			logo.setRenderingEnable(false);
			buttonPlay.setRenderingEnable(false);
			buttonAchivments.setRenderingEnable(false);
			buttonSettings.setRenderingEnable(false);
			buttonOnline.setRenderingEnable(false);
			if (buttonMoreGames != null) {
				buttonMoreGames.setRenderingEnable(false);
			}
			if (HCLib.isDemoVersion()) {
				buttonBuyFullVersion.setRenderingEnable(false);
			}
			
			// Clouds start 522 left of the screen edge and end at the edge, so cloudsLeftX =
			// -hWidth - 522 and cloudsRightX = -hWidth.
			clouds.setTranslation(-AlignData.hWidth - 522, AlignData.hHeight);
			cloudsLeftX = clouds.getX();
			cloudsRightX = -AlignData.hWidth;
			trees.setTranslation(-AlignData.hWidth + 262, -AlignData.height);
			treesUpY = trees.getY();
			treesDownY = treesUpY - 262; 

			cablesBelch.setTranslation(AlignData.hWidth, -AlignData.hHeight);
			cablesBelchUpY = cablesBelch.getY();
			cablesBelchDownY = cablesBelchUpY - 520;

			// The bird ends at y 80 and starts 400 lower, at -320.
			birdOnCable.setTranslation(-AlignData.hWidth - 120, 80);
			birdOnCableUpY = birdOnCable.getY();
			birdOnCable.translate(0, -400);
			birdOnCableDownY = birdOnCable.getY();
			
			// The intro lasts 1000 ms, measured from animStartTime.
			animTime = 1000;
			animLastTime = System.currentTimeMillis();
			animStartTime = System.currentTimeMillis();			
		} else {
			buttonPrizes.setRenderingEnable(false);
			buttonRecords.setRenderingEnable(false);
			buttonStats.setRenderingEnable(false);
			super.prepareAnimation(false);
		}

	}
	
	/**
	 * Drives one frame. finishAnimation is called on the first frame after elapsed time passes
	 * animTime.
	 */
	public void animate() {
		long currentTime = System.currentTimeMillis();
		animateElements(currentTime);		
		animateBars(currentTime);
		
		if (currentTime - animStartTime > animTime) {
			finishAnimation();
		}		
		animLastTime = currentTime;
		
	}
	
	public void animateElements(long currentTime) {
		
		long deltaTime = currentTime - animStartTime;
		
		// Fraction of the animation elapsed; it can exceed 1 on the last frame before
		// finishAnimation runs.
		double percent = (double) deltaTime/animTime;

		
		if (inAnimation == 1) {//direct move

			// The bird rises over the first 40%. At percent 0.2 it is halfway, since 0.2/0.4 =
			// 0.5. After that it is pinned at its top.
			if (percent <= 0.4) {
				float y = (float) (birdOnCableDownY + (percent/0.4)*(birdOnCableUpY - birdOnCableDownY));
				birdOnCable.setTranslationY(y);
			} else {
				birdOnCable.setTranslationY(birdOnCableUpY);
			}
			
			// Trees and cables rise together between 30% and 50%. At 0.4 they are halfway, e.g.
			// trees at treesDownY + 131.
			if (percent > 0.3 && percent <= 0.5) {
				float y = (float) (treesDownY + ((percent-0.3)/0.2)*(treesUpY - treesDownY));
				trees.setTranslationY(y);
				y = (float) (cablesBelchDownY + ((percent-0.3)/0.2)*(cablesBelchUpY - cablesBelchDownY));
				cablesBelch.setTranslationY(y);
			} else if (percent > 0.5) {
				trees.setTranslationY(treesUpY);
				cablesBelch.setTranslationY(cablesBelchUpY);				
			}
			
			// Clouds slide right 522 units between 40% and 60%, and are then held at cloudsRightX.
			if (percent > 0.4 && percent <= 0.6) {
				float x = (float) (cloudsLeftX + ((percent-0.4)/0.2)*(cloudsRightX - cloudsLeftX));
				clouds.setTranslationX(x);
			} else if (percent > 0.6) {
				clouds.setTranslationX(cloudsRightX);				
			}
			
			if (percent > 0.5) {
				sun.setRenderingEnable(true);
			}
			
			if (percent > 0.6) {
				logo.setRenderingEnable(true);
			}
			
			// Buttons appear in stages; with animTime 1000 the stages fall near 654, 692, 769, 846
			// and 923 ms. The online button still obeys disableOnline.
			if (percent > 17.0 / 26) {
				if (buttonMoreGames != null) {
					buttonMoreGames.setRenderingEnable(true);
				}
				if (HCLib.isDemoVersion()) {
					buttonBuyFullVersion.setRenderingEnable(true);
				}
			}
			
			if (percent > 18.0 / 26) {
				buttonPlay.setRenderingEnable(true);				
			}

			if (percent > 20.0 / 26) {
				buttonAchivments.setRenderingEnable(true);
			}

			if (percent > 22.0 / 26) {			
				buttonSettings.setRenderingEnable(true);
			}
			
			if (percent > 24.0 / 26) {			
				if (!disableOnline) {
					buttonOnline.setRenderingEnable(true);				
				}
				SoundManager.playSound("back_tr.ogg");
			}			
			
		} else if (inAnimation == -1) {
			
			// The reverse pass undoes the intro. The bird sinks over the last 40%, and trees and
			// cables drop between 50% and 70%.
			if (percent >= 0.6) {
				float y = (float) (birdOnCableUpY - ((percent - 0.6)/0.4)*(birdOnCableUpY - birdOnCableDownY));
				birdOnCable.setTranslationY(y);
			}
			
			if (percent > 0.5 && percent <= 0.7) {
				float y = (float) (treesUpY - ((percent-0.5)/0.2)*(treesUpY - treesDownY));
				trees.setTranslationY(y);
				y = (float) (cablesBelchUpY - ((percent-0.5)/0.2)*(cablesBelchUpY - cablesBelchDownY));
				cablesBelch.setTranslationY(y);
			} else if (percent > 0.7) {
				trees.setTranslationY(treesDownY);
				cablesBelch.setTranslationY(cablesBelchDownY);				
			}
			
			if (percent > 0.4 && percent <= 0.6) {
				float x = (float) (cloudsRightX - ((percent-0.4)/0.2)*(cloudsRightX - cloudsLeftX));
				clouds.setTranslationX(x);
			}

			if (percent > 0.5) {
				sun.setRenderingEnable(false);
			}
			
			if (percent > 0.4) {
				logo.setRenderingEnable(false);
			}
			
			
			// Buttons hide in the reverse order of their reveal: online after 2/26, then settings,
			// achievements, play, and finally more-games and demo after 9/26.
			if (percent > 9.0 / 26) {
				if (buttonMoreGames != null) {
					buttonMoreGames.setRenderingEnable(false);
				}
				if (HCLib.isDemoVersion()) {
					buttonBuyFullVersion.setRenderingEnable(false);
				}
			}
			

			if (percent > 8.0 / 26) {
				buttonPlay.setRenderingEnable(false);				
			}

			if (percent > 6.0 / 26) {
				buttonAchivments.setRenderingEnable(false);
			}

			if (percent > 4.0 / 26) {			
				buttonSettings.setRenderingEnable(false);	
			}
			
			if (percent > 2.0 / 26) {			
				buttonOnline.setRenderingEnable(false);				
			}						
			
		}

	}
	
	/**
	 * Spins the sun 0.5 about the z axis on every call, on top of the inherited update.
	 */
	public void update() {
		super.update();
		sun.postRotate( 0.5f, 0, 0, 1);
	}
	
	/**
	 * Identifies this scene as the main menu.
	 */
	public int getMenuSceneType()
	{
		return MENU_SCENE_MAIN;
	}

}
