// Stand-in for the old Kawa API: gnu.lists.LList, the Scheme list (Empty or a chain of Pairs).
package gnu.lists;

import java.util.Iterator;

public class LList implements Iterable<Object> {
  public static final LList Empty = new LList();

  LList() {
  }

  public int size() {
    int size = 0;
    for (Object item : this) {
      size++;
    }
    return size;
  }

  @Override
  public Iterator<Object> iterator() {
    return new Iterator<Object>() {
      private Object rest = LList.this;

      @Override
      public boolean hasNext() {
        return rest instanceof Pair;
      }

      @Override
      public Object next() {
        Pair pair = (Pair) rest;
        rest = pair.getCdr();
        return pair.getCar();
      }
    };
  }

  public static Pair list1(Object a) {
    return new Pair(a, Empty);
  }

  public static Pair list2(Object a, Object b) {
    return new Pair(a, list1(b));
  }

  public static Pair list3(Object a, Object b, Object c) {
    return new Pair(a, list2(b, c));
  }

  public static Pair list4(Object a, Object b, Object c, Object d) {
    return new Pair(a, list3(b, c, d));
  }

  /** Appends four cells after last and returns the new last cell. */
  public static Pair chain4(Pair last, Object a, Object b, Object c, Object d) {
    return chain1(chain1(chain1(chain1(last, a), b), c), d);
  }

  private static Pair chain1(Pair last, Object item) {
    Pair pair = new Pair(item, Empty);
    last.setCdr(pair);
    return pair;
  }

  /** The list of array[from..]. */
  public static LList makeList(Object[] array, int from) {
    LList list = Empty;
    for (int i = array.length - 1; i >= from; i--) {
      list = new Pair(array[i], list);
    }
    return list;
  }

  /** Reverses the list by relinking its cells. */
  public static LList reverseInPlace(Object list) {
    LList reversed = Empty;
    while (list instanceof Pair pair) {
      list = pair.getCdr();
      pair.setCdr(reversed);
      reversed = pair;
    }
    return reversed;
  }
}
