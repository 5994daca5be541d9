/*
 * Dagger members injector for MaterialInputView's colors field. The constructor and create only
 * store the provider, and injectMembers fetches one value and writes it through the static
 * injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialInputView_MembersInjector implements MembersInjector<MaterialInputView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MaterialInputView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MaterialInputView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MaterialInputView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(MaterialInputView instance) {
    // Nothing is resolved until this call, so building the injector never touches the colours
    // binding.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(MaterialInputView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
