/*
 * Publishes the game's shared numbers as public static fields and declares no methods. The fields
 * are integer ids for animations (A_), frames (F_) and subimages (S_), two sets of bonus codes (B_
 * and BONUS_), four render kind codes, layout user ids, gun geometry, per-difficulty multiplier
 * tables, bonus prices and popup timings. Other code only reads these values by name, and the
 * class keeps no state that changes as the game runs. Most id groups are dense integer runs, so
 * each value follows a formula from a base and an index, as traced below. The F_ and S_ groups
 * agree value for value up to 418 and then diverge.
 */
package com.jalrorel.game.common;

/**
 * Every member is static, and an instance holds nothing of its own. No constructor is declared, so
 * Java supplies a public one that takes no arguments, but callers reach every field through the
 * class name.
 */
public class CommonConstants {
    /**
     * This is the only scalar field here that is not final, so any code may assign it at run time,
     * and every later read sees the new value. It is not a compile-time constant, so each reader
     * fetches it when it runs. The final scalars below differ: Java copies their values into every
     * class that names them, so changing one of those means recompiling its users too.
     */
    public static float FIELD_SIZE = 576.0f;
    /**
     * The float 72.5 is exact in binary floating point, being 72 plus one half. Sums and
     * whole-number multiples of it, such as 2 × 72.5 = 145.0, therefore carry no rounding error.
     */
    public static final float DISTANCE_BETWEEN_GUN_POINTS = 72.5f;
    /**
     * The int literal 40 is widened to 40.0f on assignment. The widening is exact for any int
     * whose magnitude is at most 2^24, so the field holds exactly 40.0.
     */
    public static final float GUN_BASE_TAPZONE_Y_OFFSET = 40;
    /**
     * This is another int literal widened exactly, here to 34.0f. As a compile-time constant its
     * value is inlined wherever it is named.
     */
    public static final float GUN_LENGTH = 34;
    /**
     * 1.25 is exact in float (one and a quarter), so multiplying a small whole number by it gives
     * an exact result. For example, 40 × 1.25 = 50.0 and 34 × 1.25 = 42.5.
     */
    public static final float GUN_PANEL_SCALE = 1.25f;
    /**
     * The int 38 is widened to 38.0f. It is an independent literal from GUN_BASE_TAPZONE_Y_OFFSET
     * (40), so editing one of the two leaves the other as it was.
     */
    public static final float GUN_Y_OFFSET = 38;

    /**
     * For birds 1 to 8, each bird owns nine consecutive A_ ids: its START id first, then ANIM_0 to
     * ANIM_7. For bird n, START is 9 × (n − 1) and ANIM_k is 9 × (n − 1) + 1 + k. For bird 1 that
     * gives START 0 and ANIM_0 to ANIM_7 as 1 to 8.
     */
    public static final int A_ANIM_BIRD_1_ANIM_0 = 1;
    public static final int A_ANIM_BIRD_1_ANIM_1 = 2;
    public static final int A_ANIM_BIRD_1_ANIM_2 = 3;
    public static final int A_ANIM_BIRD_1_ANIM_3 = 4;
    public static final int A_ANIM_BIRD_1_ANIM_4 = 5;
    public static final int A_ANIM_BIRD_1_ANIM_5 = 6;
    public static final int A_ANIM_BIRD_1_ANIM_6 = 7;
    public static final int A_ANIM_BIRD_1_ANIM_7 = 8;
    /**
     * START is declared after the ANIM fields of its bird, yet it holds the lowest value of the
     * block. Text order is not value order in any bird block, so check the numbers, not the
     * position, before adding an id.
     */
    public static final int A_ANIM_BIRD_1_ANIM_START = 0;

    /**
     * Bird 2 starts at 9 × 1 = 9, so ANIM_0 is 9 + 1 + 0 = 10 and ANIM_7 is 9 + 1 + 7 = 17. The
     * block ends just before bird 3's START of 18.
     */
    public static final int A_ANIM_BIRD_2_ANIM_0 = 10;
    public static final int A_ANIM_BIRD_2_ANIM_1 = 11;
    public static final int A_ANIM_BIRD_2_ANIM_2 = 12;
    public static final int A_ANIM_BIRD_2_ANIM_3 = 13;
    public static final int A_ANIM_BIRD_2_ANIM_4 = 14;
    public static final int A_ANIM_BIRD_2_ANIM_5 = 15;
    public static final int A_ANIM_BIRD_2_ANIM_6 = 16;
    public static final int A_ANIM_BIRD_2_ANIM_7 = 17;
    public static final int A_ANIM_BIRD_2_ANIM_START = 9;

    /**
     * Bird 3 covers 18 to 26. The A_ values run from 0 to 114 with each value used once. Putting
     * an extra id inside any bird block would therefore shift, or collide with, every later A_ id,
     * including the bonus and icon ids after the birds.
     */
    public static final int A_ANIM_BIRD_3_ANIM_0 = 19;
    public static final int A_ANIM_BIRD_3_ANIM_1 = 20;
    public static final int A_ANIM_BIRD_3_ANIM_2 = 21;
    public static final int A_ANIM_BIRD_3_ANIM_3 = 22;
    public static final int A_ANIM_BIRD_3_ANIM_4 = 23;
    public static final int A_ANIM_BIRD_3_ANIM_5 = 24;
    public static final int A_ANIM_BIRD_3_ANIM_6 = 25;
    public static final int A_ANIM_BIRD_3_ANIM_7 = 26;
    public static final int A_ANIM_BIRD_3_ANIM_START = 18;

    /**
     * For bird 4, START is 9 × 3 = 27, so ANIM_5 traces as 27 + 1 + 5 = 33, matching the declared
     * value.
     */
    public static final int A_ANIM_BIRD_4_ANIM_0 = 28;
    public static final int A_ANIM_BIRD_4_ANIM_1 = 29;
    public static final int A_ANIM_BIRD_4_ANIM_2 = 30;
    public static final int A_ANIM_BIRD_4_ANIM_3 = 31;
    public static final int A_ANIM_BIRD_4_ANIM_4 = 32;
    public static final int A_ANIM_BIRD_4_ANIM_5 = 33;
    public static final int A_ANIM_BIRD_4_ANIM_6 = 34;
    public static final int A_ANIM_BIRD_4_ANIM_7 = 35;
    public static final int A_ANIM_BIRD_4_ANIM_START = 27;

    /**
     * Bird 5 takes 36 to 44. Its last id, ANIM_7, is 36 + 1 + 7 = 44, and the next bird starts at
     * 45.
     */
    public static final int A_ANIM_BIRD_5_ANIM_0 = 37;
    public static final int A_ANIM_BIRD_5_ANIM_1 = 38;
    public static final int A_ANIM_BIRD_5_ANIM_2 = 39;
    public static final int A_ANIM_BIRD_5_ANIM_3 = 40;
    public static final int A_ANIM_BIRD_5_ANIM_4 = 41;
    public static final int A_ANIM_BIRD_5_ANIM_5 = 42;
    public static final int A_ANIM_BIRD_5_ANIM_6 = 43;
    public static final int A_ANIM_BIRD_5_ANIM_7 = 44;
    public static final int A_ANIM_BIRD_5_ANIM_START = 36;

    /**
     * For bird 6, START is 9 × 5 = 45, so ANIM_3 is 45 + 1 + 3 = 49.
     */
    public static final int A_ANIM_BIRD_6_ANIM_0 = 46;
    public static final int A_ANIM_BIRD_6_ANIM_1 = 47;
    public static final int A_ANIM_BIRD_6_ANIM_2 = 48;
    public static final int A_ANIM_BIRD_6_ANIM_3 = 49;
    public static final int A_ANIM_BIRD_6_ANIM_4 = 50;
    public static final int A_ANIM_BIRD_6_ANIM_5 = 51;
    public static final int A_ANIM_BIRD_6_ANIM_6 = 52;
    public static final int A_ANIM_BIRD_6_ANIM_7 = 53;
    public static final int A_ANIM_BIRD_6_ANIM_START = 45;

    /**
     * For bird 7, START is 54 = 9 × 6, and ANIM_0 to ANIM_7 fill 55 to 62.
     */
    public static final int A_ANIM_BIRD_7_ANIM_0 = 55;
    public static final int A_ANIM_BIRD_7_ANIM_1 = 56;
    public static final int A_ANIM_BIRD_7_ANIM_2 = 57;
    public static final int A_ANIM_BIRD_7_ANIM_3 = 58;
    public static final int A_ANIM_BIRD_7_ANIM_4 = 59;
    public static final int A_ANIM_BIRD_7_ANIM_5 = 60;
    public static final int A_ANIM_BIRD_7_ANIM_6 = 61;
    public static final int A_ANIM_BIRD_7_ANIM_7 = 62;
    public static final int A_ANIM_BIRD_7_ANIM_START = 54;

    /**
     * Bird 8 is the last bird with the nine-id layout. Its START is 63 = 9 × 7, and its ANIM_7 is
     * 63 + 1 + 7 = 71.
     */
    public static final int A_ANIM_BIRD_8_ANIM_0 = 64;
    public static final int A_ANIM_BIRD_8_ANIM_1 = 65;
    public static final int A_ANIM_BIRD_8_ANIM_2 = 66;
    public static final int A_ANIM_BIRD_8_ANIM_3 = 67;
    public static final int A_ANIM_BIRD_8_ANIM_4 = 68;
    public static final int A_ANIM_BIRD_8_ANIM_5 = 69;
    public static final int A_ANIM_BIRD_8_ANIM_6 = 70;
    public static final int A_ANIM_BIRD_8_ANIM_7 = 71;
    public static final int A_ANIM_BIRD_8_ANIM_START = 63;

    /**
     * Bird 9 does not follow the nine-id layout. Its seven ANIM fields take 73 to 79 in the order
     * they are declared, with suffixes 0, 1, 3, 6, 7, 8 and 9. Here a suffix does not equal its
     * offset from START: ANIM_3 is 75, not 76, and ANIM_9 is 79. The same suffix set appears in
     * the F_FR_BIRD_9 and S_SUB_BIRD_9 names.
     */
    public static final int A_ANIM_BIRD_9_ANIM_0 = 73;
    public static final int A_ANIM_BIRD_9_ANIM_1 = 74;
    public static final int A_ANIM_BIRD_9_ANIM_3 = 75;
    public static final int A_ANIM_BIRD_9_ANIM_6 = 76;
    public static final int A_ANIM_BIRD_9_ANIM_7 = 77;
    public static final int A_ANIM_BIRD_9_ANIM_8 = 78;
    public static final int A_ANIM_BIRD_9_ANIM_9 = 79;
    /**
     * 72 = 9 × 8 keeps the START rule of the earlier birds. The block holds only eight ids, 72 to
     * 79, so the following group begins at 80, not 81.
     */
    public static final int A_ANIM_BIRD_9_ANIM_START = 72;

