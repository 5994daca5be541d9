/*
 * A Dagger members injector for StreamSelectionAdapter. It holds one provider and, on
 * injectMembers, assigns a value from it to the adapter's colors field. injectColors does the same
 * assignment on its own.
 */
package ch.beekeeper.sdk.ui.adapters.streamselection;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StreamSelectionAdapter_MembersInjector implements MembersInjector<StreamSelectionAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public StreamSelectionAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<StreamSelectionAdapter> create(Provider<BeekeeperColors> colorsProvider) {
    return new StreamSelectionAdapter_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(StreamSelectionAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(StreamSelectionAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
