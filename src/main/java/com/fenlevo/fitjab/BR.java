package com.fenlevo.fitjab;

/**
 * Ids of the bindable variables of the app's layouts. 0 stands for every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int me = 1;

  public static final int viewModel = 2;
}
