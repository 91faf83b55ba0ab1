/*
 * Builds text geometry for text areas: each character becomes one quad of two triangles (six
 * vertices), written into the text area's vertex and texture-coordinate arrays from the glyph
 * rectangles its FontManager supplies. setText records a text area in the static words list and in
 * the shared, kept-sorted GlDataManager.meshList. drawWord then lays out either plain
 * newline-separated text or pre-split, scrollable lines through drawString, which advances a
 * per-character slot offset into the arrays. clearGlBuffers and reset release or rebuild GL11
 * buffers for the recorded text areas.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class LetterMeshManager {
	/**
	 * Registry that reset iterates; setText keeps it free of duplicates.
	 */
	public static ArrayList<GenaTextarea> words = new ArrayList<GenaTextarea>();
	/**
	 * The low two bits hold the horizontal anchor (0 left, 1 center, 2 right) and the bits above
	 * hold the vertical anchor, so AA_RB_FONT 10 splits into horizontal 2 and vertical 2.
	 */
	public static final int AA_LT_FONT = 0;	//Anchor left top
	public static final int AA_CT_FONT = 1; //Anchor center top
	public static final int AA_RT_FONT = 2; //Anchor right top
	public static final int AA_LC_FONT = 4; //Anchor left center
	public static final int AA_CC_FONT = 5; //Anchor center
	public static final int AA_RC_FONT = 6; //Anchor right center
	public static final int AA_LB_FONT = 8; //Anchor left bottom
	public static final int AA_CB_FONT = 9; //Anchor center bottom
	public static final int AA_RB_FONT = 10; //Anchor right bottom

	public static final int FONT_COLOR_WHITE = 0;
	public static final int FONT_COLOR_BLACK = 1;
	public static final int FONT_COLOR_BROWN = 2;
	public static final int FONT_COLOR_RED = 3;

	public static final float TEXTURE_WIDTH = 1024f;
	public static final float TEXTURE_HEIGHT = 1024f;
	
	public static Appearance getAppearance(int font) {
		return GlDataManager.appearancesMap.get(font);
	}
		
	//Adds text to be rendered on screen
	public static void setText(GenaTextarea ta) {
		if (!words.contains(ta))
			words.add(ta);
		// The list is re-sorted only when a new entry is added, which relies on GenaTextarea being
		// Comparable.
		if (!GlDataManager.meshList.contains(ta)) {
			GlDataManager.meshList.add(ta);
			//keep meshList sorted
			Collections.sort(GlDataManager.meshList);
		}
	}
	
	public static void drawWord(GenaTextarea textField) {
		// The 16 floats are copied before the null check, so they are copied even when there is no
		// text.
		System.arraycopy(textField.textAreaRenderTransform, 0, textAreaRenderTransform, 0, 16);
		if (textField.text == null) {
			return;
		}
		if (!textField.needParse) {
			// Starting at minus half the height centres the block of lines on the origin before
			// any anchor shift.
			float h = -textField.textheight/2.0f;
			
			String[] labels = textField.text.split("\n");
			
			if ((textField.textalign >>> 2) != 0)
				h -= FontManager.anchorOffset(textField.textalign >>> 2, (int)textField.textheight);
			// Newline characters are not counted, so the arrays hold exactly one quad per visible
			// character.
			int stringLength = 0;
			for (int i = 0; i < labels.length; i++) {
				stringLength += labels[i].length();
			}
			
			textField.createArrays(stringLength);
			int offset = 0;
			
			for (int i = 0; i < labels.length; i++) {
				float lw = -textField.textwidth/2.0f;
				
				if ((textField.textalign & 3) != 0)
					lw -= FontManager.anchorOffset(textField.textalign & 3, (int)textField.textwidth);
				// drawString returns the number of characters it wrote, which moves offset to the
				// next free quad slot.
				offset += drawString(
					labels[i],
					lw,
					h,
					textField.textalign,
					offset,
					textField
				);
				// Each line moves down by one font height; drawString negates y, so larger values
				// appear lower.
				h += textField.getFontManager().fontH;
			}
		} else {
			drawParseText(
				textField.text,
				textField.parsed,
				textField.getScroll(),
				textField.rect,
				textField.textalign,
				textField
			);		
		}
	}
	
	private static int drawString(String string, float delX, float delY, int anchor, int offset, GenaTextarea textField) {
		float sprite_x;
		float sprite_y;
		float sprite_w;
		int index;
		FontManager fontManager = textField.getFontManager();
		float ox = delX;
		float oy = delY;
		if ((anchor >>> 2) !=  0)
			oy += FontManager.anchorOffset(anchor >>> 2,fontManager.fontH);

		if ((anchor & 3) != 0)
			ox += FontManager.anchorOffset(anchor & 3,fontManager.textWidth(string,0,string.length()));
		
		for(int i = 0;i < string.length();i++)
        {
			index = fontManager.find(string,i);
			// This row is used only when the glyph lookup fails.
			sprite_y = GlRenderer.fontTexHeight-fontManager.fontH-2;
			// An unknown or out-of-range glyph falls back to a fixed one-pixel-wide source column
			// instead of reading past fontX.
			if (index >= fontManager.fontX.length || index==-1)
			{
				sprite_x = 1022;
				sprite_w = 1;
			}else {
				sprite_x = fontManager.fontX[index];
				sprite_y = fontManager.fontY[index];
				sprite_w = fontManager.fontW[index];			
			}
			int Z1 = 0;
			int Z2 = Z1 + 1;
			int Z3 = Z1 + 2;
			int Z4 = Z1 + 3;
			int Z5 = Z1 + 4;
			int Z6 = Z1 + 5;
			//set points positions
			float x1 = convertToScreenCoord(ox);
			float y1 = convertToScreenCoord(oy);
			float x2 = sprite_w;
			x2 = convertToScreenCoord(x2);
			x2+=x1;
			float y2 = fontManager.fontH;
			y2 = convertToScreenCoord(y2);

			// The two triangles are (left-bottom, right-top, left-top) and (left-bottom,
			// right-bottom, right-top). The y values are negated because layout y grows downward.
			setPositionPoint(x1, -y1-y2, Z1, textField.vertexArray,offset);
			setPositionPoint(x2, -y1, Z2, textField.vertexArray,offset);
			setPositionPoint(x1, -y1, Z3, textField.vertexArray,offset);
			setPositionPoint(x1, -y1 - y2, Z4, textField.vertexArray,offset);
			setPositionPoint(x2, -y1 - y2, Z5, textField.vertexArray,offset);
			setPositionPoint(x2, -y1, Z6, textField.vertexArray,offset);
			//set texture positions
			setTexturePoint(sprite_x, sprite_y + fontManager.fontH,Z1,textField.texturesArray,offset,fontManager);
			setTexturePoint(sprite_x + sprite_w, sprite_y,Z2,textField.texturesArray,offset,fontManager);
			setTexturePoint(sprite_x, sprite_y,Z3,textField.texturesArray,offset,fontManager);
			setTexturePoint(sprite_x, sprite_y + fontManager.fontH,Z4,textField.texturesArray,offset,fontManager);
			setTexturePoint(sprite_x+sprite_w,sprite_y+fontManager.fontH,Z5,textField.texturesArray,offset,fontManager);
			setTexturePoint(sprite_x+sprite_w,sprite_y,Z6,textField.texturesArray,offset,fontManager);
			ox += fontManager.symbolWidth(index) + fontManager.fontDx;
			offset += 1;
        }
        // This equals the number of quads written, since offset was incremented once per
        // character.
        return string.length();
    }
	
	private static int drawParseText(
			String string,
			short[] parsedString,
			int scroll,
			int[] rect,
			int anchor,
			GenaTextarea textField
	) {
		// Each parsedString entry is a line start, and entry i+1 ends line i, so it describes
		// parsedString.length-1 lines.
		if(parsedString == null || string == null)
			return scroll;
		FontManager fontManager = textField.getFontManager();
		// rect is read as left, top, right, bottom. For example, a height of 100 with fontH 20
		// gives 5 rows. With three lines, delta = (100 - 3*20)/2 = 20 centres them.
		int lines = (rect[3]-rect[1])/fontManager.fontH;
		int delta = ((rect[3]-rect[1]) - Math.min(lines, parsedString.length-1)*fontManager.fontH)/2;

		if(scroll < 0) scroll =0;
		// lines now marks the exclusive end row. scroll must not exceed parsedString.length-1 or
		// the lookups below fail.
		lines += scroll;
		String temp;
		int w, h = 0;
		int offset = 0;
		int minStringLength = Math.min(lines, parsedString.length-1);
		// The span from the first visible line's start to the last one's end sizes the arrays for
		// exactly the characters drawn.
		temp = string.substring(parsedString[scroll], parsedString[minStringLength]);
		textField.createArrays(temp.length());
		for(int i = scroll;i<lines;i++) {	
			if ((i+1) < parsedString.length)
			{
				w = (rect[2]+rect[0])/2;
				h = rect[1]+delta+fontManager.fontH*(i-scroll);
				// Left and right alignment are inset by 2 and 3 pixels and skip the delta
				// centring. Any other anchor, such as AA_CC_FONT 5, is forced to 1 so drawString
				// centres horizontally.
				if (anchor == 0)
				{
					w = rect[0]+2;
					h = rect[1]+fontManager.fontH*(i-scroll);
				}else if (anchor == 2)
				{
					w = rect[2]-3;
					h = rect[1]+fontManager.fontH*(i-scroll);
				}else {
					anchor = 1;
				}
				temp = string.substring(parsedString[i], parsedString[i+1]);
				offset += drawString(
						temp,
						w,
						h,
						anchor,
						offset,
						textField
				);
	            
			}
		}
		return scroll;
	}
    
	private static void setPositionPoint(float positionX, float positionY, int vertex, float[] array, int offset) {
		// Each character uses 6 vertices of 3 floats, so offset 2 at vertex 3 lands at 36 + 9 =
		// 45.
		int arrayoffset = (offset * 6 * 3) + (vertex * 3);
		array[arrayoffset] = positionX;
		array[arrayoffset + 1] = positionY;
		array[arrayoffset + 2] = 0; //zVertexCoord
	}
	
	private static void setTexturePoint(float sprite_x, float sprite_y, int vertex, float[] array, int offset, FontManager fontManager) {
		int arrayoffset = (offset * 6 * 2) + (vertex * 2);
		// Pixel coordinates are normalised, so x 512 becomes 0.5 of the 1024-wide texture.
		array[arrayoffset] = sprite_x / TEXTURE_WIDTH;
		array[arrayoffset + 1] = sprite_y / GlRenderer.fontTexHeight;
	}
	
	public static void clear(GL10 gl) {
		// Only the local registry is emptied; this method leaves GlDataManager.meshList as it is.
		words.clear();
		clearGlBuffers(gl);
	}
	
    public static void clearGlBuffers(GL10 gl) {
    	// Without GL11 support nothing is deleted and VBOBuffers keeps its entries.
    	if (GlRenderer.gl11Supported) {
            GL11 gl11 = (GL11) gl;
	    	for (int[] arr: VBOBuffers) {
	    		if (null!=arr)
	    	        gl11.glDeleteBuffers(4, arr, 0);
	    	}
	    	VBOBuffers.clear();
    	}
    }
    
    public static void reset(GL11 gl11) {
    	for (GenaTextarea ta: words) {
    		ta.regenGL11Buffers(gl11);
    	}
    }

	/**
	 * Returns its input unchanged, so vertex positions stay in font pixel units.
	 */
	private static float convertToScreenCoord(float in_v) {

	  	return in_v;
	}

	private static float[] textAreaRenderTransform = new float[16];
	/**
	 * Holds the buffer-id arrays that clearGlBuffers deletes and then empties.
	 */
	public static ArrayList<int[]> VBOBuffers = new ArrayList<int[]>();
}
