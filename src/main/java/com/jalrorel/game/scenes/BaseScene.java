/*
 * Defines the common scene contract used by the scene loader: each scene reports a numeric type,
 * is updated every frame with the GL handle, and enters a sub-scene through initSubScene. Entering
 * a sub-scene records its number and applies the visibility table in subSceneData to nodes of the
 * shared game world. Nodes are located by a packed numeric id that find resolves level by level
 * from the world root. The game field holds the scene's game object, and decor loading is handed
 * to it.
 */
package com.jalrorel.game.scenes;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GlDataManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseScene
{
   /**
    * Node ids in the packed form read by find; SceneProcessor uses DR and ACHIV to look up
    * children of the loading object.
    */
   public static final int ACHIV = 1000;
   public static final int UR = 2000;
   public static final int DR = 3000;
   public static final int DL = 5000;
   public static final int UL = 4000;
   public static final int TA_HINT = 6000;

   public static final int GAME_MENU_SCENE_TYPE = 1;
   public static final int GAME_BUBBLE_SCENE_TYPE = 2;
   public static final int GAME_ZUMA_SCENE_TYPE = 3;
   public static final int LOGO_SCENE_TYPE = 4;
   public static final int WIN_GAME = -10;

   protected int numOfStage;
   protected int numOfLevel;
   protected int curSubScene;

   /**
    * Flat pairs of (node id, flag): a nonzero flag enables rendering of that node, zero disables
    * it.
    */
   protected int[] subSceneData;
   protected int[] glowButtons;
   public Game game;

   public ArrayList<String> sounds = new ArrayList<String>();

   public abstract int getTypeOfScene();

   public void update(GL10 gl)
   {
   }

   /**
    * Subclasses do their own setup and then call this, either before or after that setup.
    */
   public void initSubScene(int which, GL10 gl)
   {
      curSubScene = which;
      initTextForSubScene();
      hideObjects();
   }

   private void hideObjects()
   {
      if (subSceneData != null)
      {
         for (int i = 0; i < subSceneData.length; i += 2)
         {
            // Ids that resolve to no node are skipped, so the table may name nodes absent from the
            // current world.
            GenaNode obj = BaseScene.find(subSceneData[i]);
            if (obj != null)
            {
               obj.setRenderingEnable(subSceneData[i + 1] != 0);
            }
         }
      }
   }

   /**
    * Splits genId into three decimal groups (millions, thousands, units) and searches each nonzero
    * group under the previous match, starting at gameWorld. For example, 2003005 runs
    * find(2000000) at the root, then find(3000), then find(5). A missing level yields null, and an
    * id of 0 returns gameWorld itself.
    */
   public static GenaNode find(int genId)
   {
      GenaNode parent = GlDataManager.gameWorld;
      int remainder = genId / 1000000;

      if (remainder > 0)
      {
         parent = parent.find(remainder * 1000000);
      }

      remainder = genId % 1000000;
      remainder /= 1000;
      if ((remainder > 0) && (parent != null))
      {
         parent = parent.find(remainder * 1000);
      }

      remainder = genId % 1000;
      if ((remainder > 0) && (parent != null))
      {
         parent = parent.find(remainder);
      }

      return parent;
   }

   private void initTextForSubScene()
   {
   }

   public void loadDecorMesh()
   {
      game.loadDecorMesh();
   }
}
