/*
 * Base class for one level session. loadDecorMesh builds the decor, the gun-point strip and the
 * gun base, then calls createHud; placeGun then finds that gun base by user ID, so it must run
 * after loadDecorMesh. Both methods need the subclass to have set gun and levelData. Each frame,
 * processEvents sends touches to the soft keys, gun-point slots or gun, and update shows pending
 * hints and, once the result delay ends, opens the result scene and records progress in Profile.
 * checkScore and checkHudData rewrite HUD text only on change, and read the static HUD nodes that
 * createHud reassigns for every game.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.bubbles.BubblesGame;
import com.jalrorel.game.bubbles.BubblesLevelData;
import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.importers.MeshDataImporter;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.menu.MenuActions;
import com.jalrorel.game.menu.MenuListener;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneDialog;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.menu.MenuScenePrizes;
import com.jalrorel.game.menu.MenuSceneReklama;
import com.jalrorel.game.menu.MeshHolder;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.Point2D;
import com.jalrorel.sdk.HCLib;

public abstract class Game implements MenuListener {
    /**
     * Request flags raised by callHelp() and callAchievment() and cleared by update(). When both
     * are set, the first update clears only the help flag, and the achievement scene opens on the
     * following update.
     */
    private static boolean callAchievment;
    private static boolean callHelp;
    public static int nextType;
    public static boolean survive;
    public static final String[] PAUSE_MAIN_TEXT =
            {"T_REPLAY", "T_HELP", "T_OPTIONS", "T_EXIT"};
    public static final String[] PAUSE_SETTINGS_TEXT =
            {"T_SOUND", "T_CONTROLS", "T_DIFFICULTY", "T_HINTS"};

    public static final String[] PAUSE_DIFFICULTY_TEXT =
            {"T_BEGINNER", "T_ADVANCED", "T_EXPERT"};

    /**
     * Dialog and popup ids. update() passes WIN_DIALOG and LOOSE_DIALOG to MenuSceneDialog.
     */
    public static final int PAUSE_MAIN_MENU = 0;
    public static final int PAUSE_EXIT_DIALOG = 1;
    public static final int PAUSE_RESET_DIALOG = 2;
    public static final int PAUSE_HELP = 3;
    public static final int PAUSE_SHOP = 4;
    public static final int PAUSE_SETTINGS = 5;
    public static final int PAUSE_DIFFICULTY = 6;
    public static final int PAUSE_DIFF_DIALOG = 7;
    public static final int WIN_DIALOG = 8;
    public static final int LOOSE_DIALOG = 9;
    public static final int HINT_POPUP = 10;
    public static final int ACHIEVMENT_POPUP = 11;
    public static final int ACHIEVMENT_VIEW = 12;
    public static final int SETTINGS_GUN = 13;

    public static final int SMS_XOR = 79;

    /**
     * Score and coins start at -1 so that the first checkScore or checkHudData call sees any
     * non-negative value as a change and writes the text. The empty time string does the same for
     * any non-empty time.
     */
    protected int currentScore = -1;
    protected int currentCoins = -1;
    protected int currentLife = -1;
    protected String currentTime = "";

    private boolean win = false;
    /**
     * -1 means no result is pending. Any other value is the System.currentTimeMillis() moment
     * after which update() opens the result scene.
     */
    public long showWinTime = -1;

    /**
     * These nodes are shared statically and reassigned by each createHud(). processEvents compares
     * touched rectangles with child 2000 of leftSoft and rightSoft, and rightSoft stays null when
     * createHud omits it.
     */
    public static GenaGroup hudGroup;
    public static GenaNode panelTopLeft;
    public static GenaNode panelTopRight;
    public static GenaNode panelTop;
    public static GenaNode barBottomDecorRight;
    public static GenaNode barBottomDecorLeft;
    public static GenaNode barBottom;
    public static GenaNode leftSoft;
    public static GenaNode rightSoft;
    protected GenaNode hudNode;

    public static final int ACTION = 0;
    public static final int ARCADE = 1;
    public static final int ADVENTURE = 2;
    public static final int ACTION_SURVIVE = 3;
    public static final int ARCADE_SURVIVE = 4;
    /**
     * The GAME_TYPE_ names are aliases with the same values as the short constants. checkHudData
     * and update use Game.type to choose which Profile coin and completion arrays to read and
     * write.
     */
    public static final int GAME_TYPE_ACTION = ACTION, GAME_TYPE_ARCADE = ARCADE, GAME_TYPE_ADVENTURE = ADVENTURE,
            GAME_TYPE_ACTION_SURVIVE = ACTION_SURVIVE, GAME_TYPE_ARCADE_SURVIVE = ARCADE_SURVIVE, STAGE_QUANTITY = 10;
    /**
     * Static, so it holds the type given to the most recently constructed Game.
     */
    public static int type;

    /**
     * Completion arrays are indexed as numOfStage * 10 + numOfLevel, so stage 1, level 9 gives
     * index 19.
     */
    public int numOfLevel;
    public int numOfStage;
    protected Gun gun;

    protected BubblesLevelData levelData;
    protected GenaMesh fadeScreenMesh;
    protected GenaMesh progressBarCompleteMesh;
    protected GenaMesh progressBarMesh;

    public static void callHelp() {
        callHelp = true;
    }

    public static void callAchievment() {
        callAchievment = true;
    }

    /**
     * Clears gameWin so an earlier game's flag cannot carry into this one.
     */
    public Game(int type) {
        Game.type = type;
        Profile.instance.achievments.gameWin = false;
    }

    public Gun getGun() {
        return gun;
    }

    public abstract void restart();

    public abstract int getRandomColor();

    public abstract void onScoreMax();

    public void onSceneClosed(MenuScene scene) {

    }

    public int getCurrentScore() {
        return currentScore;
    }

    /**
     * True once the score reaches the level's complete score; levelData must already be set.
     */
    public boolean isScoreMax() {
        return levelData.getCompleteScores() <= currentScore;
    }

    /**
     * Does nothing unless ScoreManager's score has changed. The progress bar is child 1000 of
     * panelTop, scaled on x: 150 of 300 points gives 0.5, and it is capped at 1. In survive mode
     * the bar is always full. onScoreMax runs on every score change once the maximum is reached,
     * and on every change in survive mode, so subclasses get repeated calls.
     */
    protected void checkScore() {
        int score = ScoreManager.getCurrentScore();
        if (currentScore == score) {
            return;
        }
        currentScore = score;
        float progress = Game.survive ? 1.0f :
                Math.min(1.0f, (float) score / levelData.getCompleteScores());
        if (isScoreMax() || Game.survive) {
            onScoreMax();
        }

        GenaTextarea text = (GenaTextarea) panelTopLeft.find(2000);
        text.setText(currentScore+"", 16, 2);

        panelTop.find(1000).setScale(progress, 1, 1);
    }

    /**
     * Coins come from the Profile field that matches Game.type; any other type shows 0. In survive
     * mode the top panel has lives at child 3000 and time at child 4000. Otherwise time sits at
     * 3000.
     */
    protected void checkHudData() {
        int coins = 0;
        switch(Game.type){
            case ACTION : coins = Profile.instance.monetAction; break;
            case ARCADE : coins = Profile.instance.monetArcade; break;
            case ADVENTURE : coins = Profile.instance.monetAdventure; break;
            case ACTION_SURVIVE : coins = Profile.instance.monetActionSurvive; break;
            case ARCADE_SURVIVE : coins = Profile.instance.monetArcadeSurvive; break;
        }

        if (currentCoins != coins) {
            GenaTextarea text = (GenaTextarea) panelTopRight.find(2000);
            text.setText(coins + "", 16, 2);
            currentCoins = coins;
        }
        int life = Profile.instance.lifeCount;
        if (Game.survive && currentLife != life) {
            GenaTextarea text = (GenaTextarea) panelTop.find(3000);
            text.setText(life+"", 16, 2);
        }

        String time = GenaTimer.getTime();
        if (!currentTime.equals(time)) {
            GenaTextarea text = survive ? (GenaTextarea) panelTop.find(4000) : ((GenaTextarea) panelTop.find(3000));
            text.setText(time, 16, 2);
            currentTime = time;
        }
    }

    /**
     * The decor layer is -50, the gun-point strip -20 and the gun base 40, so the base draws over
     * the strip. The decor is stretched on x only when widthScale exceeds 1.01.
     */
    public void loadDecorMesh() {
        GenaMesh mesh;
        GenaMesh decorMesh = new GenaMesh(true);
        decorMesh.setMeshData(MeshDataImporter.load(200, "k200", "data/"));
        decorMesh.setAppearance(GlDataManager.appearancesMap.get(12));
        decorMesh.setLayer(-50);
        if (AlignData.widthScale > 1.01f)
            decorMesh.setScale(AlignData.widthScale, 1, 1);

        GlDataManager.gameWorld.addChild(decorMesh);

        StringBuilder fileName = new StringBuilder();
        fileName.append("k60");


        int gunPointsCount = levelData.getAvailableGunpoints();
        int meshId = 0;
        // The mesh is chosen by gun-point count: 1 uses k600/21, 3 uses k602/22, 5 uses k604/23, 7
        // uses k606/24, and 9 uses k606 again with id 25. Any other count leaves the file name k60
        // with id 0.
        switch (gunPointsCount) {
            case 1:
                fileName.append("0");
                meshId = 21;
                break;
            case 3:
                fileName.append("2");
                meshId = 22;
                break;
            case 5:
                fileName.append("4");
                meshId = 23;
                break;
            case 7:
                fileName.append("6");
                meshId = 24;
                break;
            case 9:
                fileName.append("6");
                meshId = 25;
                break;
            default:
                break;
        }

        mesh = new GenaMesh(true);

        mesh.setMeshData(MeshDataImporter.load(meshId, fileName.toString(), "data/"));
        mesh.setAppearance(GlDataManager.appearancesMap.get(9));
        mesh.setTranslationY(-AlignData.hHeight );
        mesh.setLayer(-20);
        mesh.setScale(1.25f, 1.25f, 1);
        // The gun keeps the strip mesh as its gunPointMesh.
        gun.gunPointMesh = mesh;

        GlDataManager.gameWorld.addChild(mesh);


        mesh = new GenaMesh(true);
        mesh.setMeshData(MeshDataImporter.load(608, "k608", "data/"));
        mesh.setAppearance(GlDataManager.appearancesMap.get(9));
        mesh.setTranslationY(-AlignData.hHeight );
        mesh.setLayer(40);
        // placeGun finds this base mesh again through GUN_BASE_USER_ID.
        mesh.setUserID(CommonConstants.GUN_BASE_USER_ID);
        mesh.setScale(1.1f, 1.1f, 1);
        GlDataManager.gameWorld.addChild(mesh);


        createHud();
    }

    /**
     * Must run after loadDecorMesh, which adds the gun base that this method looks up. The gun
     * sprite, arrow and first bird are added after the decor, strip and HUD.
     */
    public void placeGun() {
        int color = getRandomColor();
        gun.setFirstBirdColor(color);
        gun.setFirstBirdAnimation(color, 0, 0);
        gun.setBaseMesh(GlDataManager.gameWorld.find(CommonConstants.GUN_BASE_USER_ID));

        GlDataManager.gameWorld.addChild(gun.getGunSprite());
        GlDataManager.gameWorld.addChild(gun.getGunArrowSprite());


        GlDataManager.gameWorld.addChild(gun.getFirstBirdSprite());

        GenaSprite2D birdSprite;
        GenaRectangle gunPointRectangle;
        int gunPointsCount = levelData.getAvailableGunpoints();
        // Gun points are centered among the 9 possible slots.
        int start = (9 - gunPointsCount) / 2;
        float y = -AlignData.hHeight + 25;
        float[] buffer = new float[2];
        // For 5 gun points, start = (9 - 5) / 2 = 2, so slots 2 to 6 are filled.
        for (int i = start; i < start + gunPointsCount; i++) {


            gunPointRectangle = new GenaRectangle();
            gunPointRectangle.setUserID(CommonConstants.GUN_POINT_IDS[i]);

            // Slot 4 sits at x = 0 and the others are spaced evenly on each side, so slot 2 is at
            // -2 * DISTANCE_BETWEEN_GUN_POINTS.
            float x = (i - 4) * CommonConstants.DISTANCE_BETWEEN_GUN_POINTS;

            Point2D p = new Point2D();
            p.setX(x);
            p.setY(38 - AlignData.hHeight);
            // The gun's firing position for this slot is at 38 - hHeight, which is 13 above the
            // bottom bird drawn at y.
            gun.setGunPositions(i, p);

            birdSprite = new GenaSprite2D(2);
            int birdColor = getRandomColor();
            birdSprite.setAnimation(AnimationTypeManager.getBirdAnimationType(birdColor), 0, 0);

            // Each slot gets its own random colour, stored in the gun with its sprite.
            gun.setBottomBirdColor(i, birdColor);
            gun.setBottomBirdSprite(i, birdSprite);

            birdSprite.setTranslation( x,  y);
            GlDataManager.gameWorld.addChild(birdSprite);

			/*
             * Setting touch rectangle data around the bottom bird.
			 */
            buffer[0] =  x - 36.25f;
            buffer[1] =  y + 40;
            // Vertices run top-left, top-right, bottom-left, bottom-right, making a box 72.5 wide
            // that reaches from 25 below to 40 above the bird.
            gunPointRectangle.setVertex(0, buffer);
            buffer[0] =  x + 36.25f;
            buffer[1] =  y + 40;
            gunPointRectangle.setVertex(1, buffer);
            buffer[0] =  x - 36.25f;
            buffer[1] =  y - 25;
            gunPointRectangle.setVertex(2, buffer);
            buffer[0] =  x + 36.25f;
            buffer[1] =  y - 25;
            gunPointRectangle.setVertex(3, buffer);
            GlDataManager.gameWorld.addChild(gunPointRectangle);


        }
        // Slot 4 falls inside the filled range for every count from 1 to 9, so the middle slot
        // starts active.
        gun.setCurrentPoint(4);
    }

    /**
     * Copies the HUD nodes from the MeshHolder templates into one group added to gameWorld. When
     * width / height is 1.50 or less, the soft buttons move to the screen edges: the left one to x
     * = -hWidth and the right one to hWidth - 76.
     */
    public void createHud() {

        float lButX = MenuScene.LEFT_SOFT_BUTTON_X;
        float lButY = MenuScene.LEFT_SOFT_BUTTON_Y;
        float rButX = MenuScene.RIGHT_SOFT_BUTTON_X;
        float rButY = MenuScene.RIGHT_SOFT_BUTTON_Y;

        if (AlignData.width / AlignData.height <= 1.50) {
            lButX = -AlignData.hWidth;
            rButX = AlignData.hWidth - 152 / 2f;
        }

        // Add software menu buttons

        hudGroup = new GenaGroup();

        barBottom = MeshHolder.barBottom.duplicate();
        if (AlignData.widthScale > 1.01f)
            barBottom.setScale(AlignData.widthScale, 1, 1);
        // The bottom bar baseline is -hHeight + 31. The left decor sits 19 above it and the right
        // decor 54 above it, which is the same height processEvents uses as its touch cutoff.
        barBottom.setTranslation(-AlignData.hWidth, -AlignData.hHeight + 31.0f);
        hudGroup.addChild(barBottom);

        barBottomDecorLeft = MeshHolder.barBottomDecorLeft.duplicate();
        barBottomDecorLeft.setTranslation(lButX, -AlignData.hHeight + 31.0f + 19.0f);
        hudGroup.addChild(barBottomDecorLeft);

        barBottomDecorRight = MeshHolder.barBottomDecorRight.duplicate();
        barBottomDecorRight.setTranslation(rButX - 74 / 2, -AlignData.hHeight + 31.0f + 54.0f);
        hudGroup.addChild(barBottomDecorRight);





        leftSoft = MeshHolder.hudSoftKeyLeft.duplicate();
        leftSoft.setTranslation(lButX, lButY);
        hudGroup.addChild(leftSoft);

        rightSoft = null;
        // The right soft key is left out only when the level has 7 or more gun points and the
        // width / height ratio is at most 1.50. Code that uses rightSoft must check for null.
        if (levelData.getAvailableGunpoints() < 7 || AlignData.width / AlignData.height > 1.50){
            rightSoft = MeshHolder.hudSoftKeyRight.duplicate();
            rightSoft.setTranslation(rButX, rButY);
            hudGroup.addChild(rightSoft);
        }

        panelTop = (Game.survive ? MeshHolder.hudPanelTopSurvive : MeshHolder.hudPanelTop).duplicate();
        panelTop.setTranslation(0, AlignData.hHeight);
        hudGroup.addChild(panelTop);

        panelTopLeft = MeshHolder.hudPanelTopLeft.duplicate();
        panelTopLeft.setTranslation(-AlignData.hWidth, AlignData.hHeight);
        hudGroup.addChild(panelTopLeft);

        panelTopRight = MeshHolder.hudPanelTopRight.duplicate();
        panelTopRight.setTranslation(AlignData.hWidth, AlignData.hHeight);
        hudGroup.addChild(panelTopRight);

        GlDataManager.gameWorld.addChild(hudGroup);
    }

    /**
     * On release, the touched rectangle is looked up. The left soft key runs action 53, the right
     * one runs action 51, and either one clears the release flag. Path ids 101 to 109 then select
     * gun points 0 to 8 (id minus 101).
     */
    public void processEvents() {
        if (Data.newReleasedEvent) {
            int clickAction = -1;

            float x = Data.releasedEvent.getX();
            float y = Data.releasedEvent.getY();

            GenaRectangle r = RectanglesManager.getRectangle(x, y);


            if (r != null) {
                clickAction = r.getPathId();
                if (r.equals( Game.leftSoft.find(2000) )) {
                    MenuActions.action(53);
                    Data.newReleasedEvent = false;
                } else if (Game.rightSoft!=null && r.equals( Game.rightSoft.find(2000) )) {
                    MenuActions.action(51);
                    Data.newReleasedEvent = false;
                }
            }


            switch (clickAction) {
                case 101:
                    gun.setCurrentPoint(0);
                    break;
                case 102:
                    gun.setCurrentPoint(1);
                    break;
                case 103:
                    gun.setCurrentPoint(2);
                    break;
                case 104:
                    gun.setCurrentPoint(3);
                    break;
                case 105:
                    gun.setCurrentPoint(4);
                    break;
                case 106:
                    gun.setCurrentPoint(5);
                    break;
                case 107:
                    gun.setCurrentPoint(6);
                    break;
                case 108:
                    gun.setCurrentPoint(7);
                    break;
                case 109:
                    gun.setCurrentPoint(8);
                    break;
            }


        }

        if (Data.newPressedEvent) {
            float x = Data.pressedEvent.getX();
            float y = Data.pressedEvent.getY();
            // Only touches above the bottom bar reach the gun.


            if (y > -AlignData.hHeight + 31.0f + 54.0f) {
                gun.processPressed(x, y);
            }

            Data.newPressedEvent = false;
        }
        // Motion events use the same height cutoff as presses. The flag is cleared whether or not
        // the gun receives the event.
        if (Data.newMotionEvent) {
            float x = Data.motionEvent.getX();
            float y = Data.motionEvent.getY();

            if (y > -AlignData.hHeight + 31.0f + 54.0f) {
                gun.processMotion(x, y);
            }

            Data.newMotionEvent = false;
        }
    }

    /**
     * Runs once per frame. When MainActivity.nextAction is 0, it is reset to -1 and action 51 runs
     * once. showWinTime is reset before the result is handled, so the result block runs only once
     * for each showWin.
     */
    public void update() {


        if( MainActivity.nextAction == 0){
            MainActivity.nextAction = -1;
            MenuActions.action(51);
        }

        checkTimingHints();

        if( callHelp ) {
            callHelp = false;
        } else if( callAchievment ){
            callAchievment = false;
            MenuProcessor.setNextScene( new MenuScenePrizes() );
        }

        if (showWinTime != -1 && System.currentTimeMillis() > showWinTime) {
            showWinTime = -1;

            // In survive mode a dialog is shown instead of a finish scene: the win dialog while
            // lives remain, the lose dialog at 0.
            if (Game.survive) {
                if (Profile.instance.lifeCount > 0) {
                    MenuProcessor.setNextScene(new MenuSceneDialog(WIN_DIALOG));
                } else {
                    MenuProcessor.setNextScene(new MenuSceneDialog(LOOSE_DIALOG));
                }
            } else {
                SoundManager.playSound( win ? "win.ogg" : "game_over.ogg" );

                if( win  ) {
                    if( Profile.instance.completedAdventure[ 1 ] > 0 && MainActivity.enabledINTER() )
                        MainActivity.showCaramel();
                }

                // GlRenderer.bShowLockScreen decides between MenuSceneReklama and MenuSceneFinish.
                // Both receive the win flag.
                if( GlRenderer.bShowLockScreen ) {
                    MenuSceneReklama scene = new MenuSceneReklama(win);
                    if (win && this instanceof BubblesGame) {
                        initBonus(20);
                    }
                    MenuProcessor.setNextScene( scene);
                } else {
                    MenuSceneFinish scene = new MenuSceneFinish(win);
                    if (win && this instanceof BubblesGame) {
                        initBonus(20);
                    }
                    MenuProcessor.setNextScene(scene);
                }
            }
            // gameWin is true only while recalcAchievments runs.
            if (win) {
                Profile.instance.achievments.gameWin = true;
                Profile.instance.achievments.recalcAchievments();
                Profile.instance.achievments.gameWin = false;

                Profile.instance.achievments.setLevelComplete();
                switch (Game.type) {
                    case Game.ACTION://action
                        // The stored value is difficulty + 1 and only ever rises. A win on
                        // difficulty 2 stores 3, and a later win on difficulty 0 leaves it at 3.
                        if (Profile.instance.completedAction[numOfStage * 10 + numOfLevel] < Profile.instance.difficulty + 1) {
                            Profile.instance.completedAction[numOfStage * 10 + numOfLevel] = Profile.instance.difficulty + 1;
                        }
                        break;
                    case Game.ARCADE://arcade
                        if (Profile.instance.completedArcade[numOfStage * 10 + numOfLevel] < Profile.instance.difficulty + 1) {
                            Profile.instance.completedArcade[numOfStage * 10 + numOfLevel] = Profile.instance.difficulty + 1;
                        }
                        break;
                    case Game.ADVENTURE://adventure
                        if (Profile.instance.completedAdventure[numOfStage * 10 + numOfLevel] < Profile.instance.difficulty + 1) {
                            Profile.instance.completedAdventure[numOfStage * 10 + numOfLevel] = Profile.instance.difficulty + 1;
                        }
                        // Finishing adventure stage 1, level 9 outside the demo changes the first
                        // arcade and action entries from -1 to 0, but only if they are still -1.
                        if( numOfStage == 1 && numOfLevel == 9 && !HCLib.isDemoVersion() ) {
                            if( Profile.instance.completedArcade[ 0 ] == -1 )
                                Profile.instance.completedArcade[ 0 ] = 0;
                            if( Profile.instance.completedAction[ 0 ] == -1 )
                                Profile.instance.completedAction[ 0 ] = 0;
                        }
                        break;
                }
                // Score and time are saved on every win, and on a loss only in survive mode.
                Profile.instance.refreshLevelScoreAndTime(Game.type, this.numOfStage, this.numOfLevel,ScoreManager.getCurrentScore(), GenaTimer.getGameTimeInSec() );
            } else {
                if( Game.survive ) {
                    Profile.instance.refreshLevelScoreAndTime(Game.type, this.numOfStage, this.numOfLevel, ScoreManager.getCurrentScore(), GenaTimer.getGameTimeInSec() );
                }
            }
        }
    }

    /**
     * The popup text is built line by line: the combo line appears only above 1, and the chain
     * line only above 0. For score 120, combo 3 and fall 0, the text is "120", a newline, then the
     * T_STATCOMBO text followed by " 3".
     */
    public void addPopup(int score, int combo, int fall, float x, float y) {
        StringBuilder b = new StringBuilder();
        b.append(score);
        if (combo > 1) {
            b.append("\n");
            b.append(FontManager.getText("T_STATCOMBO"));
            b.append(" ");
            b.append(combo);
        }
        if (fall > 0) {
            b.append("\n");
            b.append(FontManager.getText("T_STATCHAIN"));
            b.append(" ");
            b.append(fall);
        }

        TextAreaPopupManager.addPopup(b.toString(), x, y);

    }

    /**
     * Only the first call counts until update() clears showWinTime. It stores the result and
     * schedules the scene 2000 ms later.
     */
    public void showWin(boolean win) {
        if (showWinTime == -1) {
            this.win = win;
            showWinTime = System.currentTimeMillis() + 2000;
        }
    }

    /**
     * Runs every frame through update(), so each condition calls HintManager on every frame for as
     * long as it holds.
     */
    protected void checkTimingHints() {
        long time = GenaTimer.getGameTime();
        if (Game.type == Game.ADVENTURE) {
            int numOfStage = this.numOfStage;
            int numOfLevel = this.numOfLevel;

            if(numOfStage == 0 && numOfLevel == 0 ) {
                HintManager.hintTriggeredHC(0);

                // Hint 1 needs more than two shots. Hint 2 needs half the complete score using
                // integer division, so 301 needs 150.
                if (ScoreManager.getShotCount() > 2)
                    HintManager.hintTriggeredHC(1);

                if( ScoreManager.getCurrentScore() >= levelData.getCompleteScores() / 2 )
                    HintManager.hintTriggeredHC(2);

            }

            if(numOfStage == 0 &&  numOfLevel == 1 ) {
                HintManager.hintTriggeredHC(3);
            }

        }

        // Hint 8 applies to any level with more than one gun point, and hint 9 to any arcade game.
        if (levelData.getAvailableGunpoints() > 1)
            HintManager.hintTriggeredHC(8);

        if (Game.type == Game.ARCADE)
            HintManager.hintTriggeredHC(9);


        // 10 * 60 * 1000 ms is 600000 ms of game time. The achievement is chosen by Game.type
        // being ARCADE or ACTION, not by the survive type constants.
        if (Game.survive & (time > 10*60*1000l)) {//check survive game 10 minute
            if (Game.type == Game.ARCADE) {
                Profile.instance.achievments.setArcadeSurvive10min(true);
            } else if (Game.type == Game.ACTION) {
                Profile.instance.achievments.setActionSurvive10min(true);
            }
        }
    }

    /**
     * Only index 0 has an effect, adding one life. Any other index changes nothing.
     */
    public void initBonus(int index){
        switch(index){
            case 0:
                Profile.instance.lifeCount ++;
                break;
        }
    }

    /**
     * Needs createHud to have run, since it uses the static bar and soft-key nodes. rightSoft is
     * skipped when createHud left it null.
     */
    public void setBottomBarVisible( boolean visible) {
        getGun().setVisible( visible );
        barBottom.setRenderingEnable( visible );
        barBottomDecorLeft.setRenderingEnable( visible );
        barBottomDecorRight.setRenderingEnable( visible );

        leftSoft.setRenderingEnable( visible );
        if( rightSoft != null )
            rightSoft.setRenderingEnable( visible );
    }

}
