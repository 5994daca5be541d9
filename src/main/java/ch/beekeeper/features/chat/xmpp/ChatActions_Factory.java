/*
 * Dagger factory for ChatActions. get reads both providers on every call and builds a new
 * instance. newInstance lets a caller that already holds the dependencies skip the providers, and
 * create wraps the providers in a factory.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatActions over the given event handler and schedulers; the component scopes it.
 */
public final class ChatActions_Factory implements Factory<ChatActions> {
  private final Provider<ChatEventHandler> chatEventHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatActions_Factory(Provider<ChatEventHandler> chatEventHandlerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.chatEventHandlerProvider = chatEventHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatActions get() {
    // Providers are resolved per get call, not once in the constructor.
    return newInstance(chatEventHandlerProvider.get(), schedulerProvider.get());
  }

  public static ChatActions_Factory create(Provider<ChatEventHandler> chatEventHandlerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ChatActions_Factory(chatEventHandlerProvider, schedulerProvider);
  }

  public static ChatActions newInstance(ChatEventHandler chatEventHandler, SchedulerProvider schedulerProvider) {
    return new ChatActions(chatEventHandler, schedulerProvider);
  }
}
