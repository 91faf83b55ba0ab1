// Stand-in for the maker's SDK: the stream a profile's game data is written to.
package com.jalrorel.sdk;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class DataOutputStreamEx extends DataOutputStream {
	public DataOutputStreamEx(OutputStream out) { super(out); }
}
