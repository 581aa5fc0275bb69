package axil.compiler.lexer;

import axil.api.extend.Source;

/**
 *  A token of the source text, with the line where it was read.
 *
 */
public abstract class Token implements Source {
  public enum Type {
    EOF,
    literal,
    keyword,
    open,
    close,
    comma,
    identifier,
    operator
  }

  private final int source;
  private final int line;

  /**
   *  Constructs a token that was not read from any source.
   */
  protected Token() {
    this.source = 0;
    this.line = 0;
  }

  /**
   *  Constructs a token at the current position of the source.
   */
  protected Token(Source source) {
    this.source = source.source();
    this.line = source.line();
  }

  public abstract Type type();

  public boolean is(Type type) {
    return type() == type;
  }

  @Override
  public int source() {
    return source;
  }

  @Override
  public int line() {
    return line;
  }
}
