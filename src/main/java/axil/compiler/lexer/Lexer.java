package axil.compiler.lexer;

import axil.api.extend.Source;
import axil.definition.OperatorDefinition;
import axil.engine.Config;
import axil.etc.NameValue;
import axil.framework.Functions;
import axil.framework.error.CompilationException;
import axil.stdlib.core.type.Bool;
import axil.stdlib.core.type.Nil;
import axil.stdlib.money.type.Currency;
import axil.stdlib.numbers.type.Fraction;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Percent;
import axil.stdlib.time.type.Date;
import axil.stdlib.time.type.Time;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  A lexical analyser that turns source text into tokens.
 *
 */
public class Lexer implements Source {

  /**
   * A fixed locale keeps the lowercasing of character words the same whatever the default locale
   * of the host is.
   */
  private final static Locale LOC = Locale.US;
  
  private final static Integer ZERO = Integer.valueOf(0);
  
  /**
   * EOL is what read() returns once the input is exhausted or closed, so a NUL character in the
   * source reads the same as end of input.
   */
  private final static char
    STRING='"', CHAR='\'', IDENT='`', OPEN='(', CLOSE=')', COMMA=',', DASH='-',
    ESCAPE='\\', PERIOD='.', COLON=':', PERCENT='%', COMMENT=';', EOL='\0';
  
  /**
   * Each character of these strings is tested on its own by in(), so order does not matter and
   * every operator is built from these characters.
   */
  private final static String operators = "+-*/<>=^&?!", currencies = Currency.symbols();

  /**
   * Applied by read() only to characters above 127, so every scanning method sees the substituted
   * ASCII character and never the original.
   */
  private final static Map<Character,Character> alt;

  static {
    alt = new HashMap<>();
    alt.put('<', '<');
    alt.put('>', '>');
    alt.put('÷', '/');
    alt.put('×', '*');
    alt.put('−', '-');
    alt.put('∕', '/');
    alt.put('⋅', '*');
    alt.put('²', '2');
    alt.put('²', '2');
    alt.put('³', '3');
    alt.put('³', '3');
  }
  
  /**
   * Expanded text is buffered and operator() keeps reading any ASCII operator characters that
   * follow before the combined symbol is looked up.
   */
  private final static Map<Character,String> expand;
  
  static {
    expand = new HashMap<>();
    expand.put('≤', "<=");
    expand.put('≥', ">=");
    expand.put('≠', "<>");
    expand.put('≡', "==");
    expand.put('≣', "==");
    expand.put('≢',  "=/=");
    expand.put('≍', "=?=");
    expand.put('≅', "=?=");
  }
  
  /**
   * Keys must be lowercase because charword() lowercases the word before lookup, so 'TAB' and
   * 'tab' give the same character.
   */
  private final static Map<String,Character> charwords;

  static {
    charwords = new HashMap<>();
    charwords.put("space",   ' ');
    charwords.put("nul",     (char) 0);
    charwords.put("ack",     (char) 6);
    charwords.put("bell",    (char) 7);
    charwords.put("tab",     '\t');
    charwords.put("lf",      '\n');
    charwords.put("nl",      '\n');
    charwords.put("newline", '\n');
    charwords.put("ff",      '\f');
    charwords.put("cr",      '\r');
    charwords.put("return",  '\r');
    charwords.put("esc",     (char) 27);
  }
  
  
  /**
   * Keywords are matched case-sensitively and before configured operators, so a configured
   * operator spelled like a keyword is never produced.
   */
  private final static Map<String,Keyword> keywords;
  
  static {
    keywords = new HashMap<>();
    keywords.put("true", new Keyword(Bool.TRUE));
    keywords.put("false", new Keyword(Bool.FALSE));
    keywords.put("nil", new Keyword(Nil.object));
  }
  
  
  private Config config;
  private Reader input;
  private int source, line;
  private StringBuilder buffer;
  /**
   * Set by resolve() after the "as" operator, so the next token that does not start with a special
   * character is read as units.
   */
  private boolean as;
  /**
   * Pushed-back characters form a stack: the last pushed is read first, so callers push in reverse
   * of the order they want them read.
   */
  private Pushback pushed;

