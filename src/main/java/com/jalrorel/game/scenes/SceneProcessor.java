/*
 * Switches scenes and drives them once per frame through update. loadScene(int,int,int) only
 * records the requested type, stage and level in static fields and in GlRenderer, and shows a
 * loading overlay. The next update builds the scene with loadScene(GL10), removes the overlay and
 * clears the pending type. Scene types are 1 for bubble, 2 and 3 for Zuma (3 with the game flag
 * set), 4 for menu and 5 for logo. With no load pending, an open menu takes priority over the
 * current scene's update, and a paused activity brings up the pause menu over a running game.
 */
package com.jalrorel.game.scenes;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.PopupManager;
import com.jalrorel.game.loaddata.LoadData;
import com.jalrorel.game.loaders.GameLoader;
import com.jalrorel.game.m3g.Appearance;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.LetterMeshManager;
import com.jalrorel.game.m3g.Texture;
import com.jalrorel.game.menu.MenuFlyBirdsManager;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuScenePause;
import com.jalrorel.game.menu.MeshHolder;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.util.GenaTimer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class SceneProcessor
{

   public static BaseScene curScene;
   /**
    * -1 means no load is pending; any other value is read by update and by loadScene(GL10).
    */
   public static int typeOfScene = -1;
   public static int typeOfSceneForResume = -1;
   public static boolean activityPaused;
   public static boolean loadingNow;

   public static int numOfStage = -1;
   public static int numOfLevel = -1;

   private static boolean reload;

   public static boolean serverAdChangeBitmap;

   public static void loadScene(int which, int st, int lev)
   {
      loadingNow = true;
      MainActivity.nextAction = -1;
      GlRenderer.typeOfNextScene = which;

      GlRenderer.numOfNextLevel = lev;

      GlRenderer.numOfNextStage = st;

      // The comparison uses the previous request's values, so it must run before the fields are
      // overwritten below. An identical request made while GlRenderer.firstTime is true makes the
      // next load refresh GL resources instead of building a new scene.
      if (SceneProcessor.typeOfSceneForResume == which && numOfStage == st && numOfLevel == lev && GlRenderer.firstTime)
      {
         reload = true;
      }

      GlRenderer.surfaceCreated = false;

      SceneProcessor.typeOfScene = which;
      SceneProcessor.typeOfSceneForResume = which;
      SceneProcessor.numOfStage = st;
      SceneProcessor.numOfLevel = lev;

      startLoading();
   }

   public static void update(GL10 gl)
   {
      if (activityPaused)
      {
         // The menu and logo scenes never set game, so only a running game gets the pause menu,
         // and only when no menu is open.
         if (MenuProcessor.curScene == null && curScene != null && curScene.game != null)
         {
            curScene.game.setBottomBarVisible(false);
            MenuProcessor.setCurrentScene(new MenuScenePause());
         }
         // Cleared whether or not the pause menu was shown.
         activityPaused = false;
      }

      if (typeOfScene != -1)
      {
         loadScene(gl);
         endLoading();
         // Reset only after loadScene(GL10), because that method chooses its branch by
         // typeOfScene.
         typeOfScene = -1;
         loadingNow = false;
      }
      else
      {
         // When MenuProcessor.update returns true, the timer gets true and the current scene is
         // not updated this frame.
         if (MenuProcessor.update(gl))
         {
            GenaTimer.processTime(true);
         }
         else
         {
            GenaTimer.processTime(false);

            if (curScene != null)
            {
               curScene.update(gl);
            }
         }
      }
   }

   /**
    * In reload mode, the scene is kept: bitmaps are uploaded again as textures, with upload errors
    * ignored, and GL11 buffers are rebuilt. A logo reload only clears the flag. Otherwise a new
    * scene is built for the type. An unmatched type keeps the old scene but still prepares
    * buffers. Appearance.reset runs on both paths.
    */
   public static void loadScene(GL10 gl)
   {
      if (reload)
      {
         if (typeOfScene == 5)
         {
            reload = false;
            return;
         }

         LoadData.loadBitmaps();
         try
         {
            Texture.loadTextures(gl);

            LoadData.deleteBitmaps();
         }
         catch (Exception e)
         {
         }

         if (GlRenderer.gl11Supported)
         {
            LetterMeshManager.clearGlBuffers(gl);
            GlDataManager.prepareBuffers(gl);
            LetterMeshManager.reset((GL11) gl);
         }
         reload = false;
      }
      else
      {
         switch (typeOfScene)
         {
            case 5: // logo
               curScene = new LogoScene();
               GameLoader.loadFirstScene(gl);
               MeshHolder.loadLoadObj();
               // initSubScene runs only after the loader has filled the world.
               curScene.initSubScene(0, gl);
               break;
            case 4: // menu
               MenuProcessor.setNextScene(null);
               curScene = new GameMenuScene();

               GameLoader.loadScene(gl);
               curScene.initSubScene(0, gl);
               MenuScene.flyBirdsManager = new MenuFlyBirdsManager();
               break;
            case 1: // bubble game
               MenuProcessor.setNextScene(null);
               ScoreManager.reset();

               // Survive games are not recorded, so Profile keeps the last normal game for
               // startQuickGame.
               if (!Game.survive)
               {
                  Profile.instance.lastLevel = numOfLevel;
                  Profile.instance.lastStage = numOfStage;
                  Profile.instance.lastMode = typeOfScene;
               }

               curScene = new GameBubbleScene(numOfStage, numOfLevel);

               GameLoader.loadScene(gl);
               PopupManager.init();
               curScene.initSubScene(GameBubbleScene.GAME_SUB_SCENE, gl);
               break;

            case 2: // zuma game
                MenuProcessor.setNextScene(null);
                if (!Game.survive)
                {
                    Profile.instance.lastLevel = numOfLevel;
                    Profile.instance.lastStage = numOfStage;
                    Profile.instance.lastMode = typeOfScene;
                }

                curScene = new GameZumaScene(numOfStage, numOfLevel, false);

                GameLoader.loadScene(gl);
                PopupManager.init();
                curScene.initSubScene(GameZumaScene.GAME_SUB_SCENE, gl);
                break;
            case 3: // zuma game, created with the flag set
               MenuProcessor.setNextScene(null);
               if (!Game.survive)
               {
                  Profile.instance.lastLevel = numOfLevel;
                  Profile.instance.lastStage = numOfStage;
                  Profile.instance.lastMode = typeOfScene;
               }

               // Type 3 always passes true here, whatever Game.survive holds.
               curScene = new GameZumaScene(numOfStage, numOfLevel, true);

               GameLoader.loadScene(gl);
               PopupManager.init();
               curScene.initSubScene(GameZumaScene.GAME_SUB_SCENE, gl);
               break;
         }

         GlDataManager.prepareBuffers(gl);
         GenaTimer.reset();
      }
      Appearance.reset();
   }

   private static void startLoading()
   {
      // Skipped for logo type 5, whose load is where MeshHolder.loadLoadObj is called. For other
      // types, the DR node shows the loading text, the ACHIV node is hidden, and the object is
      // added to the world.
      if (typeOfScene != 5)
      {
         GenaGroup obj = (GenaGroup) MeshHolder.getLoadObj();

         GenaTextarea ta = (GenaTextarea) obj.find(GameMenuScene.DR);
         ta.setText(FontManager.getText("T_LOADING"), 16);

         GenaNode n = obj.find(GameMenuScene.ACHIV);
         n.setRenderingEnable(false);

         GlDataManager.gameWorld.addChild(obj);
      }
   }

   private static void endLoading()
   {
      // Called after every load, including logo loads, where no overlay was added.
      GlDataManager.gameWorld.removeChild(MeshHolder.getLoadObj());
   }
}
