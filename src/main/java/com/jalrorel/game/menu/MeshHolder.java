/*
 * Loads the menu and HUD scene nodes and keeps them in static fields, next to tables of integer
 * ids and pixel sizes for the art files they come from. loadMenuMeshes turns each file id into a
 * name through getFile and passes the id, that name and data_path to ObjectImporter.load. It
 * stores each returned GenaNode in a public static field, then sets the flag that isLoaded
 * reports. The fade-screen node is private and goes through loadLoadObj and getLoadObj, so it can
 * be loaded before the rest or on its own. All state is static and shared by every caller, and the
 * node fields start as null.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.importers.ObjectImporter;
import com.jalrorel.game.m3g.GenaNode;

/**
 * Every field and method here is static, so the class holds no per-instance state. The
 * node-sequence constants come in groups that share a name prefix before the double underscore,
 * with values stepping by 1000 from 1000. So a value such as 1000 repeats across many groups and
 * is distinct only within its own group. The Object constants pair a small id, such as 2 for
 * ObjectButtonBig, with child values in the thousands. The F_ constants give each art file a
 * numeric id, mostly in the 700s, plus its WIDTH and HEIGHT, for example 124 by 83 for
 * F_BUTTON_GAMES.
 */
public class MeshHolder {	

	
	/**
	 * Twenty values that form ten pairs when read two at a time. There are three at height 120 (x
	 * of -120, 0, 120), four at height 0 (x of -180, -60, 60, 180) and three at height -120, with
	 * 120 units between neighbours in a row. Pair k sits at indexes 2k and 2k+1, so pair 4 is
	 * (-60, 0). The array reference is final but its elements are not, so a write through it
	 * changes the table for every reader.
	 */
	public static final int[]
	    LEVEL_POS=new int[]{
	            -120,120,
	            0,120,
	            120,120,
	            -180,0,
	            -60,0,
	            60,0,
	            180,0,
	            -120,-120,
	            0,-120,
	            120,-120};	
	//Nodes (sequence)
	public static final int
	    ACHIEVMENTS__ACHIEVMENT_01=1000,
	    ACHIEVMENTS__ACHIEVMENT_02=2000,
	    ACHIEVMENTS__ACHIEVMENT_03=3000,
	    ACHIEVMENTS__ACHIEVMENT_04=4000,
	    ACHIEVMENTS__ACHIEVMENT_05=5000,
	    ACHIEVMENTS__ACHIEVMENT_06=6000,
	    ACHIEVMENTS__ACHIEVMENT_07=7000,
	    ACHIEVMENTS__ACHIEVMENT_08=8000,
	    ACHIEVMENTS__ACHIEVMENT_09=9000,
	    ACHIEVMENTS__ACHIEVMENT_10=10000,
	    ACHIEVMENTS__ACHIEVMENT_11=11000,
	    ACHIEVMENTS__ACHIEVMENT_12=12000,
	    ACHIEVMENTS__ACHIEVMENT_13=13000,
	    ACHIEVMENTS__ACHIEVMENT_14=14000,
	    ACHIEVMENTS__ACHIEVMENT_15=15000,
	    ACHIEVMENTS__ACHIEVMENT_16=16000,
	    ACHIEVMENTS__ACHIEVMENT_17=17000,
	    ACHIEVMENTS__ACHIEVMENT_18=18000,
	    ACHIEVMENTS__ACHIEVMENT_19=19000,
	    ACHIEVMENTS__ACHIEVMENT_20=20000,
	    ACHIEVMENTS__ACHIEVMENT_21=21000,
	    ACHIEVMENTS__ACHIEVMENT_22=22000,
	    ACHIEVMENTS__ACHIEVMENT_23=23000,
	    ACHIEVMENTS__ACHIEVMENT_24=24000,
	    ACHIEVMENTS__ACHIEVMENT_25=25000,
	    ACHIEVMENTS__ACHIEVMENT_26=26000,
	    ACHIEVMENTS__ACHIEVMENT_27=27000,
	    ACHIEVMENTS__ACHIEVMENT_28=28000,
	    ACHIEVMENTS__ACHIEVMENT_29=29000,
	    BG_MENU__BG_MENU=1000,
	    BG_MENU_CLOUDS__BG_MENU_CLOUDS=1000,
	    BG_MENU_COMPLETE__BG_MENU_COMPLETE=1000,
	    BG_MENU_KABEL_BIRD__BG_MENU_KABEL_BIRD=1000,
	    BG_MENU_KABEL_BIRD__TAP_BG_MENU_KABEL_BIRD=2000,
	    BG_MENU_MOREGAMES__BG_MENU_MOREGAMES=1000,
	    BG_MENU_MOREGAMES__TAP_BG_MENU_MOREGAMES=2000,
	    BG_MENU_STOULB__BG_MENU_STOULB=1000,
	    BG_MENU_SUN__BG_MENU_SUN=1000,
	    BG_MENU_TREES__BG_MENU_TREES=1000,
	    BIG_BIRD_EBALKO__BIGBIRDEYE=1000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO0=2000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO1=3000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO2=4000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO3=5000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO4=6000,
	    BIG_BIRD_EBALKO__BIGBIRDHAVALO5=7000,
	    BIG_BIRD_EBALKO__BIGBIRDMADNESS=8000,
	    BOTTOM_BAR__BOTTOM_BAR=1000,
	    BOTTOM_BAR_LEFT_DECOR__BOTTOM_BAR_LEFT_DECOR=1000,
	    BOTTOM_BAR_RIGHT__BOTTOM_BAR_RIGHT_DECOR=1000,
	    BUTTON_AWARDS__BUTTON_AWARDS=1000,
	    BUTTON_AWARDS__TAP_BUTTON_AWARDS=2000,
	    BUTTON_BACK__BUTTON_BACK=1000,
	    BUTTON_BACK__TAP_BUTTON_BACK=2000,
	    BUTTON_BONUS_BOND_ACTIVE__BUTTON_BONUS_BOND=1000,
	    BUTTON_BONUS_BOND_ACTIVE__BUTTON_BONUS_BOND_ACTIVE=2000,
	    BUTTON_BONUS_BOND_ACTIVE__TAP_BUTTON_BONUS_BOND_ACTIVE=3000,
	    BUTTON_BONUS_BOND_ACTIVE__TEXTAREA_BUTTON_BONUS_BOND=4000,
	    BUTTON_BONUS_LIFE__BUTTON_BONUS_LIFE=1000,
	    BUTTON_BONUS_LIFE__BUTTON_BONUS_LIFE_ACTIVE=2000,
	    BUTTON_BONUS_LIFE__TAP_BUTTON_BONUS_LIFE=3000,
	    BUTTON_BONUS_LIFE__TEXTAREA_BUTTON_BONUS_LIFE=4000,
	    BUTTON_BONUS_NINJA__BUTTON_BONUS_NINJA=1000,
	    BUTTON_BONUS_NINJA__BUTTON_BONUS_NINJA_ACTIVE=2000,
	    BUTTON_BONUS_NINJA__TAP_BUTTON_BONUS_NINJA=3000,
	    BUTTON_BONUS_NINJA__TEXTAREA_BUTTON_BONUS_NINJA=4000,
	    BUTTON_BONUS_RAINBOW__BUTTON_BONUS_RAINBOW=1000,
	    BUTTON_BONUS_RAINBOW__BUTTON_BONUS_RAINBOW_ACTIVE=2000,
	    BUTTON_BONUS_RAINBOW__TAP_BUTTON_BONUS_RAINBOW=3000,
	    BUTTON_BONUS_RAINBOW__TEXTAREA_BUTTON_BONUS_RAINBOW=4000,
	    BUTTON_BONUS_SPEC_PAUSE__BUTTON_BONUS_SPEC_PAUSE=1000,
	    BUTTON_BONUS_SPEC_PAUSE__BUTTON_BONUS_SPEC_PAUSE_ACTIVE=2000,
	    BUTTON_BONUS_SPEC_PAUSE__TAP_BUTTON_BONUS_SPEC_PAUSE=3000,
	    BUTTON_BONUS_SPEC_PAUSE__TEXTAREA_BUTTON_BONUS_SPEC_PAUSE=4000,
	    BUTTON_BONUS_SPEC_REVERSE__BUTTON_BONUS_SPEC_REVERSE=1000,
	    BUTTON_BONUS_SPEC_REVERSE__BUTTON_BONUS_SPEC_REVERSE_ACTIVE=2000,
	    BUTTON_BONUS_SPEC_REVERSE__TAP_BUTTON_BONUS_SPEC_REVERSE=3000,
	    BUTTON_BONUS_SPEC_REVERSE__TEXTAREA_BUTTON_BONUS_SPEC_REVERSE=4000,
	    BUTTON_BONUS_SPEC_TRAHECTORY__BUTTON_BONUS_SPEC_TRAHECTORY=1000,
	    BUTTON_BONUS_SPEC_TRAHECTORY__BUTTON_BONUS_SPEC_TRAHECTORY_ACTIVE=2000,
	    BUTTON_BONUS_SPEC_TRAHECTORY__TAP_BUTTON_BONUS_SPEC_TRAHECTORY=3000,
	    BUTTON_BONUS_SPEC_TRAHECTORY__TEXTAREA_BUTTON_BONUS_SPEC_TRAHECTORY=4000,
	    BUTTON_BONUS_SPEC_UP__BUTTON_BONUS_SPEC_UP=1000,
	    BUTTON_BONUS_SPEC_UP__BUTTON_BONUS_SPEC_UP_ACTIVE=2000,
	    BUTTON_BONUS_SPEC_UP__TAP_BUTTON_BONUS_SPEC_UP=3000,
	    BUTTON_BONUS_SPEC_UP__TEXTAREA_BUTTON_BONUS_SPEC_UP=4000,
	    BUTTON_CIRCLE_INFO__BUTTON_CIRCLE_INFO=1000,
	    BUTTON_CIRCLE_INFO__TAP_BUTTON_CIRCLE_INFO=2000,
	    BUTTON_CIRCLE_MARKET__BUTTON_CIRCLE_MARKET=1000,
	    BUTTON_CIRCLE_MARKET__TAP_BUTTON_CIRCLE_MARKET=2000,
	    BUTTON_CIRCLE_NO__BUTTON_CIRCLE_NO=1000,
	    BUTTON_CIRCLE_NO__TAP_BUTTON_CIRCLE_NO=2000,
	    BUTTON_CIRCLE_OK__BUTTON_CIRCLE_OK=1000,
	    BUTTON_CIRCLE_OK__TAP_BUTTON_CIRCLE_OK=2000,
	    BUTTON_CIRCLE_REFRESH__BUTTON_CIRCLE_REFRESH=1000,
	    BUTTON_CIRCLE_REFRESH__TAP_BUTTON_CIRCLE_REFRESH=2000,
	    BUTTON_CLOSE__BUTTON_CLOSE=1000,
	    BUTTON_CLOSE__TAP_BUTTON_CLOSE=2000,
	    BUTTON_CONTROL_ACC__BUTTON_CONTROL_ACC=1000,
	    BUTTON_CONTROL_ACC__BUTTON_CONTROL_ACC_POINTER=2000,
	    BUTTON_CONTROL_ACC__TAP0_BUTTON_CONTROL_ACC=3000,
	    BUTTON_CONTROL_ACC__TAP1_BUTTON_CONTROL_ACC=4000,
	    BUTTON_CONTROL_ACC__TAP2_BUTTON_CONTROL_ACC=5000,
	    BUTTON_CONTROL_ACC__TAP3_BUTTON_CONTROL_ACC=6000,
	    BUTTON_CONTROL_ACC__TAP4_BUTTON_CONTROL_ACC=7000,
	    BUTTON_CONTROL_ACC__TAP5_BUTTON_CONTROL_ACC=8000,
	    BUTTON_CONTROL_ACC__TAP6_BUTTON_CONTROL_ACC=9000,
	    BUTTON_CONTROL_ACC__TAP7_BUTTON_CONTROL_ACC=10000,
	    BUTTON_CONTROL_ACC__TAP8_BUTTON_CONTROL_ACC=11000,
	    BUTTON_CONTROL_ACC__TAP9_BUTTON_CONTROL_ACC=12000,
	    BUTTON_CONTROL_ACC__TEXTAREA_BUTTON_CONTROL_ACC=13000,
	    BUTTON_GAMES__BUTTON_GAMES=1000,
	    BUTTON_GAMES__TAP_BUTTON_GAMES=2000,
	    BUTTON_INFO__BUTTON_INFO=1000,
	    BUTTON_INFO__TAP_BUTTON_INFO=2000,
	    BUTTON_INPUT_NAME__BUTTON_INPUT_NAME=1000,
	    BUTTON_INPUT_NAME__TAP_BUTTON_INPUT_NAME=2000,
	    BUTTON_INPUT_NAME__TEXTAREA_BUTTON_INPUT_NAME=3000,
	    BUTTON_KEYBOARD__BUTTON_KEYBOARD=1000,
	    BUTTON_KEYBOARD__TAP_BUTTON_KEYBOARD=2000,
	    BUTTON_KEYBOARD__TEXTAREA_BUTTON_KEYBOARD=3000,
	    BUTTON_KUBOK__BUTTON_KUBOK=1000,
	    BUTTON_KUBOK__TAP_BUTTON_KUBOK=2000,
	    BUTTON_LEVEL__BUTTON_LEVEL_0=1000,
	    BUTTON_LEVEL__BUTTON_LEVEL_1=2000,
	    BUTTON_LEVEL__BUTTON_LEVEL_2=3000,
	    BUTTON_LEVEL__BUTTON_LEVEL_3=4000,
	    BUTTON_LEVEL__BUTTON_LEVEL_PASSIVE=5000,
	    BUTTON_LEVEL__TAP_BUTTON_LEVEL=6000,
	    BUTTON_LEVEL__TEXTAREA_BUTTON_LEVEL=7000,
	    BUTTON_LEVEL_EASY__BUTTON_LEVEL_EASY=1000,
	    BUTTON_LEVEL_EASY__TAP_BUTTON_LEVEL_EASY=2000,
	    BUTTON_LEVEL_EASY__TEXTAREA_BUTTON_LEVEL_EASY=3000,
	    BUTTON_LEVEL_HARD__BUTTON_LEVEL_HARD=1000,
	    BUTTON_LEVEL_HARD__TAP_BUTTON_LEVEL_HARD=2000,
	    BUTTON_LEVEL_HARD__TEXTAREA_BUTTON_LEVEL_HARD=3000,
	    BUTTON_LEVEL_MEDIUM__BUTTON_LEVEL_MEDIUM=1000,
	    BUTTON_LEVEL_MEDIUM__TAP_BUTTON_LEVEL_MEDIUM=2000,
	    BUTTON_LEVEL_MEDIUM__TEXTAREA_BUTTON_LEVEL_MEDIUM=3000,
	    BUTTON_LONG__BUTTON_LONG=1000,
	    BUTTON_LONG__TAP_BUTTON_LONG=2000,
	    BUTTON_LONG__TEXTAREA_BUTTON_LONG=3000,
	    BUTTON_MODE_ACTION__BUTTON_MODE_ACTION=1000,
	    BUTTON_MODE_ACTION__TAP_BUTTON_MODE_ACTION=2000,
	    BUTTON_MODE_ACTION__TEXTAREA_BUTTON_MODE_ACTION=3000,
	    BUTTON_MODE_ACTION_SURVIVE__BUTTON_MODE_ACTION_SURVIVE=1000,
	    BUTTON_MODE_ACTION_SURVIVE__TAP_BUTTON_MODE_ACTION_SURVIVE=2000,
	    BUTTON_MODE_ADVENCHURE__BUTTON_MODE_ADVENCHURE=1000,
	    BUTTON_MODE_ADVENCHURE__TAP_BUTTON_MODE_ADVENCHURE=2000,
	    BUTTON_MODE_ADVENCHURE__TEXTAREA_BUTTON_MODE_ADVENCHURE=3000,
	    BUTTON_MODE_ARCADE__BUTTON_MODE_ARCADE=1000,
	    BUTTON_MODE_ARCADE__TAP_BUTTON_MODE_ARCADE=2000,
	    BUTTON_MODE_ARCADE__TEXTAREA_BUTTON_MODE_ARCADE=3000,
	    BUTTON_MODE_ARCADE_SURVIVE__BUTTON_MODE_ARCADE_SURVIVE=1000,
	    BUTTON_MODE_ARCADE_SURVIVE__TAP_BUTTON_MODE_ARCADE_SURVIVE=2000,
	    BUTTON_NEWS_COUNTER_ICON=1000,
	    BUTTON_NEWS_BUTTON=2000,
	    BUTTON_NEWS_TAPZONE=3000,
	    BUTTON_NEWS_COUNTER_TEXTAREA=4000,
	    BUTTON_NO__BUTTON_NO=1000,
	    BUTTON_NO__TAP_BUTTON_NO=2000,
	    BUTTON_OK__BUTTON_OK=1000,
	    BUTTON_OK__TAP_BUTTON_OK=2000,
	    BUTTON_ONLINE__BUTTON_ONLINE=1000,
	    BUTTON_ONLINE__TAP_BUTTON_ONLINE=2000,
	    BUTTON_OPTIONS__BUTTON_OPTIONS=1000,
	    BUTTON_OPTIONS__TAP_BUTTON_OPTIONS=2000,
	    BUTTON_PANEL__BUTTON_PANEL=1000,
	    BUTTON_PANEL__TAP_BUTTON_PANEL=2000,
	    BUTTON_PANEL__TEXTAREA_BUTTON_PANEL=3000,
	    BUTTON_PAUSE__BUTTON_PAUSE=1000,
	    BUTTON_PAUSE__TAP_BUTTON_PAUSE=2000,
	    BUTTON_POCKETCHANGE_BUTTON=1000,
	    BUTTON_POCKETCHANGE_TAP_BUTTON=2000,
	    BUTTON_POSITION__BUTTON_POSITION=1000,
	    BUTTON_POSITION__TAP_BUTTON_POSITION=2000,
	    BUTTON_POSITION_FB__BUTTON_POSITION_FB=1000,
	    BUTTON_POSITION_FB__TAP_BUTTON_POSITION_FB=2000,
	    BUTTON_POSITION_STATISTIC__BUTTON_POSITION_STATISTIC=1000,
	    BUTTON_POSITION_STATISTIC__TAP_BUTTON_POSITION_STATISTIC=2000,
	    BUTTON_POSITION_TELLFRIEND__BUTTON_POSITION_TELLFRIEND=1000,
	    BUTTON_POSITION_TELLFRIEND__TAP_BUTTON_POSITION_TELLFRIEND=2000,
	    BUTTON_POSITION_TT__BUTTON_POSITION_TT=1000,
	    BUTTON_POSITION_TT__TAP_BUTTON_POSITION_TT=2000,
	    BUTTON_POSITION_UCRAFT__BUTTON_POSITION_UCRAFT=1000,
	    BUTTON_POSITION_UCRAFT__TAP_BUTTON_POSITION_UCRAFT=2000,
	    BUTTON_POSITION_VK__BUTTON_POSITION_VK=1000,
	    BUTTON_POSITION_VK__TAP_BUTTON_POSITION_VK=2000,
	    BUTTON_PROFILE__BUTTON_PROFILE=1000,
	    BUTTON_PROFILE__TAP_BUTTON_PROFILE=2000,
	    BUTTON_PROFILE__TEXTAREA_BUTTON_PROFILE=3000,
	    BUTTON_PROFILE_OK_ON__BUTTON_PROFILE_OK_ON=1000,
	    BUTTON_PROFILE_OK_ON__TAP1_BUTTON_PROFILE_OK_ON=2000,
	    BUTTON_PROFILE_OK_ON__TAP2_BUTTON_PROFILE_OK_ON=3000,
	    BUTTON_PROFILE_OK_ON__TAP3_BUTTON_PROFILE_OK_ON=4000,
	    BUTTON_PROFILE_OK_ON__TEXTAREA_BUTTON_PROFILE_OK_ON=5000,
	    BUTTON_SHOOP__BUTTON_SHOOP=1000,
	    BUTTON_SHOOP__TAP_BUTTON_SHOOP=2000,
	    BUTTON_SHOOP__TEXTAREA_BUTTON_SHOOP=3000,
	    FADE_SCREEN__FADE_SCREEN=1000,
	    FADE_SCREEN__FADE_SCREEN_BG=2000,
	    FADE_SCREEN__TEXTAREA_FADE_SCREEN=3000,
	    LOGO_MENU__LOGO_MENU=1000,
	    PANELS_ACHIEVE__ACHIEVMENT_00=1000,
	    PANELS_ACHIEVE__PANELS_ACHIEVE=2000,
	    PANELS_ACHIEVE__TEXTAREA_PANELS_ACHIEVE=3000,
	    PANELS_DIALOG_BIG__PANELS_DIALOG_BIG=1000,
	    PANELS_DIALOG_BIG__TEXTAREA1_PANELS_DIALOG_BIG=2000,
	    PANELS_DIALOG_BIG__TEXTAREA_PANELS_DIALOG_BIG=3000,
	    PANELS_DIALOG_INFO__PANELS_DIALOG_INFO=1000,
	    PANELS_DIALOG_INFO__TAP_PANELS_DIALOG_INFO=2000,
	    PANELS_DIALOG_INFO__TEXTAREA_PANELS_DIALOG_INFO=3000,
	    PANELS_DIALOG_NAME_BIG__PANELS_DIALOG_NAME_BIG=1000,
	    PANELS_DIALOG_NAME_BIG__TAP_PANELS_DIALOG_NAME_BIG=2000,
	    PANELS_DIALOG_NAME_BIG__TEXTAREA_PANELS_DIALOG_NAME_BIG=3000,
	    PANELS_DIALOG_RESULT__PANELS_DIALOG_BIG=1000,
	    PANELS_DIALOG_RESULT__TEXTAREA1_PANELS_DIALOG_BIG=2000,
	    PANELS_DIALOG_RESULT__TEXTAREA3_PANELS_DIALOG_BIG=3000,
	    PANELS_DIALOG_RESULT__TEXTAREA_PANELS_DIALOG_BIG=4000,
	    PANELS_DIALOG_SMALL__PANELS_DIALOG_SMALL=1000,
	    PANELS_DIALOG_SMALL__TEXTAREA_PANELS_DIALOG_SMALL=2000,
	    SHOP_COINS__SHOP_COINS=1000,
	    SHOP_COINS__TAP_SHOP_COINS=2000,
	    SHOP_TRAY__SHOP_TRAY=1000,
	    SHOP_TRAY__TAP_SHOP_TRAY=2000,
	    SKROLL_STAGE_POINT__SKROLL_STAGE_ACTIVE=1000,
	    SKROLL_STAGE_POINT__SKROLL_STAGE_PASSIVE=2000,
	    TOP_PANEL_COINS__TEXTAREA_TOP_PANEL_COINS=2000,
	    TOP_PANEL_COINS__TOP_PANEL_COINS=1000,
	    TOP_PANEL_LEVEL__TEXTAREA_TOP_PANEL_LEVEL=3000,
	    TOP_PANEL_LEVEL__TOP_PANEL_FILL=1000,
	    TOP_PANEL_LEVEL__TOP_PANEL_LEVEL=2000,
	    TOP_PANEL_LEVEL_SURV__TEXTAREA1_TOP_PANEL_LEVEL_SURV=3000,
	    TOP_PANEL_LEVEL_SURV__TEXTAREA2_TOP_PANEL_LEVEL_SURV=4000,
	    TOP_PANEL_LEVEL_SURV__TOP_PANEL_FILL_SURV=1000,
	    TOP_PANEL_LEVEL_SURV__TOP_PANEL_LEVEL_SURV=2000,
	    TOP_PANEL_STAR__TEXTAREA_TOP_PANEL_STAR=2000,
	    TOP_PANEL_STAR__TOP_PANEL_STAR=1000,	
	    
