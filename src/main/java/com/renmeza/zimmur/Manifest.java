/*
 * Holds the app's custom permission name as a string constant, so code can refer to it without
 * retyping the literal.
 */
package com.renmeza.zimmur;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.renmeza.zimmur.permission.JPUSH_MESSAGE";
  }
}
