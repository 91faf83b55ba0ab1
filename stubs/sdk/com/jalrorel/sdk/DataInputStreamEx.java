// Stand-in for the maker's SDK: the stream a profile's game data is read from.
package com.jalrorel.sdk;

import java.io.DataInputStream;
import java.io.InputStream;

public class DataInputStreamEx extends DataInputStream {
	public DataInputStreamEx(InputStream in) { super(in); }
}
