// Host stand-in.
package net.minecraft.server.v1_16_R2;

public class PacketPlayOutPlayerInfo implements Packet<PacketListenerPlayOut> {
  public final EnumPlayerInfoAction action;
  public final EntityPlayer[] players;

  public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) { this.action = action; this.players = players.clone(); }

  /**
   * Only two of five actions.
   */
  public enum EnumPlayerInfoAction { ADD_PLAYER, REMOVE_PLAYER }
}
