package axil.compiler.lexer;

import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.numbers.type.Fraction;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;
import axil.stdlib.numbers.type.Percent;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 *  A parsed and typed literal with an optional leading character or trailing suffix.
 *
 */
public class Literal extends Token {
  /**
   * Marks a literal with no leading character; extended() relies on it.
   */
  public final static char NONE = '\0';

  public enum Species {
    INTEGER,
    DECIMAL,
    PERCENT,
    FRACTION,
    STRING,
    CHAR,
    DATE,
    TIME,
    MONEY;
  }
  
  /**
   * Holds the currency symbol of a money literal, or NONE.
   */
  private char prefix;
  private String suffix;
  private Species species;
  private Object value;

  /**
   *  Constructs a literal.
   */
  public Literal(Source source, Species species, Object value, char prefix, String suffix) {
    super(source);
    this.prefix = prefix;
    this.suffix = suffix;
    this.species = species;
    this.value = value;
  }

  /**
   *  Constructs a non-extended literal.
   */
  public Literal(Source source, Species species, Object value) {
    this(source, species, value, NONE, null);
  }

  @Override
  public Type type() {
    return Type.literal;
  }

  /**
   *  Returns {@code true} if this literal can be converted to a percentage value,
   *  otherwise {@code false}
   */
  public boolean percent() {
    // Must be true before percentify() is called; other species reach the unreachable branch.
    return species == Species.INTEGER || species == Species.DECIMAL || species == Species.FRACTION;
  }

  /**
   *  Converts a numeric value to a percent-species literal.
   */
  public Literal percentify() {
    
    // Changes this literal in place and returns it; the value is divided by 100, so 12.5 becomes
    // 0.125.
    switch(species) {
      case DECIMAL:
      case INTEGER: value = new Percent(Num.convert((Number) value).divide(Int.from(100))); break;
      case FRACTION: Fraction f = (Fraction) value;
                     value = new Percent(f.divide(Int.from(100)));
                     break;
      default: throw Functions.unreachable();
    }
    
    species = Species.PERCENT;

    return this;
  }

  /**
   *  Returns {@code true} if this literal is an extended literal.
   */
  public boolean extended() {
    // An empty suffix counts as no suffix, just like null.
    return prefix != NONE || !Functions.empty(suffix);
  }

  /**
   *  Returns the preceding character of an extended literal whose value is zero if
   *  it is not an extended literal.
   */
  public char prefix() {
    return prefix;
  }

  /**
   *  Sets the prefix of this literal.
   */
  public Literal prefix(char c) {
    prefix = c;
    return this;
  }

  /**
   *  Sets the suffix of this literal.
   */
  public Literal suffix(String s) {
    suffix = s;
    return this;
  }

  /**
   *  @return the suffix of this literal; can be {@code null}.
   */
  public String suffix() {
    return suffix;
  }

  /**
   *  @return the species of this literal.
   */
  public Species species() {
    return species;
  }

  /**
   *  @return the object for this literal.
   */
  public Object value() {
    return value;
  }

  /**
   *  @return a {@code BigDecimal} object that represents this literal; assumes
   *          that the literal species is correct.
   */
  public BigDecimal decimal() {
    return (BigDecimal) value;
  }

  /**
   *  @return a {@code BigInteger} object that represents this literal; assumes
   *          that the literal species is correct.
   */
  public BigInteger integer() {
    return (BigInteger) value;
  }

  /**
   *  @return the text object of this string class.
   */
  public String text() {
    return (String) value;
  }

  /**
   * @return the string representation of this literal.
   */
  @Override
  public String toString() {
    // Prints species, then prefix if any, value and suffix, as in "MONEY $5.00".
    return species.toString() + ' ' + (prefix() == NONE ? "" : Character.toString(prefix)) + Functions.str(value)
        + (suffix == null ? "" : suffix);
  }
}
