/*
 * Supplies GetMemberMenuOptionsUseCase, which needs no dependencies, so one shared factory serves
 * every caller while get still builds a fresh use case each time.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import dagger.internal.Factory;

public final class GetMemberMenuOptionsUseCase_Factory implements Factory<GetMemberMenuOptionsUseCase> {
  @Override
  public GetMemberMenuOptionsUseCase get() {
    return newInstance();
  }

  public static GetMemberMenuOptionsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMemberMenuOptionsUseCase newInstance() {
    return new GetMemberMenuOptionsUseCase();
  }

  /**
   * The holder class is initialised, and INSTANCE built, only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final GetMemberMenuOptionsUseCase_Factory INSTANCE = new GetMemberMenuOptionsUseCase_Factory();
  }
}
