package file.decoder;

import a2.m_2;

import java.io.File;

public class FileResource extends m_2 {
  /**
   * Passes the file straight to the superclass with no checks.
   */
  public FileResource(File file) {
    super(file);
  }
}