    /**
     * The ten A_ANIM_BONUS ids fill 80 to 89, straight after bird 9. They are declared in name
     * order, but by value they run BOMB 80, RAINBOW 81, ROCKET 82, KAMIKADZE 83, TRIROCK 84, CBOMB
     * 85, ALCO 86, NINJA 87, FENIX 88, CFENIX 89.
     */
    public static final int A_ANIM_BONUS_ALCO = 86;
    public static final int A_ANIM_BONUS_BOMB = 80;
    public static final int A_ANIM_BONUS_CBOMB = 85;
    public static final int A_ANIM_BONUS_CFENIX = 89;
    public static final int A_ANIM_BONUS_FENIX = 88;
    public static final int A_ANIM_BONUS_KAMIKADZE = 83;
    public static final int A_ANIM_BONUS_NINJA = 87;
    public static final int A_ANIM_BONUS_RAINBOW = 81;
    public static final int A_ANIM_BONUS_ROCKET = 82;
    public static final int A_ANIM_BONUS_TRIROCK = 84;

    /**
     * The fourteen A_ANIM_BONUSICON ids fill 92 to 105. By value they run TRAJECTORY, BACK, SLOW,
     * PAUSE, UP, COLOR, NINJA, RAINBOW, BOMB, FENIX, CFENIX, KAMIKADZE, ROCKET, TRIROCKET, which
     * is the same order as the F_BONUSFRAME frames. Keeping both groups in that order keeps the
     * fixed distance between them that is traced at the frames.
     */
    public static final int A_ANIM_BONUSICON_BACK = 93;
    public static final int A_ANIM_BONUSICON_BOMB = 100;
    public static final int A_ANIM_BONUSICON_CFENIX = 102;
    public static final int A_ANIM_BONUSICON_COLOR = 97;
    public static final int A_ANIM_BONUSICON_FENIX = 101;
    public static final int A_ANIM_BONUSICON_KAMIKADZE = 103;
    public static final int A_ANIM_BONUSICON_NINJA = 98;
    public static final int A_ANIM_BONUSICON_PAUSE = 95;
    public static final int A_ANIM_BONUSICON_RAINBOW = 99;
    public static final int A_ANIM_BONUSICON_ROCKET = 104;
    public static final int A_ANIM_BONUSICON_SLOW = 94;
    public static final int A_ANIM_BONUSICON_TRAJECTORY = 92;
    public static final int A_ANIM_BONUSICON_TRIROCKET = 105;
    public static final int A_ANIM_BONUSICON_UP = 96;

    /**
     * The four diamond ids, 106 to 109, follow the rule A_ANIM_DIAMONDn = 105 + n. For example,
     * DIAMOND3 is 105 + 3 = 108. The F_FRAMEDIAMOND groups use the same suffixes 1 to 4.
     */
    public static final int A_ANIM_DIAMOND1 = 106;
    public static final int A_ANIM_DIAMOND2 = 107;
    public static final int A_ANIM_DIAMOND3 = 108;
    public static final int A_ANIM_DIAMOND4 = 109;

    /**
     * 110, 111 and 112 follow the last diamond id, 109, with no gap.
     */
    public static final int A_ANIM_COIN = 110;
    public static final int A_ANIM_SPLASH = 111;
    public static final int A_ANIM_PERYSHKI = 112;
    /**
     * 114 is the highest A_ id. Since every value from 0 to 114 is used once, a new A_ id that
     * must not collide with an existing one starts at 115.
     */
    public static final int A_ACHIEVMENTS = 114;

    /**
     * GUNBARREL (90) and GUIDEITEM (91) sit between the bonus ids (80 to 89) and the icon ids (92
     * to 105). GUNBARRELARROW takes 113 near the end, so the three are not one block.
     */
    public static final int A_GUIDEITEM = 91;
    public static final int A_GUNBARREL = 90;
    public static final int A_GUNBARRELARROW = 113;

    /**
     * The seven B_ values cover 0 to 6, each used once, and are declared out of numeric order:
     * LIFE 0, REVERSE 1, TRAECTORY 2, PAUSE 3, KAMIKADZE 4, BOMP 5, RAINBOW 6. Their range equals
     * the seven indexes of BONUS_PRICES. They share no value with the BONUS_ group, which starts
     * at 8.
     */
    public static final int B_LIFE = 0;
    public static final int B_PAUSE = 3;
    public static final int B_KAMIKADZE = 4;
    public static final int B_REVERSE = 1;
    public static final int B_TRAECTORY = 2;
    public static final int B_RAINBOW = 6;
    public static final int B_BOMP = 5;

    /**
     * The fourteen BONUS_ codes take 8 to 21 with no gaps and no repeats. By value they run
     * TRAECTORY 8, REVERSE 9, SLOW 10, STOP 11, COLOR_DELETE 12, NINJA 13, RAINBOW 14, BOMB 15,
     * FENIX 16, COLOR_FENIX 17, KAMIKADZE 18, KILL_ALL 19, UP 20, ROCKET 21. Subtracting 8 gives 0
     * to 13; for example KAMIKADZE gives 18 − 8 = 10.
     */
    public static final int BONUS_BOMB = 15;
    public static final int BONUS_COLOR_DELETE = 12;
    public static final int BONUS_COLOR_FENIX = 17;
    public static final int BONUS_FENIX = 16;
    public static final int BONUS_KAMIKADZE = 18;
    public static final int BONUS_KILL_ALL = 19;
    public static final int BONUS_NINJA = 13;
    public static final int BONUS_RAINBOW = 14;
    public static final int BONUS_REVERSE = 9;
    public static final int BONUS_ROCKET = 21;
    public static final int BONUS_SLOW = 10;
    public static final int BONUS_STOP = 11;
    public static final int BONUS_TRAECTORY = 8;
    public static final int BONUS_UP = 20;
    
    /**
     * These four kind codes are distinct and run 0 to 3: SUBIMAGE 0, FRAME 1, ANIMATION_CYCLE 2,
     * ANIMATION_ONES 3. The same small numbers also occur as A_, F_, S_ and B_ values, so a bare
     * int such as 1 carries meaning only together with the group it was taken from.
     */
    public static final int SUBIMAGE = 0;
    public static final int ANIMATION_ONES = 3;
    public static final int ANIMATION_CYCLE = 2;
    public static final int FRAME = 1;
    /**
     * The user ids form one run from 100 to 111: the gun base at 100, nine gun point ids at 101 to
     * 109, and the two progress bar ids at 110 and 111.
     */
    public static final int GUN_BASE_USER_ID = 100;
    /**
     * The n-th gun point id is 100 + n for n from 1 to 9, so FIFTH is 105. GUN_POINT_IDS lists
     * these nine in the same order.
     */
    public static final int GUN_POINT_RECTANGLE_FIRST_USER_ID = 101;
    public static final int GUN_POINT_RECTANGLE_SECOND_USER_ID = 102;
    public static final int GUN_POINT_RECTANGLE_THIRD_USER_ID = 103;
    public static final int GUN_POINT_RECTANGLE_FORTH_USER_ID = 104;
    public static final int GUN_POINT_RECTANGLE_FIFTH_USER_ID = 105;
    public static final int GUN_POINT_RECTANGLE_SIXTH_USER_ID = 106;
    public static final int GUN_POINT_RECTANGLE_SEVENTH_USER_ID = 107;
    public static final int GUN_POINT_RECTANGLE_EIGHTTH_USER_ID = 108;
    public static final int GUN_POINT_RECTANGLE_NINETH_USER_ID = 109;
    /**
     * HUD_PROGRESS_BAR_USER_ID (110) continues the run directly after the last gun point id, 109.
     * HUD_PROGRESS_BAR_COMPLETE_USER_ID (111) follows it.
     */
    public static final int HUD_PROGRESS_BAR_USER_ID = 110;
    public static final int HUD_PROGRESS_BAR_COMPLETE_USER_ID = 111;

    /**
     * The int 25 is widened exactly to 25.0f.
     */
    public static final float SECOND_BIRD_Y_OFFSET = 25;    
    /**
     * The three DIFF_ arrays each hold three entries, so the valid indexes are 0, 1 and 2, and any
     * other index throws ArrayIndexOutOfBoundsException. At index 1 all three are 1.0, which
     * leaves a value unchanged. Here index 0 adds a fifth and index 2 cuts to seven tenths, so 100
     * × 0.7f gives about 70. Final fixes only the array reference; any code can still assign an
     * element, and every reader sees that change.
     */
    public static final float[] DIFF_SCORE_MULTIPLIER = new float[]{1.2f, 1.0f, 0.7f};
    /**
     * This table moves opposite to the score table: index 0 scales down to 0.8 and index 2 up by
     * half. A base speed of 2.0 becomes about 1.6 at index 0 and 3.0 at index 2.
     */
    public static final float[] DIFF_SPEED_MULTIPLIER = new float[]{0.8f, 1.0f, 1.5f};    
    /**
     * This holds the same three numbers as DIFF_SCORE_MULTIPLIER, but it is a separate array
     * created by its own initializer. Writing to an entry of one array leaves the other unchanged.
     */
    public static final float[] DIFF_BONUS_MULTIPLIER = new float[]{1.2f, 1.0f, 0.7f};
    /**
     * There are seven prices at indexes 0 to 6: 25, 12, 7, 5, 12, 10 and 5, which add to 76. That
     * count equals the number of B_ values. Prices repeat (12 at indexes 1 and 4, 5 at indexes 3
     * and 6), so a price alone does not identify its entry.
     */
    public static final int[] BONUS_PRICES = new int[] {25, 12, 7, 5, 12, 10, 5};

    /**
     * 22 follows BONUS_ROCKET (21), extending the BONUS_ run to 8 through 22 without a shared
     * value.
     */
    public static final int COIN = 22;
    /**
     * COIN_EXPLOSION (2) and BIRD_EXPLOSION (1) equal several unrelated values, such as B_REVERSE,
     * B_TRAECTORY, FRAME and ANIMATION_CYCLE. They mean something only next to the code they are
     * passed to.
     */
    public static final int COIN_EXPLOSION = 2;
    public static final int BIRD_EXPLOSION = 1;

