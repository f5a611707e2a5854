/*
 * Stand-in for Rong IM (io.rong.imlib), which no registry serves: names the object name that a
 * MessageContent class is sent under. A class registered with RongIM.registerMessageType carries
 * it, encodes itself as JSON with encode() and decodes in its (byte[]) constructor.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
