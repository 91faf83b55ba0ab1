/*
 * Sets up and runs one level of a chain-shooting game. init resets shared state and reads the
 * level's tuning record from the shared level stream. It then parses the level's binary path file
 * into the point manager, the coin positions and the deflector positions and directions. postInit
 * must follow init: it builds the gun manager and the bird chain, and places a face model at each
 * path end. update then runs once per frame, and restart rebuilds the chain and clears effects
 * without reloading the path. The static fields carry this state between the managers and the
 * single instance.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.bubbles.BubblesLevelData;
import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.common.TextAreaPopupManager;
import com.jalrorel.game.importers.ObjectImporter;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.LEDataInputStream;
import com.jalrorel.game.util.Point2D;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class ZumaGame extends Game
{
    /**
     * Set by init from its hard-mode flag. It picks both the constructor argument and whether the
     * chain is emitted or built as one segment of BIRDS_INCHAIN birds.
     */
    public static boolean isAction;    
    public static ZumaGame instance;    
    public static GunManager gManagerL;
    public static BirdsManager bManagerL;
    public static PointManager pManagerL;
    public static int BIRDS_INCHAIN = 20;
    public static int BIRD_COLORS = 5;
    public static int GUN_POINTS = 5;
    public static int MAX_SORES = 100;
    public static int BOMUS_PROBABIL = 10;
    public static float BIRDS_MOVE_SPEED = 0.3f;        
    /**
     * One face model per path end, filled by postInit and emptied there first so that it does not
     * grow across levels.
     */
    public static Vector<GenaGroup> faces = new Vector<GenaGroup>(); 
    public static Point2D[] monets; 
    /**
     * Two slots per deflector: the position, then the direction vector.
     */
    public static Point2D[] deflectors;        
    public static Point2D[] bigBirdsCoords; 
    public static float lastX, lastY; 
    public static boolean clicked;    
    public static int goodShotCounter;
    public static int concatCounter;
    
    
    public ZumaGame() 
    {
        super((isAction) ? 0 : 2);               
    } 
    
    /**
     * Order matters here. isAction is set before the constructor reads it, and the instance exists
     * before initLevelData writes its levelData. initLevelData also runs before the path parse,
     * because BIRDS_INCHAIN from the level record sets how far each start point is pushed out.
     */
    public static ZumaGame init(int stage, int level, boolean isHardMode)
    {
        GenaTimer.reset();
        BirdBonus.reset();        
        FieldObjects.clear();
        isAction = isHardMode;
        instance = new ZumaGame();
         instance.currentScore = -1;
        ScoreManager.reset();
        instance.gun = new Gun();
        instance.gun.setGame(instance); 
        instance.numOfLevel = level;
        instance.numOfStage = stage;
        pManagerL = new PointManager();
        bManagerL = new BirdsManager();
        
        initLevelData(stage, level);
        
        try 
        {            
            // Stage and level are joined as decimal text, so stage 2 level 3 opens
            // levels/path23.bin.
            InputStream is = MainActivity.getAssetManager().open("levels/path" + stage + level + ".bin");            
            LEDataInputStream stream = new LEDataInputStream(is);
            // Count bytes are read unsigned, so up to 255 points, coins or deflectors.
            int countPoints = stream.readByte() & 0xFF;
            pManagerL.startPoints.removeAllElements();
            pManagerL.points.removeAllElements();
            pManagerL.accelPoins.removeAllElements();
            
            float x = stream.readFloat();
            // Every path point's y is shifted by 18.272728, half of the 36.545456 factor used for
            // start points. postInit subtracts it again when placing face models.
            float y = stream.readFloat() + 18.272728f;
            byte type = stream.readByte();
            int j = 0;                
            Point2D startPoint;
            // the start point lies outside the path by the length of a full chain
            startPoint = new Point2D((x > 0)? BIRDS_INCHAIN*36.545456f + x
                                            :x - BIRDS_INCHAIN*36.545456f, y);
            
            pManagerL.addPoint(startPoint, 0, j);
            pManagerL.addPoint(new Point2D(x,y), type, j);  
            // The index arithmetic below counts each inserted start point. A point read at file
            // position i is therefore numbered i plus the number of start points added so far:
            // with two start points, position 10 becomes 12.
            pManagerL.startPoints.addElement(new Integer(j));   
                      
            for (int i = 1; i < countPoints; i++)
            {                        
                x = stream.readFloat();
                y = stream.readFloat() + 18.272728f;
                type = stream.readByte();  
                if(type == 3) pManagerL.accelPoins.addElement(new Integer(i + pManagerL.startPoints.size()));
                // A type 1 point closes path j, unless it is the last record. The next record
                // opens path j+1 behind its own pushed-out start point. Two records are consumed,
                // hence the extra i++.
                if (type == 1 && i != countPoints - 1)
                {
                    pManagerL.addPoint(new Point2D(x,y), type, j++);
                    pManagerL.startPoints.addElement(new Integer(i + pManagerL.startPoints.size() + 1));

                    x = stream.readFloat();
                    y = stream.readFloat() + 18.272728f;
                    type = stream.readByte();                    
                    pManagerL.addPoint(new Point2D((x > 0)? BIRDS_INCHAIN*36.545456f + x
                                                 :x - BIRDS_INCHAIN*36.545456f, y), 0, j);
                    pManagerL.addPoint(new Point2D(x,y), type, j);  
                    i++;
                }
                else
                    pManagerL.addPoint(new Point2D(x,y), type, j);     
            }
            
            // Coin positions get no y shift, unlike path points.
            int totalMonets = stream.readByte() & 0xff;
            monets = new Point2D[totalMonets];
            for (int i = 0; i < totalMonets; i++)
            {                        
                x = stream.readFloat();
                y = stream.readFloat();  
                monets[i] = new Point2D(x,y);                                 
            }
            
            int totalDeflectors = stream.readByte() & 0xff;
            deflectors = new Point2D[2 * totalDeflectors];
            for (int i = 0; i < totalDeflectors; i++)
            {   
                x = stream.readFloat();
                y = stream.readFloat();  
                
                
                // The angle is stored in degrees. For 90 degrees, radA is pi/2 and the stored
                // vector is (sin, cos) = (1, about 0), so x holds the sine.
                double radA = (float)((stream.readFloat()*Math.PI)/180);                
                float sin = (float)Math.sin(radA);
                float cos = (float)Math.cos(radA);
                                            
                deflectors[2*i] = new Point2D(x,y);
                deflectors[2*i + 1] = new Point2D(sin,cos);
            }
                      
            stream.close();            
            is.close();
        } 
        catch(Exception e)
        {
            // Any failure, such as a missing asset or a short file, is only printed. Statics
            // filled before the failure keep their new values, later ones keep those of the
            // previous level, and the instance is still returned.
            e.printStackTrace();
        }
         
        return instance;
    }    
    
    /**
     * Depends on init having filled pManagerL, bManagerL, isAction and BIRDS_INCHAIN. Each entry
     * in startPoints yields one end coordinate and one face model.
     */
    public static void postInit()
    {
        gManagerL = new GunManager();        
        if(isAction){
            bManagerL.createEmited();
        } else{
            bManagerL.createSegment(BIRDS_INCHAIN);
        }
        
        faces.removeAllElements();
        bigBirdsCoords = new Point2D[pManagerL.startPoints.size()];        
        for(int i = 0; i < pManagerL.startPoints.size(); i++){
            float x = pManagerL.getEndPoint(i).getX();
            float y = pManagerL.getEndPoint(i).getY();            
            bigBirdsCoords[i] = new Point2D(x,y);
            
             // The model is loaded again for every path end. Children 8000 and 2000 to 7000 are
             // hidden, and then 2000 is shown, so 2000 is the only one of them left visible.
             GenaNode c = ObjectImporter.load(600, "o600", "data/");                      
             c.setTranslation(pManagerL.getEndPoint(i).getX(), pManagerL.getEndPoint(i).getY() - 18.272728f);
             GlDataManager.gameWorld.addChild(c);
             c.find(8000).setRenderingEnable(false);
             for(int j = 2; j < 8; j++){
                 c.find(j*1000).setRenderingEnable(false);
             }
             
             c.find(2000).setRenderingEnable(true);
              
             faces.add((GenaGroup)c);
                         
        }        
    }
    
    public void update()
    {
        // HUD and score checks run before the managers move. Birds and gun update before they
        // draw, and effects come last.
        super.update();
        TextAreaPopupManager.update();
        checkHudData();
        checkScore();
        bManagerL.update();
        gManagerL.update();
        bManagerL.draw();
        gManagerL.draw();
        EffectsManager.update();        
    }
    
    /**
     * Records are 30 bytes, indexed by stage*10+level plus 100 in hard mode, after one leading
     * byte. Stage 2 level 3 skips (23)*30+1 = 691 bytes, or 3691 in hard mode. Only the first 20
     * bytes of a record are read.
     */
    private static void initLevelData(int stage, int level)
    {
        try
        {
            InputStream is = MainActivity.getLevelStream();
            DataInputStream stream = new DataInputStream(is);
            stream.skip(((stage * 10) + level + ((isAction)?100:0)) * 30 + 1);
            BIRD_COLORS = stream.readByte() & 0xFF;
            GUN_POINTS = stream.readByte() & 0xFF;
            // Gun points are capped at 7, whatever the byte holds.
            if(GUN_POINTS > 7) GUN_POINTS = 7;
            BIRDS_INCHAIN = stream.readByte() & 0xFF;
            // The speed byte is divided by 5, so a stored 3 gives 0.6.
            BIRDS_MOVE_SPEED = ((float)(stream.readByte() & 0xFF))/5;
            MAX_SORES = stream.readByte() & 0xFF;                        
            
            BOMUS_PROBABIL = stream.readByte() & 0xFF;
            
            Probabilities.reset();
            // Fourteen weights follow, one for each bonus id from 8 to 21 in order.
            Probabilities.addBonusProb(8, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(9, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(10, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(11, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(12, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(13, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(14, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(15, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(16, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(17, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(18, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(19, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(20, stream.readByte() & 0xFF);
            Probabilities.addBonusProb(21, stream.readByte() & 0xFF);
            
            // Runs only after every weight is registered.
            Probabilities.init();
                                   
            stream.close();            
            is.close();
            // Set only when every read succeeded. getScoresPersent divides by the complete-score
            // value stored here.
            instance.levelData = new BubblesLevelData();
            instance.levelData.setAvailableGunpoints(GUN_POINTS);
            instance.levelData.setCompleteScores(MAX_SORES); 
        }
        catch(Exception e)
        {
            e.printStackTrace();   
        }               
    }
       
    
    public int getRandomColor()
    {
        // Color choice comes from Probabilities, using the weights loaded in initLevelData.
        return Probabilities.getColor();
    }
    
    public void onSceneClosed(MenuScene scene)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void onActionPerformed(MenuScene scene, int action, int playerId)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void animationComplete()
    {
    }
    
    /**
     * Unlike init, the path, coins and face models are kept. Only the timers, popups, effects,
     * birds and score state are rebuilt.
     */
    public void restart()
    {
        // The trajectory mesh is removed only while a trajectory is active, and the marker is set
        // back to -1 first so this runs once.
        if(BirdBonus.traectoryStartTime != -1){
            BirdBonus.traectoryStartTime = -1;
            GlDataManager.traectoryManager.removeObject3DFromMeshList();
        }
        
        gManagerL.reset();
        BirdBonus.reset();
        GenaTimer.reset();
        TextAreaPopupManager.clear();
        EffectsManager.clear();
        // Birds are removed from the world before the segment list is cleared, while they
        // can still be reached through their segments.
        for(int i = 0; i < bManagerL.segmenst.size(); i++){
            Segment s = bManagerL.segmenst.elementAt(i);
            if(s.birdsList != null){
                for(int j = 0; j < s.birdsList.size(); j++){            
                    Bird b = s.birdsList.elementAt(j);
                    b.markForDestroyAndRemoveFromWorld();
                }
            }
        }
        
        ScoreManager.reset();
        bManagerL.segmenst.removeAllElements();
        // Same chain choice as postInit, so a restart matches a fresh start for the mode.
        if(isAction){
            bManagerL.createEmited();
        } else{
            bManagerL.createSegment(BIRDS_INCHAIN);
        }
        FieldObjects.clear();
        gManagerL.readyTime = 0;
        // The score goes back to -1, as in init.
        currentScore = -1;  
        showWinTime = -1;
    }
            
    public void onScoreMax()
    {
    }
    

    
    public void initBonus(int bon)
    {
        super.initBonus(bon);
        // Maps bonus numbers 1 to 6 onto bird bonus ids; 3, for example, becomes id 11. Any other
        // number only reaches the superclass.
        switch (bon)
        {
            case 1:
                    BirdBonus.setBonus(9, 0);                    
                    break;
            case 2:
                    BirdBonus.setBonus(8, 0);
                    break;
            case 3:
                    BirdBonus.setBonus(11, 0);
                    break;
            case 4:
                    BirdBonus.setBonus(18, 0);
                    break;
            case 5:
                    BirdBonus.setBonus(15, 0);
                    break;
            case 6:
                    BirdBonus.setBonus(14, 0);
                    break;
        }
    }
  
      
    public static float getScoresPersent()
    {
        // The float cast avoids integer division: 50 of 100 gives 0.5. A complete score of 0 gives
        // Infinity, or NaN when the score is also 0.
        return ScoreManager.getCurrentScore()/(float)(instance.levelData.getCompleteScores());
    }

}
