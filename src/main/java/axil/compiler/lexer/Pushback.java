package axil.compiler.lexer;

/**
 *  A character pushed back onto the input, over the ones pushed before it.
 *
 */
class Pushback {
  private Pushback next;
  private char value;

  Pushback(Pushback next, char value) {
    this.next = next;
    this.value = value;
  }

  Pushback pop() {
    return next;
  }

  char value() {
    return value;
  }
}
