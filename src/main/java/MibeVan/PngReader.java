/*
 * Decodes 8-bit palette PNG data into an Android ARGB bitmap. createImage stores the input in
 * static fields, readPng walks the chunks to fill the palette and collect the compressed pixel
 * data, and decodeARGB inflates that data with JZlib and maps each byte through the palette.
 * Because all state is static, one decode must finish before another starts; reset clears the
 * buffers before and after.
 */
package MibeVan;

import android.graphics.Bitmap;

import com.jcraft.jzlib.ZInputStream;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

public class PngReader {
	/**
	 * Shared by every call; set by readPng and used by decodeARGB.
	 */
	private static int iWidth, iHeight;
	private static int[] iPalette;

	private static byte[] iData;
	private static byte[] baDataIn;
	private static int currPos;

	private static void reset() {
		iPalette = null;
		iData = null;
		baDataIn = null;
		currPos = 0;
	}

	/**
	 * Chunk types as four ASCII bytes in big-endian order, so they compare directly with readInt
	 * results.
	 */
	private static final int IHDR = 'I' << 24 | 'H' << 16 | 'D' << 8 | 'R';
	private static final int IEND = 'I' << 24 | 'E' << 16 | 'N' << 8 | 'D';
	private static final int IDAT = 'I' << 24 | 'D' << 16 | 'A' << 8 | 'T';
	private static final int PLTE = 'P' << 24 | 'L' << 16 | 'T' << 8 | 'E';

	private static final int tRNS = 't' << 24 | 'R' << 16 | 'N' << 8 | 'S';

	/**
	 * The eight PNG signature bytes, split into two big-endian ints.
	 */
	private static final int SIGNATURE_0 = 0x89 << 24 | 'P' << 16 | 'N' << 8 | 'G';
	private static final int SIGNATURE_1 = 0x0D << 24 | 0x0A << 16 | 0x1A << 8 | 0x0A;

	/**
	 * Reads a big-endian int at currPos and advances by 4; no bounds check beyond the array's own.
	 */
	private static int readInt() {
		int value =
				(baDataIn[currPos + 0] & 0xFF) << 24 |
				(baDataIn[currPos + 1] & 0xFF) << 16 |
				(baDataIn[currPos + 2] & 0xFF) << 8 |
				(baDataIn[currPos + 3] & 0xFF) << 0;

		currPos += 4;

		return value;
	}

	private static byte readByte() {
		return baDataIn[currPos++];
	}

	private static void skip(int count) {
		currPos += count;
	}

	/**
	 * Returns false for anything other than bit depth 8 with color type 3 (indexed color).
	 */
	private static boolean readPng() {
		boolean ret = true;

		int ID0 = 0;
		int ID1 = 0;

		int len = 0;
		int id = 0;

		{
			ID0 = readInt();
			ID1 = readInt();

			if (ID0 != SIGNATURE_0 || ID1 != SIGNATURE_1)
				return false;

			// Skips the IHDR length field.
			readInt();

			id = readInt();

			if (id != IHDR)
				return false;

			iWidth = readInt();
			iHeight = readInt();

			if (readByte() != 8)
				return false;

			if (readByte() != 3)
				return false;

			if (readByte() != 0) // no compression
				return false;

			if (readByte() != 0) // no filter
				return false;

			if (readByte() != 0) // no interlace
				return false;

			readInt(); // CRC32 IHDR

			// Each chunk is length, type, data, CRC; the loop ends after the IEND CRC.
			do {
				len = readInt();
				id = readInt();

				if (id == PLTE) {
					// Each palette entry is three bytes (RGB), stored fully opaque.
					int paletteLen = len / 3;
					iPalette = new int[paletteLen];

					for (int i = 0; i < paletteLen; i++) {
						iPalette[i] = 0xFF000000;
						iPalette[i] |= (readByte() & 0xFF) << 16;
						iPalette[i] |= (readByte() & 0xFF) << 8;
						iPalette[i] |= (readByte() & 0xFF);
					}
				} else if (id == tRNS) {
					// Alpha values are written into the palette, which PNG places before tRNS;
					// entries past the tRNS length stay opaque.
					boolean has_indexed_alpha = true;

					for (int i = 0; i < len; i++) {
						iPalette[i] &= 0xFFFFFF;

						int alpha = readByte() & 0xFF;
						iPalette[i] |= alpha << 24;

						// Only fully transparent (0) or fully opaque (255) entries are accepted;
						// any partial alpha rejects the image.
						if (alpha < 255 && alpha > 0)
							has_indexed_alpha = false;
					}

					if (has_indexed_alpha == false)
						return false;
				} else if (id == IDAT) {
					// The image data may be split across several IDAT chunks; they are joined.
					int off = (iData == null) ? 0 : iData.length;
					iData = (iData == null) ? new byte[len] : Arrays.copyOf(iData, off + len);
					System.arraycopy(baDataIn, currPos, iData, off, len);
					skip(len);
				} else
					skip(len);

				// The CRC is read but not checked.
				readInt(); // CRC32
			} while (id != IEND);
		}

		return ret;
	}

	/**
	 * Inflates iData and maps every pixel index through iPalette, row by row.
	 */
	private static int[] decodeARGB() {
		int rv[] = null;
		byte[] scanlineData;
		int scan_lines = iHeight;

		try {
			ByteArrayInputStream byteIn = new ByteArrayInputStream(iData);
			ZInputStream zIn = new ZInputStream(byteIn);

			// Each row holds one filter byte plus one index byte per pixel; e.g. a 4x2 image needs
			// 10 bytes.
			scanlineData = new byte[(iWidth + 1) * iHeight];
			int read_size;
			int countRead = 0;
			int sizeToRead = scanlineData.length - countRead;

			// Reads until the buffer is full or the stream ends.
			while ((read_size = zIn.read(scanlineData, countRead, sizeToRead)) > 0) {
				countRead += read_size;
				sizeToRead -= read_size;
			}

			zIn.close();

			rv = new int[iWidth * iHeight];

			int k = 0;
			int j = 0;

			for (int line = 0; line < scan_lines; line++) {
				j++; // skip the filter type byte of the scan line
				int i = 0;

				while (i < iWidth) {
					// The byte is masked to 0..255 before it indexes the palette.
					rv[k] = iPalette[scanlineData[j] & 0xFF];
					i++;
					j++; k++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return rv;
	}

	/**
	 * Returns null if the data is not a supported PNG or decoding throws.
	 */
	public static Bitmap createImage(byte[] data) {
		Bitmap rv = null;

		try {
			// Clears any buffers left by a previous call.
			reset();

			baDataIn = data;

			if (readPng()) {
				rv = Bitmap.createBitmap(decodeARGB(), iWidth, iHeight, Bitmap.Config.ARGB_8888);
			}

			reset();
		}
		catch (Exception e) {
			rv = null;
		}

		return rv;
	}
}
