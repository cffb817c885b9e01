package com.dorlevan.baseapp;

/**
 * Ids of the variables the layouts bind, in name order after _all, as the binding classes and
 * DataBinderMapperImpl pass them to notifyPropertyChanged and setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int ad = 1;

  public static final int admob = 2;

  public static final int category = 3;

  public static final int image = 4;

  public static final int recommended = 5;

  public static final int viewModel = 6;
}