  /**
   *  Constructs a lexer to process the supplied input using the supplied configuration.
   */
  public Lexer(Config config, Reader input, int source) {
    assert config != null;
    assert input != null;
    
    this.config = config;
    this.input = input;
    this.source = source;
    
    line = 1;
    as = false;
    buffer = null;
    pushed = null;
    
    // Only a '#' as the very first character discards the first line; elsewhere '#' is not
    // special.
    char c = read();
    if (c == '#')
      discard();
    else
      pushback(c);
  }

  @Override
  public int source() {
    return source;
  }
  
  @Override
  public int line() {
    return line;
  }

  /**
   *  Returns the next {@code Token} of the input; never {@code null}.
   */
  public Token next() {
    // Each token starts with an empty buffer, so no partial text from an earlier token or error
    // carries over.
    buffer = new StringBuilder();
    
    for(;;) {
      skip();
      
      char c = read();
      switch (c) {
        case EOL  : return new Special(this, Token.Type.EOF);
        case STRING: return string();
        case CHAR : return character();
        case OPEN : return new Special(this, Token.Type.open);
        case CLOSE: return new Special(this, Token.Type.close);
        // The character after the comma is consumed, not pushed back; EOL counts as whitespace
        // here, so a trailing comma is accepted.
        case COMMA: if (!white(read())) throw problem("comma-whitespace");
                    return new Special(this, Token.Type.comma);
        case DASH : return dash();
        case '0'  : return zero();
        // A comment runs to the end of the line, then the loop scans for a real token.
        case COMMENT: discard(); break;
        case IDENT: return escaped();
        
        // Checked before digits and letters, so after "as" a word such as "km" becomes units, not
        // an identifier or operator.
        default   : if (as) {
                      pushback(c);
                      return as();
                    }
                    if (digit(c)) {
                      put(c);
                      return number();
                    } else {
                      if (letter(c)) {
                        put(c);
                        return resolve();
                      } else {
                        if (in(operators, c)) {
                          put(c);
                          return operator();
                        } else {
                          // Currency symbols begin money only when monies are enabled; otherwise
                          // they are a syntax error.
                          if (in(currencies, c)) {
                            if (config.monies())
                              return money(c);
                            else
                              throw syntax("syntax-near", c);
                          } else {
                            String expanded = expand.get(c);
                            if (expanded != null) {
                              put(expanded);
                              return operator();
                            } else {
                              throw syntax("syntax-near", c);
                            }
                          }
                        }
                      }
                    }
      }
    }
  }

  /**
   *  Expects the attempted conversion of a numeric value to <b>units</b>.
   */
  private Token as() {
    as = false;
    // Units may hold letters, digits and '/', so "m/s" is one unit; at least one such character is
    // required.
    char c;
    for(;;) {
      c = read();
      if (letter(c) || digit(c) || c == '/') {
        put(c);
      } else {
        String unit = buf();
        if (unit.length() == 0)
          throw syntax("expecting-units", c);
        pushback(c);
        return new Units(this, unit);
      }
    }
  }

  /**
   *  On entry, <u>{@code read()} has just returned {@code STRING}</u>; expects
   *  parsing of a string litteral.
   *  <p>
   *  On exit, <u>{@code read()} has just returned {@code STRING}</u>.
   */
  private Token string() {
    // Captured before reading on, because line grows as newlines are read and the error must
    // report where the string began.
    int strline = line(); // in case of EOF
    char c;
    
    for(;;) {
      c = read();
      switch(c) {
        case STRING: return new Literal(this, Literal.Species.STRING, buf());
        case EOL   : throw syntax("unterminated-string", Functions.str(strline));
        case '\t'  : throw problem("embedded-tab");
        // A CR inside a string joins lines: trailing spaces are trimmed, leading whitespace of the
        // next line is skipped, and one space is put between them.
        case '\r'  : trim();
                     seek();
                     put(' ');
                     break;
        
        case ESCAPE:
          c = read();
          switch(c) {
            case ESCAPE:
            case STRING: put(c); break;
            case 'n'   : put('\n'); break;
            case 'r'   : put('\r'); break;
            case 't'   : put('\t'); break;
            // Exactly four hex digits follow "U+", so "\U+0041" gives 'A'.
            case 'U'   : expect('+');
                         StringBuilder digits = new StringBuilder(4);
                         for (int i=0; i<4; i++)
                           digits.append(hex());
                         put((char) Integer.parseInt(digits.toString(), 16));
                         break;
            default: throw syntax("expecting-escape", c);
          }
          break;
        
        // Control characters are rejected, including a bare '\n' not preceded by '\r'.
        default: if (c < 32)
                   throw problem("embedded-control");
                 put(c);
      }
    }
  }

