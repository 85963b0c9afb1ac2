// Host stand-in.
package org.bukkit;

public enum ChatColor {
  /**
   * Only three of Bukkit's colors.
   */
  LIGHT_PURPLE('d'), RED('c'), GRAY('7');

  private final char code;

  ChatColor(char code) { this.code = code; }

  public String toString() { return "\u00A7" + code; }

  public static String translateAlternateColorCodes(char alt, String text) {
    char[] b = text.toCharArray();
    for (int i = 0; i < b.length - 1; i++) {
      if (b[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(b[i + 1]) > -1) {
        b[i] = '\u00A7';
        b[i + 1] = Character.toLowerCase(b[i + 1]);
      }
    }
    return new String(b);
  }

  public static String stripColor(String text) { return text == null ? null : text.replaceAll("(?i)\u00A7[0-9A-FK-ORX]", ""); }
}
