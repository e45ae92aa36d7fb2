/*
 * Stand-in for the Scube RPC server's parameter annotation: the server, which binds each parameter of a hosted
 * service by this name, is not available here and is not rebuilt.
 */
package com.melvavio.scube.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ScubeParam {
    String value();
}
