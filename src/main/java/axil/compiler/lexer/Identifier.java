package axil.compiler.lexer;

import axil.api.extend.Source;

/**
 *  A name, such as a function, a variable or a dotted path.
 *
 */
public class Identifier extends Token {
  private String identity;

  public Identifier(Source source, String identity) {
    super(source);
    this.identity = identity;
  }

  @Override
  public Type type() {
    return Type.identifier;
  }

  public String identity() {
    return identity;
  }

  @Override
  public String toString() {
    return identity;
  }
}
