// Host stand-in.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.*;

public class AreaEffectCloudApplyEvent extends CancellableEntityEvent {
  /**
   * The affected list is ignored here, while Bukkit keeps it for getAffectedEntities.
   */
  public AreaEffectCloudApplyEvent(AreaEffectCloud entity, List<LivingEntity> affected) { super(entity); }

  public AreaEffectCloud getEntity() { return (AreaEffectCloud) entity; }
}
