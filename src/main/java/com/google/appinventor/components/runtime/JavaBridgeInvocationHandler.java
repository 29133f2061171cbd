package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Sends every call on a proxy to the Called event, with the arguments as a list.
 */
class JavaBridgeInvocationHandler implements InvocationHandler {
    final JavaBridge javaBridge;
    final String identifier;
    final Object target;

    JavaBridgeInvocationHandler(JavaBridge javaBridge, String identifier, Object target) {
        this.javaBridge = javaBridge;
        this.identifier = identifier;
        this.target = target;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        this.javaBridge.Called(this.identifier, this.target, method, method.getName(), YailList.makeList(args));
        // Returns whatever interfaceReturnValue holds once Called returns.
        return this.javaBridge.interfaceReturnValue;
    }
}
