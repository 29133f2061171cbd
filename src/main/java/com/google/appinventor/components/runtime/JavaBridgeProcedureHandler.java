/*
 * Backs a dynamic proxy with procedures looked up by method name only, so overloads that share a
 * name share one procedure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.math.Complex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

class JavaBridgeProcedureHandler implements InvocationHandler {
    final JavaBridge javaBridge;
    final HashMap<String, YailProcedure> procedures;

    JavaBridgeProcedureHandler(JavaBridge javaBridge, HashMap<String, YailProcedure> procedures) {
        this.javaBridge = javaBridge;
        this.procedures = procedures;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        String methodName = method.getName();
        // A method with no procedure returns null, and for a primitive return type the proxy then
        // throws NullPointerException, so each such method needs an entry.
        if (this.procedures.containsKey(methodName)) {
            Object result = this.procedures.get(methodName).call(args);
            // A number of the blocks goes back as the primitive the method returns (a Comparator's int).
            if (method.getReturnType().isPrimitive() && result instanceof Complex) {
                return javaBridge.FormatList(YailList.makeList(new Object[] {result}),
                        YailList.makeList(new Object[] {method.getReturnType()})).get(0);
            }
            // Any other result is returned as it is, and the proxy must be able to cast or unbox
            // it to the method's return type.
            return result;
        }
        return null;
    }
}
