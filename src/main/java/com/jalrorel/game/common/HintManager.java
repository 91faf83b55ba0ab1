/*
 * Shows each in-game hint as a popup at most once, and only while the profile has hints switched
 * on. A caller passes a hint kind to hintTriggeredHC. That method checks and clears the kind's
 * flag in waitingHints, maps the kind to a text key through getTextForHint, localizes the key with
 * FontManager and queues the result on PopupManager with popup kind 10. All flags start true when
 * the class loads, and this class only ever clears them.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.profile.Profile;

public class HintManager {
    
   
   /**
    * SHOOT PATTERNS
    */
   public static final int T_HINT_SHOOT = 0;
   /**
    * The T_HINT_ constants run from 0 to 10, and they are the only kinds that getTextForHint maps
    * to text.
    */
   public static final int T_HINT_SHOOT_CHAINS = 1;
   
   /**
    * BIRD HINTS
    */
   
   public static final int T_HINT_FULL_SCORE_BAR = 2;
   public static final int T_HINT_CHANGE_WEAPON_BIRD = 3;
   public static final int T_HINT_KILL_5 = 4;
   
   
   /**
    * GUN HINTS
    */
   public static final int T_HINT_DIAMONT = 5;
   public static final int T_HINT_BONUS = 6;
   public static final int T_HINT_MONETS = 7;
   public static final int T_HINT_GUN_CHANGE = 8;
   
   /**
    * BUBBLES
    */
   public static final int T_HINT_BUBLES_END = 9;
   
   /**
    * ZUMA
    */
   public static final int T_HINT_ZUMA_END = 10;
    
    /**
     * The T_HINTS_ values reuse 0 to 33. Both groups index the same waitingHints array, so a
     * T_HINT_ constant and a T_HINTS_ constant with equal values share one shown-once flag.
     */
    public static final int T_HINTS_CLEAR = 0;
    public static final int T_HINTS_CONTROLTAP = 1;
    public static final int T_HINTS_CONTROLSLIDE = 2;
    public static final int T_HINTS_NEXT = 3;
    public static final int T_HINTS_CHANGEBIRD = 4;
    public static final int T_HINTS_FILLGAUGE = 5;
    public static final int T_HINTS_BONUS = 6;
    public static final int T_HINTS_GAMEPAUSE = 7;
    public static final int T_HINTS_COINS = 8;
    public static final int T_HINTS_CLOSE_GAPS = 9;
    public static final int T_HINTS_DIAMONDS = 10;
    public static final int T_HINTS_DONT = 11;
    public static final int T_HINTS_POWERLINE = 12;
    public static final int T_HINTS_HUGE = 13;
    public static final int T_HINTS_MOVEGUN = 14;
    public static final int T_HINTS_BLACK = 15;
    public static final int T_HINTS_CYAN = 16;
    public static final int T_HINTS_BLUE = 17;
    public static final int T_HINTS_PINK = 18;
    public static final int T_HINTS_WHITE = 19;
    public static final int T_HINTS_SLOW = 20;
    public static final int T_HINTS_UP = 21;
    public static final int T_HINTS_BACK = 22;
    public static final int T_HINTS_GUIDE = 23;
    public static final int T_HINTS_LIGHTNING = 24;
    public static final int T_HINTS_PAUSE = 25;
    public static final int T_HINTS_PHOENIX = 26;
    public static final int T_HINTS_RECOLORING = 27;
    public static final int T_HINTS_BOMB = 28;
    public static final int T_HINTS_KAMIKADZE = 29;
    public static final int T_HINTS_ROCKET = 30;
    public static final int T_HINTS_NINJA = 31;
    public static final int T_HINTS_RAINBOW = 32;
    public static final int T_HINTS_TRIPPLE = 33;
    private static final int NUM_OF_HINTS = 34;

    /**
     * Holds one flag per kind, sized by NUM_OF_HINTS; true means the hint has not been shown yet.
     * A kind outside 0..33 makes hintTriggeredHC throw ArrayIndexOutOfBoundsException.
     */
    public static boolean[] waitingHints = new boolean[NUM_OF_HINTS];

    static {
        for (int i = 0; i < waitingHints.length; i++) {
            waitingHints[i] = true;
        }
    }

    public static void hintTriggeredHC(int hintKind) {
        // When hints are off in the profile, the flag stays true, so the hint can still appear
        // once the player turns hints back on.
        if (waitingHints[hintKind] && Profile.instance.isHintsOn) {
            // The flag is cleared before the popup is queued, so a second trigger of the same kind
            // adds nothing.
            waitingHints[hintKind] = false;
            PopupManager.addPopup(FontManager.getText(getTextForHint(hintKind)), 10);
        }
    }

    private static String getTextForHint(int hintKind) {
        // Kinds with no case here, such as any T_HINTS_ value above 10, reach default and return
        // this empty key.
        String text = "";
        switch (hintKind) {
            case T_HINT_SHOOT: {
                // The shoot hint has two texts, chosen by the gun's control mode at the moment the
                // hint fires.
                if (Gun.gunTapShootMode) {
                    text = "T_HINT_SHOOT_TAP";
                } else {
                    text = "T_HINT_SHOOT_SLIDE";
                }
            }
                break;
            case T_HINT_SHOOT_CHAINS:
                text = "T_HINT_SHOOT_CHAINS";
                break;
            case T_HINT_FULL_SCORE_BAR:
                text = "T_HINT_FULL_SCORE_BAR";
                break;
            case T_HINT_CHANGE_WEAPON_BIRD:
                text = "T_HINT_CHANGE_WEAPON_BIRD";
                break;
            case T_HINT_KILL_5:
                text = "T_HINT_KILL_5";
                break;
            case T_HINT_DIAMONT:
                text = "T_HINT_DIAMONT";
                break;
            case T_HINT_BONUS:
                text = "T_HINT_BONUS";
                break;
            case T_HINT_MONETS:
                text = "T_HINT_MONETS";
                break;
            case T_HINT_GUN_CHANGE:
                text = "T_HINT_GUN_CHANGE";
                break;
            case T_HINT_BUBLES_END:
                text = "T_HINT_BUBLES_END";
                break;
            case T_HINT_ZUMA_END:
                text = "T_HINT_ZUMA_END";
                break;
            default:
                break;
        }
        return text;
    }
}