	    //Objects
	    ObjectBigbird=1,
	    ObjectButtonBig=2,
	    ObjectButtonBig_glowMesh=2000,
	    ObjectButtonBig_ButtonTapzone=3000,
	    ObjectButtonBig_ButtonCaption=4000,
	    ObjectButtonCircle=4,
	    ObjectButtonCircle_glowMesh=2000,
	    ObjectButtonCircle_ButtonTapzone=3000,
	    ObjectButtonCircle_ButtonCaption=4000,
	    ObjectButton=3,
	    ObjectButton_glowMesh=2000,
	    ObjectButton_ButtonTapzone=3000,
	    ObjectButton_ButtonCaption=4000,
	    ObjectButtonProfile=5,
	    ObjectButtonProfile_glowMesh2=1000,
	    ObjectButtonProfile_glowMesh=2000,
	    ObjectButtonProfile_ButtonDelTapzone=4000,
	    ObjectButtonProfile_ButtonTapzone=5000,
	    ObjectButtonProfile_ButtonCaption=6000,
	    ObjectButtonProfile_ButtonDelCaption=7000,
	    ObjectButtonlevel=6,
	    ObjectButtonlevel_ButtonTapzone=7000,
	    ObjectButtonlevel_ButtonCaption=8000,
	    ObjectGameHeader=7,
	    ObjectGameHeader_glowMesh=1000,
	    ObjectGameHeader_ButtonTapzone=2000,
	    ObjectGameHeader_ButtonCaption=3000,
	    ObjectGameHeader_textCoin=4000,
	    ObjectGameHeader_textLife=5000,
	    ObjectGameHeader_textScores=6000,
	    ObjectHelpDialog=10,
	    ObjectHelpDialog_tapPageNext=2000,
	    ObjectHelpDialog_tapPagePrev=3000,
	    ObjectHelpDialog_textContent=4000,
	    ObjectHelpDialog_textHeader=5000,
	    ObjectQuerryBox=11,
	    ObjectQuerryBox_textContent=2000,
	    ObjectHintBox=12,
	    ObjectHintBox_tapClose=2000,
	    ObjectHintBox_tapSpecial=3000,
	    ObjectHintBox_textButton=4000,
	    ObjectHintBox_textContent=5000,
	    ObjectHintBox_textSpecial=6000,
	    ObjectResultDialog=13,
	    ObjectResultDialog_textContent1=2000,
	    ObjectResultDialog_textContent2=3000,
	    ObjectResultDialog_textContent3=4000,
	    ObjectResultDialog_textContent4=5000,
	    ObjectResultDialog_textContent5=6000,
	    ObjectResultDialog_textHeader=7000,
	    ObjectAchievmentItem=14,
	    ObjectAchievmentItem_tapCommon=2000,
	    ObjectAchievmentItem_textSpecial=4000,
	    ObjectAchievmentItem_textContent=3000,
	    ObjectNewAchievmentDialog=15,
	    ObjectNewAchievmentDialog_tapClose=2000,
	    ObjectNewAchievmentDialog_tapSpecial=3000,
	    ObjectNewAchievmentDialog_textContent=5000,
	    ObjectNewAchievmentDialog_textHeader=6000,
	    ObjectNewAchievmentDialog_textButton=4000;
	
