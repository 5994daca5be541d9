/*
 * Sets the schedulerProvider field on a MessageBarView that already exists. injectMembers asks the
 * held Provider for one value on every call and hands it to the static setter, which callers can
 * also use directly without an injector object.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBarView_MembersInjector implements MembersInjector<MessageBarView> {
  private final Provider<SchedulerProvider> schedulerProvider;

  public MessageBarView_MembersInjector(Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<MessageBarView> create(
      Provider<SchedulerProvider> schedulerProvider) {
    return new MessageBarView_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(MessageBarView instance) {
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectSchedulerProvider(MessageBarView instance,
      SchedulerProvider schedulerProvider) {
    // A plain field write, so schedulerProvider in MessageBarView cannot be private, and nothing
    // checks for null here.
    instance.schedulerProvider = schedulerProvider;
  }
}
