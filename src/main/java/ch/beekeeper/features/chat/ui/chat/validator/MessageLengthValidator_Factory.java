/*
 * Supplies MessageLengthValidator, which needs no dependencies: create hands out one shared
 * factory from a holder class loaded on first use, and get builds a new validator on every call.
 */
package ch.beekeeper.features.chat.ui.chat.validator;

import dagger.internal.Factory;

public final class MessageLengthValidator_Factory implements Factory<MessageLengthValidator> {
  @Override
  public MessageLengthValidator get() {
    return newInstance();
  }

  public static MessageLengthValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageLengthValidator newInstance() {
    return new MessageLengthValidator();
  }

  private static final class InstanceHolder {
    private static final MessageLengthValidator_Factory INSTANCE = new MessageLengthValidator_Factory();
  }
}