  /**
   *  Discards any trailing whitespace in the current string.
   */
   private void trim() {
     for (int i =buffer.length()-1; i>= 0; i--) {
       if (!white(buffer.charAt(i))) {
         buffer.setLength(i+1);
         return;
       }
     }
     
     buffer.setLength(0);
   }

  /**
   *  Discards any whitespace at the current input position
   */
  private void seek() {
    char c;
    
    // Stops at the closing quote so a string ending right after a line break is still closed by
    // the caller.
    do {
      c = read();
    } while (c != EOL && c != STRING && white(c));
    
    pushback(c);
  }

  /**
   *  Expects character syntax (assumes CHAR already consumed).
   */
  private Token character() {
    // Accepts 'x', 'U+XXXX', '\n' style escapes and character words such as 'tab'; a lone 'U' is
    // the letter U.
    char c = read();
    
    switch(c) {
      case EOL: throw eof();
      case 'U': c = read();
                switch (c) {
                  case EOL: throw eof();
                  case '+': for (int i=0; i<4; i++)
                              put(hex());
                            expect(CHAR);
                            return new Literal(this, Literal.Species.CHAR, new Character((char) Integer.parseInt(buf(), 16)));
                  case CHAR: return new Literal(this, Literal.Species.CHAR, Character.valueOf('U'));
                  default: put('U'); put(c); return charword();
                }
      case ESCAPE: c = read();
                   switch(c) {
                     case 'n'   : c = '\n'; break;
                     case 'r'   : c = '\r'; break;
                     case ESCAPE:
                     case CHAR  : break;
                     default    : throw syntax("expecting-escape", c);
                   }
                   expect(CHAR);
                   return new Literal(this, Literal.Species.CHAR, Character.valueOf(c));
      
      // Two characters are read to tell a one-character literal from the start of a character
      // word.
      default  : char c2 = read();
                 switch(c2) {
                   case EOL :  throw eof();
                   case CHAR: return new Literal(this, Literal.Species.CHAR, Character.valueOf(c));
                   default  : put(c);
                              put(c2);
                              return charword();
                 }
    }
  }

  /**
   *  Expects a {@code newline , nl , lf} etc character word.
   *  <p>
   *  On entry, <u>{@code read()} has just returned apostrophe</u>.
   *  <p>
   *  On exit, <u>{@code read()} has just returned apostrophe</u>.
   */
  private Token charword() {
    for(;;) {
      char c = read();
      switch(c) {
        case EOL : throw eof();
        case CHAR: String word = buf().toLowerCase(LOC);
                   Character result = charwords.get(word);
                   if (result == null)
                     throw syntax("invalid-char-keyword", Functions.quote(word));
                   return new Literal(this, Literal.Species.CHAR, result);
        
        default  : if (letter(c) || digit(c))
                     put(c);
                   else
                     throw syntax("invalid-keyword-char", c);
      }
    }
  }

  /**
   *  Expects an escaped identifier such as {@code `cac filer`}.
   *  <p>
   *  On entry, <u>{@code read()} has just returned IDENT (backtick)</u>.
   *  <p>
   *  On exit, <u>{@code read()} has just returned IDENT (backtick)</u>.
   */
  private Token escaped() {
    for(;;) {
      char c = read();
      if (c == IDENT)
        return new Identifier(this, buf());
      else if (c == EOL)
        throw eof();
      else if (c < 32)
        throw syntax("invalid-escaped-ident", c);
      else
        put(c);
    }
  }

