package axil.engine.access.transform;

import java.util.Locale;

/**
 * For example, "firstName" becomes "FIRST-NAME" and "URLPath" becomes "URL-PATH": the words that
 * Dashes finds, in capitals, which a case-insensitive lookup reaches from any case.
 */
class Capitalize extends Transform {
  private final Dashes dashes = new Dashes();

  @Override protected String transform(String s) {
    return dashes.transform(s).toUpperCase(Locale.US);
  }
}
