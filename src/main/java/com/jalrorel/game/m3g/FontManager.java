/*
 * Holds four bitmap fonts, each loaded from a binary glyph table and a text map of characters, and
 * uses them to measure text and break it into lines that fit a pixel width. prepareFonts must run
 * once the asset manager and GlRenderer.fontFolder are ready; it fills the shared instances made
 * in the static block, which getFont then hands out. A character's glyph index is the row of the
 * map file where it appears, and that index selects its width from fontW. textWidth and parseText
 * are built on that lookup, and the static helpers substitute placeholders and split delimited
 * values.
 */
package com.jalrorel.game.m3g;

import MibeVan.PackFont;

import android.content.res.AssetManager;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.util.PaymentService;
import com.jalrorel.sdk.Strings;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class FontManager {

    private static final int NUM_OF_FONTS = 4;

    //.def file names
    private static final String FONT_DEF_FILE_NAMES[] = { "1.def", "2.def", "3.def", "4.def" };

    //map file names
    private static final String FONT_MAP_FILE_NAMES[] = { "1.map", "2.map", "3.map", "4.map" };

    //default appearance of fonts
    public static final int FONT_APPEARANCE_ORANGE = 6;
    public static final int FONT_APPEARANCE_BLACK = 7;
    public static final int FONT_APPEARANCE_RED = 8;
    public static final int FONT_APPEARANCE_GREEN = 9;
    public static final int FONT_APPEARANCE_BLUE = 10;
    public static final int FONT_APPEARANCE_YELLOW = 11;

    public PackFont packFont;
    public short[] fontX;
    public short[] fontY;
    public short[] fontW;
    private String mapFile;
    private static final int[] ANCHOR_SHIFT = {31, 1, 0};
    public byte fontDx;
    public byte fontH;
    private byte fontSpace;
    public float fontShiftX;
    public float fontShiftY;
    public byte fontRowH;

    public static final float[] FONT_SHIFTS_X = { 0.f, 0.f };
    public static final float[] FONT_SHIFTS_Y = { 770.f, 900.f };

    public static int curFreeX = 0;
    public static int curFreeY = 0;
    public static int lastRowBottom = 0;

    private static FontManager []fonts = new FontManager[NUM_OF_FONTS];

    static {
        for (int i = 0; i < NUM_OF_FONTS; i++) {
            fonts[i] = new FontManager();
        }
    }

    /**
     * Index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static FontManager getFont(int index) {
        return fonts[index];
    }

    public static void prepareFonts() {
        for (int i = 0; i < NUM_OF_FONTS; i++)
            getFont(i).loadFont(FONT_DEF_FILE_NAMES[i], FONT_MAP_FILE_NAMES[i], i);
    }

    /**
     * Reads, big-endian as DataInputStream does, a short glyph count, then that many x, then y,
     * then width shorts, then the height and space-width bytes. Font ids 0 and 3 get no gap
     * between glyphs except in the font/240/ folder; other ids always get a one-pixel gap. Any
     * failure is printed and swallowed, keeping whatever fields were read before it.
     */
    public void loadFont(String defFileName, String mapFileName, int id) {
        try {
            AssetManager mgr =  MainActivity.getAssetManager(); 
            DataInputStream dis = new DataInputStream(new BufferedInputStream(mgr.open(GlRenderer.fontFolder + defFileName)));
            short glyphCount = dis.readShort();
            fontX = readShortArray(dis, glyphCount);
            fontY = readShortArray(dis, glyphCount);
            fontW = readShortArray(dis, glyphCount);
            fontH = dis.readByte();
            fontSpace = dis.readByte();
            if (id == 0 || id == 3) {
                if("font/240/".equals(GlRenderer.fontFolder)) {
                    fontDx = 1;
                } else {
                    fontDx = 0;
                }
            } else {
                fontDx = 1;
            }
            dis.close();
            loadMap(GlRenderer.fontFolder + mapFileName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static short[] readShortArray(DataInputStream is, int size) throws Exception {
        short[] ret = new short[size];
        for (int i = 0; i < size; i++) {
            ret[i] = is.readShort();
        }
        return ret;
    }

    private void loadMap(String filename) {
        AssetManager aMgr = MainActivity.getAssetManager();
        // Reset first so a failed read leaves an empty map, in which every lookup misses and falls
        // back to the space width.
        mapFile = "";
        try {
            InputStream rd = aMgr.open(filename);
            // Read to the end: available() and a single read need not cover the whole file.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = rd.read(buf)) > 0; )
                data.write(buf, 0, n);
            rd.close();
            mapFile = new String(data.toByteArray(),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the map row holding the character at index, which is its glyph index, or -1 past the
     * end, for a newline or for a character absent from the map. Newlines are counted up to the
     * first match, so for a map whose rows are "ab" and "cd", 'c' is found at 3 after one newline
     * and yields 1.
     */
    public int find(String text, int index) {
        if (index >= text.length())
            return -1;
        int find = -1;
        if (text.charAt(index) == '\n')
            return find;
        find = mapFile.indexOf(text.codePointAt(index));
        if (find == -1)
            return -1;
        int row_index = 0;
        for (int i = 0; i < find; i++) {
            if (mapFile.charAt(i) == '\n') {
                row_index++;
            }
        }
        return row_index;
    }

    /**
     * Shifts the anchor right by 31, 1 or 0 bits for value 0, 1 or 2 and negates it: anchor 10
     * gives 0, -5 and -10.
     */
    public static int anchorOffset(int value, int anchor) {
        return -(anchor >>> ANCHOR_SHIFT[value]);
    }

    /**
     * Adds glyph width plus fontDx for each character in [begInd, endInd), then drops the gap
     * after the last one: widths 5, 6, 4 with fontDx 1 give 17. An empty or reversed range gives
     * 0.
     */
    public int textWidth(String text, int begInd, int endInd) {
        int textWidth = 0;
        int ind;
        if (begInd < endInd) {
            for (int i = begInd; i < endInd; i++) {
                ind = find(text, i);
                textWidth += symbolWidth(ind) + fontDx;
            }
            textWidth -= fontDx;
        }
        return textWidth;
    }

    /**
     * Missing characters (-1) and indexes past the width table take the space width.
     */
    public int symbolWidth(int ind) {
        if (ind >= fontW.length || ind == -1)
            return fontSpace;
        return fontW[ind];
    }

    // returns line start indexes, terminated by count
    public short[] parseText(String text, int begInd, int count, int lineW) {
        // A null text or zero width yields null instead of an array.
        if (text == null || lineW == 0)
            return null;
        // Each newline adds at most two starts, each space one and the tail two, so
        // 2*(count-begInd)+2 slots always suffice.
        int[] res = new int[2 * (count - begInd) + 2];
        int id = 0;
        // j is the start of the current line and begR the last space or line start seen, which is
        // where a too-wide line is broken.
        int j = begInd;
        int begR = begInd;
        int i;
        for (i = begInd; i < count; i++) {
            if (text.charAt(i) == '\n') {
                if (textWidth(text, j, i) >= lineW) {
                    res[id] = j;
                    id++;
                    res[id] = begR + 1;
                    id++;
                } else {
                    res[id] = j;
                    id++;
                }
                j = i + 1;
                begR = j;
            } else if (text.charAt(i) == ' ') {
                // When the text since the line start has reached lineW at a space, the line is
                // recorded and the next one begins just after the previous space.
                if (textWidth(text, j, i) >= lineW) {
                    res[id] = j;
                    j = begR + 1;
                    id++;
                }
                begR = i;
            }
        }
        // The tail after the last break is closed the same way as a line ending in a newline.
        if (textWidth(text, j, i) >= lineW) {
            res[id] = j;
            id++;
            res[id] = begR + 1;
            id++;
        } else {
            res[id] = j;
            id++;
        }
        // The starts are narrowed to short and count is appended as the end marker; for "ab\ncd"
        // from 0 to 5 with ample width the result is {0, 3, 5}.
        short res_f[] = new short[id + 1];
        for (int inded = 0; inded < id; inded++) {
            res_f[inded] = (short)res[inded];
        }
        res_f[id] = (short)count;

        return res_f;
    }

    /**
     * Replaces only the first occurrence of proc: replace("a%Sb%S", "%S", "x") gives "axb%S", and
     * text without proc comes back as the same object.
     */
    public static String replace(String text, String proc, String def) {
        String res = null;
        int begInd = text.indexOf(proc);
        if (begInd != -1) {
            res = text.substring(0, begInd);
            res += def;
            res += text.substring(begInd + proc.length(), text.length());
        } else {
            return text;
        }
        return res;
    }

    public static String replaceProcS(String text, String val) {
        return replace(text, "%S", val);
    }

    /**
     * Fills %S with the third SMS entry when PaymentService.sms is set, else returns text
     * unchanged.
     */
    public static String replaceProcSPayment(String text) {
        if (PaymentService.sms != null)
            return replaceProcS(text, PaymentService.sms[2]);

        return text;
    }

    /**
     * Splits on every delim and trims each piece, keeping empty ones: "a, b,,c" on ',' gives "a",
     * "b", "", "c", and input without delim gives one trimmed element.
     */
    public static String[] SplitValue(String in, char delim) {
        int n = 1;
        for (int t = 0; t < in.length(); t++) {
            if (in.charAt(t) == delim) {
                n++;
            }
        }
        String[] out = new String[n];
        for (int k = -1, i = 0, j = -1; i < n; i++) {
            j = in.indexOf(delim, k + 1);
            if (j != -1 && j > k) {
                out[i] = in.substring(k + 1, j).trim();
            } else {
                out[i] = in.substring(k + 1, in.length()).trim();
            }
            k = j;
        }
        return out;
    }

    public static String getText(String property) {
        return Strings.getProperty(property, property);
    }
}