  /**
   *  Expects a negative number, a negative money value, or a minus operator.
   */
  private Token dash() {
    // "-$5" becomes negative money, "-7" a negative number, "-0.5" a decimal, and anything else
    // the minus operator.
    char n = read();

    if (in(currencies, n)) {
      put(DASH);
      return money(n);
    }
    
    if (n == '0') {
      put(DASH);
      put(n);
      n = read();
      if (n == PERIOD) {
        put(n);
        return fractional();
      }
      
      // A leading "-0" must be followed by a decimal point; "-0" on its own is rejected.
      throw syntax("expecting-numeric", n);
    }
    
    if (digit(n)) {
      put(DASH);
      put(n);
      return number();
    }
   
    // The look-ahead is pushed back before DASH is buffered, so operator() reads it again and can
    // build "->" style symbols.
    pushback(n);
    put(DASH);
    return operator();
  }

  /**
   *  On entry, <u>{@code read()} has just returned zero ('0')</u>.<br>
   *  On exit, <u>{@code read()} has just returned the termination character</u>.
   */
  private Token zero() {
    // A leading zero may start "0.5", "0:30", "0%", "0/3", "0x1F", "07:30", or a suffixed zero
    // such as "0m".
    char n = read();
    switch(n) {
      case PERIOD : put("0."); return fractional();
      case EOL    : return new Literal(this, Literal.Species.INTEGER, ZERO);
      case COLON  : return time(0);
      case PERCENT: return new Literal(this, Literal.Species.PERCENT, new Percent(Int.zero));
      case DASH   : pushback(DASH); return extend(new Literal(this, Literal.Species.INTEGER, ZERO));
      case '/'    : return extend(new Literal(this, Literal.Species.FRACTION, new Fraction(ZERO.intValue(), smallint(integer()))));
      case 'x'    : return hexadecimal();
      default     : if (letter(n)) {
                      pushback(n);
                      return extend(new Literal(this, Literal.Species.INTEGER, ZERO));
                    } else if (terminal(n)) {
                      pushback(n);
                      return new Literal(this, Literal.Species.INTEGER, ZERO);
                    } else if (digit(n)) {
                      // A second digit must be followed by a colon, so "07:30" gives hour 7 while
                      // "012" is rejected.
                      if (read() == COLON) {
                        return time(ival(Character.toString(n)));
                      }
                      throw problem("invalid-time-literal");
                    } else if (white(n)) {
                      return new Literal(this, Literal.Species.INTEGER, ZERO);
                    }
                    throw syntax("syntax-near", n);
    }
  }

  /**
   *  Expects a hexadecimal sequence such as 0xDAB4F00D, or 0xDAB4,F00D
   */
  private Token hexadecimal() {
    // Commas may split hex digit groups, so "0xDAB4,F00D" is one value; a comma followed by a
    // terminal or whitespace is left as a list separator.
    boolean done = false;
    while (!done) {
      char ch2 = read();
      if (ch2 == COMMA) {
        ch2 = read();
        if (hex(ch2)) {
          put(ch2);
        } else {
          if (terminal(ch2) || white(ch2)) {
            pushback(ch2);
            // Pushed after the terminal so the comma is read first.
            pushback(COMMA);
            done = true;
          } else {
            throw syntax("syntax-near", ch2);
          }
        }
      } else {
        if (hex(ch2)) {
          put(ch2);
        } else {
          if (terminal(ch2) || white(ch2)) {
            pushback(ch2);
            done = true;
          } else {
            throw syntax("syntax-near", ch2);
          }
        }
      }
    }
    
    return new Literal(this, Literal.Species.INTEGER, new BigInteger(buf(), 16));
  }

