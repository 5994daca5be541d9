/*
 * Implements the application component. The builder collects the application and the UI and chat
 * components, checks that none is null or missing, and then constructs the component. The
 * component then fills the application's fields with values taken from the UI component. inject is
 * only reachable after build, and each value is checked for null as it comes out of the UI
 * component.
 */
package ch.beekeeper.app.dagger;

import android.app.Application;
import ch.beekeeper.app.BeekeeperApplication;
import ch.beekeeper.app.BeekeeperApplication_MembersInjector;
import ch.beekeeper.features.chat.dagger.components.ChatComponent;
import ch.beekeeper.sdk.ui.dagger.components.UIComponent;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the source of every value injected into the application. It is set once in the
   * constructor and never reassigned.
   */
  private final UIComponent uIComponent;

  private DaggerAppComponent(UIComponent uIComponentParam, ChatComponent chatComponentParam,
      Application applicationParam) {
    this.uIComponent = uIComponentParam;
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BeekeeperApplication application) {
    injectBeekeeperApplication(application);
  }

  /**
   * Takes each of six values from the UI component and sets it on the instance through the members
   * injector. If any provision method returns null, checkNotNullFromComponent throws a
   * NullPointerException. The same instance is returned.
   */
  private BeekeeperApplication injectBeekeeperApplication(BeekeeperApplication instance) {
    BeekeeperApplication_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
    BeekeeperApplication_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
    BeekeeperApplication_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
    BeekeeperApplication_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
    BeekeeperApplication_MembersInjector.injectPendoWrapper(instance, Preconditions.checkNotNullFromComponent(uIComponent.pendoWrapper()));
    BeekeeperApplication_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLifecycleObserver()));
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private UIComponent uIComponent;

    private ChatComponent chatComponent;

    @Override
    public Builder application(Application application) {
      // Null is rejected at once, so build's own check only catches a setter that was never
      // called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder uiComponent(UIComponent uiComponent) {
      this.uIComponent = Preconditions.checkNotNull(uiComponent);
      return this;
    }

    @Override
    public Builder chatComponent(ChatComponent chatComponent) {
      this.chatComponent = Preconditions.checkNotNull(chatComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException, naming the missing type, when its setter was not
      // called. A builder that lacks any of the three therefore never reaches the constructor.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(uIComponent, UIComponent.class);
      Preconditions.checkBuilderRequirement(chatComponent, ChatComponent.class);
      return new DaggerAppComponent(uIComponent, chatComponent, application);
    }
  }
}
