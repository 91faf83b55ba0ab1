/*
 * Builds a GenaTextarea either by copying fields from an ElHolderTextarea or by reading a fixed
 * stream record: user id, width, height, text alignment, translation, orientation, three floats
 * that are dropped, and alignment.
 */
package com.jalrorel.game.importers;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.loaddata.ElHolderTextarea;
import com.jalrorel.game.m3g.GenaTextarea;

import java.io.DataInputStream;
import java.io.IOException;

public class TextareaImporter {

	public static GenaTextarea load(ElHolderTextarea ta, String resourceName) {
		GenaTextarea textarea = new GenaTextarea();
		textarea.setUserID(ta.getId());
		textarea.setTextwidth(ta.getTextwidth());
		textarea.setTextheight(ta.getTextheight());
		textarea.setTextalign(ta.getTextalign());
		textarea.setTranslation3F(ta.getOffset());
		textarea.setOrientation4F(ta.getOrientation());
		textarea.setScale3F(ta.getScale());
		textarea.setAlign(ta.getAlign());
		return textarea;
	}

	public static GenaTextarea load(DataInputStream is, String resourceName) throws IOException {
		GenaTextarea textarea = new GenaTextarea();
		textarea.setUserID(is.readInt());
		// Dividing by 480 over the screen height rescales a size given for a 480-pixel-high
		// screen: width 100 on a 960-pixel screen becomes 100 / 0.5 = 200.
		textarea.setTextwidth(is.readFloat()/(480f/ Data.screenPixelsHeight));
		textarea.setTextheight(is.readFloat()/(480f/ Data.screenPixelsHeight));
		textarea.setTextalign(is.readInt());
		textarea.setTranslation(is.readFloat(), is.readFloat(), is.readFloat());
		textarea.setOrientation(is.readFloat(), is.readFloat(), is.readFloat(), is.readFloat());
		// These three floats are read only to advance the stream; scale is set to 1 instead.
		is.readFloat();
		is.readFloat();
		is.readFloat();
		textarea.setScale(1f, 1f, 1f);
		textarea.setAlign(is.readInt());
		return textarea;
	}
}
