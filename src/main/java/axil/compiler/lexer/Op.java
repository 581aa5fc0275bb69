/*
 * A lexer token for an operator symbol, carrying its definition and the line where it was read;
 * printed, it shows the symbol.
 */
package axil.compiler.lexer;

import axil.api.extend.Source;
import axil.definition.OperatorDefinition;

/**
 *  An operator symbol, as the configuration defines it.
 *
 */
public class Op extends Token {
  private OperatorDefinition operator;

  public Op(Source source, OperatorDefinition operator) {
    super(source);
    this.operator = operator;
  }

  @Override
  public Type type() {
    return Type.operator;
  }

  public OperatorDefinition operator() {
    return operator;
  }

  @Override
  public String toString() {
    return operator.symbol();
  }
}
