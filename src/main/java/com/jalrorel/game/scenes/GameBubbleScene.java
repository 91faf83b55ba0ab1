/*
 * Runs the bubble-shooter game as a scene. The constructor builds a BubblesGame for the given
 * stage and level and hands that same instance to its grid, grid manager and gun. Entering
 * sub-scene 0 registers the sound list, starts the stage music, places the gun and inserts the
 * starting rows, and only then lets the base class apply node visibility. Each frame, update first
 * checks three debug flags in Data, each of which requests a reload of bubble scene type 1, and
 * then advances the game while in sub-scene 0.
 */
package com.jalrorel.game.scenes;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.bubbles.BubblesGame;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.snd.SoundManager;

import javax.microedition.khronos.opengles.GL10;

public class GameBubbleScene extends BaseScene
{
   public static final int GAME_SUB_SCENE = 0;

   public GameBubbleScene(int numOfStage, int numOfLevel)
   {
      this.numOfStage = numOfStage;
      this.numOfLevel = numOfLevel;
      BubblesGame bubblesGame = new BubblesGame(numOfStage, numOfLevel);
      // Each of the grid, grid manager and gun gets a back-reference to the one game object
      // created above.
      bubblesGame.getGrid().setBubblesGame(bubblesGame);
      bubblesGame.getGridManager().setBubblesGame(bubblesGame);
      bubblesGame.getGun().setGame(bubblesGame);

      game = bubblesGame;
   }

   @Override
   public int getTypeOfScene()
   {
      return GAME_BUBBLE_SCENE_TYPE;
   }

   @Override
   public void initSubScene(int which, GL10 gl)
   {
      if(which == GAME_SUB_SCENE)
      {
         // The sound list starts empty on each new scene object, so it holds only the names added
         // by initSound.
         initSound(numOfStage);
         game.placeGun();
         ((BubblesGame)game).insertRowsOnStart();
      }
      super.initSubScene(which, gl);
   }

   @Override
   public void update(GL10 gl)
   {
       // scene type 1 is the bubble game
       if(Data.cheatLevel)
       {
          // Each flag is cleared before its reload request, so it fires once. loadScene only
          // records the request, so if several flags are set in one frame, the last call wins.
          Data.cheatLevel = false;
          // The level is passed on with no bound; for stage 1, level 4 this requests stage 1,
          // level 5.
          SceneProcessor.loadScene(1, numOfStage, numOfLevel+1);
       }

       if(Data.cheatStage)
       {
          Data.cheatStage = false;
          SceneProcessor.loadScene(1, numOfStage+1, 0);
       }

       if(Data.cheatMode)
       {
          Data.cheatMode = false;
          SceneProcessor.loadScene(1, numOfStage, numOfLevel);
       }

      // The game still updates this frame even when a reload was just requested, because the
      // switch happens on the next SceneProcessor.update.
      switch(curSubScene)
      {
         case GAME_SUB_SCENE:
            {
               game.update();
               break;
            }
         default:
            {
               break;
            }
      }
   }

   private void initSound(int st)
   {
      sounds.add("game_over.ogg");
      sounds.add("win.ogg");
      sounds.add("start_game.ogg");
      sounds.add("back_tr.ogg");
      sounds.add("shot.ogg");
      sounds.add("out_screen.ogg");

      //effects
      sounds.add("tr_rock_tr.ogg");
      sounds.add("bomb_tr.ogg");
      sounds.add("bomb.ogg");
      sounds.add("cbomb_tr.ogg");
      sounds.add("dbomb_tr.ogg");
      sounds.add("dbomb.ogg");
      sounds.add("fenix_tr.ogg");
      sounds.add("ninja_tr.ogg");
      sounds.add("pause_tr.ogg");
      sounds.add("rain_tr.ogg");
      sounds.add("rainbow.ogg");
      sounds.add("rockb_tr.ogg");
      sounds.add("rock_tr.ogg");
      sounds.add("slow_tr.ogg");
      sounds.add("tr_rock_tr.ogg");

      sounds.add("click_butt.ogg");

      //voices
      sounds.add("sl1.ogg");
      sounds.add("sl2.ogg");
      sounds.add("sl3.ogg");
      sounds.add("sl4.ogg");


      sounds.add("sl0_0.ogg");
      sounds.add("sl0_1.ogg");
      sounds.add("sl0_2.ogg");

      //collapses
      sounds.add("brulik.ogg");
      sounds.add("stolb_0.ogg");
      sounds.add("stolb_1.ogg");
      sounds.add("stolb_2.ogg");

      MainActivity.sounds.initSounds(sounds);
      // Music is picked by stage, counted from one: stage 0 plays game_sample1.ogg.
      MainActivity.sounds.initMusic("game_sample"+(st+1)+".ogg");

      // Played only after initSounds has registered the list that contains this name.
      SoundManager.playSound("start_game.ogg");
   }
}
