/*
 * Menu scene. The constructor leaves the button click as the only registered sound and starts the
 * menu music. Entering MENU_MAIN creates the main menu, registers this scene as its listener and
 * queues it in MenuProcessor. initGame and startQuickGame turn menu choices into
 * SceneProcessor.loadScene requests, with Game.survive set first, and then clear the queued menu.
 * loadDecorMesh is overridden as empty, so this scene loads no game decor.
 */
package com.jalrorel.game.scenes;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.menu.MenuListener;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneMain;
import com.jalrorel.game.profile.Profile;

import javax.microedition.khronos.opengles.GL10;

public class GameMenuScene extends BaseScene implements MenuListener
{
   /**
    * Numbers of the menu screens; only MENU_MAIN is acted on in this class.
    */
   public static final int MENU_MAIN = 0;
   public static final int MENU_GAME_TYPE = 1;
   public static final int MENU_CHOOSE_INFO = 2;
   public static final int MENU_INFO = 3;
   public static final int MENU_HELP = 4;
   public static final int MENU_SETTINGS = 5;
   public static final int MENU_DIFFICULTY = 6;
   public static final int MENU_STAGE_LIST = 7;
   public static final int MENU_LEVEL_LIST = 8;
   public static final int MENU_EXIT_QUERY = 9;
   public static final int MENU_PRIZES = 10;
   public static final int MENU_RECORDS = 11;
   public static final int MENU_ACHIEVMENTS = 12;
   public static final int MENU_PROFILE = 13;
   public static final int MENU_GUN_TYPE = 14;
   public static final int MENU_PROFILE_DELETE_QUERY = 15;
   public static final int MENU_PROFILE_RESET_QUERY = 16;

   /**
    * Static, so it is shared by all menu scenes and replaced each time MENU_MAIN is entered.
    */
   public static MenuScene scene;

   public static String lastProfileNameEnter;

   public int stage;
   public int level;
   public int gameType;


   public GameMenuScene()
   {
       sounds.clear();
       sounds.add("click_butt.ogg");
       MainActivity.sounds.initSounds(sounds);
       MainActivity.sounds.initMusic("menu_sample.ogg");


   }

   @Override
   public int getTypeOfScene()
   {
      return GAME_MENU_SCENE_TYPE;
   }

   @Override
   public void initSubScene(int which, GL10 gl)
   {
      if (which == MENU_MAIN)
      {
         scene = new MenuSceneMain();
         scene.setMenuListener(this);
         MenuProcessor.setNextScene(scene);
      }

      // The base call runs after the menu has been queued.
      super.initSubScene(which, gl);
   }

   @Override
   public void onActionPerformed(MenuScene menu, int action, int data)
   {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public void onSceneClosed(MenuScene menu)
   {
   }

   @Override
   public void animationComplete()
   {
   }

   /**
    * Maps a menu choice to a scene type: 3 gives type 3 with survive on, 4 gives bubble type 1
    * with survive on, 2 gives type 2, 1 gives type 1, and 0 gives type 3 with survive off. For
    * choice 0, SceneProcessor still builds the game with its own flag set to true, but because
    * Game.survive is false the choice is recorded in Profile. A value outside 0 to 4 loads nothing
    * and leaves Game.survive unchanged.
    */
   public void initGame(int which, int st, int lev)
   {
       // scene types: 1 - bubble, 2 - zuma, 3 - zuma (survive flag set on the game)
       switch (which)
       {
           case 3:  // Survive modes
               Game.survive = true;
               SceneProcessor.loadScene(3, st, lev);
               break;
           case 4:
               Game.survive = true;
               SceneProcessor.loadScene(1, st, lev);
               break;

           case 2:
               Game.survive = false;
               SceneProcessor.loadScene(2, st, lev);
               break;
           case 1:
               Game.survive = false;
               SceneProcessor.loadScene(1, st, lev);
               break;
           case 0:
               Game.survive = false;
               SceneProcessor.loadScene(3, st, lev);
       }

      // Runs for every value of which, including ones that no case matches.
      MenuProcessor.setNextScene(null);
   }

   public void startQuickGame()
   {
      Game.survive = false;
      // The Profile values are written by SceneProcessor only for games loaded with survive off,
      // so a quick game resumes the last normal game.
      SceneProcessor.loadScene(Profile.instance.lastMode, Profile.instance.lastStage, Profile.instance.lastLevel);
      MenuProcessor.setNextScene(null);
   }

   @Override
   public void loadDecorMesh()
   {
   }
}