	//Files (object ids and sizes)
	public static final int
	    F_ACHIEVMENTS=771,
	    F_ACHIEVMENTS_HEIGHT=52,
	    F_ACHIEVMENTS_WIDTH=52,
	    F_BG_MENU=758,
	    F_BG_MENU_CLOUDS=765,
	    F_BG_MENU_CLOUDS_HEIGHT=185,
	    F_BG_MENU_CLOUDS_WIDTH=522,
	    F_BG_MENU_COMPLETE=767,
	    F_BG_MENU_COMPLETE_HEIGHT=520,
	    F_BG_MENU_COMPLETE_WIDTH=848,
	    F_BG_MENU_HEIGHT=480,
	    F_BG_MENU_KABEL_BIRD=764,
	    F_BG_MENU_KABEL_BIRD_HEIGHT=448,
	    F_BG_MENU_KABEL_BIRD_WIDTH=1071,
	    F_BG_MENU_MOREGAMES=762,
	    F_BG_MENU_MOREGAMES_HEIGHT=83,
	    F_BG_MENU_MOREGAMES_WIDTH=98,
	    F_BG_MENU_STOULB=761,
	    F_BG_MENU_STOULB_HEIGHT=520,
	    F_BG_MENU_STOULB_WIDTH=848,
	    F_BG_MENU_SUN=760,
	    F_BG_MENU_SUN_HEIGHT=708,
	    F_BG_MENU_SUN_WIDTH=720,
	    F_BG_MENU_TREES=759,
	    F_BG_MENU_TREES_HEIGHT=262,
	    F_BG_MENU_TREES_WIDTH=578,
	    F_BG_MENU_WIDTH=800,
	    F_BIG_BIRD_EBALKO=600,
	    F_BIG_BIRD_EBALKO_HEIGHT=66,
	    F_BIG_BIRD_EBALKO_WIDTH=56,
	    F_BOTTOM_BAR=733,
	    F_BOTTOM_BAR_HEIGHT=31,
	    F_BOTTOM_BAR_LEFT_DECOR=735,
	    F_BOTTOM_BAR_LEFT_DECOR_HEIGHT=19,
	    F_BOTTOM_BAR_LEFT_DECOR_WIDTH=36,
	    F_BOTTOM_BAR_RIGHT=734,
	    F_BOTTOM_BAR_RIGHT_HEIGHT=54,
	    F_BOTTOM_BAR_RIGHT_WIDTH=148,
	    F_BOTTOM_BAR_WIDTH=861,
	    F_BUTTON_AWARDS=704,
	    F_BUTTON_AWARDS_HEIGHT=65,
	    F_BUTTON_AWARDS_WIDTH=93,
	    F_BUTTON_BACK=743,
	    F_BUTTON_BACK_HEIGHT=73,
	    F_BUTTON_BACK_WIDTH=76,
	    F_BUTTON_BONUS_BOND_ACTIVE=766,
	    F_BUTTON_BONUS_BOND_ACTIVE_HEIGHT=107,
	    F_BUTTON_BONUS_BOND_ACTIVE_WIDTH=119,
	    F_BUTTON_BONUS_LIFE=726,
	    F_BUTTON_BONUS_LIFE_HEIGHT=94,
	    F_BUTTON_BONUS_LIFE_WIDTH=119,
	    F_BUTTON_BONUS_NINJA=725,
	    F_BUTTON_BONUS_NINJA_HEIGHT=108,
	    F_BUTTON_BONUS_NINJA_WIDTH=119,
	    F_BUTTON_BONUS_RAINBOW=724,
	    F_BUTTON_BONUS_RAINBOW_HEIGHT=105,
	    F_BUTTON_BONUS_RAINBOW_WIDTH=119,
	    F_BUTTON_BONUS_SPEC_PAUSE=728,
	    F_BUTTON_BONUS_SPEC_PAUSE_HEIGHT=107,
	    F_BUTTON_BONUS_SPEC_PAUSE_WIDTH=119,
	    F_BUTTON_BONUS_SPEC_REVERSE=729,
	    F_BUTTON_BONUS_SPEC_REVERSE_HEIGHT=107,
	    F_BUTTON_BONUS_SPEC_REVERSE_WIDTH=119,
	    F_BUTTON_BONUS_SPEC_TRAHECTORY=727,
	    F_BUTTON_BONUS_SPEC_TRAHECTORY_HEIGHT=107,
	    F_BUTTON_BONUS_SPEC_TRAHECTORY_WIDTH=119,
	    F_BUTTON_BONUS_SPEC_UP=730,
	    F_BUTTON_BONUS_SPEC_UP_HEIGHT=107,
	    F_BUTTON_BONUS_SPEC_UP_WIDTH=119,
	    F_BUTTON_CIRCLE_INFO=736,
	    F_BUTTON_CIRCLE_INFO_HEIGHT=68,
	    F_BUTTON_CIRCLE_INFO_WIDTH=73,
	    F_BUTTON_CIRCLE_MARKET=739,
	    F_BUTTON_CIRCLE_MARKET_HEIGHT=68,
	    F_BUTTON_CIRCLE_MARKET_WIDTH=73,
	    F_BUTTON_CIRCLE_NO=737,
	    F_BUTTON_CIRCLE_NO_HEIGHT=68,
	    F_BUTTON_CIRCLE_NO_WIDTH=73,
	    F_BUTTON_CIRCLE_OK=738,
	    F_BUTTON_CIRCLE_OK_HEIGHT=68,
	    F_BUTTON_CIRCLE_OK_WIDTH=73,
	    F_BUTTON_CIRCLE_REFRESH=740,
	    F_BUTTON_CIRCLE_REFRESH_HEIGHT=68,
	    F_BUTTON_CIRCLE_REFRESH_WIDTH=73,
	    F_BUTTON_CLOSE=744,
	    F_BUTTON_CLOSE_HEIGHT=73,
	    F_BUTTON_CLOSE_WIDTH=76,
	    F_BUTTON_CONTROL_ACC=772,
	    F_BUTTON_CONTROL_ACC_HEIGHT=100,
	    F_BUTTON_CONTROL_ACC_WIDTH=300,
	    F_BUTTON_ECAP_DEMO=801,
	    F_BUTTON_ECAP_MOREGAMES=802,
	    F_BUTTON_GAMES=703,
	    F_BUTTON_GAMES_HEIGHT=83,
	    F_BUTTON_GAMES_WIDTH=124,
	    F_BUTTON_INFO=747,
	    F_BUTTON_INFO_HEIGHT=63,
	    F_BUTTON_INFO_WIDTH=63,
	    F_BUTTON_INPUT_NAME=773,
	    F_BUTTON_INPUT_NAME_HEIGHT=57,
	    F_BUTTON_INPUT_NAME_WIDTH=320,
	    F_BUTTON_KEYBOARD=770,
	    F_BUTTON_KEYBOARD_HEIGHT=57,
	    F_BUTTON_KEYBOARD_WIDTH=68,
	    F_BUTTON_KUBOK=705,
	    F_BUTTON_KUBOK_HEIGHT=74,
	    F_BUTTON_KUBOK_WIDTH=122,
	    F_BUTTON_LEVEL=731,
	    F_BUTTON_LEVEL_EASY=716,
	    F_BUTTON_LEVEL_EASY_HEIGHT=120,
	    F_BUTTON_LEVEL_EASY_WIDTH=167,
	    F_BUTTON_LEVEL_HARD=718,
	    F_BUTTON_LEVEL_HARD_HEIGHT=120,
	    F_BUTTON_LEVEL_HARD_WIDTH=166,
	    F_BUTTON_LEVEL_HEIGHT=91,
	    F_BUTTON_LEVEL_MEDIUM=717,
	    F_BUTTON_LEVEL_MEDIUM_HEIGHT=120,
	    F_BUTTON_LEVEL_MEDIUM_WIDTH=166,
	    F_BUTTON_LEVEL_WIDTH=113,
	    F_BUTTON_LONG=749,
	    F_BUTTON_LONG_HEIGHT=76,
	    F_BUTTON_LONG_WIDTH=275,
	    F_BUTTON_MODE_ACTION=721,
	    F_BUTTON_MODE_ACTION_HEIGHT=126,
	    F_BUTTON_MODE_ACTION_SURVIVE=723,
	    F_BUTTON_MODE_ACTION_SURVIVE_HEIGHT=126,
	    F_BUTTON_MODE_ACTION_SURVIVE_WIDTH=162,
	    F_BUTTON_MODE_ACTION_WIDTH=165,
	    F_BUTTON_MODE_ADVENCHURE=719,
	    F_BUTTON_MODE_ADVENCHURE_HEIGHT=129,
	    F_BUTTON_MODE_ADVENCHURE_WIDTH=165,
	    F_BUTTON_MODE_ARCADE=720,
	    F_BUTTON_MODE_ARCADE_HEIGHT=132,
	    F_BUTTON_MODE_ARCADE_SURVIVE=722,
	    F_BUTTON_MODE_ARCADE_SURVIVE_HEIGHT=132,
	    F_BUTTON_MODE_ARCADE_SURVIVE_WIDTH=166,
	    F_BUTTON_MODE_ARCADE_WIDTH=166,
	    F_BUTTON_NEWS=774,
	    F_BUTTON_NO=746,
	    F_BUTTON_NO_HEIGHT=71,
	    F_BUTTON_NO_WIDTH=69,
	    F_BUTTON_OK=748,
	    F_BUTTON_OK_HEIGHT=68,
	    F_BUTTON_OK_WIDTH=69,
	    F_BUTTON_ONLINE=706,
	    F_BUTTON_ONLINE_HEIGHT=69,
	    F_BUTTON_ONLINE_WIDTH=123,
	    F_BUTTON_OPTIONS=707,
	    F_BUTTON_OPTIONS_HEIGHT=73,
	    F_BUTTON_OPTIONS_WIDTH=120,
	    F_BUTTON_PANEL=732,
	    F_BUTTON_PANEL_HEIGHT=104,
	    F_BUTTON_PANEL_WIDTH=111,
	    F_BUTTON_PAUSE=745,
	    F_BUTTON_PAUSE_HEIGHT=73,
	    F_BUTTON_PAUSE_WIDTH=76,
	    F_BUTTON_POCKETCHANGE=775,
	    F_BUTTON_POSITION=708,
	    F_BUTTON_POSITION_FB=709,
	    F_BUTTON_POSITION_FB_HEIGHT=57,
	    F_BUTTON_POSITION_FB_WIDTH=85,
	    F_BUTTON_POSITION_HEIGHT=63,
	    F_BUTTON_POSITION_STATISTIC=714,
	    F_BUTTON_POSITION_STATISTIC_HEIGHT=63,
	    F_BUTTON_POSITION_STATISTIC_WIDTH=92,
	    F_BUTTON_POSITION_TELLFRIEND=713,
	    F_BUTTON_POSITION_TELLFRIEND_HEIGHT=57,
	    F_BUTTON_POSITION_TELLFRIEND_WIDTH=85,
	    F_BUTTON_POSITION_TT=710,
	    F_BUTTON_POSITION_TT_HEIGHT=57,
	    F_BUTTON_POSITION_TT_WIDTH=85,
	    F_BUTTON_POSITION_UCRAFT=712,
	    F_BUTTON_POSITION_UCRAFT_HEIGHT=57,
	    F_BUTTON_POSITION_UCRAFT_WIDTH=85,
	    F_BUTTON_POSITION_VK=711,
	    F_BUTTON_POSITION_VK_HEIGHT=57,
	    F_BUTTON_POSITION_VK_WIDTH=85,
	    F_BUTTON_POSITION_WIDTH=92,
	    F_BUTTON_PROFILE=751,
	    F_BUTTON_PROFILE_HEIGHT=54,
	    F_BUTTON_PROFILE_OK_ON=754,
	    F_BUTTON_PROFILE_OK_ON_HEIGHT=60,
	    F_BUTTON_PROFILE_OK_ON_WIDTH=304,
	    F_BUTTON_PROFILE_WIDTH=322,
	    F_BUTTON_SHOOP=750,
	    F_BUTTON_SHOOP_HEIGHT=54,
	    F_BUTTON_SHOOP_WIDTH=354,
	    F_FADE_SCREEN=210,
	    F_FADE_SCREEN_HEIGHT=500,
	    F_FADE_SCREEN_WIDTH=820,
	    F_LOGO_MENU=763,
	    F_LOGO_MENU_HEIGHT=241,
	    F_LOGO_MENU_WIDTH=326,
	    F_PANELS_ACHIEVE=757,
	    F_PANELS_ACHIEVE_HEIGHT=110,
	    F_PANELS_ACHIEVE_WIDTH=427,
	    F_PANELS_DIALOG_BIG=756,
	    F_PANELS_DIALOG_BIG_HEIGHT=312,
	    F_PANELS_DIALOG_BIG_WIDTH=538,
	    F_PANELS_DIALOG_INFO=753,
	    F_PANELS_DIALOG_INFO_HEIGHT=55,
	    F_PANELS_DIALOG_INFO_WIDTH=195,
	    F_PANELS_DIALOG_NAME_BIG=752,
	    F_PANELS_DIALOG_NAME_BIG_HEIGHT=54,
	    F_PANELS_DIALOG_NAME_BIG_WIDTH=241,
	    F_PANELS_DIALOG_RESULT=769,
	    F_PANELS_DIALOG_RESULT_HEIGHT=330,
	    F_PANELS_DIALOG_RESULT_WIDTH=406,
	    F_PANELS_DIALOG_SMALL=755,
	    F_PANELS_DIALOG_SMALL_HEIGHT=142,
	    F_PANELS_DIALOG_SMALL_WIDTH=540,
	    F_SHOP_COINS=741,
	    F_SHOP_COINS_HEIGHT=65,
	    F_SHOP_COINS_WIDTH=95,
	    F_SHOP_TRAY=742,
	    F_SHOP_TRAY_HEIGHT=77,
	    F_SHOP_TRAY_WIDTH=92,
	    F_SKROLL_STAGE_POINT=715,
	    F_SKROLL_STAGE_POINT_HEIGHT=26,
	    F_SKROLL_STAGE_POINT_WIDTH=26,
	    F_TOP_PANEL_COINS=701,
	    F_TOP_PANEL_COINS_HEIGHT=38,
	    F_TOP_PANEL_COINS_WIDTH=91,
	    F_TOP_PANEL_LEVEL=700,
	    F_TOP_PANEL_LEVEL_HEIGHT=38,
	    F_TOP_PANEL_LEVEL_SURV=768,
	    F_TOP_PANEL_LEVEL_SURV_HEIGHT=38,
	    F_TOP_PANEL_LEVEL_SURV_WIDTH=342,
	    F_TOP_PANEL_LEVEL_WIDTH=342,
	    F_TOP_PANEL_STAR=702,
	    F_TOP_PANEL_STAR_HEIGHT=38,
	    F_TOP_PANEL_STAR_WIDTH=88;
	
	
	/**
	 * Becomes true only as the last step of loadMenuMeshes, and since it is private no code
	 * outside this class can reset it. Once set it stays true through later reloads. If any load
	 * call throws, the assignment is never reached and the flag keeps its earlier value.
	 */
	private static boolean loaded=false;
	/**
	 * Lets callers check that the full menu set is in place before they read the node fields. It
	 * says nothing about loadObj, which loadLoadObj can fill on its own while this still returns
	 * false.
	 */
	public static boolean isLoaded(){return loaded;}
	
