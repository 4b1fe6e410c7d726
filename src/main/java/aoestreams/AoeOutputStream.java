package aoestreams;

import com.google.android.decode.AoeUtils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The writer AoeUtils.decodeFile writes the unpacked file through (the aoestreams library is
 * absent). Each chunk goes to AoeUtils.writeChunk, the native unpacking, with the position in
 * {@link #offset}; where the native library is not loaded that call only reports it, and the
 * chunk is written as it came.
 */
public class AoeOutputStream extends FilterOutputStream {
  public long offset;

  public AoeOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] {(byte) b}, 0, 1);
  }

  @Override
  public void write(byte[] buffer, int off, int len) throws IOException {
    AoeUtils.writeChunk(offset, buffer, off, len);
    out.write(buffer, off, len);
    offset += len;
  }
}
