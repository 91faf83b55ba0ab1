/*
 * Loads a pack of paletted and truecolor images stored as bare PNG chunk bodies, and rebuilds a
 * complete PNG in memory for each one so Android can decode it as a bitmap. The constructor reads
 * every palette (a PLTE body with an optional tRNS body), then each image's palette index, size
 * and IDAT bytes, from a stream of variable-length integers. getImage wraps one image in a patched
 * IHDR, its palette chunks, its IDAT and IEND. setNewHSLPalette recolors all palettes through a
 * 16.16 fixed-point HSL transform into baPLTEmod, which getImage reads in place of the originals,
 * so it only affects images decoded after the call.
 */
package MibeVan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePack {

    private static final boolean DEBUG = false;

	/**
	 * Lookup table for CRC-32, built lazily by makeCrcTable on the first CRC call.
	 */
	private static int crcTable[];  // CRC32
	/**
	 * PNG signature plus a full IHDR chunk template of 33 bytes. The width is at offsets 16-19,
	 * the height at 20-23, bit depth 8 at 24, the color type at 25 and the CRC at 29-32.
	 */
	static final byte[] baSygnatureIHDR = new byte[]{(byte) 0x89, (byte) 'P', (byte) 'N', (byte) 'G', (byte) 0xD, (byte) 0xA, (byte) 0x1A, (byte) 0xA, 0, 0, 0, (byte) 0xD, (byte) 'I', (byte) 'H', (byte) 'D', (byte) 'R', 0, 0, 0, (byte) 0xD,
		(byte) 0, 0, 0, (byte) 0xD, (byte) 0x8, (byte) 0x3, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
	/**
	 * Complete IEND chunk: zero length, the type, and its constant CRC.
	 */
	static final byte[] baIEND = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 'I', (byte) 'E', (byte) 'N', (byte) 'D', (byte) 0xAE, (byte) 'B', (byte) 0x60, (byte) 0x82};
	public int imagesNum;
	/**
	 * Each stored body ends with its chunk's 4 CRC bytes, which is why getImage writes length
	 * minus 4 as the chunk length.
	 */
	private byte baPLTE[][];
	private byte baTRNS[][];
	/**
	 * Palette index per image; a negative value marks an image that uses no palette. Being a byte,
	 * it can only reach palettes 0 to 127.
	 */
	private byte baPal[];
	private short saWidth[];
	private short saHeihgt[];
	private byte baIDAT[][];
	/**
	 * Palettes that getImage emits; these are the same arrays as baPLTE until setNewHSLPalette
	 * replaces them.
	 */
	private byte baPLTEmod[][];

    ImagePack(InputStream spritespack) {
		try {
			DataInputStream dis = new DataInputStream(spritespack);
			// Unless the identifier matches and the fourth version byte is 9, the constructor
			// returns with every array null and imagesNum 0.
			if (dis.readInt() != 0x4847494D) {  //read pack identifier
				return;
			}
			byte[] versionBytes = new byte[4];
			dis.read(versionBytes);
			if (versionBytes[3] != 9) {   // check version
				return;
			}

			//----- read spritePal -----

            int i = readPackShort(dis);
            // Palette count. Each palette is a PLTE body and then a tRNS body, each preceded by
            // its packed length.
            baPLTE = new byte[i][];
            baTRNS = new byte[i][];
            for (int j = 0; j < i; j++) {

                int t = readPackShort(dis);
                byte[] ba = new byte[t];
                baPLTE[j] = ba;
                dis.readFully(ba);

                t = readPackShort(dis);
                // A length of 0 means the palette has no tRNS chunk, and its slot stays null.
                if (t > 0) {
                    ba = new byte[t];
                    baTRNS[j] = ba;
                    dis.readFully(ba);
                }
            }

			//----- read spriteImages -----

			i = readPackShort(dis);
			imagesNum = i;
			// After the palettes come one palette-index byte per image, then all width/height
			// pairs, then every IDAT body with its packed length.
			baPal = new byte[imagesNum];
			saWidth = new short[imagesNum];
			saHeihgt = new short[imagesNum];
			baIDAT = new byte[imagesNum][];

			dis.readFully(baPal);
			for (i = 0; i < imagesNum; i++) {
				saWidth[i] = (short) readPackShort(dis);
				saHeihgt[i] = (short) readPackShort(dis);
			}
			for (i = 0; i < imagesNum; i++) {
				byte[] ba = new byte[readPackShort(dis)];
				dis.readFully(ba);
				baIDAT[i] = ba;
			}
		} catch (IOException ex) {
            ex.printStackTrace();
		}
		// The original palettes are shared until a recolor.
		baPLTEmod = baPLTE;
    }

	public Bitmap getImage(int index) {
		return getImage(index, false);
	}

    /**
     * Builds a whole PNG file in one buffer and decodes it. Returns null when the index is out of
     * range.
     */
    Bitmap getImage(int index, boolean path) {
		int nLen;
		if (index < 0 || index >= baIDAT.length) {
			return null;
		}
		// Each stored body already holds its CRC, so each chunk adds only 8 bytes for its length
		// and type. Example: a 52-byte palette, a 20-byte tRNS and a 100-byte IDAT give
		// 33+60+28+108+12 = 241.
		nLen = baSygnatureIHDR.length;
		if (baPal[index] >= 0) {
			byte ba[];
			ba = baPLTEmod[baPal[index]];
			nLen += ba != null ? ba.length : 0;
			nLen += 8;
			ba = baTRNS[baPal[index]];
			nLen += ba != null ? ba.length : 0;
			nLen += 8;
		}
		nLen += baIDAT[index].length;
		nLen += 8;
		nLen += baIEND.length;
		byte[] ba = new byte[nLen];
		System.arraycopy(baSygnatureIHDR, 0, ba, 0, baSygnatureIHDR.length);
		// Only the low 16 bits of the width and height are written; the upper bytes keep the
		// template's zeros.
		ba[18] = (byte) ((saWidth[index] >> 8) & 0xff);
		ba[19] = (byte) (saWidth[index] & 0xff);

		ba[22] = (byte) ((saHeihgt[index] >> 8) & 0xff);
		ba[23] = (byte) (saHeihgt[index] & 0xff);

		// Color type 6 is RGBA truecolor and 3 is indexed color.
		ba[25] = (byte) (baPal[index] < 0 ? 6 : 3);

		int nCRC32;
		// The CRC covers the type at offset 12 plus the 13 data bytes, 17 bytes in all, and is
		// written big-endian.
		if ((nCRC32 = calculateCRC32(ba, 12, 17)) != 0) {
			ba[29] = (byte) ((nCRC32 >> 24) & 0xff);
			ba[30] = (byte) ((nCRC32 >> 16) & 0xff);
			ba[31] = (byte) ((nCRC32 >> 8) & 0xff);
			ba[32] = (byte) (nCRC32 & 0xff);
		}

		int n = baSygnatureIHDR.length;
		if (baPal[index] >= 0) {
			if (baPLTEmod[baPal[index]] != null) {
				ba[n++] = (byte) (((baPLTEmod[baPal[index]].length - 4) >> 24) & 0xff);
				ba[n++] = (byte) (((baPLTEmod[baPal[index]].length - 4) >> 16) & 0xff);
				ba[n++] = (byte) (((baPLTEmod[baPal[index]].length - 4) >> 8) & 0xff);
				ba[n++] = (byte) ((baPLTEmod[baPal[index]].length - 4) & 0xff);
				ba[n++] = (byte) 'P';
				ba[n++] = (byte) 'L';
				ba[n++] = (byte) 'T';
				ba[n++] = (byte) 'E';
				System.arraycopy(baPLTEmod[baPal[index]], 0, ba, n, baPLTEmod[baPal[index]].length);
				n += baPLTEmod[baPal[index]].length;
			}
			if (baTRNS[baPal[index]] != null) {
				ba[n++] = (byte) (((baTRNS[baPal[index]].length - 4) >> 24) & 0xff);
				ba[n++] = (byte) (((baTRNS[baPal[index]].length - 4) >> 16) & 0xff);
				ba[n++] = (byte) (((baTRNS[baPal[index]].length - 4) >> 8) & 0xff);
				ba[n++] = (byte) ((baTRNS[baPal[index]].length - 4) & 0xff);
				ba[n++] = (byte) 't';
				ba[n++] = (byte) 'R';
				ba[n++] = (byte) 'N';
				ba[n++] = (byte) 'S';
				System.arraycopy(baTRNS[baPal[index]], 0, ba, n, baTRNS[baPal[index]].length);
				n += baTRNS[baPal[index]].length;
			}
		}
		ba[n++] = (byte) (((baIDAT[index].length - 4) >> 24) & 0xff);
		ba[n++] = (byte) (((baIDAT[index].length - 4) >> 16) & 0xff);
		ba[n++] = (byte) (((baIDAT[index].length - 4) >> 8) & 0xff);
		ba[n++] = (byte) ((baIDAT[index].length - 4) & 0xff);
		ba[n++] = (byte) 'I';
		ba[n++] = (byte) 'D';
		ba[n++] = (byte) 'A';
		ba[n++] = (byte) 'T';
		System.arraycopy(baIDAT[index], 0, ba, n, baIDAT[index].length);
		n += baIDAT[index].length;
		System.arraycopy(baIEND, 0, ba, n, baIEND.length);
		return BitmapFactory.decodeByteArray(ba, 0, ba.length);

	}

	/**
	 * Each palette is rebuilt from the unmodified baPLTE, so repeated calls replace each other
	 * instead of stacking; tRNS is left unchanged.
	 */
	void setNewHSLPalette(int nh, int ns, int nl, boolean mix) {
		baPLTEmod = new byte[baPLTE.length][];
		for (int k = 0; k < baPLTE.length; k++) {
			baPLTEmod[k] = paletteHSL(baPLTE[k], nh, ns, nl, mix);
		}
	}

	/**
	 * In 16.16 fixed point, 1.0 is 65536.
	 */
	static int intToFP(int v) {
		return v << 16;
	}

	/**
	 * The product is widened to long so it cannot overflow before being rescaled.
	 */
	static int mul(int a, int b) {
		long r = (long) a * (long) b;
		r >>= 16;
		return (int) r;
	}

	/**
	 * Example: div(intToFP(1), intToFP(2)) = 2^48 / 2^17 = 2^31, and shifting right by 16 gives
	 * 32768, which is 0.5.
	 */
	static int div(int dividend, int divisor) {
		long r = (long) dividend;
		r <<= 32;
		r /= divisor;
		r >>= 16;
		return (int) r;
	}

	/**
	 * Wraps the value into 0..fp1 in whole steps; fp1 itself is kept.
	 */
	private static int fpRange0to1(int c) {
		while (c < 0) {
			c += fp1;
		}
		while (c > fp1) {
			c -= fp1;
		}
		return c;
	}

	/**
	 * HSL hue-to-channel curve: it rises before 1/6, holds at high until 1/2, falls until 2/3,
	 * then stays at low.
	 */
	private static int getColorComponent(int tc, int high, int low) {
		int value;
		if (tc < fp1p6) {
			value = low + mul(mul(high - low, fp6), tc);
		} else if (tc < fp1p2) {
			value = high;
		} else if (tc < fp2p3) {
			value = low + mul(mul(high - low, fp6), (fp2p3 - tc));
		} else {
			value = low;
		}
		return value;
	}

	/**
	 * Unpacks 0xRRGGBB into fractions, then repacks the signed result bytes as unsigned 0..255.
	 */
	static int colorHSL(int rgb, int dh, int ds, int dl, boolean mix) {
		int cR = (rgb >> 16) & 0xff;
		int cG = (rgb >> 8) & 0xff;
		int cB = rgb & 0xff;
		byte[] nrgb = colorHSL(div(intToFP(cR), intToFP(255)), div(intToFP(cG), intToFP(255)), div(intToFP(cB), intToFP(255)), dh, ds, dl, mix);
		int c = (nrgb[0] < 0 ? (256 + nrgb[0]) : nrgb[0]) << 16;
		c |= (nrgb[1] < 0 ? (256 + nrgb[1]) : nrgb[1]) << 8;
		return c |= nrgb[2] < 0 ? (256 + nrgb[2]) : nrgb[2];
	}

	/**
	 * Example: red (fp1, 0, 0) with dh 120 and no mix gives h 0, l 0.5 and s 1, then Hi 21845.
	 * With high 1 and low 0, the channels sample 43690 (low), 21845 (high) and 0 (low), so the
	 * output is green, 0/255/0.
	 */
	static byte[] colorHSL(int r, int g, int b, int dh, int ds, int dl, boolean mix) {
		byte[] nrgb = new byte[3];
		int l, s, h;
		int M, m, C, Hi;
		M = (g >= r && g >= b) ? g : r;
		M = (b >= r && b >= g) ? b : M;
		m = (g <= r && g <= b) ? g : r;
		m = (b <= r && b <= g) ? b : m;
		if (M != m) {
			if (M == r && g >= b) {
				h = mul(fp60, div(g - b, M - m));
			} else if (M == r && g < b) {
				h = fp360 + mul(fp60, div(g - b, M - m));
			} else if (M == g) {
				h = fp120 + mul(fp60, div(b - r, M - m));
			} else if (M == b) {
				h = fp240 + mul(fp60, div(r - g, M - m));
			} else {
				h = 0;
			}
		} else {
			h = 0;
		}
		l = (M + m) >> 1;
		if (l != 0 && M != m) {
			if (l <= fp1p2) {
				s = div(M - m, l << 1);
			} else if (l > fp1p2) {
				s = div(M - m, fp2 - (l << 1));
			} else {
				s = 0;
			}
		} else {
			s = 0;
		}
		// With mix, the hue is replaced by dh; otherwise it is rotated by dh degrees.
		if (!mix) {
			h += intToFP(dh);
		} else {
			h = intToFP(dh);
		}
		while (h < 0) {
			h += fp360;
		}
		while (h > fp360) {
			h -= fp360;
		}
		Hi = div(h, fp360);
		// dl is a percentage: -50 halves the lightness, while +50 moves it halfway toward 1.
		if (dl < 0) {
			l = l + ((dl * l) / 100);
		} else {
			l = l + ((dl * (fp1 - l)) / 100);
		}
		if (!mix) {
			if (ds < 0) {
				s = s + ((ds * s) / 100);
			} else {
				s = s + ((ds * (fp1 - s)) / 100);
			}
		} else {
			// Because s + (fp1 - s) equals fp1, mix sets the saturation to ds/200 regardless of
			// the input; ds 100 gives 0.5.
			s = (ds * (s + (fp1 - s))) / 200;
		}
		int high, low;
		if (l < fp1p2) {
			high = mul(l, fp1 + s);
		} else {
			high = l + s - mul(l, s);
		}
		low = mul(fp2, l) - high;
		// The three channels sample the hue wheel one third apart.
		int tr = Hi + fp1p3;
		int tg = Hi;
		int tb = Hi - fp1p3;
		tr = fpRange0to1(tr);
		tr = getColorComponent(tr, high, low);
		// tr*255 is still 16.16, so toInt gives 0..255; values above 127 become negative bytes.
		nrgb[0] = (byte) toInt(tr * 255);
		tg = fpRange0to1(tg);
		tg = getColorComponent(tg, high, low);
		nrgb[1] = (byte) toInt(tg * 255);
		tb = fpRange0to1(tb);
		tb = getColorComponent(tb, high, low);
		nrgb[2] = (byte) toInt(tb * 255);
		return nrgb;
	}

	/**
	 * The body is RGB triples followed by 4 CRC bytes. The CRC is recomputed over "PLTE" and the
	 * new triples so the chunk stays valid.
	 */
	private static byte[] paletteHSL(byte[] ba, int dh, int ds, int dl, boolean mix) {
		byte[] nBa = new byte[ba.length];
		int i = ba.length - 4;
		for (int k = 0; k < i; k += 3) {
			int cr = div(intToFP(ba[k] & 0xff), intToFP(255));
			int cg = div(intToFP(ba[k + 1] & 0xff), intToFP(255));
			int cb = div(intToFP(ba[k + 2] & 0xff), intToFP(255));
			byte[] nrgb = colorHSL(cr, cg, cb, dh, ds, dl, mix);
			nBa[k] = nrgb[0];
			nBa[k + 1] = nrgb[1];
			nBa[k + 2] = nrgb[2];
		}
		int nCRC32 = calculateCRC32PLTE(nBa, 0, i);
		nBa[i++] = (byte) (nCRC32 >>> 24);
		nBa[i++] = (byte) (nCRC32 >>> 16);
		nBa[i++] = (byte) (nCRC32 >>> 8);
		nBa[i] = (byte) nCRC32;
		return nBa;
	}

	static int toInt(int v) {
		return v >> 16;
	}

	/**
	 * Reads a little-endian base-128 number: 7 bits per byte, and a set high bit means more bytes
	 * follow. Example: 0x85 0x02 gives 5 | 2<<7 = 261.
	 */
	static int readPackShort(DataInputStream dis) throws IOException {
		int v = dis.readByte();
		return (v & 0x80) == 0 ? v : ((v & 0x7f) | (readPackShort(dis) << 7));
	}

	/**
	 * Reflected CRC-32 table for polynomial 0xEDB88320, the CRC that PNG uses.
	 */
	private static final void makeCrcTable() {
		crcTable = new int[256];
		for (int n = 0; n < 256; ++n) {
			int c = n;
			for (int k = 8; --k >= 0; ) {
				if ((c & 1) != 0) {
					c = 0xedb88320 ^ (c >>> 1);
				} else {
					c = c >>> 1;
				}
			}
			crcTable[n] = c;
		}
	}

	private static final byte[] baPLTEChar = new byte[]{(byte) 'P', (byte) 'L', (byte) 'T', (byte) 'E'};

	// CRC32 over the "PLTE" chunk type followed by the palette data
	private static final int calculateCRC32PLTE(byte[] buf, int offset, int len) {
		if (crcTable == null) makeCrcTable();
		int c = 0xffffffff;
		// Starting four bytes before offset makes the first four steps consume "PLTE", yielding
		// the CRC of type plus data without copying the buffer.
		int p = offset - 4;
		int end = offset + len;
		int ch = 0;
		while (p < end) {
			if (p < offset) {
				c = crcTable[(c ^ baPLTEChar[ch++]) & 0xff] ^ (c >>> 8);
				p++;
			} else {
				c = crcTable[(c ^ buf[p++]) & 0xff] ^ (c >>> 8);
			}
		}
		return ~c;
	}

	private static final int calculateCRC32(byte[] buf, int offset, int len) {
		if (crcTable == null) makeCrcTable();
		int c = 0xffffffff;
		int p = offset;
		int end = offset + len;
		while (p < end) {
			c = crcTable[(c ^ buf[p++]) & 0xff] ^ (c >>> 8);
		}
		return ~c;
	}

	/**
	 * Values are truncated: fp1p3 is 21845 and fp2p3 is 43690, so a 120-degree hue puts red
	 * exactly on fp2p3.
	 */
	private static final int fp1p2 = div(intToFP(1), intToFP(2));
	private static final int fp1p3 = div(intToFP(1), intToFP(3));
	private static final int fp1p6 = div(intToFP(1), intToFP(6));
	private static final int fp2p3 = div(intToFP(2), intToFP(3));
	private static final int fp1 = intToFP(1);
	private static final int fp2 = intToFP(2);
	private static final int fp6 = intToFP(6);
	private static final int fp60 = intToFP(60);
	private static final int fp120 = intToFP(120);
	private static final int fp240 = intToFP(240);
	private static final int fp360 = intToFP(360);
}