  /**
   *  On entry, <u>{@code read()} has just returned DIGIT (0-9)</u>.
   */
  private Token number() {
    char n;
    // p holds the last kept character, or COMMA right after a comma that was followed by a digit;
    // thousands commas are never buffered, so "1,234" gives 1234.
    for(char p='\0';;) {
      n = read();
      if (digit(n)) {
        put(n);
        p = n;
      } else {
        switch (n) {
          // "25%" gives 25 divided by 100; the digits must fit an int.
          case PERCENT: return new Literal(this, Literal.Species.PERCENT, new Percent(Int.from(smallint(intval())).divide(Int.from(100))));
          // A second comma straight after "comma and one digit" is rejected, so "1,2,3" fails
          // while "1,234,567" passes.
          case COMMA  : if (p==COMMA) {
                          put(n);
                          throw syntax("too-many-commas", buf());
                        }
                        n = read();
                        if (digit(n)) {
                          put(n);
                          p = COMMA;
                        } else if (white(n) || terminal(n)) {
                          pushback(n);
                          pushback(COMMA);
                          return new Literal(this, Literal.Species.INTEGER, intval());
                        } else {
                          throw syntax("expecting-numeric", COMMA);
                        }
                        break;
          // "1-1/2" starts a mixed fraction; any other dash is pushed back so extend() reads it as
          // a suffix, as in "5-km".
          case DASH   : n = read();
                        if (digit(n)) {
                          pushback(n);
                          return mixed(intval());
                        } else {
                          pushback(n);
                          pushback(DASH);
                          return extend(new Literal(this, Literal.Species.INTEGER, intval()));
                        }
          // A decimal point right after a comma group such as "1,2.5" is rejected.
          case PERIOD : if (p==COMMA)
                        throw syntax("expecting-numeric", Functions.quote(n));
                        put(n);
                        return fractional();
          // With dates on, "3/4" is still a fraction unless a second '/' follows.
          case '/'    : if (config.dates())
                          return fracdate(ival(buf()));
                        else
                          return extend(new Literal(this, Literal.Species.FRACTION, new Fraction(ival(buf()), ival(digits()))));
          case COLON  : if (config.dates()) {
                          String hours = buf();
                          // Hours run from 0 to 23; minutes are checked in time().
                          int h = ival(hours);
                          if (h >= 0 && h <= 23)
                            return time(h);
                          else
                            throw syntax("invalid-hours", hours);
                        } else {
                          throw syntax("syntax-near", n);
                        }
          // A letter right after the digits starts a suffix such as "10m"; it is pushed back for
          // extend().
          default: Literal integer = new Literal(this, Literal.Species.INTEGER, intval());
                   if (letter(n)) {
                     pushback(n);
                     return extend(integer);
                   } else {
                     pushback(n);
                     return integer;
                   }
        }
      }
    }
  }

  /**
   *  On entry, the decimal point has just been read.
   */
  private Literal fractional() {
    // At least one digit must follow the decimal point, so "1." is rejected.
    char n;
    int digits = 0;
    
    for (;;) {
      n = read();
      if (digit(n)) {
        put(n);
        digits++;
      } else {
        if(digits==0)
          throw syntax("expecting-numeric", n);
        pushback(n);
        return extend(new Literal(this, Literal.Species.DECIMAL, new BigDecimal(buf())));
      }
    }
  }

  /**
   *  On entry, the whole part and the dash of a mixed fraction have been read.
   */
  private Token mixed(Number i) {
    // For "1-1/2" the whole part 1, numerator 1 and denominator 2 go to Fraction.from; each must
    // fit an int.
    char c;
    
    for (;;) {
      c = read();
      if (digit(c)) {
        put(c);
      } else {
        if (c == '/') {
          Number numer = intval();
          int I = smallint(i);
          int N = smallint(numer);
          int D = smallint(integer());
          return extend(new Literal(this, Literal.Species.FRACTION, Fraction.from(I, N, D)));
        } else {
          throw problem("invalid-fraction", Functions.nv("fraction", i.toString() + '-' + buf()));
        }
      }
    }
  }

