/*
 * Handles calls on a dynamic proxy by reporting each one through JavaBridge.Called, along with the
 * stored name, the interface object, the invoked method, its name and the arguments as a list. The
 * result is interfaceReturnValue as read after Called returns.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class JavaBridgeInvocationHandler implements InvocationHandler {
    final JavaBridge javaBridge;
    final String methodName;
    final Object interfaceClass;

    JavaBridgeInvocationHandler(JavaBridge javaBridge, String methodName, Object interfaceClass) {
        this.javaBridge = javaBridge;
        this.methodName = methodName;
        this.interfaceClass = interfaceClass;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        this.javaBridge.Called(this.methodName, this.interfaceClass, method, method.getName(), YailList.makeList(args));
        return this.javaBridge.interfaceReturnValue;
    }
}
