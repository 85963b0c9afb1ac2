// Host stand-in.
package net.minecraft.server.v1_16_R2;

public interface PacketListenerPlayOut {}
