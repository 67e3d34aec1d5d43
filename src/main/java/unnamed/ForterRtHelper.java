package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;

public abstract class ForterRtHelper {

  /**
   * Null when no RT configuration is loaded.
   */
  public static ConfigSection getRtEntry(String el) {
    RtConfiguration rtConfig = ForterClient.getInstance().getCurrentRTConfiguration();
    if (rtConfig != null) {
      return rtConfig.getSection(el);
    } else {
      return null;
    }
  }

  /**
   * True only with a valid client state, a configuration and a numeric code below 500. "404" gives
   * true; "503" and "abc" give false.
   */
  public static boolean isStatusOk(String el, String status) {
    RtConfiguration rtConfig = ForterClient.getInstance().getCurrentRTConfiguration();

    if (ForterClient.getInstance().hasValidState() && rtConfig != null) {
      // retrieve status code for endpoint
      String statusCode = ConfigUtils.getStatusCode(rtConfig, el, status);
      try {
        // determine if status code for el signals endpoint error state
        boolean err = Integer.parseInt(statusCode) >= 500;
        // return err state
        return !err;
      } catch (NumberFormatException ignore) { }
    }
    // no valid state, no configuration or an unparsable status code
    return false;
  }

  /**
   * The exact inverse, so a missing configuration counts as an error.
   */
  public static boolean isStatusError(String el, String status) {
    return !isStatusOk(el, status);
  }

  /**
   * Null for a missing, inactive or empty section.
   */
  public static ConfigEntry[] getRtItems(String el) {
    ConfigSection section = getRtEntry(el);
    if (section != null && ConfigUtils.isActive(section.state)) {
      ConfigEntry[] entries = section.items;
      if (AppSetProvider.isEmpty(entries)) {
        return null;
      } else {
        return entries;
      }
    }
    return null;
  }
}
