package permission;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A source of URI permissions: tells whether a content URI may be read.
 */
public interface UriPermissionStore {
  boolean accepts(ContentResolver resolver, Uri contentUri);
}
