package axil.compiler.lexer;

import axil.api.AxilObject;
import axil.api.extend.Source;

/**
 *  A word that stands for a value: true, false or nil.
 *
 */
public class Keyword extends Token {
  private AxilObject value;

  /**
   *  Constructs the model of a keyword; construct() gives the token read at a position.
   */
  public Keyword(AxilObject value) {
    this.value = value;
  }

  private Keyword(Source source, AxilObject value) {
    super(source);
    this.value = value;
  }

  public Token construct(Source source) {
    return new Keyword(source, value);
  }

  @Override
  public Type type() {
    return Type.keyword;
  }

  public AxilObject value() {
    return value;
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
