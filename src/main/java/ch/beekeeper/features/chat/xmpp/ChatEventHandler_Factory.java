package ch.beekeeper.features.chat.xmpp;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared factory is enough; every get() builds a new handler.
 */
public final class ChatEventHandler_Factory implements Factory<ChatEventHandler> {
  @Override
  public ChatEventHandler get() {
    return newInstance();
  }

  public static ChatEventHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatEventHandler newInstance() {
    return new ChatEventHandler();
  }

  private static final class InstanceHolder {
    private static final ChatEventHandler_Factory INSTANCE = new ChatEventHandler_Factory();
  }
}
