package axil.compiler.lexer;

import axil.api.extend.Source;

/**
 *  The word after "as": the name of a unit or a type, read as a string literal.
 *
 */
public class Units extends Literal {

  public Units(Source source, String units) {
    super(source, Species.STRING, units);
  }
}
