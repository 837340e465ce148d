package com.bradador.eduol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenriren.eduol.permission.JPUSH_MESSAGE";
  }
}