    /**
     * The thirty F_ACHIEV frames follow F_ACHIEV_k = 485 + k for k from 0 to 29, ending at 514,
     * which is the highest F_ value. Every value from 0 to 514 is used once across the F_ names,
     * so a new F_ id that must not collide starts at 515.
     */
    public static final int F_ACHIEV_0 = 485;
    public static final int F_ACHIEV_1 = 486;
    public static final int F_ACHIEV_10 = 495;
    public static final int F_ACHIEV_11 = 496;
    public static final int F_ACHIEV_12 = 497;
    public static final int F_ACHIEV_13 = 498;
    public static final int F_ACHIEV_14 = 499;
    public static final int F_ACHIEV_15 = 500;
    public static final int F_ACHIEV_16 = 501;
    public static final int F_ACHIEV_17 = 502;
    public static final int F_ACHIEV_18 = 503;
    public static final int F_ACHIEV_19 = 504;
    /**
     * F_ACHIEV_2 is 485 + 2 = 487. The fields are listed in text order of their names, so it comes
     * after F_ACHIEV_19 (504), and values 495 to 504 appear above it.
     */
    public static final int F_ACHIEV_2 = 487;
    public static final int F_ACHIEV_20 = 505;
    public static final int F_ACHIEV_21 = 506;
    public static final int F_ACHIEV_22 = 507;
    public static final int F_ACHIEV_23 = 508;
    public static final int F_ACHIEV_24 = 509;
    public static final int F_ACHIEV_25 = 510;
    public static final int F_ACHIEV_26 = 511;
    public static final int F_ACHIEV_27 = 512;
    public static final int F_ACHIEV_28 = 513;
    public static final int F_ACHIEV_29 = 514;
    public static final int F_ACHIEV_3 = 488;
    public static final int F_ACHIEV_4 = 489;
    public static final int F_ACHIEV_5 = 490;
    public static final int F_ACHIEV_6 = 491;
    public static final int F_ACHIEV_7 = 492;
    public static final int F_ACHIEV_8 = 493;
    public static final int F_ACHIEV_9 = 494;
    /**
     * The fourteen F_BONUSFRAME frames take 420 to 433. For every one of the fourteen shared
     * suffixes, F_BONUSFRAME_x minus A_ANIM_BONUSICON_x is 328. For example, PAUSE gives 423 − 95
     * = 328 and TRIROCKET gives 433 − 105 = 328.
     */
    public static final int F_BONUSFRAME_BACK = 421;
    public static final int F_BONUSFRAME_BOMB = 428;
    public static final int F_BONUSFRAME_CFENIX = 430;
    public static final int F_BONUSFRAME_COLOR = 425;
    public static final int F_BONUSFRAME_FENIX = 429;
    public static final int F_BONUSFRAME_KAMIKADZE = 431;
    public static final int F_BONUSFRAME_NINJA = 426;
    public static final int F_BONUSFRAME_PAUSE = 423;
    public static final int F_BONUSFRAME_RAINBOW = 427;
    public static final int F_BONUSFRAME_ROCKET = 432;
    public static final int F_BONUSFRAME_SLOW = 422;
    public static final int F_BONUSFRAME_TRAJECTORY = 420;
    public static final int F_BONUSFRAME_TRIROCKET = 433;
    public static final int F_BONUSFRAME_UP = 424;
    /**
     * The seven coin frames follow F_FRAMECOIN_k = 462 + k for k from 0 to 6, starting right after
     * the last diamond frame, 461.
     */
    public static final int F_FRAMECOIN_0 = 462;
    public static final int F_FRAMECOIN_1 = 463;
    public static final int F_FRAMECOIN_2 = 464;
    public static final int F_FRAMECOIN_3 = 465;
    public static final int F_FRAMECOIN_4 = 466;
    public static final int F_FRAMECOIN_5 = 467;
    public static final int F_FRAMECOIN_6 = 468;
    /**
     * Diamonds 1 to 3 have seven frames each, k from 0 to 6. Diamond d starts at 435 + 7 × (d −
     * 1), giving 435, 442 and 449, so diamond 3 frame 4 is 449 + 4 = 453.
     */
    public static final int F_FRAMEDIAMOND1_0 = 435;
    public static final int F_FRAMEDIAMOND1_1 = 436;
    public static final int F_FRAMEDIAMOND1_2 = 437;
    public static final int F_FRAMEDIAMOND1_3 = 438;
    public static final int F_FRAMEDIAMOND1_4 = 439;
    public static final int F_FRAMEDIAMOND1_5 = 440;
    public static final int F_FRAMEDIAMOND1_6 = 441;
    public static final int F_FRAMEDIAMOND2_0 = 442;
    public static final int F_FRAMEDIAMOND2_1 = 443;
    public static final int F_FRAMEDIAMOND2_2 = 444;
    public static final int F_FRAMEDIAMOND2_3 = 445;
    public static final int F_FRAMEDIAMOND2_4 = 446;
    public static final int F_FRAMEDIAMOND2_5 = 447;
    public static final int F_FRAMEDIAMOND2_6 = 448;
    public static final int F_FRAMEDIAMOND3_0 = 449;
    public static final int F_FRAMEDIAMOND3_1 = 450;
    public static final int F_FRAMEDIAMOND3_2 = 451;
    public static final int F_FRAMEDIAMOND3_3 = 452;
    public static final int F_FRAMEDIAMOND3_4 = 453;
    public static final int F_FRAMEDIAMOND3_5 = 454;
    public static final int F_FRAMEDIAMOND3_6 = 455;
    /**
     * Diamond 4 starts where the seven-frame rule puts it, 435 + 21 = 456. It has six frames, 456
     * to 461, so its frame suffixes stop at 5.
     */
    public static final int F_FRAMEDIAMOND4_0 = 456;
    public static final int F_FRAMEDIAMOND4_1 = 457;
    public static final int F_FRAMEDIAMOND4_2 = 458;
    public static final int F_FRAMEDIAMOND4_3 = 459;
    public static final int F_FRAMEDIAMOND4_4 = 460;
    public static final int F_FRAMEDIAMOND4_5 = 461;
    /**
     * The seven PERO frames follow 477 + k for k from 0 to 6. By value they come after the SPARCLE
     * frames, although they are declared before them.
     */
    public static final int F_FRAMEPERO_0 = 477;
    public static final int F_FRAMEPERO_1 = 478;
    public static final int F_FRAMEPERO_2 = 479;
    public static final int F_FRAMEPERO_3 = 480;
    public static final int F_FRAMEPERO_4 = 481;
    public static final int F_FRAMEPERO_5 = 482;
    public static final int F_FRAMEPERO_6 = 483;
    /**
     * The eight SPARCLE frames follow 469 + k for k from 0 to 7. This is one more frame than the
     * coin and PERO runs, so its last frame is 476, not 475.
     */
    public static final int F_FRAMESPARCLE_0 = 469;
    public static final int F_FRAMESPARCLE_1 = 470;
    public static final int F_FRAMESPARCLE_2 = 471;
    public static final int F_FRAMESPARCLE_3 = 472;
    public static final int F_FRAMESPARCLE_4 = 473;
    public static final int F_FRAMESPARCLE_5 = 474;
    public static final int F_FRAMESPARCLE_6 = 475;
    public static final int F_FRAMESPARCLE_7 = 476;
    /**
     * Birds 10 to 19 have one START frame each, with value 409 + (n − 10), from 409 to 418,
     * directly after bird 9's last frame, 408. Their names sort before bird 1 because the list
     * follows name text order.
     */
    public static final int F_FR_BIRD_10_ANIM_START_CADR_0 = 409;
    public static final int F_FR_BIRD_11_ANIM_START_CADR_0 = 410;
    public static final int F_FR_BIRD_12_ANIM_START_CADR_0 = 411;
    public static final int F_FR_BIRD_13_ANIM_START_CADR_0 = 412;
    public static final int F_FR_BIRD_14_ANIM_START_CADR_0 = 413;
    public static final int F_FR_BIRD_15_ANIM_START_CADR_0 = 414;
    public static final int F_FR_BIRD_16_ANIM_START_CADR_0 = 415;
    public static final int F_FR_BIRD_17_ANIM_START_CADR_0 = 416;
    public static final int F_FR_BIRD_18_ANIM_START_CADR_0 = 417;
    public static final int F_FR_BIRD_19_ANIM_START_CADR_0 = 418;
    /**
     * From its START frame s, each bird from 1 to 8 owns 46 consecutive F_ values. The animations
     * sit at these offsets from s: ANIM_0 at 1 to 10, ANIM_1 at 11 to 20, ANIM_2 at 21 to 27,
     * ANIM_3 at 28 to 32 and ANIM_4 at 33 to 36. ANIM_5, ANIM_6 and ANIM_7 have three frames each,
     * starting at offsets 37, 40 and 43. The frame counts 1, 10, 10, 7, 5, 4, 3, 3 and 3 add up to
     * 46.
     */
    public static final int F_FR_BIRD_1_ANIM_0_CADR_0 = 1;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_1 = 2;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_2 = 3;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_3 = 4;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_4 = 5;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_5 = 6;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_6 = 7;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_7 = 8;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_8 = 9;
    public static final int F_FR_BIRD_1_ANIM_0_CADR_9 = 10;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_0 = 11;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_1 = 12;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_2 = 13;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_3 = 14;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_4 = 15;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_5 = 16;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_6 = 17;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_7 = 18;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_8 = 19;
    public static final int F_FR_BIRD_1_ANIM_1_CADR_9 = 20;
    /**
     * ANIM_2 is the first animation shorter than ten frames. Its last frame is CADR_6 = 27, and 28
     * already belongs to ANIM_3, so a longer ANIM_2 would need every later frame renumbered.
     */
    public static final int F_FR_BIRD_1_ANIM_2_CADR_0 = 21;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_1 = 22;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_2 = 23;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_3 = 24;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_4 = 25;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_5 = 26;
    public static final int F_FR_BIRD_1_ANIM_2_CADR_6 = 27;
    public static final int F_FR_BIRD_1_ANIM_3_CADR_0 = 28;
    public static final int F_FR_BIRD_1_ANIM_3_CADR_1 = 29;
    public static final int F_FR_BIRD_1_ANIM_3_CADR_2 = 30;
    public static final int F_FR_BIRD_1_ANIM_3_CADR_3 = 31;
    public static final int F_FR_BIRD_1_ANIM_3_CADR_4 = 32;
    public static final int F_FR_BIRD_1_ANIM_4_CADR_0 = 33;
    public static final int F_FR_BIRD_1_ANIM_4_CADR_1 = 34;
    public static final int F_FR_BIRD_1_ANIM_4_CADR_2 = 35;
    public static final int F_FR_BIRD_1_ANIM_4_CADR_3 = 36;
    public static final int F_FR_BIRD_1_ANIM_5_CADR_0 = 37;
    public static final int F_FR_BIRD_1_ANIM_5_CADR_1 = 38;
    public static final int F_FR_BIRD_1_ANIM_5_CADR_2 = 39;
    public static final int F_FR_BIRD_1_ANIM_6_CADR_0 = 40;
    public static final int F_FR_BIRD_1_ANIM_6_CADR_1 = 41;
    public static final int F_FR_BIRD_1_ANIM_6_CADR_2 = 42;
    public static final int F_FR_BIRD_1_ANIM_7_CADR_0 = 43;
    public static final int F_FR_BIRD_1_ANIM_7_CADR_1 = 44;
    public static final int F_FR_BIRD_1_ANIM_7_CADR_2 = 45;
    /**
     * START holds the lowest value of each bird's block, s = 46 × (n − 1), which is 0 for bird 1.
     */
    public static final int F_FR_BIRD_1_ANIM_START_CADR_0 = 0;
    /**
     * Bird 2 begins at s = 46, so its ANIM_0 frames run from 46 + 1 = 47 to 46 + 10 = 56.
     */
    public static final int F_FR_BIRD_2_ANIM_0_CADR_0 = 47;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_1 = 48;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_2 = 49;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_3 = 50;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_4 = 51;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_5 = 52;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_6 = 53;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_7 = 54;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_8 = 55;
    public static final int F_FR_BIRD_2_ANIM_0_CADR_9 = 56;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_0 = 57;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_1 = 58;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_2 = 59;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_3 = 60;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_4 = 61;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_5 = 62;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_6 = 63;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_7 = 64;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_8 = 65;
    public static final int F_FR_BIRD_2_ANIM_1_CADR_9 = 66;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_0 = 67;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_1 = 68;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_2 = 69;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_3 = 70;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_4 = 71;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_5 = 72;
    public static final int F_FR_BIRD_2_ANIM_2_CADR_6 = 73;
    public static final int F_FR_BIRD_2_ANIM_3_CADR_0 = 74;
    public static final int F_FR_BIRD_2_ANIM_3_CADR_1 = 75;
    public static final int F_FR_BIRD_2_ANIM_3_CADR_2 = 76;
    public static final int F_FR_BIRD_2_ANIM_3_CADR_3 = 77;
    public static final int F_FR_BIRD_2_ANIM_3_CADR_4 = 78;
    public static final int F_FR_BIRD_2_ANIM_4_CADR_0 = 79;
    public static final int F_FR_BIRD_2_ANIM_4_CADR_1 = 80;
    public static final int F_FR_BIRD_2_ANIM_4_CADR_2 = 81;
    public static final int F_FR_BIRD_2_ANIM_4_CADR_3 = 82;
    public static final int F_FR_BIRD_2_ANIM_5_CADR_0 = 83;
    public static final int F_FR_BIRD_2_ANIM_5_CADR_1 = 84;
    public static final int F_FR_BIRD_2_ANIM_5_CADR_2 = 85;
    public static final int F_FR_BIRD_2_ANIM_6_CADR_0 = 86;
    public static final int F_FR_BIRD_2_ANIM_6_CADR_1 = 87;
    public static final int F_FR_BIRD_2_ANIM_6_CADR_2 = 88;
    public static final int F_FR_BIRD_2_ANIM_7_CADR_0 = 89;
    public static final int F_FR_BIRD_2_ANIM_7_CADR_1 = 90;
    public static final int F_FR_BIRD_2_ANIM_7_CADR_2 = 91;
    /**
     * 46 × 1 = 46 is the frame just after bird 1's last frame, 45, so the bird blocks touch with
     * no gap.
     */
    public static final int F_FR_BIRD_2_ANIM_START_CADR_0 = 46;
    /**
     * For bird 3, s = 92, so ANIM_1 CADR_9 traces as 92 + 11 + 9 = 112.
     */
    public static final int F_FR_BIRD_3_ANIM_0_CADR_0 = 93;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_1 = 94;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_2 = 95;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_3 = 96;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_4 = 97;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_5 = 98;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_6 = 99;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_7 = 100;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_8 = 101;
    public static final int F_FR_BIRD_3_ANIM_0_CADR_9 = 102;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_0 = 103;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_1 = 104;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_2 = 105;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_3 = 106;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_4 = 107;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_5 = 108;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_6 = 109;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_7 = 110;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_8 = 111;
    public static final int F_FR_BIRD_3_ANIM_1_CADR_9 = 112;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_0 = 113;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_1 = 114;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_2 = 115;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_3 = 116;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_4 = 117;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_5 = 118;
    public static final int F_FR_BIRD_3_ANIM_2_CADR_6 = 119;
    public static final int F_FR_BIRD_3_ANIM_3_CADR_0 = 120;
    public static final int F_FR_BIRD_3_ANIM_3_CADR_1 = 121;
    public static final int F_FR_BIRD_3_ANIM_3_CADR_2 = 122;
    public static final int F_FR_BIRD_3_ANIM_3_CADR_3 = 123;
    public static final int F_FR_BIRD_3_ANIM_3_CADR_4 = 124;
    public static final int F_FR_BIRD_3_ANIM_4_CADR_0 = 125;
    public static final int F_FR_BIRD_3_ANIM_4_CADR_1 = 126;
    public static final int F_FR_BIRD_3_ANIM_4_CADR_2 = 127;
    public static final int F_FR_BIRD_3_ANIM_4_CADR_3 = 128;
    public static final int F_FR_BIRD_3_ANIM_5_CADR_0 = 129;
    public static final int F_FR_BIRD_3_ANIM_5_CADR_1 = 130;
    public static final int F_FR_BIRD_3_ANIM_5_CADR_2 = 131;
    public static final int F_FR_BIRD_3_ANIM_6_CADR_0 = 132;
    public static final int F_FR_BIRD_3_ANIM_6_CADR_1 = 133;
    public static final int F_FR_BIRD_3_ANIM_6_CADR_2 = 134;
    public static final int F_FR_BIRD_3_ANIM_7_CADR_0 = 135;
    public static final int F_FR_BIRD_3_ANIM_7_CADR_1 = 136;
    public static final int F_FR_BIRD_3_ANIM_7_CADR_2 = 137;
    public static final int F_FR_BIRD_3_ANIM_START_CADR_0 = 92;
    /**
     * For bird 4, s = 138, so ANIM_4 CADR_3 is 138 + 33 + 3 = 174.
     */
    public static final int F_FR_BIRD_4_ANIM_0_CADR_0 = 139;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_1 = 140;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_2 = 141;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_3 = 142;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_4 = 143;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_5 = 144;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_6 = 145;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_7 = 146;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_8 = 147;
    public static final int F_FR_BIRD_4_ANIM_0_CADR_9 = 148;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_0 = 149;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_1 = 150;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_2 = 151;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_3 = 152;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_4 = 153;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_5 = 154;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_6 = 155;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_7 = 156;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_8 = 157;
    public static final int F_FR_BIRD_4_ANIM_1_CADR_9 = 158;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_0 = 159;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_1 = 160;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_2 = 161;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_3 = 162;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_4 = 163;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_5 = 164;
    public static final int F_FR_BIRD_4_ANIM_2_CADR_6 = 165;
    public static final int F_FR_BIRD_4_ANIM_3_CADR_0 = 166;
    public static final int F_FR_BIRD_4_ANIM_3_CADR_1 = 167;
    public static final int F_FR_BIRD_4_ANIM_3_CADR_2 = 168;
    public static final int F_FR_BIRD_4_ANIM_3_CADR_3 = 169;
    public static final int F_FR_BIRD_4_ANIM_3_CADR_4 = 170;
    public static final int F_FR_BIRD_4_ANIM_4_CADR_0 = 171;
    public static final int F_FR_BIRD_4_ANIM_4_CADR_1 = 172;
    public static final int F_FR_BIRD_4_ANIM_4_CADR_2 = 173;
    public static final int F_FR_BIRD_4_ANIM_4_CADR_3 = 174;
    public static final int F_FR_BIRD_4_ANIM_5_CADR_0 = 175;
    public static final int F_FR_BIRD_4_ANIM_5_CADR_1 = 176;
    public static final int F_FR_BIRD_4_ANIM_5_CADR_2 = 177;
    public static final int F_FR_BIRD_4_ANIM_6_CADR_0 = 178;
    public static final int F_FR_BIRD_4_ANIM_6_CADR_1 = 179;
    public static final int F_FR_BIRD_4_ANIM_6_CADR_2 = 180;
    public static final int F_FR_BIRD_4_ANIM_7_CADR_0 = 181;
    public static final int F_FR_BIRD_4_ANIM_7_CADR_1 = 182;
    public static final int F_FR_BIRD_4_ANIM_7_CADR_2 = 183;
    public static final int F_FR_BIRD_4_ANIM_START_CADR_0 = 138;
    /**
     * For bird 5, s = 184, so ANIM_3 CADR_2 traces as 184 + 28 + 2 = 214.
     */
    public static final int F_FR_BIRD_5_ANIM_0_CADR_0 = 185;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_1 = 186;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_2 = 187;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_3 = 188;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_4 = 189;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_5 = 190;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_6 = 191;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_7 = 192;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_8 = 193;
    public static final int F_FR_BIRD_5_ANIM_0_CADR_9 = 194;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_0 = 195;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_1 = 196;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_2 = 197;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_3 = 198;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_4 = 199;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_5 = 200;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_6 = 201;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_7 = 202;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_8 = 203;
    public static final int F_FR_BIRD_5_ANIM_1_CADR_9 = 204;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_0 = 205;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_1 = 206;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_2 = 207;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_3 = 208;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_4 = 209;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_5 = 210;
    public static final int F_FR_BIRD_5_ANIM_2_CADR_6 = 211;
    public static final int F_FR_BIRD_5_ANIM_3_CADR_0 = 212;
    public static final int F_FR_BIRD_5_ANIM_3_CADR_1 = 213;
    public static final int F_FR_BIRD_5_ANIM_3_CADR_2 = 214;
    public static final int F_FR_BIRD_5_ANIM_3_CADR_3 = 215;
    public static final int F_FR_BIRD_5_ANIM_3_CADR_4 = 216;
    public static final int F_FR_BIRD_5_ANIM_4_CADR_0 = 217;
    public static final int F_FR_BIRD_5_ANIM_4_CADR_1 = 218;
    public static final int F_FR_BIRD_5_ANIM_4_CADR_2 = 219;
    public static final int F_FR_BIRD_5_ANIM_4_CADR_3 = 220;
    public static final int F_FR_BIRD_5_ANIM_5_CADR_0 = 221;
    public static final int F_FR_BIRD_5_ANIM_5_CADR_1 = 222;
    public static final int F_FR_BIRD_5_ANIM_5_CADR_2 = 223;
    public static final int F_FR_BIRD_5_ANIM_6_CADR_0 = 224;
    public static final int F_FR_BIRD_5_ANIM_6_CADR_1 = 225;
    public static final int F_FR_BIRD_5_ANIM_6_CADR_2 = 226;
    public static final int F_FR_BIRD_5_ANIM_7_CADR_0 = 227;
    public static final int F_FR_BIRD_5_ANIM_7_CADR_1 = 228;
    public static final int F_FR_BIRD_5_ANIM_7_CADR_2 = 229;
    public static final int F_FR_BIRD_5_ANIM_START_CADR_0 = 184;
    /**
     * For bird 6, s = 230, so ANIM_6 CADR_1 is 230 + 40 + 1 = 271.
     */
    public static final int F_FR_BIRD_6_ANIM_0_CADR_0 = 231;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_1 = 232;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_2 = 233;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_3 = 234;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_4 = 235;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_5 = 236;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_6 = 237;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_7 = 238;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_8 = 239;
    public static final int F_FR_BIRD_6_ANIM_0_CADR_9 = 240;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_0 = 241;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_1 = 242;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_2 = 243;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_3 = 244;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_4 = 245;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_5 = 246;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_6 = 247;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_7 = 248;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_8 = 249;
    public static final int F_FR_BIRD_6_ANIM_1_CADR_9 = 250;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_0 = 251;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_1 = 252;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_2 = 253;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_3 = 254;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_4 = 255;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_5 = 256;
    public static final int F_FR_BIRD_6_ANIM_2_CADR_6 = 257;
    public static final int F_FR_BIRD_6_ANIM_3_CADR_0 = 258;
    public static final int F_FR_BIRD_6_ANIM_3_CADR_1 = 259;
    public static final int F_FR_BIRD_6_ANIM_3_CADR_2 = 260;
    public static final int F_FR_BIRD_6_ANIM_3_CADR_3 = 261;
    public static final int F_FR_BIRD_6_ANIM_3_CADR_4 = 262;
    public static final int F_FR_BIRD_6_ANIM_4_CADR_0 = 263;
    public static final int F_FR_BIRD_6_ANIM_4_CADR_1 = 264;
    public static final int F_FR_BIRD_6_ANIM_4_CADR_2 = 265;
    public static final int F_FR_BIRD_6_ANIM_4_CADR_3 = 266;
    public static final int F_FR_BIRD_6_ANIM_5_CADR_0 = 267;
    public static final int F_FR_BIRD_6_ANIM_5_CADR_1 = 268;
    public static final int F_FR_BIRD_6_ANIM_5_CADR_2 = 269;
    public static final int F_FR_BIRD_6_ANIM_6_CADR_0 = 270;
    public static final int F_FR_BIRD_6_ANIM_6_CADR_1 = 271;
    public static final int F_FR_BIRD_6_ANIM_6_CADR_2 = 272;
    public static final int F_FR_BIRD_6_ANIM_7_CADR_0 = 273;
    public static final int F_FR_BIRD_6_ANIM_7_CADR_1 = 274;
    public static final int F_FR_BIRD_6_ANIM_7_CADR_2 = 275;
    public static final int F_FR_BIRD_6_ANIM_START_CADR_0 = 230;
    /**
     * For bird 7, s = 276, so ANIM_2 CADR_5 is 276 + 21 + 5 = 302.
     */
    public static final int F_FR_BIRD_7_ANIM_0_CADR_0 = 277;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_1 = 278;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_2 = 279;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_3 = 280;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_4 = 281;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_5 = 282;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_6 = 283;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_7 = 284;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_8 = 285;
    public static final int F_FR_BIRD_7_ANIM_0_CADR_9 = 286;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_0 = 287;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_1 = 288;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_2 = 289;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_3 = 290;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_4 = 291;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_5 = 292;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_6 = 293;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_7 = 294;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_8 = 295;
    public static final int F_FR_BIRD_7_ANIM_1_CADR_9 = 296;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_0 = 297;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_1 = 298;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_2 = 299;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_3 = 300;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_4 = 301;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_5 = 302;
    public static final int F_FR_BIRD_7_ANIM_2_CADR_6 = 303;
    public static final int F_FR_BIRD_7_ANIM_3_CADR_0 = 304;
    public static final int F_FR_BIRD_7_ANIM_3_CADR_1 = 305;
    public static final int F_FR_BIRD_7_ANIM_3_CADR_2 = 306;
    public static final int F_FR_BIRD_7_ANIM_3_CADR_3 = 307;
    public static final int F_FR_BIRD_7_ANIM_3_CADR_4 = 308;
    public static final int F_FR_BIRD_7_ANIM_4_CADR_0 = 309;
    public static final int F_FR_BIRD_7_ANIM_4_CADR_1 = 310;
    public static final int F_FR_BIRD_7_ANIM_4_CADR_2 = 311;
    public static final int F_FR_BIRD_7_ANIM_4_CADR_3 = 312;
    public static final int F_FR_BIRD_7_ANIM_5_CADR_0 = 313;
    public static final int F_FR_BIRD_7_ANIM_5_CADR_1 = 314;
    public static final int F_FR_BIRD_7_ANIM_5_CADR_2 = 315;
    public static final int F_FR_BIRD_7_ANIM_6_CADR_0 = 316;
    public static final int F_FR_BIRD_7_ANIM_6_CADR_1 = 317;
    public static final int F_FR_BIRD_7_ANIM_6_CADR_2 = 318;
    public static final int F_FR_BIRD_7_ANIM_7_CADR_0 = 319;
    public static final int F_FR_BIRD_7_ANIM_7_CADR_1 = 320;
    public static final int F_FR_BIRD_7_ANIM_7_CADR_2 = 321;
    public static final int F_FR_BIRD_7_ANIM_START_CADR_0 = 276;
    /**
     * Bird 8, with s = 322, is the last bird with the 46-frame layout. Its final frame, ANIM_7
     * CADR_2, is 322 + 43 + 2 = 367, one below bird 9's start.
     */
    public static final int F_FR_BIRD_8_ANIM_0_CADR_0 = 323;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_1 = 324;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_2 = 325;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_3 = 326;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_4 = 327;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_5 = 328;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_6 = 329;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_7 = 330;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_8 = 331;
    public static final int F_FR_BIRD_8_ANIM_0_CADR_9 = 332;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_0 = 333;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_1 = 334;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_2 = 335;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_3 = 336;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_4 = 337;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_5 = 338;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_6 = 339;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_7 = 340;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_8 = 341;
    public static final int F_FR_BIRD_8_ANIM_1_CADR_9 = 342;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_0 = 343;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_1 = 344;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_2 = 345;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_3 = 346;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_4 = 347;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_5 = 348;
    public static final int F_FR_BIRD_8_ANIM_2_CADR_6 = 349;
    public static final int F_FR_BIRD_8_ANIM_3_CADR_0 = 350;
    public static final int F_FR_BIRD_8_ANIM_3_CADR_1 = 351;
    public static final int F_FR_BIRD_8_ANIM_3_CADR_2 = 352;
    public static final int F_FR_BIRD_8_ANIM_3_CADR_3 = 353;
    public static final int F_FR_BIRD_8_ANIM_3_CADR_4 = 354;
    public static final int F_FR_BIRD_8_ANIM_4_CADR_0 = 355;
    public static final int F_FR_BIRD_8_ANIM_4_CADR_1 = 356;
    public static final int F_FR_BIRD_8_ANIM_4_CADR_2 = 357;
    public static final int F_FR_BIRD_8_ANIM_4_CADR_3 = 358;
    public static final int F_FR_BIRD_8_ANIM_5_CADR_0 = 359;
    public static final int F_FR_BIRD_8_ANIM_5_CADR_1 = 360;
    public static final int F_FR_BIRD_8_ANIM_5_CADR_2 = 361;
    public static final int F_FR_BIRD_8_ANIM_6_CADR_0 = 362;
    public static final int F_FR_BIRD_8_ANIM_6_CADR_1 = 363;
    public static final int F_FR_BIRD_8_ANIM_6_CADR_2 = 364;
    public static final int F_FR_BIRD_8_ANIM_7_CADR_0 = 365;
    public static final int F_FR_BIRD_8_ANIM_7_CADR_1 = 366;
    public static final int F_FR_BIRD_8_ANIM_7_CADR_2 = 367;
    public static final int F_FR_BIRD_8_ANIM_START_CADR_0 = 322;
    /**
     * Bird 9 has its own layout of 41 frames from s = 368. ANIM_0 and ANIM_1 have ten frames each
     * (369 to 388), ANIM_3 has five (389 to 393), ANIM_6 and ANIM_7 have three each (394 to 399),
     * ANIM_8 has six (400 to 405) and ANIM_9 has three (406 to 408). The offsets of the 46-frame
     * birds do not apply here: ANIM_3 CADR_0 is 389, not 368 + 28 = 396.
     */
    public static final int F_FR_BIRD_9_ANIM_0_CADR_0 = 369;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_1 = 370;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_2 = 371;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_3 = 372;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_4 = 373;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_5 = 374;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_6 = 375;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_7 = 376;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_8 = 377;
    public static final int F_FR_BIRD_9_ANIM_0_CADR_9 = 378;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_0 = 379;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_1 = 380;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_2 = 381;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_3 = 382;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_4 = 383;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_5 = 384;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_6 = 385;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_7 = 386;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_8 = 387;
    public static final int F_FR_BIRD_9_ANIM_1_CADR_9 = 388;
    public static final int F_FR_BIRD_9_ANIM_3_CADR_0 = 389;
    public static final int F_FR_BIRD_9_ANIM_3_CADR_1 = 390;
    public static final int F_FR_BIRD_9_ANIM_3_CADR_2 = 391;
    public static final int F_FR_BIRD_9_ANIM_3_CADR_3 = 392;
    public static final int F_FR_BIRD_9_ANIM_3_CADR_4 = 393;
    public static final int F_FR_BIRD_9_ANIM_6_CADR_0 = 394;
    public static final int F_FR_BIRD_9_ANIM_6_CADR_1 = 395;
    public static final int F_FR_BIRD_9_ANIM_6_CADR_2 = 396;
    public static final int F_FR_BIRD_9_ANIM_7_CADR_0 = 397;
    public static final int F_FR_BIRD_9_ANIM_7_CADR_1 = 398;
    public static final int F_FR_BIRD_9_ANIM_7_CADR_2 = 399;
    /**
     * ANIM_8 and ANIM_9 occur only for bird 9 among the F_FR_BIRD names. ANIM_8 CADR_5 is 400 + 5
     * = 405.
     */
    public static final int F_FR_BIRD_9_ANIM_8_CADR_0 = 400;
    public static final int F_FR_BIRD_9_ANIM_8_CADR_1 = 401;
    public static final int F_FR_BIRD_9_ANIM_8_CADR_2 = 402;
    public static final int F_FR_BIRD_9_ANIM_8_CADR_3 = 403;
    public static final int F_FR_BIRD_9_ANIM_8_CADR_4 = 404;
    public static final int F_FR_BIRD_9_ANIM_8_CADR_5 = 405;
    public static final int F_FR_BIRD_9_ANIM_9_CADR_0 = 406;
    public static final int F_FR_BIRD_9_ANIM_9_CADR_1 = 407;
    public static final int F_FR_BIRD_9_ANIM_9_CADR_2 = 408;
    /**
     * 368 = 46 × 8 keeps the START rule of the earlier birds, even though the frames after it use
     * a different layout.
     */
    public static final int F_FR_BIRD_9_ANIM_START_CADR_0 = 368;
    /**
     * 434 lies between the bonus frames, which end at 433, and the diamond frames, which start at
     * 435.
     */
    public static final int F_GUIDEITEMFRAME = 434;
    /**
     * 484 sits between the last PERO frame, 483, and F_ACHIEV_0 at 485.
     */
    public static final int F_GUNBARRELARROW = 484;
    /**
     * 419 follows the last bird START frame, 418. It is also the value of S_FT_EYE, and 419 is the
     * first value at which same-valued F_ and S_ names stop sharing a suffix.
     */
    public static final int F_GUNBURREL = 419;

