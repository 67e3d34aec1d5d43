/*
 * Grants access to a query's content URI when any store from getSources() accepts it, stopping at
 * the first match. An empty set denies access. Subclasses supply the stores and build the request.
 */
package provider.access;

import model.QueryParams;
import model.QueryRequest;

import android.content.Context;

import java.util.Set;

import permission.UriPermissionStore;

public abstract class UriAccessChecker {
  public boolean isAllowed(Context context, QueryParams params) {
    for (UriPermissionStore source : getSources()) {
      if (source.accepts(context.getContentResolver(), params.getContentUri())) {
        return true;
      }
    }
    return  false;
  }

  public abstract Set<UriPermissionStore> getSources();

  public abstract QueryRequest createRequest(Context context, QueryParams params);
}