  /**
   *  On entry, the solidus has just been read.
   */
  private Token fracdate(int numer) {
    // The first number is the month and the second the day; without a second '/' the text is a
    // plain fraction.
    char n;
    
    for (;;) {
      n = read();
      if (digit(n))
        put(n);
      else if (n == '/') {
        return date(numer, ival(buf()));
      } else {
        pushback(n);
        return extend(new Literal(this, Literal.Species.FRACTION, new Fraction(numer, smallint(intval()))));
      }
    }
  }

  /**
   *  On entry, the second solidus has just been read.
   */
  private Token date(int month, int day) {
    char n;
    
    for (;;) {
      n = read();
      if (digit(n))
        put(n);
      else
        break;
    }
    
    pushback(n);
    int year = ival(buf());
    // Date.valid and the Date constructor take day, year, month in that order.
    if (!Date.valid(day, year, month)) {
      throw syntax("invalid-date-literal", month + "/" + day + '/' + year);
    }
    
    return new Literal(this, Literal.Species.DATE, new Date(day, year, month));
  }

  /**
   *  On entry, <u>{@code read()} has just returned a valid first identifier character</u>
   *  .<br>
   *  On exit, <u>{@code read()} has just returned something unparsible</u>.<br>
   *  {@return an {@code Identifier}, an {@code Op} or a keyword token}
   */
  private Token resolve() {
    // Identifier characters include '.', '?', '-', '_' and '!', so "a-b" is one identifier, not a
    // subtraction.
    char n;
    
    for (;;) {
      n = read();
      if (ident(n))
        put(n);
      else {
        pushback(n);
        String identifier = buf();
        Keyword word = keywords.get(identifier);
        if (word != null)
          return word.construct(this);
        OperatorDefinition op = config.operator(identifier);
        if (op != null) {
          if (op.symbol().equals("as"))
            as = true;
          return new Op(this, op);
        }
        return new Identifier(this, identifier);
      }
    }
  }

  /**
   *  On entry, <u>{@code read()} has just returned an operator character</u>.<br>
   *  On exit, <u>{@code read()} has just returned something unparsible</u>.<br>
   *  {@return an {@code Op}}
   */
  private Token operator() {
    // Operator characters are taken greedily, so "<=" is one symbol and "*-" must itself be a
    // configured operator or it is rejected.
    char n;
    
    for (;;) {
      n = read();
      if (in(operators, n))
        put(n);
      else {
        pushback(n);
        String symbol = buf();
        OperatorDefinition opdef = config.operator(symbol);
        if (opdef == null)
          throw syntax("invalid-operator", Functions.quote(symbol));
        return new Op(this, opdef);
      }
    }
  }

  /**
   *  Expects a money literal; the currency has already been read.
   */
  private Token money(char c) {
    // The currency symbol was not buffered; number() reads the digits and the symbol is kept as
    // the prefix.
    Token value = number();
    if (value instanceof Literal) {
      Literal literal = (Literal) value;
      return new Literal(this, Literal.Species.MONEY, literal.value(), c, literal.suffix());
    } else {
      throw syntax("not-money", value.toString());
    }
  }

  /**
   *  On entry, <u>{@code read()} has just returned COLON</u>.
   */
  private Token time(int hh) {
    // Exactly two minute digits are required, in the range 0 to 59.
    put(digit());
    put(digit());
    int minutes = ival(buf());
    if (minutes < 0 || minutes > 59) {
      throw problem("invalid-time");
    }
    
    // Only hours 1 to 12 may carry an AM or PM marker, written case-insensitively as "am" or "pm".
    if (hh > 0 && hh < 13) {
      char meridian = read(); // AM / PM or a terminal
      if (terminal(meridian) || white(meridian)) {
        pushback(meridian);
        return new Literal(this, Literal.Species.TIME, new Time(hh, minutes));
      } else {
        switch (Character.toUpperCase(meridian)) {
          case 'A':
          case 'P': {
            if (Character.toUpperCase(read()) != 'M')
              throw problem("invalid-time");
            char terminator = read();
            if (!terminal(terminator) && !white(terminator))
              throw syntax("syntax-near", terminator);
            pushback(terminator);
            return new Literal(this, Literal.Species.TIME, new Time(hh, minutes, Character.toUpperCase(meridian)));
          }
          default: throw problem("invalid-time");
        }
      }
    } else {
      return new Literal(this, Literal.Species.TIME, new Time(hh, minutes));
    }
  }

