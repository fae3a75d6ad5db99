package com.pririnex.infoplatform.widget.takephoto.model;

import java.lang.reflect.Method;

/**
 * A call made on the TakePhoto proxy, handed to the InvokeListener before it runs.
 */
public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
