/*
 * Builds UIViewModelProviderFactory instances from a provider of the view model creator map, keyed
 * by view model class. get asks for the map and constructs a new factory on every call, keeping
 * nothing between calls; newInstance does the construction for callers holding the map themselves.
 */
package ch.beekeeper.sdk.ui.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class UIViewModelProviderFactory_Factory implements Factory<UIViewModelProviderFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public UIViewModelProviderFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public UIViewModelProviderFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static UIViewModelProviderFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new UIViewModelProviderFactory_Factory(creatorsProvider);
  }

  public static UIViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new UIViewModelProviderFactory(creators);
  }
}
