/*
 * Builds CreateTaskLinkUseCase, which takes no dependencies, so every caller of create() gets one
 * shared factory.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class CreateTaskLinkUseCase_Factory implements Factory<CreateTaskLinkUseCase> {
  @Override
  public CreateTaskLinkUseCase get() {
    return newInstance();
  }

  public static CreateTaskLinkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateTaskLinkUseCase newInstance() {
    return new CreateTaskLinkUseCase();
  }

  /**
   * The holder class is loaded, and INSTANCE built, only on the first call to create().
   */
  private static final class InstanceHolder {
    private static final CreateTaskLinkUseCase_Factory INSTANCE = new CreateTaskLinkUseCase_Factory();
  }
}
