/*
 * Shows one stage of ten level buttons for the current game type, out of five stages that wrap
 * around and are switched by horizontal swipes. Level states come from the Profile array for the
 * game type, indexed stage * 10 + level, and openStages both displays them and writes them back.
 * Copies of the ten buttons sit one screen width to the left and right to preview the neighbouring
 * stages during a drag. They are built when the show animation ends with inAnimation 0 and removed
 * when a hide animation starts. update() gives priority to animation, then to a running slide,
 * then to new touch events.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.util.GenaUtils;

public class MenuSceneLevelList extends MenuScene {
	
	public GenaNode[] levelButtons;
	public GenaNode[] levelPrevButtons;
	public GenaNode[] levelNextButtons;
	public GenaNode[] scrollButtons;
		
	/**
	 * Press time, used with the release time to get swipe speed in units per millisecond.
	 */
	private long pressedEventTime;
	
	/**
	 * Resting x of the elements group; slides start from it, and after a stage change the group
	 * returns to it.
	 */
	private float startLeftX;	
	/**
	 * 0 when idle; 1 while sliding toward larger x and -1 toward smaller x, including slides that
	 * snap back to startLeftX.
	 */
	private int inMotion = 0;	
	private float motionEndX;
	private float motionStartX;
	private float motionDX;
	private long motionStartTime;
	private long motionCurTime;
	/**
	 * Length of one slide in milliseconds.
	 */
	private long motionTime = 500; 
	private boolean draggingStarted = false;	
	
	public int stage;			
	
	private final static float LEFT_BORDER_X = -293.8f;

	private final static float TOP_ROW_POSITION_Y = 100.1f;
	private final static float DY = 9.1f;
	private final static float BOTTOM_ROW_POSITION_Y = -9.1f;
	
	
	private final static float DISTANCE_BETWEEN_BUTTON_POSITIONS_HORISONTAL
							 = 118.65f;
	
	private final static float DISTANCE_BETWEEN_BUTTONS_HORISONTAL = 5.65f;
	
	private final static float DISTANCE_BETWEEN_SCROLL_BUTTON_POSITIONS_HORISONTAL
							 = 54.25f;
		
	private final static float SCROLL_ROW_POSITION_X = -76.3f;
	private final static float SCROLL_ROW_POSITION_Y = -145.6f;
		
	/**
	 * Release speed, in units per millisecond, above which even a short swipe changes stage.
	 */
	private static float changeStageSpeed = 0.1f;		
	
	/**
	 * Profile array for the game type; stays null for types other than 0 to 2.
	 */
	private int[] complete;
	
	public int gameType;
	
	/**
	 * A node is hidden when its screen x (group x plus node x) is past the right half-width or
	 * more than 113 units past the left one. The preview copies are checked only when inAnimation
	 * is 0, because only then do they exist.
	 */
	private void checkElenentsToHide() {
		for (int i = 0; i < 10; i++) {
			GenaNode node = levelButtons[i];	
			
			if (elements.getX() + node.getX() > AlignData.hWidth 
					|| elements.getX() + node.getX() < -AlignData.hWidth - 113.0f  		
			) {
				node.setRenderingEnable(false);
			} else {
				node.setRenderingEnable(true);
			}
		}				
		
		if (inAnimation == 0) {
			for (int i = 0; i < 10; i++) {
				GenaNode node = levelPrevButtons[i];	
				
				if (elements.getX() + node.getX() > AlignData.hWidth 
						|| elements.getX() + node.getX() < -AlignData.hWidth - 113.0f  		
				) {
					node.setRenderingEnable(false);
				} else {
					node.setRenderingEnable(true);
				}
				
				node = levelNextButtons[i];	
				
				if (elements.getX() + node.getX() > AlignData.hWidth 
						|| elements.getX() + node.getX() < -AlignData.hWidth - 113.0f  		
				) {
					node.setRenderingEnable(false);
				} else {
					node.setRenderingEnable(true);
				}
			}
		}		
	}

	public void update() {		
		if(MainActivity.nextAction != -1) {
			MenuActions.action(MainActivity.nextAction);
			MainActivity.nextAction = -1;
		}				
		
		if (flyBirdsManager != null)
			flyBirdsManager.update();					
			
		if (inAnimation()) {
			animate();						
		} else if (inMotion()) {			
			move();
		} else {			
			processEvent();
		}		
	}		

	private boolean inMotion() {		
		return inMotion != 0; 
	}


	public int getStage() {		
		return stage;
	}

	/**
	 * inAnimation is 1 while building, so openStages and setTexts skip the preview arrays, which
	 * are still empty.
	 */
	public MenuSceneLevelList(int gameType) {		
		this.gameType = gameType;
		this.stage = 0;			

		inAnimation = 1;
		
		createButtonsAndTapZones();		
		openStages();
	}
	
	public MenuSceneLevelList() {	
		this(Game.type);
	}
	
	/**
	 * Shows exactly one of five state children: types 0 to 3 pick children 1000 to 4000, while -1
	 * or any other value picks 5000. For game types 0 to 2 the type is also stored in the profile,
	 * so a level that openStages unlocks is saved as 0.
	 */
	private void setLevelItem(int i, int type) {

		levelButtons[i].find(1000).setRenderingEnable(false);
		levelButtons[i].find(2000).setRenderingEnable(false);
		levelButtons[i].find(3000).setRenderingEnable(false);
		levelButtons[i].find(4000).setRenderingEnable(false);
		levelButtons[i].find(5000).setRenderingEnable(false);

		if (type != -1) {
			switch (type) {
				case 0:
					levelButtons[i].find(1000).setRenderingEnable(true);
					break;
				case 1:
					levelButtons[i].find(2000).setRenderingEnable(true);
					break;
				case 2:
					levelButtons[i].find(3000).setRenderingEnable(true);
					break;
				case 3:
					levelButtons[i].find(4000).setRenderingEnable(true);
					break;
				default:
					levelButtons[i].find(5000).setRenderingEnable(true);
					break;
			}
		} else {
			levelButtons[i].find(5000).setRenderingEnable(true);
		}		
		
		switch(gameType) {
		case 0:
			Profile.instance.completedAction[stage * 10 + i] = type;
			break;
		case 1:
			Profile.instance.completedArcade[stage * 10 + i] = type;
			break;
		case 2:
			Profile.instance.completedAdventure[stage * 10 + i] = type;
			break;
		}
	}
	
	/**
	 * Same child selection as setLevelItem, applied to the previous-stage preview and without
	 * touching the profile.
	 */
	private void setPrevLevelItem(int i, int type) {
		levelPrevButtons[i].find(1000).setRenderingEnable(false);
		levelPrevButtons[i].find(2000).setRenderingEnable(false);
		levelPrevButtons[i].find(3000).setRenderingEnable(false);
		levelPrevButtons[i].find(4000).setRenderingEnable(false);
		levelPrevButtons[i].find(5000).setRenderingEnable(false);

		if (type != -1) {
			switch (type) {
				case 0:
					levelPrevButtons[i].find(1000).setRenderingEnable(true);
					break;
				case 1:
					levelPrevButtons[i].find(2000).setRenderingEnable(true);
					break;
				case 2:
					levelPrevButtons[i].find(3000).setRenderingEnable(true);
					break;
				case 3:
					levelPrevButtons[i].find(4000).setRenderingEnable(true);
					break;
				default:
					levelPrevButtons[i].find(5000).setRenderingEnable(true);
					break;
			}
		} else {
			levelPrevButtons[i].find(5000).setRenderingEnable(true);
		}		
	}

	/**
	 * Next-stage counterpart of setPrevLevelItem, also without a profile write.
	 */
	private void setNextLevelItem(int i, int type) {
		levelNextButtons[i].find(1000).setRenderingEnable(false);
		levelNextButtons[i].find(2000).setRenderingEnable(false);
		levelNextButtons[i].find(3000).setRenderingEnable(false);
		levelNextButtons[i].find(4000).setRenderingEnable(false);
		levelNextButtons[i].find(5000).setRenderingEnable(false);

		if (type != -1) {
			switch (type) {
				case 0:
					levelNextButtons[i].find(1000).setRenderingEnable(true);
					break;
				case 1:
					levelNextButtons[i].find(2000).setRenderingEnable(true);
					break;
				case 2:
					levelNextButtons[i].find(3000).setRenderingEnable(true);
					break;
				case 3:
					levelNextButtons[i].find(4000).setRenderingEnable(true);
					break;
				default:
					levelNextButtons[i].find(5000).setRenderingEnable(true);
					break;
			}
		} else {
			levelNextButtons[i].find(5000).setRenderingEnable(true);
		}		
	}

	/**
	 * The viewed stage's indicator shows child 1000 and the other four show child 2000.
	 */
	private void changeViewingStageScroll(int stage) {

		for (int i = 0; i < 5; i++) {
			if (i == stage) {
				scrollButtons[i].find(2000).setRenderingEnable(false);
				scrollButtons[i].find(1000).setRenderingEnable(true);
			} else {
				scrollButtons[i].find(2000).setRenderingEnable(true);
				scrollButtons[i].find(1000).setRenderingEnable(false);
			}
		}
	}
	
	public void openStages() {
		
		complete = null;
		
		switch(gameType) {
			case 0:
				complete = Profile.instance.completedAction;
				break;
			case 1:
				complete = Profile.instance.completedArcade;
				break;
			case 2:
				complete = Profile.instance.completedAdventure;
				break;
		}
		if (complete != null) {

			// Neighbour stages wrap, so stage 0 has previous stage 4 and stage 4 has next stage 0.
			int previousStage;
			if (stage == 0)
				previousStage = 4;
			else
				previousStage = stage - 1;

			int nextStage;
			if (stage == 4)
				nextStage = 0;
			else
				nextStage = stage + 1;

			for (int i = 0; i < 10; i++) {
					// a locked level is shown as open when the level before it is completed
					setLevelItem(i,
							complete[stage * 10 + i] != -1 ? complete[stage * 10
									+ i]
									: (i > 0 || stage > 0) && (complete[stage
											* 10 + i - 1] > 0) ? 0 : -1);
					if (inAnimation == 0) {
						// For i = 0 the check reaches back into the stage before. With
						// previousStage 2 it reads complete[19], the last level of stage index 1,
						// so a value above 0 there opens "3-1". For stage 0 and i = 0 the
						// condition stops before reading index -1.
						int prevStageLevel = complete[previousStage * 10 + i] == -1
								&& (i > 0 || previousStage > 0)
								&& (complete[previousStage * 10 + i - 1] > 0) ? 0
								: complete[previousStage * 10 + i] != -1 ? complete[previousStage
										* 10 + i]
										: -1;

						setPrevLevelItem(i, prevStageLevel);

						int nextStageLevel = complete[nextStage * 10 + i] == -1
								&& (i > 0 || nextStage > 0)
								&& (complete[nextStage * 10 + i - 1] > 0) ? 0
								: complete[nextStage * 10 + i] != -1 ? complete[nextStage
										* 10 + i]
										: -1;
						setNextLevelItem(i, nextStageLevel);
					}
				
				changeViewingStageScroll(stage);
			}
		} else {
			// With no profile array every level is shown locked, except the first, which is opened
			// with type 0.
			for (int i = 0; i < 10; i++) {

					setLevelItem(i, -1);
					if (inAnimation == 0) {
						setPrevLevelItem(i, -1);
						setNextLevelItem(i, -1);
					}
								
				changeViewingStageScroll(stage);
			}
			setLevelItem(0, 0);
		}
	}
	
	private void createPrevAndNextLevelButtons() {
		for (int i = 0; i < 10; i++) {
			
			// Copies keep the current buttons' random y offsets and sit one full screen width
			// away, so dragging by one width brings a neighbour stage into view.
			levelPrevButtons[i] = levelButtons[i].duplicate();
			levelPrevButtons[i].translate(-AlignData.width, 0);
			
			levelNextButtons[i]	= levelButtons[i].duplicate();
			levelNextButtons[i].translate(AlignData.width, 0);
			
			elements.addChild(levelPrevButtons[i]);
			elements.addChild(levelNextButtons[i]);
		}		

		startLeftX = 0;
		openStages();
		setTexts();
	}

	private void deletePrevAndNextLevelButtons() {
		for (int i = 0; i < 10; i++) {
			elements.removeChild(levelPrevButtons[i]);
			elements.removeChild(levelNextButtons[i]);
			
			levelPrevButtons[i] = null;
			levelNextButtons[i] = null;
		}
		
		System.gc();
	}	

	private void createButtonsAndTapZones() {				


		createMenuSceneButtonsAndTapZones();				
		
		levelButtons = new GenaNode[10];
		levelPrevButtons = new GenaNode[10];
		levelNextButtons = new GenaNode[10];
		

		// Two rows of five: i % 5 picks the column. Button 7 sits at x = -293.8 + 2 * 118.65 =
		// -56.5 in the lower row, lowered by a random amount up to DY.
		for (int i = 0; i < levelButtons.length; i++) {			
			levelButtons[i] = MeshHolder.buttonLevel.duplicate();			
			levelButtons[i]
				.setTranslation(
					LEFT_BORDER_X 
					 	+ DISTANCE_BETWEEN_BUTTON_POSITIONS_HORISONTAL * (i % 5),
					((i < 5) ? TOP_ROW_POSITION_Y : BOTTOM_ROW_POSITION_Y) 
						- GenaUtils.random(DY));				
	
			elements.addChild(levelButtons[i]);	

			// All level zones share action id 21; processEvent recovers the level index by
			// matching the zone.
			tapIds.put((GenaRectangle)levelButtons[i].find(6000), 21);
		}

		setTexts();

		buttonBottomRight		= MeshHolder.buttonBack.duplicate();
		buttonBottomRight.
			setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomRight);
		
		tapIds.put((GenaRectangle)buttonBottomRight.find(2000), 1);
		
		
		scrollButtons = new GenaNode[5];
		// Indicators go into group, not elements, so they stay still while the level row slides.
		for (int i = 0; i < 5; i++) {
			scrollButtons[i] = MeshHolder.buttonScroll.duplicate();	
			scrollButtons[i].
				setTranslation(
						SCROLL_ROW_POSITION_X 
						+ DISTANCE_BETWEEN_SCROLL_BUTTON_POSITIONS_HORISONTAL * i, 
						SCROLL_ROW_POSITION_Y);		
			group.addChild(scrollButtons[i]);
		}		
	}
	
	public void processEvent() {		

		if (Data.newPressedEvent) {
			Data.newPressedEvent = false;	
			
			pressedEventTime = System.currentTimeMillis();
		}
		
		if (Data.newMotionEvent) {
			Data.newMotionEvent = false;	
			draggingStarted = true;
			
			motionDX = Data.motionEvent.getX() - Data.pressedEvent.getX();
						
			setTranslationElementsX(startLeftX + motionDX);
			
			checkElenentsToHide();
		}
		
		if (Data.newReleasedEvent) {				
			
			// A release more than a tenth of the screen width from the press, after a motion
			// event, counts as a swipe; anything else counts as a tap.
			double length = Math.sqrt(
							Math.pow(Data.releasedEvent.getX() - Data.pressedEvent.getX(), 2)  +
							Math.pow(Data.releasedEvent.getY() - Data.pressedEvent.getY(), 2));

			if (draggingStarted && (length > AlignData.width / 10.0f)) {
				draggingStarted = false;

				motionStartTime = System.currentTimeMillis();								
				
				motionStartX = startLeftX + motionDX;				

				float speed = 
					(Data.releasedEvent.getX() - Data.pressedEvent.getX())			
					/ (motionStartTime - pressedEventTime);
				
				// A drag left past half the width, or a speed below -0.1, slides one width left
				// toward the next stage; any other leftward drag slides back. Rightward drags
				// mirror this. For example, -100 units in 200 ms gives -0.5, so the stage changes
				// despite the short distance.
				if (motionDX < -AlignData.hWidth || speed < -changeStageSpeed) {
					inMotion = -1;
					motionEndX = startLeftX - AlignData.width;					
				} else if (motionDX < 0) {
					inMotion = 1;
					motionEndX = startLeftX;
				} else if (motionDX > AlignData.hWidth || speed > changeStageSpeed) {
					inMotion = 1;
					motionEndX = startLeftX + AlignData.width;
				} else {
					inMotion = -1;
					motionEndX = startLeftX;
				}
				
				Data.newReleasedEvent = false;
			} else {
				// For a tap, the group snaps back to rest before the zone lookup.
				setTranslationElementsX(startLeftX);
				
				GenaRectangle tapZone = 
						RectanglesManager.getRectangle(
								Data.releasedEvent.getX(), Data.releasedEvent.getY());	
				
				Data.newReleasedEvent = false;
				
				if (tapZone == null) return;				
				
				if (tapIds.containsKey(tapZone)) {
					int i = 0;				
					// If no level zone matches, i ends at the array length and the id-only action
					// below is used.
					for (; i < levelButtons.length; i++) {
						if (tapZone.equals(levelButtons[i].find(6000))) {
							break;
						}
					}
					
					if (i < levelButtons.length) {						
						MenuActions.action(tapIds.get(tapZone), i);
						return;
					}					
					
				}
				
				if(tapIds.containsKey(tapZone)) { 							
					MenuActions.action(tapIds.get(tapZone));								
				}

			}
		}
	}	
	
	private void move() {
		
		motionCurTime = System.currentTimeMillis();		

		// Linear interpolation: after 250 of 500 ms, motionDX is half the distance from
		// motionStartX to motionEndX.
		motionDX = (float)(((double) (motionCurTime - motionStartTime) / (double) motionTime)
						* (motionEndX - motionStartX));
		
		if (motionCurTime - motionStartTime > motionTime) {										
			setTranslationElementsX(motionEndX);				

			// Only a slide that ends away from rest changes stage: toward larger x shows the
			// previous stage (0 wraps to 4), toward smaller x the next. States and labels are
			// refreshed, then the group jumps back to rest, so the new stage appears in place.
			if (motionEndX != startLeftX) {
				if (inMotion == 1) {					
					stage = (stage == 0) ? 4 : stage - 1;
				} else {
					stage = (stage == 4) ? 0 : stage + 1;
				}			

				openStages();
				setTexts();

				setTranslationElementsX(startLeftX);
				
				checkElenentsToHide();
			}			
			
				
			inMotion = 0;				

		} else {							
			setTranslationElementsX(motionStartX + motionDX);			
			checkElenentsToHide();
		}	
	}


	/**
	 * Labels count from 1 as stage-level, so stage 2, index 9 reads "3-10". Previews are
	 * relabelled only when inAnimation is not 1.
	 */
	private void setTexts() {
		for (int i = 0; i < 10; i++) {
			GenaTextarea prefix = (GenaTextarea)levelButtons[i].find(7000);
			prefix.setText(((stage + 1) + "-" + (i + 1)), 16, 0);
		}
		
		if (inAnimation != 1) {
			int previousStage;
			if (stage == 0) {
				previousStage = 4;
			} else {
				previousStage = stage - 1;
			} 																					
			for (int i = 0; i < 10; ++i) {							
				GenaTextarea prefix = (GenaTextarea)levelPrevButtons[i].find(7000);
				prefix.setText(((previousStage + 1) + "-" + (i + 1)), 16, 0);
			}

			int nextStage;
			if (stage == 4) {
				nextStage = 0;
			} else {
				nextStage = stage + 1;
			} 																					
			for (int i = 0; i < 10; ++i) {						
				GenaTextarea prefix = (GenaTextarea)levelNextButtons[i].find(7000);
				prefix.setText(((nextStage + 1) + "-" + (i + 1)), 16, 0);
			}
		}
	}

	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		// Once the show animation has finished, the previews are built and all states and labels
		// are refreshed.
		if (inAnimation == 0) {
			createPrevAndNextLevelButtons();
			openStages();
			setTexts();
		}
	}

	@Override
	public void animate(boolean show) {
		// Previews are removed before the superclass animation starts; the code that reads them
		// does so only when inAnimation is 0.
		if (!show) deletePrevAndNextLevelButtons();
		super.animate(show);
	}


	@Override
	public int getMenuSceneType() {		
		return MENU_SCENE_LEVEL_LIST;
	}
}