	//Meshes	
	public static GenaNode
	    buttonGames,
	    buttonAchivments,
	    buttonSettings,
	    buttonOnlines,
	    buttonPrizes,
	    buttonRecords,
	    buttonStatistics,	    
	    buttonFacebook,
	    buttonTwitter,
	    buttonVkontakte,
	    buttonUkaft,
	    buttonTellFriends,
	    buttonMoreGames,
        buttonMoreGames1,
	    buttonEcapDemo,
	    buttonNews,
	    buttonExit,
	    clouds,
	    trees,
	    cablesBelch,
	    sun,
	    birdOnCable,
	    logo,
	    barBottom,
	    barBottomDecorLeft,
	    barBottomDecorRight,
	    menuBG,
	    menuMainBG,
	    buttonLong,
	    buttonInfo,
	    buttonBack,
	    buttonClose,
	    buttonOK,
	    buttonSubmit,
	    buttonAdventure,
	    buttonArcade,
	    buttonAction,
	    buttonArcadeSurvival,
	    buttonActionSurvival,
	    
	    buttonLevel,
	    buttonScroll,
	    buttonDifficultyEasy,
	    buttonDifficultyNormal,
	    buttonDifficultyHard,
	    
	    infoTextField,
	    finishTextField,
	    dialogTextField,
	    buttonProfile,
	    buttonProfileEmpty,
	    buttonKeybord0,
	    buttonKeybord1,
	    inputField,
	    
