/*
 * Copies a file through AoeInputStream on the read side and AoeOutputStream on the write side,
 * both starting at offset 0. It also wraps the native methods loaded from the aoecore library.
 * Each public method catches every Throwable and prints it rather than passing it on. Callers
 * learn of a failure only from a null result or an incomplete output file.
 */
package com.google.android.decode;

import aoestreams.AoeInputStream;
import aoestreams.AoeOutputStream;

import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * describe: 解码加密包
 */
public class AoeUtils {

  static {
    try {
      // A load failure is only printed, so the class still initializes; later native calls then
      // throw UnsatisfiedLinkError, which the wrappers catch.
      System.loadLibrary("aoecore");
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private static native String aa(AssetManager assets, String filePath);
  private static native String ab(String filePath);
  private static native String ac(String input);
  private static native void ad(byte[] buffer, int offset, int length, long challenge);
  private static native byte[] ae(byte[] buffer);
  private static native int af(byte[] buffer, int length, long challenge);

  public static void writeChunk(long challenge, byte[] buffer, int offset, int length) {
    try {
      // The native call takes the challenge last, not first as the public signature does.
      ad(buffer, offset, length, challenge);
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  public static byte[] transformBytes(byte[] buffer) {
    try {
      return ae(buffer);
    } catch (Throwable th) {
      th.printStackTrace();
    }
    // Reached only when the native call throws.
    return null;
  }

  public static File decodeFile(String filePathInput, String filePathOutput) {
    File fileInput = new File(filePathInput);
    File fileOutput = new File(filePathOutput);
    BufferedInputStream bis = null;
    AoeOutputStream fos = null;
    FileOutputStream os = null;
    FileInputStream is = null;
    try {
      is = new FileInputStream(fileInput);
      AoeInputStream ais = new AoeInputStream();
      ais.offset = 0;
      ais.source = is;
      bis = new BufferedInputStream(ais);

      os = new FileOutputStream(fileOutput);
      fos = new AoeOutputStream(os);
      fos.offset = 0;

      // Copies in 5120-byte chunks; a 12000-byte source takes reads of 5120, 5120 and 1760 bytes.
      byte[] byteArr = new byte[5 * 1024];
      int len;
      while ((len = bis.read(byteArr)) != -1) {
        fos.write(byteArr, 0, len);
      }
      fos.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        // Closes the wrapping streams before the raw file streams beneath them.
        if(bis != null) bis.close();
        if(fos != null) fos.close();
        if(os != null) os.close();
        if(is != null) is.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Returned even when the copy failed, so the file may be missing or partial.
    return fileOutput;
  }
}
