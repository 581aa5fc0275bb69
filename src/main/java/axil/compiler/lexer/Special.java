package axil.compiler.lexer;

import axil.api.extend.Source;

/**
 *  A token that is only its type: a parenthesis, a comma or the end of input.
 *
 */
public class Special extends Token {
  private Type type;

  public Special(Source source, Type type) {
    super(source);
    this.type = type;
  }

  @Override
  public Type type() {
    return type;
  }

  @Override
  public String toString() {
    return type.toString();
  }
}
