package file.decoder;

import S1.h_2;
import S1.j_2;

import U1.c_2;

import java.io.File;

public class FileResourceDecoder implements j_2 {
  @Override
  public boolean a(Object source, h_2 options) {
    // The cast is unchecked, so a source that is not a File throws ClassCastException here.
    return handles((File) source, options);
  }

  @Override
  public c_2 b(Object source, int width, int height, h_2 options) {
    return decode((File) source, width, height, options);
  }

  public boolean handles(File source, h_2 options) {
    // Accepts every file whatever the options hold.
    return true;
  }

  public c_2 decode(File source, int width, int height, h_2 options) {
    return new FileResource(source);
  }
}
