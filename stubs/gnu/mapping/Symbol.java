// Stand-in for the old Kawa API: gnu.mapping.Symbol, as the generated screens use it.
package gnu.mapping;

import java.util.Objects;

public class Symbol {
  private final String name;

  public Symbol(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Symbol symbol && Objects.equals(name, symbol.name);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(name);
  }
}
