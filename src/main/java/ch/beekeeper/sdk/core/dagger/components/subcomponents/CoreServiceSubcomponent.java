package ch.beekeeper.sdk.core.dagger.components.subcomponents;

import ch.beekeeper.sdk.core.services.realtime.RealTimePresenceService;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService;

import dagger.Subcomponent;

/**
 * Injects the core's Android services, which the system creates.
 */
@Subcomponent
public interface CoreServiceSubcomponent {
  void inject(RealTimePresenceService realTimePresenceService);

  void inject(RealTimeUpdateService realTimeUpdateService);
}
