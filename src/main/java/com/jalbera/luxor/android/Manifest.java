package com.jalbera.luxor.android;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is built from the app package, so renaming the package changes it.
     */
    public static final String C2D_MESSAGE="com.jalbera.luxor.android.permission.C2D_MESSAGE";
  }
}
