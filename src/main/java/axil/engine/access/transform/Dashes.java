package axil.engine.access.transform;

import axil.framework.Functions;

class Dashes extends Transform {
  /**
   * Transformation states:
   * 
   * SKIP       skipping over leading underscores and dollar signs
   * START      initialize processing of word characters
   * WORD       processing subsequent letters common case (all lower)
   * ACRONYM    squash uppercase letters detecting any new word semantic
   * CAPS       word started with a capital letter; the next letter decides
   *            between a word and an acronym
   */
  private static final int SKIP = 1;
  private static final int START = 2;
  private static final int WORD = 3;
  private static final int ACRONYM = 4;
  private static final int CAPS = 5;

  /**
   * For example, "firstName" becomes "first-name" and "URLPath" becomes "url-path".
   */
  @Override protected String transform(String s) {
    int len = s.length();
    StringBuilder word = new StringBuilder();
    StringBuilder result = new StringBuilder(len + 5);
    int state = SKIP;
    
    for (int i = 0; i < len; i++) {
      char c = s.charAt(i);
      switch (state) {
        case SKIP:
          if (!skip(c)) {
            // Stepping back makes START re-read the first non-separator character.
            i--;
            state = START;
          }
          
          break;
          
        case START:
          if (Character.isUpperCase(c)) {
            word.append(Character.toLowerCase(c));
            state = CAPS;
          } else {
            word.append(c);
            state = WORD;
          }
          
          break;
          
        case WORD:
          if (Character.isUpperCase(c)) {
            put(result, word);
            // Stepping back lets the uppercase letter begin the next word.
            i--;
            state = START;
          } else if (skip(c)) {
            // Only this one separator is dropped; a further separator reached in START is kept as
            // a word character.
            put(result, word);
            state = START;
          } else
            word.append(c);

          break;
          
        case ACRONYM:
          if (Character.isUpperCase(c))
            word.append(Character.toLowerCase(c));
          else if (skip(c)) {
            // A separator ends the acronym: "MAX_SIZE" becomes "max-size".
            put(result, word);
            state = START;
          } else {
            // The last capital belongs to the next word. In "URLPath", the P moves from "urlp"
            // into "pa".
            char l = word.charAt(word.length() - 1);
            word.setLength(word.length() - 1);
            put(result, word);
            word.append(l);
            word.append(c);
            state = CAPS;
          }
          
          break;

        case CAPS:
          word.append(Character.toLowerCase(c));
          // The second character decides the state: a capital continues an acronym, and a
          // lowercase letter continues a word.
          state = (Character.isUpperCase(c)) ? ACRONYM : WORD;
          break;
          
        default:
          throw Functions.unreachable();
      }
    }
    
    return check(s, result, word);
  }
  
  /**
   * Determines if the given character is a separator that is dropped when
   * transforming the java identifier into an Axil identifier.
   * @param c       character to check
   * @return whether to leave the given character out of transform. 
   */
  private boolean skip(char c) {
    return c == '_' || c == '$';
  }
  
  /**
   * Appends a word to the identifier being constructed, separated from the
   * previous word by a dash, and clears the word buffer.
   */
  private void put(StringBuilder result, StringBuilder word) {
    if (result.length() > 0)
      result.append('-');
    result.append(word);
    word.setLength(0);
  }
  
  private String check(String s, StringBuilder result, StringBuilder word) {
    if (word.length() > 0)
      put(result, word);
    // This aborts when only separators were seen, for example "__", or when the input is empty.
    if (result.length() == 0) {
      throw Functions.abort("The Java identifier cannot be transformed " +
          "into an Axil identifier.", Functions.nv("java", s));
    }

    // A leading digit gets an "A " prefix, so "_2nd" becomes "A 2nd".
    if (Character.isDigit(result.charAt(0)))
      return "A " + result;
    return result.toString();
  }
}