  /**
   *  Expects a literal extension {@code:} <br><br>
   *  1m - units<br>
   *  2% - percent<br>
   */
  private Literal extend(Literal literal) {
    // "5-km" and "5km" both give suffix "km"; for the second form the first letter is buffered
    // here since suffix() reads only what follows.
    char c = read();
    
    switch (c) {
      case DASH: return literal.suffix(suffix());
      case PERCENT: if (literal.percent())
                      return literal.percentify();
                    throw problem("non-numeric-percent");
      default: if (letter(c)) {
                 put(c);
                 return literal.suffix(suffix());
               } else {
                 pushback(c);
                 return literal;
               }
    }
  }

  /**
   *  Expects a literal extension with the DASH (-) already consumed.
   *  <p>
   *  Valid suffix characters are letters, digits and stroke. The DASH character
   *  separates a term into a number and a suffix.
   */
  private String suffix() {
    char c;
    
    for(;;) {
      c = read();
      if (letter(c) || digit(c) || c=='/')
        put(c);
      else {
        pushback(c);
        return buf();
      }
    }
  }

  private void put(String text) {
    buffer.append(text);
  }

  private void put(char c) {
    buffer.append(c);
  }

  /**
   *  Skips any potential line-terminators within a sequence of whitespace.
   */
  private void skip() {
    // Every character up to a space counts as whitespace, line breaks included; EOL is not pushed
    // back because read() keeps returning it.
    char c;
    
    do {
      c = read();
      if (c == EOL)
        return;
    } while (white(c));
    
    pushback(c);
  }

  /**
   * Ends at a newline or end of input; the newline is consumed.
   */
  private void discard() {
    char c;
    do {
      c = read();
    } while (c != '\n' && c != EOL);
  }

  /**
   * Pushed-back characters are returned before any new input and are not substituted again.
   */
  private char read() {
    if (pushed != null) {
      char result = pushed.value();
      pushed = pushed.pop();
      return result;
    }
    
    try {
      if (input == null)
        return EOL;
      int read = input.read();
      // End of input counts as one more line and closes the reader, so every later read returns
      // EOL.
      if (read < 0) {
        line++;
        close();
        return EOL;
      } else {
        char c = (char) read;
        if (c == '\n')
          line++;
        if (c > 127) {
          Character substitute = alt.get(c);
          if (substitute != null)
            c = substitute;
        }
        
        return c;
      }
    } catch (IOException ioe) {
      close();
      throw Functions.abort(ioe);
    }
  }

  private void pushback(char c) {
    pushed = new Pushback(pushed, c);
  }

  /**
   * All control characters count as whitespace, EOL included.
   */
  private boolean white(char c) {
    return c <= ' ';
  }

  private boolean digit(char c) {
    return Character.isDigit(c);
  }

  private boolean letter(char c) {
    return Character.isLetter(c);
  }
  
  private boolean ident(char c) {
    return digit(c) || letter(c) || in(".?-_!", c);
  }

  /**
   * Whitespace is not terminal, so callers that accept it test white() separately.
   */
  private boolean terminal(char c) {
    return c == EOL || c == COMMA || c == CLOSE;
  }
  
  private boolean in(String chars, char c) {
    return chars.indexOf(c) >= 0;
  }

  /**
   *  Returns a {@code CompilationException} with an unexpected-char fault in
   *  context.
   */
  private CompilationException syntax(String fault, char ch) {
    return problem(fault, Functions.nv("that", Character.valueOf(ch)));
  }
  
  /**
   *  Returns a {@code CompilationException} with an unexpected-char fault in
   *  context.
   */
  private CompilationException syntax(String fault, Object value) {
    return problem(fault, Functions.nv("that", value));
  }
  
  /**
   *  Returns a {@code CompilationException} in context.
   */
  private CompilationException problem(String fault, NameValue... context) {
    // The input is closed before the exception is built, so any later read returns EOL.
    close();
    return new CompilationException(this, fault, context);
  }

