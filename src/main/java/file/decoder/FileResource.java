/*
 * Wraps a File as a Glide Resource whose get returns that same File.
 */
package file.decoder;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource {
  public FileResource(File file) {
    super(file);
  }
}
