/*
 * A Dagger factory that builds a ChatViewModelProviderFactory from the map of view model classes
 * to their providers. It caches nothing: get reads the map from its provider and makes a new
 * factory on every call.
 */
package ch.beekeeper.features.chat.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ChatViewModelProviderFactory_Factory implements Factory<ChatViewModelProviderFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ChatViewModelProviderFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ChatViewModelProviderFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ChatViewModelProviderFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ChatViewModelProviderFactory_Factory(creatorsProvider);
  }

  /**
   * Lets generated code build the factory from an already resolved map, without going through a
   * provider.
   */
  public static ChatViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ChatViewModelProviderFactory(creators);
  }
}
