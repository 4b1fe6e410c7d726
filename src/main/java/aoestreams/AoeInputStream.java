package aoestreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * The reader AoeUtils.decodeFile opens over a packed file (the aoestreams library is absent).
 * It reads {@link #source} and counts the position in {@link #offset}; the unpacking itself
 * belongs to AoeUtils' native library, so no bytes are changed here.
 */
public class AoeInputStream extends InputStream {
  public InputStream source;
  public long offset;

  @Override
  public int read() throws IOException {
    int b = source.read();
    if (b != -1) offset++;
    return b;
  }

  @Override
  public int read(byte[] buffer, int off, int len) throws IOException {
    int n = source.read(buffer, off, len);
    if (n > 0) offset += n;
    return n;
  }

  @Override
  public void close() throws IOException {
    source.close();
  }
}
