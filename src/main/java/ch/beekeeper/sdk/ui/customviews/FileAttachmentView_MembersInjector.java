/*
 * Sets the colors field of a FileAttachmentView, as Dagger's MembersInjector for it; the stored
 * provider is asked for a value on each injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FileAttachmentView_MembersInjector implements MembersInjector<FileAttachmentView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public FileAttachmentView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<FileAttachmentView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new FileAttachmentView_MembersInjector(colorsProvider);
  }

  @Override
  public void injectMembers(FileAttachmentView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(FileAttachmentView instance, BeekeeperColors colors) {
    // Assigns the value as given; the field must stay visible in this package for this direct
    // write.
    instance.colors = colors;
  }
}
