// Host stand-in.
package com.mojang.authlib.properties;

public class Property {
  private final String value, signature;

  /**
   * Drops name, unlike authlib's Property.
   */
  public Property(String name, String value, String signature) { this.value = value; this.signature = signature; }

  public String getValue() { return value; }
  public String getSignature() { return signature; }
}
