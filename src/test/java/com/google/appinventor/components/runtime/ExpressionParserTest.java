/*
 * Checks that ExpressionParser evaluates a text expression to a double, and that malformed input
 * throws.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExpressionParserTest {
  private static double eval(String expression) {
    return new ExpressionParser(expression).parse();
  }

  @Test
  public void evaluatesByPrecedenceWithRightAssociativePowerAndDegrees() {
    assertEquals(14, eval("2 + 3 * 4"), 0);
    // Power is right-associative: 2^3^2 groups as 2^(3^2) = 2^9 = 512, not (2^3)^2 = 64.
    assertEquals(512, eval("2^3^2"), 0);
    // Power binds tighter than unary minus, so -2^2 is -(2^2) = -4.
    assertEquals(-4, eval("-2^2"), 0);
    // Trig works in degrees and takes an argument without parentheses: sin 30 = 0.5, plus 1 gives
    // 1.5, and acos(0) gives 90.
    assertEquals(1.5, eval("sin 30 + 1"), 1e-12);
    assertEquals(90, eval("acos(0)"), 1e-12);
    assertEquals(4, eval("sqrt(4)^2"), 0);
  }

  @Test
  public void malformedExpressionsFail() {
    assertEquals("未知字符: 3", assertThrows(RuntimeException.class, () -> eval("2 3")).getMessage());
    assertEquals("未知函数: log", assertThrows(RuntimeException.class, () -> eval("log(2)")).getMessage());
    // A number with two decimal points fails with NumberFormatException rather than with a message
    // of the parser's own.
    assertThrows(NumberFormatException.class, () -> eval("1.2.3"));
    assertEquals("缺少右括号", assertThrows(RuntimeException.class, () -> eval("(1+2")).getMessage());
  }
}
