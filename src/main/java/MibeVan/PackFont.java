/*
 * Loads a bitmap font from numbered asset files and measures, wraps and formats text for it.
 * initFont reads each glyph table (.dat files, then .dti icon tables) with its .pak image file
 * into one ImagePack, then sorts all glyphs by character so that caFont and baXYW stay
 * index-aligned. findCharIndex depends on that sorted order and on the range markers recorded
 * during the sort. stringWidth sums glyph widths through findCharIndex, and stringFragmentation
 * calls stringWidth to wrap text into lines. format is a standalone placeholder substitution.
 */
package MibeVan;

import android.util.Log;

import com.jalrorel.game.MainActivity;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class PackFont {

	private static final boolean DEBUG = false;

	/**
	 * Marker ORed into a character code to mark an icon glyph, so icons sort above ordinary text
	 * characters.
	 */
	public static final int chSym = 0xff00;

	public boolean fDefaultFont = false;
	public boolean fWithIco = false;

	/**
	 * Entry i describes the glyph whose character is caFont[i]; index 2 is the advance width that
	 * stringWidth adds.
	 */
	public byte[][] baXYW; // x,y,w
	/**
	 * Sorted ascending by initFont; the binary search in findCharIndex relies on this order.
	 */
	private char[] caFont;

	public int iFontHeight;
	public int iFontSpace;



	private int defHeight;
	private int defSpace;
	private int defColor;

	/**
	 * The default font uses defHeight; a loaded font uses the height byte read from its files.
	 */
	public int getHeight() {
		return fDefaultFont ? defHeight : iFontHeight;
	}

	static int[] buffer = new int[100];

	static int buffInter;
	static int buffEnd;

	private int miscStart = -1;
	private int miscEnd = -1;
	private int engStartBig = -1;
	private int engEndBig = -1;
	private int engStartSmall = -1;
	private int engEndSmall = -1;
	private int rusStartBig = -1;
	private int rusEndBig = -1;
	private int rusStartSmall = -1;
	private int rusEndSmall = -1;



	public static PackFont initFont(String fontFilesPrefix,
			int skinHue, int skinSat, int skinLum, boolean hslMode, boolean vendorFonts) {
		InputStream streamDat = null;
		InputStream streamPak = null;

		String fdescs = "";
		Vector fbas = new Vector();
		PackFont rv = new PackFont();

		ImagePack ip;

		int iFont = 0;

		char[] chFont = null;
		byte[][] baXYW = null;

		// A fresh instance is used, but the shared containers are emptied so each pack index
		// matches the order of the files read below.
		rv.imagePack.clear();
		rv.swap.clear();

		boolean reach_end = false;
		int numsym = 0;
		boolean preparsing = false;

		boolean had_uppercase_I = false;
		boolean had_lowercase_i = false;

		// Each pass opens file number iFont; a missing file ends the .dat phase, and a missing
		// file in the .dti phase ends the loop.
		while (!reach_end) {
			int c = 0;
			if (preparsing == false)
				try {
					streamDat = MainActivity.getAssetManager().open(
							fontFilesPrefix + iFont + ".dat");
				} catch (final Exception e) {
					Log.v("font", e.getStackTrace().toString());
					e.printStackTrace();
					streamDat = null;
				}
			else
				try {
					streamDat = MainActivity.getAssetManager().open(
							fontFilesPrefix + iFont + ".dti");
				} catch (final Exception e) {
					Log.v("font", e.getStackTrace().toString());
					e.printStackTrace();
					streamDat = null;
				}

			// once the .dat files run out, continue with the .dti ones (unless vendor fonts are used)
			if (streamDat == null) {
				// iFont is not reset, so .dti numbering continues after the last .dat, e.g.
				// font0.dat and font1.dat are followed by font2.dti.
				if (preparsing == false && vendorFonts == false)
					preparsing = true;
				else
					reach_end = true;

				continue;
			}

			DataInputStream dis = new DataInputStream(streamDat);

			try {
				// The first byte is the glyph count, 0 to 255; each glyph is then a two-byte char
				// followed by x, y and width bytes.
				c = (dis.readByte() & 0xFF);
				chFont = new char[c];
				baXYW = new byte[c][3];

				for (int i = 0; i < c; i++) {

					// Icon glyphs get 0xFF00 (chSym) ORed into their code, which is what
					// stringWidth builds from a '_' prefix.
					if (preparsing == true)
						chFont[i] = (char)((0xFF) << 8 | dis.readChar());
					else
						chFont[i] = dis.readChar();

					// Only the first 'I' keeps its code; later ones become 0xFFFF, so lookups of
					// 'I' find a single glyph.
					if (had_uppercase_I == true) {
						if (chFont[i] == 'I')
							chFont[i] = (char)0xFFFF;
					} else
						if (chFont[i] == 'I')
							had_uppercase_I = true;

					if (had_lowercase_i == true) {
						if (chFont[i] == 'i')
							chFont[i] = (char)0xFFFF;
					} else
						if (chFont[i] == 'i')
							had_lowercase_i = true;

					baXYW[i][0] = dis.readByte();
					baXYW[i][1] = dis.readByte();
					baXYW[i][2] = dis.readByte();
				}

				// Every file overwrites the height, so the last file read decides iFontHeight.
				rv.iFontHeight = dis.readByte();

				dis.close();
				streamDat.close();
			}
			catch (Exception e) {
				e.printStackTrace();
				try {
					streamDat.close();
				} catch (Exception e2) {
				}
				// Any read error drops the whole font, not just this file.
				return null;
			}



			streamPak = null;
			try {
				streamPak = MainActivity.getAssetManager().open(
						fontFilesPrefix + iFont + ".pak");
			} catch (Exception e) {
				Log.v("font", e.getStackTrace().toString());
				e.printStackTrace();
			}
			ip = new ImagePack(streamPak);

			// The palette is recolored unless all three skin values are zero while HSL mode is on.
			if ((skinHue | skinSat | skinLum) != 0 || hslMode == false)
				ip.setNewHSLPalette(skinHue, skinSat, skinLum, hslMode);


			for (int i = 0; i < c; i++) {
				// Spaces are not stored as glyphs; only their width is kept, so findCharIndex
				// never finds ' '.
				if (chFont[i] != ' ') {
					fdescs += chFont[i];
					fbas.addElement(baXYW[i]);
				} else
					rv.iFontSpace = baXYW[i][2];

			}

			iFont++;

			if (streamPak != null) {
				try {
					streamPak.close();
				} catch (Exception e2) {
				}
			}

			// One pack per file, in file order.
			rv.imagePack.add(ip);
		}

		numsym = fdescs.length();
		char[] locChars = rv.caFont = new char[numsym];

		fdescs.getChars(0,numsym,locChars, 0);
		rv.baXYW = new byte[fbas.size()][];

		fbas.copyInto(rv.baXYW);

		// sort glyphs by character and remember where the known ranges start and end
		for (int i = 0; i < numsym;) {
			char ch = rv.caFont[i];
			int k = i;

			// Selection sort: find the smallest remaining character from i onward and move it to i
			// together with its XYW entry.
			for (int j = i + 1; j < numsym; j++)
				if (ch > rv.caFont[j]) {
					k = j;
					ch = rv.caFont[j];
				}

			if (i != k) {
				// Records that positions i and k were exchanged at this sort step.
				rv.swap.put(i, k);

				char tmp = rv.caFont[i];
				byte[] btmp = rv.baXYW[i];
				rv.caFont[i] = rv.caFont[k]; rv.baXYW[i] = rv.baXYW[k];
				rv.caFont[k] = tmp; rv.baXYW[k] = btmp;
			}

			// After the sort, these markers let findCharIndex compute an index by offset instead
			// of searching.
			switch (rv.caFont[i]) {
				case '!': rv.miscStart = i; break;
				case '@': rv.miscEnd = i; break;
				case 'A': rv.engStartBig = i; break;
				case 'Z': rv.engEndBig = i; break;
				case 'a': rv.engStartSmall = i; break;
				case 'z': rv.engEndSmall = i; break;
				case 'А': rv.rusStartBig = i; break;
				case 'Я': rv.rusEndBig = i; break;
				case 'а': rv.rusStartSmall = i; break;
				case 'я': rv.rusEndSmall = i; break;
				default:
					break;
			}

			i++;
		}


		return rv;
	}





	public static void initDefFont(PackFont res_font, int width, int height,
			int color, int skinHue) {
	}

	/**
	 * Returns the index of ch in caFont, or -1 when it has no glyph.
	 */
	public int findCharIndex(char ch) {
		int l = 0;
		int r = caFont.length - 1;

		// A default font only resolves icon characters, and only when fWithIco is set.
		if (fDefaultFont == true)
			if (fWithIco == false || (ch & chSym) != chSym)
				return -1;

		// The offset arithmetic assumes every character between a range's ends is present;
		// otherwise the search bounds l and r are narrowed around the range.
		if (miscStart != -1)
			if (ch >= '!'       ) {
				if         (ch <= '@'       )
					return miscStart + (ch - '!');

				l = miscEnd + 1;
			} else
				r = miscStart - 1;

		if (engStartBig != -1)
			if (ch >= 'A'       ) {
				if         (ch <= 'Z'       )
					return engStartBig + (ch - 'A');

				l = engEndBig + 1;
			} else
				r = engStartBig - 1;

		if (engStartSmall != -1)
			if (ch >= 'a'       ) {
				if         (ch <= 'z'       )
					return engStartSmall + (ch - 'a');

				l = engEndSmall + 1;
			} else
				r = engStartSmall - 1;

		if (rusStartBig != -1)
			if (ch >= 'А'       ) {
				if         (ch <= 'Я'       )
					return rusStartBig + (ch - 'А');

				l = rusEndBig + 1;
			} else
				r = rusStartBig - 1;

		if (rusStartSmall != -1)
			if (ch >= 'а'       ) {
				if         (ch <= 'я'       )
					return rusStartSmall + (ch - 'а');

				l = rusEndSmall + 1;
			} else
				r = rusStartSmall - 1;

		// No stored characters remain between the bounds.
		if (l > r)
			return -1;

		// The loop below only tests l at the end, so a match at r is moved to l first.
		if (caFont[r] == ch)
			l = r;

		// binary search in the remaining sorted part
		while (r - l > 1) {
			// Example: l=10, r=14 gives middle 12; the loop stops once r and l are adjacent or
			// equal.
			int middle = (r + l) >> 1;
			char midVal = caFont[middle];

			if (midVal > ch)
				r = middle;
			else
			if (midVal < ch)
				l = middle;
			else
				l = r = middle;
		}

		if (ch == caFont[l])
			return l;

		return -1;
	}

	/**
	 * Sums the advance widths of the characters in msg; characters without a glyph add nothing.
	 */
	public int stringWidth(String msg) {
		int spaceWidth = (fDefaultFont == true) ?
				defSpace : iFontSpace;

		int k = msg.length();

		int len = 0;

		for (int i = 0; i < k; i++) {
			char ch = msg.charAt(i);

			// A space adds spaceWidth here and then adds nothing more, because findCharIndex
			// returns -1 for ' '.
			if (ch == ' ')
				len += spaceWidth;

			// '_' marks the next character as an icon symbol; a trailing '_' is looked up as itself
			if (ch == '_' && i + 1 < k)
				ch = (char) (chSym | msg.charAt(++i));

			// Example: "_A" becomes 0xFF41, which is found only if a .dti file defined that icon.
			int index = findCharIndex(ch);

			if (index == -1)
				continue;

			len += baXYW[index][2];
		}

		return len;
	}

	/**
	 * Replaces each {n} with args[n]; e.g. "{0} of {1}" with {3, 5} gives "3 of 5".
	 */
	public static String format(String fString, Object args[]) {
		StringBuffer result = new StringBuffer();
		boolean afterOpenBrace = false;
		int fSLen = fString.length();

		for (int fi = 0; fi < fSLen; fi++) {
			if (afterOpenBrace) {
				int bracePos = fString.indexOf('}', fi);
				if (bracePos > -1)
					try {
						// Everything between '{' and the next '}' must parse as the index.
						int argIndex = Integer.parseInt(fString.substring(fi, bracePos));
						if (argIndex < args.length)
							result.append(args[argIndex]);
						// Out-of-range indexes still skip to the brace, so the placeholder
						// vanishes.
						fi = bracePos;
					} catch (Exception e) {
						// Non-numeric text keeps the '{' and the current character, and scanning
						// resumes normally after them.
						result.append('{').append(fString.charAt(fi));
					}
				else
					result.append('{').append(fString.charAt(fi));

				afterOpenBrace = false;
				continue;
			}
			if (fString.charAt(fi) == '{') {
				int bracePos = fString.indexOf('{', fi + 1);
				// Another '{' before the next '}' makes this one literal, e.g. "{{0}" outputs '{'
				// and then the value of {0}.
				if (bracePos > -1 && bracePos < fString.indexOf('}', fi)) {
					result.append(fString.charAt(fi));
				} else {
					afterOpenBrace = true;
				}
				continue;
			}
			result.append(fString.charAt(fi));
		}

		return result.toString();
	}

	private static char endLineChar = '\n';
	private static String endLine = "" + endLineChar;
	/**
	 * Splits sb into lines that fit lenMax pixels, breaking at spaces and at '\n'; the break
	 * character itself is left out of both lines.
	 */
	Vector stringFragmentation(String sb, int lenMax) {
		Vector rv = new Vector();
		int spacePos = -1;
		do {
			// spacePos is the last accepted break, so each fragment starts just after it.
			int fragmentStart = spacePos + 1;

			while (true) {
				// The candidate end is the nearer of the next space, the next newline or the end
				// of the text.
				int nextPos = sb.indexOf(" ", spacePos + 1);

				if (nextPos == -1)
					nextPos = sb.length();

				int endLinePos = sb.indexOf(endLine, spacePos + 1);

				if (endLinePos == -1)
					endLinePos = sb.length();

				if (endLinePos < nextPos)
					nextPos = endLinePos;

				String st = sb.substring(fragmentStart, nextPos);

				if (stringWidth(st) > lenMax) {
					// too wide: break at the previous space if there is one
					if (spacePos >= fragmentStart)
						break;
				} else
				if (nextPos != endLinePos && nextPos != sb.length()) {
					// The fragment still fits, so extend it to the next word.
					spacePos = nextPos;
					continue;
				}

				// Reached when a single word is too wide (it is kept whole), at a newline, or at
				// the end of the text.
				spacePos = nextPos;
				break;
			}

			// Example: "ab cd" where only "ab" fits gives "ab" and then "cd"; an empty string
			// gives one empty line.
			String s = sb.substring(fragmentStart, spacePos);
			rv.addElement(s);
		} while (spacePos < sb.length());

		return rv;
	}

	/**
	 * Maps sort position i to the position k it was exchanged with in initFont.
	 */
	public
	Hashtable<Integer, Integer> swap = new Hashtable<Integer, Integer>();
	/**
	 * One ImagePack per font file, in the order the files were read.
	 */
	public Vector<ImagePack> imagePack = new Vector<ImagePack>();
}
