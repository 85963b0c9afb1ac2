// Host stand-in.
package net.minecraft.server.v1_16_R2;

// state lives in CraftServer
public class MinecraftServer {}
