/*
 * Builds MessageSendingService.Starter objects from an Android Context, taking a Context from the
 * stored Provider on each get call, while newInstance builds one from a Context the caller already
 * has.
 */
package ch.beekeeper.features.chat.services.sending;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSendingService_Starter_Factory implements Factory<MessageSendingService.Starter> {
  private final Provider<Context> contextProvider;

  public MessageSendingService_Starter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageSendingService.Starter get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call returns a new factory bound to the given provider.
   */
  public static MessageSendingService_Starter_Factory create(Provider<Context> contextProvider) {
    return new MessageSendingService_Starter_Factory(contextProvider);
  }

  public static MessageSendingService.Starter newInstance(Context context) {
    return new MessageSendingService.Starter(context);
  }
}
