/*
 * A paged help screen. The current page's title and body are drawn in textField, and two copies,
 * textFieldPrev and textFieldNext, sit one screen width to its left and right so that a horizontal
 * drag slides all three together by moving the elements group. update() first runs any pending
 * action, then does one of three things: the scene animation, a page slide in progress (move), or
 * input handling (processEvent). On release, processEvent either starts a slide to a neighbour
 * page by setting inMotion and motionEndX, or snaps back. When the slide ends, move wraps the page
 * index, refills the texts, recentres the group and refreshes the scroll-bar dots. The neighbour
 * copies exist only between finishAnimation and the next animate(false). When GlRenderer.defParams
 * is set, paging is disabled and the last page is shown with any override texts.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.sdk.HCLib;

public class MenuSceneInfo extends MenuScene {

	/**
	 * Zero-based page index; the text keys use page + 1, so page 0 reads T_HELPPAGE_1 and
	 * T_HELPCONTENT_1.
	 */
	public int page = 0;
	public int numOfPages = 7;
	/**
	 * 0 when no slide is running; otherwise 1 or -1, and on a completed slide 1 steps the page
	 * back while -1 steps it forward.
	 */
	private int inMotion = 0;
	/**
	 * Slide duration in milliseconds, used by move for linear interpolation.
	 */
	private long motionTime = 500;
	private boolean movingVertical = false;
	/**
	 * Pointer y at which the last whole-line text scroll was applied; it advances only by the
	 * lines actually scrolled.
	 */
	private float lastStartScrollY = 0f;
	private boolean draggingStarted = false;
	private long motionStartTime;
	private float motionStartX;
	private float motionEndX;
	private long motionCurTime;

	/**
	 * Rest x of the elements group; it is reset to 0 whenever the neighbour copies are created.
	 */
	private float startLeftX;
	/**
	 * Drag offset from the press point while dragging; during move it holds the interpolated
	 * offset from motionStartX.
	 */
	private float motionDX;

	private GenaNode [] scrollPoints;

	public GenaNode textField, textFieldPrev, textFieldNext;
	private long pressedEventTime;
	
	/**
	 * Release speed in pixels per millisecond above which a short flick still changes the page.
	 */
	private static final float changeStageSpeed = 0.1f;
	
	/**
	 * Ids recorded by setPrevScene and turned back into a new scene instance by close.
	 */
	private static final int sceneGameType = 0;
	private static final int scenePause = 1;
	private static final int sceneSettings = 2;
	protected static final int sceneMain = 3;
	private static final int sceneRecords = 4;
	private static final int sceneStatistic = 5;
	
	protected int prevScene;

	@Override
	public void update() {
		// Any pending action is run before the frame's animation, motion or input work.
		if(MainActivity.nextAction != -1) {
			MenuActions.action(MainActivity.nextAction);
			MainActivity.nextAction  = -1;
		}

		if(flyBirdsManager != null)
			flyBirdsManager.update();

		if(inAnimation()) {
			animate();
		} else if(inMotion())
			move();
		else {
			processEvent();
		}
	}

	/**
	 * Dots are spaced step = 26 + 10 apart and centred on x = 0: with 7 pages, barLength = 7*26 +
	 * 6*10 = 242, so startX = -121 and the dots sit at -121, -85, ... 95. textField must already
	 * exist, because its y sets the bar height.
	 */
	private void createScrollBar(int numOfPages) {
		float marginButton = 10;
		float sideButton = 26;
		float barLength = numOfPages * sideButton + (numOfPages-1) * marginButton;
		float startX = -barLength/2;

		float avialableHeight;

		avialableHeight = barBottom.getY() + textField.getY() - 156f;

		float startY = avialableHeight /2 ;
		float step = 36;
		
		scrollPoints = new GenaNode[numOfPages];

		for(int i = 0; i < numOfPages; ++i) {
			scrollPoints[i] = MeshHolder.buttonScroll.duplicate();
			scrollPoints[i].setTranslation(startX + i * step, startY);
			// With defParams set, the dots are still built and refreshed but never attached to the
			// scene.
			if(GlRenderer.defParams == null)
				group.addChild(scrollPoints[i]);
		}

		refreshScrollBar();
	}

	private void refreshScrollBar() {
		for(int i = 0; i < numOfPages; ++i) {
			// Child 1000 is shown only on the dot for the current page and child 2000 on all the
			// others.
			scrollPoints[i].find(2000).setRenderingEnable(i != page);
			scrollPoints[i].find(1000).setRenderingEnable(i == page);
		}
	}

	private boolean inMotion() {
		return inMotion != 0;
	}

	public void setPrevScene(MenuScene ms) {
		if(ms instanceof MenuSceneGameType) {
			prevScene = sceneGameType;
		} else if(ms instanceof MenuScenePause) {
			prevScene = scenePause;
		} else if(ms instanceof MenuSceneSettings) {
			prevScene = sceneSettings;			
		} else if(ms instanceof MenuSceneMain) {
			prevScene = sceneMain;			
		} else if(ms instanceof MenuSceneRecords) {
			prevScene = sceneRecords;			
		} else if(ms instanceof MenuSceneStatistic) {
			prevScene = sceneStatistic;
		}
	}
	
	public void close() {
		switch (prevScene) {
		case sceneGameType:
			MenuProcessor.setNextScene(new MenuSceneGameType());
			break;
		case scenePause:
			MenuProcessor.setNextScene(new MenuScenePause());
			break;
		case sceneSettings:
			MenuProcessor.setNextScene(new MenuSceneSettings());
			break;
		case sceneMain:
			MenuProcessor.setNextScene(new MenuSceneMain());
			break;
		case sceneRecords:
			MenuProcessor.setNextScene(new MenuSceneRecords());
			break;
		case sceneStatistic:
			MenuProcessor.setNextScene(new MenuSceneStatistic());
			break;
		}
	}
	
	public boolean prevPause() {
		return prevScene == scenePause;
	}
	
	/**
	 * Neighbour indices wrap around: with 7 pages, page 0 has left page 6, and page 6 has right
	 * page 0.
	 */
	public void setTextes() {
		int leftPage = page == 0 ? numOfPages - 1 : page - 1;
		int rightPage = page == numOfPages - 1 ? 0 : page + 1;

		// Without defParams, the bottom-left button is created lazily once and shown only on page
		// index 6 when a support URL is available; on any other page it is hidden.
		if (GlRenderer.defParams == null) {
			((GenaTextarea) textField.find(3000)).setText(
					FontManager.getText("T_HELPCONTENT_" + (this.page + 1))
							+ (page == 6 && HCLib.isDefUp() ? "." : ""), 16,
					1);

			((GenaTextarea) textField.find(2000)).setText(
					FontManager.getText("T_HELPPAGE_" + (this.page + 1)),
					16, 0);

			if (page == 6 && Profile.instance.isSupportURLAvailable()) {
				if (buttonBottomLeft == null) {
					buttonBottomLeft = MeshHolder.buttonSubmit.duplicate();
					buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X,
							LEFT_SOFT_BUTTON_Y);
					bottombar.addChild(buttonBottomLeft);
					tapIds.put((GenaRectangle) buttonBottomLeft.find(2000),
							98);
				}
				buttonBottomLeft.setRenderingEnable(true);
			} else {
				if (buttonBottomLeft != null) {
					buttonBottomLeft.setRenderingEnable(false);
				}
			}

		} else {
			String textT = FontManager.getText("T_HELPPAGE_" + (this.page + 1));
			String textT2 = FontManager.getText("T_HELPCONTENT_" + (this.page + 1));

			// Each non-null override replaces its own text only; a null entry keeps the localized
			// text.
			if (GlRenderer.defParams[0] != null) {
				textT = GlRenderer.defParams[0];
			}

			if (GlRenderer.defParams[1] != null) {
				textT2 = GlRenderer.defParams[1];
			}

			((GenaTextarea) textField.find(2000)).setText(textT, 16,
					0);
			((GenaTextarea) textField.find(3000)).setText(textT2, 16,
					1);
		}

		// Same condition under which finishAnimation creates textFieldPrev and textFieldNext, so
		// these writes only happen while the copies exist.
		if (inAnimation == 0) {
			((GenaTextarea) textFieldPrev.find(3000)).setText(FontManager
							.replaceProcS(
									FontManager.getText("T_HELPCONTENT_"
											+ (leftPage + 1)), "1.0"), 16,
					1);
			((GenaTextarea) textFieldPrev.find(2000)).setText(FontManager
					.getText("T_HELPPAGE_" + (leftPage + 1)), 16,
					0);

			((GenaTextarea) textFieldNext.find(3000)).setText(FontManager
					.replaceProcS(
							FontManager.getText("T_HELPCONTENT_"
									+ (rightPage + 1)),
							"1.0"), 16,
					1);
			((GenaTextarea) textFieldNext.find(2000)).setText(FontManager
					.getText("T_HELPPAGE_" + (rightPage + 1)), 16,
					0);
		}
	}

	private void createPrevAndNextInfo() {
		// The copies start with whatever textField currently shows until setTextes overwrites
		// them.
		textFieldPrev = textField.duplicate();
		textFieldPrev.translate(-AlignData.width, 0f);
		textFieldNext = textField.duplicate();
		textFieldNext.translate(AlignData.width, 0f);
		elements.addChild(textFieldPrev);
		elements.addChild(textFieldNext);
		startLeftX = 0f;
	}

	private void deletePrevAndNextInfo() {
		elements.removeChild(textFieldPrev);
		elements.removeChild(textFieldNext);
		// Nulling them makes checkForHidePages skip them until they are created again.
		textFieldPrev = null;
		textFieldNext = null;
		System.gc();
	}	

	public void createMenuSceneInfoButtonsAndTapZones() {
		if(GlRenderer.defParams != null) {
			// With defParams, the screen opens on the last page.
			page = numOfPages - 1;
		}

		createMenuSceneButtonsAndTapZones();

		textField = MeshHolder.infoTextField
				.duplicate();
		textField.setTranslation(0f, 0f);
		((GenaTextarea) textField.find(3000)).setText(
				FontManager.getText("T_HELPCONTENT_1"), 16,
				0);
		((GenaTextarea) textField.find(2000)).setText(
				FontManager.getText("T_HELPPAGE_1"), 16,
				0);
		elements.addChild(textField);

		boolean showOkButton = true;
		boolean showBackButton = false;

		if (GlRenderer.defParams != null) {
			// Exactly one of entries 2 and 3 set gives Back only; both set gives OK and Back;
			// neither gives OK only. Without defParams, only Back is shown.
			if ((GlRenderer.defParams[2] != null || GlRenderer.defParams[3] != null) && !(GlRenderer.defParams[2] != null && GlRenderer.defParams[3] != null)) {
				showOkButton = false;
				showBackButton = true;
			} else if (GlRenderer.defParams[2] != null && GlRenderer.defParams[3] != null) {
				showBackButton = true;
			}
		} else {
			showBackButton = true;
			showOkButton = false;
		}

		if (showOkButton) {
			buttonBottomLeft = MeshHolder.buttonOK.duplicate();
			buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
			bottombar.addChild(buttonBottomLeft);
			tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), 51);
		}

		if(showBackButton) {
			buttonBottomRight = MeshHolder.buttonBack.duplicate();
			buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
			bottombar.addChild(buttonBottomRight);
			tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 50);
		}
		
		// Called last because createScrollBar reads textField's position.
		createScrollBar(numOfPages);
	}

	// Hides the neighbour pages once they are moved off screen
	private void checkForHidePages() {
		if(textFieldPrev != null) {
			if(elements.getX() + textFieldPrev.getX() > AlignData.hWidth + 269f || elements.getX() + textFieldPrev.getX() < -AlignData.hWidth - 269f) {
				textFieldPrev.setRenderingEnable(false);
			} else {
				textFieldPrev.setRenderingEnable(true);
			}
		}
		
		if(textFieldNext != null) {
			if(elements.getX() + textFieldNext.getX() > AlignData.hWidth + 269f || elements.getX() + textFieldNext.getX() < -AlignData.hWidth - 269f) {
				textFieldNext.setRenderingEnable(false);
			} else {
				textFieldNext.setRenderingEnable(true);
			}
		}
	}

	
	@Override
	public void processEvent() {
		if (Data.newPressedEvent) {
			Data.newPressedEvent = false;
			pressedEventTime = System.currentTimeMillis();
			lastStartScrollY = Data.pressedEvent.getY();
		}

		if (Data.newMotionEvent) {
			Data.newMotionEvent = false;

			if (!draggingStarted) {
				double dist = Math.sqrt(Math.pow(Data.motionEvent.getY()
						- Data.pressedEvent.getY(), 2)
						+ Math.pow(Data.motionEvent.getX()
								- Data.pressedEvent.getX(), 2));

				if (dist > FontManager.getFont(1).fontH) {
					movingVertical = Math.abs(Data.motionEvent.getY()
							- Data.pressedEvent.getY()) > Math
							.abs(Data.motionEvent.getX()
									- Data.pressedEvent.getX());
					draggingStarted = true;
				}

			}

			if (draggingStarted) {
				if (movingVertical) {
					// Scrolls by whole lines: with fontH 20 and a 45 px move, delta is 2; if
					// scroll() applies 2, the baseline moves 40 px and the leftover 5 px carries
					// into the next event.
					int delta = (int) ((Data.motionEvent.getY() - lastStartScrollY)
							/ ((GenaTextarea) textField.find(3000)).getFontManager().fontH);
					int realDelta = ((GenaTextarea) textField.find(3000))
							.scroll(delta);
					lastStartScrollY += realDelta
							* ((GenaTextarea) textField.find(3000))
									.getFontManager().fontH;
				} else {
					if(GlRenderer.defParams == null && numOfPages > 0) {
						// The offset is measured from the press point, not the previous event, so
						// the group tracks the finger absolutely.
						motionDX = Data.motionEvent.getX() - Data.pressedEvent.getX() ;
		
						setTranslationElementsX(startLeftX + motionDX);
						checkForHidePages();
					}
				}
			}
		}

		if (Data.newReleasedEvent) {
			double dist = Math.sqrt(Math.pow(Data.releasedEvent.getX()
					- Data.pressedEvent.getX(), 2)
					+ Math.pow(Data.releasedEvent.getY()
							- Data.pressedEvent.getY(), 2));

			// Only a started drag longer than a tenth of the screen width consumes the release;
			// otherwise the group snaps back and the release stays pending for super.processEvent
			// to treat as a tap.
			if (draggingStarted
					&& dist > AlignData.width / 10f) {
				
				draggingStarted = false;

				if(!movingVertical && GlRenderer.defParams == null && numOfPages > 0) {
					motionStartTime = System.currentTimeMillis();
					motionStartX = startLeftX + motionDX;
					float speedX = (Data.releasedEvent.getX() - Data.pressedEvent
							.getX()) / (motionStartTime - pressedEventTime);

					// With width 480 (hWidth 240): a drag of -300 slides to the next page (target
					// startLeftX - 480); a slow drag of -100 returns to startLeftX; a slow +100
					// also returns, and a drag past +240 or a fast flick right slides to the
					// previous page. On snap-back the inMotion sign is never used, because move
					// checks motionEndX first.
					if(motionDX < -AlignData.hWidth || speedX < -changeStageSpeed) {
						inMotion = -1;
						motionEndX = startLeftX - AlignData.width;
					} else if(motionDX < 0f) {
						inMotion = 1;
						motionEndX = startLeftX;
					} else if(motionDX > AlignData.hWidth || speedX > changeStageSpeed) {
						inMotion = 1;
						motionEndX = startLeftX + AlignData.width;
					} else {
						inMotion = -1;
						motionEndX = startLeftX;
					}					
				}
				Data.newReleasedEvent = false;

			} else {
				draggingStarted = false;
				if(GlRenderer.defParams == null)
				{
					setTranslationElementsX(startLeftX);
					checkForHidePages();
				}
			}
		}
		super.processEvent();

	}

	private void move() {
		if(GlRenderer.defParams != null) {
			return;
		}

		motionCurTime = System.currentTimeMillis();
		// Linear interpolation: with motionTime 500, after 250 ms from motionStartX -300 toward
		// -480, motionDX = 0.5 * -180 = -90, placing the group at -390.
		motionDX = (float) ((motionCurTime - motionStartTime)
				/ (double) motionTime * (motionEndX - motionStartX));
		if(motionCurTime - motionStartTime > motionTime) {
			setTranslationElementsX(motionEndX);
			checkForHidePages();
			
			// After a page change, the texts move one page over and the group jumps back to
			// startLeftX, so the page that slid into view stays centred.
			if(motionEndX != startLeftX) {
				if(inMotion == 1) {
					// A rightward slide (inMotion 1) steps back one page, wrapping from 0 to
					// numOfPages - 1.
					page = page == 0 ? numOfPages : page;
					page--;
				} else {
					page = page == numOfPages - 1 ? 0 : page + 1;
				}

				setTextes();
				setTranslationElementsX(startLeftX);
				checkForHidePages();
				refreshScrollBar();
			} 
			inMotion = 0;
		} else {
			setTranslationElementsX(motionStartX + motionDX);
			checkForHidePages();
		}
	}


	
	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		// The neighbour copies are built and filled only once the animation has fully stopped.
		if (inAnimation == 0) {
			createPrevAndNextInfo();
			setTextes();
		}
	}
	
	@Override
	public void animate(boolean init) {
		// A non-initial animation first removes the neighbour copies; animate(true) leaves them in
		// place.
		if (!init) {
			deletePrevAndNextInfo();
		}
		super.animate(init);
	}	

	@Override
	public int getMenuSceneType() {
		return MENU_SCENE_INFO;
	}

}