	    marketPanel,
	    marketButtonBuyCoins,
	    marketBonuseRainbow,
	    marketBonuseBomb,
	    marketBonuseKamikadze,
	    marketBonuseLife,
	    marketBonusePause,
	    marketBonuseTraektory,
	    marketBonuseReverse,
	    marketBonuseUp,
	    marketButtonTray,
	    
	    hudSoftKeyLeft,
	    hudSoftKeyRight,
	    hudPanelTop,
	    hudPanelTopSurvive,
	    hudPanelTopLeft,
	    hudPanelTopRight,
	    buttonSlideSens,
	    buttonAchivment,
	    iconAchivments,
	    buttonQuickPlay,
	    buttonPocketChange,
	    buttonProfSmall,
	    buttonProfTiny;
	
	/**
	 * Directory handed to every load call as its third argument. It is public and not final, and
	 * each call reads it at the moment it runs. So it must hold its final value before
	 * loadMenuMeshes or loadLoadObj starts; changing it midway gives later calls a different path
	 * than earlier ones.
	 */
	public static String data_path="data/";
	/**
	 * Fade-screen node, null until loadLoadObj first runs. It is the only node not exposed as a
	 * public field, so callers reach it through getLoadObj.
	 */
	private static GenaNode loadObj;
	/**
	 * This method can run on its own before loadMenuMeshes, and each call replaces loadObj.
	 */
	public static void loadLoadObj(){loadObj=ObjectImporter.load(F_FADE_SCREEN, getFile(F_FADE_SCREEN), data_path);}
	/**
	 * Loads every menu and HUD node in a fixed sequence and marks the holder as loaded at the end.
	 * Each step follows one pattern: the F_ id goes to getFile, which turns 703 into o703, and
	 * also goes as the first argument to ObjectImporter.load together with data_path. Every call
	 * reassigns its field, so a second call replaces all nodes rather than reusing them. The scale
	 * block depends on order, because it needs both backgrounds loaded first.
	 */
	public static void loadMenuMeshes(){
		
		// Field names and file names differ. For example, buttonAchivments comes from
		// F_BUTTON_KUBOK (705) and buttonSettings from F_BUTTON_OPTIONS (707), so a change must
		// follow the id, not the field name.
		buttonGames=ObjectImporter.load(F_BUTTON_GAMES,getFile(F_BUTTON_GAMES), data_path);
		buttonAchivments=ObjectImporter.load(F_BUTTON_KUBOK,getFile(F_BUTTON_KUBOK), data_path);
		buttonSettings=ObjectImporter.load(F_BUTTON_OPTIONS,getFile(F_BUTTON_OPTIONS), data_path);
		buttonOnlines=ObjectImporter.load(F_BUTTON_ONLINE,getFile(F_BUTTON_ONLINE), data_path);
		buttonPrizes=ObjectImporter.load(F_BUTTON_AWARDS,getFile(F_BUTTON_AWARDS), data_path);
		buttonRecords=ObjectImporter.load(F_BUTTON_POSITION,getFile(F_BUTTON_POSITION), data_path);
		// buttonRecords and buttonStatistics use separate files, 708 and 714, though both are 92
		// by 63 by their size constants.
		buttonStatistics=ObjectImporter.load(F_BUTTON_POSITION_STATISTIC,getFile(F_BUTTON_POSITION_STATISTIC), data_path);

		// The social buttons all come from the F_BUTTON_POSITION_ files with ids 709 to 713, each
		// 85 by 57 by its size constants.
		buttonFacebook=ObjectImporter.load(F_BUTTON_POSITION_FB,getFile(F_BUTTON_POSITION_FB), data_path);
		buttonTwitter=ObjectImporter.load(F_BUTTON_POSITION_TT,getFile(F_BUTTON_POSITION_TT), data_path);
		buttonVkontakte=ObjectImporter.load(F_BUTTON_POSITION_VK,getFile(F_BUTTON_POSITION_VK), data_path);
		buttonUkaft=ObjectImporter.load(F_BUTTON_POSITION_UCRAFT,getFile(F_BUTTON_POSITION_UCRAFT), data_path);
		buttonTellFriends=ObjectImporter.load(F_BUTTON_POSITION_TELLFRIEND,getFile(F_BUTTON_POSITION_TELLFRIEND), data_path);
		// GlRenderer.ECAP() picks the more-games art. With 1, buttonMoreGames comes from
		// F_BUTTON_ECAP_MOREGAMES (802). With 2, it comes from 802 and buttonMoreGames1 also gets
		// F_BG_MENU_MOREGAMES (762). With any other value, buttonMoreGames gets 762 alone.
		// buttonMoreGames1 is assigned only for 2, so otherwise it keeps its earlier value, null
		// on a first load. ECAP() is called again in the else-if, so it is read up to twice.
		if(GlRenderer.ECAP()==1) {
		  buttonMoreGames=ObjectImporter.load(F_BUTTON_ECAP_MOREGAMES, getFile(F_BUTTON_ECAP_MOREGAMES), data_path);
		}else if(GlRenderer.ECAP()==2) {
          buttonMoreGames=ObjectImporter.load(F_BUTTON_ECAP_MOREGAMES, getFile(F_BUTTON_ECAP_MOREGAMES), data_path);
          // Only this branch fills buttonMoreGames1. It holds the same art that the default branch
          // puts in buttonMoreGames, so with 2 both kinds of more-games art are loaded side by
          // side.
          buttonMoreGames1=ObjectImporter.load(F_BG_MENU_MOREGAMES, getFile(F_BG_MENU_MOREGAMES), data_path);
		  
		}else buttonMoreGames=ObjectImporter.load(F_BG_MENU_MOREGAMES, getFile(F_BG_MENU_MOREGAMES), data_path);
		
		
		// buttonExit and the later buttonClose both pass F_BUTTON_CLOSE (744) in two separate load
		// calls. Whether they end up with one shared node depends on ObjectImporter.load.
		buttonExit=ObjectImporter.load(F_BUTTON_CLOSE,getFile(F_BUTTON_CLOSE), data_path);
		
		// Background layers for the menu scene: cablesBelch uses F_BG_MENU_STOULB (761) and
		// birdOnCable uses F_BG_MENU_KABEL_BIRD (764). None of these is stretched by the width
		// block below; only menuBG and menuMainBG are.
		clouds=ObjectImporter.load(F_BG_MENU_CLOUDS,getFile(F_BG_MENU_CLOUDS), data_path);
		trees=ObjectImporter.load(F_BG_MENU_TREES,getFile(F_BG_MENU_TREES), data_path);
		cablesBelch=ObjectImporter.load(F_BG_MENU_STOULB,getFile(F_BG_MENU_STOULB), data_path);
		sun=ObjectImporter.load(F_BG_MENU_SUN,getFile(F_BG_MENU_SUN), data_path);
		birdOnCable=ObjectImporter.load(F_BG_MENU_KABEL_BIRD,getFile(F_BG_MENU_KABEL_BIRD), data_path);
		logo=ObjectImporter.load(F_LOGO_MENU,getFile(F_LOGO_MENU), data_path);
		
		// The bottom bar and its two decorations. barBottomDecorRight uses F_BOTTOM_BAR_RIGHT
		// (734), whose size constants are 148 by 54, against 36 by 19 for the left one.
		barBottom=ObjectImporter.load(F_BOTTOM_BAR,getFile(F_BOTTOM_BAR), data_path);
		barBottomDecorLeft=ObjectImporter.load(F_BOTTOM_BAR_LEFT_DECOR,getFile(F_BOTTOM_BAR_LEFT_DECOR), data_path);
		barBottomDecorRight=ObjectImporter.load(F_BOTTOM_BAR_RIGHT,getFile(F_BOTTOM_BAR_RIGHT), data_path);
		
		// menuBG takes the complete background, 848 by 520 by its constants, and menuMainBG the
		// plain one, 800 by 480. Both must exist before the scale block that follows touches them.
		menuBG=ObjectImporter.load(F_BG_MENU_COMPLETE,getFile(F_BG_MENU_COMPLETE), data_path);
		menuMainBG=ObjectImporter.load(F_BG_MENU,getFile(F_BG_MENU), data_path);
		
		// stretch backgrounds horizontally on wider screens
		if(AlignData.widthScale>1.01f){
			// Only a ratio above 1.01 rescales, so a ratio of 1 or barely above it leaves the
			// backgrounds untouched. Only X is stretched; Y and Z stay 1. For example, a widthScale
			// of 1.2 widens the 848-unit complete background to about 1018 and the 800-unit main
			// one to 960. AlignData.widthScale must already hold its final value here. This block
			// has to stay after both loads because it calls setScale on the loaded nodes.
			menuBG.setScale(AlignData.widthScale, 1, 1);
			menuMainBG.setScale(AlignData.widthScale, 1, 1);
		}
		
		// Generic dialog buttons. buttonOK uses the circle OK art (738) and buttonSubmit the
		// circle refresh art (740), so field names and file names do not match here either.
		buttonLong=ObjectImporter.load(F_BUTTON_LONG,getFile(F_BUTTON_LONG), data_path);
		buttonInfo=ObjectImporter.load(F_BUTTON_CIRCLE_INFO,getFile(F_BUTTON_CIRCLE_INFO), data_path);
		buttonBack=ObjectImporter.load(F_BUTTON_BACK,getFile(F_BUTTON_BACK), data_path);
		buttonClose=ObjectImporter.load(F_BUTTON_CLOSE,getFile(F_BUTTON_CLOSE), data_path);
		buttonOK=ObjectImporter.load(F_BUTTON_CIRCLE_OK,getFile(F_BUTTON_CIRCLE_OK), data_path);
		buttonSubmit=ObjectImporter.load(F_BUTTON_CIRCLE_REFRESH,getFile(F_BUTTON_CIRCLE_REFRESH), data_path);
		// Game-mode buttons. The two survival variants have their own files, 722 and 723, rather
		// than reusing the arcade and action art.
		buttonAdventure=ObjectImporter.load(F_BUTTON_MODE_ADVENCHURE,getFile(F_BUTTON_MODE_ADVENCHURE), data_path);
		buttonArcade=ObjectImporter.load(F_BUTTON_MODE_ARCADE,getFile(F_BUTTON_MODE_ARCADE), data_path);
		buttonAction=ObjectImporter.load(F_BUTTON_MODE_ACTION,getFile(F_BUTTON_MODE_ACTION), data_path);
		buttonArcadeSurvival=ObjectImporter.load(F_BUTTON_MODE_ARCADE_SURVIVE,getFile(F_BUTTON_MODE_ARCADE_SURVIVE), data_path);
		buttonActionSurvival=ObjectImporter.load(F_BUTTON_MODE_ACTION_SURVIVE,getFile(F_BUTTON_MODE_ACTION_SURVIVE), data_path);
		// Level-select art: buttonLevel uses F_BUTTON_LEVEL (731, 113 by 91) and buttonScroll the
		// stage-point marker (715, 26 by 26).
		buttonLevel=ObjectImporter.load(F_BUTTON_LEVEL,getFile(F_BUTTON_LEVEL), data_path);
		buttonScroll=ObjectImporter.load(F_SKROLL_STAGE_POINT, getFile(F_SKROLL_STAGE_POINT), data_path);
		// The difficulty buttons map easy, medium and hard to files 716, 717 and 718, with the
		// medium file stored in buttonDifficultyNormal.
		buttonDifficultyEasy=ObjectImporter.load(F_BUTTON_LEVEL_EASY,getFile(F_BUTTON_LEVEL_EASY), data_path);
		buttonDifficultyNormal=ObjectImporter.load(F_BUTTON_LEVEL_MEDIUM,getFile(F_BUTTON_LEVEL_MEDIUM), data_path);
		buttonDifficultyHard=ObjectImporter.load(F_BUTTON_LEVEL_HARD,getFile(F_BUTTON_LEVEL_HARD), data_path);
		
		// Dialog panels: infoTextField uses the big dialog (756, 538 by 312), finishTextField the
		// result dialog (769, 406 by 330) and dialogTextField the small dialog (755, 540 by 142).
		infoTextField=ObjectImporter.load(F_PANELS_DIALOG_BIG,getFile(F_PANELS_DIALOG_BIG), data_path);
		finishTextField=ObjectImporter.load(F_PANELS_DIALOG_RESULT, getFile(F_PANELS_DIALOG_RESULT), data_path);
		dialogTextField=ObjectImporter.load(F_PANELS_DIALOG_SMALL,getFile(F_PANELS_DIALOG_SMALL), data_path);
		// buttonProfile holds the F_BUTTON_PROFILE_OK_ON art (754, 304 by 60), and
		// buttonProfileEmpty the plain F_BUTTON_PROFILE art (751, 322 by 54).
		buttonProfile=ObjectImporter.load(F_BUTTON_PROFILE_OK_ON,getFile(F_BUTTON_PROFILE_OK_ON), data_path);
		buttonProfileEmpty=ObjectImporter.load(F_BUTTON_PROFILE,getFile(F_BUTTON_PROFILE), data_path);
		
		// buttonKeybord0 uses F_BUTTON_KEYBOARD (770, 68 by 57) and inputField the name-input art
		// (773, 320 by 57).
		buttonKeybord0=ObjectImporter.load(F_BUTTON_KEYBOARD, getFile(F_BUTTON_KEYBOARD), data_path);
		inputField=ObjectImporter.load(F_BUTTON_INPUT_NAME, getFile(F_BUTTON_INPUT_NAME), data_path);
		
		// Shop art: marketPanel uses F_BUTTON_SHOOP (750), followed by the coin button and eight
		// bonus buttons. marketBonuseBomb uses the BOND_ACTIVE file (766) and
		// marketBonuseKamikadze the NINJA file (725), so these two fields do not share a name with
		// their files.
		marketPanel=ObjectImporter.load(F_BUTTON_SHOOP,getFile(F_BUTTON_SHOOP), data_path);
		marketButtonBuyCoins=ObjectImporter.load(F_SHOP_COINS,getFile(F_SHOP_COINS), data_path);
		marketBonuseRainbow=ObjectImporter.load(F_BUTTON_BONUS_RAINBOW,getFile(F_BUTTON_BONUS_RAINBOW), data_path);
		marketBonuseBomb=ObjectImporter.load(F_BUTTON_BONUS_BOND_ACTIVE,getFile(F_BUTTON_BONUS_BOND_ACTIVE), data_path);
		marketBonuseKamikadze=ObjectImporter.load(F_BUTTON_BONUS_NINJA,getFile(F_BUTTON_BONUS_NINJA), data_path);
		marketBonuseLife=ObjectImporter.load(F_BUTTON_BONUS_LIFE,getFile(F_BUTTON_BONUS_LIFE), data_path);
		marketBonusePause=ObjectImporter.load(F_BUTTON_BONUS_SPEC_PAUSE,getFile(F_BUTTON_BONUS_SPEC_PAUSE), data_path);
		marketBonuseTraektory=ObjectImporter.load(F_BUTTON_BONUS_SPEC_TRAHECTORY,getFile(F_BUTTON_BONUS_SPEC_TRAHECTORY), data_path);
		marketBonuseReverse=ObjectImporter.load(F_BUTTON_BONUS_SPEC_REVERSE,getFile(F_BUTTON_BONUS_SPEC_REVERSE), data_path);
		marketBonuseUp=ObjectImporter.load(F_BUTTON_BONUS_SPEC_UP,getFile(F_BUTTON_BONUS_SPEC_UP), data_path);
		marketButtonTray=ObjectImporter.load(F_SHOP_TRAY,getFile(F_SHOP_TRAY), data_path);
		// HUD corner keys: the left soft key uses the circle market art (739) and the right one
		// the pause art (745).
		hudSoftKeyLeft=ObjectImporter.load(F_BUTTON_CIRCLE_MARKET,getFile(F_BUTTON_CIRCLE_MARKET), data_path);
		hudSoftKeyRight=ObjectImporter.load(F_BUTTON_PAUSE,getFile(F_BUTTON_PAUSE), data_path);
		// Top HUD panels: hudPanelTop and hudPanelTopSurvive both measure 342 by 38 by their
		// constants. The left and right pieces use the star panel (702) and the coin panel (701).
		hudPanelTop=ObjectImporter.load(F_TOP_PANEL_LEVEL,getFile(F_TOP_PANEL_LEVEL), data_path);
		hudPanelTopSurvive=ObjectImporter.load(F_TOP_PANEL_LEVEL_SURV,getFile(F_TOP_PANEL_LEVEL_SURV), data_path);
		hudPanelTopLeft=ObjectImporter.load(F_TOP_PANEL_STAR,getFile(F_TOP_PANEL_STAR), data_path);
		hudPanelTopRight=ObjectImporter.load(F_TOP_PANEL_COINS,getFile(F_TOP_PANEL_COINS), data_path);
		
		// buttonSlideSens uses the control-acc art (772, 300 by 100). buttonAchivment uses the
		// achievement panel (757), and iconAchivments the 52 by 52 achievement icons (771).
		buttonSlideSens=ObjectImporter.load(F_BUTTON_CONTROL_ACC,getFile(F_BUTTON_CONTROL_ACC), data_path);	
		buttonAchivment=ObjectImporter.load(F_PANELS_ACHIEVE,getFile(F_PANELS_ACHIEVE), data_path);
		iconAchivments=ObjectImporter.load(F_ACHIEVMENTS,getFile(F_ACHIEVMENTS), data_path);
		
		// Reloads the fade screen into loadObj as part of the full load. After this method
		// returns, getLoadObj gives the node from this call, even if loadLoadObj had already run
		// on its own.
		loadLoadObj();

		// Name panels: buttonProfSmall uses F_PANELS_DIALOG_NAME_BIG (752, 241 by 54) and
		// buttonProfTiny uses F_PANELS_DIALOG_INFO (753, 195 by 55).
		buttonProfSmall=ObjectImporter.load(F_PANELS_DIALOG_NAME_BIG, getFile(F_PANELS_DIALOG_NAME_BIG), data_path);
		buttonProfTiny=ObjectImporter.load(F_PANELS_DIALOG_INFO, getFile(F_PANELS_DIALOG_INFO), data_path);
		
		
		// The last three ids, 775, 801 and 774, have no WIDTH or HEIGHT constants in this class.
		// buttonEcapDemo is loaded whatever ECAP() returns, unlike the more-games art above.
		buttonPocketChange=ObjectImporter.load(F_BUTTON_POCKETCHANGE,getFile(F_BUTTON_POCKETCHANGE), data_path);		
		buttonEcapDemo=ObjectImporter.load(F_BUTTON_ECAP_DEMO,getFile(F_BUTTON_ECAP_DEMO), data_path);		
		buttonNews=ObjectImporter.load(F_BUTTON_NEWS,getFile(F_BUTTON_NEWS), data_path);

		
		// Set only after every load above has returned, so isLoaded reports true only once each
		// field assigned in this method has been through its load call.
		loaded=true;
	}
	
	// file name is "o" followed by the id padded with zeros to three digits
	public static String getFile(int n){
		// Builds the decimal text of n, then prepends zeros until it is at least three characters
		// long. For 7 the loop runs twice, giving 007 and the result o007. For 210 it does not
		// run, giving o210. For 1000 the text already has four characters, giving o1000 with
		// nothing cut off.
		String res=""+n;
		while (res.length()<3){
			res="0"+res;
		}
		return "o"+res;
	}
	
	/**
	 * Returns the node from the most recent loadLoadObj call, whether that ran on its own or from
	 * loadMenuMeshes. Before any such call it returns null.
	 */
	public static GenaNode getLoadObj(){
		return loadObj;
	}
}
