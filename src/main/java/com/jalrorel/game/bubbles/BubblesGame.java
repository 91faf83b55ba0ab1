/*
 * Runs one level of a shooter-style bird-matching game: the constructor loads level data,
 * configures bonus generation and wires a Gun, Grid and GridManager to each other. Each update
 * tick checks score and HUD, lets the grid manager advance, then turns a touch release into a
 * shot, moves the fired birds and resolves their collisions, and expires timed states such as the
 * trajectory bonus and the firing cooldown. Fired birds stay in gunBirds until marked for destroy,
 * then go back to the gun's store in a second pass. The scratch fields coordinates and sinCos are
 * shared between collision checking and cell placement, so those two calls must run in that order
 * for the same bird.
 */
package com.jalrorel.game.bubbles;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.BonusManager;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.common.GunBird;
import com.jalrorel.game.common.TextAreaPopupManager;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.importers.MeshDataImporter;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.game.util.Point2D;

import java.util.ArrayList;
import java.util.List;

public class BubblesGame
extends Game {
    public static long winStartTime = -1L;
    private Grid grid;
    private GridManager gridManager;
    private List<GunBird> gunBirds;
    private List<Bird> birdsToRemove;
    private boolean endOfGame;
    private long canNotFireEndTime;
    private boolean canFire;
    private boolean isTraectoryBonus;
    private long traectoryBonusEndTime;
    private float playFieldWidth;
    /**
     * Scratch point written by checkMovingBirdCollision and then read and moved by
     * getGridPositionToInsertBird, so its value is only meaningful right after a collision check
     * on the same bird.
     */
    private Point2D coordinates = new Point2D();
    /**
     * Flight direction as sine and cosine; getGridPositionToInsertBird negates it in place to walk
     * backwards.
     */
    private Point2D sinCos = new Point2D();
    /**
     * Sampling step for collision tests, half the smaller cell side; cells 40 by 36 give 18.
     */
    private float collisionCheckDistance;
    /**
     * Back-off step when searching for a free cell, a third of the smaller cell side; 40 by 36
     * gives 12.
     */
    private float backtackMoveDistance;
    /**
     * Totals gathered over the sub-steps of one processCollisionForRocketAndKamikadze call; zeroed
     * at the start of every call.
     */
    private int rocketAndKamikadzeScore;
    private int rocketAndKamikadzeChain;

    /**
     * Order matters: BonusManager is configured from the level before play starts, the Grid needs
     * the Gun, and the GridManager is handed back to the Grid to close the two-way link.
     */
    public BubblesGame(int numOfStage, int numOfLevel) {
        super(1);
        this.numOfStage = numOfStage;
        this.numOfLevel = numOfLevel;
        this.currentScore = -1;
        this.levelData = LevelLoader.importLevelData(this.numOfStage, this.numOfLevel);
        this.levelData.output();
        BonusManager.setWeights(this.levelData.getWeightsOfBonuses());
        BonusManager.setMaxNumOfBonusesToGenerate(this.levelData.getMaxNumOfBonusesToGenerate());
        BonusManager.setProbability(this.levelData.getBonusFrequency());
        this.gun = new Gun();
        this.grid = new Grid(this.levelData, this.gun);
        this.gridManager = new GridManager(this.grid, this.levelData);
        this.grid.setGridManager(this.gridManager);
        this.gunBirds = new ArrayList<GunBird>();
        this.birdsToRemove = new ArrayList<Bird>();
        this.endOfGame = false;
        this.playFieldWidth = this.levelData.getPlayFieldWidth();
        // Both distances come from the smaller cell side, so thin or wide cells never let a sample
        // skip over a whole cell.
        this.collisionCheckDistance = Math.min(this.gridManager.getCellHeight(), this.gridManager.getCellWidth()) / 2.0f;
        this.backtackMoveDistance = Math.min(this.gridManager.getCellHeight(), this.gridManager.getCellWidth()) / 3.0f;
    }

    public Grid getGrid() {
        return this.grid;
    }

    public GridManager getGridManager() {
        return this.gridManager;
    }

    @Override
    public void update() {
        super.update();
        // Once endOfGame is set, every later tick does nothing but call showWin(false).
        if (!this.endOfGame) {
            this.checkScore();
            this.checkHudData();
            // A true result from the grid manager ends the level on this tick and skips all input
            // and bird processing.
            if (!this.gridManager.update()) {
                if (this.isTraectoryBonus) {
                    GlDataManager.traectoryManager.placeSprites(this.gridManager, this.gun, this.playFieldWidth);
                }
                this.processEvents();
                this.processGunBirds();
                long gameTime = GenaTimer.getGameTime();
                if (this.isTraectoryBonus && gameTime > this.traectoryBonusEndTime) {
                    this.removeTraectory();
                }
                // Ends the cooldown started by fire() and shows the first gun bird that fire()
                // hid.
                if (!this.canFire && gameTime > this.canNotFireEndTime) {
                    this.canFire = true;
                    this.gun.getFirstBirdSprite().setRenderingEnable(true);
                }
                // The grid manager raises this flag; it is lowered only after the gun's bird has
                // been checked against the remaining colors.
                if (this.gridManager.numOfColorsOnGridChanged) {
                    this.checkGunBirdsOnColorChange();
                    this.gridManager.numOfColorsOnGridChanged = false;
                }
                EffectsManager.update();
                TextAreaPopupManager.update();
            } else {
                this.endOfGame = true;
            }
        } else {
            this.showWin(false);
        }
    }

    private void checkGunBirdsOnColorChange() {
        int color = this.gun.getFirstBirdColor();
        // Only colors below 8 are checked, so special birds held by the gun keep their color even
        // if it is not on the grid.
        if (color < 8 && !this.gridManager.isColorAvailable(color)) {
            color = this.gridManager.getRandomColorForGun();
            this.gun.setFirstBirdColor(color);
            this.gun.setFirstBirdAnimation(AnimationTypeManager.getBirdAnimationType(color), 0, 0);
        }
    }

    @Override
    public void processEvents() {
        super.processEvents();
        // A new release event is consumed whether or not it fires, so a release during the
        // cooldown is lost, not queued.
        if (Data.newReleasedEvent) {
            float y = Data.releasedEvent.getY();
            // Releases with y at or below 72 minus hHeight are ignored.
            if (this.canFire && y > 72.0f - AlignData.hHeight) {
                this.fire();
            }
            Data.newReleasedEvent = false;
        }
    }

    public void initTraectory() {
        // Calling again while active only moves the end time to 40000 game-time units from now,
        // without adding the mesh twice.
        if (!this.isTraectoryBonus) {
            this.isTraectoryBonus = true;
            GlDataManager.traectoryManager.addObject3DToMeshList();
        }
        this.traectoryBonusEndTime = GenaTimer.getGameTime() + 40000L;
    }

    public void removeTraectory() {
        this.isTraectoryBonus = false;
        GlDataManager.traectoryManager.removeObject3DFromMeshList();
    }

    private void processGunBirds() {
        // For each flying bird: if it is still on the field and hits something, its color picks
        // the branch; if it leaves the field, its shot is scored and it is marked for destroy.
        for (GunBird gunBird : this.gunBirds) {
            int color = gunBird.getColor();
            if (this.gridManager.isOnGameField(gunBird.grX, gunBird.grY)) {
                if (this.checkMovingBirdCollision(gunBird)) {
                    // Color 18 keeps cutting through cells while its counter is above zero and is
                    // finished on the first collision after the counter runs out.
                    if (color == 18) {
                        if (gunBird.getCounter() > 0) {
                            if (this.processCollisionForRocketAndKamikadze(gunBird, 18)) {
                                if (this.rocketAndKamikadzeScore > 0) {
                                    gunBird.addScore(this.rocketAndKamikadzeScore);
                                }
                                if (this.rocketAndKamikadzeChain != 0) {
                                    gunBird.addChain(this.rocketAndKamikadzeChain);
                                }
                            }
                            gunBird.update();
                            continue;
                        }
                        if (gunBird.getScore() > 0) {
                            ScoreManager.changeGoodShootCounter(true);
                            // Popups for birds beyond hHeight are clamped to 50 units below it so
                            // they stay in view.
                            float y = gunBird.grY;
                            if (gunBird.grY > AlignData.hHeight) {
                                y = AlignData.hHeight - 50.0f;
                            }
                            this.addPopup(gunBird.getScore(), ScoreManager.getGoodShootCounter(), gunBird.getChain(), gunBird.grX, y);
                        } else {
                            ScoreManager.changeGoodShootCounter(false);
                        }
                        gunBird.setMarkForDestroy(true);
                        continue;
                    }
                    if (color == 21) {
                        // Color 21 also cuts through cells while its counter lasts; once exhausted
                        // it turns into color 15 and keeps flying, so its next collision takes the
                        // color 15 branch.
                        if (gunBird.getCounter() > 0) {
                            if (this.processCollisionForRocketAndKamikadze(gunBird, 21)) {
                                if (this.rocketAndKamikadzeScore > 0) {
                                    gunBird.addScore(this.rocketAndKamikadzeScore);
                                }
                                if (this.rocketAndKamikadzeChain != 0) {
                                    gunBird.addChain(this.rocketAndKamikadzeChain);
                                }
                            }
                        } else {
                            gunBird.setColor(15);
                        }
                        gunBird.update();
                        continue;
                    }
                    // Color 15 is inserted into the grid at the nearest free cell, and the popup
                    // adds Grid.score and Grid.chain to what the bird gathered in flight.
                    if (color == 15) {
                        int position = this.getGridPositionToInsertBird(gunBird);
                        if (position != -1) {
                            ScoreManager.changeGoodShootCounter(true);
                            this.grid.insertElement(position, 15);
                            this.addPopup(Grid.score + gunBird.getScore(), ScoreManager.getGoodShootCounter(), Grid.chain + gunBird.getChain(), this.gridManager.calculateX(position), this.gridManager.calculateY(position));
                        } else if (gunBird.getScore() > 0) {
                            ScoreManager.changeGoodShootCounter(true);
                            this.addPopup(Grid.score + gunBird.getScore(), ScoreManager.getGoodShootCounter(), Grid.chain + gunBird.getChain(), gunBird.grX, AlignData.hHeight - 50.0f);
                        } else {
                            ScoreManager.changeGoodShootCounter(false);
                        }
                        gunBird.setMarkForDestroy(true);
                        continue;
                    }
                    // When the grid manager reports a taken coin, the coin's cell is destroyed
                    // with case 22 instead of placing the bird.
                    if (this.gridManager.coinTaken) {
                        int[] cell = new int[]{this.gridManager.coinGridPosition};
                        ScoreManager.changeGoodShootCounter(true);
                        this.grid.destroyElements(cell, 1, 22);
                        this.addPopup(Grid.score, Grid.combo, Grid.chain, this.gridManager.calculateX(cell[0]), this.gridManager.calculateY(cell[0]));
                    } else {
                        // An ordinary bird is placed without a popup here; -1 means no free cell
                        // was found, and the search may also have set endOfGame.
                        int position = this.getGridPositionToInsertBird(gunBird);
                        if (position != -1) {
                            this.grid.insertElement(position, gunBird.getColor());
                        }
                    }
                    gunBird.setMarkForDestroy(true);
                    continue;
                }
                gunBird.update();
                continue;
            }
            // A special bird that leaves the field still earns a popup for any score it gathered;
            // every other bird that leaves counts as a miss.
            if (color == 18 || color == 21 || color == 15) {
                if (gunBird.getScore() > 0) {
                    ScoreManager.changeGoodShootCounter(true);
                    this.addPopup(Grid.score + gunBird.getScore(), ScoreManager.getGoodShootCounter(), Grid.chain + gunBird.getChain(), gunBird.grX, AlignData.hHeight - 50.0f);
                } else {
                    ScoreManager.changeGoodShootCounter(false);
                }
            } else {
                ScoreManager.changeGoodShootCounter(false);
            }
            gunBird.setMarkForDestroy(true);
        }
        // Removal happens in a separate pass because removing from gunBirds inside the loop above
        // would throw ConcurrentModificationException.
        if (Bird.needDestroy) {
            for (GunBird gunBird : this.gunBirds) {
                if (!gunBird.isMarkForDestroy()) continue;
                this.gun.addGunBirdToStore(gunBird);
                this.birdsToRemove.add(gunBird);
            }
            this.gunBirds.removeAll(this.birdsToRemove);
            this.birdsToRemove.clear();
            Bird.needDestroy = false;
        }
    }

    /**
     * Splits this tick's movement into sub-steps of at most a third of collisionCheckDistance,
     * e.g. distance 20 and check distance 18 give 20 / 6 = 3 steps of about 6.67. Each step moves
     * the bullet, asks for up to 7 cells in contact, destroys them with switchCase, adds
     * Grid.score and Grid.chain to the totals and takes one from the counter. The result is always
     * true.
     */
    private boolean processCollisionForRocketAndKamikadze(GunBird bullet, int switchCase) {
        this.rocketAndKamikadzeScore = 0;
        this.rocketAndKamikadzeChain = 0;
        int counter = bullet.getCounter();
        // move in small sub-steps so that no cell on the way is skipped
        int steps = Math.max(1, (int)(bullet.getDistanceToMoveInOneTick() / (this.collisionCheckDistance / 3.0f)));
        float stepDistance = bullet.getDistanceToMoveInOneTick() / steps;
        int[] cells = new int[7];
        int step = 0;
        while (step < steps) {
            bullet.processMovenment(stepDistance, true);
            // -1 marks an empty slot; resetting before each query keeps indexes from the previous
            // sub-step out of this one.
            for (int i = 0; i < 7; cells[i] = -1, ++i) {
            }
            this.gridManager.findCellsInCollision(bullet.grX, bullet.grY, bullet.getRadius(), cells);
            boolean found = false;
            int index = 0;
            while (index < 7) {
                if (cells[index] != -1) {
                    found = true;
                    break;
                }
                ++index;
            }
            if (found) {
                this.grid.destroyElements(cells, 7, switchCase);
                this.rocketAndKamikadzeScore += Grid.score;
                this.rocketAndKamikadzeChain += Grid.chain;
                counter--;
                bullet.setCounter(counter);
            }
            ++step;
        }
        return true;
    }

    /**
     * Launches the first gun bird with a radius of a quarter of a cell width, or a third with hit
     * counters of 15 and 5 for colors 18 and 21. It then promotes the second bird, draws a new
     * second color and starts a cooldown of 250 game-time units, during which the first bird is
     * hidden.
     */
    private void fire() {
        GunBird gunBird = this.gun.getGunBird();
        float radius = this.gridManager.getCellWidth() / 4.0f;
        int color = gunBird.getColor();
        if (color == 18) {
            radius = this.gridManager.getCellWidth() / 3.0f;
            gunBird.setCounter(15);
        } else if (color == 21) {
            radius = this.gridManager.getCellWidth() / 3.0f;
            gunBird.setCounter(5);
        }
        // Score, combo and chain are zeroed because birds are reused from the gun's store.
        gunBird.setScore(0);
        gunBird.setCombo(0);
        gunBird.setChain(0);
        gunBird.setRadius(radius);
        gunBird.setMovenmentWidth(this.playFieldWidth);
        this.gunBirds.add(gunBird);
        this.gun.moveSecondToFirst();
        int randomColor = this.gridManager.getRandomColorForGun();
        this.gun.setSecondBirdColor(randomColor);
        this.gun.setSecondBirdAnimationType(AnimationTypeManager.getBirdAnimationType(randomColor));
        this.canFire = false;
        this.canNotFireEndTime = GenaTimer.getGameTime() + 250L;
        this.gun.getFirstBirdSprite().setRenderingEnable(false);
        SoundManager.playSound("shot.ogg");
        ScoreManager.addShot();
    }

    /**
     * Tests the current position first, then samples along this tick's path in steps of
     * collisionCheckDistance; distance 50 and step 18 give two samples, after which 50 - 36 = 14
     * ends the loop. A short move of 18 or less gets exactly one sample.
     */
    private boolean checkMovingBirdCollision(Bird bird) {
        this.coordinates.setX(bird.grX);
        this.coordinates.setY(bird.grY);
        this.sinCos.setX(bird.getMoveSin());
        this.sinCos.setY(bird.getMoveCos());
        boolean collision = this.gridManager.checkMovingBirdCollision(this.coordinates.getX(), this.coordinates.getY(), bird.getRadius());
        if (!collision) {
            float distance = bird.getDistanceToMoveInOneTick();
            do {
                // The scratch point left here on a hit is where getGridPositionToInsertBird starts
                // its search.
                bird.getMoveCoordinates(Math.min(distance, this.collisionCheckDistance), this.coordinates, this.sinCos);
                if (this.gridManager.checkMovingBirdCollision(this.coordinates.getX(), this.coordinates.getY(), bird.getRadius())) {
                    return true;
                }
            } while ((distance -= this.collisionCheckDistance) > this.collisionCheckDistance);
        }
        return collision;
    }

    /**
     * If the hit point is occupied and inside rows 0 to 13, reverses the stored direction and
     * steps back by backtackMoveDistance until a free cell turns up or the row leaves that range.
     * Reaching row 14 or more ends the game and returns -1.
     */
    private int getGridPositionToInsertBird(Bird bird) {
        int numOfRow = this.gridManager.getNumOfRow(this.coordinates.getY());
        int freeCell = this.gridManager.isFreeCell(this.coordinates);
        int position = -1;
        if (freeCell == -1 && numOfRow >= 0 && numOfRow < 14) {
            // step back against the flight direction until a free cell is found
            this.sinCos.setX(- this.sinCos.getX());
            this.sinCos.setY(- this.sinCos.getY());
            while (freeCell == -1 && numOfRow >= 0 && numOfRow < 14) {
                bird.getMoveCoordinates(this.backtackMoveDistance, this.coordinates, this.sinCos);
                numOfRow = this.gridManager.getNumOfRow(this.coordinates.getY());
                freeCell = this.gridManager.isFreeCell(this.coordinates);
            }
        }
        if (numOfRow >= 14) {
            this.endOfGame = true;
        } else if (freeCell != -1) {
            position = freeCell;
        }
        return position;
    }

    @Override
    public Gun getGun() {
        return this.gun;
    }

    public int getAvailableGunpoints() {
        return this.levelData.getAvailableGunpoints();
    }

    public int getAvailableColors() {
        return this.levelData.getAvailableColors();
    }

    /**
     * Adds a decor mesh shifted down by hHeight on layer -20, on top of whatever the base class
     * loads.
     */
    @Override
    public void loadDecorMesh() {
        super.loadDecorMesh();
        GenaMesh genaMesh = new GenaMesh(true);
        genaMesh.setMeshData(MeshDataImporter.load(610, "k610", "data/"));
        genaMesh.setAppearance(GlDataManager.appearancesMap.get(9));
        genaMesh.setTranslationY(-AlignData.hHeight);
        genaMesh.setLayer(-20);
        GlDataManager.gameWorld.addChild(genaMesh);
    }

    @Override
    public void animationComplete() {
    }

    @Override
    public int getRandomColor() {
        // Delegates to GenaUtils.random with the level's color count.
        return GenaUtils.random(this.levelData.getAvailableColors());
    }

    public void insertRowsOnStart() {
        this.gridManager.insertRowsOnStart();
    }

    public float getPlayFieldWidth() {
        return this.playFieldWidth;
    }

    /**
     * Clears popups, timer, events, score, effects, the trajectory bonus and the grid, then
     * refills the starting rows. A zero cooldown end lets update re-enable firing on the first
     * tick whose game time is above zero.
     */
    @Override
    public void restart() {
        TextAreaPopupManager.clear();
        GenaTimer.reset();
        Data.clearEvents();
        ScoreManager.reset();
        TextAreaPopupManager.clear();
        EffectsManager.clear();
        if (this.isTraectoryBonus) {
            this.removeTraectory();
        }
        this.gridManager.reset();
        this.grid.removeAll();
        this.insertRowsOnStart();
        this.canNotFireEndTime = 0L;
        // Grid speed is rescaled from the profile's current difficulty on every restart.
        this.gridManager.difficultyCoefficient = CommonConstants.DIFF_SPEED_MULTIPLIER[Profile.instance.difficulty];
        this.currentScore = -1;
        this.endOfGame = false;
        showWinTime = -1L;
    }

    @Override
    public void onScoreMax() {
        // In survival mode reaching the score maximum does nothing here.
        if (!Game.survive) {
            // Level id is numOfLevel plus ten times numOfStage, so stage 2 level 3 is recorded as
            // 23.
            Profile.instance.completeArcade(this.numOfLevel + this.numOfStage * 10);
            this.gridManager.currentGridMoveBonus = 20;
            this.gridManager.gridMoveBonusEndTime = GenaTimer.getGameTime() + 1000L;
            float distance = AlignData.hHeight - this.gridManager.lastCellYPosition;
            // Speed is distance per tick over one second: hHeight 400 and last cell at 100 give
            // distance 300; 20 per frame gives 50 ticks and upSpeed 6, and the grid stops at 100 +
            // 450 = 550.
            long ticks = 1000L / GenaTimer.getAverDifTime();
            this.gridManager.upSpeed = distance / ticks;
            this.gridManager.yToStop = this.gridManager.lastCellYPosition + distance * 1.5f;
            this.showWin(true);
        }
    }

    @Override
    public void initBonus(int bonus) {
        super.initBonus(bonus);
        // Bonuses 6, 5 and 4 replace the first gun bird with colors 14, 15 and 18; 1 and 3 move
        // the grid with 20 and 11; 2 starts or extends the trajectory.
        switch (bonus) {
            case 6: {
                SoundManager.playSound("rain_tr.ogg");
                this.gun.setFirstBirdColor(14);
                this.gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(14));
                break;
            }
            case 5: {
                SoundManager.playSound("bomb_tr.ogg");
                this.gun.setFirstBirdColor(15);
                this.gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(15));
                break;
            }
            case 4: {
                SoundManager.playSound("dbomb_tr.ogg");
                this.gun.setFirstBirdColor(18);
                this.gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(18));
                break;
            }
            case 1: {
                this.gridManager.processGridMoveBonus(20);
                break;
            }
            case 3: {
                this.gridManager.processGridMoveBonus(11);
                break;
            }
            case 2: {
                this.initTraectory();
            }
        }
    }

    /**
     * Destroys each flying bird and empties the list without returning the birds to the gun's
     * store, unlike processGunBirds.
     */
    private void clearGunBirds() {
        for (GunBird gunBird : this.gunBirds) {
            gunBird.destroy();
        }
        this.gunBirds.clear();
    }

    /**
     * Any menu action routed to this game throws UnsupportedOperationException.
     */
    @Override
    public void onActionPerformed(MenuScene menuScene, int action, int value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void onSceneClosed(MenuScene menuScene) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
