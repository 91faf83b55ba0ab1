/*
 * Draws an aiming trajectory as a row of up to 200 dot sprites. placeSprites sets up a GunBird
 * from the gun's colour, angle and position, steps a probe point forward until the grid reports a
 * collision, and drops a dot every 35 units of travel. The dots are hidden and reused on each
 * call. For type 4 they are also children of the game world while the manager is in the mesh list.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.bubbles.GridManager;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.common.GunBird;
import com.jalrorel.game.util.Point2D;

public class TraectoryManager extends Sprite2DManager {

    private Point2D coordinates;

    private Point2D sinCos;

    private GunBird gunBird;

    public TraectoryManager(int type) {
        super(type);
        coordinates = new Point2D();
        sinCos = new Point2D();
        gunBird = new GunBird();
        // 200 sprites stay under the 300-sprite cap of render, so every dot can be drawn.
        for (int i = 0; i < 200; i++) {
            GenaSprite2D sprite = new GenaSprite2D(4);
            sprite.setAnimation(91, 0, 0);
            sprite.setVertexColor(6);
            spritesList.add(sprite);
        }
    }

    @Override
    public void addObject3DToMeshList() {
        super.addObject3DToMeshList();
        if (type == 4) {
            for (GenaSprite2D sprite : spritesList) {
                sprite.setRenderingEnable(false);
                GlDataManager.gameWorld.addChild(sprite);
            }
        }
    }

    @Override
    public void removeObject3DFromMeshList() {
        super.removeObject3DFromMeshList();
        if (type == 4) {
            for (GenaSprite2D sprite : spritesList) {
                GlDataManager.gameWorld.removeChild(sprite);
            }
        }
    }

    public void placeSprites(GridManager gridManager, Gun gun, float maxX) {
        // Hides the previous call's dots first, so only dots placed in this call show.
        for (GenaSprite2D sprite : spritesList) {
            sprite.setRenderingEnable(false);
        }
        gunBird.setColor(gun.getFirstBirdColor());
        gunBird.getBirdSprite().setRotationBySinCos(gun.getSinOnZ(), gun.getCosOnZ());
        Point2D gunPosition = gun.getGunPosition();
        gunBird.setTranslation(gunPosition.getX(), gunPosition.getY());
        gunBird.move(34.0F);
        // Collision radius is a quarter of a cell width, or a third for colours 18 and 21; a width
        // of 60 gives 15 or 20.
        float radius = gridManager.getCellWidth() / 4.0F;
        int color = gunBird.getColor();
        if (color == 18) {
            radius = gridManager.getCellWidth() / 3.0F;
            gunBird.setCounter(15);
        } else if (color == 21) {
            radius = gridManager.getCellWidth() / 3.0F;
            gunBird.setCounter(5);
        }
        gunBird.setRadius(radius);
        gunBird.setMovenmentWidth(maxX);
        coordinates.setX(gunBird.grX);
        coordinates.setY(gunBird.grY);
        sinCos.setX(gunBird.getMoveSin());
        sinCos.setY(gunBird.getMoveCos());
        // Step is half the smaller cell side, e.g. 40 × 36 cells give 18, so each step is shorter
        // than either cell side.
        float step = Math.min(gridManager.getCellHeight(), gridManager.getCellWidth()) / 2.0F;
        // If the start point already collides, no dot is placed.
        boolean collision = gridManager.checkMovingBirdCollision(coordinates.getX(), coordinates.getY(), gunBird.getRadius());
        // distance left until the next sprite is placed
        float distanceToDot = 35.0F;
        int i = 0;
        // The i < 200 checks here and in the inner loop keep spritesList.get within its 200
        // sprites.
        while (!collision && i < 200) {
            // The collision test reads coordinates after this call, while gunBird itself moves
            // only 35 units per dot, and dot positions come from gunBird.
            gunBird.getMoveCoordinates(step, coordinates, sinCos);
            if (gridManager.checkMovingBirdCollision(coordinates.getX(), coordinates.getY(), gunBird.getRadius())) {
                break;
            }
            distanceToDot -= step;
            if (distanceToDot <= 0.0F) {
                // One dot goes down every 35 units travelled, and the loop catches up when a step
                // passes more than one mark. With step 18, distanceToDot goes 17, then -1, so a dot is
                // placed and distanceToDot becomes 34.
                do {
                    gunBird.processMovenment(35.0F, false);
                    GenaSprite2D sprite = spritesList.get(i++);
                    int birdColor = gun.getFirstBirdColor();
                    // Colours below 8 tint the dot directly; any other colour falls back to 6.
                    if (birdColor < 8) {
                        sprite.setVertexColor(birdColor);
                    } else {
                        sprite.setVertexColor(6);
                    }
                    sprite.setTranslation(gunBird.grX, gunBird.grY);
                    sprite.setRenderingEnable(true);
                    distanceToDot += 35.0F;
                } while (distanceToDot < 0 && i < 200);
            }
        }
    }

    public void clearSprites() {
        for (GenaSprite2D sprite : spritesList) {
            sprite.setRenderingEnable(false);
        }
    }

    public void placeSpritesZuma(float x, float y, int number, int color) {
        // number must be 0 to 199, the index range of spritesList.
        GenaSprite2D sprite = spritesList.get(number);
        sprite.setVertexColor(color);
        sprite.setTranslation(x, y);
        sprite.setRenderingEnable(true);
    }
}
