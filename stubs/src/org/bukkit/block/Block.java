// Host stand-in.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class Block {
  private final boolean liquid;

  public Block(boolean liquid) { this.liquid = liquid; }

  public boolean isLiquid() { return liquid; }
  /**
   * Never a Waterlogged instance here.
   */
  public BlockData getBlockData() { return new BlockData() {}; }
}
