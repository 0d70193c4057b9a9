/*
 * Glide decoder that turns any File into a FileResource without reading the file.
 */
package file.decoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder {
  /**
   * Raw-typed bridge: a source that is not a File throws a ClassCastException at this cast.
   */
  @Override
  public boolean handles(Object source, Options options) {
    return handles((File) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options) {
    return decode((File) source, width, height, options);
  }

  /**
   * Accepts every File, whatever the options.
   */
  public boolean handles(File source, Options options) {
    return true;
  }

  /**
   * Ignores width, height and options; the result only holds the given File.
   */
  public Resource decode(File source, int width, int height, Options options) {
    return new FileResource(source);
  }
}
