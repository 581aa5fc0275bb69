package axil.engine.access.transform;

/**
 * For example, "firstName" stays "firstName" and "URLPath" becomes "urlPath": the words that
 * Dashes finds, each after the first one capitalized.
 */
class CamelCase extends Transform {
  private final Dashes dashes = new Dashes();

  @Override protected String transform(String s) {
    String[] words = dashes.transform(s).split("-");
    StringBuilder result = new StringBuilder(words[0]);
    for (int i = 1; i < words.length; i++)
      result.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
    return result.toString();
  }
}
