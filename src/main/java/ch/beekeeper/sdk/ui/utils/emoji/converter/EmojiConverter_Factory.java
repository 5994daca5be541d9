/*
 * Dagger factory that makes a new EmojiConverter on each get. create returns one shared factory,
 * built when InstanceHolder is first loaded.
 */
package ch.beekeeper.sdk.ui.utils.emoji.converter;

import dagger.internal.Factory;

public final class EmojiConverter_Factory implements Factory<EmojiConverter> {
  @Override
  public EmojiConverter get() {
    return newInstance();
  }

  public static EmojiConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmojiConverter newInstance() {
    return new EmojiConverter();
  }

  private static final class InstanceHolder {
    private static final EmojiConverter_Factory INSTANCE = new EmojiConverter_Factory();
  }
}
