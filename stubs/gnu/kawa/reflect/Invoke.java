// Stand-in for the old Kawa API: gnu.kawa.reflect.Invoke.make, which builds an object by class name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke {
  /** applyN(class or class name, constructor arguments...): a new instance through the public constructor that takes them. */
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      Class<?> type = args[0] instanceof Class<?> c ? c : Class.forName(args[0].toString());
      for (Constructor<?> constructor : type.getConstructors()) {
        Class<?>[] parameters = constructor.getParameterTypes();
        boolean fits = parameters.length == args.length - 1;
        for (int i = 0; fits && i < parameters.length; i++) {
          fits = parameters[i].isInstance(args[i + 1]);
        }
        if (fits) {
          try {
            return constructor.newInstance(Arrays.copyOfRange(args, 1, args.length));
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new IllegalArgumentException("no public constructor of " + type.getName() + " takes these arguments");
    }
  };
}
