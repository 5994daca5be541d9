/*
 * Dagger factory for LeaveChatConfirmationUseCase, which needs no dependencies. create shares one
 * lazily built factory from InstanceHolder, and get builds a new use case on each call.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import dagger.internal.Factory;

public final class LeaveChatConfirmationUseCase_Factory implements Factory<LeaveChatConfirmationUseCase> {
  @Override
  public LeaveChatConfirmationUseCase get() {
    return newInstance();
  }

  public static LeaveChatConfirmationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeaveChatConfirmationUseCase newInstance() {
    return new LeaveChatConfirmationUseCase();
  }

  private static final class InstanceHolder {
    private static final LeaveChatConfirmationUseCase_Factory INSTANCE = new LeaveChatConfirmationUseCase_Factory();
  }
}
