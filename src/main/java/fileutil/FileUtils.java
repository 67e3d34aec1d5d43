/*
 * Helpers for browsing and describing files. They provide a case-insensitive name comparator and
 * two filters that keep regular files or directories while dropping names that start with a dot. A
 * size formatter picks KB, MB or GB. getMimeType relies on getExtension returning the extension
 * with its leading dot.
 */
package fileutil;

import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Comparator;

public class FileUtils {
  /**
   * Both names are lower-cased before comparing, so "A.txt" sorts before "b.txt".
   */
  static public Comparator<File> nameComparator = (f1, f2) -> f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());

  static public FileFilter fileFilter = f -> {
    String name = f.getName();
    return f.isFile() && !name.startsWith(".");
  };

  static public FileFilter directoryFilter = f -> {
    String name = f.getName();
    return f.isDirectory() && !name.startsWith(".");
  };

  /**
   * Return File Size and its Unit Type
   */
  @NonNull
  static public Pair<Float, String> formatFileSize(int fileSizeBytes) {
    DecimalFormat df = new DecimalFormat("###.#");
    String unitType = " KB";
    float fileSize = fileSizeBytes/1024f;
    // Bytes always become kilobytes; each further step only scales when the value is strictly above 1024. For example, 1,572,864 bytes
    // becomes 1536, then 1.5, shown as "1.5 MB".
    if (fileSizeBytes > 1024) {
      fileSize = fileSizeBytes/1024f;
      if (fileSize > 1024) {
        fileSize = fileSize/1024;
        if (fileSize > 1024) {
          fileSize = fileSize/1024;
          unitType = " GB";
        } else {
          unitType = " MB";
        }
      }
    }
    String fileSizeFormat = String.valueOf(df.format(fileSize) + unitType);
    return new Pair<>(fileSize, fileSizeFormat);
  }

  public static String getMimeType(File file) {
    String extension = getExtension(file.getName());
    // The dot is stripped before the lookup, so "photo.png" looks up "png". A name without a dot
    // gives application/octet-stream.
    return extension.length() > 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1)) : "application/octet-stream";
  }

  public static String getExtension(String filename) {
    if (filename == null) {
      return null;
    }
    // The last dot is used, so "a.tar.gz" gives ".gz" and ".hidden" gives the whole name.
    int index = filename.lastIndexOf(".");
    return (index >= 0 ? filename.substring(index) : "");
  }
}
