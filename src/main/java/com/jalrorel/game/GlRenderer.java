/*
 * Runs the GL render loop that drives the whole game. onSurfaceCreated sets the fixed GL state and
 * decides whether the GL 1.1 paths can be used. onSurfaceChanged builds a landscape orthographic
 * projection 480 units tall and picks a font asset set by resolution. onDrawFrame loads, updates
 * and renders scenes. The many static fields are state shared with MainActivity, MyGLSurfaceView
 * and scene code. SDK setup waits for one dropped frame, for skip to count down from 10 and for
 * posleLogo; that frame then runs initHCSDK instead of drawing, and firstTime makes a frame load a
 * scene rather than update it.
 */
package com.jalrorel.game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.Sprite2DManager;
import com.jalrorel.game.m3g.Texture;
import com.jalrorel.game.menu.MenuActions;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.android.AppCtrl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
	
	public static int def = 3;
	/**
	 * Frames still to pass before SDK init is allowed. It is static, so a new renderer instance
	 * does not restart the countdown.
	 */
	private static int skip = 10;
	
	public static boolean isInitHCSDK = false;
	public static boolean gl11Supported;

	public static int halfScreenWidth, halfScreenHeight;
	public static float fontTexHeight;
	public static String fontFolder;
	
	public static String []defParams;
	
	public static boolean firstTime = true; // это нужно указать в начале загрузки каждой сцены
	
