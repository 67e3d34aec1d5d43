package model;

import android.net.Uri;

/**
 * Parameters of a content query: the content URI it reads.
 */
public class QueryParams {
  private final Uri contentUri;

  public QueryParams(Uri contentUri) {
    this.contentUri = contentUri;
  }

  public Uri getContentUri() {
    return contentUri;
  }
}
