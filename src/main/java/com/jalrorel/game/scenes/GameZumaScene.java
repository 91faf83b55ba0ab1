/*
 * Zuma-style game scene. The constructor obtains its game from ZumaGame.init with the stage, level
 * and flag. initSubScene applies the base visibility table first, then runs ZumaGame.postInit,
 * registers sounds and places the gun; this is the opposite order from the bubble scene. Each
 * frame, update may advance the level through a debug flag and otherwise updates the game in
 * sub-scene 0. loadDecorMesh adds a background mesh for the stage and level, plus a foreground
 * mesh when a matching asset exists.
 */
package com.jalrorel.game.scenes;

import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.MeshDataImporter;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.zuma.ZumaGame;

import javax.microedition.khronos.opengles.GL10;

public class GameZumaScene extends BaseScene
{
   public static final int GAME_SUB_SCENE = 0;

   public GameZumaScene(int st, int lev, boolean survive)
   {
      numOfStage = st;
      numOfLevel = lev;
      
      game = ZumaGame.init(numOfStage, numOfLevel, survive);
   }

   @Override
   public int getTypeOfScene()
   {
      return GAME_ZUMA_SCENE_TYPE;
   }

   @Override
   public void initSubScene(int which, GL10 gl)
   {
      // Unlike the bubble scene, the setup below runs for any value of which.
      super.initSubScene(which, gl);
      
      ZumaGame.postInit();
      initSound(numOfStage);
      game.placeGun();
   }

   @Override
   public void update(GL10 gl)
   {
       if(Data.cheatMode)
       {
          Data.cheatMode = false;

          // Levels wrap at 10 per stage and stages at 5. For example, stage 4, level 9 becomes
          // stage 0, level 0, and stage 2, level 3 becomes stage 2, level 4.
          numOfLevel++;
          if(numOfLevel == 10)
          {
             numOfStage ++;
             numOfLevel = 0;

             if(numOfStage == 5)
             {
                numOfStage = 0;
             }
          }
          // Always requests type 2, so a game loaded as type 3 switches to type 2 after this debug
          // advance.
          SceneProcessor.loadScene(2, numOfStage, numOfLevel);
       }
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

   @Override
   public void loadDecorMesh()
   {
      super.loadDecorMesh();

      GenaMesh obj = new GenaMesh(true);
      // The mesh id is 300 + stage*10 + level and the name is k3 followed by the stage and level
      // digits; stage 2, level 7 gives id 327 and "k327".
      obj.setMeshData(MeshDataImporter.load(300 + numOfStage * 10 + numOfLevel, "k3"+numOfStage+""+numOfLevel, "stages/"));
      obj.setAppearance(GlDataManager.appearancesMap.get(9));
      // Layer -30 places the background behind the foreground's layer 10.
      obj.setLayer(-30);
      GlDataManager.gameWorld.addChild(obj);

      Log.v("STARTING ", "CHECK");

      // optional foreground layer, only present for some levels
      boolean findPictureLayer = false;
      try
      {
          // Names in the stages asset folder are compared case-insensitively with
          // "k4"+stage+level. Any failure while listing is only logged and leaves the foreground
          // out.
          String[] files = MainActivity.getAssetManager().list("stages");

          for(String s:files)
          {
              if(s.equalsIgnoreCase("k4"+numOfStage+""+numOfLevel))
              {
                  findPictureLayer = true;
              }
          }
      }
      catch (Exception e)
      {
          Log.v("FAIL ", e.toString());
      }

      if(findPictureLayer)
      {
          GenaMesh foreground = new GenaMesh(true);
          // Follows the same scheme with base 400: stage 2, level 7 gives id 427 and "k427".
          foreground.setMeshData(MeshDataImporter.load(400 + numOfStage * 10 + numOfLevel, "k4"+numOfStage+""+numOfLevel, "stages/"));
          foreground.setAppearance(GlDataManager.appearancesMap.get(9));
          foreground.setLayer(10);
          foreground.setTranslationZ(10);
          GlDataManager.gameWorld.addChild(foreground);
      }
   }
 
   /**
    * Holds the same names as the bubble scene's list, with click_butt.ogg moved to the end.
    */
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

      sounds.add("click_butt.ogg");

      MainActivity.sounds.initSounds(sounds);
      MainActivity.sounds.initMusic("game_sample"+(st+1)+".ogg");

      SoundManager.playSound("start_game.ogg");
   }
}