//	 переход по номреу стадии (уровня), если был выбран только раздел для перехода
	public static int typeOfNextScene = -1;
	/**
	 * A value of -1 means unset; if any of the three is -1, onSurfaceChanged replaces all three
	 * with scene type 5, stage 0 and level 0.
	 */
	public static int numOfNextStage = -1;
	public static int numOfNextLevel = -1;

	public static boolean surfaceCreated = true;

	public static boolean posleLogo = false;
	
	public static boolean bShowLockScreen = false;

	private boolean bFirstDrawFrame = true;
	
	/**
	 * Cleared just before initHCSDK is called, so init runs at most once per renderer instance.
	 */
	private boolean bInitHCSDK = true;

	public static boolean bFullscreenBannerOnScreen = false;

	/**
	 * A different GL object means a new context, which onDrawFrame answers by setting
	 * Texture.bSkipDeleteTextures.
	 */
	private GL10 prevGL = null;

	public GlRenderer(Context context) {
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 1);
		
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        
        gl.glEnable(GL10.GL_ALPHA_TEST);
		
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
        String version_string = gl.glGetString(GL10.GL_VERSION);
        String renderer = gl.glGetString(GL10.GL_RENDERER);

        // GL 1.1 is treated as usable unless the renderer is software or a 1.0 driver lacks VBOs
        boolean softwareRenderer = renderer.contains("PixelFlinger");
        boolean isGl10 = version_string.contains("1.0");
        gl11Supported = !softwareRenderer && ( ( !isGl10 ) || ( isGl10 && extensions.contains("vertex_buffer_object") ) );

        
        // Runs after detection so that its device override has the last word.
        hackBrokenDevices();
        // The path without GL 1.1 needs the direct buffers that Sprite2DManager allocates here.
        if (!gl11Supported) Sprite2DManager.alocateNativeOrderDirectBuffers();

		surfaceCreated = true;
		
    }
    
    private void hackBrokenDevices(){
    	if (Build.PRODUCT.contains("morrison")) gl11Supported = false;
    }
	
	public void onSurfaceChanged(GL10 gl, int width, int height)
    {
		// Keeps the divisor used for scale from being zero when a zero width becomes the short
		// side.
		if(width == 0) { 						
			width = 1;
		}

		//	на всяий случай перпиздим первый параметр в самым большим, а второим - самым слабым
		int longSide, shortSide;
		// longSide is always the longer side and shortSide the shorter, so the viewport is
		// landscape-shaped whatever the reported orientation; 720x1280 gives longSide 1280, shortSide
		// 720.
		if (height < width ) {
			longSide = width;
			shortSide = height;
		} else {
			longSide = height;
			shortSide = width;
		}
		gl.glViewport(0, 0, longSide, shortSide); 

		gl.glMatrixMode(GL10.GL_PROJECTION); 
		gl.glLoadIdentity();

		halfScreenWidth = longSide >> 1; 
		halfScreenHeight = shortSide >> 1;
		
		// Maps the shorter side to 480 units: shortSide 720 gives scale 0.667, so longSide 1280 becomes
		// scaledWidth 853.3.
		float scale = 480.0f / shortSide;

		Data.screenPixelsWidth = longSide;
		Data.screenPixelsHeight = shortSide;
		Data.halfScreenPixelsWidth = halfScreenWidth;
		Data.halfScreenPixelsHeight = halfScreenHeight;
		Data.scale = scale;
		
		float scaledWidth = longSide * scale;
		
		// For 1280x720 the volume spans x from -426.7 to 426.7 and y from -240 to 240, with depth
		// from 1 to 240.
		gl.glOrthof(-scaledWidth/2, scaledWidth/2, -240f, 240f, 1.0f, 240f);
		
		//	map aligning with original coordinates
		AlignData.setAlignCoordinates(scaledWidth, 480f);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		if (typeOfNextScene == -1 || numOfNextStage == -1 || numOfNextLevel == -1) { 
			typeOfNextScene = 5;
			numOfNextStage = 0;
			numOfNextLevel = 0;
		}
		// Every surface change forces the next frame to reload the scene.
		firstTime = true;
		// 1280 wide gives font/1280/ with texture height 1024; 800 wide gives font/640/ with 512;
		// below 400 gives font/240/ with 64.
		if (longSide  >= 1200) {
			fontFolder = "font/1280/";
			fontTexHeight = 1024f;
		} else if (longSide >= 1000) {
			fontFolder = "font/960/";
			fontTexHeight = 1024f;
		} else if (longSide >= 640) {
			fontFolder = "font/640/";
			fontTexHeight = 512f;
		} else if (longSide  >= 480) {
			fontFolder = "font/480/";
			fontTexHeight = 256f;
		} else if (longSide >= 400) {
			fontFolder = "font/320/";
			fontTexHeight = 256f;
		} else {
			fontFolder = "font/240/";
			fontTexHeight = 64f;
		}
		
		// Must come after fontFolder and fontTexHeight are set.
		FontManager.prepareFonts();
	}

	public void onDrawFrame(GL10 gl)
    {
		if (gl != prevGL) {
			prevGL = gl;
			Texture.bSkipDeleteTextures = true;
		}

		// skip the first frame and wait until the library may start
		if (bFirstDrawFrame || !AppCtrl.isLibCanStart()) {
			bFirstDrawFrame = false;
			return;
		}
		
		// The init frame returns without drawing; until posleLogo is set, frames keep running
		// normally with skip already at 0.
		if (bInitHCSDK && skip == 0) {
			if (posleLogo) {
				bInitHCSDK = false;
					
				initHCSDK();
				
				return;
			}
		}
		
		if (skip>0) skip--;
		
		// The end of the frame writes this value back, so a loading frame leaves firstTime false
		// and any change to it during the frame is overwritten.
		boolean savedFirstTime = firstTime;
		
		if (MainActivity.inPause) {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}
		
		// The game runs only when not paused and the SDK either is not initialized yet or is not
		// blocking the screen; otherwise GenaTimer.processTime(true) is called instead.
		if(!MainActivity.inPause && (!isInitHCSDK || !HCLib.isScreenBlocked())) {
			if (firstTime) {
				SceneProcessor.loadScene(typeOfNextScene, numOfNextStage, numOfNextLevel);
				savedFirstTime = false;
			} else {
				SceneProcessor.update(gl);
				GlDataManager.renderAll(gl);
				
					// Calls MenuActions.action(0) once per frame while def is 2 or less and raises
					// def each time, so def starting at 0 gives three calls; its initial value of
					// 3 means no calls.
					if (def <= 2) {
						MenuActions.action(0);
						def++;
					}
			}
		} else {
			GenaTimer.processTime(true);
		}

		if(isInitHCSDK) {
			HCLib.update();
		}

		// The SDK overlay is drawn over normal game frames (not paused, not loading) or whenever
		// it blocks the screen.
		if (isInitHCSDK && (!MainActivity.inPause && !firstTime || HCLib.isScreenBlocked())) {
			HCLib.drawGL(gl);
		}
		
		if (firstTime != savedFirstTime) firstTime = savedFirstTime;

	}
    
	/**
	 * Sets up the SDK and localization, makes sure at least one profile exists, resets the profile
	 * in demo builds and turns ads off if anything is purchased. isInitHCSDK is set last, so other
	 * code sees the SDK as ready only after all of this.
	 */
	private final void initHCSDK() {
		
		//  загружаем язык с локализацией 
		HCLib.init(
				Data.screenPixelsWidth, Data.screenPixelsHeight,
				"/translate.dat",
				false,
				29,
				0,
				79,
				Profile.class,
				null
				);

		Strings.readFile("/translate.dat", null, null, "_eop_");
		Strings.activateLocalization(-1);

		if ( ProfileManager.getProfileQty() == 0 ) {
			ProfileManager.newProfile("PLAYER");
		}    	

			// Demo version reset
		if ( HCLib.isDemoVersion()) {
			Profile.reset();
		}
		
		HCLib.setDelay(0, 6000);
		HCLib.ready();
		
		bShowLockScreen = false;

		if(Profile.isAnyPurchased()){
			System.out.println("!!! chto-to uze");
			bShowGoogleAdMob = false; 
		}

		isInitHCSDK = true;
	}

	/**
	 * Reads the string property ECAP, with 0 as the default.
	 */
	public static int ECAP(){
		return Strings.getProperty("ECAP", 0);
	}

	/**
	 * Cleared by initHCSDK when a purchase exists; MainActivity.showCaramel shows nothing while it
	 * is false.
	 */
	public static boolean bShowGoogleAdMob = true;
	
	/**
	 * Adds the TRLPL property to 19, so TRLPL 5 gives 24. Sums below 1 fall back to 19, so TRLPL
	 * -30 gives 19.
	 */
	public static int demoLevels() {
		final int TEXTR_PROP = 19;
		final int  TEXTRL_PROP = Strings.getProperty("TRLPL", 0);
		int result = TEXTR_PROP + TEXTRL_PROP;
        if(result < 1){
            result = 19;
        }
		return result;
	}

	private static void onFullscreenBannerStateChanged(final boolean screenBlocked) {
	}


}