    /**
     * Fifteen achievements have two S_ values each: S_ACHIEV_k_j = 491 + 2k + j for k from 0 to 14
     * and j of 0 or 1. For example, S_ACHIEV_7_1 is 491 + 14 + 1 = 506. The run ends at 520, the
     * highest S_ value, and every value from 0 to 520 is used once across the S_ names.
     */
    public static final int S_ACHIEV_0_0 = 491;
    public static final int S_ACHIEV_0_1 = 492;
    public static final int S_ACHIEV_10_0 = 511;
    public static final int S_ACHIEV_10_1 = 512;
    public static final int S_ACHIEV_11_0 = 513;
    public static final int S_ACHIEV_11_1 = 514;
    public static final int S_ACHIEV_12_0 = 515;
    public static final int S_ACHIEV_12_1 = 516;
    public static final int S_ACHIEV_13_0 = 517;
    public static final int S_ACHIEV_13_1 = 518;
    public static final int S_ACHIEV_14_0 = 519;
    public static final int S_ACHIEV_14_1 = 520;
    public static final int S_ACHIEV_1_0 = 493;
    public static final int S_ACHIEV_1_1 = 494;
    public static final int S_ACHIEV_2_0 = 495;
    public static final int S_ACHIEV_2_1 = 496;
    public static final int S_ACHIEV_3_0 = 497;
    public static final int S_ACHIEV_3_1 = 498;
    public static final int S_ACHIEV_4_0 = 499;
    public static final int S_ACHIEV_4_1 = 500;
    public static final int S_ACHIEV_5_0 = 501;
    public static final int S_ACHIEV_5_1 = 502;
    public static final int S_ACHIEV_6_0 = 503;
    public static final int S_ACHIEV_6_1 = 504;
    public static final int S_ACHIEV_7_0 = 505;
    public static final int S_ACHIEV_7_1 = 506;
    public static final int S_ACHIEV_8_0 = 507;
    public static final int S_ACHIEV_8_1 = 508;
    public static final int S_ACHIEV_9_0 = 509;
    public static final int S_ACHIEV_9_1 = 510;
    /**
     * S_ARROW (489) and S_GUN_CONNECTOR (490) fill the space between the PERO subimages, which end
     * at 488, and the achievements, which start at 491.
     */
    public static final int S_ARROW = 489;
    /**
     * The fourteen S_BONUS values follow 424 + k for k from 0 to 13, which matches NUM_OF_BONUSES.
     * S_BONUS_10 is 424 + 10 = 434, the same number as F_GUIDEITEMFRAME, but the two names belong
     * to different groups.
     */
    public static final int S_BONUS_0 = 424;
    public static final int S_BONUS_1 = 425;
    public static final int S_BONUS_10 = 434;
    public static final int S_BONUS_11 = 435;
    public static final int S_BONUS_12 = 436;
    public static final int S_BONUS_13 = 437;
    public static final int S_BONUS_2 = 426;
    public static final int S_BONUS_3 = 427;
    public static final int S_BONUS_4 = 428;
    public static final int S_BONUS_5 = 429;
    public static final int S_BONUS_6 = 430;
    public static final int S_BONUS_7 = 431;
    public static final int S_BONUS_8 = 432;
    public static final int S_BONUS_9 = 433;
    /**
     * 419 and 420 are the first S_ values past the bird subimages. They equal F_GUNBURREL and
     * F_BONUSFRAME_TRAJECTORY in number only.
     */
    public static final int S_FT_EYE = 419;
    public static final int S_FT_MADNESS = 420;
    /**
     * 438 fills the space between S_BONUS_13 (437) and S_SUB_0 (439).
     */
    public static final int S_GUIDEITEM = 438;
    public static final int S_GUN_CONNECTOR = 490;
    /**
     * S_GUN_GUN, S_GUN_MAIN and S_GUN_TILE take 421 to 423, right after the two FT values. The
     * fourth S_GUN name, S_GUN_CONNECTOR, sits apart at 490.
     */
    public static final int S_GUN_GUN = 421;
    public static final int S_GUN_MAIN = 422;
    public static final int S_GUN_TILE = 423;
    
