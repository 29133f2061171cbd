// Stand-in for the old Kawa API: gnu.lists.Consumer, where the screens' module body writes its values.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
