/*
 * Android activity that hosts the game. onCreate loads sounds, drawing data and appearances, then
 * installs MyGLSurfaceView, whose GlRenderer runs everything else on the GL thread. Pause state
 * lives in the static inPause field. putOnPause and putFromPause set it from both lifecycle
 * callbacks and window-focus changes, and the renderer reads it each frame. The static helpers for
 * assets, a level-pick list, ads, interstitial timing and toasts all go through the static
 * context, which is assigned in onCreate and so must be set before any of them is called.
 */
package com.jalrorel.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jalrorel.game.common.Drawer;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.android.AppCtrl;
import com.jalrorel.sdk.android.HCAppBase;
import com.leisure.LeisureIntegration;

import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends HCAppBase {
	
	public static SoundManager sounds;

	/**
	 * Assigned in onCreate; getAssetManager, showList, getResourceString and makeTextCBRV all
	 * depend on it.
	 */
	public static Activity context;

	private static AssetManager assetManager;

	/**
	 * Wall-clock time in milliseconds of the last pause, recorded by putOnPause once the SDK is
	 * ready.
	 */
	private static long pausedTime;

	public static boolean inPause = false;
	
	/**
	 * A value of -1 means no action. The Back key handler in MyGLSurfaceView writes 7, 0 or a menu
	 * button's tap id here.
	 */
	public static int nextAction = -1;
	
	public MyGLSurfaceView surface;

	@Override
	protected void onStart() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context =  getContext();

		sounds = new SoundManager();
		Drawer.loadData();
		
		// Appearances must be loaded before the sprite managers receive them, and both before the
		// surface and its renderer exist.
		GlDataManager.loadAppearances();
		GlDataManager.setAppearancesForSprite2DManagers();

		surface = new MyGLSurfaceView(context);
		
		context.setContentView( surface );
		surface.requestFocus();
	}

	@Override
	protected void onStop() {
		SoundManager.stopAll();
    }
    
	@Override
	protected void onDestroy() {
		HCLib.destroy();
		// Ends the process, so no static state survives into a later launch.
		System.exit(0);
	}
    
    /**
     * Returns null on any failure; the caller must check for null and close the stream.
     */
    public static InputStream getLevelStream() {
        try{
            return getAssetManager().open("levels/levels.bin");
        } catch (Exception e)  {
        	return null;
        }
    }

	@Override
	protected void onPause() { //gets called when this Activity loses focus
		// No pause happens while either the current or the resume scene type is 5, the same type
		// GlRenderer loads by default.
		if ( SceneProcessor.typeOfSceneForResume != 5 && 
	    		SceneProcessor.typeOfScene != 5 &&
	    		!inPause) {
	        putOnPause();
	    	}
	}

	public static  void putOnPause() {
		if (SceneProcessor.typeOfSceneForResume != 5 && 
	    		SceneProcessor.typeOfScene != 5) {
	    	    // inPause is set even before SDK init, which stops game updates in the renderer;
	    	    // sounds stop and activityPaused is set only after init.
	    	    inPause = true;
			if(!GlRenderer.isInitHCSDK) return;
	    		
			SoundManager.stopAll();
	    		
			pausedTime = System.currentTimeMillis();
			SceneProcessor.activityPaused = true;
	    	}
	}
    
	@Override
	protected void onResume() {  //gets called when this Activity receive foreground 
		if(inPause) 
			putFromPause();
		surface.requestFocus();
	}
    
	public static void putFromPause() {
		// Always clears the pause and, unlike putOnPause, checks no scene type; music restarts
		// only once the SDK is initialized.
		inPause = false;
		if(!GlRenderer.isInitHCSDK) return;
			
	    SoundManager.playMusic();

	 }



	/*****************************************************************************************************/
	/********************************* INTERFACE OF ANDROID ******************************************/
	/*****************************************************************************************************/
    
	public static AssetManager getAssetManager() {
		// Created on first use and cached from then on.
		if (assetManager == null){
			assetManager = context.getAssets();
		}
		return assetManager;
	}

	public static String getResourceString(int resourceId) {
		return context.getResources().getString(resourceId);
	}
	
	
	public static void showList() {
		
		 // Dialog and list work is posted to the UI thread.
		 context.runOnUiThread(new Runnable() {
				public void run() {
					final  Dialog dialog = new Dialog(MainActivity.context); 

					ListView lv = new ListView(MainActivity.context);
					
					ArrayList<String> arr = new ArrayList<String>(100);

					for (int i = 0; i < 150; ++i) {
						if (i < 50) {
							// The label is built from i%50: i = 23 gives 23/10+1 = 3 and 23-20+1 =
							// 4, so the entry reads "Adventure 3 - 4".
							arr.add("Adventure "+((i%50)/10+1)+" - "+(i%50 - ((i%50) / 10) * 10 + 1));
						} else 	if (i < 100) {
							arr.add("Arcade "+((i%50)/10+1)+" - "+(i%50 - ((i%50) / 10) * 10 + 1));
						} else {
							arr.add("Action "+((i%50)/10+1)+" - "+(i%50 - ((i%50) / 10) * 10 + 1));
						}
					}

					lv.setAdapter(new ArrayAdapter<String>(MainActivity.context,
					android.R.layout.test_list_item, arr));

				//	vstavlyaem etot spisok v dialogoviy list
					dialog.setContentView(lv);
				//	pokazyvaem ego
					dialog.show();
					
					//	в этом классе описывается, что хотим делать с элементом в списке
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						//	obrabotchik sobitiya klikinga na kakoy-lobo item 
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							// Maps rows back to scenes: Adventure to type 2, Arcade to 1 and
							// Action to 3. Row 57 gives loadScene(1, 0, 7).
							if (position < 50 ) 
								SceneProcessor.loadScene(2, position / 10, position % 10);
							else if (position < 100 )
								SceneProcessor.loadScene(1, (position - 50) / 10, (position - 50) % 10);
							else 
								SceneProcessor.loadScene(3, (position - 100) / 10, (position - 100) % 10);
							
							dialog.cancel();
						}

					});
					
					
				}
			});
	}

	public static void showCaramel(){
		// Nothing is shown after a purchase, and any exception raised while posting is ignored.
		if(!GlRenderer.bShowGoogleAdMob) return;
    	try {
    		AppCtrl.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(LeisureIntegration.isLoaded())LeisureIntegration.showAds();
				}
    		});
    	}
		catch (Exception e){}
		Thread.yield();
	}
	
    @Override
    public boolean onBackPressed(){
    	super.onBackPressed();
		return false;
    }

    
    public final static boolean CaramelBuild = true;
    public final static boolean CaramelDebug = false;
    
    private static void showToast(final String TAG, final String s){
    }

    public static void vServOff(){
        // Stores both flags in the private "gamePrefs" preferences; commit writes them
        // synchronously.
        SharedPreferences.Editor spEditor = AppCtrl.context.getSharedPreferences("gamePrefs", Activity.MODE_PRIVATE).edit();
        spEditor.putBoolean("stopPreAd", true);
        spEditor.putBoolean("stopPostAd", true);
        spEditor.commit();
    }
    
    public static boolean enabledINTER(){
    	boolean show = false;
		
		// A stored interTime of 0 makes the elapsed time huge, so the result is true. With the
		// default 240 s interval, a display 100 s ago gives false.
		long lastInterTime = Long.parseLong(HCLib.getGlobalProperty("interTime", "0"));
		long elapsedSeconds = (System.currentTimeMillis() - lastInterTime)/1000;
		
		int interval = Strings.getProperty("Int_time", 240 /*sec*/);
    	if(elapsedSeconds >= interval ){
			show = true;
    	}
    	return show;
	}
    
    public static void makeTextCBRV(int coins) {
		try {
			context.runOnUiThread(new Runnable() {
				public void run() {
					String mess = "Congratulations! You've earned " + coins + " Coins!"; 
					// Zero coins shows the localized T_NO_RV text instead of the congratulation.
					if(coins==0) mess = FontManager.getText("T_NO_RV");
					Toast.makeText(context, mess, Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {}
		Thread.yield();
	}
    
}