    /**
     * S_PEROn is 481 + n for n from 1 to 7, so it is counted from 1. The frame group counts from 0
     * instead, with F_FRAMEPERO_k = 477 + k.
     */
    public static final int S_PERO1 = 482;
    public static final int S_PERO2 = 483;
    public static final int S_PERO3 = 484;
    public static final int S_PERO4 = 485;
    public static final int S_PERO5 = 486;
    public static final int S_PERO6 = 487;
    public static final int S_PERO7 = 488;
    
    /**
     * The forty-three S_SUB values follow 439 + k for k from 0 to 42, ending at 481. In name text
     * order, S_SUB_10 to S_SUB_19 are listed before S_SUB_2 (441).
     */
    public static final int S_SUB_0 = 439;
    public static final int S_SUB_1 = 440;
    public static final int S_SUB_10 = 449;
    public static final int S_SUB_11 = 450;
    public static final int S_SUB_12 = 451;
    public static final int S_SUB_13 = 452;
    public static final int S_SUB_14 = 453;
    public static final int S_SUB_15 = 454;
    public static final int S_SUB_16 = 455;
    public static final int S_SUB_17 = 456;
    public static final int S_SUB_18 = 457;
    public static final int S_SUB_19 = 458;
    public static final int S_SUB_2 = 441;
    public static final int S_SUB_20 = 459;
    public static final int S_SUB_21 = 460;
    public static final int S_SUB_22 = 461;
    public static final int S_SUB_23 = 462;
    public static final int S_SUB_24 = 463;
    public static final int S_SUB_25 = 464;
    public static final int S_SUB_26 = 465;
    public static final int S_SUB_27 = 466;
    public static final int S_SUB_28 = 467;
    public static final int S_SUB_29 = 468;
    public static final int S_SUB_3 = 442;
    public static final int S_SUB_30 = 469;
    public static final int S_SUB_31 = 470;
    public static final int S_SUB_32 = 471;
    public static final int S_SUB_33 = 472;
    public static final int S_SUB_34 = 473;
    public static final int S_SUB_35 = 474;
    public static final int S_SUB_36 = 475;
    public static final int S_SUB_37 = 476;
    public static final int S_SUB_38 = 477;
    public static final int S_SUB_39 = 478;
    public static final int S_SUB_4 = 443;
    public static final int S_SUB_40 = 479;
    public static final int S_SUB_41 = 480;
    public static final int S_SUB_42 = 481;
    public static final int S_SUB_5 = 444;
    public static final int S_SUB_6 = 445;
    public static final int S_SUB_7 = 446;
    public static final int S_SUB_8 = 447;
    public static final int S_SUB_9 = 448;
    /**
     * Each S_SUB_BIRD field holds the same number as the F_FR_BIRD field with the same suffix,
     * covering 0 to 418. So the 46-frame layout of birds 1 to 8, the 41-value layout of bird 9 and
     * the single START values 409 to 418 of birds 10 to 19 all apply here unchanged. Changing a
     * value in only one of the two groups ends that match.
     */
    public static final int S_SUB_BIRD_10_ANIM_START_CADR_0 = 409;
    public static final int S_SUB_BIRD_11_ANIM_START_CADR_0 = 410;
    public static final int S_SUB_BIRD_12_ANIM_START_CADR_0 = 411;
    public static final int S_SUB_BIRD_13_ANIM_START_CADR_0 = 412;
    public static final int S_SUB_BIRD_14_ANIM_START_CADR_0 = 413;
    public static final int S_SUB_BIRD_15_ANIM_START_CADR_0 = 414;
    public static final int S_SUB_BIRD_16_ANIM_START_CADR_0 = 415;
    public static final int S_SUB_BIRD_17_ANIM_START_CADR_0 = 416;
    public static final int S_SUB_BIRD_18_ANIM_START_CADR_0 = 417;
    public static final int S_SUB_BIRD_19_ANIM_START_CADR_0 = 418;
    /**
     * Bird 1 subimages match the frames: START 0, then ANIM_0 CADR_0 to CADR_9 at 1 to 10.
     */
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_0 = 1;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_1 = 2;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_2 = 3;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_3 = 4;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_4 = 5;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_5 = 6;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_6 = 7;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_7 = 8;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_8 = 9;
    public static final int S_SUB_BIRD_1_ANIM_0_CADR_9 = 10;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_0 = 11;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_1 = 12;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_2 = 13;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_3 = 14;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_4 = 15;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_5 = 16;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_6 = 17;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_7 = 18;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_8 = 19;
    public static final int S_SUB_BIRD_1_ANIM_1_CADR_9 = 20;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_0 = 21;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_1 = 22;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_2 = 23;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_3 = 24;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_4 = 25;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_5 = 26;
    public static final int S_SUB_BIRD_1_ANIM_2_CADR_6 = 27;
    public static final int S_SUB_BIRD_1_ANIM_3_CADR_0 = 28;
    public static final int S_SUB_BIRD_1_ANIM_3_CADR_1 = 29;
    public static final int S_SUB_BIRD_1_ANIM_3_CADR_2 = 30;
    public static final int S_SUB_BIRD_1_ANIM_3_CADR_3 = 31;
    public static final int S_SUB_BIRD_1_ANIM_3_CADR_4 = 32;
    public static final int S_SUB_BIRD_1_ANIM_4_CADR_0 = 33;
    public static final int S_SUB_BIRD_1_ANIM_4_CADR_1 = 34;
    public static final int S_SUB_BIRD_1_ANIM_4_CADR_2 = 35;
    public static final int S_SUB_BIRD_1_ANIM_4_CADR_3 = 36;
    public static final int S_SUB_BIRD_1_ANIM_5_CADR_0 = 37;
    public static final int S_SUB_BIRD_1_ANIM_5_CADR_1 = 38;
    public static final int S_SUB_BIRD_1_ANIM_5_CADR_2 = 39;
    public static final int S_SUB_BIRD_1_ANIM_6_CADR_0 = 40;
    public static final int S_SUB_BIRD_1_ANIM_6_CADR_1 = 41;
    public static final int S_SUB_BIRD_1_ANIM_6_CADR_2 = 42;
    public static final int S_SUB_BIRD_1_ANIM_7_CADR_0 = 43;
    public static final int S_SUB_BIRD_1_ANIM_7_CADR_1 = 44;
    public static final int S_SUB_BIRD_1_ANIM_7_CADR_2 = 45;
    /**
     * START at 0 is the base s of bird 1, and each later bird's START is s + 46.
     */
    public static final int S_SUB_BIRD_1_ANIM_START_CADR_0 = 0;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_0 = 47;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_1 = 48;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_2 = 49;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_3 = 50;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_4 = 51;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_5 = 52;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_6 = 53;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_7 = 54;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_8 = 55;
    public static final int S_SUB_BIRD_2_ANIM_0_CADR_9 = 56;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_0 = 57;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_1 = 58;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_2 = 59;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_3 = 60;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_4 = 61;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_5 = 62;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_6 = 63;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_7 = 64;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_8 = 65;
    public static final int S_SUB_BIRD_2_ANIM_1_CADR_9 = 66;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_0 = 67;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_1 = 68;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_2 = 69;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_3 = 70;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_4 = 71;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_5 = 72;
    public static final int S_SUB_BIRD_2_ANIM_2_CADR_6 = 73;
    public static final int S_SUB_BIRD_2_ANIM_3_CADR_0 = 74;
    public static final int S_SUB_BIRD_2_ANIM_3_CADR_1 = 75;
    public static final int S_SUB_BIRD_2_ANIM_3_CADR_2 = 76;
    public static final int S_SUB_BIRD_2_ANIM_3_CADR_3 = 77;
    public static final int S_SUB_BIRD_2_ANIM_3_CADR_4 = 78;
    public static final int S_SUB_BIRD_2_ANIM_4_CADR_0 = 79;
    public static final int S_SUB_BIRD_2_ANIM_4_CADR_1 = 80;
    public static final int S_SUB_BIRD_2_ANIM_4_CADR_2 = 81;
    public static final int S_SUB_BIRD_2_ANIM_4_CADR_3 = 82;
    public static final int S_SUB_BIRD_2_ANIM_5_CADR_0 = 83;
    public static final int S_SUB_BIRD_2_ANIM_5_CADR_1 = 84;
    public static final int S_SUB_BIRD_2_ANIM_5_CADR_2 = 85;
    public static final int S_SUB_BIRD_2_ANIM_6_CADR_0 = 86;
    public static final int S_SUB_BIRD_2_ANIM_6_CADR_1 = 87;
    public static final int S_SUB_BIRD_2_ANIM_6_CADR_2 = 88;
    public static final int S_SUB_BIRD_2_ANIM_7_CADR_0 = 89;
    public static final int S_SUB_BIRD_2_ANIM_7_CADR_1 = 90;
    public static final int S_SUB_BIRD_2_ANIM_7_CADR_2 = 91;
    public static final int S_SUB_BIRD_2_ANIM_START_CADR_0 = 46;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_0 = 93;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_1 = 94;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_2 = 95;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_3 = 96;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_4 = 97;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_5 = 98;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_6 = 99;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_7 = 100;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_8 = 101;
    public static final int S_SUB_BIRD_3_ANIM_0_CADR_9 = 102;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_0 = 103;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_1 = 104;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_2 = 105;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_3 = 106;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_4 = 107;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_5 = 108;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_6 = 109;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_7 = 110;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_8 = 111;
    public static final int S_SUB_BIRD_3_ANIM_1_CADR_9 = 112;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_0 = 113;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_1 = 114;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_2 = 115;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_3 = 116;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_4 = 117;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_5 = 118;
    public static final int S_SUB_BIRD_3_ANIM_2_CADR_6 = 119;
    public static final int S_SUB_BIRD_3_ANIM_3_CADR_0 = 120;
    public static final int S_SUB_BIRD_3_ANIM_3_CADR_1 = 121;
    public static final int S_SUB_BIRD_3_ANIM_3_CADR_2 = 122;
    public static final int S_SUB_BIRD_3_ANIM_3_CADR_3 = 123;
    public static final int S_SUB_BIRD_3_ANIM_3_CADR_4 = 124;
    public static final int S_SUB_BIRD_3_ANIM_4_CADR_0 = 125;
    public static final int S_SUB_BIRD_3_ANIM_4_CADR_1 = 126;
    public static final int S_SUB_BIRD_3_ANIM_4_CADR_2 = 127;
    public static final int S_SUB_BIRD_3_ANIM_4_CADR_3 = 128;
    public static final int S_SUB_BIRD_3_ANIM_5_CADR_0 = 129;
    public static final int S_SUB_BIRD_3_ANIM_5_CADR_1 = 130;
    public static final int S_SUB_BIRD_3_ANIM_5_CADR_2 = 131;
    public static final int S_SUB_BIRD_3_ANIM_6_CADR_0 = 132;
    public static final int S_SUB_BIRD_3_ANIM_6_CADR_1 = 133;
    public static final int S_SUB_BIRD_3_ANIM_6_CADR_2 = 134;
    public static final int S_SUB_BIRD_3_ANIM_7_CADR_0 = 135;
    public static final int S_SUB_BIRD_3_ANIM_7_CADR_1 = 136;
    public static final int S_SUB_BIRD_3_ANIM_7_CADR_2 = 137;
    public static final int S_SUB_BIRD_3_ANIM_START_CADR_0 = 92;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_0 = 139;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_1 = 140;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_2 = 141;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_3 = 142;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_4 = 143;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_5 = 144;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_6 = 145;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_7 = 146;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_8 = 147;
    public static final int S_SUB_BIRD_4_ANIM_0_CADR_9 = 148;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_0 = 149;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_1 = 150;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_2 = 151;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_3 = 152;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_4 = 153;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_5 = 154;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_6 = 155;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_7 = 156;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_8 = 157;
    public static final int S_SUB_BIRD_4_ANIM_1_CADR_9 = 158;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_0 = 159;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_1 = 160;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_2 = 161;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_3 = 162;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_4 = 163;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_5 = 164;
    public static final int S_SUB_BIRD_4_ANIM_2_CADR_6 = 165;
    public static final int S_SUB_BIRD_4_ANIM_3_CADR_0 = 166;
    public static final int S_SUB_BIRD_4_ANIM_3_CADR_1 = 167;
    public static final int S_SUB_BIRD_4_ANIM_3_CADR_2 = 168;
    public static final int S_SUB_BIRD_4_ANIM_3_CADR_3 = 169;
    public static final int S_SUB_BIRD_4_ANIM_3_CADR_4 = 170;
    public static final int S_SUB_BIRD_4_ANIM_4_CADR_0 = 171;
    public static final int S_SUB_BIRD_4_ANIM_4_CADR_1 = 172;
    public static final int S_SUB_BIRD_4_ANIM_4_CADR_2 = 173;
    public static final int S_SUB_BIRD_4_ANIM_4_CADR_3 = 174;
    public static final int S_SUB_BIRD_4_ANIM_5_CADR_0 = 175;
    public static final int S_SUB_BIRD_4_ANIM_5_CADR_1 = 176;
    public static final int S_SUB_BIRD_4_ANIM_5_CADR_2 = 177;
    public static final int S_SUB_BIRD_4_ANIM_6_CADR_0 = 178;
    public static final int S_SUB_BIRD_4_ANIM_6_CADR_1 = 179;
    public static final int S_SUB_BIRD_4_ANIM_6_CADR_2 = 180;
    public static final int S_SUB_BIRD_4_ANIM_7_CADR_0 = 181;
    public static final int S_SUB_BIRD_4_ANIM_7_CADR_1 = 182;
    public static final int S_SUB_BIRD_4_ANIM_7_CADR_2 = 183;
    public static final int S_SUB_BIRD_4_ANIM_START_CADR_0 = 138;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_0 = 185;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_1 = 186;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_2 = 187;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_3 = 188;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_4 = 189;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_5 = 190;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_6 = 191;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_7 = 192;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_8 = 193;
    public static final int S_SUB_BIRD_5_ANIM_0_CADR_9 = 194;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_0 = 195;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_1 = 196;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_2 = 197;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_3 = 198;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_4 = 199;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_5 = 200;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_6 = 201;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_7 = 202;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_8 = 203;
    public static final int S_SUB_BIRD_5_ANIM_1_CADR_9 = 204;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_0 = 205;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_1 = 206;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_2 = 207;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_3 = 208;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_4 = 209;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_5 = 210;
    public static final int S_SUB_BIRD_5_ANIM_2_CADR_6 = 211;
    public static final int S_SUB_BIRD_5_ANIM_3_CADR_0 = 212;
    public static final int S_SUB_BIRD_5_ANIM_3_CADR_1 = 213;
    public static final int S_SUB_BIRD_5_ANIM_3_CADR_2 = 214;
    public static final int S_SUB_BIRD_5_ANIM_3_CADR_3 = 215;
    public static final int S_SUB_BIRD_5_ANIM_3_CADR_4 = 216;
    public static final int S_SUB_BIRD_5_ANIM_4_CADR_0 = 217;
    public static final int S_SUB_BIRD_5_ANIM_4_CADR_1 = 218;
    public static final int S_SUB_BIRD_5_ANIM_4_CADR_2 = 219;
    public static final int S_SUB_BIRD_5_ANIM_4_CADR_3 = 220;
    public static final int S_SUB_BIRD_5_ANIM_5_CADR_0 = 221;
    public static final int S_SUB_BIRD_5_ANIM_5_CADR_1 = 222;
    public static final int S_SUB_BIRD_5_ANIM_5_CADR_2 = 223;
    public static final int S_SUB_BIRD_5_ANIM_6_CADR_0 = 224;
    public static final int S_SUB_BIRD_5_ANIM_6_CADR_1 = 225;
    public static final int S_SUB_BIRD_5_ANIM_6_CADR_2 = 226;
    public static final int S_SUB_BIRD_5_ANIM_7_CADR_0 = 227;
    public static final int S_SUB_BIRD_5_ANIM_7_CADR_1 = 228;
    public static final int S_SUB_BIRD_5_ANIM_7_CADR_2 = 229;
    public static final int S_SUB_BIRD_5_ANIM_START_CADR_0 = 184;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_0 = 231;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_1 = 232;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_2 = 233;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_3 = 234;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_4 = 235;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_5 = 236;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_6 = 237;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_7 = 238;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_8 = 239;
    public static final int S_SUB_BIRD_6_ANIM_0_CADR_9 = 240;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_0 = 241;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_1 = 242;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_2 = 243;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_3 = 244;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_4 = 245;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_5 = 246;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_6 = 247;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_7 = 248;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_8 = 249;
    public static final int S_SUB_BIRD_6_ANIM_1_CADR_9 = 250;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_0 = 251;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_1 = 252;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_2 = 253;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_3 = 254;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_4 = 255;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_5 = 256;
    public static final int S_SUB_BIRD_6_ANIM_2_CADR_6 = 257;
    public static final int S_SUB_BIRD_6_ANIM_3_CADR_0 = 258;
    public static final int S_SUB_BIRD_6_ANIM_3_CADR_1 = 259;
    public static final int S_SUB_BIRD_6_ANIM_3_CADR_2 = 260;
    public static final int S_SUB_BIRD_6_ANIM_3_CADR_3 = 261;
    public static final int S_SUB_BIRD_6_ANIM_3_CADR_4 = 262;
    public static final int S_SUB_BIRD_6_ANIM_4_CADR_0 = 263;
    public static final int S_SUB_BIRD_6_ANIM_4_CADR_1 = 264;
    public static final int S_SUB_BIRD_6_ANIM_4_CADR_2 = 265;
    public static final int S_SUB_BIRD_6_ANIM_4_CADR_3 = 266;
    public static final int S_SUB_BIRD_6_ANIM_5_CADR_0 = 267;
    public static final int S_SUB_BIRD_6_ANIM_5_CADR_1 = 268;
    public static final int S_SUB_BIRD_6_ANIM_5_CADR_2 = 269;
    public static final int S_SUB_BIRD_6_ANIM_6_CADR_0 = 270;
    public static final int S_SUB_BIRD_6_ANIM_6_CADR_1 = 271;
    public static final int S_SUB_BIRD_6_ANIM_6_CADR_2 = 272;
    public static final int S_SUB_BIRD_6_ANIM_7_CADR_0 = 273;
    public static final int S_SUB_BIRD_6_ANIM_7_CADR_1 = 274;
    public static final int S_SUB_BIRD_6_ANIM_7_CADR_2 = 275;
    public static final int S_SUB_BIRD_6_ANIM_START_CADR_0 = 230;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_0 = 277;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_1 = 278;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_2 = 279;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_3 = 280;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_4 = 281;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_5 = 282;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_6 = 283;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_7 = 284;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_8 = 285;
    public static final int S_SUB_BIRD_7_ANIM_0_CADR_9 = 286;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_0 = 287;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_1 = 288;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_2 = 289;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_3 = 290;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_4 = 291;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_5 = 292;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_6 = 293;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_7 = 294;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_8 = 295;
    public static final int S_SUB_BIRD_7_ANIM_1_CADR_9 = 296;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_0 = 297;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_1 = 298;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_2 = 299;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_3 = 300;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_4 = 301;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_5 = 302;
    public static final int S_SUB_BIRD_7_ANIM_2_CADR_6 = 303;
    public static final int S_SUB_BIRD_7_ANIM_3_CADR_0 = 304;
    public static final int S_SUB_BIRD_7_ANIM_3_CADR_1 = 305;
    public static final int S_SUB_BIRD_7_ANIM_3_CADR_2 = 306;
    public static final int S_SUB_BIRD_7_ANIM_3_CADR_3 = 307;
    public static final int S_SUB_BIRD_7_ANIM_3_CADR_4 = 308;
    public static final int S_SUB_BIRD_7_ANIM_4_CADR_0 = 309;
    public static final int S_SUB_BIRD_7_ANIM_4_CADR_1 = 310;
    public static final int S_SUB_BIRD_7_ANIM_4_CADR_2 = 311;
    public static final int S_SUB_BIRD_7_ANIM_4_CADR_3 = 312;
    public static final int S_SUB_BIRD_7_ANIM_5_CADR_0 = 313;
    public static final int S_SUB_BIRD_7_ANIM_5_CADR_1 = 314;
    public static final int S_SUB_BIRD_7_ANIM_5_CADR_2 = 315;
    public static final int S_SUB_BIRD_7_ANIM_6_CADR_0 = 316;
    public static final int S_SUB_BIRD_7_ANIM_6_CADR_1 = 317;
    public static final int S_SUB_BIRD_7_ANIM_6_CADR_2 = 318;
    public static final int S_SUB_BIRD_7_ANIM_7_CADR_0 = 319;
    public static final int S_SUB_BIRD_7_ANIM_7_CADR_1 = 320;
    public static final int S_SUB_BIRD_7_ANIM_7_CADR_2 = 321;
    public static final int S_SUB_BIRD_7_ANIM_START_CADR_0 = 276;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_0 = 323;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_1 = 324;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_2 = 325;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_3 = 326;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_4 = 327;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_5 = 328;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_6 = 329;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_7 = 330;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_8 = 331;
    public static final int S_SUB_BIRD_8_ANIM_0_CADR_9 = 332;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_0 = 333;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_1 = 334;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_2 = 335;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_3 = 336;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_4 = 337;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_5 = 338;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_6 = 339;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_7 = 340;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_8 = 341;
    public static final int S_SUB_BIRD_8_ANIM_1_CADR_9 = 342;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_0 = 343;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_1 = 344;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_2 = 345;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_3 = 346;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_4 = 347;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_5 = 348;
    public static final int S_SUB_BIRD_8_ANIM_2_CADR_6 = 349;
    public static final int S_SUB_BIRD_8_ANIM_3_CADR_0 = 350;
    public static final int S_SUB_BIRD_8_ANIM_3_CADR_1 = 351;
    public static final int S_SUB_BIRD_8_ANIM_3_CADR_2 = 352;
    public static final int S_SUB_BIRD_8_ANIM_3_CADR_3 = 353;
    public static final int S_SUB_BIRD_8_ANIM_3_CADR_4 = 354;
    public static final int S_SUB_BIRD_8_ANIM_4_CADR_0 = 355;
    public static final int S_SUB_BIRD_8_ANIM_4_CADR_1 = 356;
    public static final int S_SUB_BIRD_8_ANIM_4_CADR_2 = 357;
    public static final int S_SUB_BIRD_8_ANIM_4_CADR_3 = 358;
    public static final int S_SUB_BIRD_8_ANIM_5_CADR_0 = 359;
    public static final int S_SUB_BIRD_8_ANIM_5_CADR_1 = 360;
    public static final int S_SUB_BIRD_8_ANIM_5_CADR_2 = 361;
    public static final int S_SUB_BIRD_8_ANIM_6_CADR_0 = 362;
    public static final int S_SUB_BIRD_8_ANIM_6_CADR_1 = 363;
    public static final int S_SUB_BIRD_8_ANIM_6_CADR_2 = 364;
    public static final int S_SUB_BIRD_8_ANIM_7_CADR_0 = 365;
    public static final int S_SUB_BIRD_8_ANIM_7_CADR_1 = 366;
    public static final int S_SUB_BIRD_8_ANIM_7_CADR_2 = 367;
    public static final int S_SUB_BIRD_8_ANIM_START_CADR_0 = 322;
    /**
     * Bird 9 subimages cover 369 to 408 with the same uneven layout as the frames. For example,
     * ANIM_6 CADR_2 is 396, not 368 + 40 + 2 = 410.
     */
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_0 = 369;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_1 = 370;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_2 = 371;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_3 = 372;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_4 = 373;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_5 = 374;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_6 = 375;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_7 = 376;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_8 = 377;
    public static final int S_SUB_BIRD_9_ANIM_0_CADR_9 = 378;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_0 = 379;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_1 = 380;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_2 = 381;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_3 = 382;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_4 = 383;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_5 = 384;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_6 = 385;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_7 = 386;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_8 = 387;
    public static final int S_SUB_BIRD_9_ANIM_1_CADR_9 = 388;
    public static final int S_SUB_BIRD_9_ANIM_3_CADR_0 = 389;
    public static final int S_SUB_BIRD_9_ANIM_3_CADR_1 = 390;
    public static final int S_SUB_BIRD_9_ANIM_3_CADR_2 = 391;
    public static final int S_SUB_BIRD_9_ANIM_3_CADR_3 = 392;
    public static final int S_SUB_BIRD_9_ANIM_3_CADR_4 = 393;
    public static final int S_SUB_BIRD_9_ANIM_6_CADR_0 = 394;
    public static final int S_SUB_BIRD_9_ANIM_6_CADR_1 = 395;
    public static final int S_SUB_BIRD_9_ANIM_6_CADR_2 = 396;
    public static final int S_SUB_BIRD_9_ANIM_7_CADR_0 = 397;
    public static final int S_SUB_BIRD_9_ANIM_7_CADR_1 = 398;
    public static final int S_SUB_BIRD_9_ANIM_7_CADR_2 = 399;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_0 = 400;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_1 = 401;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_2 = 402;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_3 = 403;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_4 = 404;
    public static final int S_SUB_BIRD_9_ANIM_8_CADR_5 = 405;
    public static final int S_SUB_BIRD_9_ANIM_9_CADR_0 = 406;
    public static final int S_SUB_BIRD_9_ANIM_9_CADR_1 = 407;
    public static final int S_SUB_BIRD_9_ANIM_9_CADR_2 = 408;
    public static final int S_SUB_BIRD_9_ANIM_START_CADR_0 = 368;
    /**
     * 14 equals the size of four groups: the BONUS_ codes (8 to 21), the A_ANIM_BONUSICON ids (92
     * to 105), the F_BONUSFRAME frames (420 to 433) and the S_BONUS values (424 to 437). A
     * zero-based loop bounded by it visits 0 to 13. It is a separate literal, so adding a member
     * to those groups leaves this count as it is until it is edited too.
     */
    public static final int NUM_OF_BONUSES = 14;
    
