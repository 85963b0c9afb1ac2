// Host stand-in.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;

// The console: a server here with the jars in plugins/, driven by standard input.
public class Main {
  /**
   * Unlike CraftBukkit's Main, which parses launch options and starts a networked server, this
   * reads console lines and drives the harness methods of CraftServer.
   */
  public static void main(String[] args) throws Exception {
    CraftServer server = CraftServer.start();
    File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    if (jars != null) Arrays.sort(jars);
    for (File jar : jars == null ? new File[0] : jars) server.load(jar);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      String[] w = line.trim().split(" +", 3);
      int n = w.length, slash = line.indexOf('/');
      try {
        if (w[0].equals("join") && n > 1) server.join(w[1], n > 2 && w[2].equals("op"));
        else if (w[0].equals("perm") && n == 3) player(w[1]).grant(w[2]);
        else if (w[0].equals("tab") && n > 2 && slash > 0) System.out.println(server.tab(player(w[1]), line.substring(slash)));
        else if (w[0].equals("tick") && n == 2 && w[1].matches("\\d+")) server.tick(Integer.parseInt(w[1]));
        else if (w[0].equals("quit") && n == 2) server.quit(player(w[1]));
        else if (n > 1 && w[1].startsWith("/")) server.run(player(w[0]), line.substring(slash).trim());
        else if (!w[0].isEmpty()) System.out.println("Use: join NAME [op] | perm NAME NODE | NAME /command args | tab NAME /partial | tick N | quit NAME | stop");
      } catch (Exception e) {
        if (e.getClass() == NoPlayer.class) System.out.println(e.getMessage()); else e.printStackTrace();
      }
    }
    server.stop();
  }

  private static class NoPlayer extends RuntimeException {
    NoPlayer(String name) { super("No player " + name + " is online"); }
  }

  private static CraftPlayer player(String name) {
    CraftPlayer p = (CraftPlayer) Bukkit.getPlayer(name);
    if (p == null) throw new NoPlayer(name);
    return p;
  }
}
