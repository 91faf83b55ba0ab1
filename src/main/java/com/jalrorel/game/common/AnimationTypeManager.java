package com.jalrorel.game.common;

public class AnimationTypeManager
{
	// Maps a bonus type to the animation type used to draw it.
	public static int getAnimationTypeOfBonus(int type)
	{
		switch(type)
		{
		case 8:
			return 92;
		case 9:
			return 93;
		case 10:
			return 94;
		case 11:
			return 95;
		case 12:
			return 97;
		case 13:
			return 98;
		case 14:
			return 99;
		case 15:
			return 100;
		case 16:
			return 101;
		case 17:
			return 102;
		case 18:
			return 103;
		case 19:
			return 105;
		case 20:
			return 96;
		case 21:
			return 104;
		default:
			return 0;
		}
	}
	
	// Maps a bird color/type to the animation type used to draw it.
	public static int getBirdAnimationType(int type) {
		switch (type) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 14:
			return 81;
		case 15:
			return 80;
		case 18:
			return 83;
		case 21:
			return 82;
		case 22:
			return 110;
		default:
			return 0;
		}
	}
	
	/**
	 * Effects other than 1 and 2 give 0.
	 */
	public static int getEffectAnimationType(int effect) {
		switch (effect) {
		case 1:
			return 112;
		case 2:
			return 111;
		default:
			return 0;
		}
	}
	
}
