/*
 * Dagger factory for ResendMessageDialogUseCase, which has no dependencies, so one shared factory
 * is enough.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class ResendMessageDialogUseCase_Factory implements Factory<ResendMessageDialogUseCase> {
  @Override
  public ResendMessageDialogUseCase get() {
    return newInstance();
  }

  public static ResendMessageDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResendMessageDialogUseCase newInstance() {
    return new ResendMessageDialogUseCase();
  }

  /**
   * Holder idiom: the JVM initializes this class, and with it the single factory, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final ResendMessageDialogUseCase_Factory INSTANCE = new ResendMessageDialogUseCase_Factory();
  }
}
