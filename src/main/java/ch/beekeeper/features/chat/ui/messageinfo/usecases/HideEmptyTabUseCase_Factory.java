/*
 * Creates a HideEmptyTabUseCase with no dependencies. get() makes a new use case on every call,
 * while create() always returns the one shared factory.
 */
package ch.beekeeper.features.chat.ui.messageinfo.usecases;

import dagger.internal.Factory;

public final class HideEmptyTabUseCase_Factory implements Factory<HideEmptyTabUseCase> {
  @Override
  public HideEmptyTabUseCase get() {
    return newInstance();
  }

  public static HideEmptyTabUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HideEmptyTabUseCase newInstance() {
    return new HideEmptyTabUseCase();
  }

  private static final class InstanceHolder {
    private static final HideEmptyTabUseCase_Factory INSTANCE = new HideEmptyTabUseCase_Factory();
  }
}
