/*
 * Resets and rebuilds the renderer state for a scene, using the GL10 handle to clear letter meshes
 * and to upload textures. Both methods follow the same order. They clear the static managers and
 * caches, load bitmaps into LoadData, create a new world with its camera and load meshes. Then
 * they give each object manager a layer, register its meshes, upload textures and release the
 * bitmaps. loadScene loads the full bitmap set and the menu meshes; loadFirstScene loads the
 * first-scene bitmap set and skips the menu meshes.
 */
package com.jalrorel.game.loaders;

import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.TextAreaPopupManager;
import com.jalrorel.game.loaddata.LoadData;
import com.jalrorel.game.m3g.GenaCamera;
import com.jalrorel.game.m3g.GenaWorld;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.LetterMeshManager;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.m3g.Texture;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MeshHolder;
import com.jalrorel.game.scenes.SceneProcessor;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class GameLoader {

    public static void loadScene(GL10 gl) {
        // Clearing comes first so nothing from the previous scene stays in the shared managers and
        // caches when the new data is loaded.
        GlDataManager.clear();
        RectanglesManager.clear();
        LoadData.clear();
        LetterMeshManager.clear(gl);
        EffectsManager.clear();
        TextAreaPopupManager.clear();
        // The menu's bird manager is emptied and dropped; once it is null, this check skips it on
        // later loads until something sets it again.
        if (MenuScene.flyBirdsManager != null) {
            MenuScene.flyBirdsManager.clear();
            MenuScene.flyBirdsManager = null;
        }

        // Bitmaps are loaded before the world, meshes and textures are set up, and
        // LoadData.deleteBitmaps releases them only after Texture.loadTextures returns.
        LoadData.loadBitmaps();
        
        // A new world replaces the previous one, with a fresh active camera placed 130 units along
        // the z axis and the world marked for rendering.
        GlDataManager.gameWorld = new GenaWorld();
        GlDataManager.gameWorld.setActiveCamera(new GenaCamera());
        GlDataManager.gameWorld.getActiveCamera().setTranslation(0, 0, 130);
        GlDataManager.gameWorld.setIsInWorldToRender(true);

        MeshHolder.loadMenuMeshes();
        // SceneProcessor.curScene must already be set, since its decor mesh is loaded here.
        SceneProcessor.curScene.loadDecorMesh();
        
        // Layers are set before any manager's objects are added to the mesh list; trajectory,
        // effects and gun birds share layer 30.
        GlDataManager.flyingBirdsManager.setLayer(-2);
        GlDataManager.birdsManager.setLayer(0);
        GlDataManager.bonusesManager.setLayer(5);
        GlDataManager.traectoryManager.setLayer(30);
        GlDataManager.effectsManager.setLayer(30);
        GlDataManager.gunbirdsManager.setLayer(30);
        GlDataManager.flyingBirdsManager.addObject3DToMeshList();
        GlDataManager.birdsManager.addObject3DToMeshList();
        GlDataManager.bonusesManager.addObject3DToMeshList();
        GlDataManager.traectoryManager.addObject3DToMeshList();
        GlDataManager.effectsManager.addObject3DToMeshList();
        GlDataManager.gunbirdsManager.addObject3DToMeshList();
        // If Texture.loadTextures throws IOException, deleteBitmaps is skipped and the exception
        // is dropped, so the bitmaps stay in LoadData and the method returns normally.
        try {
            Texture.loadTextures(gl);
            LoadData.deleteBitmaps();
        } catch (IOException ex) { }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void loadFirstScene(GL10 gl) {
        // Same sequence as loadScene, except that it loads the first-scene bitmap set and does not
        // call MeshHolder.loadMenuMeshes.
        GlDataManager.clear();
        RectanglesManager.clear();
        LoadData.clear();
        LetterMeshManager.clear(gl);
        EffectsManager.clear();
        TextAreaPopupManager.clear();
        if (MenuScene.flyBirdsManager != null) {
            MenuScene.flyBirdsManager.clear();
            MenuScene.flyBirdsManager = null;
        }


        LoadData.loadBitmapsFirstScene();


        GlDataManager.gameWorld = new GenaWorld();
        GlDataManager.gameWorld.setActiveCamera(new GenaCamera());
        GlDataManager.gameWorld.getActiveCamera().setTranslation(0, 0, 130);
        GlDataManager.gameWorld.setIsInWorldToRender(true);

        SceneProcessor.curScene.loadDecorMesh();
        
        GlDataManager.flyingBirdsManager.setLayer(-2);
        GlDataManager.birdsManager.setLayer(0);
        GlDataManager.bonusesManager.setLayer(5);
        GlDataManager.traectoryManager.setLayer(30);
        GlDataManager.effectsManager.setLayer(30);
        GlDataManager.gunbirdsManager.setLayer(30);
        GlDataManager.flyingBirdsManager.addObject3DToMeshList();
        GlDataManager.birdsManager.addObject3DToMeshList();
        GlDataManager.bonusesManager.addObject3DToMeshList();
        GlDataManager.traectoryManager.addObject3DToMeshList();
        GlDataManager.effectsManager.addObject3DToMeshList();
        GlDataManager.gunbirdsManager.addObject3DToMeshList();
        // As in loadScene, an IOException here leaves the bitmaps loaded and is not reported to
        // the caller.
        try {
            Texture.loadTextures(gl);
            LoadData.deleteBitmaps();
        } catch (IOException ex) { }

    }
}
