/*
 * Plays the splash sequence. update is a three-step state machine kept in the static stepLogo.
 * Step 0 loads a new logo image every 1.5 seconds into bitmap slot 3 and uploads it as a GL
 * texture, until an image fails to load. Step 1 waits until AppCtrl no longer reports a need to
 * wait. Step 2 sets GlRenderer.posleLogo and requests menu scene type 4 once
 * GlRenderer.isInitHCSDK is true. Because the state is static, creating a new LogoScene does not
 * restart the sequence.
 */
package com.jalrorel.game.scenes;

import android.graphics.Bitmap;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.importers.MeshDataImporter;
import com.jalrorel.game.loaddata.LoadData;
import com.jalrorel.game.loaders.BitmapsLoader;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.Texture;
import com.jalrorel.sdk.android.AppCtrl;

import javax.microedition.khronos.opengles.GL10;

public class LogoScene extends BaseScene {

    public static int stepLogo = 0;
    /**
     * With its default of 0, the first tick loads t000_1.jpg; the -1 branch runs only if curLogo
     * was set to -2 beforehand.
     */
    public static int curLogo;

    /**
     * -1 means not started yet; the first update stores the current time, so the first image
     * appears 1.5 seconds after the first frame.
     */
    private static long lastLogoStart = -1;

    public LogoScene()
    {
    }

    @Override
    public int getTypeOfScene()
    {
        return LOGO_SCENE_TYPE;
    }

    @Override
    public void initSubScene(int which, GL10 gl)
    {
    }

    @Override
    public void update(GL10 gl)
    {
        if (lastLogoStart == -1)
        {
            lastLogoStart = System.currentTimeMillis();
        }

        switch (stepLogo)
        {
            case 0:
                // show the next logo picture every 1.5 seconds until none is left
                if (System.currentTimeMillis() > (lastLogoStart + 1500))
                {
                    curLogo++;
                    lastLogoStart = System.currentTimeMillis();
                    Bitmap b = null;

                    // If prov2.png is missing, t000_0.jpg is shown instead and the index is
                    // advanced, so the next tick loads t000_1.jpg.
                    if (curLogo == -1)
                    {

                        b = BitmapsLoader.loadBitmap("prov2.png", true);
                        if (b == null)
                        {
                            b = BitmapsLoader.loadBitmap("t000_0.jpg");
                            curLogo++;
                        }
                    }
                    else
                    {
                        b = BitmapsLoader.loadBitmap("t000_" + curLogo + ".jpg");
                    }

                    // The bitmap is stored even when it is null. A null ends step 0, while a real
                    // bitmap is uploaded and its slot is then freed.
                    LoadData.setBitmap(b, 3);

                    if (b != null)
                    {
                        Texture.prepareGLTexture(gl, 3);
                        LoadData.deleteBitmap(3);
                    }
                    else
                    {
                        stepLogo = 1;
                    }
                }
                break;
            case 1:
                // Exceptions are swallowed and stepLogo stays at 1, so the check is repeated on
                // the next frame.
                try
                {
                    if (!AppCtrl.appcontrol.getNeedWhile())
                    {
                        stepLogo = 2;
                    }
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                // Because posleLogo is set just before the test, only isInitHCSDK decides; until
                // it is true, this step repeats every frame.
                GlRenderer.posleLogo = true;
                if (GlRenderer.posleLogo && GlRenderer.isInitHCSDK)
                {
                    SceneProcessor.loadScene(4, 0, 0);
                }
                break;

            default:
                ;
        }
    }

    @Override
    public void loadDecorMesh()
    {
        // A fixed backdrop mesh with id 200 from the data folder, drawn at layer -50.
        GenaMesh obj = new GenaMesh(true);
        obj.setMeshData(MeshDataImporter.load(200, "k200", "data/"));
        obj.setAppearance(GlDataManager.appearancesMap.get(12));
        obj.setLayer(-50);
        GlDataManager.gameWorld.addChild(obj);
    }
}
