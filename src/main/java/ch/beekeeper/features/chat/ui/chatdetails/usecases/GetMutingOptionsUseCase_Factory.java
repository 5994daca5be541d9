/*
 * Dagger factory for GetMutingOptionsUseCase, which has no dependencies. create always returns the
 * single factory held by InstanceHolder, while get and newInstance build a new use case on every
 * call.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import dagger.internal.Factory;

public final class GetMutingOptionsUseCase_Factory implements Factory<GetMutingOptionsUseCase> {
  @Override
  public GetMutingOptionsUseCase get() {
    return newInstance();
  }

  public static GetMutingOptionsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMutingOptionsUseCase newInstance() {
    return new GetMutingOptionsUseCase();
  }

  /**
   * The JVM loads this holder only when create first reads INSTANCE, so the factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final GetMutingOptionsUseCase_Factory INSTANCE = new GetMutingOptionsUseCase_Factory();
  }
}
