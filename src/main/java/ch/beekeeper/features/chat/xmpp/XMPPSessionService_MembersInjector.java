/*
 * Fills ten dependency fields of an already constructed XMPPSessionService from ten javax.inject
 * Providers held by this injector. injectMembers asks each provider for one value per call and
 * hands it to the matching static inject method, which assigns the field directly. Those static
 * methods can also be called on their own to set a single field. Because the fields are written
 * after construction, this class leaves them unset until injectMembers runs.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.services.sending.MessageSendingService;
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XMPPSessionService_MembersInjector implements MembersInjector<XMPPSessionService> {
  /**
   * Each Provider field is kept for the injector's lifetime and queried anew on every
   * injectMembers call, so two injected services may get the same or different objects depending
   * on the provider.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider;

  private final Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider;

  private final Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider;

  /**
   * Starter is a nested type of ChatSyncService; with no import for it, ChatSyncService resolves
   * to this package.
   */
  private final Provider<ChatSyncService.Starter> chatSyncServiceStarterProvider;

  private final Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider;

  /**
   * Despite its name this is a Provider of SchedulerProvider; injectMembers calls get on it to
   * obtain the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The name differs from the target: it supplies a HandleChatEventUseCase that ends up in the
   * service's chatEventUseCase field.
   */
  private final Provider<HandleChatEventUseCase> chatEventUseCaseProvider;

  /**
   * Only stores the providers; no get is called here, so building the injector creates none of the
   * dependencies.
   */
  public XMPPSessionService_MembersInjector(Provider<UserPreferences> preferencesProvider,
      Provider<ChatActions> chatActionsProvider, Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider,
      Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider,
      Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider,
      Provider<ChatSyncService.Starter> chatSyncServiceStarterProvider,
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HandleChatEventUseCase> chatEventUseCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.chatActionsProvider = chatActionsProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.getXMPPConfigUseCaseProvider = getXMPPConfigUseCaseProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.waitForNetworkWithBackoffUseCaseProvider = waitForNetworkWithBackoffUseCaseProvider;
    this.chatSyncServiceStarterProvider = chatSyncServiceStarterProvider;
    this.messageSendingServiceStarterProvider = messageSendingServiceStarterProvider;
    this.schedulerProvider = schedulerProvider;
    this.chatEventUseCaseProvider = chatEventUseCaseProvider;
  }

  /**
   * Returns a new injector on each call, typed as the MembersInjector interface; nothing is cached
   * between calls.
   */
  public static MembersInjector<XMPPSessionService> create(
      Provider<UserPreferences> preferencesProvider, Provider<ChatActions> chatActionsProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider,
      Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider,
      Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider,
      Provider<ChatSyncService.Starter> chatSyncServiceStarterProvider,
      Provider<MessageSendingService.Starter> messageSendingServiceStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<HandleChatEventUseCase> chatEventUseCaseProvider) {
    return new XMPPSessionService_MembersInjector(preferencesProvider, chatActionsProvider, chatRepositoryProvider, getXMPPConfigUseCaseProvider, xmppConnectionMonitorProvider, waitForNetworkWithBackoffUseCaseProvider, chatSyncServiceStarterProvider, messageSendingServiceStarterProvider, schedulerProvider, chatEventUseCaseProvider);
  }

  /**
   * Assigns in a fixed order, preferences first and chatEventUseCase last. If a provider throws,
   * the sequence stops: earlier fields stay set and later ones keep their old values. There is no
   * null check, so a null from a provider is stored as is.
   */
  @Override
  public void injectMembers(XMPPSessionService instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectChatActions(instance, chatActionsProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectGetXMPPConfigUseCase(instance, getXMPPConfigUseCaseProvider.get());
    injectXmppConnectionMonitor(instance, xmppConnectionMonitorProvider.get());
    injectWaitForNetworkWithBackoffUseCase(instance, waitForNetworkWithBackoffUseCaseProvider.get());
    injectChatSyncServiceStarter(instance, chatSyncServiceStarterProvider.get());
    injectMessageSendingServiceStarter(instance, messageSendingServiceStarterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectChatEventUseCase(instance, chatEventUseCaseProvider.get());
  }

  /**
   * Writes the field directly with no check, replacing any earlier value, so a second call
   * overwrites the first.
   */
  public static void injectPreferences(XMPPSessionService instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectChatActions(XMPPSessionService instance, ChatActions chatActions) {
    instance.chatActions = chatActions;
  }

  public static void injectChatRepository(XMPPSessionService instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectGetXMPPConfigUseCase(XMPPSessionService instance,
      GetXMPPConfigUseCase getXMPPConfigUseCase) {
    instance.getXMPPConfigUseCase = getXMPPConfigUseCase;
  }

  public static void injectXmppConnectionMonitor(XMPPSessionService instance,
      XMPPConnectionMonitor xmppConnectionMonitor) {
    // Whatever the provider returns is stored; if that provider is XMPPConnectionMonitor_Factory,
    // each injection gets a new monitor rather than a shared one.
    instance.xmppConnectionMonitor = xmppConnectionMonitor;
  }

  public static void injectWaitForNetworkWithBackoffUseCase(XMPPSessionService instance,
      WaitForNetworkWithBackoffUseCase waitForNetworkWithBackoffUseCase) {
    instance.waitForNetworkWithBackoffUseCase = waitForNetworkWithBackoffUseCase;
  }

  public static void injectChatSyncServiceStarter(XMPPSessionService instance,
      ChatSyncService.Starter chatSyncServiceStarter) {
    // Stores the Starter object itself, not a started service; nothing here runs ChatSyncService.
    instance.chatSyncServiceStarter = chatSyncServiceStarter;
  }

  public static void injectMessageSendingServiceStarter(XMPPSessionService instance,
      MessageSendingService.Starter messageSendingServiceStarter) {
    instance.messageSendingServiceStarter = messageSendingServiceStarter;
  }

  public static void injectSchedulerProvider(XMPPSessionService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectChatEventUseCase(XMPPSessionService instance,
      HandleChatEventUseCase chatEventUseCase) {
    // Last assignment of injectMembers, so once this field is set every earlier field in the
    // sequence has been set too.
    instance.chatEventUseCase = chatEventUseCase;
  }
}
