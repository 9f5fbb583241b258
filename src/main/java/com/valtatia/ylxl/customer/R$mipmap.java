/*
 * Holds one int constant, 0x7f030000 (decimal 2130903040), under the name ic_launcher.
 */
package com.valtatia.ylxl.customer;

public final class R$mipmap {
  public static final int ic_launcher=0x7f030000;
}