    /**
     * The array maps a zero-based point index to its user id: GUN_POINT_IDS[i] = 101 + i for i
     * from 0 to 8, so index 4 gives 105. Its length is fixed at 9, so index 9 throws
     * ArrayIndexOutOfBoundsException. The entries are filled from the constants above when the
     * class is initialized.
     */
    public static final int[] GUN_POINT_IDS = {
            GUN_POINT_RECTANGLE_FIRST_USER_ID,
            GUN_POINT_RECTANGLE_SECOND_USER_ID,
            GUN_POINT_RECTANGLE_THIRD_USER_ID,
            GUN_POINT_RECTANGLE_FORTH_USER_ID,
            GUN_POINT_RECTANGLE_FIFTH_USER_ID,
            GUN_POINT_RECTANGLE_SIXTH_USER_ID,
            GUN_POINT_RECTANGLE_SEVENTH_USER_ID,
            GUN_POINT_RECTANGLE_EIGHTTH_USER_ID,
            GUN_POINT_RECTANGLE_NINETH_USER_ID
    };

    /**
     * The value is stored as a long. GO_BIG (500) plus GO_SMALL (1000) equals SHOW (1500), but the
     * three are independent literals, so that sum holds only while all three are edited together.
     */
    public static final long  POPUP_TEXTAREA_SHOW_TIME = 1500;
    /**
     * 500 is one third of POPUP_TEXTAREA_SHOW_TIME.
     */
    public static final long  POPUP_TEXTAREA_GO_BIG_TIME = 500;
    /**
     * 1000 is two thirds of POPUP_TEXTAREA_SHOW_TIME and twice POPUP_TEXTAREA_GO_BIG_TIME.
     */
    public static final long  POPUP_TEXTAREA_GO_SMALL_TIME = 1000;
    /**
     * 0.1 has no exact binary float form, so the stored value is the nearest float, which lies
     * slightly above one tenth. Equality tests against a computed 0.1 may therefore not match
     * exactly.
     */
    public static final float POPUP_TEXTAREA_MIN_SCALE = 0.1f;
    /**
     * The array has three entries, like the DIFF_ arrays, and rises by 500 per index: 1000 + 500 ×
     * i gives 1000, 1500 and 2000 for i from 0 to 2. As with the other arrays, final fixes only
     * the reference, so any code can still assign an element.
     */
    public static final int[] pointsPerCoinSurvive = {1000, 1500, 2000};
}