  /**
   *  Expects the next character to be the given one.
   *  <p>
   *  @throws CompilationException if the next character is not the expected one
   *          or the input has ended.
   */
  private void expect(char expected) {
    
    char actual = read();
    
    if (actual == EOL)
      throw problem("unexpected-eof");
    
    if (actual != expected)
      throw problem("unexpected-char", Functions.nv("expected", Functions.quote(expected)), Functions.nv("actual", Functions.quote(actual)));
  }

  /**
   *  @return the value of the internal input buffer.
   */
  private String buf() {
    // Reading the buffer also empties it, so each buffered value can be taken only once.
    String entire = buffer.toString();
    reset();
    return entire;
  }
  
  /**
   *  Returns the next character provided it is a digit.
   *  @throws CompilationException if the next character is not a digit.
   */
  private char digit() {
    char n = read();
    if (digit(n)) {
      return n;
    }
    
    throw syntax("expecting-numeric", Functions.nv("actual", n));
  }
  
  /**
   *  @return the next sequence of digits.
   *  @throws CompilationException if there are no digits.
   */
  private String digits() {
    char n;
    for (;;) {
      n = read();
      if (digit(n))
        put(n);
      else {
        pushback(n);
        String digits = buf();
        if (digits.length() == 0)
          throw syntax("expecting-numeric", Functions.nv("actual", n));
        return digits;
      }
    }
  }
  
  /**
   *  Returns the next sequence of digits as an {@code Integer} if there are fewer
   *  than 10, or a {@code BigInteger} if there are more
   */
  private Number integer() {
    char n;
    
    for (;;) {
      n = read();
      if (digit(n))
        put(n);
      else {
        String digits = buf();
        if (digits.length() == 0)
          throw syntax("expecting-numeric", Functions.nv("actual", n));
        pushback(n);
        // Nine digits or fewer give an Integer; ten or more give a BigInteger, so 2147483647
        // becomes a BigInteger and smallint() rejects it.
        return digits.length() < 10 ? Integer.valueOf(digits) : new BigInteger(digits);
      }
    }
  }
  
  /**
   *  @return the buffered digits as an {@code Integer} if there are fewer
   *          than 10, or a {@code BigInteger} if there are more.
   */
  private Number intval() {
    String digits = buf();
    return digits.length() < 10 ? Integer.valueOf(digits) : new BigInteger(digits);
  }

  /**
   *  @return an integer value assumed to be within the range of an int.
   *  @throws CompilationException if there is a format problem
   */
  private int ival(String digits) {
    try {
      return Integer.parseInt(digits);
    } catch (NumberFormatException nfe) {
      throw syntax("invalid-integer", digits);
    }
  }

  /**
   *  @return an integer that must fit inside a Java int.
   *  @throws CompilationException if the integer does not fit.
   */
  private int smallint(Number from) {
    // Only Integer values are accepted; any BigInteger is rejected even when its value would fit.
    if (from instanceof Integer)
      return ((Integer)from).intValue();
    
    throw syntax("invalid-integer", Functions.str(from));
  }

  /**
   *  Resets the internal input buffer.
   */
  private void reset() {
    buffer.setLength(0);
  }

  private char hex() {
    char n = read();
    if (n == EOL)
      throw eof();
    if (hex(n))
      return n;
    
    throw syntax("expecting-hex-digit", n);
  }

  private boolean hex(char hex) {
    // Hex digits are case-insensitive.
    char n = Character.toUpperCase(hex);
    return (n >= '0' && n <= '9') || (n >= 'A' && n <= 'F');
  }

  private CompilationException eof() {
    return problem("unexpected-eof");
  }

  /**
   *  Closes the connection if it is open.
   */
  private void close() {
    
    if (input != null) {
      try {
        input.close();
        // Clearing the reader makes read() return EOL from then on and makes close() safe to call
        // again.
        input = null;
      } catch (IOException ioe) {
        throw new RuntimeException(ioe);
      }
    }
  }
}
